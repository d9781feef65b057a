/*
 * Binds a two-view block made of a square app icon and a text label to typed fields. The block is
 * meant to live inside a parent the caller already owns. inflate adds the layout's views to that
 * parent and binds against it, so getRoot is the parent itself. bind finds the icon first and the
 * text second, and throws naming whichever is missing first.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmZappOpenningAppCenterInfoDarkViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMSquareImageView zmZappOpenningAppIcon;

  @NonNull
  public final ZMTextView zmZappOpenningAppText;

  private ZmZappOpenningAppCenterInfoDarkViewBinding(@NonNull View rootView,
      @NonNull ZMSquareImageView zmZappOpenningAppIcon,
      @NonNull ZMTextView zmZappOpenningAppText) {
    this.rootView = rootView;
    this.zmZappOpenningAppIcon = zmZappOpenningAppIcon;
    this.zmZappOpenningAppText = zmZappOpenningAppText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappOpenningAppCenterInfoDarkViewBinding bind(@NonNull View rootView) {
    int id;
    // The id variable records each lookup before it runs, so a break leaves the failed id in
    // place. For example, with the icon present and the text absent, the message names
    // zm_zapp_openning_app_text.
    missingId: {
      id = AppResources.ViewIds.zm_zapp_openning_app_icon;
      ZMSquareImageView zmZappOpenningAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmZappOpenningAppIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_zapp_openning_app_text;
      ZMTextView zmZappOpenningAppText = ViewBindings.findChildViewById(rootView, id);
      if (zmZappOpenningAppText == null) {
        break missingId;
      }

      return new ZmZappOpenningAppCenterInfoDarkViewBinding(rootView, zmZappOpenningAppIcon,
          zmZappOpenningAppText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappOpenningAppCenterInfoDarkViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The null check runs before inflation, so no views are added when parent is absent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent by this call, and the returned view is discarded in favour
    // of parent as the lookup root.
    inflater.inflate(AppResources.layout.zm_zapp_openning_app_center_info_dark_view, parent);
    return bind(parent);
  }
}
