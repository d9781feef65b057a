/*
 * Binds the zm_context_expandable_menu_item layout, a LinearLayout row holding two image views and
 * two text views, to typed fields. bind looks up the four children in a fixed order and throws
 * NullPointerException naming the first missing id. The inflate overloads create the layout and
 * delegate to bind, and only bind calls the private constructor.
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

public final class ZmContextExpandableMenuItemBinding implements ViewBinding {
  @NonNull()
  private final LinearLayout rootView;

  @NonNull()
  public final ImageView imgStatus;

  @NonNull()
  public final TextView menuDesc;

  @NonNull()
  public final ImageView menuIcon;

  @NonNull()
  public final TextView menuText;

  private ZmContextExpandableMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStatus, @NonNull TextView menuDesc, @NonNull ImageView menuIcon,
      @NonNull TextView menuText) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.menuDesc = menuDesc;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @Override
  @NonNull()
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull()
  public static ZmContextExpandableMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull()
  public static ZmContextExpandableMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the row. Passing false keeps the return value as
    // the row itself, so bind gets the right root.
    View root = inflater.inflate(AppResources.layout.zm_context_expandable_menu_item, parent, false);
         // attachToParent set to true requires a non-null parent, because addView is called on it
         // directly.
         if (attachToParent) {
           parent.addView(root);
                 }
    return bind(root);
  }

  @NonNull()
  public static ZmContextExpandableMenuItemBinding bind(@NonNull View rootView) {
    // Lookups run imgStatus, menu_desc, menu_icon, then menu_text. If both the icon and the text
    // are absent, the error names only menu_icon, since the search stops at the first miss.
    int id;
    missingId: {
      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // The resource ids use underscores, as in menu_desc, while the fields are camelCase, as in
      // menuDesc; search for the underscored name when tracing a field to the layout.
      id = AppResources.ViewIds.menu_desc;
      TextView menuDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found, so a wrong
      // root type raises ClassCastException rather than the missing-view error.
      return new ZmContextExpandableMenuItemBinding((LinearLayout) rootView, imgStatus, menuDesc,
          menuIcon, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
