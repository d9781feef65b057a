/*
 * Wraps a layout that is a single TextView, so getRoot returns that TextView and there are no
 * other views to resolve.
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

public final class ZmVideoTipItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static ZmVideoTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVideoTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached first, and the flag decides attachment afterwards.
    View root = inflater.inflate(AppResources.layout.zm_video_tip_item, parent, false);
    if (attachToParent) {
     parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ZmVideoTipItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmVideoTipItemBinding bind(@NonNull View rootView) {
    // Null input fails here with the message "rootView". A root that is not a TextView fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmVideoTipItemBinding((TextView) rootView);
  }
}
