/*
 * Wraps a layout whose root view is itself the dialog list view, exposing that one view both as
 * the binding root and as selectDialogListview. Both inflate overloads funnel into bind, which
 * needs no child lookups because the root is the only bound view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.dialog.ZMPrismDialogController;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertDialogListBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogController.ZMPrismDialogListView rootView;

  @NonNull
  public final ZMPrismDialogController.ZMPrismDialogListView selectDialogListview;

  @NonNull
  public static ZmPrismAlertDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent instead of the layout root; attaching is done by addView below.
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismDialogController.ZMPrismDialogListView getRoot() {
    return rootView;
  }

  private ZmPrismAlertDialogListBinding(
      @NonNull ZMPrismDialogController.ZMPrismDialogListView rootView,
      @NonNull ZMPrismDialogController.ZMPrismDialogListView selectDialogListview) {
    this.rootView = rootView;
    this.selectDialogListview = selectDialogListview;
  }

  @NonNull
  public static ZmPrismAlertDialogListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ZMPrismDialogController.ZMPrismDialogListView selectDialogListview =
        (ZMPrismDialogController.ZMPrismDialogListView) rootView;

    return new ZmPrismAlertDialogListBinding(
        (ZMPrismDialogController.ZMPrismDialogListView) rootView, selectDialogListview);
  }
}
