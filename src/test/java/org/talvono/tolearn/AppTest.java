package org.talvono.tolearn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server for the test JVM, which the app reaches through its
 * tolearn.api setting, and ways to wait for the app's network calls and to act as a user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        synchronized (AppTest.class) {
            if (server == null) {
                server = new StandInServer(0);
                System.setProperty("tolearn.api", server.apiUrl());
                System.setProperty("tolearn.soap", server.apiUrl().replace("/api/", "/MobileService.asmx"));
            }
        }
    }

    /** Runs the main looper until done holds: network answers come back on it. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tap, then an idle main looper so that ButterKnife's debounce lets the next one through. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Posts to the stand-in as the app does and answers the reply. */
    protected static JSONObject post(String path, Object body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** The code in the last SMS the stand-in sent to mobile. */
    protected static String smsCode(String mobile) {
        Matcher m = Pattern.compile("\\d{6}").matcher(server.store.lastSms(mobile));
        m.find();
        return m.group();
    }

    /** Delivers the last SMS the stand-in sent to mobile to the phone, as the radio would. */
    protected static void receiveSms(String mobile) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String sender = "10690000";
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(sender.length());
        pdu.write(0x81);
        for (int i = 0; i < sender.length(); i += 2) { // semi-octets, low digit first
            pdu.write(((sender.charAt(i + 1) - '0') << 4) | (sender.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x08); // UCS-2 text
        byte[] time = {0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x23};
        pdu.write(time, 0, time.length);
        byte[] text = server.store.lastSms(mobile).getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
        app().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers an account through the stand-in's own endpoints; answers its login Info. */
    protected static JSONObject newUser(String mobile, String password) throws Exception {
        post("Account/GetVerifyCode", JSON.parseObject("{\"mobile\":\"" + mobile + "\"}"));
        JSONObject reg = new JSONObject();
        reg.put("mobile", mobile);
        reg.put("password", password);
        reg.put("mobileCheckCode", smsCode(mobile));
        post("Account/register", reg);
        return login(mobile, password);
    }

    protected static JSONObject login(String mobile, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("passWord", password);
        return post("Account/LoginInfo", body).getJSONObject("Info");
    }

    /** A new account, logged in on this device as LoginActivity leaves it; answers its login Info. */
    protected static JSONObject signIn(String mobile) throws Exception {
        JSONObject user = newUser(mobile, "123456");
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());
        prefs.saveData(ShareName.UserId, user.getIntValue("ID"));
        prefs.saveData(ShareName.RegisterTime, user.getString("Code"));
        prefs.saveData(ShareName.IsLogin, true);
        return user;
    }

    /** A loopback URL ending in path whose host sends the first bytes of a document, then drops the connection. */
    protected static String droppingHost(String path) throws IOException {
        ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket h = host; Socket s = h.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                for (String line; (line = request.readLine()) != null && !line.isEmpty(); ) { }
                s.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                        + "1000\r\n%PDF-1.4\n").getBytes(StandardCharsets.US_ASCII));
            } catch (IOException ignored) {
            }
        }).start();
        return "http://127.0.0.1:" + host.getLocalPort() + path;
    }
}
