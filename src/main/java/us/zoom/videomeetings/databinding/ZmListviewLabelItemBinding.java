/*
 * Binds the zm_listview_label_item layout, a LinearLayout root with an ImageView and a
 * ZMCommonTextView, to typed fields reached through one binding object. inflate builds the tree
 * and hands its root to bind, which requires both children and throws on the first one it cannot
 * find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * All fields are final and set only in the private constructor, so a binding never changes which
 * views it points to.
 */
public final class ZmListviewLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLabel;

  @NonNull
  public final ZMCommonTextView txtHeaderLabel;

  private ZmListviewLabelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLabel,
      @NonNull ZMCommonTextView txtHeaderLabel) {
    this.rootView = rootView;
    this.imgLabel = imgLabel;
    this.txtHeaderLabel = txtHeaderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmListviewLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmListviewLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root; addView below attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_listview_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmListviewLabelItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = AppResources.id.imgLabel;
      ImageView imgLabel = ViewBindings.findChildViewById(rootView, id);
      if (imgLabel == null) {
        break missingId;
      }

      id = AppResources.id.txtHeaderLabel;
      ZMCommonTextView txtHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after both lookups
      // have already succeeded.
      return new ZmListviewLabelItemBinding((LinearLayout) rootView, imgLabel, txtHeaderLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
