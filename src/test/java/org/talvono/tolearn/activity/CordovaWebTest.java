/*
 * Calls the web screen's "myjs" bridge straight from Java. Each check reads the WebView shadow's
 * last loaded URL, which holds both the page and the javascript: calls the screen makes back into
 * it. The tests cover the stored user's data, the loading dialog, gallery and camera-plus-crop
 * flows that return pictures as base64, and permission handling. The shadow records each intent
 * the screen starts. A test takes it with getNextStartedActivity and answers it with
 * receiveResult, in the order the screen asks.
 */
package org.talvono.tolearn.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.talvono.tolearn.AppTest;
import org.talvono.tolearn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talvono.tolearn.activity.ChatTest.fromPage;
import static org.talvono.tolearn.activity.H5Test.assertOpened;
import static org.talvono.tolearn.activity.H5Test.web;

public class CordovaWebTest extends AppTest {

    private static CordovaWebActivity circle() {
        // setup runs create through resume, so the asset page has been loaded and its loading
        // dialog shown by the time this returns.
        return Robolectric.buildActivity(CordovaWebActivity.class).setup().get();
    }

    private static CordovaWebActivity.JavaScriptInterface myjs(CordovaWebActivity circle) {
        // The bridge object the activity registered under "myjs", cast to its nested type so tests
        // can call its methods directly.
        return (CordovaWebActivity.JavaScriptInterface) web(circle, R.id.tutorialView).getJavascriptInterface("myjs");
    }

    private static String lastScript(CordovaWebActivity circle) {
        // After a picture result this holds the javascript:showMsg call, not the page URL, because
        // scripts also go through loadUrl.
        return web(circle, R.id.tutorialView).getLastLoadedUrl();
    }

    private static Bitmap solid(int color) {
        // A 120 by 90 ARGB bitmap in one colour, so every pixel, the centre included, has that
        // colour.
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return picture;
    }

    /** The colour in the middle of a picture the page got from the app. */
    private static int handedBack(String base64) {
        // Base64 text, then PNG bytes, then a bitmap, then its centre pixel. For the 120 by 90
        // picture that pixel is (60, 45). Any resize still leaves a one-colour picture.
        byte[] png = Base64.decode(base64, Base64.DEFAULT);
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    private static void assertNear(int expected, int actual) {
        // Red, green and blue are each compared within 7, and alpha is ignored. Expected RED
        // (255,0,0) passes for (250,3,0) and fails for (240,0,0). The failure message is the
        // actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    @Test
    public void thePageLoadsAndGetsTheStoredUserAndTheAppsDialogs() throws Exception {
        // The first call signs in through the app, so the bridge has a stored user. The second
        // fetches the same account's record, which supplies the expected values.
        UserCardTest.signIn("13800000001", "123456");
        JSONObject user = login("13800000001", "123456");
        CordovaWebActivity circle = circle();
        assertEquals("file:///android_asset/www/index.html", lastScript(circle));
        try (InputStream page = app().getAssets().open("www/index.html")) {
            // The "\A" delimiter makes Scanner return the whole stream as one token. The check
            // ties the bundled page to the bridge's getUserId method.
            assertTrue(new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("myjs.getUserId()"));
        }
        // At this point the latest dialog is the one the activity showed while the page loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        CordovaWebActivity.JavaScriptInterface myjs = myjs(circle);
        myjs.dissmissDialog();
        assertFalse(loading.isShowing());
        assertEquals(user.getIntValue("ID"), myjs.getUserId());
        assertEquals(user.getString("Code"), myjs.getCode());
        assertEquals(user.getIntValue("ID"), JSON.parseObject(myjs.getUserInfo()).getIntValue("userId"));
        assertEquals(user.getString("Code"), JSON.parseObject(myjs.getUserInfo()).getString("code"));
        assertEquals("小张", myjs.getUserName());
        assertEquals(1, myjs.getSex());
        assertEquals(user.getString("HeadImg"), myjs.getPhotoUrl());
        // The middle four digits are masked: 13800000001 becomes 138****0001.
        assertEquals("138****0001", myjs.getUserPhone());
        // The page's progress request shows the same dialog object again, so the one held
        // reference tracks both uses.
        myjs.buildProgressDialogByJs("正在发布...");
        assertTrue(loading.isShowing());
        myjs.dissmissDialog();
        assertFalse(loading.isShowing());
        assertFalse(circle.isFinishing());
        myjs.finishWebView();
        assertTrue(circle.isFinishing());
    }

    @Test
    public void picturesFromTheGalleryAreHandedBackEncodedAndCanBeDeletedOrCleared() throws Exception {
        CordovaWebActivity circle = circle();
        ArrayList<String> chosen = new ArrayList<>();
        int[] colors = {Color.RED, Color.BLUE};
        for (int color : colors) {
            // The names come from the list size before each add: picked0.png, then picked1.png.
            File file = new File(app().getCacheDir(), "picked" + chosen.size() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            chosen.add(file.getPath());
        }
        // The request starts the selector activity. The test then answers as the selector would,
        // passing both paths under select_result.
        myjs(circle).getAlbum(9);
        Intent gallery = shadowOf(circle).getNextStartedActivity();
        assertOpened(MultiImageSelectorActivity.class, gallery);
        shadowOf(circle).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        // The screen tells the page how many pictures it now holds, here 2.
        assertEquals("javascript:showMsg(\"2\")", lastScript(circle));
        assertNear(Color.RED, handedBack(myjs(circle).getImage(0)));
        assertNear(Color.BLUE, handedBack(myjs(circle).getImage(1)));

        // Deleting index 0 shifts the blue picture down to index 0.
        myjs(circle).deletePicture(0);
        assertNear(Color.BLUE, handedBack(myjs(circle).getImage(0)));
        myjs(circle).ClearList();
        // After clearing, index 0 throws, so the list is empty.
        assertThrows(IndexOutOfBoundsException.class, () -> myjs(circle).getImage(0));
    }

    @Test
    public void aPhotoOrAPickedPictureIsCroppedAndHandedBackEncoded() {
        // Granting both permissions up front and mounting storage lets takePhoto go straight to
        // the camera.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CordovaWebActivity circle = circle();
        myjs(circle).takePhoto();
        Intent capture = shadowOf(circle).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera answers with no data. The screen crops the file it named in EXTRA_OUTPUT, as
        // the next checks show.
        shadowOf(circle).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(circle).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        // The crop hands its bitmap back under "data". The screen encodes that bitmap for the page
        // and reports a count of 1.
        shadowOf(circle).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", solid(Color.GREEN)));
        assertEquals("javascript:showMsg(\"1\")", lastScript(circle));
        assertNear(Color.GREEN, handedBack(myjs(circle).getImage(0)));

        myjs(circle).pickPicture();
        Intent pick = shadowOf(circle).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(circle).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        crop = shadowOf(circle).getNextStartedActivity();
        assertEquals(Uri.parse("content://media/external/images/media/7"), crop.getData());
        shadowOf(circle).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", solid(Color.YELLOW)));
        // The count is again 1, and index 0 now holds the yellow picture, not the earlier green
        // one.
        assertEquals("javascript:showMsg(\"1\")", lastScript(circle));
        assertNear(Color.YELLOW, handedBack(myjs(circle).getImage(0)));
    }

    @Test
    public void theCameraWaitsForItsPermissionAndARefusalClosesThePage() {
        // No permission is granted here, so takePhoto has to ask first. Robolectric records that
        // request as a started activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CordovaWebActivity circle = circle();
        myjs(circle).takePhoto();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(circle).getNextStartedActivity().getAction());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result must carry the same request code the screen used when asking for the camera;
        // only then does it go on to the capture.
        circle.onRequestPermissionsResult(11004, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(circle).getNextStartedActivity().getAction());

        circle = circle();
        myjs(circle).pickPicture();
        // A denial for the picture pick finishes the screen instead of opening the gallery.
        circle.onRequestPermissionsResult(11003, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(circle.isFinishing());
    }

    @Test
    public void thePagesScriptShowsAndDismissesTheWaitDialog() throws Exception {
        CordovaWebActivity circle = circle();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The same dialog calls as in the first test, made through ChatTest.fromPage. The dialog
        // must change the same way.
        fromPage(() -> myjs(circle).dissmissDialog());
        assertFalse(loading.isShowing());
        fromPage(() -> myjs(circle).buildProgressDialogByJs("正在发布..."));
        assertTrue(loading.isShowing());
    }
}
