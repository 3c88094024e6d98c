/*
 * Binds the catalog entries of a PDF course into rows, each with a name, a play or pause icon and
 * a finished label. Colors and the finished label depend on whether the entry is marked playing,
 * whether it is complete, and the login flag, which is read from SharedPreferencesUtil on every
 * bind. getView recycles rows through a ViewHolder tag.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.PdfItemInfoModel;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

/**
 * pdf 界面的list 适配器
 */
public class PdfListAdapter extends BaseAdapter{
private Context context;
private List<PdfItemInfoModel> list;
/**
 * Protected, so subclasses can read the same preferences. It is built once in the constructor.
 */
protected SharedPreferencesUtil shareUtil;

public PdfListAdapter(Context context, List<PdfItemInfoModel> list) {
	super();
	this.context = context;
	this.list = list;
	shareUtil=new SharedPreferencesUtil(context);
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
		PdfItemInfoModel model=list.get(position);
		ViewHolder holder;
		// A new row is inflated and its views looked up only when there is nothing to reuse.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.fragment_pdlist_item, null);
			holder.nameTv=(TextView)convertView.findViewById(R.id.fragment_pdflist_name_tv);
			holder.playImg=(ImageView)convertView.findViewById(R.id.fragment_pdflist_img);
			holder.finishTv=(TextView)convertView.findViewById(R.id.fragment_pdflist_finish_tv);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.nameTv.setText(model.getCatalogPdfName());
		// The playing entry shows the pause icon and the seekbar_back1 color whatever its
		// completion state; every other entry shows the play icon.
		if (model.isPlaying()) {
			holder.playImg.setImageResource(R.drawable.icon_zanting);
			holder.nameTv.setTextColor(context.getResources().getColor(
					R.color.seekbar_back1));
		} else {
			holder.playImg.setImageResource(R.drawable.icon_play);
			// Completion coloring applies only when logged in. Logged out, every non-playing entry
			// uses the plain item color, so a completed entry looks the same as an unfinished one.
			if ((Boolean) shareUtil.getData(ShareName.IsLogin, false)) {
				if (model.isStudyComplete()) {
					holder.nameTv.setTextColor(context.getResources().getColor(
							R.color.pdf_name_has_finish_test));
				} else {
					holder.nameTv.setTextColor(context.getResources().getColor(
							R.color.pdf_item_name));
				}
			}else{
				holder.nameTv.setTextColor(context.getResources().getColor(
						R.color.pdf_item_name));
			}
		
		}
	
		// When logged in, the finished label follows the item's completion flag; logged out, it is hidden.
		if((Boolean) shareUtil.getData(ShareName.IsLogin, false)){
			if(model.isStudyComplete()){
				
				holder.finishTv.setVisibility(View.VISIBLE);
				
			}else{
				holder.finishTv.setVisibility(View.GONE);
			}
		}else{
			holder.finishTv.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	class ViewHolder{
		TextView nameTv,finishTv;
		ImageView playImg;
	}
	
}
