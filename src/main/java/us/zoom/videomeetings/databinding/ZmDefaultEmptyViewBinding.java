/*
 * Binds a layout made of a single TextView that serves as the root. Because there are no child
 * views, bind only checks for null and casts, and the binding exposes the text view through
 * getRoot alone.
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

public final class ZmDefaultEmptyViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static ZmDefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually after inflation, not by the inflater, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_default_empty_view, parent, false);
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

  private ZmDefaultEmptyViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmDefaultEmptyViewBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new ZmDefaultEmptyViewBinding((TextView) rootView);
  }
}
