/*
 * Shows a bottom share panel with a grid of platforms, built from the title, content and link
 * extras; the activity closes at once if the link is empty. Tapping a cell checks through
 * UMShareAPI that the matching client is installed, stores a platform code in shareType and starts
 * the share, and the activity then finishes. The cancel button, a tap above the panel or an
 * unmatched cell goes through goBack, which returns code and shareType under result code 106.
 * onActivityResult forwards every activity result to UMShareAPI.
 */
package org.talvono.tolearn.share;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.selreza.com.cn.BaseActivity;

/**
 * Description : 第三方分享功能
 */
public class ShareActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * 缩略图
     */
    private static final int THUMB_SIZE = 100;
    String[] arr;
    GridView gd;
    int[] sourceImg;
    /**
     * 分享的标记区别码
     */
    int code = 0;
    /**
     * 分享平台：0未分享，1 QQ，2 QQ空间，3 微信，4 朋友圈
     */
    int shareType = 0;

    /**
     * 分享的内容
     */
    String title = "";
    String content = "";
    String link = "";
    String imgUrl = "";

    /**
     * Set in setRootView and used by isClientInstalled, so installation checks depend on
     * setRootView having run first.
     */
    UMShareAPI mShareAPI;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.open_share_window);
        mShareAPI = UMShareAPI.get(this);
        // getExtras() returns null when the intent has no extras, so this activity has to be
        // started with a bundle.
        Bundle bundle = this.getIntent().getExtras();
        title = bundle.getString("title");
        content = bundle.getString("content");
        link = bundle.getString("link");
        imgUrl = HttpUrlConstant.IconImgUrl;
        // With no link there is nothing to share, so the page closes before any view is wired up.
        if (link == null || link.equals("")) {
            this.finish();
            return;
        }

        arr = this.getResources().getStringArray(R.array.shares_open);
        // sourceImg takes its size from the label array, but only its first four slots are filled.
        // The array therefore needs at least four labels, and any extra cells get a resource id of
        // 0.
        sourceImg = new int[arr.length];
        // The drawable order (WeChat, Moments, QQ, Qzone) has to match the positions that
        // onItemClick handles.
        sourceImg[0] = R.drawable.ic_weixin;
        sourceImg[1] = R.drawable.ic_friend;
        sourceImg[2] = R.drawable.ic_qq;
        sourceImg[3] = R.drawable.ic_zone;

        List<CustomerLogo> logos = new ArrayList<CustomerLogo>();
        for (int i = 0; i < arr.length; i++) {
            CustomerLogo logo = new CustomerLogo();
            logo.label = arr[i];
            logo.logo = sourceImg[i];
            logos.add(logo);
        }
        GridViewAdapter adapter = new GridViewAdapter(this, logos);
        gd = (GridView) findViewById(R.id.gridView1);
        gd.setOnItemClickListener(this);
        gd.setAdapter(adapter);
        /**
         * 背景弹出效果
         */
        final View view = findViewById(R.id.window_out_relative);
        if (view != null) {
            view.setBackgroundResource(R.color.share_window_cancel_color);
        }
        // While push_share_in runs, the backdrop uses share_window_cancel_color. When the
        // animation ends it turns black with alpha 75 out of 255, about 29 percent opaque.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_share_in);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setBackgroundResource(R.color.black);
                view.getBackground().setAlpha(75);
            }
        });
        // A finger lifted with y above the top of relative_top_hub closes the page: with y=120 and
        // a panel top of 600, goBack runs. Returning true consumes every touch on the backdrop.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View parent = findViewById(R.id.relative_top_hub);
                int height = parent.getTop();
                int y = (int) event.getY();
                Log.i("y==", "y=" + y + " == height=" + height);
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    goBack();
                }
                return true;
            }
        });
        TextView tv_canel = (TextView) findViewById(R.id.butom_cancel_button);
        tv_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Restores the cancel backdrop colour, sets the slide-down transition and returns code and
     * shareType under result code 106 before finishing. shareType is still 0 unless a platform was
     * chosen earlier.
     */
    public void goBack() {
        findViewById(R.id.window_out_relative).setBackgroundResource(R.color.share_window_cancel_color);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("shareType", shareType);
        ShareActivity.this.setResult(106, intent);
        this.finish();
    }

    /**
     * Positions 0 to 3 follow the sourceImg order, and each one sets its own shareType code (3, 4,
     * 1, 2) as listed on that field. Any other position, such as a fifth label, closes the page
     * through goBack. If a client is missing, the code only shows a toast and the panel stays
     * open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == 0) {
            if (!isClientInstalled(SHARE_MEDIA.WEIXIN)) {
                this.ToastorByShort("您还没有安装微信");
            } else {
                shareType = 3;
                postShare(SHARE_MEDIA.WEIXIN);
            }
        } else if (position == 1) {
            if (!isClientInstalled(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                this.ToastorByShort("您还没有安装微信");
            } else {
                shareType = 4;
                postShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }else if( position == 2){

            if (!isClientInstalled(SHARE_MEDIA.QQ)) {
                this.ToastorByShort("请安装QQ客户端或者升级QQ客户端");
            } else {
                shareType = 1;
                postShare(SHARE_MEDIA.QQ);
            }
        }else if( position == 3){
            if (!isClientInstalled(SHARE_MEDIA.QZONE)) {
                this.ToastorByShort("您还没有安装QQ空间或QQ空间版本过低");
            } else {
                shareType = 2;
                postShare(SHARE_MEDIA.QZONE);
            }
        }else {
            goBack();
        }
    }

    /**
      * 向指定平台分享内容并关闭页面
      *
      * @param platform 分享平台
      */
    private void postShare(SHARE_MEDIA platform) {

        UMImage image = new UMImage(this, R.drawable.logo_ddu);//资源文件
        new ShareAction(this).setPlatform(platform).setCallback(umShareListener)
                .withText(content)
                .withMedia(image)
                .withTitle(title)
                .withTargetUrl(link)
                .share();
        this.finish();
    }

    /**
     * 第三方分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Every outcome only shows a toast; none of these methods changes shareType or sets a
        // result.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastorByShort("分享结束了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastorByShort("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastorByShort("分享取消了");

        }
    };

    /**
     * 检查是否有第三方的app
     */
    Boolean isClientInstalled(SHARE_MEDIA platform){
        // Asks UMShareAPI whether the platform's client app is installed, passing aty, which comes
        // from BaseActivity, as the context.
        return mShareAPI.isInstall(aty,platform);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so the SDK can handle replies from platform
        // clients.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
