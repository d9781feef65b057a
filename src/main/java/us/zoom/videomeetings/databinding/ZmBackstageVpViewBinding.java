/*
 * Binds the zm_backstage_vp_view layout to typed fields; the layout is a LinearLayout root holding
 * a guide image and a title text view. inflate produces the tree, bind resolves the two children
 * by ID, and the private constructor stores them alongside the root. llVpView and rootView are the
 * same LinearLayout.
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

public final class ZmBackstageVpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final LinearLayout llVpView;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmBackstageVpViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGuide,
      @NonNull LinearLayout llVpView, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.imgGuide = imgGuide;
    this.llVpView = llVpView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBackstageVpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBackstageVpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root for bind. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.zm_backstage_vp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBackstageVpViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.imgGuide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      // findChildViewById does not examine the root, so llVpView comes from casting it. A root
      // that is not a LinearLayout throws ClassCastException here, after the imgGuide check has
      // already passed.
      LinearLayout llVpView = (LinearLayout) rootView;

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmBackstageVpViewBinding((LinearLayout) rootView, imgGuide, llVpView, txtTitle);
    }
    // id is whichever of imgGuide or txtTitle failed, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
