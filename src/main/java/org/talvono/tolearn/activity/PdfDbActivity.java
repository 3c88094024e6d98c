/*
 * Shows a PDF chosen by id from the intent. It downloads the file once into app-private storage
 * and reads it from there afterwards. initData derives the cache path and initWidget starts
 * display, whose worker thread either finds the file or calls parseWebUrl to fetch it. Both paths
 * post to mHandler, which on the main thread checks the storage permission and hands the file to
 * PDFView. The library's page and load callbacks then keep the page labels, seek bar and loading
 * layout in step, and onDestroy reports the study of this pdfId to the server.
 */
package org.talvono.tolearn.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.request.PdfRequest;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

public class PdfDbActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener {

    @Bind(R.id.pdf_db_back)
    ImageView backImg;

    @Bind(R.id.pdf_db_title)
    TextView titleTv;

    @Bind(R.id.curr_page_num)
    TextView currPageNum;

    @Bind(R.id.all_page_num)
    TextView allPageNum;

    @Bind(R.id.pdf_db_seekbar)
    SeekBar seekbar;

    @Bind(R.id.pdf_loading_ll)
    LinearLayout loadLl;

    @Bind(R.id.pdf_db_pdv_view)
    PDFView pdfView;

    private String title;

    private String pdfUrl;

    private int pdfId;

    /**
     * Page passed to defaultPage when loading; display(true) resets it to 1.
     */
    private int pageNumber;

    private String fileDir;

    private String pdfName;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_pdf_db);
        // setContentView has to come first so the views exist when ButterKnife looks them up;
        // initData and initWidget then rely on these fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        title = getIntent().getStringExtra("title");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        pdfId = getIntent().getIntExtra("pdfId", 0);
        // Example: for pdfId 42 the cache file is <files dir>/.1Dtest/pdf_42.pdf, and a missing
        // extra gives pdf_0.pdf. checkFileExist, parseWebUrl, mHandler and
        // onRequestPermissionsResult all rebuild that same name from fileDir and pdfId.
        fileDir = new File(getFilesDir(), ".1Dtest").getPath() + "/pdf_";

        titleTv.setText(title);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        pdfView.setDragPinchManager();

        // Starts the load. The loading layout stays visible until loadComplete or a failed
        // download hides it.
        display(true);

    }

    /**
     * Called on every page change, so the range, the position and the listener are all reset each
     * time. The bar is 0-based while the pages here start at 1: with 12 pages the max is 11, and
     * page 6 sits at progress 5.
     */
    private void setSeekbar(int page, int pageCount) {
        seekbar.setMax(pageCount - 1);
        seekbar.setProgress(page - 1);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress above also triggers this callback, with fromUser false. The check
                // keeps that programmatic update from jumping the view again. A user drag to
                // progress 5 jumps to page 6.
                if (fromUser) {
                    pdfView.jumpTo(progress + 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.pdf_db_back)
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.pdf_db_back:
                finish();
                break;
        }
    }

    private void display(boolean jumpToFirstPage) {
        // With false, pageNumber keeps whatever value it already holds.
        if (jumpToFirstPage) pageNumber = 1;

        // The file check and the download run off the main thread, because Android rejects network
        // access on it. Results come back only as messages to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (checkFileExist()) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    parseWebUrl(pdfUrl);
                }
            }
        }).start();
    }

    private boolean checkFileExist() {
        File filePath = new File(fileDir + pdfId + ".pdf");
        return filePath.exists();
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request with code 10001 and returns false. If the user allows it, the file is then displayed
     * from onRequestPermissionsResult.
     */
    private boolean checkMyPermission() {
        boolean granted = false;
        int checkResult = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 10001);
        } else {
            granted = true;
        }

        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10001) {
            // An interrupted request delivers empty arrays, hence the length check. A denial
            // leaves nothing displayed and the loading layout still shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File file = new File(fileDir + pdfId + ".pdf");

                displayFromFile(file);
            }
        }
    }

    private void displayFromFile(File file) {
        // Registers this activity for page changes and load completion before load(), so
        // onPageChanged and loadComplete can drive the seek bar, the labels and the loading
        // layout.
        pdfView.fromFile(file)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .onLoad(this)
                .load();
    }

    /**
     * Unlike displayFromFile, the Uri and asset variants also turn on annotation rendering.
     */
    private void displayFromUri(Uri uri) {
        pdfView.fromUri(uri)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .load();
    }

    private void displayFromAsset(String assetFileName) {
        pdfView.fromAsset(assetFileName)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .load();
    }

    private void submitMaterialStudy() {
        PdfRequest pdfRequest = new PdfRequest();
        // User id and code are read from shared storage, with fallback defaults when nothing was
        // saved.
        int userId = (Integer) shareUtil.getData("UserId", 0);
        String code = (String) shareUtil.getData(ShareName.RegisterTime, "");
        pdfRequest.setUserId(userId);
        pdfRequest.setCode(code);
        pdfRequest.setPdfId(pdfId);

        setHttpParams(pdfRequest);

        // Posted with tag 1. requestJsonOnSucceed here only passes the reply on to the base class,
        // so nothing in this activity acts on the result.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.SubmitMaterialStudy, httpParams, 1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
    }

    /**
     * Built during field initialisation on the main thread, so messages are handled on the main
     * looper. Message 1 means the cached file is ready, message 2 that the download failed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // When the permission still has to be requested, display continues from
                    // onRequestPermissionsResult instead.
                    if (checkMyPermission()) {
                        File file = new File(fileDir + pdfId + ".pdf");
                        displayFromFile(file);
                    }
                    break;
                case 2:
                    // No load callback will come after a failed download, so the loading layout is
                    // hidden here.
                    loadLl.setVisibility(View.GONE);
                    uihelp.toastNotNetwork();
                    break;
            }
            return false;
        }
    });

    /**
     * Runs on display's worker thread. It streams the response into the cache file in 1024-byte
     * chunks. It signals mHandler with 1 once the whole body is written, or with 2 on any
     * exception, including timeouts and malformed URLs.
     */
    public void parseWebUrl(String uriStr) {
        try {
            File pdfDir = new File(this.fileDir).getParentFile();
            File pdfFile = new File(pdfDir, 1 + ".pdf");
            pdfFile.delete();
            URL url = new URL(uriStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // A read that stalls for 5000 ms throws, which lands in the catch block and reports
            // failure.
            conn.setReadTimeout(5000);
            InputStream input = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The parent directory has to exist before the FileOutputStream below opens the file,
            // or that constructor throws.
            if (!pdfDir.exists()) {
                pdfDir.mkdirs();
            }

            Date date = new Date();
            pdfName = String.valueOf(date.getTime());

            FileOutputStream fos = new FileOutputStream(new File(this.fileDir + pdfId + ".pdf"), true);
            byte[] buffer = new byte[1024];

            int len = 0;
            // read returns -1 only at end of stream. Writing exactly len bytes copies a short
            // final chunk without trailing buffer bytes.
            while ((len = input.read(buffer)) != -1) {
                fos.write(buffer, 0, len);

            }
            input.close();
            fos.close();

            // This is the same message as a cache hit, so the downloaded file goes through the
            // same permission check and display.
            mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file would pass for the cached document next time.
            new File(this.fileDir + pdfId + ".pdf").delete();
            mHandler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs whenever the screen closes, whether or not the PDF loaded.
        submitMaterialStudy();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The library reports pages from 1 here. Page 1 of 12 shows "1" of "12" and seekbar
        // progress 0.
        setSeekbar(page, pageCount);

        currPageNum.setText(String.valueOf(page));
        allPageNum.setText(String.valueOf(pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        // Hides the loading layout once PDFView reports the document loaded.
        loadLl.setVisibility(View.GONE);
    }
}
