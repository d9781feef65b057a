/*
 * Wraps the zm_plist_cate_label layout, holding an admit-all text button, a more icon and a label
 * text under a RelativeLayout root. inflate loads it and calls bind. bind finds the three children
 * in order and throws a NullPointerException naming the first absent one, so every field of a
 * returned instance is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmPlistCateLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMTextButton btnAdmitAll;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ZMCommonTextView txtLabel;

  @NonNull
  public static ZmPlistCateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPlistCateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params (attachToRoot false), and the conditional addView
    // then attaches the root. attachToParent true must therefore come with a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_plist_cate_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmPlistCateLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMTextButton btnAdmitAll, @NonNull ImageView iconMore,
      @NonNull ZMCommonTextView txtLabel) {
    this.rootView = rootView;
    this.btnAdmitAll = btnAdmitAll;
    this.iconMore = iconMore;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public static ZmPlistCateLabelBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // Resource ids here use underscore names (btn_admit_all, icon_more) while the fields use
      // camel case. The error message reports the resource name, not the field name.
      id = AppResources.ViewIds.btn_admit_all;
      ZMTextButton btnAdmitAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmitAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      ZMCommonTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ZmPlistCateLabelBinding((RelativeLayout) rootView, btnAdmitAll, iconMore,
          txtLabel);
    }
    // For example, if btn_admit_all and icon_more resolve but txtLabel does not, id still holds
    // txtLabel's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
