/*
 * Shows search-result teachers as rows with a round avatar, a name and a flag icon chosen from the
 * teacher's tag. Display options for the avatar are built once in the constructor and shared by
 * every row. Rows are recycled through a holder tag, and each bind reads the teacher at that
 * position.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.SearchListTeacher;

public class SearchTeacherListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<SearchListTeacher> data;
	private DisplayImageOptions options;
	
	public SearchTeacherListAdapter(Context context,List<SearchListTeacher> dataSrc){
		this.inflater = LayoutInflater.from(context);
		this.data = dataSrc;
		// One teacher placeholder covers loading, an empty URI and failure. Images are cached in
		// memory only, decoded as RGB_565, stretched and faded in over 100 ms.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.img_teacher)
		.showImageForEmptyUri(R.drawable.img_teacher)
		.showImageOnFail(R.drawable.img_teacher)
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
		// Every position gives null here and id 0 from getItemId, so any code needing the teacher
		// must read it from the list by position.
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
			convertView = inflater.inflate(R.layout.item_search_teacher, null);
			viewHolder = new ViewHolder();
			// The cast needs the layout to use CircleImageView for this id; any other view class
			// throws ClassCastException on the first bind.
			viewHolder.iconImg = (CircleImageView)convertView.findViewById(R.id.item_search_teacher_icon);
			viewHolder.nameTv = (TextView)convertView.findViewById(R.id.item_search_teacher_name_tv);
			viewHolder.flagImg = (ImageView)convertView.findViewById(R.id.item_search_teacher_flag_img);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		SearchListTeacher item = data.get(position);
		
		// The avatar request is made on every bind, so a recycled row shows the placeholder until
		// this teacher's image loads.
		ImageLoader.getInstance().displayImage(item.TeacherImgUrl, viewHolder.iconImg, options);
		viewHolder.nameTv.setText(item.TeacherName);
		// TeacherTag must not be null, since equals is called on it. The three tag values exclude
		// one another, so at most one branch runs. Any other value leaves flagImg empty.
		viewHolder.flagImg.setImageDrawable(null);
		if (item.TeacherTag.equals("好")) {
			viewHolder.flagImg.setImageResource(R.drawable.icon_hao);
		}
		
		if (item.TeacherTag.equals("金")) {
			viewHolder.flagImg.setImageResource(R.drawable.icon_jin);
		}
		
		if (item.TeacherTag.equals("专")) {
			viewHolder.flagImg.setImageResource(R.drawable.icon_zhuan);
		}
		return convertView;
	}

	class ViewHolder{
		CircleImageView iconImg;
		TextView nameTv;
		ImageView flagImg;
	}
}
