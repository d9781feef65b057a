/*
 * Wraps a layout whose only view is a ZMPrismRecyclerView, so getRoot and recyclerView return the
 * same list. inflate builds it from the layout resource, and bind casts the root without any child
 * lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxDialogCallAicEnabledListBinding implements ViewBinding {
  @NonNull
  private final ZMPrismRecyclerView rootView;

  @NonNull
  public final ZMPrismRecyclerView recyclerView;

  @NonNull
  public static ZmPbxDialogCallAicEnabledListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxDialogCallAicEnabledListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pbx_dialog_call_aic_enabled_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismRecyclerView getRoot() {
    return rootView;
  }

  private ZmPbxDialogCallAicEnabledListBinding(@NonNull ZMPrismRecyclerView rootView,
      @NonNull ZMPrismRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ZmPbxDialogCallAicEnabledListBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a message naming the argument; otherwise the
    // null would pass through the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ZMPrismRecyclerView recyclerView = (ZMPrismRecyclerView) rootView;

    return new ZmPbxDialogCallAicEnabledListBinding((ZMPrismRecyclerView) rootView, recyclerView);
  }
}
