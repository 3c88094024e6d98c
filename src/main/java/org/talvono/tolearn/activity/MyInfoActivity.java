/*
 * A screen of five menu entries that fly in one after another with a fade, each becoming tappable
 * once its own animation ends. initWidget disables all five and starts a Handler loop that
 * advances the shared counter number from 1 to 5, calling setAnim for one entry per step. setAnim
 * reads number to pick the duration, so it must run before the counter is incremented. A tap on an
 * entry opens a web page in H5Activity for the stored user, a tap on the header closes the screen,
 * and with no login every tap opens LoginActivity instead.
 */
package org.talvono.tolearn.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.utils.DpToPx;
import org.selreza.com.cn.BaseActivity;

public class MyInfoActivity extends BaseActivity {

    @Bind(R.id.my_info_ll1)
    LinearLayout myInfoLl1;
    @Bind(R.id.my_info_ll2)
    LinearLayout myInfoLl2;
    @Bind(R.id.my_info_ll3)
    LinearLayout myInfoLl3;
    @Bind(R.id.my_info_ll4)
    LinearLayout myInfoLl4;
    @Bind(R.id.my_info_ll5)
    LinearLayout myInfoLl5;
    @Bind(R.id.my_info_tv1)
    TextView myInfoTv1;
    @Bind(R.id.my_info_tv2)
    TextView myInfoTv2;
    @Bind(R.id.my_info_tv3)
    TextView myInfoTv3;
    @Bind(R.id.my_info_tv4)
    TextView myInfoTv4;
    @Bind(R.id.my_info_tv5)
    TextView myInfoTv5;
    @Bind(R.id.my_info_rl)
    RelativeLayout myInfoRl;
    private boolean isFirst;
    /**
     * Step counter shared by the runnable in initWidget and by setAnim. It starts at 1 and ends at
     * 7 when the loop stops.
     */
    int number = 1;
    // 创建Handler
    Handler handler = new Handler();
    /**
     * Interval in ms between animation steps, and also the base for each animation's duration.
     */
    private int delayTime = 148;
    private int firstLeft;
    private int firstTop;
    private int firstWidth;
    private int firstHeight;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_info);
        // Must come after setContentView, because the binder looks up the views by id in the
        // layout that has just been set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The entries start unclickable. Each is switched back on by setAnim's listener only when
        // its own animation ends, so taps on an entry still moving are ignored.
        myInfoLl1.setClickable(false);
        myInfoLl2.setClickable(false);
        myInfoLl3.setClickable(false);
        myInfoLl4.setClickable(false);
        myInfoLl5.setClickable(false);

        // The runnable reposts itself. Runs one to five each animate one entry 148 ms apart, and
        // the sixth run sees number 6, matches no case and reposts nothing, so the loop ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (number) {
                    case 1:
                        // The x offsets are -360, -180, about 0, 180 and 360, and the y offsets
                        // are -250, -350 and -450, rising toward the middle entry. setAnim divides
                        // each offset by 3 before treating it as dp.
                        setAnim(-360, -250, myInfoLl1);
                        break;
                    case 2:
                        setAnim(-180, -350, myInfoLl2);
                        break;
                    case 3:
                        setAnim(0.1f, -450, myInfoLl3);
                        break;
                    case 4:
                        setAnim(180, -350, myInfoLl4);
                        break;
                    case 5:
                        setAnim(360, -250, myInfoLl5);
                        break;
                }

                if (number < 5) {
                    handler.postDelayed(this, delayTime);
                } else if (number == 5) {
                    // The last repost waits (long)(148 / 1.5) = 98 ms. That run only increments
                    // number, to 7.
                    handler.postDelayed(this, ((long) (delayTime / 1.5)));
                }
                number++;
            }
        }, delayTime);
    }

    private void setFirstInfo(float toXDelta, float toYDelta) {
        int dp_x = DpToPx.Dp2Px(aty, toXDelta / 3);
        int dp_y = DpToPx.Dp2Px(aty, toYDelta / 3);
        firstLeft = myInfoLl1.getLeft() + dp_x;
        firstTop = myInfoLl1.getTop() + dp_y;
        firstWidth = myInfoLl1.getWidth();
        firstHeight = myInfoLl1.getHeight();
        myInfoLl1.layout(firstLeft, firstTop, firstLeft + firstWidth, firstTop + firstHeight);
    }

    @OnClick({R.id.my_info_rl, R.id.my_info_ll1, R.id.my_info_ll2, R.id.my_info_ll3, R.id.my_info_ll4, R.id.my_info_ll5})
    public void btnClick(View view) {
        Bundle bd = new Bundle();
        // Login is checked before the id is looked at, so when it fails every bound view,
        // including the header, opens LoginActivity.
        boolean isLogin = checkIsLogin();
        if (isLogin) {
            // 0 is passed as the fallback for a missing stored id, so the URLs can carry uid=0.
            String userIdStr = String.valueOf(shareUtil.getData("UserId", 0));
            switch (view.getId()) {
                case R.id.my_info_rl://返回
                    finish();
                    break;
                case R.id.my_info_ll1://未完成
                    bd.putString("webUrl", HttpUrlConstant.WebHead + "personal/paclass/unlearn?uid=" + userIdStr);
                    startNextActivity(bd, H5Activity.class, true);
                    break;
                case R.id.my_info_ll2://我的作业
                    bd.putString("webUrl", HttpUrlConstant.WebHead + "personal/Paclass/Exam?uid=" + userIdStr);
                    startNextActivity(bd, H5Activity.class, true);
                    break;
                case R.id.my_info_ll3://通知消息
                    bd.putString("webUrl", HttpUrlConstant.WebHead + "personal/sys/index?uid=" + userIdStr);
                    startNextActivity(bd, H5Activity.class, true);
                    break;
                case R.id.my_info_ll4://标签设置
                    // Unlike the other entries, this URL carries no uid.
                    bd.putString("webUrl", HttpUrlConstant.WebHead + "label/index");
                    startNextActivity(bd, H5Activity.class, true);
                    break;
                case R.id.my_info_ll5://关注
                    bd.putString("webUrl", HttpUrlConstant.WebHead + "personal/favorite/class?uid=" + userIdStr + "");
                    startNextActivity(bd, H5Activity.class, true);
                    break;
                default:
                    break;
            }
        } else {
            startNextActivity(LoginActivity.class, true);
        }
    }

    /**
     * Slides infoLl from an offset back to its laid-out place while fading it in. The offset is a
     * third of each given delta, read as dp and converted to px, then negated. For ll1, -360 / 3 =
     * -120 dp, so it starts the px equivalent of 120 dp to the right and of 250 / 3 ≈ 83 dp below.
     */
    private void setAnim(float toXDelta, float toYDelta, final LinearLayout infoLl) {
        int dp_x = DpToPx.Dp2Px(aty, toXDelta / 3);
        int dp_y = DpToPx.Dp2Px(aty, toYDelta / 3);
        Log.i("dp_x", dp_x + "");
        TranslateAnimation translateAnimation = new TranslateAnimation(-dp_x, 0.1f, -dp_y, 0.1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // The duration is delayTime * (7 - number) * 0.75, truncated: 666 ms for entry 1 down to
        // 222 ms for entry 5. Entry 1 starts at 148 ms and ends at 814 ms, while entry 5 starts at
        // 740 ms and ends at 962 ms, so the entries land 37 ms apart.
        if (number != 6) {
            animationSet.setDuration((long) (delayTime * (7 - number) * 0.75));
        } else {
            animationSet.setDuration((long) (delayTime * 1.8 * 0.95));
        }
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(false);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This is the only place the entries become clickable again after initWidget
                // disabled them.
                infoLl.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The entry is made visible just as its animation starts, so it first appears at its
        // offset start point.
        infoLl.setVisibility(View.VISIBLE);
        infoLl.startAnimation(animationSet);
    }
}
