/*
 * Fills a course list from course entries. Each row shows the name, lecturer, learner count, time,
 * a cover image loaded asynchronously through Universal Image Loader, and a chosen/not-chosen
 * marker driven by getIsHaveSelect. Tapping a row opens a viewer chosen by course type: type 1
 * opens DemanVideoActivity and type 2 opens PdfPlayActivity. Either activity receives the course
 * id in a Bundle. The context given to the constructor is used to inflate rows, resolve colours
 * and start those activities.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import org.talvono.tolearn.model.CourseListEntity;

public class CourseListAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, resolving colour resources and starting the viewer activities from
     * the click listener.
     */
    private Context context;

    private List<CourseListEntity> courseList;

    public CourseListAdapter(Context context, List<CourseListEntity> courseList) {
        this.context = context;
        this.courseList = courseList;
    }

    @Override
    public int getCount() {
        return courseList.size();
    }

    @Override
    public CourseListEntity getItem(int i) {
        return courseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids shift if the list contents change.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The view is inflated and its child views are looked up only on first use. Recycled rows
        // reuse the holder stored in their tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_course_center, null);
            holder.mainImg = (ImageView) view.findViewById(R.id.course_center_gridview_img);
            holder.titleTv = (TextView) view.findViewById(R.id.course_center_gridview_title);
            holder.teacherTv = (TextView) view.findViewById(R.id.course_center_gridview_teacher);
            holder.timeTv = (TextView) view.findViewById(R.id.course_center_gridview_time);
            holder.personTv = (TextView) view.findViewById(R.id.course_center_gridview_person);
            holder.checkImg = (ImageView) view.findViewById(R.id.course_center_gridview_checkImg);
            holder.checkTv = (TextView) view.findViewById(R.id.course_center_gridview_checkTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final CourseListEntity entity = getItem(position);
        holder.titleTv.setText(entity.getCourseName());
        holder.teacherTv.setText("讲师："+entity.getTeacherName());
        holder.personTv.setText(entity.getLearnNum());
        holder.timeTv.setText(entity.getLearnTime());

        // The options are rebuilt on every bind. resetViewBeforeLoading clears a recycled
        // ImageView so the previous course's cover does not show while the new one loads. The
        // loading drawable appears in the meantime, and one fallback drawable covers both a failed
        // load and an empty URL.
        DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .cacheInMemory(true).showImageOnLoading(R.drawable.loading).showImageOnFail(R.drawable.vist_my_space_bg)
                .showImageForEmptyUri(R.drawable.vist_my_space_bg)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // displayImage returns at once and sets the bitmap later, so getView does not wait for the
        // network or disk.
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), holder.mainImg, options);

        // A value of 0 means not chosen: the check icon is hidden and the text is grey. Any other
        // value shows the icon with green text. Both branches set the icon, text and colour
        // because the row may be recycled from the other state.
        if (entity.getIsHaveSelect() == 0) {
            holder.checkImg.setVisibility(View.GONE);
            holder.checkTv.setText("未选择");
            holder.checkTv.setTextColor(context.getResources().getColor(R.color.text_grey_3));

        } else {
            holder.checkImg.setVisibility(View.VISIBLE);
            holder.checkTv.setText("已选择");
            holder.checkTv.setTextColor(context.getResources().getColor(R.color.text_green));
        }

        // A new listener replaces the one from the row's previous use, so the captured entity
        // matches the course the row now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The same int course id is stored under both "webUrl" and "CourseID", so a
                // receiver reading either key gets the id.
                bundle.putInt("webUrl", entity.getCourseId());
                bundle.putInt("CourseID", entity.getCourseId());
                // A course type other than 1 or 2 makes the tap do nothing.
                if (entity.getCourseType() == 1) {
                    Intent intent = new Intent(context, DemanVideoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (entity.getCourseType() == 2) {
                    Intent intent = new Intent(context, PdfPlayActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView titleTv, teacherTv, timeTv, personTv, checkTv;
        ImageView mainImg, checkImg;
    }
}
