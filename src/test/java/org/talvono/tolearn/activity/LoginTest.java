/*
 * Drives LoginActivity through its form: login types a phone and password and presses submit, and
 * each test then waits for the result. A successful login finishes with result code 20002 and
 * stores the user's fields in shared preferences; with updateType 1 it also starts
 * MainChangeTowActivity. Bad input, a wrong password or an unreachable server each end in a toast
 * with the activity left open.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    static LoginActivity login(Intent intent, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_password, password);
        click(login, R.id.tv_submit);
        return login;
    }

    @Test
    public void loginStoresTheUserAndReturnsToTheCaller() {
        LoginActivity login = login(new Intent(), "13800000001", "123456");
        // The request is answered asynchronously, so the test waits for finish() before reading
        // the results.
        await(login::isFinishing);

        assertEquals(20002, shadowOf(login).getResultCode());
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());
        assertEquals(1, prefs.getData(ShareName.UserId, 0));
        assertEquals(true, prefs.getData(ShareName.IsLogin, false));
        // RegisterTime takes the user's Code, and UserTable keeps the tag list as a JSON string.
        assertEquals("172016200505", prefs.getData(ShareName.RegisterTime, ""));
        assertEquals("张明", prefs.getData(ShareName.UserRealName, ""));
        assertEquals(2, prefs.getData(ShareName.UserType, 0));
        assertEquals(1, prefs.getData(ShareName.UserSex, 0));
        assertEquals("{\"list\":[\"安全生产\",\"管理\"]}", prefs.getData(ShareName.UserTable, ""));
    }

    @Test
    public void updateTypeOneGoesOnToTheMainScreen() {
        LoginActivity login = login(new Intent().putExtra("updateType", 1), "13800000002", "123456");
        await(login::isFinishing);
        assertEquals(MainChangeTowActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = login(new Intent(), "13800000001", "654321");
        awaitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login leaves IsLogin at its false default.
        assertEquals(false, new SharedPreferencesUtil(app()).getData(ShareName.IsLogin, false));
    }

    @Test
    public void aLoginTheServerCannotAnswerEndsWithTheDialogClosed() throws Exception {
        // LoginNew is a static field shared by every test, so it is saved here and restored in the
        // finally block.
        String before = HttpUrlConstant.LoginNew;
        // Binding port 0 gets a free port, and closing the socket at the end of the block leaves
        // nothing listening there, so the login request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            HttpUrlConstant.LoginNew = "http://127.0.0.1:" + socket.getLocalPort() + "/api/Account/LoginInfo";
        }
        try {
            LoginActivity login = login(new Intent(), "13800000001", "123456");
            awaitToast(app().getString(R.string.noNetWork));
            // The progress dialog must be dismissed on failure, not left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(login.isFinishing());
        } finally {
            HttpUrlConstant.LoginNew = before;
        }
    }

    @Test
    public void anEmptyOrMalformedPhoneOrAnEmptyPasswordIsRefusedWithoutARequest() {
        LoginActivity login = login(new Intent(), "", "123456");
        awaitToast("用户名号码不能为空");
        // A seven-digit number is refused as malformed.
        type(login, R.id.edt_phone, "1380000");
        click(login, R.id.tv_submit);
        awaitToast("请输入正确的用户名");
        type(login, R.id.edt_phone, "13800000001");
        // A password of only spaces counts as empty.
        type(login, R.id.edt_password, "  ");
        click(login, R.id.tv_submit);
        awaitToast("密码不能为空");
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void backLeavesAsALoginWould() {
        // Built with no intent; the back button finishes with the same 20002 code a login gives.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.img_back);
        assertTrue(login.isFinishing());
        assertEquals(20002, shadowOf(login).getResultCode());
    }
}
