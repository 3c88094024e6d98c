/*
 * Shows the current user's profile card from values kept in shared preferences and lets the user
 * change picture, nickname and sex. Every onResume rereads nickname, sex, phone, type-dependent
 * company details and picture URL, so values saved by the editors appear on return. Picture
 * changes go through UpPhotoAlertDialog and onActivityResult, where request codes 1001 to 1004
 * lead from a picked or captured image through cropping to a rounded bitmap handed to the dialog.
 * A receiver active between onStart and onStop stores a new picture URL from a reply and reloads
 * the image.
 */
package org.talvono.tolearn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import org.talvono.tolearn.R;
import org.talvono.tolearn.response.BaseResponse;
import org.talvono.tolearn.utils.BitMapHelp;
import org.talvono.tolearn.view.UpPhotoAlertDialog;
import org.kymjs.kjframe.widget.RoundImageView;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

/**
 * @Description:好名片界面
 */
public class UserCardActivity extends BaseActivity {

    @Bind(R.id.activity_card_layout_img_rl)
    RelativeLayout imgRl;
    @Bind(R.id.activity_card_layout_user_img)
    RoundImageView roundImageView;
    @Bind(R.id.activity_card_layout_nick_ll)
    RelativeLayout nickRl;
    @Bind(R.id.activity_card_layout_nick_tv)
    TextView nickTv;
    @Bind(R.id.activity_card_layout_sex_rl)
    RelativeLayout sexRl;
    @Bind(R.id.activity_card_layout_sex_tv)
    TextView sexTv;
    @Bind(R.id.activity_card_layout_phone_tv)
    TextView phoneTv;
    @Bind(R.id.activity_card_layout_user_ll)
    LinearLayout companyLl;
    @Bind(R.id.activity_card_layout_name_tv)
    TextView nameTv;
    @Bind(R.id.activity_card_layout_company_tv)
    TextView companyTv;
    @Bind(R.id.activity_card_layout_job_tv)
    TextView jobTv;

    /**
     * setPicToView processes the cropped bitmap only while this equals 1.
     */
    private int flag = 1;

    /**
     * Created on each picture tap and kept so onActivityResult can hand results back to it.
     */
    private UpPhotoAlertDialog upPhotoAlertDialog;
    private myBroadcastReceiver myBroadcastReceiver;

    Bitmap photo;
    Bitmap bitmap;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_card_layout);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Created once here so onStart and onStop register and unregister the same instance;
        // unregisterReceiver needs the one that was registered.
        myBroadcastReceiver = new myBroadcastReceiver();

    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for the action string "UserCardActivity"; such broadcasts are not received while
        // the screen is stopped.
        registerReceiver(myBroadcastReceiver, new IntentFilter("UserCardActivity"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume rather than once at start picks up values saved by the editors
        // opened from this screen.
        setViewInfo();
    }

    private void setViewInfo() {
        setUserImg();
        nickTv.setText((String) shareUtil.getData(ShareName.UserNickName, ""));
        int userSex = (Integer) shareUtil.getData(ShareName.UserSex, 0);
        String sex = "";
        // Sex 0 shows 未填写, 1 shows 男, 2 shows 女; any other value shows an empty label.
        if (userSex == 0) {
            sex = "未填写";
        } else if (userSex == 1) {
            sex = "男";
        } else if (userSex == 2) {
            sex = "女";
        }
        sexTv.setText(sex);
        phoneTv.setText((String) shareUtil.getData(ShareName.UserPhone, ""));
        int type = (Integer) shareUtil.getData(ShareName.UserType, 0);
        // Type 1 hides the name, company and job block; type 2 shows and fills it; other types
        // leave its visibility unchanged.
        if (type == 1) {
            companyLl.setVisibility(View.GONE);
        } else if (type == 2) {
            companyLl.setVisibility(View.VISIBLE);
            nameTv.setText((String) shareUtil.getData(ShareName.UserRealName, ""));
            companyTv.setText((String) shareUtil.getData(ShareName.UserCompany, ""));
            jobTv.setText((String) shareUtil.getData(ShareName.UserJob, ""));
        }
    }

    @OnClick({R.id.activity_card_layout_img_rl, R.id.activity_card_layout_nick_ll,
              R.id.activity_card_layout_sex_rl})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.activity_card_layout_img_rl:
                uploadPhoto();
                break;
            case R.id.activity_card_layout_nick_ll:
                startNextActivity(UpdateNickActivity.class);
                break;
            case R.id.activity_card_layout_sex_rl:
                startNextActivity(UpdateSexActivity.class);
                break;
        }
    }

    private void uploadPhoto() {
        upPhotoAlertDialog = new UpPhotoAlertDialog(this);
        upPhotoAlertDialog.setImagePhoto(new ImageView(this));
    }

    private void setUserImg() {
        Log.i("update", (String) shareUtil.getData(ShareName.UserImg, ""));
        // Loads the stored URL into the round view, falling back to icon_moren when loading fails.
        kjBitmap.displayWithErrorBitmap(roundImageView, (String) shareUtil.getData(ShareName.UserImg, ""),
                                        R.drawable.icon_moren);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data != null) {
                        // 得到bitmap
                        upPhotoAlertDialog.setPicToView(data);
                    }
                    Log.i("tag", "1001");
                    break;
                case 1002:
                    // Case 1002 expects the image at a fixed temp file in external storage and
                    // hands it to the dialog to crop.
                    File picture = new File(Environment.getExternalStorageDirectory() + "/ddutemp.jpg");
                    upPhotoAlertDialog.doCropPhoto(picture);
                    break;
                case 1003:
                    if (data != null) {
                        // A picked image's URI goes to the system crop screen, whose result
                        // returns as request code 1004.
                        startPhotoZoom(data.getData());
                    }
                    break;
                case 1004:
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
            }
        }
    }

    /**
     * Requests a square crop: aspect 136 by 136 is 1:1, and the output is 136 by 136 pixels.
     * return-data asks the crop screen to put the bitmap in the result's "data" extra, which
     * setPicToView reads under request code 1004.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 136);
        intent.putExtra("aspectY", 136);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 136);
        intent.putExtra("outputY", 136);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1004);
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);

    }

    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
            // A missing "data" extra or a null bitmap leaves the dialog untouched; otherwise the
            // crop is made round before the dialog receives it.
            if (photo != null && 1 == flag) {
                bitmap = BitMapHelp.toRoundBitmap(photo);
                upPhotoAlertDialog.setBitPicToView(bitmap);
                Log.i("tag", "tag");
            }
        }
    }

    /**
     * An inner class, so it can reach the activity's shareUtil and setUserImg.
     */
    class myBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a "Json" string extra holding a BaseResponse; its message is taken as the
            // new picture URL.
            String json = intent.getExtras().getString("Json");
            BaseResponse baseResponse = getTByJsonString(json, BaseResponse.class);
            shareUtil.saveData(ShareName.UserImg, baseResponse.getMessage());
            setUserImg();

        }
    }

}
