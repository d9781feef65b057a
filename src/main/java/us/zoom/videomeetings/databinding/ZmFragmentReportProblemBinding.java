/*
 * Binds the views of zm_fragment_report_problem: a text field, a share-log row with its toggle and
 * label, a top bar, two error text views, a view stub, and an included actions layout held as its
 * own LayoutReportProblemActionsBinding. inflate creates the tree and calls bind. bind looks up
 * nine views in order, builds the nested binding as soon as its root is found, and throws naming
 * the first id it cannot find, so a returned binding has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.prismswitch.ZMPrismToggle;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * View binding for zm_fragment_report_problem.
 */
public final class ZmFragmentReportProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismTextField edtProblemDescription;

  @NonNull
  public final LayoutReportProblemActionsBinding layoutReportProblemActions;

  @NonNull
  public final LinearLayout layoutShareLogFiles;

  @NonNull
  public final ZMPrismToggle switchShareLogFiles;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView tvErrorCode;

  @NonNull
  public final ZMPrismTextView tvErrorDescription;

  @NonNull
  public final ZMPrismTextView tvShareLogFiles;

  /**
   * Holds the ViewStub as it was found at bind time, not the layout it may inflate into. A
   * ViewStub removes itself from its parent when inflated, so this field does not lead to the
   * inflated views.
   */
  @NonNull
  public final ViewStub viewStubCallInfo;

  private ZmFragmentReportProblemBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismTextField edtProblemDescription,
      @NonNull LayoutReportProblemActionsBinding layoutReportProblemActions,
      @NonNull LinearLayout layoutShareLogFiles,
      @NonNull ZMPrismToggle switchShareLogFiles, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMPrismTextView tvErrorCode,
      @NonNull ZMPrismTextView tvErrorDescription,
      @NonNull ZMPrismTextView tvShareLogFiles, @NonNull ViewStub viewStubCallInfo) {
    this.rootView = rootView;
    this.edtProblemDescription = edtProblemDescription;
    this.layoutReportProblemActions = layoutReportProblemActions;
    this.layoutShareLogFiles = layoutShareLogFiles;
    this.switchShareLogFiles = switchShareLogFiles;
    this.topBar = topBar;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorDescription = tvErrorDescription;
    this.tvShareLogFiles = tvShareLogFiles;
    this.viewStubCallInfo = viewStubCallInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentReportProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentReportProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the addView below, so root,
    // not the parent, is what gets bound.
    View root = inflater.inflate(AppResources.layout.zm_fragment_report_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentReportProblemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current search, so a break leaves it on the view that failed.
    // For example, if edtProblemDescription and the actions layout are found but
    // layoutShareLogFiles is not, the nested binding has already been built and is dropped, and
    // the message names layoutShareLogFiles.
    missingId: {
      id = AppResources.ViewIds.edtProblemDescription;
      ZMPrismTextField edtProblemDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtProblemDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutReportProblemActions;
      // Only presence is checked on this view; its children are bound by the nested binding below.
      View layoutReportProblemActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportProblemActions == null) {
        break missingId;
      }
      LayoutReportProblemActionsBinding binding_layoutReportProblemActions = LayoutReportProblemActionsBinding.bind(layoutReportProblemActions);

      id = AppResources.ViewIds.layoutShareLogFiles;
      LinearLayout layoutShareLogFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareLogFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchShareLogFiles;
      ZMPrismToggle switchShareLogFiles = ViewBindings.findChildViewById(rootView, id);
      if (switchShareLogFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvErrorCode;
      ZMPrismTextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvErrorDescription;
      ZMPrismTextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvShareLogFiles;
      ZMPrismTextView tvShareLogFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLogFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewStubCallInfo;
      ViewStub viewStubCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCallInfo == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root must be a LinearLayout for the cast.
      return new ZmFragmentReportProblemBinding((LinearLayout) rootView, edtProblemDescription, binding_layoutReportProblemActions, layoutShareLogFiles,
          switchShareLogFiles, topBar, tvErrorCode, tvErrorDescription, tvShareLogFiles,
          viewStubCallInfo);
    }
    // Maps the int id of the failed search to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
