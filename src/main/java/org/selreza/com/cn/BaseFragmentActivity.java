/*
 * Base for support-library FragmentActivity screens, giving them the helpers that the KJActivity
 * base provides: JSON conversion, request parameters, toasts, loading dialogs, ripples, navigation
 * and a login check. onCreate sets aty, removes the title bar and builds every helper, so
 * subclasses rely on super.onCreate running first. Navigation goes through local showActivity
 * methods, because FragmentActivity does not supply them. Request results come back through the
 * ICallBackJson overrides, which close uihelp's dialog, and the error path also shows a no-network
 * toast.
 */
package org.selreza.com.cn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.http.HttpParams;
import org.selreza.com.cn.httputils.ICallBackJson;
import org.selreza.com.cn.httputils.WebHttpConnection;
import org.selreza.com.cn.utils.MaterialRippleLayout;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

/**
 * @Description FragmentActivity基类,需要Fragment支持的Activity继承于BaseFragmentActivity
 */
@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends FragmentActivity implements ICallBackJson {
    /**
     * The same object as this, assigned first in onCreate. The navigation overloads pass it to
     * showActivity and finish it.
     */
    protected Activity aty;
    protected SharedPreferencesUtil shareUtil;//配置文件工具
    protected HttpParams httpParams;//networklib工具类
    protected UiHelp uihelp;
    protected WebHttpConnection webHttpconnection;
    private ProgressDialog proDialog;
    protected KJBitmap kjBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All helpers are set here, so they are null until onCreate has run.
        super.onCreate(savedInstanceState);
        aty = this;
        // requestWindowFeature must run before content is set, so subclasses should call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         /*
         * 这里面是一些实例化的方法，省得一个一个的new
		 */

        uihelp = new UiHelp(this);
        // This activity is passed as the ICallBackJson, so results arrive in requestJsonOnSucceed
        // and requestJsonOnError below.
        webHttpconnection = new WebHttpConnection(this);
        httpParams = new HttpParams();
        kjBitmap = new KJBitmap();
        // Uses aty, so it has to come after the assignment above.
        shareUtil = new SharedPreferencesUtil(aty);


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
        // The cast is unchecked, so the caller's target type must match clas or assignment throws
        // ClassCastException.
        return (T) JSON.parseObject(jsonObject, clas);
    }

    /**
     * 根据json字符串，获取实体类
     *
     * @param jsonObject
     * @return
     */
    protected <T> T getByJsonString(String jsonObject, TypeReference<T> typeReference) {
        // Needed for generic targets such as List<User>, whose element type a plain Class cannot
        // carry.
        return (T) JSON.parseObject(jsonObject, typeReference);
    }

    /**
     * 请求失败时关闭进度框并提示无网络
     */
    @Override
    public void requestJsonOnError(int msgFlag) {
        // Only uihelp's dialog is closed, and proDialog stays up on failure.
        uihelp.cancleProgressDialog();
        uihelp.toastNotNetwork();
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
        // The object becomes JSON text, so a bean whose name field is "a" is stored as
        // {"name":"a"}.
        httpParams.putJsonParams(getJsonStringByObject(obj));
    }


    @Override
    public void requestJsonOnSucceed(String jsonString, int msgFlag) {
        // Closes only uihelp's dialog; a dialog from showProDialog needs dissmissProDialog.
        uihelp.cancleProgressDialog();
    }


    public void startNextActivity(Bundle bundle, Class<?> pClass) {
        // The transition call must directly follow the start for the slide animation to apply to
        // it.
        showActivity(aty, pClass, bundle);
        getOverridePendingTransition();
    }

    public void startNextActivity(Bundle bundle, Class<?> pClass, Boolean goback) {
        showActivity(aty, pClass, bundle);
        getOverridePendingTransition();
        // goback is a Boolean, so null throws NullPointerException on unboxing. When it is true,
        // this screen leaves the back stack.
        if (goback) {
            aty.finish();
        }
    }


    public void startNextActivity(Class<?> pClass) {
        showActivity(aty, pClass);
        getOverridePendingTransition();
    }

    public void startNextActivity(Class<?> pClass, Boolean goback) {
        showActivity(aty, pClass);
        getOverridePendingTransition();
        if (goback) {
            aty.finish();
        }
    }


    /**
     * 给多个view涟漪按压效果
     *
     * @param color
     * @param views
     */
    protected void setWavePress(String color, View... views) {
        for (View view : views) {
            // Color.parseColor throws IllegalArgumentException on text it cannot read, such as a
            // missing "#".
            MaterialRippleLayout.on(view)
                    .rippleColor(Color.parseColor(color))
                    .rippleAlpha((float) 0.1)
                    .rippleHover(true)
                    .rippleDuration(150)
                    .create();
        }
    }

    void getOverridePendingTransition() {
        // Every startNextActivity overload uses these two animation ids.
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    /********************************** toastLong *******************/
    private static Toast toast = null;

    /**
     * LONG显示Toast
     */
    protected void ToastorByLong(String str) {
        // Reached through uihelp, which exists only after onCreate.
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
        // Each call closes the dialog before it and makes a new one.
        dissmissProDialog();
        // Tied to aty; setCancelable(true) lets Back close it with no callback.
        proDialog = new ProgressDialog(aty);
        proDialog.setMessage(str);
        proDialog.setCancelable(true);
        proDialog.show();
    }

    protected void dissmissProDialog() {
        if (proDialog != null) {
            proDialog.dismiss();
        }
    }

    /**
     * 判断用户是否已经登录
     *
     * @return
     */
    protected boolean checkIsLogin() {
        // Unboxes the stored value, which is false when IsLogin was never written.
        boolean isLogin = (boolean) shareUtil.getData(ShareName.IsLogin, false);
        return isLogin;
    }


    /**
     * 打开一个Activity
     *
     * @param aty
     * @param cls
     */
    public void showActivity(Activity aty,
                             Class<?> cls) {
        Intent intent = new Intent();
        // The class is resolved against the given aty, which the overloads above pass as this
        // screen.
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    /**
     * 用给定的Intent打开一个Activity
     *
     * @param aty
     * @param it
     */
    public void showActivity(Activity aty,
                             Intent it) {
        // The caller builds the Intent, so extras and flags are entirely the caller's.
        aty.startActivity(it);
    }

    /**
     * 打开一个Activity并传入参数
     *
     * @param aty
     * @param cls
     * @param extras
     */
    public void showActivity(Activity aty,
                             Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        // Extras go in before the class is set, and both end up on the same Intent.
        intent.putExtras(extras);
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }


}
