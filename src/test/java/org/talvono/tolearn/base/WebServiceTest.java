/*
 * Tests WebService.UploadPhoto's result codes: 1 when a newly registered user uploads a generated
 * PNG, after which login reports a head image under /media/photo/; 0 for a wrong code or a body
 * that is not an image; and -1 when the service's static URL points at a port where nothing
 * listens.
 */
package org.talvono.tolearn.base;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.kobjects.base64.Base64;
import org.talvono.tolearn.AppTest;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WebServiceTest extends AppTest {

    /**
     * Builds a 40x40 solid blue bitmap, encodes it as PNG and returns it Base64-encoded, the form
     * UploadPhoto is given here.
     */
    private static String picture() {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encode(png.toByteArray());
    }

    @Test
    public void uploadPhotoAnswersTheServersResult() throws Exception {
        JSONObject user = newUser("13900000707", "123456");
        assertEquals(1, WebService.UploadPhoto(user.getIntValue("ID"), picture(), user.getString("Code")));
        assertTrue(login("13900000707", "123456").getString("HeadImg").contains("/media/photo/"));
        assertEquals(0, WebService.UploadPhoto(user.getIntValue("ID"), picture(), "000000000000"));
        assertEquals(0, WebService.UploadPhoto(user.getIntValue("ID"), "no picture", user.getString("Code")));
    }

    @Test
    public void uploadPhotoAnswersMinusOneWhenTheServerCannotBeReached() throws Exception {
        int closedPort;
        // Port 0 lets the system choose a free port; closing the socket at once leaves that port
        // with no listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // URL is a static field, so it is read and set on null through reflection.
        Field url = WebService.class.getDeclaredField("URL");
        url.setAccessible(true);
        Object before = url.get(null);
        url.set(null, "http://127.0.0.1:" + closedPort + "/MobileService.asmx");
        try {
            assertEquals(-1, WebService.UploadPhoto(1, picture(), "172016200505"));
        } finally {
            // Restoring the field in finally keeps later tests pointed at the real service even if
            // the assertion fails.
            url.set(null, before);
        }
    }
}
