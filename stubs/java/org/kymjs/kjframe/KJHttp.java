// Stand-in for KJFrame's KJHttp (the library is not served): real HTTP over HttpURLConnection on a
// worker thread, with the result handed to the callback on the main thread. Each answer received
// is kept as one file per URL in the public directory KJLibrary/cache; every request still goes to
// the network.
package org.kymjs.kjframe;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KJHttp {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "KJHttp");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public KJHttp() {
        this(new HttpConfig());
    }

    /**
     * The config is ignored, and every request uses HttpConfig.TIMEOUT, unlike KJFrame, whose
     * KJHttp takes its settings from the given config.
     */
    public KJHttp(HttpConfig config) {
    }

    public void jsonPost(String url, HttpParams params, HttpCallBack callback) {
        String json = params == null ? null : params.getJsonParams();
        request("POST", url, json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8", callback);
    }

    public void post(String url, HttpParams params, HttpCallBack callback) {
        // The params are ignored and an empty form body is sent, unlike KJFrame, whose post sends
        // the params' fields.
        request("POST", url, new byte[0], "application/x-www-form-urlencoded", callback);
    }

    /**
     * The params are dropped and the bare URL is fetched, unlike KJFrame, which adds the params to
     * the request.
     */
    public void get(String url, HttpParams params, HttpCallBack callback) {
        get(url, callback);
    }

    public void get(String url, HttpCallBack callback) {
        request("GET", url, null, null, callback);
    }

    public void cleanCache() {
        File[] files = cacheDir().listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    public void removeCache(String url) {
        cacheFile(url).delete();
    }

    private static File cacheDir() {
        return Environment.getExternalStoragePublicDirectory("KJLibrary/cache");
    }

    private static File cacheFile(String url) {
        return new File(cacheDir(), UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
    }

    private void request(String method, String url, byte[] body, String type, HttpCallBack callback) {
        File cache = cacheFile(url);
        WORKERS.execute(() -> {
            int status = -1;
            String text;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(HttpConfig.TIMEOUT);
                conn.setReadTimeout(HttpConfig.TIMEOUT);
                conn.setRequestMethod(method);
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", type);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                status = conn.getResponseCode();
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                    in.close();
                }
                text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
                if (status >= 200 && status <= 299) {
                    cache.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(cache)) {
                        buf.writeTo(out);
                    } catch (Exception e) {
                        // the answer stands without its cached copy
                    }
                }
            } catch (Exception e) {
                text = String.valueOf(e.getMessage());
            }
            final int code = status;
            final String result = text;
            MAIN.post(() -> {
                if (code >= 200 && code <= 299) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(code, result);
                }
            });
        });
    }
}
