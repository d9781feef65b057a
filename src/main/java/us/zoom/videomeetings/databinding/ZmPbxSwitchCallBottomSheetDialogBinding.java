/*
 * Binds a bottom-sheet dialog layout, a ConstraintLayout holding a title, a close control, a
 * divider and a list, to typed fields. inflate creates the tree from the layout resource and
 * passes its root to bind. bind looks up the four children in a fixed order and stops at the first
 * one absent, throwing a NullPointerException that names it. All fields are final and set once in
 * the private constructor, so a binding refers only to the views of the tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxSwitchCallBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only base View methods on the divider.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ZMPrismTextView tvClose;

  @NonNull
  public final ZMCommonTextView tvTitle;

  private ZmPbxSwitchCallBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull ListView listView, @NonNull ZMPrismTextView tvClose,
      @NonNull ZMCommonTextView tvTitle) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.listView = listView;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSwitchCallBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is added to it after inflation so
   * that bind gets the layout root, not the parent.
   */
  @NonNull
  public static ZmPbxSwitchCallBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_switch_call_bottom_sheet_dialog,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSwitchCallBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // Lookups run in the order divider2, listView, tvClose, tvTitle. When several are missing, the
    // error names the first in that order, e.g. divider2 if both divider2 and tvTitle are absent.
    missingId: {
      id = AppResources.ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvClose;
      ZMPrismTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMCommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ZmPbxSwitchCallBottomSheetDialogBinding((ConstraintLayout) rootView, divider2,
          listView, tvClose, tvTitle);
    }
    // id still holds the ID of the failed lookup, which is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
