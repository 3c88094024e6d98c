/*
 * Plays one video stream with Vitamio in a view as wide as the display and a third as tall, and
 * lets swipes on the video change the music volume or the window brightness. setRootView inflates
 * the layout, binds the views and runs the Vitamio library check. initData then sets up the view,
 * the controller and the listeners before it gives the player the path. Each touch goes to a
 * GestureDetector whose listener maps vertical drags to volume or brightness while isFullScreen is
 * true, and maps a single tap to showing or hiding the controller. mVolume and mBrightness carry
 * the level from a swipe's start across scroll events and are reset when the finger lifts.
 */
package org.talvono.tolearn.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.ChuangkouListener;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.QuanpingListener;
import io.vov.vitamio.widget.VideoView;

import java.util.Timer;

import org.talvono.tolearn.R;
import org.selreza.com.cn.BaseActivity;

/**
 * Of the listener roles this class takes on, the shown code registers it only as the controller's
 * two listeners, in initVideoView.
 */
public class DemanTestActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, QuanpingListener, ChuangkouListener {
    @Bind(R.id.deman_video_view)
    VideoView videoView;
    private PopupWindow popupWindow;
    private PopupWindow itemPopuWindow;
    private View popView;
    protected ProgressDialog mProgressDialog;
    private AlertDialog dialog;
    //播放控制显示器
    private MediaController mediaController;

    /**
     * The controller calls this and quanPing because initVideoView registers this activity with
     * it; both bodies are empty.
     */
    @Override
    public void chuankou() {
    }

    @Override
    public void quanPing() {
    }

    private String videoUrl;
    public boolean isStart, LastStudyType;

    public DownloadManager downloadManager;

    private String WebViewUrl;
    public long videoSpeed = 0, videoSpeed1 = 0, videoLong = 0;
    public int courseId;
    public boolean isSuccess = false,
            courseBriefFragmentBuild = false, IsAudition = false;
    private Timer timer;
    private boolean hasCreated = false, isIsAttention, isIsFavorite, isBuy,
            hasPraOrExam;
    private int offset, bmpW, currIndex = 0, catagoryId;
    /**
     * The top index of STREAM_MUSIC, read once in initVideoView; onVolumeSlide both scales the
     * drag by it and divides by it.
     */
    private int mMaxVolume;
    /**
     * -1 means no volume swipe is under way; otherwise it holds the stream volume at the start of
     * the current swipe.
     */
    private int mVolume = -1;
    /**
     * A negative value means no brightness swipe is under way; otherwise it holds the window
     * brightness, from 0.01 to 1, at the start of the swipe.
     */
    private float mBrightness = -1f;
    private AudioManager mAudioManager;
    private GestureDetector mGestureDetector;
    private final int volume_brightness_showtime = 2500;
    @Bind(R.id.demandvideo_test_operation_volume_brightness_fl)
    FrameLayout volumeBrightnessFl;
    @Bind(R.id.demand_test_video_operation_bg)
    ImageView operationBg;
    @Bind(R.id.demand_test_video_operation_percent)
    ImageView operationPercent;
    public String courseImgUrl = "";
    boolean blockLoadingNetworkImage = false;
    private String strPageTitle = "";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_deman_test);
        // ButterKnife.bind looks the views up in the inflated layout, so it has to follow
        // setContentView.
        ButterKnife.bind(this);
        if (!LibsChecker.checkVitamioLibs  (this))
            return;
        }

    @Override
    public void initData() {
        super.initData();
        // A failed check above has finished the screen to set the player up first: nothing plays.
        if (isFinishing())
            return;
        // Setup runs before setVideoPath so that the prepared listener and the controller are
        // attached before the stream starts to load.
        initVideoView();
        String url="http://media.example/sample.f210.av.m3u8";
        videoView.setVideoPath(url);
    }

    private void initVideoView() {

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Display size in pixels; for example, 1080x1920 gives a video view of 1080 by 1920 * 1 /
        // 3 = 640, since the multiply comes before the integer divide.
        int mSurfaceViewWidth = dm.widthPixels;
        int mSurfaceViewHeight = dm.heightPixels;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.width = mSurfaceViewWidth;
        lp.height = mSurfaceViewHeight * 1 / 3;
        videoView.setLayoutParams(lp);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        lp2.width = mSurfaceViewWidth;
        lp2.height = mSurfaceViewHeight * 1 / 3;
        // The controller is built before its listeners are set and before setMediaController hands
        // it to the view.
        mediaController = new io.vov.vitamio.widget.MediaController(this, true, null);
        mediaController.setQuanpingListener(this);
        mediaController.setChuangkouListener(this);
        videoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // mGestureDetector is assigned at the end of initVideoView, on the same thread, so
                // it exists before any touch arrives.
                mGestureDetector.onTouchEvent(event);
                // A swipe ends when the finger lifts: the next one starts from the level set now,
                // and the level overlay goes.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mVolume = -1;
                    mBrightness = -1f;
                    volumeBrightnessFl.setVisibility(View.INVISIBLE);
                }
                // Returning true consumes every touch, so the detector and the finger-lift check
                // see the whole gesture from down to up.
                return true;
            }
        });
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Once the player is ready, it plays at normal speed, is marked prepared and seeks
                // to lastPosition, which starts at 0.
                mediaPlayer.setPlaybackSpeed(1.0f);
                isPrepared = true;
                videoView.seekTo(lastPosition);
            }
        });

        mGestureDetector = new GestureDetector(this, new MyGestureListener());
    }


    //滑动判断
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * 滑动
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            // e1 is the swipe's down event, so mOldX and mOldY mark its start. The vertical travel
            // (start minus current y) divided by the display height is passed on, and upward drags
            // are positive. For example, on a display 1920 high, a drag from y 1500 up to 1020
            // gives 480 / 1920 = 0.25.
            if (isFullScreen) {
                float mOldX = e1.getX(), mOldY = e1.getY();
                int y = (int) e2.getY();
                Display disp = getWindowManager().getDefaultDisplay();
                int windowWidth = disp.getWidth();
                int windowHeight = disp.getHeight();

                // Starts between two fifths and three fifths of the width change nothing. For
                // example, at 1080 wide, a start past x 648 sets volume and a start below x 432
                // sets brightness.
                if (mOldX > windowWidth * 3.0 / 5)// 右侧滑动
                    onVolumeSlide((mOldY - y) / windowHeight);
                else if (mOldX < windowWidth * 2.0 / 5)// 左侧滑动
                    onBrightnessSlide((mOldY - y) / windowHeight);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Returning false reports the double tap as not handled, and no action is taken.
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Log.i("tag", "here");
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Called only once the tap is known not to start a double tap. It shows a hidden
            // controller, and otherwise calls out() on it.
            if (!mediaController.isShowing()) {
                mediaController.show();
            } else {
                mediaController.out();
            }
            return super.onSingleTapConfirmed(e);
        }

    }


    /**
     * mVolume of -1 means no baseline yet. The first call of a swipe stores the current volume, and
     * later calls add percent to that baseline, so percent is the total drag, not a step.
     */
    private void onVolumeSlide(float percent) {
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // A negative reading is raised to 0, so the baseline stays in range.
            if (mVolume < 0){
                mVolume = 0;
            }

            //显示
            operationBg.setImageResource(R.drawable.video_volumn_bg);
            // The volume icon and the overlay are set only on the first call of a swipe; the
            // finger-lift branch in onTouch hides the overlay.
            volumeBrightnessFl.setVisibility(View.VISIBLE);
        }

        // The level is the baseline plus the drag scaled to the top index and truncated, then
        // clamped to 0..mMaxVolume. With a max of 15 and a baseline of 6, percent 0.25 gives 3 + 6
        // = 9, while 0.8 gives 12 + 6 = 18, which is clamped to 15.
        int index = (int) (mMaxVolume * percent) + mVolume;
        if (index > mMaxVolume){
            index = mMaxVolume;
        }else if (index < 0){
            index = 0;
        }

        //变更声音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        //变更进度条
        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
        // Width is the full bar's width times index over the max, with the multiply first so the
        // integer division keeps precision. For example, a 200 px bar at 9 of 15 gives 1800 / 15 =
        // 120 px. This holds only while the full bar's layout width is a fixed pixel size.
        lp.width = findViewById(R.id.demand_video_operation_full).getLayoutParams().width * index / mMaxVolume;
        operationPercent.setLayoutParams(lp);
    }

    /**
     * 滑动改变亮度
     */
    private void onBrightnessSlide(float percent) {
        // A negative mBrightness marks the first call of a swipe, and the window's own brightness
        // becomes the baseline.
        if (mBrightness < 0) {
            mBrightness = getWindow().getAttributes().screenBrightness;
            // The window reports a negative value when it follows the system setting, and zero is
            // handled the same way: both start from 0.5. The next check only raises positive
            // values below 0.01.
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }

            //显示
            operationBg.setImageResource(R.drawable.video_brightness_bg);
            volumeBrightnessFl.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // The new level is the baseline plus the drag, clamped to 0.01..1.0. From a baseline of
        // 0.5, a 0.25 upward drag gives 0.75, and a 0.7 drag gives 1.2, clamped to 1.0.
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        // Brightness changes only when the edited attributes are set back on the window.
        getWindow().setAttributes(lpa);

        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
        // Width is the full bar's width times the level; for example, 200 px at 0.75 gives 150 px.
        lp.width = (int) (findViewById(R.id.demand_video_operation_full).getLayoutParams().width * lpa.screenBrightness);
        operationPercent.setLayoutParams(lp);
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    /**
     * Scroll gestures change volume or brightness only while this flag is true.
     */
    private boolean isFullScreen = false;
    private boolean isPause = false;
    /**
     * Position in milliseconds that the prepared listener seeks to.
     */
    private long lastPosition = 0;
    /**
     * Set to true in the prepared listener.
     */
    private boolean isPrepared = false;

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Returns false, so info events are never reported as handled.
        return false;
    }
}
