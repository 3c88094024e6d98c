/*
 * Shows search-result courses as rows with a cover image loaded through Universal Image Loader,
 * plus name, teacher and source text. The constructor builds one set of display options, which
 * every row shares. Rows are recycled through a holder tag, and each bind reads the course at that
 * position from the list given to the constructor.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.SearchListCourse;

public class SearchCourseListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<SearchListCourse> data;
	private DisplayImageOptions options;
	
	public SearchCourseListAdapter(Context context,List<SearchListCourse> dataSrc){
		this.inflater = LayoutInflater.from(context);
		this.data = dataSrc;
		// One placeholder covers loading, an empty URI and failure. Images are cached in memory
		// only, decoded as RGB_565, stretched to the view's size and faded in over 100 ms.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.img_015)
		.showImageForEmptyUri(R.drawable.img_015)
		.showImageOnFail(R.drawable.img_015)
		.cacheInMemory(true)
		.cacheOnDisc(false)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(100))
		.build();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position gives null here and id 0 from getItemId, so anything needing the course
		// must read it from the adapter's list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_search_course, null);
			viewHolder = new ViewHolder();
			viewHolder.iconImg = (ImageView)convertView.findViewById(R.id.item_search_course_icon);
			viewHolder.nameTv = (TextView)convertView.findViewById(R.id.item_search_course_name_tv);
			viewHolder.teacherTv = (TextView)convertView.findViewById(R.id.item_search_course_teacher_tv);
			viewHolder.sourceTv = (TextView)convertView.findViewById(R.id.item_search_course_source_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The course is read again on every bind, so a recycled row takes the values of its new
		// position.
		SearchListCourse item = data.get(position);
		
		// Runs on every bind, so a recycled row's icon shows the placeholder until this course's
		// image arrives, unless the image is already in the memory cache.
		ImageLoader.getInstance().displayImage(item.CourseImgUrl, viewHolder.iconImg, options);
		viewHolder.nameTv.setText(item.CourseName);
		viewHolder.teacherTv.setText(item.CourseTeacher);
		viewHolder.sourceTv.setText(item.CourseSource);
		return convertView;
	}

	class ViewHolder{
		ImageView iconImg;
		TextView nameTv;
		TextView teacherTv;
		TextView sourceTv;
	}
}
