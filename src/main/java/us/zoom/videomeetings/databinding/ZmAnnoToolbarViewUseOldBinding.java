/*
 * Binds the older toolbar layout's four required child views to final fields. As in the newer
 * toolbar binding, inflate adds the layout's views to a given parent and then binds that parent.
 * bind checks the views in a fixed order and throws on the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAnnoToolbarViewUseOldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnEntrance;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final RecyclerView rvToolbar;

  private ZmAnnoToolbarViewUseOldBinding(@NonNull View rootView, @NonNull ImageButton btnEntrance,
      @NonNull AppCompatImageView ivDown, @NonNull AppCompatImageView ivUp,
      @NonNull RecyclerView rvToolbar) {
    this.rootView = rootView;
    this.btnEntrance = btnEntrance;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.rvToolbar = rvToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoToolbarViewUseOldBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the exception can name the view
    // that failed.
    int id;
    // A missing view breaks straight to the throw, so the constructor only ever receives non-null
    // views.
    missingId: {
      id = AppResources.ViewIds.btnEntrance;
      ImageButton btnEntrance = ViewBindings.findChildViewById(rootView, id);
      if (btnEntrance == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivDown;
      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivUp;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvToolbar;
      RecyclerView rvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rvToolbar == null) {
        break missingId;
      }

      return new ZmAnnoToolbarViewUseOldBinding(rootView, btnEntrance, ivDown, ivUp, rvToolbar);
    }
    // For example, if btnEntrance and ivDown resolve but ivUp does not, id is still ivUp's id, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmAnnoToolbarViewUseOldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a parent is passed, the inflated views join parent, and the binding's root is parent
    // rather than a fresh view.
    inflater.inflate(AppResources.layout.zm_anno_toolbar_view_use_old, parent);
    return bind(parent);
  }
}
