/*
 * Exposes the square app icon and text label of a small layout as fields. The layout has no
 * standalone root: inflate attaches its views into a required parent and then binds that parent.
 * getRoot therefore returns the caller's container. Lookups go icon then text, and the first
 * absent view is reported by resource name.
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

public final class ZmZappOpenningAppCenterInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMSquareImageView zmZappOpenningAppIcon;

  @NonNull
  public final ZMTextView zmZappOpenningAppText;

  private ZmZappOpenningAppCenterInfoViewBinding(@NonNull View rootView,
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
  public static ZmZappOpenningAppCenterInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds only the first failed lookup. If both views are missing, only
    // zm_zapp_openning_app_icon is named.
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

      return new ZmZappOpenningAppCenterInfoViewBinding(rootView, zmZappOpenningAppIcon,
          zmZappOpenningAppText);
    }
    // getResourceName turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappOpenningAppCenterInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at runtime, so this check fails fast before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the views, which is why bind is given parent
    // rather than the returned view.
    inflater.inflate(AppResources.layout.zm_zapp_openning_app_center_info_view, parent);
    return bind(parent);
  }
}
