// Stand-in for the customised Vitamio MediaController the app was built with (io.vov.vitamio.widget;
// not served). A plain bar laid over the video: play/pause and, when asked for, the full-screen and
// window buttons that call the app's QuanpingListener and ChuangkouListener. show() shows it for three
// seconds; its public mHandler hides it on message 1; it tells the Handler it was given 10002 when it
// appears and 10001 when it goes.
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MediaController extends LinearLayout {
    private static final int HIDE = 1, SHOWN = 10002, HIDDEN = 10001, TIMEOUT = 3000;

    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE) out();
        }
    };
    private final Handler owner;
    private final TextView playButton;
    private VideoView video;
    private boolean showing;
    private QuanpingListener quanpingListener;
    private ChuangkouListener chuangkouListener;

    public MediaController(Context context, boolean fullScreenButtons, Handler owner) {
        super(context);
        this.owner = owner;
        setBackgroundColor(0x99000000);
        setVisibility(GONE);
        playButton = button("播放");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video.isPlaying()) video.pause(); else video.start();
                show();
            }
        });
        if (fullScreenButtons) {
            button("全屏").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (quanpingListener != null) quanpingListener.quanPing();
                }
            });
            button("窗口").setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chuangkouListener != null) chuangkouListener.chuankou();
                }
            });
        }
    }

    private TextView button(String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setPadding(30, 20, 30, 20);
        addView(button);
        return button;
    }

    /** Lays the bar over the bottom of the video, in the video's parent. */
    void attach(VideoView video) {
        this.video = video;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) video.getParent()).addView(this, lp);
    }

    public void setQuanpingListener(QuanpingListener listener) {
        quanpingListener = listener;
    }

    public void setChuangkouListener(ChuangkouListener listener) {
        chuangkouListener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        playButton.setText(video.isPlaying() ? "暂停" : "播放");
        if (!showing) {
            showing = true;
            setVisibility(VISIBLE);
            if (owner != null) owner.sendEmptyMessage(SHOWN);
        }
        mHandler.removeMessages(HIDE);
        mHandler.sendEmptyMessageDelayed(HIDE, TIMEOUT);
    }

    public void out() {
        mHandler.removeMessages(HIDE);
        if (showing) {
            showing = false;
            setVisibility(GONE);
            if (owner != null) owner.sendEmptyMessage(HIDDEN);
        }
    }
}
