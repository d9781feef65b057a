/*
 * Binds a layout whose root is itself a ProgressBar. bind does no child lookup: it casts the root
 * and stores it in both rootView and templateProgressBar. As a result, getRoot and the public
 * field return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateProgressbarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar templateProgressBar;

  @NonNull
  public static ZmMmMessageTemplateProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  private ZmMmMessageTemplateProgressbarBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar templateProgressBar) {
    this.rootView = rootView;
    this.templateProgressBar = templateProgressBar;
  }

  @NonNull
  public static ZmMmMessageTemplateProgressbarBinding bind(@NonNull View rootView) {
    // Checked explicitly despite @NonNull; without it a null root would pass through the cast and
    // the binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ProgressBar.
    ProgressBar view = (ProgressBar) rootView;
    return new ZmMmMessageTemplateProgressbarBinding(view, view);
  }
}
