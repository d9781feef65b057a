/*
 * Binds a list action row with a LinearLayout root, one ImageView and four TextViews into final
 * fields. inflate produces the row and passes it to bind. bind confirms each child exists, in
 * field order, before constructing the binding, so the binding never holds a null view.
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

public final class ZmMmChatsListActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five children are required. A layout that omits any of them, even one of the numbered
   * labels, makes bind throw.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtLabel2;

  @NonNull
  public final TextView txtLabel3;

  /**
   * Private, so the only path to an instance is bind's complete set of non-null lookups.
   */
  private ZmMmChatsListActionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView txtDesc, @NonNull TextView txtLabel, @NonNull TextView txtLabel2,
      @NonNull TextView txtLabel3) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtDesc = txtDesc;
    this.txtLabel = txtLabel;
    this.txtLabel2 = txtLabel2;
    this.txtLabel3 = txtLabel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatsListActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, returning a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatsListActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; inflate returns the row root, which bind requires.
    View root = inflater.inflate(AppResources.layout.zm_mm_chats_list_action_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatsListActionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel2;
      TextView txtLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel3;
      TextView txtLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel3 == null) {
        break missingId;
      }

      // The LinearLayout cast fails if the inflated root is another type, even though all children
      // were found.
      return new ZmMmChatsListActionItemBinding((LinearLayout) rootView, imgIcon, txtDesc, txtLabel,
          txtLabel2, txtLabel3);
    }
    // If txtLabel2 is absent, id equals AppResources.ViewIds.txtLabel2 and the message names it;
    // txtLabel3 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
