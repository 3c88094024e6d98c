/*
 * Gives support-library Fragments the helper set of the other base classes, plus a reusable notice
 * dialog. onAttach takes the host activity as mContext and builds every helper, and
 * onActivityCreated fills the context from getActivity only if it is still missing. Dialogs,
 * Intents and transitions all go through mContext, so they only work while the fragment is
 * attached. showNoticeDialog builds a CommonDialog that Back and outside taps cannot close, and
 * its OK click reports to a NoticeDialogOkClickEvent before dismissing.
 */
package org.selreza.com.cn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.http.HttpParams;
import org.selreza.com.cn.httputils.ICallBackJson;
import org.selreza.com.cn.httputils.WebHttpConnection;
import org.selreza.com.cn.utils.CommonDialog;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

/**
 * This class is not abstract, so it can be instantiated directly as well as extended.
 */
public class BaseV4Fragment extends Fragment implements ICallBackJson {
    protected Context mContext;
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
        // onAttach comes before onCreate and view creation, so every helper below is ready for
        // later lifecycle methods.
        mContext = activity;
        this.activity = (Activity) mContext;
        getContextBy();
        uihelp = new UiHelp(mContext);
        /*
         * 这里面是一些实例化的方法，省得一个一个的new
		 */
        shareUtil = new  SharedPreferencesUtil(mContext);
        // This fragment is the ICallBackJson passed in, so request results come back to the
        // overrides below.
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
        // Runs after the host's onCreate and fills mContext only if it is still null before
        // casting it for activity.
        getContextBy();
        activity = (Activity)mContext;
    }

    private void getContextBy() {
        // Fills mContext only when it is null and never replaces an existing context.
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
        // The cast is unchecked, so the call site's type must match clas.
        return (T) JSON.parseObject(jsonObject, clas);
    }

    /**
     * 根据json字符串，获取实体类
     *
     * @param jsonObject
     * @return
     */
    protected <T> T getByJsonString(String jsonObject, TypeReference<T> typeReference) {
        // TypeReference keeps generic arguments that a Class loses.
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
        // Writes the object's JSON text into the shared httpParams.
        httpParams.putJsonParams(getJsonStringByObject(obj));
    }

    /**
     * 请求失败时关闭进度框并提示无网络,可在子类中重写
     */
    @Override
    public void requestJsonOnError(int msgFlag) {
        // proDialog is not touched, so only uihelp's dialog closes before the toast.
        uihelp.cancleProgressDialog();
        uihelp.toastNotNetwork();
    }

    @Override
    public void requestJsonOnSucceed(String jsonString, int msgFlag) {
        // Leaves proDialog showing, so close it with dissmissProDialog when it was used.
        uihelp.cancleProgressDialog();
    }


    public void startNextActivity(Bundle bundle, Class<?> pClass) {
        Intent mIntent = new Intent(mContext, pClass);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        // Fragment.startActivity throws IllegalStateException when the fragment is detached.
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
            // goback is a Boolean, so null throws on unboxing. When it is true, the host activity
            // is finished.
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
     * The cast works only while mContext is the host Activity, which onAttach makes it.
     */
    void getOverridePendingTransition() {
        ((Activity) mContext).overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }


    /********************************** toastLong *******************/
    /**
     * LONG显示Toast
     */
    protected void ToastorByLong(String str) {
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
        dissmissProDialog();
        // Built on mContext and shown at once. The earlier dialog was closed just before.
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

    protected void showNoticeDialog(String content, String okbtnbText, Boolean isshowcancel, String cancelbtnText, final NoticeDialogOkClickEvent _event, int btncolor,int cancelbtncolor) {
        // The final local lets the click listener below dismiss this same dialog.
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.show();
        dialog.setCancel(isshowcancel,cancelbtnText);
        // With cancelable false and canceled-on-touch-outside false, neither Back nor taps outside
        // close the dialog, so the user has to use its buttons.
        dialog.setCancelable(false);
        dialog.setDialogText(content);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialog_text(okbtnbText);
        // 0 means keep CommonDialog's own colour, and the shorter overloads pass 0 for whichever
        // colour they leave alone.
        if(btncolor!=0){
            dialog.setOkTextColor(btncolor);
        }
        if(cancelbtncolor!=0){
            dialog.setCancelTextColor(cancelbtncolor);
        }

        dialog.setBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null _event is allowed; the click then only dismisses the dialog.
                if (_event != null) {
                    _event.okClick();
                }
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }
    protected void showNoticeDialog(String content, String okbtnbText, Boolean isshowcancel, String cancelbtnText, final NoticeDialogOkClickEvent _event, int okcolor) {
        // Passes 0 as the cancel colour, so only the OK colour changes.
        showNoticeDialog(content, okbtnbText, isshowcancel, cancelbtnText, _event, okcolor, 0);
    }

    protected void showNoticeDialog(String content, String okbtnbText, String cancelbtnText, final NoticeDialogOkClickEvent _event, int cancelcolor) {
        // Always shows the cancel button and passes 0 for the OK colour. For example, ("Quit?",
        // "OK", "No", e, red) shows both buttons with only "No" tinted.
        showNoticeDialog(content, okbtnbText, true, cancelbtnText, _event, 0, cancelcolor);
    }

    /**
     * 弹窗事件
     */
    public interface NoticeDialogOkClickEvent {
        /**
         * Called on the OK click, before the dialog is dismissed.
         */
        public void okClick();
    }

}
