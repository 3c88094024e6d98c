/*
 * Walks the registration screen against the test server: asking for a texted code, entering it,
 * registering, then logging in with the new password. askForCode builds a fresh screen, types the
 * number and taps send. The tests then wait on effects such as the disabled send button or the
 * stored SMS before going on.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class RegisterTest extends AppTest {

    private RegisterActivity askForCode(String phone) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.regi_phone, phone);
        click(register, R.id.act_reg_send_btn);
        return register;
    }

    @Test
    public void registerWithTheTextedCodeThenLogIn() {
        String phone = "13900000011";
        RegisterActivity register = askForCode(phone);
        Button send = register.findViewById(R.id.act_reg_send_btn);
        // The send button turns disabled once the request goes out; receiveSms then delivers the
        // text, and its code must appear in the code field.
        await(() -> !send.isEnabled());
        receiveSms(phone);
        assertEquals(smsCode(phone), text(register.getWindow().getDecorView(), R.id.regi_email_edt));

        type(register, R.id.regi_passwore_edt, "secret1");
        click(register, R.id.regi_btn);
        await(register::isFinishing);
        assertEquals("注册成功请登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        LoginActivity login = LoginTest.login(new Intent(), phone, "secret1");
        await(login::isFinishing);
    }

    @Test
    public void aRegisteredNumberGetsNoCode() {
        // This number is already registered on the test server, so no SMS may be stored for it.
        askForCode("13800000001");
        awaitToast("手机号已经注册过");
        assertNull(server.store.lastSms("13800000001"));
    }

    @Test
    public void aShortPasswordOrAWrongCodeIsRefused() {
        String phone = "13900000012";
        RegisterActivity register = askForCode(phone);
        await(() -> server.store.lastSms(phone) != null);
        type(register, R.id.regi_passwore_edt, "12345");
        type(register, R.id.regi_email_edt, smsCode(phone));
        click(register, R.id.regi_btn);
        // Five characters is refused even with the right code.
        awaitToast("密码不能小于六个字符");

        type(register, R.id.regi_passwore_edt, "123456");
        // Picks a six-digit code that differs from the real one: 111111 when the texted code is
        // 000000, otherwise 000000.
        type(register, R.id.regi_email_edt, "000000".equals(smsCode(phone)) ? "111111" : "000000");
        click(register, R.id.regi_btn);
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
    }
}
