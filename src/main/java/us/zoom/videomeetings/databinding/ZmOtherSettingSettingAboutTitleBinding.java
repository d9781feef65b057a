/*
 * Wraps the zm_other_setting_setting_about_title layout, whose FrameLayout root is the only view
 * it exposes. inflate builds and optionally attaches the root, then bind checks it for null and
 * casts it; no child lookups take place, so bind never fails with a missing-id message.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmOtherSettingSettingAboutTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static ZmOtherSettingSettingAboutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOtherSettingSettingAboutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(
        AppResources.layout.zm_other_setting_setting_about_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmOtherSettingSettingAboutTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmOtherSettingSettingAboutTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmOtherSettingSettingAboutTitleBinding((FrameLayout) rootView);
  }
}
