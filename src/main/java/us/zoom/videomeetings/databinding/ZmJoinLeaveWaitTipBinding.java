/*
 * Binds the zm_join_leave_wait_tip layout, whose root is itself a ZMCommonTextView. No child
 * lookups are done: bind casts the root, and the same object serves as both rootView and
 * txtMessage.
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

public final class ZmJoinLeaveWaitTipBinding implements ViewBinding {
  @NonNull
  private final ZMCommonTextView rootView;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public static ZmJoinLeaveWaitTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinLeaveWaitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_join_leave_wait_tip, parent, false);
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

  private ZmJoinLeaveWaitTipBinding(@NonNull ZMCommonTextView rootView,
      @NonNull ZMCommonTextView txtMessage) {
    this.rootView = rootView;
    this.txtMessage = txtMessage;
  }

  @NonNull
  public static ZmJoinLeaveWaitTipBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // rootView, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ZMCommonTextView; afterwards
    // getRoot() and txtMessage refer to the same view.
    ZMCommonTextView txtMessage = (ZMCommonTextView) rootView;

    return new ZmJoinLeaveWaitTipBinding((ZMCommonTextView) rootView, txtMessage);
  }
}
