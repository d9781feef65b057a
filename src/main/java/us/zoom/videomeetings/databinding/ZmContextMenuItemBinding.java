/*
 * Binds the zm_context_menu_item layout: a LinearLayout root with four required children, the
 * ivBubble and menu_icon images and the menu_text and menu_desc texts. inflate loads the layout
 * and delegates to bind. bind can also bind an already inflated view tree, and it throws on the
 * first child it cannot find, so a returned holder always has all four views.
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

public final class ZmContextMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final TextView menuDesc;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  @NonNull
  public static ZmContextMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContextMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params, so that the addView below
    // is the single point of attachment.
    final var inflated = inflater.inflate(AppResources.layout.zm_context_menu_item, parent, false);
    // Passing true with a null parent fails at addView.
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

  private ZmContextMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBubble,
      @NonNull TextView menuDesc, @NonNull ImageView menuIcon, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.ivBubble = ivBubble;
    this.menuDesc = menuDesc;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @NonNull
  public static ZmContextMenuItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if only menu_text
    // is missing, the first three checks pass and id ends as ViewIds.menu_text when the block is
    // left.
    missingId: {
      id = ViewIds.ivBubble;
      ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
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

      // Only the root is cast; a root of another type throws ClassCastException here.
      return new ZmContextMenuItemBinding((LinearLayout) rootView, ivBubble, menuDesc, menuIcon,
          menuText);
    }
    // The ID from the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
