/*
 * Binds the inflated zm_app_users_bottom_sheet_header layout to typed fields for its app icon
 * (AvatarView) and info text (ZMCommonTextView). Both inflate overloads end in bind, which looks
 * up each required child by id and builds the binding only once every lookup succeeds, so an
 * instance never holds a null view. If the layout lacks either child, the failure happens at bind
 * time with the missing id's resource name, not later at first use.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAppUsersBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView imgAppIcon;

  @NonNull
  public final ZMCommonTextView txtAppInfo;

  @NonNull
  public static ZmAppUsersBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppUsersBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root. With true, LayoutInflater would
    // return the parent, and bind would search and cast the wrong view. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.zm_app_users_bottom_sheet_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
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

  private ZmAppUsersBottomSheetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView imgAppIcon, @NonNull ZMCommonTextView txtAppInfo) {
    this.rootView = rootView;
    this.imgAppIcon = imgAppIcon;
    this.txtAppInfo = txtAppInfo;
  }

  @NonNull
  public static ZmAppUsersBottomSheetHeaderBinding bind(@NonNull View view) {
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.imgAppIcon;
    AvatarView imgAppIcon = ViewBindings.findChildViewById(view, id);
    if (imgAppIcon != null) {
      id = R.id.txtAppInfo;
      ZMCommonTextView txtAppInfo = ViewBindings.findChildViewById(view, id);
      if (txtAppInfo != null) {
        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ZmAppUsersBottomSheetHeaderBinding((LinearLayout) view, imgAppIcon, txtAppInfo);
      }
    }
    // Reached when a lookup fails. Example: imgAppIcon is found but txtAppInfo is not, so id has
    // already moved to R.id.txtAppInfo, and the message names that view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
