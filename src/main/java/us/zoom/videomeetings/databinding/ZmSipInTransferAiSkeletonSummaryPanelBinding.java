/*
 * Binds the zm_sip_in_transfer_ai_skeleton_summary_panel layout, whose only bound view is its
 * ZMPrismLinearLayout root. No children are looked up, so bind needs no missing-ID path.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSipInTransferAiSkeletonSummaryPanelBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismLinearLayout panelView;

  private ZmSipInTransferAiSkeletonSummaryPanelBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismLinearLayout panelView) {
    this.rootView = rootView;
    this.panelView = panelView;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipInTransferAiSkeletonSummaryPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipInTransferAiSkeletonSummaryPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_in_transfer_ai_skeleton_summary_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipInTransferAiSkeletonSummaryPanelBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is rejected here with a
    // NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // panelView is the root itself, so it and getRoot are the same object; any root that is not a
    // ZMPrismLinearLayout fails this cast.
    ZMPrismLinearLayout panelView = (ZMPrismLinearLayout) rootView;

    return new ZmSipInTransferAiSkeletonSummaryPanelBinding((ZMPrismLinearLayout) rootView,
        panelView);
  }
}
