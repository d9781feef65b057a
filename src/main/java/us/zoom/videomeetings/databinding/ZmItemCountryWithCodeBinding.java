/*
 * Binds a country row with a RelativeLayout root and two text views, the country code and a label.
 * inflate builds the views and passes the root to bind, which finds both children by id and throws
 * naming the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmItemCountryWithCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtLabel;

  private ZmItemCountryWithCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtCountryCode, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.txtCountryCode = txtCountryCode;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemCountryWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemCountryWithCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; when attachToParent is true the row is
    // added below, and a null parent makes addView throw.
    View root = inflater.inflate(AppResources.layout.zm_item_country_with_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemCountryWithCodeBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first required child that is missing.
    int id;
    // Both lookups share the error code after this block; with both views present the method
    // returns from inside.
    missingId: {
      id = AppResources.ViewIds.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ZmItemCountryWithCodeBinding((RelativeLayout) rootView, txtCountryCode, txtLabel);
    }
    // For example, with txtCountryCode present but txtLabel absent, id holds the txtLabel id, so
    // the message names txtLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
