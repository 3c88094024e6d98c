/*
 * Binds a user's collected courses into rows built from the same item layout as the course list.
 * Each row shows the name, teacher, hours, learner count and a cover image. getView recycles rows
 * through a ViewHolder tag and decides, per item, which badge and time line to show from the
 * must-learn, overdue and selected flags. The delete icon is made visible on every row, and this
 * adapter sets no click listeners of its own.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.MyCourseInfoModel;

public class MyCollectAdapter extends BaseAdapter {
	private Context context;
	private List<MyCourseInfoModel> list;

	public MyCollectAdapter(Context context, List<MyCourseInfoModel> list) {
		super();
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
		final MyCourseInfoModel model = list.get(position);
		ViewHolder holder;
		// Inflation and view lookups happen only for a fresh row. A recycled row carries its
		// ViewHolder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_my_course, null);
			holder.myCourseImg = (ImageView) convertView
					.findViewById(R.id.item_my_course_course_img);
			holder.isMustImg = (ImageView) convertView
					.findViewById(R.id.item_my_course_ismust_img);
			holder.courseNameTv = (TextView) convertView
					.findViewById(R.id.item_my_course_name_tv);
			holder.teacherNameTv = (TextView) convertView
					.findViewById(R.id.item_my_course_teacher_tv);
			holder.courseHoursTv = (TextView) convertView
					.findViewById(R.id.item_my_course_hours_tv);
			holder.numTv = (TextView) convertView
					.findViewById(R.id.item_my_course_num_tv);
			holder.delectImg = (ImageView) convertView.findViewById(R.id.item_my_course_delect_img);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.item_my_course_time_tv);
			holder.timeLl=(LinearLayout)convertView.findViewById(R.id.item_my_course_time_ll);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.courseNameTv.setText(model.getCourseName());
		holder.teacherNameTv.setText(model.getTeacherName());
		holder.courseHoursTv.setText(model.getHours());
		holder.numTv.setText(model.getLearnNumber());
		// Visibilities are set on every bind, in each branch, because a recycled row may still
		// carry the state of a previous item.
		holder.delectImg.setVisibility(View.VISIBLE);
		// Must-learn items take precedence over the selected flag: they show the badge and the
		// learning time whatever isSelect returns.
		if(model.isIsMustLearn())
		{
			holder.isMustImg.setVisibility(View.VISIBLE);
			holder.timeLl.setVisibility(View.VISIBLE);
			holder.timeTv.setText(model.getLearnTime());
			// The badge is grey once the item is past its time and red otherwise.
			if (model.isIsOutTime()) {
				holder.isMustImg
						.setImageResource(R.drawable.img_bixiu_gray);
			} else {
				holder.isMustImg
						.setImageResource(R.drawable.img_bixiu_red);
			}
			
		}else{
			// For optional items the time row shows a fixed "selected" label instead of a time.
			// Unselected optional items hide both the time row and the badge.
			if(model.isSelect()){
				holder.timeLl.setVisibility(View.VISIBLE);
				holder.timeTv.setText("已选择");
				holder.isMustImg.setVisibility(View.GONE);
			}else{
				holder.timeLl.setVisibility(View.GONE);
				holder.isMustImg.setVisibility(View.GONE);
			}
		
		}
		
		

		// A placeholder shows while loading, and the failed drawable serves for both an empty URL
		// and a failed load. Resetting the view first stops a recycled row from showing the
		// previous cover while the new one loads.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.showImageOnLoading(R.drawable.img_index_class_bixiu)
				.showImageOnFail(R.drawable.img_index_class_bixiu_faled)
				.showImageForEmptyUri(R.drawable.img_index_class_bixiu_faled)
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).build();
		ImageLoader.getInstance().displayImage(model.getCourseImg(),
				holder.myCourseImg, options, null);

		return convertView;
	}

	class ViewHolder {
		ImageView myCourseImg;
		ImageView isMustImg;
		TextView courseNameTv;
		TextView teacherNameTv;
		TextView courseHoursTv;
		TextView numTv;
		ImageView delectImg;
		TextView timeTv;
		LinearLayout timeLl;
	}
}
