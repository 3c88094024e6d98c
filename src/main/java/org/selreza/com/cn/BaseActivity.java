/*
 * Gives every screen built on KJActivity one set of helpers: fastjson conversion, shared request
 * parameters, toasts, two kinds of loading dialog, screen switching with a slide animation, ripple
 * effects and a login check. setRootView creates the helpers, so any method that touches uihelp,
 * shareUtil or webHttpconnection needs it to have run first. Network results come back through the
 * two ICallBackJson overrides. Those overrides close the loading dialogs, and the error path also
 * shows a no-network toast. proDialog is owned here and replaced on each showProDialog call, while
 * the other loading dialog belongs to uihelp.
 */
package org.selreza.com.cn;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.http.HttpParams;
import org.selreza.com.cn.httputils.ICallBackJson;
import org.selreza.com.cn.httputils.WebHttpConnection;
import org.selreza.com.cn.utils.MaterialRippleLayout;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.SharedPreferencesUtil;

/**
 * @Description Activity基类,Activity都需要继承于BaseActivity
 */
@SuppressLint("NewApi")
public abstract class BaseActivity extends KJActivity implements ICallBackJson {
    /**
     * Read by checkIsLogin and built in setRootView from aty, the activity reference inherited
     * from KJActivity.
     */
    protected SharedPreferencesUtil shareUtil;//配置文件工具
    /**
     * One instance is shared across calls, and setHttpParams writes into this same object rather
     * than a fresh one.
     */
    protected HttpParams httpParams;//networklib工具类
    /**
     * Holds the toast helper and the CommonProgressdialog that both ICallBackJson callbacks close.
     */
    protected UiHelp uihelp;
    /**
     * Built with this activity, which implements ICallBackJson; requestJsonOnSucceed and
     * requestJsonOnError below are that interface's overrides.
     */
    protected WebHttpConnection webHttpconnection;
    private ProgressDialog proDialog;
    protected KJBitmap kjBitmap;

    @Override
    public void setRootView(){
        // Android accepts window feature requests only before content is set, so this must come
        // ahead of setContentView. A subclass that overrides setRootView must call super first, or
        // every helper below stays null.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         /*
         * 这里面是一些实例化的方法，省得一个一个的new
		 */

        uihelp = new UiHelp(this);
        webHttpconnection = new WebHttpConnection(this);
        httpParams = new HttpParams();
        kjBitmap=new KJBitmap();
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
        // The cast is unchecked and T comes from the caller's assignment: reading {"id":1} with
        // User.class into a User variable works, but assigning the result to an unrelated type
        // fails with ClassCastException there.
        return (T) JSON.parseObject(jsonObject, clas);
    }

    /**
     * 根据json字符串，获取实体类
     *
     * @param jsonObject
     * @return
     */
    protected <T> T getByJsonString(String jsonObject, TypeReference<T> typeReference) {
        // Use this form for generic targets such as new TypeReference<List<User>>(){}, because a
        // plain Class cannot carry the List element type.
        return (T) JSON.parseObject(jsonObject, typeReference);
    }

    /**
     * 请求失败时关闭进度框并提示无网络
     */
    @Override
    public void requestJsonOnError(int msgFlag) {
        // Only uihelp's dialog is closed here, so a ProgressDialog opened with showProDialog stays
        // up after a failure.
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
        // The object is serialized first, so a bean whose name field is "a" goes in as the JSON
        // text {"name":"a"}.
        httpParams.putJsonParams(getJsonStringByObject(obj));
    }


    @Override
    public void requestJsonOnSucceed(String jsonString, int msgFlag) {
        // Closes both loading dialogs, uihelp's and proDialog, so a subclass that overrides this
        // and still wants them closed should call super.
        uihelp.cancleProgressDialog();
        dissmissProDialog();
    }


    public void startNextActivity(Bundle bundle, Class<?> pClass) {
        // overridePendingTransition applies to the transition that was just started, so it has to
        // follow showActivity directly.
        showActivity(aty, pClass, bundle);
        getOverridePendingTransition();
    }

    public void startNextActivity(Bundle bundle, Class<?> pClass, Boolean goback) {
        showActivity(aty, pClass, bundle);
        getOverridePendingTransition();
        // goback is a Boolean, so null throws NullPointerException when it is unboxed here. When
        // it is true, this screen finishes and Back will not return to it.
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
            // Color.parseColor reads forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on text it cannot parse. Every view passed in gets the same
            // alpha, hover and duration settings.
            MaterialRippleLayout.on(view)
                    .rippleColor(Color.parseColor(color))
                    .rippleAlpha((float) 0.1)
                    .rippleHover(true)
                    .rippleDuration(150)
                    .create();
        }
    }

    void getOverridePendingTransition() {
        // Every startNextActivity overload uses this, so changing these resource ids changes all
        // forward transitions started from this class.
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    /********************************** toastLong *******************/
    private static Toast toast = null;

    /**
     * LONG显示Toast
     */
    protected void ToastorByLong(String str) {
        // Toastor is reached through uihelp, so both toast methods need setRootView to have run.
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
        // Each call closes the dialog before it and makes a new one, so dissmissProDialog closes
        // whichever is up.
        dissmissProDialog();
        // Built on aty, so the dialog belongs to this activity. setCancelable(true) lets Back
        // close it, and no callback here reacts when that happens.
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
        // getData gives the stored value, or false when the key was never written, and the cast
        // unboxes it. A value of another type stored under this key would fail the cast.
        boolean isLogin = (boolean) shareUtil.getData(ShareName.IsLogin, false);
        return isLogin;
    }
}
