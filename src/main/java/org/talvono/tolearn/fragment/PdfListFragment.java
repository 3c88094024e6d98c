/*
 * Shows a course's list of PDF chapters, tracks which one is playing and reports study progress.
 * onCreate takes the list and courseId from the arguments, picks the starting chapter and
 * broadcasts it under the action "PdfPlayActivity". onCreateView puts the list into a ListView.
 * Other code drives the rest through mHandler. SET_ITEM_CLICK allows one item click, which
 * switches the playing chapter and broadcasts it again. SUBMIT_TIME copies a chapter's progress
 * into the list and posts it to SubmitPdfSchedule.
 */
package org.talvono.tolearn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.Serializable;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.PdfListAdapter;
import org.talvono.tolearn.model.PdfItemInfoModel;
import org.talvono.tolearn.request.PdfScheduleRequest;
import org.selreza.com.cn.BaseV4Fragment;
import org.selreza.com.cn.utils.ShareName;

/**
 * 目录/进度Fragment
 */

public class PdfListFragment extends BaseV4Fragment {
    private int courseId = 0;
    private List<PdfItemInfoModel> pdfList;
    private PdfListAdapter pdfListAdapter;
    public static final int SUBMIT_TIME = 20002;
    public static final int SET_ITEM_CLICK = 20003;
    /**
     * The chapter currently playing; it stays an empty model if the list is null or empty, and
     * that empty model is what gets broadcast then.
     */
    PdfItemInfoModel pdfItemInfoModel = new PdfItemInfoModel();
    private ListView pdfListView;

    /**
     * The list is stored, not copied, so the isPlaying and progress changes made here show up in
     * the caller's items. It goes in the arguments, so a fragment rebuilt by the system through the
     * no-arg constructor has it too (see onCreate).
     */
    public static PdfListFragment getInstance(List<PdfItemInfoModel> pdfList, int courseId) {
        PdfListFragment pdfListFragment = new PdfListFragment();
        Bundle args = new Bundle();
        args.putSerializable("pdfList", (Serializable) pdfList);
        args.putInt("courseId", courseId);
        pdfListFragment.setArguments(args);
        return pdfListFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfList = (List<PdfItemInfoModel>) getArguments().getSerializable("pdfList");
        courseId = getArguments().getInt("courseId");
        // Runs before the view exists, so the starting chapter is chosen and broadcast before the
        // list is shown; getActivity is set by now since onAttach has run.
        setPdfPlay();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pdflist, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        pdfListView = (ListView) rootView.findViewById(R.id.fragment_pdflist_lv);
        pdfListAdapter = new PdfListAdapter(getActivity(), pdfList);
        pdfListView.setAdapter(pdfListAdapter);
    }


    private void setListViewOnItemClick() {
        pdfListView.setOnItemClickListener(new myItemClick());
    }


    private void setPdfPlay() {
        // The loop does not stop at the first match: if items 1 and 3 are both last studied, both
        // are marked playing and item 3 becomes pdfItemInfoModel.
        boolean hasLastStudy = false;
        if (pdfList != null && pdfList.size() != 0) {
            for (int i = 0; i < pdfList.size(); i++) {
                if (pdfList.get(i).islastStudy()) {
                    hasLastStudy = true;
                    pdfList.get(i).setIsPlaying(true);
                    pdfItemInfoModel = pdfList.get(i);
                }
            }
            if (!hasLastStudy) {
                pdfList.get(0).setIsPlaying(true);
                pdfItemInfoModel = pdfList.get(0);
            }
        }
        sendBroadcast();
    }

    private void sendBroadcast(){
        // Receivers must listen for this exact action and read the model under the key
        // "PdfItemInfoModel".
        Intent intent = new Intent("PdfPlayActivity");
        intent.putExtra("PdfItemInfoModel", pdfItemInfoModel);
        getActivity().sendBroadcast(intent);
    }

    class myItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the current chapter changes nothing. Otherwise the tapped item is marked
            // playing, every item with the old chapter id is unmarked, and the new chapter is
            // broadcast and redrawn.
            if (pdfList.get(position).getCatalogPdfId() != pdfItemInfoModel.getCatalogPdfId()) {
                pdfList.get(position).setIsPlaying(true);
                for (int i = 0; i < pdfList.size(); i++) {
                    if (pdfList.get(i).getCatalogPdfId() == pdfItemInfoModel.getCatalogPdfId()) {
                        pdfList.get(i).setIsPlaying(false);
                    }
                }
                pdfItemInfoModel = pdfList.get(position);
                sendBroadcast();
                pdfListAdapter.notifyDataSetChanged();
            }
            // The listener is removed after every tap, including one on the current chapter, so
            // further taps are ignored until mHandler gets SET_ITEM_CLICK again.
            pdfListView.setOnItemClickListener(null);
        }
    }



    /**
     * Copies the page and remaining time into every item with the same chapter id. A remaining
     * time of 0 marks the item complete, while any other value leaves the complete flag as it was;
     * for example, 120 does not clear it.
     */
    private void updateList(PdfItemInfoModel pdfItemInfoModel) {
        for (int i = 0; i < pdfList.size(); i++) {
            if (pdfList.get(i).getCatalogPdfId() == pdfItemInfoModel.getCatalogPdfId()) {
                pdfList.get(i).setPdfRecordPage(pdfItemInfoModel.getPdfRecordPage());
                pdfList.get(i).setRestStudyTime(pdfItemInfoModel.getRestStudyTime());
                if (pdfItemInfoModel.getRestStudyTime() == 0) {
                    pdfList.get(i).setIsStudyComplete(true);
                }
            }
        }
        pdfListAdapter.notifyDataSetChanged();
    }

    private void submitSchedule(PdfItemInfoModel pdfItemInfoModel) {
        // The list is updated before the request goes out, so it shows the new progress whatever
        // the server replies.
        updateList(pdfItemInfoModel);
        PdfScheduleRequest pdfScheduleRequest = new PdfScheduleRequest();
        // shareUtil is inherited; the casts need UserId stored as an Integer and RegisterTime as a
        // String, with the given defaults used when either is unset.
        pdfScheduleRequest.setUserId((Integer) shareUtil.getData(ShareName.UserId, 0));
        pdfScheduleRequest.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
        pdfScheduleRequest.setCoursePdfID(courseId);
        pdfScheduleRequest.setCatalogPdfID(pdfItemInfoModel.getCatalogPdfId());
        pdfScheduleRequest.setRestStudyTime(pdfItemInfoModel.getRestStudyTime());
        pdfScheduleRequest.setCoursePdfRecordPage(pdfItemInfoModel.getPdfRecordPage());
        setHttpParams(pdfScheduleRequest);
        Log.i("tag",httpParams.getJsonParams());
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.SubmitPdfSchedule, httpParams, 1);
    }


    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        // The reply to the progress post is only logged, never parsed.
        super.requestJsonOnSucceed(json, msgFlag);
        Log.i("tag", json);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUBMIT_TIME://提交学习进度
                    // obj must be a PdfItemInfoModel; its chapter id picks which list items
                    // change.
                    submitSchedule((PdfItemInfoModel) msg.obj);
                    break;
                case SET_ITEM_CLICK:
                    // Needs onCreateView to have run, since pdfListView is null until then.
                    setListViewOnItemClick();
                    break;
            }
        }
    };

}
