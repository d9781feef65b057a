/*
 * Binds a layout whose root is itself a ZMIMSnackbarView. There are no children to look up, so
 * bind only checks for null, casts the root and wraps it. Both inflate overloads go through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.ZMIMSnackbarView;

public final class ZmImSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final ZMIMSnackbarView rootView;

  /**
   * The same object as rootView, exposed under the layout's id name. Both fields hold the one cast
   * instance.
   */
  @NonNull
  public final ZMIMSnackbarView zmSnackbarView;

  private ZmImSnackbarViewBinding(@NonNull ZMIMSnackbarView rootView,
      @NonNull ZMIMSnackbarView zmSnackbarView) {
    this.rootView = rootView;
    this.zmSnackbarView = zmSnackbarView;
  }

  @Override
  @NonNull
  public ZMIMSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching follows attachToParent, and a null parent
    // is used by the single-argument overload.
    View root = inflater.inflate(AppResources.layout.zm_im_snackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImSnackbarViewBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message "rootView" instead of failing
    // later inside the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ZMIMSnackbarView zmSnackbarView = (ZMIMSnackbarView) rootView;

    return new ZmImSnackbarViewBinding((ZMIMSnackbarView) rootView, zmSnackbarView);
  }
}
