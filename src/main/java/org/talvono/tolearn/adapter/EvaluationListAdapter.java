/*
 * Shows a list of evaluations. Each row has the reviewer's round avatar loaded through KJBitmap,
 * the name, the remark text, a rating bar and the remark time. The remark text view is hidden when
 * its text is empty, so the row closes up around it. The rating is applied as raw progress from
 * getRemarkNum. One KJBitmap is created with the adapter and shared by every row it draws.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.EvaluationItemModel;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.widget.RoundImageView;

public class EvaluationListAdapter extends BaseAdapter {

    private Context context;
    private List<EvaluationItemModel> list;
    /**
     * Created once in the constructor and used for every avatar. Rows do not each get their own
     * loader.
     */
    private KJBitmap kjBitmap;

    public EvaluationListAdapter(Context context, List<EvaluationItemModel> list) {
        this.context = context;
        this.list = list;
        kjBitmap = new KJBitmap();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The entry is read before the recycling check; nothing in the branch depends on it.
        EvaluationItemModel evaluationItemModel = list.get(i);
        ViewHolder holder;
        // Only a new row is inflated and searched. A recycled row reuses its tagged holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.evaluation_list_item, null);
            holder.roundImageView = (RoundImageView) view.findViewById(R.id.evaluation_list_item_user_img);
            holder.nameTv = (TextView) view.findViewById(R.id.evaluation_list_item_user_name_tv);
            holder.contentTv = (TextView) view.findViewById(R.id.evaluation_list_item_content_tv);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.evaluation_list_item_ratingbar);
            holder.timeTv = (TextView) view.findViewById(R.id.evaluation_list_item_time_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The avatar loads from getPersonImgUrl. If the load fails, the fallback drawable is shown
        // instead.
        kjBitmap.displayWithErrorBitmap(holder.roundImageView, evaluationItemModel.getPersonImgUrl(), R.drawable.img_jaingshi);
        holder.nameTv.setText(evaluationItemModel.getPersonName());
        holder.contentTv.setText(evaluationItemModel.getRemarkContent());
        // An empty remark hides the text view. Both branches set visibility because a recycled row
        // may have been hidden for a previous entry.
        if (evaluationItemModel.getRemarkContent().equals("")) {
            holder.contentTv.setVisibility(View.GONE);
        } else {
            holder.contentTv.setVisibility(View.VISIBLE);
        }

        holder.timeTv.setText(evaluationItemModel.getRemarkTime());
        // The number goes in as progress units, not stars, so the stars shown depend on the bar's
        // max and star count set in the layout.
        holder.ratingBar.setProgress(evaluationItemModel.getRemarkNum());

        return view;
    }

    class ViewHolder {
        RoundImageView roundImageView;
        TextView nameTv;
        TextView contentTv;
        RatingBar ratingBar;
        TextView timeTv;
    }
}
