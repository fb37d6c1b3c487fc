package b.b.a.a;

import c.a.a.a.e;
import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import org.json.*;

/** Stands in for the app's JSON response handler: android-async-http's, with its failures in one. */
public abstract class f extends JsonHttpResponseHandler {

    public abstract void j();
    public abstract void a(int statusCode, e[] headers, JSONObject response);
    public abstract void a(int statusCode, e[] headers, JSONArray response);
    public abstract void a(int statusCode, e[] headers, String res, Throwable t);

    @Override
    public void onStart() {
        j();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, e.of(headers), response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        a(statusCode, e.of(headers), response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
        a(statusCode, e.of(headers), String.valueOf(response), t);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONArray response) {
        a(statusCode, e.of(headers), String.valueOf(response), t);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
        a(statusCode, e.of(headers), res, t);
    }
}
