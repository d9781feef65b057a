/*
 * Wraps a layout whose views are inflated directly into a caller-supplied parent, and binds that
 * parent as the root. No child references are kept, so getRoot returns the parent itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmChatInputDraggableViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ZmChatInputDraggableViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChatInputDraggableViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent, so
    // parent, not the inflated view, is what gets bound.
    inflater.inflate(AppResources.layout.zm_chat_input_draggable_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmChatInputDraggableViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, since @NonNull is not enforced at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmChatInputDraggableViewBinding(rootView);
  }
}
