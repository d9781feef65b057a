/*
 * Binds one app list item, a LinearLayout root with an icon image and a text label. inflate
 * creates the view, adds it to a parent only when asked, then calls bind, which looks up both
 * children and throws if either is missing.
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

public final class ZmAppItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtLabel;

  private ZmAppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.zm_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppItemBinding bind(@NonNull View rootView) {
    // Remembers which lookup is under way so that the exception can name the missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with a ClassCastException for any other
      // root type.
      return new ZmAppItemBinding((LinearLayout) rootView, imgIcon, txtLabel);
    }
    // For example, if imgIcon resolves but txtLabel does not, id is txtLabel's id, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
