/*
 * Shows a course's PDF documents with tap-to-show overlay bars and a three-tab pager below the
 * viewer. initData posts the course-info request, and its reply (flag 1) fills pdfInfoModel and
 * the pager. A START_PLAY broadcast then picks the item, which opens from its cached file or after
 * a download on a background thread. Once a file is ready, a one-second Timer counts down the
 * item's remaining study time and periodically hands the current page and remainder to the list
 * fragment. The download thread and the timer reach the views only by posting codes to mHandler.
 */
package org.talvono.tolearn.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.fragment.PdfDetailFragment;
import org.talvono.tolearn.fragment.PdfEvaluationFragment;
import org.talvono.tolearn.fragment.PdfListFragment;
import org.talvono.tolearn.model.PdfInfoModel;
import org.talvono.tolearn.model.PdfItemInfoModel;
import org.talvono.tolearn.request.BuyCourseRequest;
import org.talvono.tolearn.request.CollectCourseRequest;
import org.talvono.tolearn.request.PdfInfoRequest;
import org.talvono.tolearn.response.BaseResponse;
import org.talvono.tolearn.response.PdfInfoResponse;
import org.talvono.tolearn.share.ShareActivity;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.BaseV4Fragment;
import org.selreza.com.cn.utils.ShareName;

/**
 * Plays a course PDF with overlay controls and a three-tab pager (catalog, details, evaluation)
 * below it. The file is cached per item under the app's files dir and downloaded on first open;
 * a one-second timer then counts study time and reports the reading position.
 */
public class PdfPlayActivity extends BaseActivity implements OnPageChangeListener,OnLoadCompleteListener{
	
	/**
	 * Left at its default of 0; onRequestPermissionsResult compares against this same field, so
	 * the request and the result match.
	 */
	private int READ_EXTERNAL_STORAGE_REQUEST_CODE;
	
	/**
	 * Extra key under which the broadcast carries the Serializable PdfItemInfoModel to open.
	 */
	public static final String PDF_NAME = "PdfItemInfoModel";
	/**
	 * Intent action that playReceiver is registered for in initData.
	 */
	public static final String START_PLAY = "PdfPlayActivity";
	public static final int START_ACTIVITY_REQUEST = 10011;
    public static final int START_ACTIVITY_RESPONSE = 10012;
    /**
     * These share mHandler's what-codes with FADE_OUT and DOWNLOAD_FINISH further down, so all
     * five values must stay distinct.
     */
    public static final int SUBMIT = 10003;
    public static final int UPDATE = 10004;
    public static final int DOWNLOAD_FAIL = 10005;
	/**
	 * Filled by ButterKnife.bind in setRootView; every use below depends on that call having run.
	 */
	@Bind(R.id.activity_pdf_play_pdfView) PDFView pdfView;
	@Bind(R.id.activity_pdf_play_info_ll) LinearLayout infoLl;
	@Bind(R.id.activity_deman_video_item_tv) TextView activity_deman_video_item_tv;
	@Bind(R.id.activity_pdf_play_tab1_tv) TextView activity_pdf_play_tab1_tv;
	@Bind(R.id.activity_pdf_play_tab2_tv) TextView activity_pdf_play_tab2_tv;
	@Bind(R.id.activity_pdf_play_tab3_tv) TextView activity_pdf_play_tab3_tv;
	@Bind(R.id.activity_pdf_play_cursor_img) ImageView activity_pdf_play_cursor_img;
	@Bind(R.id.activity_pdf_play_viewpager) ViewPager viewPager;
	@Bind(R.id.activity_pdf_play_course_unchoosed_tv) TextView unChooseTv;
	@Bind(R.id.activity_pdf_play_course_choosed_tv) TextView hasChooseTv;
	@Bind(R.id.pdf_play_loading_ll) LinearLayout loadingLl;
	/**
	 * Full display height in pixels. showPopupWindow uses it to lift the top bar from the bottom
	 * of a full-height pdfView to the top of the screen.
	 */
	private int height = 0;
	/**
	 * Page count read in showPopupWindow; while it is 0 (no document loaded) the progress views
	 * are left untouched.
	 */
	private int pdfAllNum = 0;
	/**
	 * Set from the server flag in setIsFavorite and set to true after a favorite request reports
	 * success; the collect button reads it to block repeat requests.
	 */
	private boolean isIsFavorite = false;
	private int currIndex = 0;//当前页卡编号 
	private int bmpW;//横线图片宽度 
	/**
	 * Left margin that centres the cursor under the first of three equal-width tabs; computed in
	 * initImageView.
	 */
	private int offset=0;//图片移动的偏移量
	private List<PdfItemInfoModel> pdfList;
	private PdfDetailFragment pdfDetailFragment;
	private PdfListFragment pdfListFragment;
	private PdfEvaluationFragment pdfEvaluationFragment;
	/**
	 * Starts as an empty model so flag reads before the info reply have an object; setInfo
	 * replaces it with the server's model.
	 */
	private PdfInfoModel pdfInfoModel = new PdfInfoModel();
	/**
	 * Replaced in initData by the "CourseID" extra; it keys the info, buy and favorite requests
	 * and the cache file name.
	 */
	private int courseId = 266;
	/**
	 * Seconds until the next periodic submit. From 60, mTask reaches 0 after 60 ticks and submits
	 * on tick 61. Resetting to 59 then gives one submit every 60 ticks.
	 */
	private int time = 60;
	/**
	 * Remaining study seconds of the current item. It is taken from the broadcast item, counted
	 * down by mTask, shown by getShowTime and written back in sendSubmit.
	 */
	private int lastTime = 0;
	/**
	 * Created on the first DOWNLOAD_FINISH and kept for later items, so only one task ever ticks;
	 * cancelled in onDestroy.
	 */
	private Timer timer = null;
	/**
	 * Lets the zero-remaining submit in mTask fire once per opened item; DOWNLOAD_FINISH sets it
	 * back to 0.
	 */
	private int submitCount = 0;
	private String titleStr;
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_pdf_play_layout);
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		// The overlay windows are built before the request so titleTv, the seek bars and the time
		// views exist when replies and handler messages arrive. The receiver is registered before
		// getPdfInfo because the list fragment built from the reply is what sends START_PLAY.
		courseId = getIntent().getIntExtra("CourseID", 266);
		Log.i("tag", "courseId:" + courseId);
		getScreenHeight();
		getBotttomPopupwindow();
		getTopPopupWindow();
		getBottomFullPopupWindow();
		getItemPopuWindow();
		registerReceiver(playReceiver, new IntentFilter(START_PLAY));
		getPdfInfo();
		titleStr = getIntent().getStringExtra("titleName");
	}



	@Override
	public void initWidget() {
		super.initWidget();
		initImageView();
		// A limit of 3 with only three pages keeps every tab fragment alive while the pager
		// scrolls.
		viewPager.setOffscreenPageLimit(3);
		pdfView.enableSwipe(true);
		pdfView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap shows the bars only when all three overlay windows are hidden; otherwise
				// FADE_OUT hides them at once instead of waiting for the timeout.
				if (!bottomPopupWindow.isShowing() && !topPopupWindow.isShowing() && !bottomFullPopupWindow.isShowing()) {
					showPopupWindow();
				} else {
					mHandler.sendEmptyMessage(FADE_OUT);
				}
			}
		});
	}

	/**
	 * Posts the course-info request with flag 1, so requestJsonOnSucceed routes the reply to
	 * setInfo. The user id and code come from shared preferences, with 0 and an empty string when
	 * nothing is stored.
	 */
	private void getPdfInfo() {
		PdfInfoRequest pdfInfoRequest = new PdfInfoRequest();
		pdfInfoRequest.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
		pdfInfoRequest.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
		pdfInfoRequest.setCourseId(courseId);
		setHttpParams(pdfInfoRequest);
		webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetCourseInfo, httpParams, 1);
	}

	/**
	 * msgFlag names the request being answered: 1 is course info from getPdfInfo, 2 is the
	 * favorite request from the collect button, and 3 is the purchase from toChooseCourse.
	 */
	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		Log.i("tag", json);
		switch (msgFlag) {
			case 1:
				setInfo(json);
				break;
			case 2:
				BaseResponse collectResp = getTByJsonString(json, BaseResponse.class);
				// Only a message of "1" counts as success. The icon and label were already
				// switched by the click handler before the reply came back.
				if (collectResp.getMessage().equals("1")) {
					isIsFavorite = true;
					pdfInfoModel.setIsFavorite(1);
					ToastorByShort("课程收藏成功");
				}
				break;
			case 3:
				setInfoShow(json);
				break;
		}
	}

	/**
	 * A successful reply sets the IsXk flag to 1, which also lets sendSubmit start reporting
	 * progress. The two labels are refreshed whether the purchase succeeded or not.
	 */
	private void setInfoShow(String json) {
		BaseResponse resp = (BaseResponse) getTByJsonString(json,BaseResponse.class);
		if(resp.isMsg()) {
			pdfInfoModel.setIsXk(1);
			ToastorByShort("课程购买成功");
		} else {
			ToastorByShort("课程购买失败");
		}
		setBuyTvShow();
	}

	/**
	 * Exactly one of the two labels is visible: an IsXk value of 1 shows hasChooseTv, and any
	 * other value shows unChooseTv.
	 */
	private void setBuyTvShow() {
		if(pdfInfoModel.getIsXk() == 1) {
			unChooseTv.setVisibility(View.GONE);
			hasChooseTv.setVisibility(View.VISIBLE);
		} else {
			unChooseTv.setVisibility(View.VISIBLE);
			hasChooseTv.setVisibility(View.GONE);
		}
	}

	/**
	 * When isMsg is false nothing changes, so the pager keeps no adapter and no item can be
	 * opened.
	 */
	private void setInfo(String json) {
		PdfInfoResponse pdfInfoResponse = (PdfInfoResponse) getTByJsonString(json, PdfInfoResponse.class);
		if (pdfInfoResponse.isMsg()) {
			pdfInfoModel = pdfInfoResponse.getInfo();
			// Expects at least one catalog entry; the list fragment then broadcasts the one to play.
			pdfItemInfoModel = pdfInfoModel.getCatalogInfos().get(0);
			setBuyTvShow();
			// A separate list handed to PdfListFragment, holding the same catalog entries as the
			// model.
			pdfList = new ArrayList<>();
			pdfList.addAll(pdfInfoModel.getCatalogInfos());
			setIsFavorite();
			// Runs last because the fragments it creates take pdfList and pdfInfoModel as they are
			// now.
			setView();
		}
	}

	/** The catalogue list names the item to show: the last studied one first, then each one chosen. */
	private BroadcastReceiver playReceiver = new BroadcastReceiver() {
		// The item's stored remainder becomes lastTime before startPlay, so the countdown resumes
		// from it.
		@Override
		public void onReceive(Context context, Intent intent) {
			pdfItemInfoModel = (PdfItemInfoModel) intent.getSerializableExtra(PDF_NAME);
			lastTime = pdfItemInfoModel.getRestStudyTime();
			startPlay();
		}
	};

	private void startPlay() {
		// One file per catalogue item (see getPdfFile), so an item downloaded once opens later
		// without the network.
		if(checkFileExist()) {
			mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
		} else {
			// Downloads on a new thread; that thread posts DOWNLOAD_FINISH or DOWNLOAD_FAIL when
			// it ends.
			display(pdfItemInfoModel.getPdfUrl());
		}
	}

	private boolean checkFileExist() {
		File file = getPdfFile();
		return file.exists();
	}

	private File getPdfDir() {
		// A subfolder of the app's private files directory; parseWebUrl creates it before the
		// first write.
		return new File(getFilesDir(), ".1Dtest");
	}

	private File getPdfFile() {
		// Course 12 with catalog pdf id 5 maps to pdf_12_5.pdf, so checkFileExist, the download
		// and displayFromFile all agree on one path.
		return new File(getPdfDir(), "pdf_" + courseId + "_" + pdfItemInfoModel.getCatalogPdfId() + ".pdf");
	}

	private void setIsFavorite() {
		// Only 0 means not favorite; any other value counts as favorite.
		if(pdfInfoModel.getIsFavorite() == 0) {
			isIsFavorite = false;
		} else {
			isIsFavorite = true;
		}
	}

	private void getFragment() {
		// Each fragment is created once. Later calls keep the existing instances with the list,
		// model and course id they were first given.
		if (pdfListFragment == null) {
			pdfListFragment = PdfListFragment.getInstance(pdfList,courseId);
		}
		if (pdfDetailFragment == null) {
			pdfDetailFragment = PdfDetailFragment.getInstence(pdfInfoModel);
		}
		if (pdfEvaluationFragment == null) {
			pdfEvaluationFragment = PdfEvaluationFragment.getInstence(courseId);
		}
	}

	private void setView() {
		// The activity itself receives these clicks, and onClick routes them by view id.
		activity_pdf_play_tab1_tv.setOnClickListener(this);
		activity_pdf_play_tab2_tv.setOnClickListener(this);
		activity_pdf_play_tab3_tv.setOnClickListener(this);
		unChooseTv.setOnClickListener(this);
		getFragment();
		// The adapter hands out the three fragment fields, so getFragment has to run first.
		viewPager.setAdapter(new MyFragPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/** 
	 * 初始化头标 
	 */ 
	private void initImageView() { 
	        // Centres the cursor under the first tab. For example, a 1080 px wide screen and a 120
	        // px image give (360 - 120) / 2 = 120 px from the left edge.
	        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pdf_play_img);//获取图片宽度 
	        bmpW = bmp.getWidth(); 
	        DisplayMetrics dm = new DisplayMetrics();  
	        getWindowManager().getDefaultDisplay().getMetrics(dm); 
	        int screenW = dm.widthPixels;// 获取分辨率宽度 
	        offset = (screenW/3 - bmpW)/2;
	        Matrix matrix = new Matrix(); 
	        matrix.postTranslate(offset, 0); 
	        activity_pdf_play_cursor_img.setImageMatrix(matrix);// 设置动画初始位置 
	} 
	 
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.activity_pdf_play_tab1_tv :
				// Tab positions 0, 1 and 2 match the adapter's list, detail and evaluation
				// fragments.
				setViewPagerItem(0);
				break;
			case R.id.activity_pdf_play_tab2_tv :
				setViewPagerItem(1);
				break;
			case R.id.activity_pdf_play_tab3_tv :
				setViewPagerItem(2);
				break;
			case R.id.activity_pdf_play_course_unchoosed_tv :
				toChooseCourse();
				break;
		}
	}

	private void toChooseCourse() {
		if (checkIsLogin()) {
			BuyCourseRequest req = new BuyCourseRequest();
			req.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
			req.setCourseId(courseId);
			setHttpParams(req);
			// Flag 3 sends the reply to setInfoShow.
			webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.BuyCourse, httpParams, 3);
		} else {
			ToastorByShort("请先登录再选择该课程");
		}
	}


	private void setViewPagerItem(int page) {
		// setCurrentItem triggers onPageSelected, so tab taps and swipes move the cursor the same
		// way.
		viewPager.setCurrentItem(page);
	}
	
	/** 
	 * 头标滑动监听 
	 */ 
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener { 
	 
	    /**
	     * Read once, when setView creates the listener, so initImageView must already have set
	     * offset and bmpW. With offset 120 and bmpW 120, one is 360, the width of one tab on a
	     * 1080 px screen.
	     */
	    int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量 
	    int two = one * 2;// 页卡1 -> 页卡3 偏移量 
	 
	    @Override 
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
	 
	    } 
	 
	    @Override 
	    public void onPageScrollStateChanged(int state) { 
	 
	    } 
	 
	    @Override 
	    public void onPageSelected(int page) { 
	        // Starts from the old tab's position, which is why currIndex is updated only
	        // afterwards. Going from tab 0 to tab 2 with one = 360 animates from 0 to 720 px past
	        // the matrix start.
	        Animation animation = new TranslateAnimation(currIndex*one, one*page, 0, 0); 
	 
	        currIndex = page; 
	 
	        animation.setFillAfter(true);// True:图片停在动画结束位置 
	        animation.setDuration(300); 
	        activity_pdf_play_cursor_img.startAnimation(animation); 
	    } 
	 
	}
	
	   class MyFragPagerAdapter extends FragmentPagerAdapter {
		    /**
		     * Always exactly three pages, in the same order as the tab labels.
		     */
		    public MyFragPagerAdapter(FragmentManager fm) {
		        super(fm);
		    }
		    @Override
		    public Fragment getItem(int position) {
		    	BaseV4Fragment fragment = null;
		    	switch (position) {
				case 0:
					fragment = pdfListFragment;
					break;
				case 1:
					fragment = pdfDetailFragment;
					break;
				case 2:
					fragment = pdfEvaluationFragment;
					break;
				default:
					break;
				}
		        return fragment;
		    }

		    @Override
			public int getCount() {
				return 3;
			}
	    }
		
		/**
		 * FADE_OUT hides the overlays; DOWNLOAD_FINISH opens the cached file and starts the timer.
		 */
		public static final int FADE_OUT = 10001;
		public static final int DOWNLOAD_FINISH = 10002;

		private TextView titleTv;
		private TextView halfTimeTv;
		private TextView timeTv;
		private ImageView halfTimeImg;
		private ImageView timeImg;
		private PopupWindow topPopupWindow;
		private PopupWindow bottomPopupWindow;
		private PopupWindow bottomFullPopupWindow;
		private TextView numTv;
		private TextView percentageTv;
		private TextView halfNumTv;
		private SeekBar fullSeekBar;
		private SeekBar halfSeekBar;
		
		/**
		 * Milliseconds before the overlays hide themselves; sendHandler restarts this wait.
		 */
		public static final int TIMEOUT = 3000;

		private int itemWight = 0;
		private View itemView;
		private PopupWindow itemPopuWindow;
		/**
		 * The item being shown. Each broadcast replaces it, and mHandler, mTask, sendSubmit and
		 * getPdfFile all read it.
		 */
		private PdfItemInfoModel pdfItemInfoModel;
		
		
		
		
		/**
		 * Built with the no-argument constructor while the activity is constructed, so it runs
		 * messages on that thread's looper. The download thread and the timer post here so the
		 * views are changed on that thread.
		 */
		private Handler mHandler=new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case FADE_OUT:
					dissmissPopupWindow();
					break;
				case DOWNLOAD_FINISH:
					// Without read permission a request is started instead, and the file is shown
					// from onRequestPermissionsResult once it is answered.
					if(checkMyPermission()) {
						File file = getPdfFile();
						displayFromFile(file);
					}
					// Resetting here lets a newly opened item trigger its own zero-remaining
					// submit in mTask.
					submitCount = 0;
					titleTv.setText(pdfItemInfoModel.getCatalogPdfName());
					// The list fragment gets SET_ITEM_CLICK after a download ends, whether it
					// finished (here) or failed (DOWNLOAD_FAIL).
					pdfListFragment.mHandler.sendEmptyMessage(PdfListFragment.SET_ITEM_CLICK);
					// A later item reuses the running timer, so time continues its minute cycle
					// across items.
					if (timer == null) {
						timer = new Timer();
						timer.schedule(new mTask(), 0, 1000);
					}
					break;
				case SUBMIT:
					// This local variable hides the field, so the item sent is the one sendSubmit
					// attached to the message.
					PdfItemInfoModel pdfItemInfoModel = (PdfItemInfoModel) msg.obj;
					// Dropped when the list fragment has not been created yet.
					if(pdfListFragment != null) {
						Message message = new Message();
						message.what = PdfListFragment.SUBMIT_TIME;
						message.obj = pdfItemInfoModel;
						pdfListFragment.mHandler.sendMessage(message);
					}
					break;
				case DOWNLOAD_FAIL:
					loadingLl.setVisibility(View.GONE);
					ToastorByShort("文档下载失败");
					pdfListFragment.mHandler.sendEmptyMessage(PdfListFragment.SET_ITEM_CLICK);
					break;
				case UPDATE:
					// When no study time is left, each bar shows its image instead of the time
					// text.
					if(lastTime != 0) {
						setTimeImgShowOrGone(View.VISIBLE,View.GONE);
						halfTimeTv.setText(getShowTime());
						timeTv.setText(getShowTime());
					} else {
						setTimeImgShowOrGone(View.GONE,View.VISIBLE);
					}
					break;
				default :
					break;
				}
			}
		};

	/**
	 * Returns true only when read permission is already granted. Otherwise it starts the request
	 * and returns false, and the caller skips the display for now.
	 */
	private boolean checkMyPermission() {
		boolean ret = false;
		//检查app详细权限
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			//没有权限，发起权限申请
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
					READ_EXTERNAL_STORAGE_REQUEST_CODE);
		} else {
			ret = true;
		}
		return ret;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
			// The file is in the app's own files dir, which needs no permission: it shows either way.
			File file = getPdfFile();
			displayFromFile(file);
		}
	}

	private void displayFromFile(File file) {
		// Always opens at page 0, with this activity receiving the page-change and load-complete
		// callbacks.
		pdfView.fromFile(file)
				.defaultPage(0)
				.onPageChange(this)
				.onLoad(this)
				.load();
	}

	private String getShowTime() {
		// For example, 3725 s gives minute 62, hour 1 and second 5, shown as "01:02:05"; 125 s has
		// no hours and shows "02:05".
		int minute = lastTime/60;
		int hour = minute/60;
		int second = lastTime%60;
		String showTime = "";
		if(hour > 0) {
			showTime = getStr(hour)+":"+getStr(minute%60)+":"+getStr(second);
		} else {
			showTime = getStr(minute)+":"+getStr(second);
		}
		return showTime;
	}

	private String getStr(int i) {
		// Pads 1 to 9 with a leading zero, keeps 10 and above as they are, and turns 0 or any
		// negative value into "00".
		String str = "";
		if (i > 0) {
			if (i < 10) {
				str = "0"+i;
			} else {
				str = ""+i;
			}
		} else {
			str = "00";
		}
		return str;
	}

	private void setTimeImgShowOrGone(int textVisible,int imgVisible) {
		// Switches the time text and image in both bottom bars together, so half and full mode
		// always agree.
		halfTimeTv.setVisibility(textVisible);
		timeTv.setVisibility(textVisible);
		halfTimeImg.setVisibility(imgVisible);
		timeImg.setVisibility(imgVisible);
	}

	@Override
	public void loadComplete(int nbPages) {
		loadingLl.setVisibility(View.GONE);
		showPopupWindow();
	}

	private void sendSubmit() {
		// The page is stored 1-based, so the first page is recorded as 1. This runs on the Timer
		// thread and passes the item to mHandler instead of calling the fragment directly.
		pdfItemInfoModel.setPdfRecordPage(pdfView.getCurrentPage()+1);
		pdfItemInfoModel.setRestStudyTime(lastTime);
		if(pdfInfoModel.getIsXk() == 1) {
			Message message = new Message();
			message.what = SUBMIT;
			message.obj = pdfItemInfoModel;
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Scheduled with no delay and a 1000 ms period, so its first run is immediate; it runs on the
	 * Timer's own thread.
	 */
	class mTask extends TimerTask {
		@Override
		public void run() {
			if (time <= 0) {
				time = 60-1;
				sendSubmit();
			} else {
				time--;
			}
			// With lastTime 2, the first tick leaves 1, the second leaves 0, and the third submits
			// once because submitCount is still 0.
			if(lastTime > 0) {
				lastTime--;
			} else if (lastTime == 0 && submitCount == 0) {
				submitCount = 1;
				sendSubmit();
			}
			// Posted every tick so both time labels update once a second.
			mHandler.sendEmptyMessage(UPDATE);
		}

	}

	private void getScreenHeight() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The whole display height in pixels, status bar included.
		height = metric.heightPixels;
	}

	/**
	 * Not focusable, so key events such as Back still reach onKeyDown while the bar is showing.
	 */
	private void getTopPopupWindow() {
		final View topView = LayoutInflater.from(this).inflate(R.layout.title_play, null);
		getTopChildView(topView);
		topPopupWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.px_to_dip_80), true);
		topPopupWindow.setFocusable(false);
		topPopupWindow.setOutsideTouchable(false);
		topPopupWindow.setBackgroundDrawable(null);
		topPopupWindow.setAnimationStyle(android.R.style.Animation);
	}
	private void getTopChildView(View topView) {
		LinearLayout backLl = (LinearLayout) topView.findViewById(R.id.activity_deman_video_left_ll);
		// titleTv exists only after this inflation; DOWNLOAD_FINISH writes the item name into it.
		titleTv = (TextView) topView.findViewById(R.id.deman_course_name_tv);
		final ToggleButton righttb = (ToggleButton) topView.findViewById(R.id.activity_deman_video_right_img);
		backLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBack();
			}
		});
		righttb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked) {
					// Cancels the pending auto-hide so the bars stay while the menu is open; the
					// menu's dismiss listener restarts it.
					mHandler.removeMessages(FADE_OUT);
					// 显示PopupWindow在activity_deman_video_item_tv控件属性
					showItemPopupWindow(righttb);
				} else {
					Log.i("tag", "关闭");
				}
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves full-height mode through setBack. The method returns false for every
		// key code.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			setBack();
		}
		return false;
	}
	 
	/**
	 * The bottom bar for the half-height layout, with page count, seek bar, time and a button that
	 * switches the layout.
	 */
	private void getBotttomPopupwindow() {
		final View popupWindowView = LayoutInflater.from(this).inflate(R.layout.pdf_play_bottom_popupwindow, null);
		getChildView(popupWindowView);
		// 创建一个PopuWidow对象
		bottomPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		bottomPopupWindow.setFocusable(false);
		bottomPopupWindow.setOutsideTouchable(false);
		bottomPopupWindow.setBackgroundDrawable(null);
		bottomPopupWindow.setAnimationStyle(android.R.style.Animation);
	}
	
	private void getChildView(View view) {
		LinearLayout rightLl = (LinearLayout) view.findViewById(R.id.pdf_play_bottom_poipupwindow_right_ll);
		halfNumTv = (TextView) view.findViewById(R.id.pdf_play_bottom_poipupwindow_num_tv);
		halfSeekBar = (SeekBar) view.findViewById(R.id.pdf_play_bottom_poipupwindow_seekbar);
		halfTimeTv = (TextView) view.findViewById(R.id.pdf_paly_bottom_popupwindow_time_tv);
		halfTimeImg = (ImageView) view.findViewById(R.id.pdf_paly_bottom_popupwindow_time_img);
		rightLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPdfViewHeight();
			}
		});
	}
	
	/**
	 * The bottom bar for full-height mode, with a percentage and larger page and time views.
	 */
	private void getBottomFullPopupWindow() {
		final View bottomFullView = LayoutInflater.from(this).inflate(R.layout.pdf_play_bottom_full_popupwindow, null);
		getFullChildView(bottomFullView);
		// 创建一个PopuWidow对象
		bottomFullPopupWindow = new PopupWindow(bottomFullView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		bottomFullPopupWindow.setFocusable(false);
		bottomFullPopupWindow.setOutsideTouchable(false);
		bottomFullPopupWindow.setBackgroundDrawable(null);
		bottomFullPopupWindow.setAnimationStyle(android.R.style.Animation);
	}
	private void getFullChildView(View bottomFullView) {
		RelativeLayout full_img = (RelativeLayout) bottomFullView.findViewById(R.id.pdf_bottom_full_screen);
		fullSeekBar = (SeekBar) bottomFullView.findViewById(R.id.pdf_play_bottom_poipupwindow_big_seekbar);
		percentageTv = (TextView) bottomFullView.findViewById(R.id.pdf_play_bottom_poipupwindow_big_percentage_tv);
		numTv = (TextView) bottomFullView.findViewById(R.id.pdf_play_bottom_poipupwindow_big_num_tv);
		timeTv = (TextView) bottomFullView.findViewById(R.id.pdf_play_bottom_poipupwindow_big_time_tv);
		timeImg = (ImageView) bottomFullView.findViewById(R.id.pdf_paly_bottom_popupwindow_time_big_img);
		full_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPdfViewHeight();
			}
		});
	}
	
	/**
	 * Cuts the declared row height to a third and adds 15 px, so 300 px becomes a 115 px window. A
	 * background plus outside touch lets taps outside close it, which fires the dismiss listener.
	 */
	private void getItemPopuWindow() {
		itemView = LayoutInflater.from(this).inflate(R.layout.play_popup_item_layout, null);
		LinearLayout play_popup_item_layout_ll = (LinearLayout) itemView.findViewById(R.id.play_popup_item_layout_ll);
		ViewGroup.LayoutParams params = play_popup_item_layout_ll.getLayoutParams();
		int oldHeight = params.height;
		itemWight = params.width;
		Log.i("tag", "ViewHeight:" + oldHeight);
		params.height = oldHeight / 3;
		play_popup_item_layout_ll.setLayoutParams(params);
		itemPopuWindow = new PopupWindow(itemView, play_popup_item_layout_ll.getLayoutParams().width, play_popup_item_layout_ll.getLayoutParams().height + 15, true);//第一个参数：子布局的对象，第二个参数：PopuWindow的宽度，第三个参数：PopuWindow的高度
		itemPopuWindow.setFocusable(true);
		itemPopuWindow.setOutsideTouchable(true);
		itemPopuWindow.setBackgroundDrawable(new BitmapDrawable());// 在外部可以用Back键退出
		itemPopuWindow.setAnimationStyle(android.R.style.Animation);// 给弹窗添加动画
	}
	
	private void getItemChildView(View view) {
		// Runs on every opening of the menu, so it re-reads the favorite flag and sets new
		// listeners each time; the follow and share rows are hidden.
		LinearLayout guanzhuLl = (LinearLayout) view.findViewById(R.id.play_pop_ll_guanzhu);
		guanzhuLl.setVisibility(View.GONE);
		View firstView = view.findViewById(R.id.first_view);
		firstView.setVisibility(View.GONE);
		LinearLayout collectLl = (LinearLayout) view.findViewById(R.id.play_pop_ll_collect);
		LinearLayout shareLl = (LinearLayout) view.findViewById(R.id.play_pop_ll_share);
		shareLl.setVisibility(View.GONE);
		TextView attentionTv = (TextView) view.findViewById(R.id.attention_tv);
		final TextView favoriteTv = (TextView) view.findViewById(R.id.collect_tv);
		ImageView attentionImg = (ImageView) view.findViewById(R.id.attention_img);
		final ImageView collectImg = (ImageView) view.findViewById(R.id.collect_img);
		setIsFavorite();
		// Without a login the icon and label keep what the layout or an earlier call set.
		if (checkIsLogin()) {
			collectImg.setSelected(isIsFavorite);
			if(isIsFavorite) {
				favoriteTv.setText("已收藏");
			} else {
				favoriteTv.setText("收藏");
			}
		}
		collectLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkIsLogin()) {
					if(!isIsFavorite) {
						CollectCourseRequest request = new CollectCourseRequest();
						request.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
						request.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
						request.setFavoriteType(1);
						request.setFavoriteID(courseId);
						setHttpParams(request);
						// Flag 2 sends the reply to the favorite branch of requestJsonOnSucceed;
						// the icon switches before any reply.
						webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.InsertPaFavorite, httpParams, 2);
						collectImg.setSelected(true);
						favoriteTv.setText("已收藏");
					} else {
						Toast.makeText(PdfPlayActivity.this,"该课程已添加收藏,无需重复添加", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PdfPlayActivity.this,"请先登录再添加收藏", Toast.LENGTH_SHORT).show();
				}
			}
		});
		shareLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemPopuWindow.dismiss();
				Bundle b = new Bundle();
				String videoUrl = "http://203.0.113.10:89/Class/Course/" + courseId;
				b.putString("link", videoUrl); // Link
				String strShareContext = "我在示例学堂学习了这门课程，一块来学习吧。";
				b.putString("title", strShareContext);
				b.putString("content", videoUrl);
				startNextActivity(b, ShareActivity.class);
			}
		});
	}
	
	/**
	 * nowPage is 0-based and allNum must not be 0, which both callers check. Index 4 of 12 pages
	 * gives progress 5 and integer percent 5*100/12 = 41, shown as "41%".
	 */
	private void setViewInfo(int nowPage,int allNum) {
		Log.i("page", "nowPage" + nowPage + "allNum" + allNum);
		fullSeekBar.setMax(allNum);
		fullSeekBar.setProgress(nowPage+1);
		numTv.setText(String.format("%s / %s", nowPage + 1, allNum));
		NumberFormat nbf = NumberFormat.getInstance();
		nbf.setMinimumFractionDigits(0);
		String num = nbf.format(((nowPage + 1) * 100) / allNum);
		percentageTv.setText(num + "%");
		fullSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		halfSeekBar.setMax(allNum);
		halfSeekBar.setProgress(nowPage+1);
		halfNumTv.setText(String.format("%s / %s", nowPage + 1, allNum));
		halfSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
	}
	
	/**
	 * Shared by both seek bars: a touch stops the auto-hide, releasing restarts it, and only user
	 * moves make the viewer jump.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			sendHandler();
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			mHandler.removeMessages(FADE_OUT);
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (fromUser) {
				pdfView.jumpTo(progress);				
			}
		}
	};
	
	private void setPdfViewHeight() {
		// Hides the bars first, so the next showPopupWindow picks the bottom bar that fits the new
		// mode.
		mHandler.sendEmptyMessage(FADE_OUT);
		// MATCH_PARENT in the layout params marks full-height mode. Leaving it restores the fixed
		// px_to_dip_460 height and the info area below.
		if(getHeght() == ViewGroup.LayoutParams.MATCH_PARENT) {
			ViewGroup.LayoutParams params = pdfView.getLayoutParams();
			params.height = (int) getResources().getDimension(R.dimen.px_to_dip_460);
			pdfView.setLayoutParams(params);
			infoLl.setVisibility(View.VISIBLE);
		} else {
			infoLl.setVisibility(View.GONE);
			ViewGroup.LayoutParams params = pdfView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			pdfView.setLayoutParams(params);
		}
	}
	
	private void setBack() {
		// In full-height mode Back only restores the normal height; otherwise it hides the bars
		// and closes the activity.
		if (getHeght() == ViewGroup.LayoutParams.MATCH_PARENT) {
			setPdfViewHeight();
		} else {
			if (topPopupWindow.isShowing()||bottomPopupWindow.isShowing()) {
				mHandler.sendEmptyMessage(FADE_OUT);
			}
			finish();
		}
	}

	@Override
	public void onPageChanged(int page, int pageCount) {
		if (pageCount != 0) {
			// The page from this callback is reduced by one to give the 0-based index that
			// setViewInfo expects.
			setViewInfo(page - 1, pageCount);
		}
	}
	
	private void dissmissPopupWindow() {
		// Also clears any pending auto-hide, so a later show starts a fresh wait.
		mHandler.removeMessages(FADE_OUT);
		// At most one bottom bar is dismissed per call, the full one first; the top bar is handled
		// separately.
		if(bottomFullPopupWindow.isShowing()) {
			bottomFullPopupWindow.dismiss();
		} else if(bottomPopupWindow.isShowing()) {
			bottomPopupWindow.dismiss();
		}
		if (topPopupWindow.isShowing()) {
			topPopupWindow.dismiss();
		}
	}
	
	
	private void showPopupWindow() {
		pdfAllNum = pdfView.getPageCount();
		int nowPage = pdfView.getCurrentPage();
		if (pdfAllNum != 0) {
			setViewInfo(nowPage, pdfAllNum);
		}
		int bottomHeight = (int) getResources().getDimension(R.dimen.px_to_dip_29);
		int bottomFullHeight = (int) getResources().getDimension(R.dimen.px_to_dip_90);
		// In full-height mode the top bar is lifted from pdfView's bottom edge to the top of the
		// screen. With height 1920 and a 60 px status bar its y offset is -1860. In normal mode it
		// is lifted by pdfView's fixed height.
		if(getHeght() == ViewGroup.LayoutParams.MATCH_PARENT) {
			// A pair is shown only when neither of its windows is already up, so repeated calls do
			// not stack windows.
			if (!topPopupWindow.isShowing()&&!bottomFullPopupWindow.isShowing()) {
				topPopupWindow.showAsDropDown(pdfView, 0, -(height - getStatusBarHeight(this)));
				bottomFullPopupWindow.showAsDropDown(pdfView, 0, -bottomFullHeight - getStatusBarHeight(this));
			}
		} else {
			if (!topPopupWindow.isShowing()&&!bottomPopupWindow.isShowing()) {
				topPopupWindow.showAsDropDown(pdfView, 0, -getHeght());
				bottomPopupWindow.showAsDropDown(pdfView, 0, -bottomHeight - getStatusBarHeight(this));
			}
		}
		sendHandler();// 3秒自动隐藏控件
	}
	
	private void sendHandler() {
		// Removing first leaves at most one pending FADE_OUT, so each call restarts the full 3000
		// ms wait.
		mHandler.removeMessages(FADE_OUT);
		mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), TIMEOUT);
	}
	
	private int getHeght() {
		// Returns the requested layout height, not the measured one: MATCH_PARENT (-1) in full
		// mode, otherwise the pixel value set in setPdfViewHeight.
		ViewGroup.LayoutParams params = pdfView.getLayoutParams();
		return params.height;
	}
	
	/**
	 * 获取状态栏高度
	 */
	public int getStatusBarHeight(Context context) {
		// Reads the platform's status_bar_height resource id by reflection; if any step throws,
		// the result stays 0.
		Class<?> dimenClass = null;
		Object dimen = null;
		Field field = null;
		int resId = 0, statusBarHeight = 0;
		try {
			dimenClass = Class.forName("com.android.internal.R$dimen");
			dimen = dimenClass.newInstance();
			field = dimenClass.getField("status_bar_height");
			resId = Integer.parseInt(field.get(dimen).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(resId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
	
	private void display(final String url) {
		// Runs the network download off the thread that handles mHandler's messages; results come
		// back only as handler messages.
		new Thread(new Runnable() {
			@Override
			public void run() {
				parseWebUrl(url);

			}
		}).start();
	}
	
	
	/**
	 * 解析网络上的pdf，并显示 只能用于PDF，如果解析其他需要修改
	 */
	public void parseWebUrl(String uriStr) {
		// 将pdf下载下来保存至手机某位置目录，然后进行页面解析
		URL url;
		// Only the read timeout is set, at 5 s. Data is copied in 1 KB chunks straight into the
		// cache file.
		try {
			url = new URL(uriStr);
			// 打开连接
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 设置请求方式为"GET"
			conn.setRequestMethod("GET");
			// 超时响应时间为5秒
			conn.setReadTimeout(5 * 1000);
			// 通过输入流获取pdf数据
			InputStream is = conn.getInputStream();

			int len = -1;
			byte[] bType = new byte[1024];
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			File fileDir = getPdfDir();
			if (!fileDir.exists()) {
				// One mkdir is enough, because the parent is the app's files directory.
				fileDir.mkdir();
			}
			// Opened for appending. startPlay downloads only when the file does not exist, so
			// writing begins on an empty file.
			FileOutputStream fos = new FileOutputStream(getPdfFile(), true);
			// 循环读取
			while ((len = is.read(bType)) != -1) {
				fos.write(bType, 0, len);
			}
			is.close();
			fos.close();
			// Only posted after a complete read. On any exception the part written is dropped, so
			// the next open downloads it again, and the user is told.
			mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
		} catch (Exception e) {
			e.printStackTrace();
			getPdfFile().delete();
			mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
		}
	}

	/** 显示PopupWindow在activity_deman_video_item_tv控件属性 */
	private void showItemPopupWindow(final ToggleButton righttb) {
		// Rebuilds the menu's state before each toggle. The dismiss listener unchecks the top-bar
		// toggle and restarts the auto-hide.
		getItemChildView(itemView);
		if (itemPopuWindow.isShowing()) {
			itemPopuWindow.dismiss();
			Log.i("tag", "itemPopuWindow.dismiss();");
		} else {
			itemPopuWindow.showAsDropDown(activity_deman_video_item_tv, 0, 0);
		}
		itemPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				righttb.setChecked(false);
				sendHandler();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Drops every pending message code so no handler work runs on a destroyed activity. It
		// also stops the timer and unregisters the receiver registered in initData.
		mHandler.removeMessages(FADE_OUT);
		mHandler.removeMessages(DOWNLOAD_FINISH);
		mHandler.removeMessages(UPDATE);
		mHandler.removeMessages(SUBMIT);
		mHandler.removeMessages(DOWNLOAD_FAIL);
		if(timer!=null) {
			timer.cancel();
		}
		unregisterReceiver(playReceiver);
		super.onDestroy();
	}
}
