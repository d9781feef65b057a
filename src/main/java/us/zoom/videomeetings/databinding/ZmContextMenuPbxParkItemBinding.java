/*
 * Binds the zm_context_menu_pbx_park_item layout to typed fields. It requires the same five child
 * IDs, in the same lookup order, as the expandable park-item binding, but inflates a different
 * layout resource. inflate creates the tree and passes it to bind. bind finds imgStatus,
 * menu_desc, menu_icon, menu_text and menu_text_postfix and builds the holder only when all are
 * present, so any code that reads the fields can rely on them being set.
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

public final class ZmContextMenuPbxParkItemBinding implements ViewBinding {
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

  @NonNull
  public static ZmContextMenuPbxParkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContextMenuPbxParkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the view detached while still applying parent's layout params;
    // the conditional addView then attaches it exactly once.
    final var inflated = inflater.inflate(AppResources.layout.zm_context_menu_pbx_park_item, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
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

  private ZmContextMenuPbxParkItemBinding(@NonNull LinearLayout rootView,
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
  public static ZmContextMenuPbxParkItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // The search starts at the root's children, not at the root itself. For example, if
    // menu_text_postfix is the only one missing, four lookups succeed and the fifth sets id to
    // ViewIds.menu_text_postfix before breaking.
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

      // The root cast to LinearLayout is the last step that can fail after all five lookups
      // succeed.
      return new ZmContextMenuPbxParkItemBinding((LinearLayout) rootView, imgStatus, menuDesc,
          menuIcon, menuText, menuTextPostfix);
    }
    // The resource name lookup itself throws if the ID is not a known resource, so the message is
    // built only for valid IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
