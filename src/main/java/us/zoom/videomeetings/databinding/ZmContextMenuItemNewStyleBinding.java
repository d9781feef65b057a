/*
 * Binds the zm_context_menu_item_new_style layout: a LinearLayout root with four required
 * children, a divider View, the menu_icon image and two texts, menu_text and menu_text_right.
 * inflate loads the layout and passes the root to bind, which resolves each child by ID and
 * returns a holder only if all of them exist. On the first missing child, bind throws a
 * NullPointerException naming it.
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
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmContextMenuItemNewStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view type for this ID and needs no cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView menuTextRight;

  @NonNull
  public static ZmContextMenuItemNewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContextMenuItemNewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; the explicit addView below is the only attachment
    // and happens only when attachToParent is true.
    final var inflated = inflater.inflate(AppResources.layout.zm_context_menu_item_new_style, parent, false);
    if (attachToParent) {
      parent.addView(inflated);
    }
    return bind(inflated);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmContextMenuItemNewStyleBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView menuIcon, @NonNull TextView menuText, @NonNull TextView menuTextRight) {
    this.rootView = rootView;
    this.divider = divider;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
    this.menuTextRight = menuTextRight;
  }

  @NonNull
  public static ZmContextMenuItemNewStyleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // The checks stop at the first null. For example, a layout with a divider but no menu_icon
    // leaves id as ViewIds.menu_icon, and menu_text and menu_text_right are never searched.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = ViewIds.menu_text_right;
      TextView menuTextRight = ViewBindings.findChildViewById(rootView, id);
      if (menuTextRight == null) {
        break missingId;
      }

      // All four children are found at this point; only the root cast can still fail.
      return new ZmContextMenuItemNewStyleBinding((LinearLayout) rootView, divider, menuIcon,
          menuText, menuTextRight);
    }
    // Converts the last assigned ID, the one not found, into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
