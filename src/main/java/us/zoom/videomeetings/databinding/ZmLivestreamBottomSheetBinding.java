/*
 * Binds a bottom sheet whose NestedScrollView root holds one recycler list. Both inflate overloads
 * end in bind, which requires the content_list child and throws NullPointerException naming it
 * when it is absent. Otherwise the private constructor stores the root and the list.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmLivestreamBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up by the id content_list and non-null once the binding exists.
   */
  @NonNull
  public final ZMRecyclerView contentList;

  @NonNull
  public static ZmLivestreamBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLivestreamBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_livestream_bottom_sheet, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ZmLivestreamBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ZMRecyclerView contentList) {
    this.rootView = rootView;
    this.contentList = contentList;
  }

  @NonNull
  public static ZmLivestreamBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.content_list;
      ZMRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails here with ClassCastException, but only after
      // the list lookup has succeeded.
      return new ZmLivestreamBottomSheetBinding((NestedScrollView) rootView, contentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
