package c.a.a.a;

import cz.msebera.android.httpclient.Header;
import java.util.Arrays;

/** Stands in for the app's HTTP header type: android-async-http's Header. */
public record e(Header header) {

    public static e[] of(Header[] headers) {
        return headers == null ? new e[0] : Arrays.stream(headers).map(e::new).toArray(e[]::new);
    }
}
