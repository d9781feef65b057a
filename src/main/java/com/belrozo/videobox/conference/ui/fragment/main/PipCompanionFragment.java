/*
 * Minimal fragment for the picture-in-picture companion among the main inside scenes. It inflates
 * the PiP active-user video layout and otherwise does nothing: live data setup, UI registration
 * and unregistration are all empty. It keeps no state of its own.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.videomeetings.AppResources;

public class PipCompanionFragment extends BaseInsideSceneFragment<MainInsideScene> {
    @NonNull
    @Override
    public MainInsideScene getCurrentInsideScene() {
        return MainInsideScene.PipCompanionScene;
    }

    @NonNull
    public static PipCompanionFragment newInstance() {
        PipCompanionFragment fragment = new PipCompanionFragment();
        return fragment;
    }

    @NonNull
    @Override
    public String getFragmentTAG() {
        // The two tags differ: getFragmentTAG returns this literal class name, while getTAG
        // returns the PIP_COMPANION_FRAGMENT constant.
        return "PipCompanionFragment";
    }

    @NonNull
    @Override
    public String getTAG() {
        return PIP_COMPANION_FRAGMENT;
    }

    /**
     * Left empty, so the scene observes no conference data.
     */
    @Override
    public void initLiveData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the container is used only for layout parameters.
        final View rootView = inflater.inflate(AppResources.layout.zm_fragment_active_user_video_layout_for_pip, container, false);
        return rootView;
    }

    @Override
    public void registerUIs() {
    }

    @Override
    public void unRegisterUIs() {

    }
}
