package c.a.a.a;

import cz.msebera.android.httpclient.Header;
import java.util.Arrays;

/** Stands in for the app's HTTP header type: a reply's header from android-async-http. */
public record e(Header header) {

    public static e[] of(Header[] headers) {
        return headers == null ? new e[0] : Arrays.stream(headers).map(e::new).toArray(e[]::new);
    }
}
