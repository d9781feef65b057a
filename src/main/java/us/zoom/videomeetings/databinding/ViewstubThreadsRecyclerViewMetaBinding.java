/*
 * Binds the layout viewstub_threads_recycler_view_meta. Its root is an MMThreadsRecyclerView, the
 * same root type as the binding for viewstub_threads_recycler_view, but it comes from a separate
 * layout resource. The inflate overloads feed bind, which null-checks and casts the root. No child
 * views are bound.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.component.features.chat.UI.thread.MMThreadsRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ViewstubThreadsRecyclerViewMetaBinding implements ViewBinding {
  @NonNull
  private final MMThreadsRecyclerView rootView;

  private ViewstubThreadsRecyclerViewMetaBinding(@NonNull MMThreadsRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MMThreadsRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubThreadsRecyclerViewMetaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubThreadsRecyclerViewMetaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout params here; the view is attached below, when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(AppResources.layout.viewstub_threads_recycler_view_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubThreadsRecyclerViewMetaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type makes this cast throw ClassCastException.
    return new ViewstubThreadsRecyclerViewMetaBinding((MMThreadsRecyclerView) rootView);
  }
}
