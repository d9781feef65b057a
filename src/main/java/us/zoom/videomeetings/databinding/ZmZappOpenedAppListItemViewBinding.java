/*
 * Binds a list-item layout rooted at a ConstraintLayout, exposing its text view, icon and
 * selection image as fields. inflate builds the item without attaching it, so the parent only
 * supplies layout parameters, then adds the item by hand when attachToParent is true. bind then
 * resolves the three children from the new root in order, text first. The one-argument inflate
 * passes no parent and never attaches.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.videomeetings.AppResources;

public final class ZmZappOpenedAppListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ZMPrismImageView selectedImageView;

  private ZmZappOpenedAppListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView, @NonNull ImageView iconView,
      @NonNull ZMPrismImageView selectedImageView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.iconView = iconView;
    this.selectedImageView = selectedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappOpenedAppListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The id variable ends at the lookup that failed. For example, with iconView absent,
    // selectedImageView is never searched and the exception names iconView.
    missingId: {
      id = AppResources.ViewIds.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.selectedImageView;
      ZMPrismImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      // The cast assumes the root handed to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new ZmZappOpenedAppListItemViewBinding((ConstraintLayout) rootView, contentTextView,
          iconView, selectedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappOpenedAppListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappOpenedAppListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's own root, not the parent, which bind
    // needs as its lookup root and getRoot later returns.
    View root = inflater.inflate(AppResources.layout.zm_zapp_opened_app_list_item_view, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
