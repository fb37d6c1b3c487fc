package b.b.a.a;

import com.loopj.android.http.AsyncHttpClient;

/** Stands in for the app's HTTP client: android-async-http's; translator.host replaces URLs' hosts. */
public class a_2 extends AsyncHttpClient {

    public void a(String url, f handler) {
        String host = System.getProperty("translator.host");
        get(host == null ? url : url.replaceFirst("^\\w+://[^/]+", host), handler);
    }
}
