/*
 * Holds typed references to the root ZMPrismConstraintLayout of a dialog layout and six views
 * inside it: an inner layout, a switch and four text views. inflate builds the tree from the
 * layout resource and passes the root to bind, which finds each view by ID in declaration order.
 * The first ID that is not found stops the lookups and leads to a NullPointerException naming that
 * resource. As a result, no instance has a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxDialogCallAicStopViewBinding implements ViewBinding {
  /**
   * Kept apart from layoutDeleteAssets even though both have the same type: rootView is the tree's
   * root, while layoutDeleteAssets is found as a child by its ID.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismConstraintLayout layoutDeleteAssets;

  @NonNull
  public final ZMPrismSwitch switchDeleteAssets;

  @NonNull
  public final ZMPrismTextView tvLine1;

  @NonNull
  public final ZMPrismTextView tvLine2;

  @NonNull
  public final ZMPrismTextView tvSwitchLine1;

  @NonNull
  public final ZMPrismTextView tvSwitchLine2;

  @NonNull
  public static ZmPbxDialogCallAicStopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxDialogCallAicStopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always this layout's root; a null
    // parent with attachToParent true fails on the next line.
    View root = inflater.inflate(AppResources.layout.zm_pbx_dialog_call_aic_stop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPbxDialogCallAicStopViewBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismConstraintLayout layoutDeleteAssets,
      @NonNull ZMPrismSwitch switchDeleteAssets, @NonNull ZMPrismTextView tvLine1,
      @NonNull ZMPrismTextView tvLine2, @NonNull ZMPrismTextView tvSwitchLine1,
      @NonNull ZMPrismTextView tvSwitchLine2) {
    this.rootView = rootView;
    this.layoutDeleteAssets = layoutDeleteAssets;
    this.switchDeleteAssets = switchDeleteAssets;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvSwitchLine1 = tvSwitchLine1;
    this.tvSwitchLine2 = tvSwitchLine2;
  }

  @NonNull
  public static ZmPbxDialogCallAicStopViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id left at the failed ID. For example, if
    // tvLine1 is absent, the lookups for tvLine2 and both switch-line views never run and the
    // exception names tvLine1.
    missingId: {
      id = AppResources.ViewIds.layoutDeleteAssets;
      // The search covers the descendants of rootView but not rootView itself, so the root cannot
      // satisfy this ID even though it has the same class.
      ZMPrismConstraintLayout layoutDeleteAssets = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAssets == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchDeleteAssets;
      ZMPrismSwitch switchDeleteAssets = ViewBindings.findChildViewById(rootView, id);
      if (switchDeleteAssets == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvLine1;
      ZMPrismTextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvLine2;
      ZMPrismTextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSwitchLine1;
      ZMPrismTextView tvSwitchLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLine1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSwitchLine2;
      ZMPrismTextView tvSwitchLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLine2 == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ZMPrismConstraintLayout. The argument order must match the constructor, because
      // four parameters are ZMPrismTextView and a swap would still compile.
      return new ZmPbxDialogCallAicStopViewBinding((ZMPrismConstraintLayout) rootView,
          layoutDeleteAssets, switchDeleteAssets, tvLine1, tvLine2, tvSwitchLine1, tvSwitchLine2);
    }
    // Reached only through a break; this converts the failed numeric ID into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
