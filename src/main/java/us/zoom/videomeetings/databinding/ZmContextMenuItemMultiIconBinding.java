/*
 * Binds the zm_context_menu_item_multi_icon layout, whose root is a ConstraintLayout rather than a
 * LinearLayout. The five required children are a Barrier, two images (menu_icon and menu_sub_icon)
 * and two texts (menu_text and menu_desc). inflate creates the tree and hands it to bind, which
 * looks each child up in order and throws on the first one missing. The holder is created only by
 * bind, so every field is set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmContextMenuItemMultiIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that other views in the layout can be constrained against; it is
   * required here like the visible children, so removing it from the layout breaks bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView menuDesc;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView menuSubIcon;

  @NonNull
  public final TextView menuText;

  @NonNull
  public static ZmContextMenuItemMultiIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContextMenuItemMultiIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the tree with parent used only for layout params; attachment happens below only when
    // asked, and then parent must not be null.
    final var inflated = inflater.inflate(AppResources.layout.zm_context_menu_item_multi_icon, parent, false);
    if (attachToParent) {
      parent.addView(inflated);
    }
    return bind(inflated);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmContextMenuItemMultiIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView menuDesc, @NonNull ImageView menuIcon,
      @NonNull ImageView menuSubIcon, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.menuDesc = menuDesc;
    this.menuIcon = menuIcon;
    this.menuSubIcon = menuSubIcon;
    this.menuText = menuText;
  }

  @NonNull
  public static ZmContextMenuItemMultiIconBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Order matters only for the error: the barrier is checked first, so a layout missing both the
    // barrier and menu_sub_icon reports the barrier ID.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.menu_desc;
      TextView menuDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuDesc == null) {
        break missingId;
      }

      id = ViewIds.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = ViewIds.menu_sub_icon;
      ImageView menuSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuSubIcon == null) {
        break missingId;
      }

      id = ViewIds.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout must match the layout's root element, or a ClassCastException
      // is thrown.
      return new ZmContextMenuItemMultiIconBinding((ConstraintLayout) rootView, barrier, menuDesc,
          menuIcon, menuSubIcon, menuText);
    }
    // getResourceName gives a readable "package:type/entry" name for the failing ID and throws if
    // that ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
