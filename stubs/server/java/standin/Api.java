// Part of the stand-in backend: the reply envelopes the app reads (Msg, Message, Info).
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

class Api {
    static Map<String, Object> reply(boolean msg, Object message, Object info) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Msg", msg);
        reply.put("Message", message);
        if (info != null) reply.put("Info", info);
        return reply;
    }

    static Map<String, Object> ok(Object message, Object info) {
        return reply(true, message, info);
    }

    static Map<String, Object> ok(Object message) {
        return reply(true, message, null);
    }

    static Map<String, Object> fail(Object message) {
        return reply(false, message, null);
    }

    /** A JSON object built from alternating keys and values. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
