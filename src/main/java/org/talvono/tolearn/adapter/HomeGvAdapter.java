/*
 * Binds a finite list of ranked courses to grid cells, each showing a course picture, a duration,
 * a learner count and the course name. getView inflates a cell and its holder only when no
 * recycled view is given. On every call it then loads the picture through Universal Image Loader
 * and writes the texts for courseRankList.get(position).
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.CourseRankInfosEntity;
import org.talvono.tolearn.view.XRoundImageView;

public class HomeGvAdapter extends BaseAdapter {
	
	private int[] imgs = { R.drawable.index_ordercourse01, R.drawable.index_ordercourse02,
			R.drawable.index_ordercourse01, R.drawable.index_ordercourse02,
			R.drawable.index_ordercourse01, R.drawable.index_ordercourse02 };
	private Context context;
	private List<CourseRankInfosEntity> courseRankList;
	
	public HomeGvAdapter(Context context,List<CourseRankInfosEntity> courseRankList){
		this.context = context;
		this.courseRankList = courseRankList;
	}
	@Override
	public int getCount() {
		// One cell per ranked course; an empty list gives an empty grid.
		return courseRankList.size();
	}

	@Override
	public Object getItem(int position) {
		return courseRankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_home_gv,null);
			holder.iv_item = (XRoundImageView) convertView.findViewById(R.id.item_gv_img);
			holder.tv_num = (TextView) convertView.findViewById(R.id.learn_num_tv);
			holder.tv_learn_dur = (TextView) convertView.findViewById(R.id.learn_duration_tv);
			holder.course_name_tv = (TextView) convertView.findViewById(R.id.course_name_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final CourseRankInfosEntity courseModel = courseRankList.get(position);
		
		// Options are built anew on every bind, with the same drawable shown while loading, on
		// failure and for an empty URI. resetViewBeforeLoading clears a recycled cell's old
		// picture first.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.showImageOnLoading(R.drawable.vist_my_space_bg) //显示的是图片看棒,加载中时显示的图片
		.showImageOnFail(R.drawable.vist_my_space_bg) //当加载失败时显示的图片
		.showImageForEmptyUri(R.drawable.vist_my_space_bg) //当url地址为空时显示的图片
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY).build();
		ImageLoader.getInstance().displayImage(courseModel.getPicUrl(), holder.iv_item,options,null);
		
		
		// The numbers are joined with unit suffixes, one for minutes and one for people, so a
		// video length of 45 shows as 45 followed by the minutes suffix.
		holder.tv_learn_dur.setText(courseModel.getVideoLong()+"分钟");
		holder.tv_num.setText(courseModel.getPersonCnt()+"人");
		holder.course_name_tv.setText(courseModel.getCourseName());
		return convertView;
	}
	
	class ViewHolder{
		XRoundImageView iv_item;
		TextView tv_num;
		TextView tv_learn_dur;
		TextView course_name_tv;
	}

}
