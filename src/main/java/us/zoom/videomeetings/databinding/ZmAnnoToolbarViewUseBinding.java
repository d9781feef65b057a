/*
 * Binds the annotation toolbar layout's six required child views to final fields, so callers reach
 * them without repeated lookups. A caller either passes an existing view tree to bind, or calls
 * inflate, which adds the layout's views to a parent and then binds that parent. bind looks the
 * views up in a fixed order and stops at the first one that is missing, throwing with that view's
 * resource name. A binding object therefore exists only when all six views were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.toolbar.toolbar.AnnoReallyToolbar;
import us.zoom.videomeetings.AppResources;

public final class ZmAnnoToolbarViewUseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnEntrance;

  @NonNull
  public final AnnoReallyToolbar flReallyBar;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final FrameLayout moreBtn;

  private ZmAnnoToolbarViewUseBinding(@NonNull View rootView, @NonNull ImageButton btnEntrance,
      @NonNull AnnoReallyToolbar flReallyBar, @NonNull AppCompatImageView ivDown,
      @NonNull AppCompatImageView ivUp, @NonNull RecyclerView mRecyclerView,
      @NonNull FrameLayout moreBtn) {
    this.rootView = rootView;
    this.btnEntrance = btnEntrance;
    this.flReallyBar = flReallyBar;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.mRecyclerView = mRecyclerView;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoToolbarViewUseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the exception message below reports.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only a complete set of
    // views reaches the constructor call.
    missingId: {
      id = AppResources.ViewIds.btnEntrance;
      ImageButton btnEntrance = ViewBindings.findChildViewById(rootView, id);
      if (btnEntrance == null) {
        break missingId;
      }

      id = AppResources.ViewIds.flReallyBar;
      AnnoReallyToolbar flReallyBar = ViewBindings.findChildViewById(rootView, id);
      if (flReallyBar == null) {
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

      id = AppResources.ViewIds.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.moreBtn;
      FrameLayout moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      return new ZmAnnoToolbarViewUseBinding(rootView, btnEntrance, flReallyBar, ivDown, ivUp,
          mRecyclerView, moreBtn);
    }
    // For example, if btnEntrance and flReallyBar are found but ivDown is not, id still holds
    // ivDown's id here, so the message carries ivDown's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmAnnoToolbarViewUseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent and
    // the binding's root is parent itself rather than a new view.
    inflater.inflate(AppResources.layout.zm_anno_toolbar_view_use, parent);
    return bind(parent);
  }
}
