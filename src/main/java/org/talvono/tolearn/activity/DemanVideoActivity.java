/*
 * Plays one course chapter in a Vitamio VideoView on the top third of the screen and shows the
 * course web page below it in a WebView. At startup the screen requests chapter details. The reply
 * supplies the video path, the buy, follow and favourite flags and the course name, and page
 * script can later ask for another chapter through the same request. Playback starts from a
 * buffering callback that seeks once to the saved position, and a one-second runnable reports
 * watched minutes for bought courses. Landscape makes the video fill the screen and turns on
 * swipes for volume and brightness, and mHandler carries the timed UI messages.
 */
package org.talvono.tolearn.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.ChuangkouListener;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.QuanpingListener;
import io.vov.vitamio.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.request.BuyCourseRequest;
import org.talvono.tolearn.request.CollectCourseRequest;
import org.talvono.tolearn.request.GetVideoDetailEntity;
import org.talvono.tolearn.request.PayAttentionRequest;
import org.talvono.tolearn.request.SubmitSpeedEntity;
import org.talvono.tolearn.response.BaseResponse;
import org.talvono.tolearn.response.GetVideoResponse;
import org.talvono.tolearn.share.ShareActivity;
import org.talvono.tolearn.utils.DeviceUtils;
import org.talvono.tolearn.utils.WebLinks;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

/**
 * The screen handles the player's completion and info events itself, and it receives the
 * controller's full-screen and windowed requests, which it turns into orientation changes.
 */
public class DemanVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, QuanpingListener, ChuangkouListener {





    @Bind(R.id.demand_video_surface_view)
    public VideoView videoView;
    @Bind(R.id.demand_video_loading_ll)
    LinearLayout loadingLL;
    @Bind(R.id.demand_video_rl)
    RelativeLayout videoRl;


    /**
     * 右上角顶部点击控件
     */
    @Bind(R.id.activity_deman_video_tv)
    TextView activity_deman_video_tv;

    /**
     * Anchor under which the follow, favourite and share menu drops down.
     */
    @Bind(R.id.activity_deman_video_item_tv)
    TextView activity_deman_video_item_tv;

    /**
     * 判断Audio
     */
    private AudioManager mAudioManager;
    /**
     * 最大声音
     */
    private int mMaxVolume;

    @Bind(R.id.demandvideo_operation_volume_brightness_fl)
    FrameLayout volumeBrightnessFl;
    @Bind(R.id.demand_video_operation_bg)
    ImageView operationBg;
    @Bind(R.id.demand_video_operation_percent)
    ImageView operationPercent;


    /**
     * 当前声音
     */
    private int mVolume = -1;
    /**
     * 当前亮度
     */
    private float mBrightness = -1f;
    /**
     * volumeBrightnessFl 显示时间
     */
    private final int volume_brightness_showtime = 2500;
    /**
     * Created at the end of initVideoView. The video's touch listener passes every event to it, so
     * it has to exist before the first touch.
     */
    private GestureDetector mGestureDetector;


    /**
     * 弹出布局View
     */
    private PopupWindow popupWindow;
    private View popView;
    private MediaController mediaController;

    /**
     * Code that mHandler reads as "close the title popup". 10002 shows that popup and 1001 hides
     * the volume and brightness panel.
     */
    private static final int TITLE_CODE = 10001;

    @Bind(R.id.deman_down_html)
    WebView demanWebview;

    @Bind(R.id.deman_tv_reload_html)
    TextView mReloadTv;

    @Bind(R.id.deman_tv_home_html)
    TextView mGoHomeTv;

    /**
     * Error layout with the reload and home buttons. It takes the page's place when loading fails
     * and is hidden again when a page starts.
     */
    @Bind(R.id.deman_ln_load_error_btn_html)
    LinearLayout mLoadErrorLn;

    private int offset = 0;
    private int currIndex = 0;

    private boolean isPrepared = false;
    /**
     * 课程名称
     */
    TextView courseNameTv;
    /**
     * 当前课程
     */
    public int courseId;

    /**
     * 是否添加了关注
     */
    private boolean isIsAttention;

    /**
     * 是否添加了收藏
     */
    private boolean isIsFavorite;
    /**
     * 是否购买这个课程
     */
    private boolean isBuy;
    /**
     * 已选择的 textview
     */
    @Bind(R.id.deman_course_choosed_tv)
    TextView choosedTv;

    /**
     * 没有选择的 textview
     */
    @Bind(R.id.deman_course_unchoosed_tv)
    TextView unChoosedTv;

    /**
     * Not changed in this class, so onPrepared seeks to the start. The jump to saved progress is
     * made later by the buffering callback, using videoSpeed1.
     */
    private long lastPosition = 0;

    /**
     * Saved progress in seconds. setVideoSpeed turns it into milliseconds in videoSpeed1. It is
     * public and not assigned in this class.
     */
    public long videoSpeed = 0;

    /**
     * 用来初始化videoView.seekTo()
     */
    public long videoSpeed1 = 0;

    public long videoLong = 0;

    public boolean isSuccess = false;
    /**
     * 该课程fragment是否已经build
     */
    public boolean courseBriefFragmentBuild = false;

    /**
     * 是否是试看
     */
    public boolean IsAudition = false;

    /**
     * 是否是上次已学习
     */
    public boolean LastStudyType = false;


    /**
     * Started at most once, guarded by hasCreated, when an audition course first buffers to 50%.
     * onDestroy cancels it.
     */
    private Timer timer = null;
    private boolean hasCreated = false;

    /**
     * 课程的图片URL
     */
    public String courseImgUrl="";

    /**
     * Follows the orientation set in onConfigurationChanged. Swipes change volume or brightness
     * only while this is true.
     */
    private boolean isFullScreen = false;

    /**
     * True between onPause and onResume. The buffering callback checks it so that playback is not
     * started while the screen is in the background.
     */
    private boolean isPause = false;

    /**
     * Set when a progress submission gets an unsuccessful reply, which stops further submissions.
     * courseDetailRequest clears it when a chapter is requested.
     */
    private boolean isFinished;

    /**
     * 当前url
     */
    private String WebViewUrl;

    private boolean hasPraOrExam;


    public DownloadManager downloadManager;

    private AlertDialog dialog;

    private int bmpW;



    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_deman_video);
        ButterKnife.bind(this);
        if (!LibsChecker.checkVitamioLibs(this))
            return;

    }


    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Each resume reloads the course page, which also returns the WebView to the course home
        // after the user has browsed inside it.
        demanWebview.loadUrl(WebViewUrl);
        // Only isPlaying is checked, so playback resumes even if the user had paused it before
        // leaving.
        if (!videoView.isPlaying()){
            videoView.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checked by the buffering callback, which must not start the video while the screen is
        // paused.
        isPause = true;
        if (videoView.isPlaying()){
            videoView.pause();
        }

    }
    @Override
    public void initData() {
        super.initData();
        // A failed check above has finished the screen to set the player up first: nothing plays.
        if (isFinishing())
            return;
        // courseId is first taken from the webUrl extra (default 226). courseDetailRequest below
        // then overwrites it with the CourseID extra (default 0), so later requests use the
        // CourseID value while the page URL uses webUrl.
        courseId = getIntent().getIntExtra("webUrl", 226);
        WebViewUrl = HttpUrlConstant.WebHead + "class/courseAPP/" + getIntent().getIntExtra("webUrl", 226);
        courseDetailRequest(getIntent().getIntExtra("CourseID", 0), 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initVideoView();
        initWebView();
        // The course-name view belongs to the title popup layout inflated here, not to the
        // activity layout. The chapter-detail reply writes the name into it, and getPopupView
        // looks it up again in this same view.
        popView = LayoutInflater.from(this).inflate(R.layout.title_play, null);
        courseNameTv = (TextView) popView.findViewById(R.id.deman_course_name_tv);


    }

    /**
     * 课程的详细请求,包含是否购买,是否关注等
     *
     * @param catalogID
     */
    private void courseDetailRequest(int courseId, int catalogID) {
        GetVideoDetailEntity videoDetailEntity = new GetVideoDetailEntity();
        // A logged-out user sends an empty user ID and an empty code.
        if (checkIsLogin()) {
            videoDetailEntity.setUserId(String.valueOf((int) shareUtil.getData("UserId", 0)));
            videoDetailEntity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
        } else {
            videoDetailEntity.setUserId("");
            videoDetailEntity.setCode("");
        }
        // A new chapter resets the progress state. With isFinished false and longestMinTime 0, the
        // runnable may submit again from the chapter's first whole minute on.
        this.courseId=courseId;
        this.catagoryId=catalogID;
        isFinished=false;
        longestMinTime=0;
        videoDetailEntity.setCourseID(courseId);
        videoDetailEntity.setCatalogID(catalogID);
        setHttpParams(videoDetailEntity);
        // The reply comes back to requestJsonOnSucceed with flag 1.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetVideoDetail, httpParams, 1);
        Bundle bundle=new Bundle();
    }



    /****
     * 设置SEEK位置
     */

    public void setVideoSpeed(String path) {

        // videoSpeed is in seconds and seekTo takes milliseconds, so 95 becomes 95000. The seek
        // itself happens in the buffering callback while isStart is false.
        videoSpeed1=videoSpeed*1000;
        // One progress check per screen, however often the page plays another chapter.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,1000);
        if (!path.equals("")) {
            videoView.setVideoPath(path);
        } else {
            // With no path there is nothing to seek in. isStart is set so the first-time seek is
            // skipped, and a toast says the courseware has no video.
            isStart=true;
            ToastorByShort("该课件没有视频");
        }

    }


    /**
     * 当前课程章节index
     */
    private int catagoryId;

    @Override
    public void requestJsonOnSucceed(String successJson, int msgFlag) {
        super.requestJsonOnSucceed(successJson, msgFlag);
        // The flag is the one given when each request was sent: 1 chapter details, 2 follow, 3
        // favourite, 4 buy, 5 progress submission.
        switch (msgFlag) {
            case 1:
                GetVideoResponse getVideoResponse = getTByJsonString(successJson, GetVideoResponse.class);
                // Only the first catalog entry is read. An unsuccessful reply or an empty list
                // leaves the previous video and flags in place.
                if (getVideoResponse.isMsg() && getVideoResponse.getInfo().getCatalogInfos().size() > 0) {
                    videoUrl = getVideoResponse.getInfo().getCatalogInfos().get(0).getVideoUrl();
                    setVideoSpeed(videoUrl);
                    isIsFavorite = getVideoResponse.getInfo().getCatalogInfos().get(0).isIsFavorite();
                    isIsAttention = getVideoResponse.getInfo().getCatalogInfos().get(0).isIsAttention();
                    courseNameTv.setText(getVideoResponse.getInfo().getCatalogInfos().get(0).getCourseName());
                    isBuy = getVideoResponse.getInfo().getCatalogInfos().get(0).isIsBuy();
                    // 设置当前课程是否购买
                    setIsBuyTv();
                }

                break;
            case 2:
                BaseResponse guanzhuResp = getTByJsonString(successJson, BaseResponse.class);
                // Follow and favourite count as successful only when the message is exactly "1".
                // Otherwise the flag stays false and no toast appears.
                if (guanzhuResp.getMessage().equals("1")) {
                    isIsAttention = true;
                    ToastorByShort("课程关注成功");
                }
                break;
            case 3:
                BaseResponse collectResp = getTByJsonString(successJson, BaseResponse.class);
                if (collectResp.getMessage().equals("1")) {
                    isIsFavorite = true;
                    ToastorByShort("课程收藏成功");
                }
                break;
            case 4:
                // 课程购买
                BaseResponse resp = getTByJsonString(successJson, BaseResponse.class);
                // A successful purchase swaps the buy label for the chosen label.
                if (resp.isMsg()) {
                    isBuy = true;
                    setIsBuyTv();
                } else {
                    ToastorByShort("课程购买失败");
                }
                break;
            case 5:
                BaseResponse baseResp = getTByJsonString(successJson, BaseResponse.class);
                if (baseResp.isMsg()) {
                    // On success the message holds the longest minute already recorded, for
                    // example "4", which the runnable must pass before it submits again. Any
                    // failure stops submissions for this chapter.
                    longestMinTime=Long.parseLong(baseResp.getMessage());
                    isFinished=false;
                } else {
                    isFinished=true;
                }
                break;
        }
    }

    /**
     * 设置当前课程购买情况
     */
    private void setIsBuyTv() {
        // Exactly one of the two labels is visible: the chosen label for a bought course, the buy
        // label otherwise.
        if (isBuy) {
            choosedTv.setVisibility(View.VISIBLE);
            unChoosedTv.setVisibility(View.GONE);
        } else {
            choosedTv.setVisibility(View.GONE);
            unChoosedTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void chuankou() {
        // This only requests the orientation. The video is resized in onConfigurationChanged once
        // the rotation arrives.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void quanPing() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    private void onVolumeSlide(float percent) {
        // mVolume of -1 marks the start of a swipe. The current stream volume is read once and the
        // panel is shown, and later moves in the same swipe are measured from that start value.
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0) {
                mVolume = 0;
            }

            // 显示
            operationBg.setImageResource(R.drawable.video_volumn_bg);
            volumeBrightnessFl.setVisibility(View.VISIBLE);

        }

        // percent is a fraction of the screen height. With mMaxVolume 15, a start volume of 5 and
        // a swipe up by 20% of the height, index is 3 + 5 = 8. The result is kept within
        // 0..mMaxVolume.
        int index = (int) (percent * mMaxVolume) + mVolume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 变更声音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // 变更进度条
        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
        // The bar is the full bar width scaled by index / mMaxVolume with integer division, for
        // example 200 * 8 / 15 = 106 px.
        lp.width = (findViewById(R.id.demand_video_operation_full).getLayoutParams().width * index) / mMaxVolume;
        operationPercent.setLayoutParams(lp);

        // Each move pushes the hide message back, so the panel disappears 2.5 s after the last
        // change.
        mHandler.removeMessages(1001);
        mHandler.sendEmptyMessageDelayed(1001, volume_brightness_showtime);
    }

    /**
     * 滑动改变亮度
     *
     * @param percent
     */
    private void onBrightnessSlide(float percent) {
        if (mBrightness < 0) {
            // A negative window brightness means the system default. It and 0 are treated as 0.5
            // so the swipe has a starting point, and 0.01 is the lowest value used so the window
            // is never set fully dark.
            mBrightness = getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            }
            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
            // 显示
            operationBg.setImageResource(R.drawable.video_brightness_bg);
            volumeBrightnessFl.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // For example, a start of 0.5 and a swipe up by 30% of the height gives 0.8. The value is
        // kept within 0.01..1.0.
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        getWindow().setAttributes(lpa);

        ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
        // The bar width is the full bar width times the brightness fraction.
        lp.width = (int) (findViewById(R.id.demand_video_operation_full).getLayoutParams().width * lpa.screenBrightness);
        operationPercent.setLayoutParams(lp);

        mHandler.removeMessages(1001);
        mHandler.sendEmptyMessageDelayed(1001, volume_brightness_showtime);
    }

    private void initVideoView() {

        // 初始化声音
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The maximum turns swipe fractions into volume steps in onVolumeSlide.
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mSurfaceViewWidth = dm.widthPixels;
        int mSurfaceViewHeight = dm.heightPixels;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        lp.width = mSurfaceViewWidth;
        // In portrait, the video and its container take the full width and a third of the display
        // height, for example 640 px of 1920. onConfigurationChanged repeats this for portrait.
        lp.height = (mSurfaceViewHeight * 1) / 3;
        videoView.setLayoutParams(lp);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        lp2.width = mSurfaceViewWidth;
        lp2.height = (mSurfaceViewHeight * 1) / 3;
        videoRl.setLayoutParams(lp2);

        // The controller receives mHandler, the handler that shows and hides the title popup on
        // messages 10002 and 10001.
        mediaController = new MediaController(this, true, mHandler);
        mediaController.setQuanpingListener(this);
        mediaController.setChuangkouListener(this);
        videoView.setMediaController(mediaController);

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onTouch returns true, so the view consumes every touch. Taps and swipes reach
                // this screen only through the gesture detector.
                mGestureDetector.onTouchEvent(event);
                // The next swipe starts from the volume or brightness this one has set.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mVolume = -1;
                    mBrightness = -1f;
                }
                return true;
            }
        });
        videoView.requestFocus();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setPlaybackSpeed(1.0f);
                isPrepared = true;
                // Playback itself is started from the buffering callback in onInfo, not here.
                videoView.seekTo(lastPosition);
            }
        });
        videoView.setOnInfoListener(this);

        // listener
        videoView.setOnCompletionListener(this);

        mGestureDetector = new GestureDetector(this, new MyGestureListener());

    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            Log.i("tag", "here");
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // A single tap toggles the media controller.
            if (!mediaController.isShowing()) {
                mediaController.show();
            } else {
                mediaController.out();
            }

            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Slides work only in full screen, and the swipe's start point picks the control. For
            // example, on a 1920 px wide display a swipe starting at x 1300 (past 1152) changes
            // volume, one at x 600 (below 768) changes brightness, and one in between changes
            // nothing.
            if (isFullScreen) {
                float mOldX = e1.getX(), mOldY = e1.getY();
                int y = (int) e2.getY();
                Display disp = getWindowManager().getDefaultDisplay();
                int windowWidth = disp.getWidth();
                int windowHeight = disp.getHeight();

                // The fraction runs from the swipe's first point to the current one, and the start
                // level is held in mVolume or mBrightness, so each call sets an absolute level for
                // the whole drag.
                if (mOldX > windowWidth * 3.0 / 5.0)// 右边滑动
                    onVolumeSlide((mOldY - y) / windowHeight);
                else if (mOldX < windowWidth * 2.0 / 5.0)// 左边滑动
                    onBrightnessSlide((mOldY - y) / windowHeight);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    private void endGesture() {
        // Run by mHandler message 1001, 2.5 s after the last slide. It clears the start values and
        // hides the panel.
        mVolume = -1;
        mBrightness = -1f;
        volumeBrightnessFl.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // While buffering, the loading layout shows only if nothing is playing.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (videoView.isPlaying()) {
                    loadingLL.setVisibility(View.GONE);
                } else {
                    loadingLL.setVisibility(View.VISIBLE);
                }
                // A listener is installed for this round of buffering and removes itself after
                // acting once at 50%.
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // Not in the background; and once started, later updates leave a pause
                        // by the user alone.
                        if (percent >= 50 && !isPause) {
                            // The jump to saved progress happens only while isStart is false.
                            // After it, isStart stays true, so later rebuffering does not seek
                            // again.
                            if (!isStart){
                                videoView.seekTo(videoSpeed1);
                            }
                            isStart=true;
                            // Audition courses start a one-second timer task at most once per
                            // screen.
                            if (IsAudition) {
                                if (!hasCreated) {
                                    if (timer == null) {
                                        timer = new Timer();
                                        timer.schedule(new mTask(), 0, 1000);
                                        hasCreated = true;
                                    }
                                }
                            }
                            videoView.start();
                            loadingLL.setVisibility(View.GONE);
                            mp.setOnBufferingUpdateListener(null);
                        }
                    }
                });
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // If buffering ends before the 50% branch has run, isStart is set here as well,
                // and the first-time seek is skipped.
                isStart=true;
                loadingLL.setVisibility(View.GONE);
                break;
        }

        return true;
    }

    protected void initWebView() {
        // The error layout shows until a page starts loading, which hides it.
        mLoadErrorLn.setVisibility(View.VISIBLE);
        WebSettings ws = demanWebview.getSettings();

        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setGeolocationEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(false);

        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUserAgentString(ws.getUserAgentString() + " HAIER-APP-AGENT/" + DeviceUtils.getAppVersion(aty));
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setDefaultTextEncodingName("utf-8");

        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        ws.setTextSize(WebSettings.TextSize.NORMAL);
        // Network images are held back while the page loads and released by the chrome client at
        // 100% progress. The flag records that they are still blocked.
        ws.setBlockNetworkImage(true);
        blockLoadingNetworkImage = true;
        ws.setAppCacheEnabled(true);

        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Before KitKat, image loading is also turned off here and turned back on in
        // onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }

        // Page script reaches the JavaScriptInterface methods under the name APPH5Interface.
        demanWebview.addJavascriptInterface(new JavaScriptInterface(aty), "APPH5Interface");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        demanWebview.setWebViewClient(new HWebViewClient());
        demanWebview.setWebChromeClient(new HWebViewChromeClient());
        // If WebViewUrl is still empty, a fixed fallback page loads. onResume loads WebViewUrl
        // again each time.
        demanWebview.loadUrl(TextUtils.isEmpty(WebViewUrl) ? "www.baidu.com" : WebViewUrl);
        // The long click is consumed, so the WebView's own selection menu does not open.
        demanWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @OnClick({R.id.deman_course_unchoosed_tv, R.id.deman_tv_reload_html, R.id.deman_tv_home_html})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.deman_course_unchoosed_tv:
                // 购买该课程
                if (checkIsLogin()) {
                    BuyCourseRequest buyCourseRequest = new BuyCourseRequest();
                    buyCourseRequest.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
                    buyCourseRequest.setCourseId(courseId);
                    setHttpParams(buyCourseRequest);
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.BuyCourse, httpParams, 4);
                }else{
                    startNextActivity(LoginActivity.class,true);
                    ToastorByShort("请先登录再选择该课程");
                }
                break;

            case R.id.deman_tv_reload_html:
                // Reload repeats the current page, and home returns to the course page.
                demanWebview.reload();
                break;

            case R.id.deman_tv_home_html:
                demanWebview.loadUrl(WebViewUrl);
                break;
        }
    }

    private class HWebViewClient extends android.webkit.WebViewClient {

        long millis;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the course site's own pages load here, with the bridge; other links open in
            // the browser.
            WebLinks.follow(view, url, url.startsWith(HttpUrlConstant.WebHead));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            millis = System.currentTimeMillis();
            // Any page start shows the WebView and hides the error layout. onReceivedError
            // reverses this so that the reload and home buttons appear.
            demanWebview.setVisibility(View.VISIBLE);
            mLoadErrorLn.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();

            long elapsed = System.currentTimeMillis() - millis;

            // Before KitKat, images are turned on once the first page has finished.
            if (!demanWebview.getSettings().getLoadsImagesAutomatically()) {
                demanWebview.getSettings().setLoadsImagesAutomatically(true);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            demanWebview.setVisibility(View.GONE);
            mLoadErrorLn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

    }

    public class JavaScriptInterface {

        Context mContxt;

        /**
         * Instantiate the interface and set the context
         */
        public JavaScriptInterface(Context c) {
            mContxt = c;
        }

        @JavascriptInterface
        public void CourseComment(int courseid) {
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", courseid);
            startNextActivity(bundle, EvaluationActivity.class);
        }

        @JavascriptInterface
        public void PlayVideoAndroid(int courseid, final int cataid) {
            courseDetailRequest(courseid, cataid);
        }

        @JavascriptInterface
        public void PlayVideo(Object courseObj) {

        }
    }

    private class HWebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100% the wait dialog closes, and blocked network images are released once.
            if (newProgress >= 100) {
                dismissProgressDialog();
                if (blockLoadingNetworkImage) {
                    demanWebview.getSettings().setBlockNetworkImage(false);
                    blockLoadingNetworkImage = false;
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Keeps the latest page title.
            strPageTitle = title;

        }
    }


    boolean blockLoadingNetworkImage;

    private String strPageTitle = "";

    /**
     * 判断Progress
     */
    protected ProgressDialog mProgressDialog;

    public void buildProgressDialog() {
        // One dialog is reused. Showing it again dismisses it first, and an exception from show,
        // such as when the window is gone, is dropped.
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(aty);
        mProgressDialog.setMessage(getString(R.string.app_wait));
        mProgressDialog.setCancelable(true);
        try {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            mProgressDialog.show();
        } catch (Exception e) {
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // In landscape the window becomes full screen, the page is hidden and the video takes the
        // whole display. isFullScreen also turns on swipe gestures.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            demanWebview.setVisibility(View.GONE);
            // 改变屏幕为横向模式设置以下参数，回复为竖向模式时，只需将参数改变即可
            // RelativeLayout.LayoutParams这个参数要与你布局文件中用的一致

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mSurfaceViewWidth = dm.widthPixels;
            int mSurfaceViewHeight = dm.heightPixels;

            // The container fills its parent, so it grows with the video.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            lp2.width = mSurfaceViewWidth;
            lp2.height = mSurfaceViewHeight;
            videoView.setLayoutParams(lp2);
            videoRl.setLayoutParams(lp);

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait repeats the sizes from initVideoView: full width and a third of the height,
            // with the page shown again.
            isFullScreen = false;
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            demanWebview.setVisibility(View.VISIBLE);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mSurfaceViewWidth = dm.widthPixels;
            int mSurfaceViewHeight = dm.heightPixels;

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            lp.width = mSurfaceViewWidth;
            lp.height = (mSurfaceViewHeight * 1) / 3;
            videoView.setLayoutParams(lp);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            lp2.width = mSurfaceViewWidth;
            lp2.height = (mSurfaceViewHeight * 1) / 3;
            videoRl.setLayoutParams(lp2);
        }
    }

    /**
     * *******************************************
     * ITEM 中集成的控件
     * *****************************************
     */
    private PopupWindow itemPopuWindow;

    private void showPopupWindow() {

        // Shown on mHandler message 10002 below the top-right title view. The same popView is
        // reused each time, and getPopupView attaches its listeners again. The height is a fixed
        // 130 px.
        getPopupView(popView);
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.FILL_PARENT, 130, true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        popupWindow.showAsDropDown(activity_deman_video_tv);
    }

    /**
     * 顶部PopupWindow 显示
     */
    private void getPopupView(View view) {
        LinearLayout leftll = (LinearLayout) view.findViewById(R.id.activity_deman_video_left_ll);
        final ToggleButton righttb = (ToggleButton) view.findViewById(R.id.activity_deman_video_right_img);

        courseNameTv = (TextView) view.findViewById(R.id.deman_course_name_tv);

        // This listener is replaced two statements later by one that closes the screen.
        leftll.setOnClickListener(this);
        righttb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the toggle opens the action menu and removes any pending message 1 from
                // the controller's handler. The menu's dismiss listener posts that message again.
                if (isChecked) {
                    showItemPopupWindow(righttb);
                    mediaController.mHandler.removeMessages(1);
                }
            }
        });

        leftll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void showItemPopupWindow(final ToggleButton righttb) {
        View view = LayoutInflater.from(this).inflate(R.layout.play_popup_item_layout, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.play_popup_item_layout_ll);
        LinearLayout guanzhuLl = (LinearLayout) view.findViewById(R.id.play_pop_ll_guanzhu);
        LinearLayout collectLl = (LinearLayout) view.findViewById(R.id.play_pop_ll_collect);
        LinearLayout shareLl = (LinearLayout) view.findViewById(R.id.play_pop_ll_share);
        final TextView attentionTv = (TextView) view.findViewById(R.id.attention_tv);
        final TextView favoriteTv = (TextView) view.findViewById(R.id.collect_tv);

        final ImageView attentionImg = (ImageView) view.findViewById(R.id.attention_img);
        final ImageView collectImg = (ImageView) view.findViewById(R.id.collect_img);
        // Icons and labels reflect the follow and favourite flags only for a logged-in user;
        // otherwise the layout's defaults stay.
        if (checkIsLogin()) {
            attentionImg.setSelected(isIsAttention);
            collectImg.setSelected(isIsFavorite);

            if (isIsAttention) {
                attentionTv.setText("已关注");
            } else {
                attentionTv.setText("关注");
            }
            if (isIsFavorite) {
                favoriteTv.setText("已收藏");
            } else {
                favoriteTv.setText("收藏");
            }

        }

        guanzhuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkIsLogin()) {
                    // The click sends the follow request (reply flag 2) and marks the icon and
                    // label at once. isIsAttention itself is set only by a successful reply.
                    if (!isIsAttention) {
                        // 关注
                        PayAttentionRequest request = new PayAttentionRequest();
                        request.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
                        request.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
                        request.setAttentionType(1);
                        request.setAttentionID(courseId);
                        setHttpParams(request);
                        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.InsertPaAttention, httpParams, 2);
                        attentionImg.setSelected(true);
                        attentionTv.setText("已关注");
                    } else {
                        ToastorByShort("该课程已添加关注,无需重复添加");
                    }
                } else {
                    ToastorByShort("请先登录再添加关注");
                }

            }
        });

        collectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkIsLogin()) {
                    // Favourite works the same way, with reply flag 3 setting isIsFavorite.
                    if (!isIsFavorite) {
                        // 收藏
                        CollectCourseRequest request = new CollectCourseRequest();
                        request.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
                        request.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
                        request.setFavoriteType(1);
                        request.setFavoriteID(courseId);
                        setHttpParams(request);
                        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.InsertPaFavorite, httpParams, 3);
                        collectImg.setSelected(true);
                        favoriteTv.setText("已收藏");
                    } else {
                        ToastorByShort("该课程已添加收藏,无需重复添加");
                    }
                } else {
                    ToastorByShort("请先登录再添加收藏");
                }

            }
        });
        shareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The share screen gets a link to the course page, a fixed message as title, and
                // the same link as content.
                String videoUrl = "http://m.course-site.example/Class/Course/" + courseId;
                bundle.putString("link", videoUrl);
                String strShareContext = "我在ddu学习了这门课程，一块来学习吧。";
                bundle.putString("title", strShareContext);
                bundle.putString("content", videoUrl);
                startNextActivity(bundle, ShareActivity.class);
            }
        });

        // The popup takes the width and height declared on the menu's root layout. A background
        // drawable is set so that a touch outside closes it.
        itemPopuWindow = new PopupWindow(view, ll.getLayoutParams().width, ll.getLayoutParams().height, true);
        itemPopuWindow.setFocusable(true);
        itemPopuWindow.setOutsideTouchable(true);
        itemPopuWindow.setBackgroundDrawable(new BitmapDrawable());
        itemPopuWindow.setAnimationStyle(android.R.style.Animation);
        itemPopuWindow.showAsDropDown(activity_deman_video_item_tv, 0, 0);
        itemPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing unchecks the toggle so that the next check opens the menu again. It also
                // posts message 1 to the controller's handler after 3 ms.
                righttb.setChecked(false);
                mediaController.mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(1), 3);
            }
        });
    }


    /**
     * Runs on the main thread and handles three messages: 10001 closes the title popup, 1001 ends
     * a volume or brightness gesture, 10002 shows the title popup.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TITLE_CODE:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                case 1001:
                    endGesture();
                    break;
                case 10002:
                    showPopupWindow();
                    break;
            }
        }

    };


    private String videoUrl;

    /**
     * Becomes true once the first 50% buffering has run, buffering has ended, or the chapter has
     * no video. Before that, the buffering callback seeks to videoSpeed1. It is not reset when
     * another chapter is requested.
     */
    public boolean isStart;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress check and the audition timer so that neither keeps running after the
        // screen is gone.
        handler.removeCallbacks(runnable);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Also the queue for the progress runnable. Message 3000 whose data holds netState 3001 shows
     * a no-network toast; other states are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3000) {
                int state = msg.getData().getInt("netState");
                switch (state) {
                    case 3001:
                        ToastorByShort("没有网络连接");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 每秒检查一次,整分钟时提交观看进度
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The check posts itself again first, so it keeps running once a second until
            // onDestroy removes it.
            handler.postDelayed(this, 1000);
            long currentMinute = videoView.getCurrentPosition() / 1000 / 60;
            if (!isFinished) {
                if (isBuy) {
                    // A submission goes out when the position sits on a whole minute that is past
                    // the longest recorded one. For example, at 180.4 s, 180 % 60 == 0 gives
                    // minute 3, which is sent if longestMinTime is 2. The reply (flag 5) stores
                    // the new longest minute.
                    if ((videoView.getCurrentPosition() / 1000) % 60 == 0) {
                        if (currentMinute > longestMinTime) {
                            SubmitSpeedEntity entity = new SubmitSpeedEntity();
                            entity.setUserID((int) shareUtil.getData(ShareName.UserId, 0));
                            entity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
                            entity.setCourseID(courseId);
                            entity.setViewLong((int) (videoView.getCurrentPosition() / 1000 / 60));
                            entity.setCatalogID(catagoryId);

                            setHttpParams(entity);
                            webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.SubmitVideoSpeed, httpParams, 5);

                            // The submitted minute is shown as a toast.
                            ToastorByShort(""+currentMinute);
                        }
                    }
                }
            }
        }
    };

    /**
     * The longest watched minute the server reported for this chapter. courseDetailRequest sets it
     * back to 0.
     */
    private long longestMinTime=0;
    class mTask extends TimerTask {
        @Override
        public void run() {
        }
    }
}
