/*
 * Gives framework Fragments the same helper set the activity base classes have: JSON conversion,
 * shared request parameters, toasts, loading dialogs and screen switching. onAttach takes the host
 * activity as mContext and builds every helper. onActivityCreated fills the context from
 * getActivity only if it is still missing. Everything that opens a dialog, an Intent or a
 * transition goes through mContext, so these calls only work while the fragment is attached.
 * Request results reach this fragment through its own ICallBackJson overrides.
 */
package org.selreza.com.cn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.http.HttpParams;
import org.selreza.com.cn.httputils.ICallBackJson;
import org.selreza.com.cn.httputils.WebHttpConnection;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

/**
 * @Description Fragment基类,Fragment都需要继承于BaseFragment
 */
@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements ICallBackJson {

    /**
     * Taken from the attaching activity, with getActivity as a fallback. Every Intent, dialog and
     * transition cast reads it.
     */
    protected Context mContext;
    /**
     * Finished by the goback overloads and reassigned from mContext in onActivityCreated.
     */
    protected Activity activity;
    public UiHelp uihelp;
    protected SharedPreferencesUtil shareUtil;//配置文件工具
    protected HttpParams httpParams;//networklib工具类
    protected WebHttpConnection webHttpconnection;
    protected KJBitmap kjBitmap;
    private ProgressDialog proDialog;
    protected int[] SendHttp = {1,2,3,4,5,6,7};

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate and view creation, so the helpers are ready for every
        // later lifecycle method but are null before attach.
        mContext = activity;
        this.activity = (Activity) mContext;
        getContextBy();
        uihelp = new UiHelp(mContext);
        /*
         * 这里面是一些实例化的方法，省得一个一个的new
		 */
        shareUtil = new  SharedPreferencesUtil(mContext);
        // This fragment is passed as the ICallBackJson, so request results land in the overrides
        // below rather than in the host activity's.
        webHttpconnection = new WebHttpConnection(this);

        httpParams = new HttpParams();
        kjBitmap=new KJBitmap();

        /*
         * 把一些值赋为当前类的值
		 */
        if (mContext == null) {
            mContext = getActivity();
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host activity's onCreate, fills mContext if onAttach left it null, and
        // then casts it for activity.
        getContextBy();
        activity = (Activity)mContext;
    }

    private void getContextBy() {
        // Fills mContext only when it is null, so an existing context is never replaced.
        if (mContext == null) {
            mContext = getActivity();
        }
    }

    /**
     * 将javabean类对象转换成json字符串
     *
     * @param obj
     * @return
     */
    protected String getJsonStringByObject(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * 根据json字符串，获取实体类
     *
     * @param jsonObject
     * @param clas
     * @return
     */
    protected <T> T getTByJsonString(String jsonObject, Class<?> clas) {
        // The cast is unchecked, so the target type at the call site must match clas or assignment
        // throws ClassCastException.
        return (T) JSON.parseObject(jsonObject, clas);
    }

    /**
     * 根据json字符串，获取实体类
     *
     * @param jsonObject
     * @return
     */
    protected <T> T getByJsonString(String jsonObject, TypeReference<T> typeReference) {
        // A TypeReference keeps generic arguments, such as the element type of a List, which a
        // Class cannot.
        return (T) JSON.parseObject(jsonObject, typeReference);
    }

    /**
     * 将内容实体类放入表单中，并将其转换为json格式，供服务器交互
     *
     * @param obj
     */
    protected void setHttpParams(Object obj) {
        if (httpParams == null) {
            httpParams = new HttpParams();
        }
        // Serializes obj with fastjson and stores the text in the shared httpParams instance.
        httpParams.putJsonParams(getJsonStringByObject(obj));
    }

    /**
     * 请求失败时关闭进度框并提示无网络,可在子类中重写
     */
    @Override
    public void requestJsonOnError(int msgFlag) {
        // proDialog is left as it is, so only uihelp's loading dialog is closed before the toast.
        uihelp.cancleProgressDialog();
        uihelp.toastNotNetwork();
    }

    @Override
    public void requestJsonOnSucceed(String jsonString, int msgFlag) {
        // Unlike the Activity base class, this closes only uihelp's dialog. A dialog from
        // showProDialog stays up until dissmissProDialog is called.
        uihelp.cancleProgressDialog();
    }


    public void startNextActivity(Bundle bundle, Class<?> pClass) {
        // A null bundle only means the Intent carries no extras.
        Intent mIntent = new Intent(mContext, pClass);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached to
        // an activity.
        startActivity(mIntent);
        getOverridePendingTransition();
    }

    public void startNextActivity(Bundle bundle, Class<?> pClass, Boolean goback) {
        Intent mIntent = new Intent(mContext, pClass);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        startActivity(mIntent);
        getOverridePendingTransition();
        if (goback) {
            // goback is a Boolean, so null throws NullPointerException on unboxing. When it is
            // true, the host activity finishes along with this fragment.
            activity.finish();
        }
    }


    public void startNextActivity(Class<?> pClass) {
        Intent mIntent = new Intent(mContext, pClass);
        startActivity(mIntent);
        getOverridePendingTransition();
    }

    public void startNextActivity(Class<?> pClass, Boolean goback) {
        Intent mIntent = new Intent(mContext, pClass);
        startActivity(mIntent);
        getOverridePendingTransition();
        if (goback) {
            activity.finish();
        }
    }

    /**
     * overridePendingTransition is an Activity method, so mContext is cast and the animation
     * applies to the host's window.
     */
    void getOverridePendingTransition() {
        ((Activity) mContext).overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }


    /********************************** toastLong *******************/
    /**
     * LONG显示Toast
     */
    protected void ToastorByLong(String str) {
        // uihelp exists only after onAttach, so toasts before attach throw NullPointerException.
        uihelp.getToastor().showLongToast(str);
    }

    /**
     * SHORT显示Toast
     */
    protected void ToastorByShort(String str) {
        uihelp.getToastor().showToast(str);
    }

    /**
     * 进度条
     */
    protected void showProDialog() {
        showProDialog("正在加载中，请稍后...");
    }

    protected void showProDialog(String str) {
        // Closes any earlier dialog first, so the field always refers to the one that is showing.
        dissmissProDialog();
        // Built on mContext, so the fragment must be attached.
        proDialog = new ProgressDialog(mContext);
        proDialog.setMessage(str);
        proDialog.setCancelable(true);
        proDialog.show();
    }

    protected void dissmissProDialog() {
        if(proDialog!=null){
            proDialog.dismiss();
        }

    }

}
