/*
 * Base for root scene fragments that owns a ConfLiveDataRegistry shared with subclasses through
 * mAddOrRemoveConfLiveDataImpl. Once the view is created, it registers a silent-mode observer that
 * maps entering silent mode to onRealPause and leaving it to onRealResume. onDestroyView removes
 * the registry's observers before the parent tears the view down.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;

public abstract class ZmBaseRootSceneFragment extends ZmMvvmViewPageFragment {

  @NonNull
  protected ConfLiveDataRegistry mAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();

  private void initBaseConfLiveLiveData() {
    HashMap<ZmConfLiveDataType, Observer> observeMap = new HashMap<>();
    observeMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
      @Override
      public void onChanged(@Nullable Boolean isInSilentMode) {
        // A null value is reported as an error and otherwise ignored, leaving the pause or resume
        // state unchanged.
        if (isInSilentMode == null) {
          ErrorReporter.report("CONF_SILENT_MODE_SCENE_CHANGED");
          return;
        }
        if (isInSilentMode) {
          onRealPause();
        } else {
          onRealResume();
        }
      }
    });
    // Registered in onViewCreated against this fragment's lifecycle owner, so silent-mode changes
    // only drive pause and resume while a view exists.
    mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observeMap);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  //--------------------------------------------------------------------------------------------------------------------------

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initBaseConfLiveLiveData();
  }

  @Override
  public void onDestroyView() {
    // Removing observers first stops silent-mode changes from calling onRealPause or onRealResume
    // once the view is going away.
    mAddOrRemoveConfLiveDataImpl.removeObservers();
    super.onDestroyView();
  }

}
