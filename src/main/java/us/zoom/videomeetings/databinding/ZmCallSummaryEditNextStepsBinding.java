/*
 * Binds one editable next-step row of zm_call_summary_edit_next_steps: a ZMPrismLinearLayout root
 * with a delete image and a ZMPrismEditText. Both inflate overloads funnel into bind, which checks
 * the delete view first and the edit text second. It returns a binding only when both exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.AppResources;

public final class ZmCallSummaryEditNextStepsBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismImageView summaryNextStepDelete;

  @NonNull
  public final ZMPrismEditText summaryNextStepEditContent;

  @NonNull
  public static ZmCallSummaryEditNextStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent supplies layout parameters and addView attaches
   * afterwards. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ZmCallSummaryEditNextStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_call_summary_edit_next_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Reached only from bind, so every stored view has already been found under rootView.
   */
  private ZmCallSummaryEditNextStepsBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismImageView summaryNextStepDelete,
      @NonNull ZMPrismEditText summaryNextStepEditContent) {
    this.rootView = rootView;
    this.summaryNextStepDelete = summaryNextStepDelete;
    this.summaryNextStepEditContent = summaryNextStepEditContent;
  }

  @NonNull
  public static ZmCallSummaryEditNextStepsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Resource ids use snake_case names while fields are camelCase. The lookup and the error
      // message use the id constant, not the field name.
      id = AppResources.id.summary_next_step_delete;
      ZMPrismImageView summaryNextStepDelete = ViewBindings.findChildViewById(rootView, id);
      if (summaryNextStepDelete == null) {
        break missingId;
      }

      id = AppResources.id.summary_next_step_edit_content;
      ZMPrismEditText summaryNextStepEditContent = ViewBindings.findChildViewById(rootView, id);
      if (summaryNextStepEditContent == null) {
        break missingId;
      }

      return new ZmCallSummaryEditNextStepsBinding((ZMPrismLinearLayout) rootView,
          summaryNextStepDelete, summaryNextStepEditContent);
    }
    // If summary_next_step_delete is absent, the edit-content lookup is skipped and the message
    // names the delete id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
