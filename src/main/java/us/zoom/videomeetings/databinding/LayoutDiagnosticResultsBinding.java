/*
 * Binds a diagnostic results panel whose root is a ZMPrismLinearLayout. The panel contains a
 * second linear layout, layoutResults, next to diverResults and text views for the title, the
 * message and a run-again action. Inflation funnels into bind, which resolves the five children in
 * field order. bind throws on the first missing child, then casts the root and stores everything
 * in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class LayoutDiagnosticResultsBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final View diverResults;

  @NonNull
  public final ZMPrismLinearLayout layoutResults;

  @NonNull
  public final ZMPrismTextView tvResultsMessage;

  @NonNull
  public final ZMPrismTextView tvResultsTitle;

  @NonNull
  public final ZMPrismTextView tvRunAgain;

  private LayoutDiagnosticResultsBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull View diverResults, @NonNull ZMPrismLinearLayout layoutResults,
      @NonNull ZMPrismTextView tvResultsMessage, @NonNull ZMPrismTextView tvResultsTitle,
      @NonNull ZMPrismTextView tvRunAgain) {
    this.rootView = rootView;
    this.diverResults = diverResults;
    this.layoutResults = layoutResults;
    this.tvResultsMessage = tvResultsMessage;
    this.tvResultsTitle = tvResultsTitle;
    this.tvRunAgain = tvRunAgain;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiagnosticResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached panel; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiagnosticResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for layout parameters at this point. Attaching, when
    // requested, happens on the next lines and needs that parent to be non-null.
    View root = inflater.inflate(AppResources.layout.layout_diagnostic_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiagnosticResultsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // diverResults is bound as a plain View, so any view type with this id satisfies the lookup.
      id = AppResources.ViewIds.diverResults;
      View diverResults = ViewBindings.findChildViewById(rootView, id);
      if (diverResults == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutResults;
      // layoutResults must be a ZMPrismLinearLayout distinct from the root, because the lookup
      // searches beneath rootView rather than matching rootView itself.
      ZMPrismLinearLayout layoutResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutResults == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvResultsMessage;
      ZMPrismTextView tvResultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvResultsTitle;
      ZMPrismTextView tvResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvRunAgain;
      ZMPrismTextView tvRunAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRunAgain == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root handed to bind is some other view type.
      return new LayoutDiagnosticResultsBinding((ZMPrismLinearLayout) rootView, diverResults,
          layoutResults, tvResultsMessage, tvResultsTitle, tvRunAgain);
    }
    // For example, if diverResults and layoutResults exist but tvResultsMessage does not, id holds
    // tvResultsMessage's id here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
