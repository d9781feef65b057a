/*
 * Binds a popup menu layout, a LinearLayout root holding one required menu list view, and exposes
 * that list as a final field. Both inflate overloads end in bind. bind looks up the list, fails
 * with the resource name if it is absent, and only then builds the instance through the private
 * constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.ZMMenuListView;
import us.zoom.videomeetings.AppResources;

public final class ZmPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMMenuListView menuListView;

  @NonNull
  public static ZmPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ZMMenuListView menuListView) {
    this.rootView = rootView;
    this.menuListView = menuListView;
  }

  @NonNull
  public static ZmPopupMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.menuListView;
      // The lookup searches the root's children, not the root itself. A view with this id but
      // another type fails the typed assignment with a ClassCastException.
      ZMMenuListView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      return new ZmPopupMenuBinding((LinearLayout) rootView, menuListView);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
