/*
 * Binds the livestream dialog item layout, whose root is itself the single ZMCommonTextView, so
 * bind needs no child lookup.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemDialogLivestreamBinding implements ViewBinding {
  @NonNull
  private final ZMCommonTextView rootView;

  @NonNull
  public final ZMCommonTextView txtDialogItem;

  @NonNull
  public static ZmItemDialogLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemDialogLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_item_dialog_livestream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMCommonTextView getRoot() {
    return rootView;
  }

  private ZmItemDialogLivestreamBinding(@NonNull ZMCommonTextView rootView,
      @NonNull ZMCommonTextView txtDialogItem) {
    this.rootView = rootView;
    this.txtDialogItem = txtDialogItem;
  }

  @NonNull
  public static ZmItemDialogLivestreamBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this explicit check a binding with null fields
    // would be built. The check instead throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and txtDialogItem are the same object, and both fields refer to that one view. A
    // root of any other type throws ClassCastException here.
    ZMCommonTextView txtDialogItem = (ZMCommonTextView) rootView;

    return new ZmItemDialogLivestreamBinding((ZMCommonTextView) rootView, txtDialogItem);
  }
}
