/*
 * Binds a LinearLayout-rooted row that holds an ImageView, a ProgressBar and a TextView. The
 * inflate overloads create the tree and pass its root to bind. bind resolves
 * templateTimePickerError, templateTimePickerProgress and templateTimeTxt in that order and stops
 * at the first one that is missing, throwing an exception that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateTimepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three fields are non-null once construction returns, because bind calls the constructor
   * only after every lookup has succeeded; the binding itself sets no visibility or content.
   */
  @NonNull
  public final ImageView templateTimePickerError;

  @NonNull
  public final ProgressBar templateTimePickerProgress;

  @NonNull
  public final TextView templateTimeTxt;

  private ZmMmMessageTemplateTimepickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView templateTimePickerError,
      @NonNull ProgressBar templateTimePickerProgress, @NonNull TextView templateTimeTxt) {
    this.rootView = rootView;
    this.templateTimePickerError = templateTimePickerError;
    this.templateTimePickerProgress = templateTimePickerProgress;
    this.templateTimeTxt = templateTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; when attachToParent is true,
    // parent must be non-null or addView throws after inflation.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateTimepickerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.templateTimePickerError;
      ImageView templateTimePickerError = ViewBindings.findChildViewById(rootView, id);
      if (templateTimePickerError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.templateTimePickerProgress;
      ProgressBar templateTimePickerProgress = ViewBindings.findChildViewById(rootView, id);
      if (templateTimePickerProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.templateTimeTxt;
      TextView templateTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (templateTimeTxt == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step and throws ClassCastException for any other root
      // type.
      return new ZmMmMessageTemplateTimepickerBinding((LinearLayout) rootView,
          templateTimePickerError, templateTimePickerProgress, templateTimeTxt);
    }
    // id still holds the lookup that failed, for example templateTimeTxt when the first two views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
