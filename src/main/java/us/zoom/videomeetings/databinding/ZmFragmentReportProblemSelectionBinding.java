/*
 * Binds the layout zm_fragment_report_problem_selection to typed fields. inflate reads the layout
 * and passes its root to bind, which must find all seven required children before the private
 * constructor stores them. The children are a top bar, a Barrier, a scroll view, a recycler view
 * for the problem list, an illustration, and title and description text. A missing child ends
 * binding with a NullPointerException naming its ID, so a returned instance never holds a null
 * field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentReportProblemSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView ivIllustration;

  @NonNull
  public final ZMPrismRecyclerView recyclerViewProblemList;

  @NonNull
  public final ZMPrismScrollView scrollView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Barrier is a ConstraintLayout helper view; bind requires it like any other child, so the
   * layout must keep this ID.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ZMPrismTextView tvDescription;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmFragmentReportProblemSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismImageView ivIllustration, @NonNull ZMPrismRecyclerView recyclerViewProblemList,
      @NonNull ZMPrismScrollView scrollView, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull Barrier topBarrier, @NonNull ZMPrismTextView tvDescription,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.ivIllustration = ivIllustration;
    this.recyclerViewProblemList = recyclerViewProblemList;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.topBarrier = topBarrier;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentReportProblemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached and is returned for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentReportProblemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching lets the inflater build layout params for that container
    // before the optional addView.
    View root = inflater.inflate(AppResources.layout.zm_fragment_report_problem_selection, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentReportProblemSelectionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on a break it names the child that was not found.
    int id;
    // Lookups run in a fixed order, and the first missing ID ends the block; any later absences go
    // unreported.
    missingId: {
      id = AppResources.ViewIds.ivIllustration;
      ZMPrismImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerViewProblemList;
      ZMPrismRecyclerView recyclerViewProblemList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProblemList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scrollView;
      ZMPrismScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDescription;
      ZMPrismTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, matching the type getRoot declares.
      return new ZmFragmentReportProblemSelectionBinding((ConstraintLayout) rootView,
          ivIllustration, recyclerViewProblemList, scrollView, topBar, topBarrier, tvDescription,
          tvTitle);
    }
    // Resolves the numeric ID to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
