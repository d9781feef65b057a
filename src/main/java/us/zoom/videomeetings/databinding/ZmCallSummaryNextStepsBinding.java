/*
 * Binds one read-only next-step row of zm_call_summary_next_steps: a ZMPrismLinearLayout root with
 * a content text, a dot image and an icon image. Each inflate path ends in bind, which finds the
 * three children in order. It then passes them with the root to the private constructor, or throws
 * naming the first absent id.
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
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmCallSummaryNextStepsBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ZMPrismLinearLayout so callers skip a cast.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView summaryNextStepContent;

  @NonNull
  public final ZMPrismImageView summaryNextStepDot;

  @NonNull
  public final ZMPrismImageView summaryNextStepIcon;

  @NonNull
  public static ZmCallSummaryNextStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout parameters. When attachToParent is true the
   * view is added by hand, and a null parent then throws.
   */
  @NonNull
  public static ZmCallSummaryNextStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_call_summary_next_steps, parent, false);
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

  private ZmCallSummaryNextStepsBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView summaryNextStepContent,
      @NonNull ZMPrismImageView summaryNextStepDot,
      @NonNull ZMPrismImageView summaryNextStepIcon) {
    this.rootView = rootView;
    this.summaryNextStepContent = summaryNextStepContent;
    this.summaryNextStepDot = summaryNextStepDot;
    this.summaryNextStepIcon = summaryNextStepIcon;
  }

  /**
   * Does not inflate, so it can wrap a view tree built elsewhere, provided the root is a
   * ZMPrismLinearLayout. Otherwise the cast after the three lookups throws ClassCastException.
   */
  @NonNull
  public static ZmCallSummaryNextStepsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.summary_next_step_content;
      ZMPrismTextView summaryNextStepContent = ViewBindings.findChildViewById(rootView, id);
      if (summaryNextStepContent == null) {
        break missingId;
      }

      id = AppResources.id.summary_next_step_dot;
      ZMPrismImageView summaryNextStepDot = ViewBindings.findChildViewById(rootView, id);
      if (summaryNextStepDot == null) {
        break missingId;
      }

      id = AppResources.id.summary_next_step_icon;
      ZMPrismImageView summaryNextStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (summaryNextStepIcon == null) {
        break missingId;
      }

      return new ZmCallSummaryNextStepsBinding((ZMPrismLinearLayout) rootView,
          summaryNextStepContent, summaryNextStepDot, summaryNextStepIcon);
    }
    // With content present but dot and icon missing, id holds summary_next_step_dot when the break
    // happens, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
