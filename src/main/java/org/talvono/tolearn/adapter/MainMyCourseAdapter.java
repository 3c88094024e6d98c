/*
 * Lists the user's courses as rows with a cover picture and a name, and opens a course when its
 * row is tapped. getView binds each row to list.get(position) and attaches a click listener that
 * hands that model to gotoNextActivity. gotoNextActivity picks the screen from the course type and
 * passes the course id in a Bundle.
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

import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.DemanVideoActivity;
import org.talvono.tolearn.activity.PdfPlayActivity;
import org.talvono.tolearn.model.MainMyCourseModel;

/**
 * 我的课程的adapter
 *
 */
public class MainMyCourseAdapter extends BaseAdapter {
	private Context context;
	private List<MainMyCourseModel> list;

	public MainMyCourseAdapter(Context context, List<MainMyCourseModel> list) {
		this.context = context;
		this.list = list;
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
		// Declared final so the click listener below captures this row's model.
		final MainMyCourseModel model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.main_mycourse_item_layout, null);
			holder.courseImg = (ImageView) convertView.findViewById(R.id.main_mycourse_item_layout_img);
			holder.nameTv = (TextView) convertView.findViewById(R.id.main_mycourse_item_layout_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameTv.setText(model.getCourseName());
		// Loading shows one drawable, while a failed load or an empty URI shows a second one.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.showImageOnLoading(R.drawable.img_index_class_bixiu)//显示的是图片看棒,加载中时显示的图片
				.showImageOnFail(R.drawable.img_index_class_bixiu_faled)//当加载失败时显示的图片
				.showImageForEmptyUri(R.drawable.img_index_class_bixiu_faled)//当url地址为空时显示的图片
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		ImageLoader.getInstance().displayImage(model.getCourseImgUrl(), holder.courseImg, options,null);
		// A new listener is set on each bind, replacing the one from the view's earlier position,
		// so a recycled row always opens the course it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoNextActivity(model);
			}
		});
		return convertView;
	}

	private void gotoNextActivity(MainMyCourseModel model) {
		Bundle bundle = new Bundle();
		// Both keys carry the same course id, so the opened screen can read either one.
		bundle.putInt("webUrl", model.getCourseId());
		bundle.putInt("CourseID", model.getCourseId());
		// Type 1 opens the video screen and type 2 the PDF screen; any other type starts nothing,
		// so the tap has no effect.
		if (model.getCourseType() == 1) {
			Intent intent = new Intent(context, DemanVideoActivity.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if(model.getCourseType() == 2) {
			Intent intent = new Intent(context, PdfPlayActivity.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	class ViewHolder {
		ImageView courseImg;
		TextView nameTv;
	}
}
