/*
 * Binds a radio-choice layout: a LinearLayout holding a RadioGroup plus an error icon and a
 * progress bar. The inflate overloads build the layout and delegate to bind, which resolves the
 * group, the error icon and the progress bar in that order. All three must exist. The first
 * missing one ends the lookup, and its resource name goes into a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup templateRadioGroup;

  @NonNull
  public final ImageView templateRadioGroupError;

  @NonNull
  public final ProgressBar templateRadioGroupProgress;

  @NonNull
  public static ZmMmMessageTemplateRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_radiobutton, parent, false);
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

  private ZmMmMessageTemplateRadiobuttonBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup templateRadioGroup, @NonNull ImageView templateRadioGroupError,
      @NonNull ProgressBar templateRadioGroupProgress) {
    this.rootView = rootView;
    this.templateRadioGroup = templateRadioGroup;
    this.templateRadioGroupError = templateRadioGroupError;
    this.templateRadioGroupProgress = templateRadioGroupProgress;
  }

  @NonNull
  public static ZmMmMessageTemplateRadiobuttonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both the group and the error icon are
      // missing, the message names templateRadioGroup.
      id = AppResources.ViewIds.templateRadioGroup;
      RadioGroup templateRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (templateRadioGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.templateRadioGroupError;
      ImageView templateRadioGroupError = ViewBindings.findChildViewById(rootView, id);
      if (templateRadioGroupError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.templateRadioGroupProgress;
      ProgressBar templateRadioGroupProgress = ViewBindings.findChildViewById(rootView, id);
      if (templateRadioGroupProgress == null) {
        break missingId;
      }

      // All three views were found; the root must be a LinearLayout or this cast throws.
      return new ZmMmMessageTemplateRadiobuttonBinding((LinearLayout) rootView, templateRadioGroup,
          templateRadioGroupError, templateRadioGroupProgress);
    }
    // id holds the failed lookup's id, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
