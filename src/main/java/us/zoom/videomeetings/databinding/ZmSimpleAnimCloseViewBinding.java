/*
 * Binds the zm_simple_anim_close_view layout, whose whole content is one TextView. That root is
 * also exposed as btnClose, so getRoot() and btnClose are the same object, and bind only checks
 * that the root is non-null before casting it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmSimpleAnimCloseViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnClose;

  private ZmSimpleAnimCloseViewBinding(@NonNull TextView rootView, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSimpleAnimCloseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSimpleAnimCloseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_simple_anim_close_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSimpleAnimCloseViewBinding bind(@NonNull View rootView) {
    // No child lookup is needed, so the only failure bind checks for is a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the close view; a root that is not a TextView fails here with a
    // ClassCastException.
    TextView btnClose = (TextView) rootView;

    return new ZmSimpleAnimCloseViewBinding((TextView) rootView, btnClose);
  }
}
