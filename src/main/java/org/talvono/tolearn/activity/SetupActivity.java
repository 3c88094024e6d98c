/*
 * Shows a settings screen. initData writes the size of a cache directory on external storage into
 * a text view, and sets the toggle from the saved NoWifiPlay flag. Each later change of the toggle
 * is saved back. Clicks on the rows open other screens or, after a confirmation dialog, delete the
 * cache directory or sign out. Sign-out sends a request through the bound WebView and then opens
 * the login screen.
 */
package org.talvono.tolearn.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zcw.togglebutton.ToggleButton;

import java.io.File;

import org.talvono.tolearn.R;
import org.talvono.tolearn.base.BaseActivity;
import org.talvono.tolearn.base.BaseBackActivity;
import org.selreza.com.cn.utils.FileUtil;
import org.selreza.com.cn.utils.ShareName;

public class SetupActivity extends BaseBackActivity implements BaseActivity.NoticeDialogOkClickEvent {

    @Bind(R.id.cache_size_tv)
    TextView cacheTv;

    @Bind(R.id.logout_webview)
    WebView logoutWebview;

    @Bind(R.id.act_setup_isplay_inmobile_tb)
    ToggleButton toggleButton;

    private File file;


    //路径
    private String filePath;
    //文件大小
    private String fileLength;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setFileSize();
        setToggleBtn();
    }

    private void setToggleBtn() {
        // The toggle starts from the saved flag, which is false when nothing was saved. The
        // listener is attached afterwards, so this initial setting shows no toast and saves
        // nothing.
        if ((Boolean) shareUtil.getData(ShareName.NoWifiPlay, false)) {
            toggleButton.toggleOn();
        } else {
            toggleButton.toggleOff();
        }
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    Toast.makeText(SetupActivity.this, "已开启移动网络下播放", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SetupActivity.this, "已关闭移动网络下播放", Toast.LENGTH_SHORT).show();
                }
                shareUtil.saveData(ShareName.NoWifiPlay, on);
            }
        });
    }

    @Override
    protected void setOnClickEvent() {

    }


    private void setFileSize() {
        filePath = Environment.getExternalStoragePublicDirectory(
                "KJLibrary/cache").getAbsolutePath();
        file = new File(filePath);
        // When the path is not a directory, fileLength is not set and the text shows its earlier
        // value, which is null the first time.
        if (file.isDirectory()) {
            fileLength = FileUtil.getDirSizeStr(file);
        }
        cacheTv.setText(fileLength);
    }

    @OnClick({R.id.act_setup_about_ddu_ll,
            R.id.act_setup_change_pwd_ll,
            R.id.act_setup_cleancache_ll,
            R.id.act_setup_logout_ll,
            R.id.act_setup_feedback_ll})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_setup_about_ddu_ll:
                startNextActivity(AboutCompanyActivity.class);
                break;
            case R.id.act_setup_change_pwd_ll:
                startNextActivity(ChangePwdActivity.class);
                break;
            case R.id.act_setup_cleancache_ll:
                showNoticeDialog("确定清除全部缓存?", "确定", true, "取消", new BaseActivity.NoticeDialogOkClickEvent() {
                    @Override
                    public void okClick() {
                        // Deletes the directory held in file. The Handler is created on the
                        // click's thread, and 800 ms later it resets the label to a fixed size and
                        // shows the toast.
                        FileUtil.delete(file);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cacheTv.setText("0.0Kb");
                                Toast.makeText(SetupActivity.this, "缓存清理成功", Toast.LENGTH_SHORT).show();
                            }
                        }, 800);
                    }
                }, R.color.black, R.color.light_blue);
                break;
            case R.id.act_setup_feedback_ll:
                startNextActivity(FeedBackActivity.class);
                break;
            case R.id.act_setup_logout_ll:
                showNoticeDialog("确定退出当前账号?", "确定", true, "取消", new BaseActivity.NoticeDialogOkClickEvent() {
                    @Override
                    public void okClick() {
                        outLogin();
                    }
                }, R.color.black, R.color.light_blue);
                break;
        }
    }


    /**
     * loadUrl only starts the request, so the login screen opens without waiting for it to finish.
     */
    private void outLogin() {
        //发送Get请求
        logoutWebview.loadUrl("http://m.app.example/personal/sys/loginoutapp");
        startNextActivity(LoginActivity.class, true);
    }


    /**
     * Required by the implemented interface; the dialogs here pass their own handlers, so this one
     * does nothing.
     */
    @Override
    public void okClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
