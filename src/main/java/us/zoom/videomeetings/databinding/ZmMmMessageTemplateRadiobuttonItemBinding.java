/*
 * Binds a layout whose root is a lone RadioButton, so there are no children to look up. inflate
 * creates the button from its layout resource and bind casts the root, so getRoot returns that
 * button directly.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateRadiobuttonItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public static ZmMmMessageTemplateRadiobuttonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateRadiobuttonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_radiobutton_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  private ZmMmMessageTemplateRadiobuttonItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateRadiobuttonItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time; a root that is not a
    // RadioButton then fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmMmMessageTemplateRadiobuttonItemBinding((RadioButton) rootView);
  }
}
