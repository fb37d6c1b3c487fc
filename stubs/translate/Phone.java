/*
 * Runs the app under Robolectric as a line-command phone whose screen is printed as text. It works
 * against a local server that answers translation requests by swapping words from a fixed six-word
 * table, sentence by sentence.
 */
package translate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.View;
import android.widget.TextView;
import com.altedex.enghinditranslator.*;
import com.loopj.android.http.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/**
 * Stands in for the phone's screen and the translation server (a reply's segment a sentence of q);
 * translator.host replaces the host of the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    static final String[] WORDS = {"hello", "नमस्ते", "good", "अच्छा", "morning", "सुबह"};

    Activity activity;
    Intent started;

    public void launch() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate_a/single", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            int from = query.contains("&tl=hi&") ? 0 : 1;
            JSONArray segments = new JSONArray();
            for (String sentence : URLDecoder.decode(query.replaceAll(".*&q=", ""), "UTF-8").split("(?<=[.!?।] )")) {
                String translated = sentence;
                for (int i = from; i < WORDS.length; i += 2) {
                    // Only the table's words are replaced, whole-word and case-insensitively,
                    // English to Hindi when tl is hi and back otherwise; any other text comes back
                    // as sent.
                    translated = translated.replaceAll("(?iU)\\b" + WORDS[i] + "\\b", WORDS[i + 1 - 2 * from]);
                }
                segments.put(new JSONArray().put(translated).put(sentence));
            }
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new JSONArray().put(segments).toString().getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        System.setProperty("translator.host", "http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    public String act(String line) {
        String[] words = (line + " ").split(" ", 2);
        String text = words[1].trim(), shown = "";
        View bar = activity.findViewById(R.id.progressBar1);
        int sent = ShadowLog.getLogsForTag("translator").size();
        bar.setVisibility(View.GONE);
        try {
            switch (words[0]) {
                case "type" -> ((TextView) activity.findViewById(R.id.etInput)).setText(text);
                case "tap" -> activity.findViewById(activity.getResources().getIdentifier(text, "id", activity.getPackageName())).performClick();
                case "say" -> shadowOf(activity).receiveResult(started, text.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(List.of(text))));
                case "" -> { }
                default -> throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            shown = "cannot do: " + line + "\n";
        }
        if (ShadowLog.getLogsForTag("translator").size() == sent) {
            bar.setVisibility(View.INVISIBLE);
        }
        // a request's reply or failure hides the bar as INVISIBLE
        for (int i = 0; i < 200 && bar.getVisibility() != View.INVISIBLE; i++) {
            LockSupport.parkNanos(50_000_000);
            ShadowLooper.idleMainLooper();
        }
        Intent next = shadowOf(activity).getNextStartedActivity(), inner;
        started = next == null ? started : next;
        inner = started == null ? null : started.getParcelableExtra(Intent.EXTRA_INTENT);
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        return shown + String.format("[%s] input: %s | output: %s | progress bar %s | banner: %s%n  toast: %s | clipboard: %s%n"
                        + "  started: %s%n  spoken: %s (%s)%n", text(R.id.btnDirection), text(R.id.etInput), text(R.id.tvOutput),
                bar.isShown() ? "shown" : "hidden", text(R.id.adViewN1), ShadowToast.getTextOfLatestToast(),
                clip == null ? null : clip.getItemAt(0).getText(),
                started == null ? null : started.getAction() + " " + (inner == null ? started : inner).getExtras(),
                speech.getLastSpokenText(), speech.getCurrentLanguage());
    }

    @Implements(AsyncHttpClient.class)
    public static class Redirect {

        @RealObject
        AsyncHttpClient client;

        @Implementation
        public RequestHandle get(String url, ResponseHandlerInterface handler) {
            String host = System.getProperty("translator.host");
            // Unlike the library's get, which requests the URL as given, this swaps its scheme and
            // host for translator.host when that property is set.
            return client.get(null, host == null ? url : url.replaceFirst("^\\w+://[^/]+", host), null, handler);
        }
    }

    CharSequence text(int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    @Test
    public void run() throws IOException {
        launch();
        BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = ""; line != null; line = lines.readLine()) {
            System.out.print(act(line));
        }
    }
}
