/*
 * Binds a layout with a top bar, a RecyclerView and a reset control, giving callers typed
 * references to each. inflate creates the views and passes the root to bind. bind finds the three
 * children and only then constructs the binding, so no field is null. Both the root and the reset
 * control are LinearLayouts.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmNavigationbarOrganizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The reset control is held as a LinearLayout container, not a Button; a view of any other class
   * under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout btnReset;

  @NonNull
  public final RecyclerView featuresRV;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmNavigationbarOrganizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnReset, @NonNull RecyclerView featuresRV,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.featuresRV = featuresRV;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNavigationbarOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNavigationbarOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root by that parent's layout params
    // while leaving attachment to attachToParent.
    View root = inflater.inflate(AppResources.layout.zm_navigationbar_organize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNavigationbarOrganizeBinding bind(@NonNull View rootView) {
    // When a child view is missing, id still holds the ID that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnReset;
      LinearLayout btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = AppResources.ViewIds.featuresRV;
      RecyclerView featuresRV = ViewBindings.findChildViewById(rootView, id);
      if (featuresRV == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here after
      // all children were found.
      return new ZmNavigationbarOrganizeBinding((LinearLayout) rootView, btnReset, featuresRV,
          topBar);
    }
    // A break skips the return, so this runs only for a missing child and id names it: if
    // featuresRV is absent, btnReset was found and the message names featuresRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
