/*
 * Wraps a Context to give screens one toast helper and one reusable loading dialog. The activity
 * and fragment base classes build one each and close its dialog from their network callbacks.
 */
package org.selreza.com.cn;

import android.content.Context;

import org.selreza.com.cn.utils.CommonProgressdialog;
import org.selreza.com.cn.utils.assist.Toastor;

/**
 * @Description UI
 */
public class UiHelp {
    private Context mContext;



    /**
     * Created lazily on the first buildProgressDialog and then reused. It stays null when no
     * dialog was ever built.
     */
    CommonProgressdialog commonProgressdialog;
    private Toastor toastor;
    public Toastor getToastor() {
        return toastor;
    }

    public UiHelp(Context context) {
        mContext = context;
        this.toastor = new Toastor(mContext);
    }



    /**
     * 无网络提示
     */
    public void toastNotNetwork() {
        // The text comes from the string resource noNetWork and is shown as a long toast.
        toastor.showLongToast(R.string.noNetWork);
    }



    /**
     * 显示进度条
     *
     * @param messageId 进度条文字内容 string id
     */
    public void buildProgressDialog(int messageId) {
        // The resource id is resolved through mContext before delegating.
        buildProgressDialog(mContext.getString(messageId));
    }

    /**
     * 显示进度条
     *
     * @param message 进度条文字内容（当前未使用）
     */
    public void buildProgressDialog(String message) {
            if (commonProgressdialog == null) {
                commonProgressdialog = new CommonProgressdialog(mContext);
            }

            // Back cannot close it, so cancleProgressDialog must be called for it to go away.
            commonProgressdialog.setCancelable(false);
            commonProgressdialog.show();

    }

    public void cancleProgressDialog() {

            if (commonProgressdialog != null) {
                // The animation is stopped before dismissing, and nothing happens when no dialog
                // was ever built.
                commonProgressdialog.stopAnimaton();
                commonProgressdialog.dismiss();
            }
    }

}
