/*
 * Base support fragment that keeps its host activity as mContext and manages one lazily created,
 * cancelable loading ProgressDialog. buildProgressDialog shows the dialog, and
 * dismissProgressDialog closes it.
 */
package org.talvono.tolearn.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment{
	protected Context mContext;
	protected ProgressDialog mProgressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public  void startHWebViewActivity(String url){
	}
	
	public void buildProgressDialog(){
        if (mProgressDialog == null) {
        	// The context may be null here, for example if onCreate ran while no activity was
        	// attached, so it is fetched again before the dialog is built.
        	if(mContext==null){
        		mContext = this.getActivity();
        	}
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.setMessage("数据加载中");
        mProgressDialog.setCancelable(true);
        try{
        	// The dialog is shown only if it is not already visible; an exception from show is
        	// caught, so the caller carries on.
        	if(!mProgressDialog.isShowing())
        		mProgressDialog.show();
        }catch(Exception e){
        	
        }
    }

    public void dismissProgressDialog(){
        if (mProgressDialog == null) {
        	if(mContext==null){
        		mContext = this.getActivity();
        	}
            mProgressDialog = new ProgressDialog(mContext);
        }
        // A dialog created just above is not showing, so this closes only a dialog that
        // buildProgressDialog opened.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
	
}
