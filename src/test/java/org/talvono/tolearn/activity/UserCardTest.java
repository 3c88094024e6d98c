/*
 * Tests of the profile card. They check the fields it shows from the stored user, nickname and
 * gender edits saved on the server, and avatar changes via gallery or camera, crop and upload.
 * card() builds a new screen each time, so reading it after an edit shows what is now stored.
 * signIn and shown are package-visible and reused by other tests.
 */
package org.talvono.tolearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class UserCardTest extends AppTest {

    /** Logs in through the login screen, which keeps the user as the app does. */
    static void signIn(String mobile, String password) {
        // LoginTest.login drives the login screen; waiting for it to finish means the login answer
        // has been handled.
        LoginActivity login = LoginTest.login(new Intent(), mobile, password);
        await(login::isFinishing);
    }

    static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String stored(String key) {
        // Missing keys read as the empty string.
        return (String) new SharedPreferencesUtil(app()).getData(key, "");
    }

    private static UserCardActivity card() {
        return Robolectric.buildActivity(UserCardActivity.class).setup().get();
    }

    @Test
    public void theCardShowsTheStoredUserWithTheCompanyOnlyForAnEnterpriseUser() throws Exception {
        // A seeded enterprise user shows the company block with name, company and job.
        signIn("13800000001", "123456");
        UserCardActivity card = card();
        assertEquals("小张", shown(card, R.id.activity_card_layout_nick_tv));
        assertEquals("男", shown(card, R.id.activity_card_layout_sex_tv));
        assertEquals("13800000001", shown(card, R.id.activity_card_layout_phone_tv));
        assertEquals(View.VISIBLE, card.findViewById(R.id.activity_card_layout_user_ll).getVisibility());
        assertEquals("张明", shown(card, R.id.activity_card_layout_name_tv));
        assertEquals("华东能源集团", shown(card, R.id.activity_card_layout_company_tv));
        assertEquals("工程师", shown(card, R.id.activity_card_layout_job_tv));

        // A freshly created user shows the placeholder gender, and the company block is GONE.
        newUser("13900000701", "123456");
        signIn("13900000701", "123456");
        card = card();
        assertEquals("未填写", shown(card, R.id.activity_card_layout_sex_tv));
        assertEquals(View.GONE, card.findViewById(R.id.activity_card_layout_user_ll).getVisibility());
    }

    @Test
    public void anEmptyNicknameIsRefusedAndANewOneIsSavedAndShown() throws Exception {
        newUser("13900000702", "123456");
        signIn("13900000702", "123456");
        click(card(), R.id.activity_card_layout_nick_ll);
        UpdateNickActivity nick = Robolectric.buildActivity(UpdateNickActivity.class, nextStarted()).setup().get();
        // Two spaces are refused just like an empty nickname.
        type(nick, R.id.nick_layout_user_nick_et, "  ");
        click(nick, R.id.nick_layout_submit_btn);
        awaitToast("昵称不能为空");
        type(nick, R.id.nick_layout_user_nick_et, "小七");
        click(nick, R.id.nick_layout_submit_btn);
        await(nick::isFinishing);
        // The toast is read after the nickname screen finishes.
        assertEquals("昵称修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("小七", shown(card(), R.id.activity_card_layout_nick_tv));
        // A new login proves the server kept the nickname, not only the card.
        assertEquals("小七", login("13900000702", "123456").getString("NickName"));
    }

    private static void changeGender(int radio) {
        click(card(), R.id.activity_card_layout_sex_rl);
        UpdateSexActivity sex = Robolectric.buildActivity(UpdateSexActivity.class, nextStarted()).setup().get();
        // radio 0 leaves the preset choice untouched before submitting.
        if (radio != 0) click(sex, radio);
        click(sex, R.id.sex_layout_submit_btn);
        await(sex::isFinishing);
    }

    @Test
    public void theGenderIsSavedOnTheServerAndShownOnTheCard() throws Exception {
        newUser("13900000703", "123456");
        signIn("13900000703", "123456");
        changeGender(R.id.sex_layout_man_rb);
        assertEquals("男", shown(card(), R.id.activity_card_layout_sex_tv));
        // The server stores man as 1 and woman as 2.
        assertEquals(1, login("13900000703", "123456").getIntValue("Sex"));
        changeGender(R.id.sex_layout_wuman_rb);
        assertEquals("女", shown(card(), R.id.activity_card_layout_sex_tv));
        assertEquals(2, login("13900000703", "123456").getIntValue("Sex"));
    }

    @Test
    public void savingTheGenderAsPresetKeepsIt() throws Exception {
        signIn("13800000002", "123456");
        // This seeded user is preset to woman, so submitting without a choice keeps Sex 2.
        changeGender(0);
        assertEquals("女", shown(card(), R.id.activity_card_layout_sex_tv));
        assertEquals(2, login("13800000002", "123456").getIntValue("Sex"));
    }

    private static Bitmap red() {
        // A 136 by 136 solid red bitmap stands for the cropped picture, so the served image can be
        // checked by its centre pixel.
        Bitmap picture = Bitmap.createBitmap(136, 136, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        return picture;
    }

    /** After the upload the card's avatar is the server's new picture, as login answers it too. */
    private static void assertNewAvatar(String mobile, String before) throws Exception {
        // Waits until the stored avatar address differs from the one before the upload.
        await(() -> !before.equals(stored(ShareName.UserImg)));
        String url = stored(ShareName.UserImg);
        assertEquals(url, login(mobile, "123456").getString("HeadImg"));
        BufferedImage served = ImageIO.read(new URL(url));
        assertNotNull(served);
        // getRGB answers an ARGB int, so equality with Color.RED means the centre pixel is opaque
        // pure red.
        assertEquals(Color.RED, served.getRGB(served.getWidth() / 2, served.getHeight() / 2));
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        newUser("13900000704", "123456");
        signIn("13900000704", "123456");
        String before = stored(ShareName.UserImg);
        UserCardActivity card = card();
        click(card, R.id.activity_card_layout_img_rl);
        // Item 1 of the chooser picks from the gallery; item 0, used below, takes a photo.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A picked content uri is handed back, and the card then starts a crop of it.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(card).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the bitmap under the "data" extra.
        shadowOf(card).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", red()));
        assertNewAvatar("13900000704", before);
    }

    @Test
    public void aPhotoFromTheCameraIsCroppedUploadedAndShown() throws Exception {
        newUser("13900000705", "123456");
        signIn("13900000705", "123456");
        String before = stored(ShareName.UserImg);
        UserCardActivity card = card();
        click(card, R.id.activity_card_layout_img_rl);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = shadowOf(card).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture result has no data; the photo is expected at the address the capture was
        // given.
        shadowOf(card).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(card).getNextStartedActivity();
        // The crop must read the same uri that the capture was told to write via EXTRA_OUTPUT.
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        shadowOf(card).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", red()));
        assertNewAvatar("13900000705", before);
    }

    @Test
    public void aRefusedUploadKeepsTheAvatar() throws Exception {
        newUser("13900000706", "123456");
        signIn("13900000706", "123456");
        // Replacing the stored RegisterTime before the upload is what gets the upload refused
        // here.
        new SharedPreferencesUtil(app()).saveData(ShareName.RegisterTime, "000000000000");
        String before = stored(ShareName.UserImg);
        UserCardActivity card = card();
        click(card, R.id.activity_card_layout_img_rl);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", red()));
        awaitToast("头像上传失败");
        assertEquals(before, stored(ShareName.UserImg));
        // The server's HeadImg must not point into photo/, so no new picture was kept.
        assertFalse(login("13900000706", "123456").getString("HeadImg").contains("photo/"));
    }
}
