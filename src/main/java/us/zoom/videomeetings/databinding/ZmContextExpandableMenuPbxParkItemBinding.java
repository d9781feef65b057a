/*
 * Binds the zm_context_expandable_menu_pbx_park_item layout to typed fields. inflate builds the
 * view tree from that layout resource and passes its root to bind. bind looks up five required
 * child views by ID, in a fixed order, and wraps them with the root in an immutable holder. bind
 * can also be called on a view tree inflated elsewhere. The constructor is private and is reached
 * only after every lookup succeeded, so a holder never has a missing child; a missing view makes
 * bind throw instead.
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

public final class ZmContextExpandableMenuPbxParkItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind casts it to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView menuDesc;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView menuTextPostfix;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ZmContextExpandableMenuPbxParkItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContextExpandableMenuPbxParkItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params, then attaches by hand
    // below; attaching here as well would add the view twice.
    final var inflated = inflater.inflate(AppResources.layout.zm_context_expandable_menu_pbx_park_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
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

  private ZmContextExpandableMenuPbxParkItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStatus, @NonNull TextView menuDesc, @NonNull ImageView menuIcon,
      @NonNull TextView menuText, @NonNull TextView menuTextPostfix) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.menuDesc = menuDesc;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
    this.menuTextPostfix = menuTextPostfix;
  }

  @NonNull
  public static ZmContextExpandableMenuPbxParkItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Each lookup sets id before searching, so a break always carries the ID of the first view
    // that failed. If menu_icon is absent, the imgStatus and menu_desc checks pass, id becomes
    // ViewIds.menu_icon and the break skips menu_text and menu_text_postfix.
    missingId: {
      id = ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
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

      id = ViewIds.menu_text_postfix;
      TextView menuTextPostfix = ViewBindings.findChildViewById(rootView, id);
      if (menuTextPostfix == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ZmContextExpandableMenuPbxParkItemBinding((LinearLayout) rootView, imgStatus,
          menuDesc, menuIcon, menuText, menuTextPostfix);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name for the message, and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
