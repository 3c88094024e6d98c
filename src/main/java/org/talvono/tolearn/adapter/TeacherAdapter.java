/*
 * Shows teacher cards with a photo, a name and a tag label whose background and text colour depend
 * on the tag value. Tapping a card opens H5Activity on the teacher's detail web page, built from
 * the web base address, the teacher id and a user id read from shared preferences. Rows are
 * recycled through a holder tag. Each bind therefore sets the label style again, builds fresh
 * image options and replaces the click listener.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.H5Activity;
import org.talvono.tolearn.model.SearchListTeacher;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.selreza.com.cn.utils.ShareName;

public class TeacherAdapter extends BaseAdapter {

	private List<SearchListTeacher> list;
	private Context context;
	private SharedPreferencesUtil sharedPreferencesUtil;
	
	public TeacherAdapter(Context context,List<SearchListTeacher> list) {
		this.context = context;
		this.list = list;
		// Kept for gotoNextActivity, which reads the user id when a card is tapped.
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
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SearchListTeacher model = list.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.main_teacher_item_layout, null);
			holder.teacherImg = (ImageView)convertView.findViewById(R.id.main_teacher_item_layout_img);
			holder.nameTv = (TextView)convertView.findViewById(R.id.main_teacher_item_layout_name_tv);
			holder.tablerTv = (TextView)convertView.findViewById(R.id.main_teacher_item_layout_table_tv);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.nameTv.setText(model.getTeacherName());
		// The label shows the raw tag text before its style is chosen below.
		holder.tablerTv.setText(model.getTeacherTag());
		
		// getTeacherTag must not be null. Only the three known tag values restyle the label; any
		// other value gets the layout's plain label back.
		if (model.getTeacherTag().equals("好")) {
			holder.tablerTv.setBackgroundResource(R.drawable.background_circle_hao);
			holder.tablerTv.setTextColor(context.getResources().getColor(R.color.good_red));
		}else if (model.getTeacherTag().equals("专")) {
			holder.tablerTv.setBackgroundResource(R.drawable.background_circle_zhuan);
			holder.tablerTv.setTextColor(context.getResources().getColor(R.color.zhuan_blue));
		}else if (model.getTeacherTag().equals("金")) {
			holder.tablerTv.setBackgroundResource(R.drawable.background_circle_jin);
			holder.tablerTv.setTextColor(context.getResources().getColor(R.color.jin));
		}else {
			holder.tablerTv.setBackgroundResource(0);
			holder.tablerTv.setTextColor(context.getResources().getColor(R.color.gray));
		}
		
		

		// Options are built anew on each bind. resetViewBeforeLoading clears a recycled row's old
		// photo. Loading and failure or empty URI have separate placeholders, and images are
		// cached in memory and on disc.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.showImageOnLoading(R.drawable.img_index_teacher_jiazai)
		.showImageForEmptyUri(R.drawable.img_index_teacher_jiazai_faled)
		.showImageOnFail(R.drawable.img_index_teacher_jiazai_faled)
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();

		// The trailing null passes no loading listener, so no load callbacks run.
		ImageLoader.getInstance().displayImage(model.getTeacherImgUrl(), holder.teacherImg,options, null);
		
		// A new listener per bind captures this position's model and replaces the one from the
		// row's previous use, so a tap opens the teacher now shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoNextActivity(model);
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		ImageView teacherImg;
		TextView nameTv;
		TextView tablerTv;
	}
	
	private void gotoNextActivity(SearchListTeacher model) {
		
		Bundle bundle = new Bundle();
		Intent intent = new Intent(context, H5Activity.class);
		// For teacher id 42 and a stored user id of 7, the URL is WebHead followed by
		// teacher/teacherdetail/42?uid=7; it is passed on as the webUrl extra.
		bundle.putString("webUrl", HttpUrlConstant.WebHead + "teacher/teacherdetail/" + 
				model.getTeacherID() + "?uid=" + sharedPreferencesUtil.getData(ShareName.UserId, 0));
		intent.putExtras(bundle);
		// No FLAG_ACTIVITY_NEW_TASK is set, so the context given to the constructor must be an
		// Activity for this start to succeed.
		context.startActivity(intent);
	}
	
}
