/*
 * Binds the fax history empty-state layout, whose root is a LinearLayout holding an image and two
 * text views. Each inflate overload inflates the layout and then delegates to bind. Bind looks up
 * the three children by id and throws a NullPointerException naming the first one it cannot find.
 * Otherwise it builds the binding through the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPbxFaxHistoryEmptyViewBinding implements ViewBinding {
  /**
   * The root keeps its own private reference and is exposed only through getRoot; it is not one of
   * the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ZmPbxFaxHistoryEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxHistoryEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here, and attaching is a separate addView
    // call. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_pbx_fax_history_empty_view, parent, false);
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

  private ZmPbxFaxHistoryEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImg, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZmPbxFaxHistoryEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Children are checked in the order ivImg, tvMsg, tvTitle. If several are absent, only the
      // first one in this order is reported.
      id = AppResources.ViewIds.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong type
      // surfaces as a ClassCastException rather than as a missing-view message.
      return new ZmPbxFaxHistoryEmptyViewBinding((LinearLayout) rootView, ivImg, tvMsg, tvTitle);
    }
    // id still holds the id of the view that broke out of the block; for example, a missing tvMsg
    // gives a message ending in id/tvMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
