/*
 * Binds the zm_popup_auto_width_menu layout, whose root is a LinearLayout, to its single
 * ZMMenuListView child. inflate builds the tree and passes the root to bind, which finds the list
 * by id and builds the binding through the private constructor, or throws naming the missing id.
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
import us.zoom.videomeetings.R;

public final class ZmPopupAutoWidthMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMMenuListView menuListView;

  @NonNull
  public static ZmPopupAutoWidthMenuBinding inflate( 
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPopupAutoWidthMenuBinding inflate( 
      @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent,
       boolean attachToParent) {
    // attach is always false here; parent shapes the root's layout params, and attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.zm_popup_auto_width_menu, parent, false);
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

  private ZmPopupAutoWidthMenuBinding( @NonNull LinearLayout rootView,
       @NonNull ZMMenuListView menuListView) {
    this.rootView = rootView;
    this.menuListView = menuListView;
  }

  @NonNull
  public static ZmPopupAutoWidthMenuBinding bind( @NonNull View rootView) {
    // With a single lookup, a break always leaves R.id.menuListView here.
    int id;
    missingId: {
      id = R.id.menuListView;
      ZMMenuListView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ZmPopupAutoWidthMenuBinding((LinearLayout) rootView, menuListView);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
