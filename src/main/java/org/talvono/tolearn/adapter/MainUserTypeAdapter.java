/*
 * Feeds the home screen's feature entries. Each UserTypeModel supplies a name and a drawable for
 * its cell, and a tap opens a screen chosen by the model's type code. getView inflates a row or
 * reuses one through a ViewHolder kept as the view's tag, then attaches a click listener that
 * calls gotoNextActivity. Routing reads the stored user id and login flag from
 * SharedPreferencesUtil when the tap happens, so values saved after the adapter was built are
 * still picked up.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.CordovaWebActivity;
import org.talvono.tolearn.activity.CourseCategoryActivity;
import org.talvono.tolearn.activity.DataBaseActivity;
import org.talvono.tolearn.activity.H5Activity;
import org.talvono.tolearn.activity.LoginActivity;
import org.talvono.tolearn.activity.ScenesAllActivity;
import org.talvono.tolearn.model.UserTypeModel;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.selreza.com.cn.utils.ShareName;

/**
 * 手机首页栏目的功能adapter
 */
public class MainUserTypeAdapter extends BaseAdapter {
	private Context context;
	private List<UserTypeModel> list;
	/**
	 * Created once in the constructor and read on every tap, for the user id and the login flag.
	 */
	private SharedPreferencesUtil sharedPreferencesUtil;

	public MainUserTypeAdapter(Context context, List<UserTypeModel> list) {
		super();
		this.context = context;
		this.list = list;
		sharedPreferencesUtil = new SharedPreferencesUtil(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the anonymous click listener below can capture the model for this
		// position.
		final UserTypeModel model = list.get(position);
		ViewHolder holder;

		// A null convertView means there is nothing to recycle, so the row is inflated and its
		// child views are looked up once. A recycled row reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_type_item_layout, null);
			holder.typeImg = (ImageView) convertView
					.findViewById(R.id.user_type_item_layout_img);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.user_type_item_layout_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameTv.setText(model.getCourseName());
		holder.typeImg.setImageResource(model.getDrawdle());

		// The listener is replaced on every bind, so a recycled row always opens the screen of the
		// model it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoNextActivity(model);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView nameTv;
		ImageView typeImg;
	}

	private void gotoNextActivity(UserTypeModel model) {
		Intent intent;
		Bundle bundle = new Bundle();
		// The stored id defaults to 0 when absent. The text form stays empty unless the id is
		// positive: 0 gives "" while 42 gives "42".
		int userIdint = (Integer) sharedPreferencesUtil.getData(
				"UserId", 0);
		String userId = "";
		if (userIdint > 0)
			userId = userIdint + "";
		Log.i("update", userIdint + "");
		// Type codes 1 through 6 each open a screen. Any other code falls to default, and the tap
		// does nothing.
		switch (model.getType()) {
		case 1:
			intent = new Intent(context, CourseCategoryActivity.class);
			context.startActivity(intent);
			break;
		case 2:
			intent = new Intent(context, ScenesAllActivity.class);
			context.startActivity(intent);
			break;
		case 3:
			intent = new Intent(context, H5Activity.class);
			// The URL is built from the numeric id, so a user with no stored id gets "uid=0"
			// appended.
			bundle.putString("webUrl", HttpUrlConstant.WebHead
					+ "jiangshi?uid=" + userIdint);
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;
		case 4:
			// Only the circle entry checks login. A logged-out user is sent to the login screen
			// and shown a short prompt instead.
			if ((Boolean) sharedPreferencesUtil.getData(ShareName.IsLogin,
					false)) {

				intent = new Intent(context, CordovaWebActivity.class);

				bundle.putString("webUrl", HttpUrlConstant.WebHead
						+ "circle/circlelist?classid=3&uid=" + userIdint);
				Log.i("update", HttpUrlConstant.WebHead
						+ "circle/circlelist?classid=3&uid=" + userId);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				Toast.makeText(context, "请先登录再进入圈子", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		case 5:
			intent = new Intent(context, H5Activity.class);
			bundle.putString("webUrl", HttpUrlConstant.WebHead
					+ "personal/Paclass/Exam?uid=" + userIdint);
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;
		case 6:
			intent = new Intent(context, DataBaseActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
