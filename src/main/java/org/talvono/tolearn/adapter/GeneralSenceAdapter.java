/*
 * Feeds a FancyCoverFlow with course cards for one scene. Each card shows the shared courseName as
 * its title, plus one course's hours, learner number and name. As in a looping flow, getCount
 * returns Integer.MAX_VALUE and every position is folded onto courseList with position % size.
 * getCoverFlowItem builds a holder once per recycled view and fills the text on every call. It
 * then paints the card in one of six colour themes chosen from the raw position.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.CourseListSenceEntity;
import org.talvono.tolearn.utils.DpToPx;
import org.talvono.tolearn.view.FancyCoverFlow;
import org.talvono.tolearn.view.FancyCoverFlowAdapter;

public class GeneralSenceAdapter extends FancyCoverFlowAdapter {

	private Context context;
	private FancyCoverFlow fancyCoverFlow;
	private int mItemWidth = 0; // 图片的宽度
	private int mItemHeight = 0;// 图片的高度
	private final List<CourseListSenceEntity> courseList;

	// 存放图片资源
	private int[] imgs = { R.drawable.index_leftcourse,
			R.drawable.index_bigcourse, R.drawable.index_rightcourse, };
	/**
	 * Set once in the constructor and written into every card's title, whatever course the card
	 * shows.
	 */
	private final String courseName;

	public GeneralSenceAdapter(Context context,
			FancyCoverFlow fancyCoverFlow,
			List<CourseListSenceEntity> courseList, String courseName) {
		this.context = context;
		this.fancyCoverFlow = fancyCoverFlow;
		this.courseList = courseList;
		this.courseName = courseName;
		// Cards are 240 dp wide and 385 dp high, converted to pixels once here and applied as
		// layout params to each newly inflated card.
		mItemWidth = DpToPx.Dp2Px(context, 240);
		mItemHeight = DpToPx.Dp2Px(context, 385);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Needs a non-empty courseList, since the index is taken modulo its size.
		return courseList.get(position
				% courseList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void updateItem(final int bigPosition, int position) {
		int first = fancyCoverFlow.getFirstVisiblePosition();
		fancyCoverFlow.getChildAt(position - first);
	}

	class ViewHolder {
		TextView timeTv;
		TextView numberTv;
		TextView middleTv;
		TextView titleTv;
		LinearLayout backLl;
	}

	private Drawable defaultDrawable;
	private AnimationDrawable currentAnimDrawable;
	protected DisplayImageOptions options;



	@Override
	public View getCoverFlowItem(int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a new view is inflated, sized and tagged with its holder; recycled views reuse the
		// holder from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_general_sence, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView) convertView.findViewById(R.id.general_top_tv);
			viewHolder.timeTv = (TextView) convertView.findViewById(R.id.general_sence_time_tv);
			viewHolder.numberTv = (TextView) convertView.findViewById(R.id.general_sence_num_tv);
			viewHolder.backLl = (LinearLayout) convertView.findViewById(R.id.general_sence_back_ll);
			viewHolder.middleTv = (TextView) convertView.findViewById(R.id.general_sence_middle_tv);
			convertView.setLayoutParams(new FancyCoverFlow.LayoutParams(
					mItemWidth, mItemHeight));
			if(convertView != null){
				convertView.setTag(viewHolder);
			}
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
			
		// Each text field reads the same entry, position % courseList.size(), so with four courses
		// position 9 reads entry 1. The list must not be empty here, as there is no fallback
		// entry.
		viewHolder.timeTv.setText(courseList.get(position
				%courseList.size()).getHours());
		viewHolder.numberTv.setText(courseList.get(position
				%courseList.size()).getLearnNumber());
		viewHolder.titleTv.setText(courseName);
		viewHolder.middleTv.setText(courseList.get(position
				%courseList.size()).getCourseName());
		
		// Cycle through six colour themes
		switch (position % 6) {
		// The theme follows the raw position, not the list index. With four courses, position 8 is
		// red (8 % 6 = 2) while it shows entry 0 (8 % 4 = 0), so the same course can appear in
		// different colours on different laps.
		case 0:
			// Title tab, card background and middle band are all repainted on each bind, since a
			// recycled card would otherwise keep the theme of its earlier position.
			viewHolder.titleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.img_nametab_blue));
			viewHolder.backLl.setBackground(ContextCompat.getDrawable(context, R.drawable.background_general_sence_blue));
			viewHolder.middleTv.setBackgroundColor(ContextCompat.getColor(context, R.color.general_sence_blue_deep));
			break;

		case 1:
			viewHolder.titleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.img_nametab_green));
			viewHolder.backLl.setBackground(ContextCompat.getDrawable(context, R.drawable.background_general_sence_green));
			viewHolder.middleTv.setBackgroundColor(ContextCompat.getColor(context, R.color.general_sence_green_deep));
			break;
		case 2:
			viewHolder.titleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.img_nametab_red));
			viewHolder.backLl.setBackground(ContextCompat.getDrawable(context, R.drawable.background_general_sence_red));
			viewHolder.middleTv.setBackgroundColor(ContextCompat.getColor(context, R.color.general_sence_red_deep));
			break;
		case 3:
			viewHolder.titleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.img_nametab_orange));
			viewHolder.backLl.setBackground(ContextCompat.getDrawable(context, R.drawable.background_general_sence_orange));
			viewHolder.middleTv.setBackgroundColor(ContextCompat.getColor(context, R.color.general_sence_orange_deep));
			break;
		case 4:
			viewHolder.titleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.img_nametab_cyan));
			viewHolder.backLl.setBackground(ContextCompat.getDrawable(context, R.drawable.background_general_sence_qing));
			viewHolder.middleTv.setBackgroundColor(ContextCompat.getColor(context, R.color.general_sence_qing_deep));
			break;
		case 5:
			viewHolder.titleTv.setBackground(ContextCompat.getDrawable(context, R.drawable.img_nametab_yellow));
			viewHolder.backLl.setBackground(ContextCompat.getDrawable(context, R.drawable.background_general_sence_yellow));
			viewHolder.middleTv.setBackgroundColor(ContextCompat.getColor(context, R.color.general_sence_yellow_deep));
			break;
		default:
			break;
		}
		return convertView;
	}

}
