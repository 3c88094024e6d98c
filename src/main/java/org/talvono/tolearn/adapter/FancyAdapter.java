/*
 * Feeds a FancyCoverFlow with hot-course cards, each showing a course picture loaded through
 * Universal Image Loader and the course name. getCount reports Integer.MAX_VALUE so the flow can
 * scroll on without end. Each position is folded onto infoList with position % size, so the
 * entries repeat in order. getCoverFlowItem sets up a card once per recycled view, then binds the
 * current entry on every call.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.HotCourseInfosEntity;
import org.talvono.tolearn.utils.DpToPx;
import org.talvono.tolearn.view.FancyCoverFlow;
import org.talvono.tolearn.view.FancyCoverFlowAdapter;
import org.talvono.tolearn.view.XRoundImageView;

public class FancyAdapter extends FancyCoverFlowAdapter {

	private Context context;
	private FancyCoverFlow fancyCoverFlow;
	private int mItemWidth = 0; // 图片的宽度
	private int mItemHeight = 0;// 图片的高度
	private List<HotCourseInfosEntity> infoList;

	// 存放图片资源
	private int[] imgs = { R.drawable.index_leftcourse,
			R.drawable.index_bigcourse, R.drawable.index_rightcourse, };

	public FancyAdapter(Context context, FancyCoverFlow fancyCoverFlow,
			List<HotCourseInfosEntity> infoList) {
		this.context = context;
		this.fancyCoverFlow = fancyCoverFlow;
		this.infoList = infoList;
		mItemWidth = DpToPx.Dp2Px(context, 160);
		mItemHeight = DpToPx.Dp2Px(context, 136);
	}

	@Override
	public int getCount() {
		// The real index comes from position % infoList.size(): with three courses, position 7
		// shows 7 % 3 = 1, the second one.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Needs a non-empty infoList, since the index is taken modulo its size.
		return infoList.get(position
				% infoList.size());
	}

	@Override
	public long getItemId(int position) {
		// Raw positions are used as ids, so the same course on different laps gets different ids.
		return position;
	}

	public void updateItem(final int bigPosition, int position) {
		int first = fancyCoverFlow.getFirstVisiblePosition();
		fancyCoverFlow.getChildAt(position - first);
	}

	class ViewHolder {
		XRoundImageView backgroundImg;
		TextView itemTv;
	}

	private Drawable defaultDrawable;
	private AnimationDrawable currentAnimDrawable;
	protected DisplayImageOptions options;



	@Override
	public View getCoverFlowItem(int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a fresh view is inflated, given the 160 by 136 dp card size and tagged with its
		// holder; a recycled view reuses the holder from its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_fancy, null);
			viewHolder = new ViewHolder();
			viewHolder.backgroundImg = (XRoundImageView) convertView.findViewById(R.id.fancy_item_img);
			viewHolder.itemTv = (TextView) convertView.findViewById(R.id.fancy_item_tv);
			convertView.setLayoutParams(new FancyCoverFlow.LayoutParams(
					mItemWidth, mItemHeight));
			if(convertView != null){
				convertView.setTag(viewHolder);
			}
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HotCourseInfosEntity infoEntity;
		// An empty list would make the modulo divide by zero, so a new entity carrying only an
		// error name is bound instead.
		if(infoList.size()>0){
			infoEntity = infoList.get(position
					%infoList.size());
		}
		else {
			infoEntity = new HotCourseInfosEntity();
			infoEntity.setCourseName("课程获取异常");
		}
		// Rebuilt on every bind and kept in the options field; both displayImage calls below use
		// it, caching in memory and on disk, with one drawable shown for loading, for failure and
		// for an empty URI.
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.showImageOnLoading(R.drawable.vist_my_space_bg) 
		.showImageOnFail(R.drawable.vist_my_space_bg)
		.showImageForEmptyUri(R.drawable.vist_my_space_bg) 
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		ImageLoader.getInstance().displayImage(infoEntity.getPicUrl(), viewHolder.backgroundImg,
				options, null);
		
		// 以下是缓存至sd卡异步加载
		ImageSize mImageSize = new ImageSize(360, 360, 0);
		ImageLoader imageLoader = ImageLoader.getInstance();
		
		//原生异步加载
		// This takes over from the displayImage above for this view, loading the 360 x 360 bitmap
		// off the UI thread. A failed load shows the placeholder.
		imageLoader.displayImage(infoEntity.getPicUrl(), new ImageViewAware(viewHolder.backgroundImg), options,
				mImageSize, null, null);

		viewHolder.itemTv.setText(infoEntity.getCourseName());
		return convertView;
	}

}
