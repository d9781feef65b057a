/*
 * Binds a layout whose root view is itself a ThreadShortcutView, so bind has no child lookups. It
 * checks the root for null, casts it and stores it twice: once as the root and once under the
 * layout's id name. The inflate overloads parse the layout and delegate to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ThreadShortcutView;

public final class ZmImThreadShortCutViewBinding implements ViewBinding {
  @NonNull
  private final ThreadShortcutView rootView;

  /**
   * Refers to the same instance as rootView. Reading either field gives the identical view.
   */
  @NonNull
  public final ThreadShortcutView shortCutView;

  private ZmImThreadShortCutViewBinding(@NonNull ThreadShortcutView rootView,
      @NonNull ThreadShortcutView shortCutView) {
    this.rootView = rootView;
    this.shortCutView = shortCutView;
  }

  @Override
  @NonNull
  public ThreadShortcutView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImThreadShortCutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImThreadShortCutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attachment is applied separately from the caller's
    // flag.
    View root = inflater.inflate(AppResources.layout.zm_im_thread_short_cut_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImThreadShortCutViewBinding bind(@NonNull View rootView) {
    // A null root fails early with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a ThreadShortcutView throws ClassCastException here, before the binding
    // is created.
    ThreadShortcutView shortCutView = (ThreadShortcutView) rootView;

    return new ZmImThreadShortCutViewBinding((ThreadShortcutView) rootView, shortCutView);
  }
}
