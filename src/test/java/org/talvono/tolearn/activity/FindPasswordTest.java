/*
 * Covers password recovery by texted code. askForCode opens the screen, types the phone number and
 * taps send. The tests then wait for the countdown and the stored session code, enter a code and a
 * new password, and expect a toast, a jump to login and working credentials. Unknown and malformed
 * numbers get no code.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class FindPasswordTest extends AppTest {

    private FindPasswordActivity askForCode(String phone) {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.find_pwd_edt, phone);
        click(find, R.id.find_pwd_code_send_btn);
        return find;
    }

    @Test
    public void recoverByTextedCodeThenLogInWithTheNewPassword() throws Exception {
        String phone = "13900000021";
        newUser(phone, "oldpass1");
        FindPasswordActivity find = askForCode(phone);
        // The code is checked against the recovery record; the last step of fetching it stores
        // the user's session code.
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(app());
        await(() -> !"".equals(prefs.getData(ShareName.RegisterTime, "")));
        // The send button stays disabled while the countdown runs.
        assertFalse(find.findViewById(R.id.find_pwd_code_send_btn).isEnabled());
        receiveSms(phone);
        type(find, R.id.find_passwore_edt, "newpass1");
        click(find, R.id.find_pwd_next);

        awaitToast("密码修改成功，请重新登录");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        LoginActivity login = LoginTest.login(new Intent(), phone, "newpass1");
        await(login::isFinishing);
    }

    @Test
    public void aWrongCodeIsRefusedByTheServerAndTheTextedOneCanFollow() throws Exception {
        String phone = "13900000022";
        newUser(phone, "oldpass1");
        FindPasswordActivity find = askForCode(phone);
        await(() -> server.store.lastSms(phone).contains("找回密码"));
        // the screen's answer too, so that its countdown runs
        await(() -> !find.findViewById(R.id.find_pwd_code_send_btn).isEnabled());
        // The code picked always differs from the texted one: "111111" if the text says "000000",
        // otherwise "000000".
        type(find, R.id.find_pwd_code_edt, "000000".equals(smsCode(phone)) ? "111111" : "000000");
        type(find, R.id.find_passwore_edt, "newpass1");
        click(find, R.id.find_pwd_next);
        awaitToast("密码修改失败");
        assertFalse(find.isFinishing());
        // The correct code still works after a refusal, so a failed attempt doesn't spoil the
        // recovery.
        type(find, R.id.find_pwd_code_edt, smsCode(phone));
        click(find, R.id.find_pwd_next);
        awaitToast("密码修改成功，请重新登录");
    }

    @Test
    public void anUnknownOrMalformedNumberGetsNoCode() {
        askForCode("13900000029");
        awaitToast("该手机号未注册");
        // Seven digits fail the format check before any request, which gives a different toast
        // than the unknown number.
        askForCode("1390000");
        awaitToast("请输入正确的手机号码");
        // The unregistered number never received a text.
        assertNull(server.store.lastSms("13900000029"));
    }
}
