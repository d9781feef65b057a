/*
 * Binds the zm_context_menu_new_item layout, whose root is a ConstraintLayout holding four
 * required children: the menu_beta and menu_icon images and the menu_text and menu_desc texts.
 * inflate builds the tree and calls bind. bind looks the children up in a fixed order and either
 * returns a fully populated holder or throws for the first missing view. Callers then read the
 * public final fields directly.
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

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmContextMenuNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuBeta;

  @NonNull
  public final TextView menuDesc;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  @NonNull
  public static ZmContextMenuNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContextMenuNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done separately so that a false
    // attachToParent leaves the view detached.
    final var inflated = inflater.inflate(AppResources.layout.zm_context_menu_new_item, parent, false);
    // A null parent together with true fails at addView.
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

  private ZmContextMenuNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuBeta, @NonNull TextView menuDesc, @NonNull ImageView menuIcon,
      @NonNull TextView menuText) {
    this.rootView = rootView;
    this.menuBeta = menuBeta;
    this.menuDesc = menuDesc;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @NonNull
  public static ZmContextMenuNewItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // menu_beta is checked first. If it and menu_desc are both absent, only menu_beta's ID reaches
    // the exception, because the break leaves the block at once.
    missingId: {
      id = ViewIds.menu_beta;
      ImageView menuBeta = ViewBindings.findChildViewById(rootView, id);
      if (menuBeta == null) {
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

      id = ViewIds.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout for the cast to succeed.
      return new ZmContextMenuNewItemBinding((ConstraintLayout) rootView, menuBeta, menuDesc,
          menuIcon, menuText);
    }
    // The failing ID's resource name is added to the message to identify which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
