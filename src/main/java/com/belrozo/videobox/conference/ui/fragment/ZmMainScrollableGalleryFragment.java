/*
 * Root scene that hosts a ZmScrollableGalleryFragment in the scrollalbeGalleryFragment container.
 * On each real resume, showContent looks up the fragment manager returned for type 2 and adds the
 * gallery fragment only when the container does not already hold one. The custom resume and stop
 * hooks run the parent's version first. When that succeeds and this fragment is added, they pass
 * the same call to the hosted page fragment. A separate registry is emptied on pause and when the
 * view is destroyed.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;
import us.zoom.videomeetings.R;

public class ZmMainScrollableGalleryFragment extends ZmBaseRootSceneFragment {

  private static final String LOG_TAG = "ZmMainScrollableGalleryFragment";
  private static final String FRAGMENT_TAG = "TagScrollableGalleryFragment";

  private static void addFragmentToTransaction(@NonNull ZmScrollableGalleryFragment fragment, @NonNull FragmentTransactionHelper transaction) {
    // The fragment is added, not replaced, so callers must check that the container is empty
    // first; showContent does that check.
    transaction.setReorderingAllowed(true);
    transaction.add(R.id.scrollalbeGalleryFragment, fragment, FRAGMENT_TAG);
  }

  /**
   * Separate from the inherited mAddOrRemoveConfLiveDataImpl; emptied with removeAll in
   * onRealPause and onDestroyView.
   */
  @NonNull
  protected ConfLiveDataRegistry confLiveDataImpl = new ConfLiveDataRegistry();

  @NonNull
  public static ZmMainScrollableGalleryFragment newInstance() {
    ZmMainScrollableGalleryFragment fragment = new ZmMainScrollableGalleryFragment();
    return fragment;
  }

  @Override
  @NonNull
  public String getTAG() {
    return LOG_TAG;
  }

  //--------------------------------------------------------------------------------------------------------------------------

  private void showContent() {
    FragmentManager fm = getFragmentManagerByType(2);
    // Without a fragment manager nothing is added; the next real resume tries again.
    if (fm == null) {
      return;
    }

    Fragment fragment = fm.findFragmentById(R.id.scrollalbeGalleryFragment);
    // The type check keeps repeated resumes from stacking a second gallery fragment. A fragment of
    // any other type in the container still leads to an add.
    if (!(fragment instanceof ZmScrollableGalleryFragment)) {
      ZmScrollableGalleryFragment scrollableGalleryFragment = ZmScrollableGalleryFragment.newMainSceneInstance();
      FragmentTransactionRunner transactionRunner = new FragmentTransactionRunner(fm);
      transactionRunner.run(transaction -> addFragmentToTransaction(scrollableGalleryFragment, transaction));
    }
  }

  //--------------------------------------------------------------------------------------------------------------------------

  public boolean performResume() {
    Logger2.log(getTAG(), "performResume mResumed=%b", mResumed);
    // Returns true only when the parent's custom resume succeeds, this fragment is added and a
    // fragment manager exists. The hosted fragment is resumed only if it is a
    // ZmMvvmViewPageFragment, and its own result is ignored.
    if (super.performResumeCustom()) {
      if (!this.isAdded()) {
        // A fragment that is not added is reported as an exception but not thrown, and false is
        // returned.
        ErrorReporter.reportException(new IllegalStateException("--Fragment " + this + " has not been attached yet."));
        return false;
      }

      FragmentManager fm = getFragmentManagerByType(2);
      if (fm == null) {
        return false;
      }
      Fragment fragment = fm.findFragmentById(R.id.scrollalbeGalleryFragment);
      if (fragment instanceof ZmMvvmViewPageFragment) {
        ((ZmMvvmViewPageFragment) fragment).performResumeCustom();
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean performResumeCustom() {
    // Delegates to performResume, so callers of either name get the same parent-then-child resume.
    return performResume();
  }

  @Override
  public boolean performStopCustom() {
    // Mirrors performResume for stop: the parent runs first, then the hosted page fragment, with
    // the same attachment and fragment manager checks deciding the result.
    if (super.performStopCustom()) {
      if (!this.isAdded()) {
        ErrorReporter.reportException(new IllegalStateException("--Fragment " + this + " has not been attached yet."));
        return false;
      }

      FragmentManager fm = getFragmentManagerByType(2);
      if (fm == null) {
        return false;
      }
      Fragment fragment = fm.findFragmentById(R.id.scrollalbeGalleryFragment);
      if (fragment instanceof ZmMvvmViewPageFragment) {
        ((ZmMvvmViewPageFragment) fragment).performStopCustom();
      }
      return true;
    }
    return false;
  }

  //--------------------------------------------------------------------------------------------------------------------------

  @Override
  public void onRealResume() {
    super.onRealResume();
    // The parent's onRealResume runs before the gallery fragment is added.
    showContent();
  }

  @Override
  public void onRealPause() {
    super.onRealPause();
    confLiveDataImpl.removeAll();
  }

  //--------------------------------------------------------------------------------------------------------------------------

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_main_scrollable_gallery, container, false);
  }

  @Override
  public void onDestroyView() {
    // The registry is emptied before the parent tears the view down, as onRealPause also does.
    confLiveDataImpl.removeAll();
    super.onDestroyView();
  }
}
