/*
 * Tests the second reset step. reset asks the server to start a recovery, takes the id from the
 * answer and opens the screen with that id, the user id and a code. It then types both passwords
 * and taps done. Local checks refuse empty, short or mismatched passwords, and the server refuses
 * a wrong code.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FindPwdNextTest extends AppTest {

    private FindPwdNextActivity reset(JSONObject user, String code, String password, String confirm) throws Exception {
        String started = post("Account/GetPassword", user).getString("Message");
        // The id is the text after the first ':' in the server's message; "ok:42", for example,
        // gives "42".
        Intent intent = new Intent().putExtra("uniqueId", started.substring(started.indexOf(':') + 1))
                .putExtra("userId", user.getIntValue("ID")).putExtra("code", code);
        FindPwdNextActivity next = Robolectric.buildActivity(FindPwdNextActivity.class, intent).setup().get();
        type(next, R.id.find_pwd_next_edt, password);
        type(next, R.id.find_pwd_next_confirm_edt, confirm);
        click(next, R.id.find_next_done);
        return next;
    }

    @Test
    public void resetThePasswordThenLogInWithIt() throws Exception {
        JSONObject user = newUser("13900000031", "oldpass1");
        // The account's own Code serves as the valid code.
        FindPwdNextActivity next = reset(user, user.getString("Code"), "newpass1", "newpass1");
        await(next::isFinishing);
        assertEquals("密码修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Logging in with the new password yields the same account id.
        assertEquals(user.getIntValue("ID"), login("13900000031", "newpass1").getIntValue("ID"));
    }

    @Test
    public void emptyShortOrUnconfirmedPasswordsAndAWrongCodeAreRefused() throws Exception {
        JSONObject user = newUser("13900000032", "oldpass1");
        FindPwdNextActivity next = reset(user, user.getString("Code"), "", "");
        // The checks run in order: empty, then shorter than 6 (5 characters here), then the two
        // fields unequal.
        awaitToast("密码不能为空");
        type(next, R.id.find_pwd_next_edt, "12345");
        click(next, R.id.find_next_done);
        awaitToast("密码长度不得少于6个字符");
        type(next, R.id.find_pwd_next_edt, "newpass1");
        type(next, R.id.find_pwd_next_confirm_edt, "newpass2");
        click(next, R.id.find_next_done);
        awaitToast("两次密码输入不一致");

        // A bad code passes every local check, but the server refuses it and the screen stays
        // open.
        next = reset(user, "000000000000", "newpass1", "newpass1");
        awaitToast("密码修改失败");
        assertFalse(next.isFinishing());
    }
}
