/*
 * Binds the template popup menu layout, a LinearLayout root holding one ZMMenuListView. Either
 * inflate method creates the tree and calls bind, which requires that list view as a descendant of
 * the root and throws NullPointerException naming its ID when it is absent.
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

public final class ZmTemplatePopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMMenuListView menuListView;

  @NonNull
  public static ZmTemplatePopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTemplatePopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_template_popup_menu, parent, false);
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

  private ZmTemplatePopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ZMMenuListView menuListView) {
    this.rootView = rootView;
    this.menuListView = menuListView;
  }

  @NonNull
  public static ZmTemplatePopupMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.menuListView;
      ZMMenuListView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; a different root class throws ClassCastException
      // here, after the lookup has already succeeded.
      return new ZmTemplatePopupMenuBinding((LinearLayout) rootView, menuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
