/*
 * Binds the zm_font_picker_item layout, a RelativeLayout root with a description TextView and an
 * indicator ImageView, to typed fields; inflate delegates to bind, which checks both children and
 * throws naming the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmFontPickerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView optDesc;

  @NonNull
  public final ImageView optIndicator;

  private ZmFontPickerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView optDesc,
      @NonNull ImageView optIndicator) {
    this.rootView = rootView;
    this.optDesc = optDesc;
    this.optIndicator = optIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFontPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFontPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is a separate step that
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_font_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFontPickerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it names the view that was absent: with
    // both missing, optDesc is reported.
    missingId: {
      id = AppResources.id.optDesc;
      TextView optDesc = ViewBindings.findChildViewById(rootView, id);
      if (optDesc == null) {
        break missingId;
      }

      id = AppResources.id.optIndicator;
      ImageView optIndicator = ViewBindings.findChildViewById(rootView, id);
      if (optIndicator == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here after both lookups
      // succeed.
      return new ZmFontPickerItemBinding((RelativeLayout) rootView, optDesc, optIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
