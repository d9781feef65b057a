/*
 * Binds the zm_context_menu_dialog layout, whose single required child is the RecyclerView
 * menu_list. inflate creates the tree and passes it to bind, which finds menu_list under the root
 * and wraps both. A missing menu_list makes bind throw instead of returning a holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmContextMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public static ZmContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; the view is attached afterwards only when attachToParent
    // is true, which then requires a non-null parent.
    final var inflated = inflater.inflate(AppResources.layout.zm_context_menu_dialog, parent, false);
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

  private ZmContextMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @NonNull
  public static ZmContextMenuDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // With one lookup, a break can only mean menu_list was not found.
    missingId: {
      id = ViewIds.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout.
      return new ZmContextMenuDialogBinding((LinearLayout) rootView, menuList);
    }
    // The resource name of the missing ID, not the raw number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
