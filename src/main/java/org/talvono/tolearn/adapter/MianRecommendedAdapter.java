/*
 * Supplies rows for the home page's recommended-course list. Each row shows a course's name,
 * learner count and video length, loads its cover picture asynchronously with Universal Image
 * Loader, and opens a player when tapped. getView recycles rows through a ViewHolder tag. It
 * rebinds the text, image and click listener every time, because a reused view still holds the
 * previous item's content. The tap handler picks the player screen from the model's type.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.content.Intent;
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
import org.talvono.tolearn.model.RecommendedCoursesItemModel;

/**
 * 首页推荐课程adapter
 */
public class MianRecommendedAdapter extends BaseAdapter {
	private Context context;
	private List<RecommendedCoursesItemModel> list;

	public MianRecommendedAdapter(Context context,
			List<RecommendedCoursesItemModel> list) {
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
		// Final so the click listener created below refers to this position's model.
		final RecommendedCoursesItemModel model = list.get(position);
		ViewHolder holder;

		// Child views are looked up only when a row is first inflated. Later binds fetch them from
		// the holder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.main_recommended_item_layout, null);
			holder.courseImg = (ImageView) convertView
					.findViewById(R.id.main_recommended_item_layout_course_img);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.main_recommended_item_layout_course_name_tv);
			holder.numTv = (TextView) convertView
					.findViewById(R.id.main_recommended_item_layout_course_num_tv);
			holder.hourTv = (TextView) convertView
					.findViewById(R.id.main_recommended_item_layout_course_hour_tv);
			holder.longLl = (LinearLayout) convertView
					.findViewById(R.id.main_recommended_item_layout_long_ll);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameTv.setText(model.getCourseName());
		holder.numTv.setText(model.getPersonCnt());
		holder.hourTv.setText(model.getVideoLong());

		// The options are rebuilt on each bind. The view is cleared before loading, so a recycled
		// row does not keep the old cover. A placeholder shows during the load, and the
		// failed-state drawable covers both an empty URL and a failed download. Results are cached
		// in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.showImageOnLoading(R.drawable.img_index_class_tuijian)
				.showImageForEmptyUri(R.drawable.img_index_class_tuijian_faled)
				.showImageOnFail(R.drawable.img_index_class_tuijian_faled)
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).build();
		// With a null listener there is no callback; the loader puts the image into the view
		// itself.
		ImageLoader.getInstance().displayImage(model.getPicUrl(),
				holder.courseImg, options, null);

		// The listener is rebound on every call, so a reused row opens the course it currently
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				gotoNextActivity(model);

			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView nameTv, numTv, hourTv;
		ImageView courseImg;
		LinearLayout longLl;

	}

	private void gotoNextActivity(RecommendedCoursesItemModel model) {
		Intent intent;

		// Type 1 opens the video player and type 2 the PDF player; any other type leaves the tap
		// with no effect. Both branches pass the course id under the "webUrl" and "CourseID"
		// extras.
		if (model.getType() == 1) {
			intent = new Intent(context, DemanVideoActivity.class);
			intent.putExtra("webUrl", model.getT_CourseID());
			intent.putExtra("CourseID", model.getT_CourseID());
			context.startActivity(intent);
		} else if (model.getType() == 2) {
			intent = new Intent(context, PdfPlayActivity.class);
			intent.putExtra("webUrl", model.getT_CourseID());
			intent.putExtra("CourseID", model.getT_CourseID());
			context.startActivity(intent);
		}
	}
}
