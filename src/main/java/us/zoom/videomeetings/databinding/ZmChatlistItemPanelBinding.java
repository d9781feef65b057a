/*
 * Binds the zm_chatlist_item_panel layout, whose root is a ConstraintLayout, to an icon, a
 * note-bubble image and two text views. Callers create it either through inflate or by passing an
 * existing root to bind, and inflate itself ends in bind. bind resolves the four children in a
 * fixed order and builds the holder only when all are present. Otherwise it throws with the
 * resource name of the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmChatlistItemPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgOptIcon;

  @NonNull
  public final ImageView imgOptNoteBubble;

  @NonNull
  public final TextView txtOptName;

  @NonNull
  public final TextView txtOptNoteBubble;

  @NonNull
  public static ZmChatlistItemPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the panel stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatlistItemPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, so bind receives the panel root itself. Attaching
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_chatlist_item_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmChatlistItemPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgOptIcon, @NonNull ImageView imgOptNoteBubble,
      @NonNull TextView txtOptName, @NonNull TextView txtOptNoteBubble) {
    this.rootView = rootView;
    this.imgOptIcon = imgOptIcon;
    this.imgOptNoteBubble = imgOptNoteBubble;
    this.txtOptName = txtOptName;
    this.txtOptNoteBubble = txtOptNoteBubble;
  }

  @NonNull
  public static ZmChatlistItemPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the four lookups, so a break exits with the first missing
    // child's id and skips the rest.
    missingId: {
      id = AppResources.ViewIds.imgOptIcon;
      AppCompatImageView imgOptIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOptIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgOptNoteBubble;
      ImageView imgOptNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (imgOptNoteBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOptName;
      TextView txtOptName = ViewBindings.findChildViewById(rootView, id);
      if (txtOptName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOptNoteBubble;
      TextView txtOptNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtOptNoteBubble == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found, so a root of
      // another type throws ClassCastException here.
      return new ZmChatlistItemPanelBinding((ConstraintLayout) rootView, imgOptIcon, imgOptNoteBubble,
          txtOptName, txtOptNoteBubble);
    }
    // Resolves the failing id to its resource name, so a missing txtOptNoteBubble is reported by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
