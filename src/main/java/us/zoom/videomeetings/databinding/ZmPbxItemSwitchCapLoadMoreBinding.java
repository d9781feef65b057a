/*
 * Binds the zm_pbx_item_switch_cap_load_more row, exposing its ProgressBar and message text over a
 * ZMPrismLinearLayout root. inflate produces the row, and bind looks up both children. bind
 * returns a binding, or throws with the resource name of the id that was missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxItemSwitchCapLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMCommonTextView txtMsg;

  @NonNull
  public static ZmPbxItemSwitchCapLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxItemSwitchCapLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself. Attaching it afterwards with addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pbx_item_switch_cap_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmPbxItemSwitchCapLoadMoreBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ZMCommonTextView txtMsg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtMsg = txtMsg;
  }

  @NonNull
  public static ZmPbxItemSwitchCapLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progressBar is checked first, so if both children are absent the error names progressBar
      // rather than txtMsg.
      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsg;
      ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The cast requires a ZMPrismLinearLayout root.
      return new ZmPbxItemSwitchCapLoadMoreBinding((ZMPrismLinearLayout) rootView, progressBar,
          txtMsg);
    }
    // getResourceName expands the int id into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
