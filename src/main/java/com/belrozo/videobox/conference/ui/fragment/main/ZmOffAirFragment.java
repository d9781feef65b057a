/*
 * Inside-scene fragment for the off-air state. It inflates a layout with a topic text view and a
 * picture-in-picture topic text view and shows exactly one of them based on the PiP manager. The
 * choice is made when the view is created and again on each resume. Taps on the root view are sent
 * to the toolbar click handler as content clicks. The fragment has no live-data observers or
 * registered UIs.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.meeting.toolbar.controller.ToolbarClickHandler;
import us.zoom.proguard.ClickEventType;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.videomeetings.AppResources;

public class ZmOffAirFragment extends BaseInsideSceneFragment<MainInsideScene> {

    private static final String TAG = "ZmOffAirFragment";
    @Nullable
    private TextView topicView;
    @Nullable
    private TextView pipTopicView;

    @Override
    @NonNull
    public MainInsideScene getCurrentInsideScene() {
        return MainInsideScene.OffAirScene;
    }


    @NonNull
    public static ZmOffAirFragment newInstance() {
        ZmOffAirFragment fragment = new ZmOffAirFragment();
        return fragment;
    }

    /**
     * Only visibility is changed here. Any text comes from the layout itself.
     */
    private void updateTopicVisibility() {
        // Both views must exist. If either is missing, or the default conference context or its
        // meeting item is unavailable, visibility stays as inflated.
        if(topicView == null ||pipTopicView == null ){
            return;
        }

        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null || confContext.getMeetingItem() == null) {
            return;
        }
        boolean isPipActive = ConfContext2.getInstance().getPipManager().isPipActive();
        if (isPipActive) {
            topicView.setVisibility(View.GONE);
            pipTopicView.setVisibility(View.VISIBLE);
        } else {
            topicView.setVisibility(View.VISIBLE);
            pipTopicView.setVisibility(View.GONE);
        }

    }


    @Override
    @NonNull
    public String getFragmentTAG() {
        return "off_air_fragment";
    }

    @Override
    @NonNull
    public String getTAG() {
        return TAG;
    }

    @Override
    public void initLiveData() {

    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG, "onCreateView: ");
        View view = layoutInflater.inflate(AppResources.layout.zm_backstage_offair_mode_view, viewGroup, false);
        return view;
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        // Without an activity the topic views keep their previous visibility for this resume.
        if (getActivity() == null) {
            ErrorReporter.report("onRealResume");
            return;
        }
        updateTopicVisibility();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topicView = view.findViewById(AppResources.ViewIds.txtTopic);
        pipTopicView = view.findViewById(AppResources.ViewIds.txtTopicPip);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolbarClickHandler.handleClick(view, ClickEventType.CONTENT_CLICK);
            }
        });
        // Run immediately so the correct topic view is shown before any resume callback.
        updateTopicVisibility();
    }

    @Override
    public void registerUIs() {

    }

    @Override
    public void unRegisterUIs() {

    }

    @Override
    public boolean recreateOnConfigChange() {
        return true;
    }


}
