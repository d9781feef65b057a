/*
 * Binds the views of zm_fragment_report_issue_quick_fix: an image, a recycler view, a top bar, two
 * text views and an included actions layout that gets its own LayoutReportProblemActionsBinding.
 * inflate creates the tree and hands it to bind. bind finds each view in a fixed order and throws
 * at the first missing id, so a returned binding has all six fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * View binding for zm_fragment_report_issue_quick_fix.
 */
public final class ZmFragmentReportIssueQuickFixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismImageView ivToolsIllustration;

  /**
   * Holds a nested binding rather than a view. The included layout's views are reached through
   * this field, and its root is the view found under layoutReportProblemActions.
   */
  @NonNull
  public final LayoutReportProblemActionsBinding layoutReportProblemActions;

  @NonNull
  public final RecyclerView recyclerViewQuickFixes;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView tvSubtitle;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmFragmentReportIssueQuickFixBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismImageView ivToolsIllustration,
      @NonNull LayoutReportProblemActionsBinding layoutReportProblemActions,
      @NonNull RecyclerView recyclerViewQuickFixes,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMPrismTextView tvSubtitle,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.ivToolsIllustration = ivToolsIllustration;
    this.layoutReportProblemActions = layoutReportProblemActions;
    this.recyclerViewQuickFixes = recyclerViewQuickFixes;
    this.topBar = topBar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentReportIssueQuickFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentReportIssueQuickFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_fragment_report_issue_quick_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentReportIssueQuickFixBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the exception after the block names the view whose
    // search failed.
    missingId: {
      id = AppResources.ViewIds.ivToolsIllustration;
      ZMPrismImageView ivToolsIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivToolsIllustration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutReportProblemActions;
      // Found as a plain View, because only its presence is checked here; the typed lookups of its
      // children happen in the nested bind below.
      View layoutReportProblemActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportProblemActions == null) {
        break missingId;
      }
      // Bound as soon as its root is known to exist, so the nested binding is built before
      // recyclerViewQuickFixes is looked up. If a later view is missing, the nested binding is
      // discarded along with the rest.
      LayoutReportProblemActionsBinding binding_layoutReportProblemActions = LayoutReportProblemActionsBinding.bind(layoutReportProblemActions);

      id = AppResources.ViewIds.recyclerViewQuickFixes;
      RecyclerView recyclerViewQuickFixes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuickFixes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSubtitle;
      ZMPrismTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw included view, into the new binding.
      return new ZmFragmentReportIssueQuickFixBinding((LinearLayout) rootView, ivToolsIllustration, binding_layoutReportProblemActions, recyclerViewQuickFixes,
          topBar, tvSubtitle, tvTitle);
    }
    // Resolves the failed id to its resource name for the message. For example, with
    // ivToolsIllustration present and the actions layout absent, the message names
    // layoutReportProblemActions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
