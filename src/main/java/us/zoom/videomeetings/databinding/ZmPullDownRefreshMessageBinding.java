/*
 * Wraps a layout with a LinearLayout root and holds four of its child views as typed final fields.
 * Both inflate overloads end in bind, which looks up each child by id and stops at the first one
 * that is absent, so an instance exists only when all four were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPullDownRefreshMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public static ZmPullDownRefreshMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPullDownRefreshMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching happens by hand below, and in that case parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_pull_down_refresh_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmPullDownRefreshMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull LinearLayout itemContainer,
      @NonNull ProgressBar progressBar1, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.itemContainer = itemContainer;
    this.progressBar1 = progressBar1;
    this.txtMsg = txtMsg;
  }

  @NonNull
  public static ZmPullDownRefreshMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break the variable names exactly the view
    // that failed.
    missingId: {
      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all four
      // children were found.
      return new ZmPullDownRefreshMessageBinding((LinearLayout) rootView, imgIcon, itemContainer,
          progressBar1, txtMsg);
    }
    // getResourceName gives the package:type/entry form, so the message names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
