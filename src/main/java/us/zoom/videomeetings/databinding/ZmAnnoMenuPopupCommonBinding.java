/*
 * Wraps the zm_anno_menu_popup_common layout, a LinearLayout root, and exposes its RecyclerView as
 * rvList. Both inflate overloads end in bind. bind looks up the list by its ID and throws a
 * NullPointerException naming the resource when the list is absent, so a constructed binding
 * always holds non-null views.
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

public final class ZmAnnoMenuPopupCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public static ZmAnnoMenuPopupCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoMenuPopupCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply the root's layout params. The attach is done
    // by hand below, so passing true with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.zm_anno_menu_popup_common, parent, false);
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

  private ZmAnnoMenuPopupCommonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @NonNull
  public static ZmAnnoMenuPopupCommonBinding bind(@NonNull View rootView) {
    int id;
    id = AppResources.ViewIds.rvList;
    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ZmAnnoMenuPopupCommonBinding((LinearLayout) rootView, rvList);
  }
}
