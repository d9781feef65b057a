/*
 * Wraps a layout whose root is itself a SwitchMaterial with no child views to look up, so the
 * binding carries only its root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateTogglebuttonBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  private ZmMmMessageTemplateTogglebuttonBinding(@NonNull SwitchMaterial rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateTogglebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateTogglebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_togglebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateTogglebuttonBinding bind(@NonNull View rootView) {
    // With no ids to find, this null test is the only check before the cast; @NonNull alone does
    // not stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SwitchMaterial.
    return new ZmMmMessageTemplateTogglebuttonBinding((SwitchMaterial) rootView);
  }
}
