/*
 * Binds a container layout whose only required child is a RecyclerView, with a ZMPrismLinearLayout
 * as root. Both inflate overloads inflate the layout and pass its root to bind, which finds the
 * list by id and throws with its resource name if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmAiInterpreterListContainerBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final RecyclerView aiInterpreterRecyclerView;

  private ZmAiInterpreterListContainerBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull RecyclerView aiInterpreterRecyclerView) {
    this.rootView = rootView;
    this.aiInterpreterRecyclerView = aiInterpreterRecyclerView;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAiInterpreterListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAiInterpreterListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off, so the returned view is the layout's root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(AppResources.layout.zm_ai_interpreter_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAiInterpreterListContainerBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the id is set once, and the null check and
    // throw sit together below.
    int id = AppResources.ViewIds.ai_interpreter_recycler_view;
    RecyclerView aiInterpreterRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (aiInterpreterRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ZMPrismLinearLayout, or this cast throws ClassCastException.
    return new ZmAiInterpreterListContainerBinding((ZMPrismLinearLayout) rootView,
        aiInterpreterRecyclerView);
  }
}
