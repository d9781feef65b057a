/*
 * Binds a bar layout that exposes a single RecyclerView. Its inflate takes a required parent,
 * inflates the layout straight into it and then binds the parent itself, so the binding's root is
 * the parent and the RecyclerView is found among the views just added to it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutShareScreenDrawBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvToolbar;

  private ZmLayoutShareScreenDrawBarBinding(@NonNull View rootView,
      @NonNull RecyclerView rvToolbar) {
    this.rootView = rootView;
    this.rvToolbar = rvToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutShareScreenDrawBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.rvToolbar;
      RecyclerView rvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rvToolbar == null) {
        break missingId;
      }

      // Unlike the label bindings, the root is kept as a plain View with no cast.
      return new ZmLayoutShareScreenDrawBarBinding(rootView, rvToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmLayoutShareScreenDrawBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. The returned view is ignored
    // because bind searches from the parent.
    inflater.inflate(AppResources.layout.zm_layout_share_screen_draw_bar, parent);
    return bind(parent);
  }
}
