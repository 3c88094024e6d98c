/*
 * Shows at most the first three learners from stuRankList. Each row has a rank badge, a head
 * picture loaded through Universal Image Loader, a name, a signature and a count. getCount caps
 * the rows at three, and getView binds each row to stuRankList.get(position), so the list's first
 * three entries are the ones shown, in list order.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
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
import org.talvono.tolearn.model.StudentRankInfosEntity;

public class LearnerRankAdapter extends BaseAdapter {
	
	private Context context;
	private List<StudentRankInfosEntity> stuRankList;
	
	public LearnerRankAdapter(Context context,List<StudentRankInfosEntity> stuRankList){
		this.context = context;
		this.stuRankList = stuRankList;
	}
	@Override
	public int getCount() {
		// Returns the list size up to three: two learners give two rows, ten learners give three.
		return stuRankList.size()<=3?stuRankList.size():3;
	}

	@Override
	public Object getItem(int position) {
		return stuRankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.stu_rank_layout,null);
			holder = new ViewHolder();
			holder.rankImg = (ImageView) convertView.findViewById(R.id.stu_left_rank_iv);
			holder.stuImg = (ImageView) convertView.findViewById(R.id.stu_head_iv);
			holder.stuName = (TextView) convertView.findViewById(R.id.stu_name_tv);
			holder.stuIntroduce = (TextView) convertView.findViewById(R.id.stu_intro_tv);
			holder.learnHour = (TextView) convertView.findViewById(R.id.stu_learn_hour);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final StudentRankInfosEntity stuModel = stuRankList.get(position);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.showImageOnLoading(R.drawable.vist_my_space_bg) //显示的是图片看棒,加载中时显示的图片
		.showImageOnFail(R.drawable.vist_my_space_bg) //当加载失败时显示的图片
		.showImageForEmptyUri(R.drawable.vist_my_space_bg) //当url地址为空时显示的图片
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY).build();
		// Loaded with the options just built, which show the same drawable while loading, on
		// failure and for an empty URI.
		ImageLoader.getInstance().displayImage(stuModel.getHeadImg(), holder.stuImg,options);
		// A null real name falls back to a fixed anonymous label, which also replaces a recycled
		// row's earlier name.
		if(stuModel.getRealName()!=null){
			holder.stuName.setText(stuModel.getRealName());
		}else{
			holder.stuName.setText("匿名用户");
		}
		// Appending an empty string turns the count into text for setText.
		holder.learnHour.setText(stuModel.getCnt()+"");
		// The cap in getCount keeps position within 0 to 2, so every row reaches one of these
		// cases and a recycled row always gets its own badge.
		switch (position) {
		case 0:
			holder.rankImg.setImageResource(R.drawable.index_no1);
			break;
		case 1:
			holder.rankImg.setImageResource(R.drawable.index_no2);
			break;
		case 2:
			holder.rankImg.setImageResource(R.drawable.index_no3);
			break;
		}
		holder.stuIntroduce.setText(stuModel.getSignature());
		return convertView;
	}
	
	class ViewHolder{
		ImageView rankImg;
		ImageView stuImg;
		TextView stuName;
		TextView stuIntroduce;
		TextView learnHour;
	}

}
