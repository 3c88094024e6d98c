// Part of the stand-in backend: one request's JSON body, read with keys matched case-insensitively
// (the app sends them with the first letter lowered).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Req {
    private final Map<String, Object> values = new HashMap<>();
    /** "http://host:port/" as the request named it, so media links reach this server. */
    final String host;

    Req(JSONObject json, String host) {
        for (Map.Entry<String, Object> e : json.entrySet()) {
            values.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        }
        this.host = host;
    }

    String str(String key) {
        Object v = values.get(key.toLowerCase(Locale.ROOT));
        return v == null ? "" : v.toString().trim();
    }

    /** A number, or 0 when the key is missing, empty or not numeric. */
    int num(String key) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The URL this server serves a media file at. */
    String media(String path) {
        return host + "media/" + path;
    }
}
