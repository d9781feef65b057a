/*
 * Binds a menu-list row made of an icon ImageView and a title TextView inside a LinearLayoutCompat
 * root. inflate builds the row and passes it to bind. bind checks that both children exist, in
 * order, before constructing the binding, so a returned binding never has a null field. A layout
 * lacking either child makes both inflate and bind throw.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmItemMultitaskingTopbarMenuListBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, and getRoot narrows its return type to match.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivMultitaskingTopbarMenuListIcon;

  @NonNull
  public final TextView tvMultitaskingTopbarMenuListTitle;

  @NonNull
  public static ZmItemMultitaskingTopbarMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemMultitaskingTopbarMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is supplied. This keeps the parent's layout params
    // while letting the next step decide whether to add the row.
    View root = inflater.inflate(AppResources.layout.zm_item_multitasking_topbar_menu_list, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private ZmItemMultitaskingTopbarMenuListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivMultitaskingTopbarMenuListIcon,
      @NonNull TextView tvMultitaskingTopbarMenuListTitle) {
    this.rootView = rootView;
    this.ivMultitaskingTopbarMenuListIcon = ivMultitaskingTopbarMenuListIcon;
    this.tvMultitaskingTopbarMenuListTitle = tvMultitaskingTopbarMenuListTitle;
  }

  @NonNull
  public static ZmItemMultitaskingTopbarMenuListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for lookup failures. Every break lands at the throw
    // below, with id naming the child that was not found.
    missingId: {
      id = AppResources.ViewIds.iv_multitasking_topbar_menu_list_icon;
      ImageView ivMultitaskingTopbarMenuListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMultitaskingTopbarMenuListIcon == null) {
        break missingId;
      }

      // Checked only after the icon is found. If both are missing, the icon's ID is the one
      // reported.
      id = AppResources.ViewIds.tv_multitasking_topbar_menu_list_title;
      TextView tvMultitaskingTopbarMenuListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultitaskingTopbarMenuListTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException even though both children exist.
      return new ZmItemMultitaskingTopbarMenuListBinding((LinearLayoutCompat) rootView,
          ivMultitaskingTopbarMenuListIcon, tvMultitaskingTopbarMenuListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
