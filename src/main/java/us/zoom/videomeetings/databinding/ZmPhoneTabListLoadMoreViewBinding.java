/*
 * Inflates the phone tab list load-more row, a LinearLayout holding a progress bar and a message
 * text view, and keeps references to both. Both inflate paths end in bind, which looks up the two
 * children by id and returns a binding only when both exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPhoneTabListLoadMoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMCommonTextView txtMsg;

  /**
   * Private, so bind's null checks run before any instance exists.
   */
  private ZmPhoneTabListLoadMoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ZMCommonTextView txtMsg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneTabListLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneTabListLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The row is added to it below when
    // attachToParent is true, so the parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.zm_phone_tab_list_load_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPhoneTabListLoadMoreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If progressBar is missing, the txtMsg lookup never runs, so the error names progressBar in
    // that case.
    missingId: {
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

      // Requires a LinearLayout root, else ClassCastException.
      return new ZmPhoneTabListLoadMoreViewBinding((LinearLayout) rootView, progressBar, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
