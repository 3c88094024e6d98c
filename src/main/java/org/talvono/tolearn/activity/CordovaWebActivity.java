/*
 * Hosts a Cordova web page from the app's assets and adds a Java bridge, registered as "myjs",
 * through which the page reads stored user profile values, drives a progress dialog and asks for
 * pictures. Pictures come from the camera, the gallery or a multi-image selector. Camera and
 * gallery results first go through a system crop activity and then reach onActivityResult, where
 * each finished image is Base64-encoded into mPictureBase64List. After each addition the activity
 * calls the page's showMsg function with the list size, and the page then pulls images by index
 * through getImage. On Android M and later, camera and gallery requests first pass through
 * getAppPermission, and a denied permission closes the activity.
 */
package org.talvono.tolearn.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.talvono.tolearn.R;
import org.talvono.tolearn.request.UserEntity;
import org.talvono.tolearn.view.UpPhotoAlertDialog;
import org.json.JSONException;
import org.json.JSONObject;
import org.kobjects.base64.Base64;
import org.selreza.com.cn.utils.BitmapUtil;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

public class CordovaWebActivity extends Activity implements CordovaInterface {

    /**
     * Plugin waiting for an activity result; setActivityResultCallback cancels it before replacing
     * it.
     */
    protected CordovaPlugin activityResultCallback;
    protected int activityResultRequestCode;
    protected SystemWebView appView;
    private String WebViewUrl;
    /**
     * Cached pool handed to Cordova plugins through getThreadPool for background work.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private ImageView imgBtn;
    protected ProgressDialog dialog;
    /**
     * These request codes differ from the crop and pick codes 1001 to 1004, so the switch in
     * onActivityResult can tell every flow apart.
     */
    private static final int REQUEST_IMAGE = 11002;
    private static final int CODE_FOR_WRITE_PERMISSION_PHOTO = 11003;
    private static final int CODE_FOR_WRITE_PERMISSION_CAREMA = 11004;
    Bitmap bitmap;
    Bitmap photo;
    /**
     * setPicToView stores a cropped photo only while this equals 1; this class never reassigns it.
     */
    private int flag = 1;
    private UpPhotoAlertDialog upPhotoAlertDialog;
    /**
     * Base64 strings of PNG-encoded pictures for the current selection, in arrival order; the page
     * reads them by index and learns the count through showMsg.
     */
    private ArrayList<String> mPictureBase64List;
    private SharedPreferencesUtil shareUtil;
    /**
     * File paths returned by the multi-image selector under REQUEST_IMAGE.
     */
    private ArrayList<String> mSelectPathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cordova_web);
        shareUtil = new SharedPreferencesUtil(this);
        imgBtn = (ImageView) findViewById(R.id.img_btn);
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        imgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replaces the list contents with three fixed strings, so showMsg receives 3.
                mPictureBase64List.clear();
                mPictureBase64List.add("one");
                mPictureBase64List.add("two");
                mPictureBase64List.add("three");
                appView.loadUrl("javascript:showMsg(\"" + mPictureBase64List.size() + "\")");
            }
        });

        appView = (SystemWebView) findViewById(R.id.tutorialView);
        // JavaScript is needed for both the Cordova page and the myjs bridge. File access lets the
        // WebView load the asset page, while the two false settings stop scripts loaded from file
        // URLs from reading other files or other origins.
        appView.getSettings().setJavaScriptEnabled(true);
        appView.getSettings().setAllowFileAccess(true);
        appView.getSettings().setAllowFileAccess(true);
        appView.getSettings().setAllowFileAccessFromFileURLs(false);
        appView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Page scripts reach JavaScriptInterface as window.myjs.
        appView.addJavascriptInterface(new JavaScriptInterface(this), "myjs");
        // Reads the app's Cordova config (plugin entries and preferences) and hands it to a
        // Cordova web view built around the same SystemWebView, so plugins and the myjs bridge
        // serve one page.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        CordovaWebView cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(appView));
        cordovaWebView.init(new CordovaInterfaceImpl(CordovaWebActivity.this), parser.getPluginEntries(), parser.getPreferences());
        WebViewUrl = "file:///android_asset/www/index.html";
        appView.loadUrl(WebViewUrl);
        // The spinner stays up until the page calls dissmissDialog through the bridge or the user
        // cancels it.
        buildProgressDialog("正在加载，请稍等...");
        appView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            Toast.makeText(CordovaWebActivity.this, "keyBack", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                }
                // Returning false leaves the key unconsumed, so after the toast the back press
                // still reaches default handling.
                return false;
            }
        });
        // The click listener only runs after onCreate returns, and by then this list exists.
        mPictureBase64List = new ArrayList<>();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permission) {

    }

    @Override
    public boolean hasPermission(String s) {
        return false;
    }

    /**
     * Cordova routes engine and plugin messages here. Only the "exit" id has an effect, closing
     * the activity, and every id gets null back.
     */
    @Override
    public Object onMessage(String id, Object data) {
        if ("exit".equals(id)) {
            super.finish();
        }
        return null;
    }

    /**
     * Opens the multi-image selector with a camera tile, allowing at most maxNum pictures; the
     * chosen paths come back under REQUEST_IMAGE.
     */
    private void pickImage(int maxNum) {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        selector.count(maxNum);
        selector.multi();
        selector.start(this, REQUEST_IMAGE);
    }

    /**
     * Dispatches the picture flows by request code, and only for RESULT_OK, so a cancelled picker
     * or crop changes nothing. 1003 (gallery pick) goes to the 3:2 crop, 1002 (camera) crops the
     * saved temp file square, 1001 and 1004 carry the cropped bitmap to setPicToView, and
     * REQUEST_IMAGE encodes every selected file.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003:
                    if (data != null) {
                        Uri uri = data.getData();
                        startPhotoZoom(uri);
                    }

                    break;
                case 1002:
                    // Same path that goTakePhoto passed to the camera as EXTRA_OUTPUT; the camera
                    // writes the full image to that file, so the image is read from the file and
                    // not from the intent.
                    File temp = new File(android.os.Environment.getExternalStorageDirectory() + "/ddutemp.jpg");
                    doCropPhoto(temp);
                    break;
                case 1001:
                    if (data != null)
                        setPicToView(data);
                    Log.i("tag", "1001");
                    break;
                case 1004:
                    if (data != null)
                        setPicToView(data);
                    break;

                case REQUEST_IMAGE:
                    if (resultCode == RESULT_OK) {
                        mSelectPathList = data.getStringArrayListExtra("select_result");
                        for (String imgStr : mSelectPathList
                                ) {
                            // Each file is decoded, reduced by BitmapUtil.compBitmap with argument
                            // 30, then PNG-encoded and Base64-encoded before being appended.
                            // getAlbum cleared the list beforehand, so its size counts this
                            // selection.
                            Bitmap compBitmap = BitmapUtil.compBitmap(BitmapFactory.decodeFile(imgStr), 30);
                            byte[] buffer = Bitmap2Bytes(compBitmap);
                            String uploadBuffer = new String(Base64.encode(buffer));
                            mPictureBase64List.add(uploadBuffer);
                        }
                        // One showMsg call follows the whole batch and passes the size as a quoted
                        // string, e.g. showMsg("4") for four pictures.
                        appView.loadUrl("javascript:showMsg(\"" + mPictureBase64List.size() + "\")");
                    }
                    break;
            }
        }
    }

    // ========================Activity启动编码=============================
    public void goTakePhoto() {
        // External storage must be mounted because the camera is told to write ddutemp.jpg at its
        // root; otherwise only a toast appears. ActivityNotFoundException means no app handles
        // image capture.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "ddutemp.jpg")));
                startActivityForResult(intent, 1002);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(CordovaWebActivity.this, "连接相机程序失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast toast = Toast.makeText(CordovaWebActivity.this, "没有检测到SD卡", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Lets a gallery app pick one image; the result returns under 1003 and is then cropped by
     * startPhotoZoom.
     */
    public void selectPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1003);
    }

    /**
     * Any exception while starting the crop activity, such as no app handling the crop action,
     * becomes a toast instead of propagating.
     */
    public void doCropPhoto(File f) {
        try {
            Intent intent = getCropImageIntent(Uri.fromFile(f));
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            Toast.makeText(CordovaWebActivity.this, "连接图库程序失败！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Square crop request used after a camera shot: aspect 136:136 (1:1) and output 136×136
     * pixels. The cropped bitmap comes back inline under "data" rather than in a file, and
     * setPicToView reads it from there.
     */
    public static Intent getCropImageIntent(Uri photoUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 136);
        intent.putExtra("aspectY", 136);
        intent.putExtra("outputX", 136);
        intent.putExtra("outputY", 136);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * Reuses the single dialog and creates one only if the field is null; cancelable lets the user
     * dismiss it with back.
     */
    public void buildProgressDialog(String dialogStr) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage(dialogStr);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void cancleProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Gallery variant of the crop: 3:2 aspect at 180×120 pixels, returned inline and handled under
     * 1004.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1004);
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }


    /**
     * Takes the inline bitmap from the crop result's "data" extra; a result without a bitmap
     * leaves the list unchanged. Each stored photo is appended, so the count sent to showMsg grows
     * by one.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
            if (photo != null && 1 == flag) {
                byte[] buffer = Bitmap2Bytes(photo);
                String uploadBuffer = new String(Base64.encode(buffer));
                if (mPictureBase64List == null)
                    mPictureBase64List = new ArrayList<>();
                mPictureBase64List.add(uploadBuffer);
                appView.loadUrl("javascript:showMsg(\"" + mPictureBase64List.size() + "\")");
            }
        }
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect on the output bytes.
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Returns true when the permission for the code is already granted, or when the code is
     * neither of the two handled ones. Otherwise it starts the system request and returns false,
     * and the caller must stop; onRequestPermissionsResult resumes the flow. The gallery code
     * checks external storage write access and the camera code checks camera access.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean getAppPermission(int permissionCode) {
        switch (permissionCode) {

            case CODE_FOR_WRITE_PERMISSION_PHOTO:
                int writeStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CordovaWebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCode);//自定义的code
                    return false;
                }
                break;

            case CODE_FOR_WRITE_PERMISSION_CAREMA:
                int caremaPermission = checkSelfPermission(Manifest.permission.CAMERA);
                if (caremaPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CordovaWebActivity.this, new String[]{Manifest.permission.CAMERA}, permissionCode);//自定义的code
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Continues the flow paused by getAppPermission: granted storage opens the gallery and granted
     * camera opens the camera. An empty result array, which a cancelled request produces, or a
     * denial finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case CODE_FOR_WRITE_PERMISSION_PHOTO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPicture();
                } else {
                    finish();
                }
                break;
            }
            case CODE_FOR_WRITE_PERMISSION_CAREMA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goTakePhoto();
                } else {
                    finish();
                }

                break;
            }
        }
    }


    /**
     * Only one plugin can wait for a result. The previous one is told RESULT_CANCELED, with the
     * stored request code and null data, before it is replaced.
     */
    public void setActivityResultCallback(CordovaPlugin plugin) {
		/*
		 * Cancel any previously pending activity.
		 */
        if (activityResultCallback != null) {
            activityResultCallback.onActivityResult(activityResultRequestCode, Activity.RESULT_CANCELED,
                    null);
        }
        activityResultCallback = plugin;
    }


    /**
     * The plugin is registered before the launch so the result has a receiver. If the launch
     * throws, the registration is cleared so no plugin waits for a result that will not come, and
     * the exception is rethrown.
     */
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            activityResultCallback = null;
            throw e;
        }
    }


    public class JavaScriptInterface {
        Context mContxt;

        public JavaScriptInterface(Context c) {
            mContxt = c;
        }

        @JavascriptInterface
        public void goCarema() {
            // Creates an UpPhotoAlertDialog and gives it a new ImageView that is not attached to
            // any layout.
            upPhotoAlertDialog = new UpPhotoAlertDialog(CordovaWebActivity.this);
            upPhotoAlertDialog.setImagePhoto(new ImageView(CordovaWebActivity.this));
        }

        @JavascriptInterface
        public String getUserInfo() {
            // Builds the JSON text by hand, with userId as a number and code as a quoted string,
            // e.g. {"userId":42, "code":"abc"}. If parsing fails, obj stays null and the page
            // receives the string "null".
            UserEntity entity = new UserEntity();
            entity.setUserId(getUserId());
            entity.setCode(getCode());
            String userInfo = "{\"userId\":" + getUserId() + ", \"code\":\"" + getCode() + "\"}";
            JSONObject obj = null;
            try {
                obj = new JSONObject(userInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return String.valueOf(obj);
        }

        @JavascriptInterface
        public void toast(String contentStr) {
            Toast.makeText(CordovaWebActivity.this, contentStr, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public int getUserId() {
            // Read from the "UserId" key; 0 when nothing is stored.
            return (int) shareUtil.getData("UserId", 0);
        }

        @JavascriptInterface
        public String getCode() {
            // Value stored under ShareName.RegisterTime; empty when unset.
            return (String) shareUtil.getData(ShareName.RegisterTime, "");
        }

        @JavascriptInterface
        public String getUserName() {
            return (String) shareUtil.getData(ShareName.UserNickName, "");
        }

        @JavascriptInterface
        public int getSex() {
            return (int) shareUtil.getData(ShareName.UserSex, 0);
        }

        @JavascriptInterface
        public String getPhotoUrl() {
            String data = (String) shareUtil.getData(ShareName.UserImg, "");
            return (String) shareUtil.getData(ShareName.UserImg, "");
        }

        @JavascriptInterface
        public void getAlbum(int maxNum) {
            // Clearing first means the list, and the showMsg count, cover only the new selection.
            mPictureBase64List.clear();
            pickImage(maxNum);
        }

        @JavascriptInterface
        public String getImage(int index) {
            // index is 0-based; an index outside the list throws IndexOutOfBoundsException back
            // through the bridge.
            return mPictureBase64List.get(index);
        }

        @JavascriptInterface
        public void deletePicture(int index) {
            // Later entries shift down by one, so indexes the page holds for them change after a
            // delete.
            mPictureBase64List.remove(index);
        }

        @JavascriptInterface
        public void ClearList() {
            if (mPictureBase64List != null)
                mPictureBase64List.clear();
        }

        @JavascriptInterface
        public void takePhoto() {
            // On M and later, a missing camera permission ends the call here, and
            // onRequestPermissionsResult calls goTakePhoto once the permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!getAppPermission(CODE_FOR_WRITE_PERMISSION_CAREMA)) {
                    return;
                }
            }
            mPictureBase64List.clear();
            goTakePhoto();
        }

        @JavascriptInterface
        public void pickPicture() {
            // On M and later, missing storage permission ends the call here, and
            // onRequestPermissionsResult calls selectPicture once the permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!getAppPermission(CODE_FOR_WRITE_PERMISSION_PHOTO)) {
                    return;
                }
            }
            mPictureBase64List.clear();
            selectPicture();
        }

        @JavascriptInterface
        public String getUserPhone() {
            String phoneStr = (String) shareUtil.getData(ShareName.UserPhone, "");
            // Masks the middle four digits of an 11-character number, so "13812345678" becomes
            // "138****5678". Any other length, including the empty default, is returned unchanged.
            if (phoneStr.length() == 11) {
                phoneStr = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7);
            }
            return phoneStr;
        }

        @JavascriptInterface
        public void finishWebView() {
            CordovaWebActivity.this.finish();
        }

        @JavascriptInterface
        public void buildProgressDialogByJs(final String dialogStr) {
            // Dialogs must be handled on the UI thread, so both dialog calls are posted there from
            // the bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buildProgressDialog(dialogStr);
                }
            });
        }

        @JavascriptInterface
        public void dissmissDialog() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancleProgressDialog();
                }
            });
        }
    }
}
