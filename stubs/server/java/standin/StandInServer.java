// Stand-in for the app's backend (not ours to have): a plain JDK HTTP server that answers the JSON
// endpoints the app posts to under /api/ and serves the media its answers link to under /media/.
// Tests start it in-process on a free loopback port; `main` starts it alone.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
    /** One endpoint: takes the request's JSON body, answers an object sent back as JSON. */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    public final Store store = new Store();
    private final Map<String, Endpoint> routes = new HashMap<>();
    final Media media = new Media();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        new AccountApi(this);
        ProfileApi profile = new ProfileApi(this);
        new CourseApi(this);
        new SearchApi(this);
        new PdfApi(this);
        new MaterialApi(this);
        MyCourseApi myCourses = new MyCourseApi(this);
        new BrowseApi(this, myCourses);
        new IndexApi(this, new HomeApi(this, myCourses), myCourses);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.createContext("/MobileService.asmx", profile::soap);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server: " + server.apiUrl());
    }

    /** The base the app's tolearn.api setting takes. */
    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Paths match case-insensitively, as the app spells them both ways. */
    void route(String path, Endpoint endpoint) {
        routes.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/media/")) {
                body = media.get(path.substring("/media/".length()));
                type = media.type(path);
            } else {
                Endpoint endpoint = path.startsWith("/api/")
                        ? routes.get(path.substring("/api/".length()).toLowerCase(Locale.ROOT)) : null;
                if (endpoint == null) {
                    status = 404;
                    body = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
                } else {
                    String text = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
                    JSONObject json = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
                    Object answer;
                    synchronized (store) {
                        answer = endpoint.handle(new Req(json, host));
                    }
                    body = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            status = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
