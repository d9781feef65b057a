/*
 * Binds the zm_apps_with_real_time_access_bottom_sheet layout: a FrameLayout root wrapping one
 * required ZMRecyclerView of apps. Both inflate overloads inflate the layout detached, optionally
 * attach it, and call bind. bind fails fast when the recycler view is missing, so a returned
 * binding always has it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmAppsWithRealTimeAccessBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMRecyclerView recyclerViewApps;

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the FrameLayout root; passing true would make
    // LayoutInflater return the parent instead.
    View root = inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmAppsWithRealTimeAccessBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ZMRecyclerView recyclerViewApps) {
    this.rootView = rootView;
    this.recyclerViewApps = recyclerViewApps;
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetBinding bind(@NonNull View view) {
    int id = R.id.recyclerViewApps;
    ZMRecyclerView recyclerViewApps = ViewBindings.findChildViewById(view, id);
    // With a single child there is no chain, so id never changes, and the message always names
    // recyclerViewApps.
    if (recyclerViewApps == null) {
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Throws ClassCastException if the root view is not a FrameLayout.
    return new ZmAppsWithRealTimeAccessBottomSheetBinding((FrameLayout) view, recyclerViewApps);
  }
}
