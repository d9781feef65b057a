/*
 * Binds an actions block for reporting a problem: a ConstraintLayout root carrying two required
 * ZMPrismButton children and a ZMPrismTextView. The inflate overloads build the tree and pass its
 * root to bind. bind looks up the children in order, stops at the first missing one, and reports
 * its resource name. The binding exposes the root twice, as getRoot and as
 * layoutReportProblemActions.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class LayoutReportProblemActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnRunDiagnostics;

  @NonNull
  public final ZMPrismButton btnSubmitReport;

  @NonNull
  public final ConstraintLayout layoutReportProblemActions;

  @NonNull
  public final ZMPrismTextView tvTryQuickFix;

  @NonNull
  public static LayoutReportProblemActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportProblemActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachToParent is applied by addView afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_report_problem_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutReportProblemActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton btnRunDiagnostics, @NonNull ZMPrismButton btnSubmitReport,
      @NonNull ConstraintLayout layoutReportProblemActions,
      @NonNull ZMPrismTextView tvTryQuickFix) {
    this.rootView = rootView;
    this.btnRunDiagnostics = btnRunDiagnostics;
    this.btnSubmitReport = btnSubmitReport;
    this.layoutReportProblemActions = layoutReportProblemActions;
    this.tvTryQuickFix = tvTryQuickFix;
  }

  @NonNull
  public static LayoutReportProblemActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run btnRunDiagnostics, btnSubmitReport, then tvTryQuickFix, and id tracks the
    // current one for the error path.
    missingId: {
      id = AppResources.ViewIds.btnRunDiagnostics;
      ZMPrismButton btnRunDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (btnRunDiagnostics == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSubmitReport;
      ZMPrismButton btnSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReport == null) {
        break missingId;
      }

      // This field is the root itself, so it has no lookup and cannot be reported missing; because
      // the cast sits between lookups, a root of the wrong type throws ClassCastException before
      // tvTryQuickFix is checked.
      ConstraintLayout layoutReportProblemActions = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.tvTryQuickFix;
      ZMPrismTextView tvTryQuickFix = ViewBindings.findChildViewById(rootView, id);
      if (tvTryQuickFix == null) {
        break missingId;
      }

      return new LayoutReportProblemActionsBinding((ConstraintLayout) rootView, btnRunDiagnostics,
          btnSubmitReport, layoutReportProblemActions, tvTryQuickFix);
    }
    // Example: with btnSubmitReport absent, the block breaks at the second lookup and the message
    // names btnSubmitReport, whatever the state of tvTryQuickFix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
