/*
 * Wraps the zm_other_setting_about_clear_log layout, whose LinearLayout root is also exposed as
 * btnClearLog. inflate creates the root, optionally adds it to a parent, and hands it to bind;
 * bind does no id lookups, so it only needs a non-null LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmOtherSettingAboutClearLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnClearLog;

  @NonNull
  public static ZmOtherSettingAboutClearLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOtherSettingAboutClearLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(
        AppResources.layout.zm_other_setting_about_clear_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmOtherSettingAboutClearLogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnClearLog) {
    this.rootView = rootView;
    this.btnClearLog = btnClearLog;
  }

  @NonNull
  public static ZmOtherSettingAboutClearLogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root view itself, so btnClearLog and getRoot return the same object.
    LinearLayout btnClearLog = (LinearLayout) rootView;

    return new ZmOtherSettingAboutClearLogBinding((LinearLayout) rootView, btnClearLog);
  }
}
