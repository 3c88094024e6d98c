/*
 * Drives the change-password screen against the test server through the AppTest helpers: accounts
 * are registered with newUser, signed in, and the form is filled and submitted. One test checks
 * that a valid change finishes the screen, opens the login with updateType 1, and leaves only the
 * new password able to log in. The other walks through the local checks in turn and then a refusal
 * from the server.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ChangePwdTest extends AppTest {

    /**
     * Builds a fresh screen, fills the old, new and confirm fields and taps submit once; the
     * answer may arrive later, so callers wait for it.
     */
    private static ChangePwdActivity change(String old, String password, String confirm) {
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(change, R.id.act_changepwd_oldpwd_edt, old);
        type(change, R.id.act_changepwd_newpwd_edt, password);
        type(change, R.id.act_changepwd_newpwd_sure_edt, confirm);
        click(change, R.id.act_changepwd_submit_btn);
        return change;
    }

    @Test
    public void theChangedPasswordOpensTheLoginAndLogsIn() throws Exception {
        int id = newUser("13900000710", "oldpass1").getIntValue("ID");
        UserCardTest.signIn("13900000710", "oldpass1");
        ChangePwdActivity change = change("oldpass1", "newpass1", "newpass1");
        // The screen finishes only after the server's answer comes back on the main looper.
        await(change::isFinishing);
        assertEquals("密码修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("updateType", 0));
        assertEquals(id, login("13900000710", "newpass1").getIntValue("ID"));
        // login answers the Info object, which is expected to be null now that the old password no
        // longer works.
        assertNull(login("13900000710", "oldpass1"));
    }

    @Test
    public void emptyShortUnconfirmedUnchangedOrWrongOldPasswordsAreRefused() throws Exception {
        newUser("13900000711", "oldpass1");
        UserCardTest.signIn("13900000711", "oldpass1");
        // Each submit below fixes one field at a time, so each toast names the first check still
        // failing: empty, shorter than six characters, confirmation not matching, then same as the
        // old password.
        ChangePwdActivity change = change("oldpass1", "", "");
        awaitToast("密码不能为空");
        type(change, R.id.act_changepwd_newpwd_edt, "12345");
        click(change, R.id.act_changepwd_submit_btn);
        awaitToast("密码不能少于六个字符");
        type(change, R.id.act_changepwd_newpwd_edt, "newpass1");
        type(change, R.id.act_changepwd_newpwd_sure_edt, "newpass2");
        click(change, R.id.act_changepwd_submit_btn);
        awaitToast("两次输入新密码不一致");
        type(change, R.id.act_changepwd_newpwd_edt, "oldpass1");
        type(change, R.id.act_changepwd_newpwd_sure_edt, "oldpass1");
        click(change, R.id.act_changepwd_submit_btn);
        awaitToast("新密码和旧密码不能相同");
        // None of the refused attempts started another screen.
        assertNull(nextStarted());

        // A wrong old password passes the local checks and is refused by the server: the screen
        // stays open and the old password still logs in.
        change = change("wrongold", "newpass1", "newpass1");
        awaitToast("密码修改失败");
        assertFalse(change.isFinishing());
        assertEquals("13900000711", login("13900000711", "oldpass1").getString("Mobile"));
    }
}
