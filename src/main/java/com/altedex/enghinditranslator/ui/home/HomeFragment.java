/*
 * Builds the translator screen: it inflates the layout, binds each button to an action on the
 * input and output fields, and loads a banner ad. Voice input, speech and the target language come
 * from the hosting Main2Activity, kept in the activity field. onCreateView must run before any
 * click or public method, since it binds every view. Translation sends the input text in a GET
 * request and fills the output field from the JSON array in the reply, with the progress bar
 * marking the request. setInputText and swapInputAndOutput let other code change the fields
 * directly.
 */
package com.altedex.enghinditranslator.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.altedex.enghinditranslator.Main2Activity;
import com.altedex.enghinditranslator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment {


    /**
     * Bound in onCreateView; these stay null until it has run.
     */
    FloatingActionButton micButton, speakTopButton, speakBottomButton, translateButton, copyButton, clearButton, pasteButton, shareButton;
    EditText inputText;
    TextView outputText;
    AdView adView;
    ProgressBar progressBar;


    /**
     * Empty public no-argument constructor, the form the fragment framework uses when it recreates
     * the fragment.
     */
    public HomeFragment() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);


        // getting the xml views


        micButton = root.findViewById(R.id.btnMicrophone);
        speakBottomButton = root.findViewById(R.id.speakBottom);
        speakTopButton = root.findViewById(R.id.speakTop);
        progressBar = root.findViewById(R.id.progressBar1);
        inputText = root.findViewById(R.id.etInput);
        outputText = root.findViewById(R.id.tvOutput);
        translateButton = root.findViewById(R.id.btnTrans);
        clearButton = root.findViewById(R.id.btnClear);
        copyButton = root.findViewById(R.id.btnCopy);
        pasteButton = root.findViewById(R.id.btnPaste);
        shareButton = root.findViewById(R.id.btnShare);
        adView = root.findViewById(R.id.adViewN1);


        // The cast ties this fragment to Main2Activity; under any other host it throws
        // ClassCastException here, outside every try block.
        activity = (Main2Activity) getActivity();


        // Microphone button click


        micButton.setOnClickListener(view -> {


            try {
                // Any exception from the activity is swallowed, so a failed start leaves the
                // screen unchanged.
                activity.startVoiceInput();
            } catch (Exception e) {


            }
        });


        // copy button click


        copyButton.setOnClickListener(view -> {


            try {
                // Copies only when there is output; with an empty result no toast appears and the
                // clipboard keeps its old content.
                if (outputText.getText().length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", outputText.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {


            }
        });


        // clear button click


        clearButton.setOnClickListener(view -> {
            // Only the input is emptied; the previous translation stays in the output field.
            inputText.setText("");


        });


        // share button click


        shareButton.setOnClickListener(view -> {


            try {
                if (outputText.getText().length() > 0) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, outputText.getText().toString());
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share translation");

                    // The chooser makes the system show the app picker each time instead of going
                    // straight to a default sharing app.
                    String title = "Share";
// Create intent to show chooser
                    Intent chooser = Intent.createChooser(sendIntent, title);

                    activity.startActivity(chooser);
                }
            } catch (Exception e) {


            }
        });


        // paste button click


        pasteButton.setOnClickListener(view -> {


            try {

                // An empty clipboard gives a null clip, and a non-text item gives null text;
                // either exception is caught and the input stays unchanged. Only the clip's first
                // item is pasted.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = clipboard.getPrimaryClip();
                ClipData.Item item = clip.getItemAt(0);
                String pasteData = item.getText().toString();
                inputText.setText(pasteData);
            } catch (Exception e) {


            }
        });


        // speak bottom button click


        speakBottomButton.setOnClickListener(view -> {


            try {
                if (outputText.getText().length() > 0) {


                    // Passes false with the output text, whereas the top button passes true with
                    // the input text.
                    activity.speak(outputText.getText().toString(), false);
                }
            } catch (Exception e) {


            }
        });


        // speak top button click


        speakTopButton.setOnClickListener(view -> {


            try {
                if (inputText.getText().length() > 0) {


                    activity.speak(inputText.getText().toString(), true);
                }
            } catch (Exception e) {


            }
        });


        // translate button click


        translateButton.setOnClickListener(view -> {


            try {
                if (inputText.getText().length() > 0) {


                    // The target language is read at click time, so a change made in the activity
                    // applies to the next translation.
                    String toLang = activity.getTargetLanguage();
                    translate(toLang);
                    // The keyboard is hidden as soon as the request is queued, without waiting for
                    // the reply.
                    hideKeyboard();
                }
            } catch (Exception e) {


            }
        });


        // showing the ads


        AdRequest adRequest = new AdRequest.Builder().build();
        // One ad request is made each time the view is created.
        adView.loadAd(adRequest);


        return root;
    }


    Main2Activity activity;


    // translation method


    private void translate(String toLang) {


        // Template with {tl} and {from} placeholders; sl=auto leaves detection of the source
        // language to the service.
        String trans_url = "https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&ie=UTF-8&" +
                "oe=UTF-8&&sl=auto&tl={tl}&q={from}";


        String encodedInput = "";


        try {
            // Encoding turns, for example, "how are you" into "how+are+you", so spaces and symbols
            // survive in the query string; if it fails, the raw text is used.
            encodedInput = URLEncoder.encode(inputText.getText().toString(), "utf-8");
        } catch (Exception e) {


            encodedInput = inputText.getText().toString();
        }


        trans_url = trans_url.replace("{from}", encodedInput);


        // toLang is inserted without encoding, so it must already be a URL-safe language code.
        trans_url = trans_url.replace("{tl}", toLang);


        AsyncHttpClient httpRequestClient = new AsyncHttpClient();


        // Logs the full URL, including the encoded input text, at warning level.
        Log.w("translator", "sending " + trans_url);


        // The progress bar is shown in onStart() and hidden in the text failure and the JSON array
        // callbacks; the JSON object callback only logs, so that reply leaves the bar visible, as
        // does a failure without a text reply, which goes to the library's own JSON failure callbacks.
        httpRequestClient.get(trans_url, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {


                progressBar.setVisibility(View.VISIBLE);


            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.w("translator", "success json object" + response);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {


                progressBar.setVisibility(View.INVISIBLE);


            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.w("translator", "success got json array" + response);


                try {


                    String res = "";
                    // The reply's first element lists segments, each an array whose index 0 is one
                    // translated piece; for [["Hello. ", ...], ["How are you?", ...]] the loop
                    // joins them into "Hello. How are you?".
                    int xl = response.getJSONArray(0).length();
                    for (int x = 0; x < xl; x++) {
                        res = res + response.getJSONArray(0).getJSONArray(x).getString(0);
                    }


                    // The output changes only after every segment parses; a malformed one skips
                    // the update, yet the bar below is still hidden.
                    outputText.setText(res);
                } catch (Exception e) {


                }


                progressBar.setVisibility(View.INVISIBLE);
            }
        });


    }


    // Hiding the keyboard


    private void hideKeyboard() {


        try {
            // getCurrentFocus returns null when no view has focus; that exception is caught and
            // the keyboard stays as it is.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {


        }
    }


    public void setInputText(String words) {


        // Replaces the whole input text and needs onCreateView to have bound inputText first.
        inputText.setText(words);


    }


    public void swapInputAndOutput() {


        // Both values are read before either field is written, so neither text is lost in the
        // swap.
        String i = inputText.getText().toString();


        String o = outputText.getText().toString();


        inputText.setText(o);


        outputText.setText(i);


    }


}
