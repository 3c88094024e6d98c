/*
 * This class only starts activities, so the host activity must pass each result with these request
 * codes back to the matching method. setImagePhoto stores the view that setBitPicToView later
 * fills. The upload's answer returns through the two ICallBackJson methods: a success is
 * broadcast, and a failure or an error is shown as a toast. The context given must be an Activity,
 * since every dialog and intent uses it.
 */
package org.talvono.tolearn.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.kobjects.base64.Base64;
import org.kymjs.kjframe.http.HttpParams;
import org.selreza.com.cn.httputils.ICallBackJson;
import org.selreza.com.cn.httputils.WebHttpConnection;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.request.UploadPhotoEntity;
import org.talvono.tolearn.response.BaseResponse;

/**
 * 上传头像: offers the camera (request 1002, the photo in ddutemp.jpg, handed back to doCropPhoto,
 * cropped as 1001 for setPicToView) or the gallery (1003, which the host crops and hands to
 * setBitPicToView). The picture is shown and uploaded; the server's answer, whose Message is the
 * new avatar URL, goes out as the broadcast "UserCardActivity" with extra "Json".
 * The user is the signed-in one, else the one a web page gave in the preferences "settings".
 */
public class UpPhotoAlertDialog implements ICallBackJson {
	/**
	 * Every intent here is started from this activity, so its onActivityResult receives the
	 * request codes.
	 */
	private final Activity activity;
	/**
	 * Null until setImagePhoto is called; while it is null the picture is uploaded but not shown.
	 */
	private ImageView imageView;

	public UpPhotoAlertDialog(Context context) {
		// A context that is not an Activity throws ClassCastException here.
		activity = (Activity) context;
	}

	public void setImagePhoto(ImageView imageView) {
		this.imageView = imageView;
		new AlertDialog.Builder(activity).setTitle("上传头像")
				.setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "ddutemp.jpg")));
							activity.startActivityForResult(intent, 1002);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							activity.startActivityForResult(intent, 1003);
						}
					}
				}).show();
	}

	public void doCropPhoto(File file) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(file), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// Asks for a 1:1 crop scaled to 136 by 136 pixels; return-data asks for the bitmap in the
		// result's "data" extra, which setPicToView reads.
		intent.putExtra("outputX", 136);
		intent.putExtra("outputY", 136);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 1001);
	}

	public void setPicToView(Intent data) {
		Bundle extras = data.getExtras();
		// With no extras or no "data" bitmap, nothing is shown or uploaded.
		Bitmap photo = extras == null ? null : extras.getParcelable("data");
		if (photo != null) {
			setBitPicToView(photo);
		}
	}

	public void setBitPicToView(Bitmap bitmap) {
		if (imageView != null) { // the web screens show the new picture in their page instead
			imageView.setImageBitmap(bitmap);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on it.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		SharedPreferences settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferencesUtil shareUtil = new SharedPreferencesUtil(activity);
		UploadPhotoEntity entity = new UploadPhotoEntity();
		// The values from "settings" (0 and "" when absent) are passed only as the defaults of the
		// SharedPreferencesUtil lookups; the Integer cast needs the stored id to be an Integer.
		entity.setUserId((Integer) shareUtil.getData(ShareName.UserId, settings.getInt("UserID", 0)));
		entity.setCode((String) shareUtil.getData(ShareName.RegisterTime, settings.getString("Code", "")));
		// The PNG bytes travel as Base64 text inside the JSON body.
		entity.setPhotoStream(Base64.encode(png.toByteArray()));
		HttpParams params = new HttpParams();
		params.putJsonParams(JSON.toJSONString(entity));
		// The 1 comes back as msgFlag in the callbacks, neither of which reads it.
		new WebHttpConnection(this).jsonPostValueRemoveCache(HttpUrlConstant.UpdateLoadPhoto, params, 1);
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		BaseResponse response = JSON.parseObject(json, BaseResponse.class);
		// On success the raw json is broadcast unchanged, so receivers parse it themselves.
		if (response.isMsg()) {
			activity.sendBroadcast(new Intent("UserCardActivity").putExtra("Json", json));
		} else {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void requestJsonOnError(int msgFlag) {
		// Every request error gives the same no-network toast.
		Toast.makeText(activity, R.string.noNetWork, Toast.LENGTH_SHORT).show();
	}
}
