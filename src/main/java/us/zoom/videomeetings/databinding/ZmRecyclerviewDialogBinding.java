/*
 * Wraps the zm_recyclerview_dialog layout, whose only bound view is its root RecyclerView. inflate
 * inflates it unattached, attaches it on request and calls bind, which performs no child lookup.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmRecyclerviewDialogBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ZmRecyclerviewDialogBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRecyclerviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRecyclerviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_recyclerview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRecyclerviewDialogBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass the cast and yield a binding with null fields;
    // it fails here instead with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ZmRecyclerviewDialogBinding((RecyclerView) rootView, recyclerView);
  }
}
