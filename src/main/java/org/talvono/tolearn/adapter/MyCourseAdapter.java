/*
 * Binds the user's own course list into rows showing the name, the teacher with a "讲师：" prefix,
 * hours, learner count, next learning time and a cover image. Each row handles two taps. Tapping
 * the button area opens the video or PDF player chosen by course type. Tapping the delete icon
 * calls back through the MyDelectClick listener that the host registers with setMyDelectClick.
 * Must-learn courses hide the delete icon, so only optional courses can fire that callback.
 * getView recycles rows through a ViewHolder tag and sets every visibility and color on each bind.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import org.talvono.tolearn.activity.DemanVideoActivity;
import org.talvono.tolearn.activity.PdfPlayActivity;
import org.talvono.tolearn.model.MyCourseInfoModel;

public class MyCourseAdapter extends BaseAdapter {
	private Context context;
	private List<MyCourseInfoModel> list;

	public MyCourseAdapter(Context context, List<MyCourseInfoModel> list) {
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

	/**
	 * Null until setMyDelectClick is called; delete taps are ignored while it is null.
	 */
	private MyDelectClick myDelectClick;

	public void setMyDelectClick(MyDelectClick myDelectClick) {
		this.myDelectClick = myDelectClick;
	}

	/**
	 * Receives the model of the row whose delete icon was tapped; what happens to that course is
	 * left to the implementer.
	 */
	public interface MyDelectClick {
		public void onDelelctClick(MyCourseInfoModel model);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyCourseInfoModel model = list.get(position);
		ViewHolder holder;
		// Child lookups run once per inflated row. Recycled rows reuse the holder from the tag.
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
			holder.delectImg = (ImageView) convertView
					.findViewById(R.id.item_my_course_delect_img);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.item_my_course_next_time_tv);
			holder.btnLl = (LinearLayout) convertView
					.findViewById(R.id.item_my_course_btn_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.courseNameTv.setText(model.getCourseName());
		holder.teacherNameTv.setText("讲师：" + model.getTeacherName());
		holder.courseHoursTv.setText(model.getHours());
		holder.numTv.setText(model.getLearnNumber());
		holder.timeTv.setText(model.getLearnTime());
		Log.i("myCourse", "isMust:" + model.isIsMustLearn());
		// Must-learn courses show the badge and time and hide delete; other courses hide the badge
		// and time and show delete. Both branches set all three views, so a recycled row never
		// keeps the previous item's state.
		if (model.isIsMustLearn()) {
			holder.delectImg.setVisibility(View.GONE);
			holder.timeTv.setVisibility(View.VISIBLE);
			holder.isMustImg.setVisibility(View.VISIBLE);
			// Overdue courses get a grey badge with text_grey_3 time text; current ones get a red
			// badge with text_green time text.
			if (model.isIsOutTime()) {
				holder.isMustImg
						.setImageResource(R.drawable.img_bixiu_gray);
				holder.timeTv.setTextColor(context.getResources().getColor(
						R.color.text_grey_3));
			} else {
				holder.isMustImg
						.setImageResource(R.drawable.img_bixiu_red);
				holder.timeTv.setTextColor(context.getResources().getColor(
						R.color.text_green));
			}

		} else {
			holder.delectImg.setVisibility(View.VISIBLE);
			holder.timeTv.setVisibility(View.GONE);
			holder.isMustImg.setVisibility(View.GONE);
		}

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.showImageOnLoading(R.drawable.img_index_class_bixiu)
				.showImageOnFail(R.drawable.img_index_class_bixiu_faled)
				.showImageForEmptyUri(R.drawable.img_index_class_bixiu_faled)
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).build();
		ImageLoader.getInstance().displayImage(model.getCourseImg(),
				holder.myCourseImg, options, null);

		// The listener sits on the button area rather than the whole row. It is rebound on each
		// call so it captures this row's model.
		holder.btnLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				// Course type 1 opens the video player; every other value, not only 2, opens the
				// PDF player.
				if (model.getCourseType() == 1) {
					intent = new Intent(context, DemanVideoActivity.class);
				} else {
					intent = new Intent(context, PdfPlayActivity.class);
				}
				// Both extras carry the course id, under the same keys the home recommended list
				// uses.
				intent.putExtra("webUrl", model.getCourseId());
				intent.putExtra("CourseID", model.getCourseId());
				context.startActivity(intent);

			}
		});

		holder.delectImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The null check lets the list work before any listener has been registered.
				if (myDelectClick != null) {
					myDelectClick.onDelelctClick(model);
				}
			}
		});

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
		LinearLayout btnLl;
	}
}
