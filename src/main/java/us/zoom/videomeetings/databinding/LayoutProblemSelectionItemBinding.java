/*
 * Binds a selection list item whose root is a ZMPrismConstraintLayout holding two ZMPrismImageView
 * children and two ZMPrismTextView children, all required. Inflation goes through the
 * three-argument inflate, which creates the tree unattached, optionally adds it to the parent, and
 * always binds the inflated root. bind resolves the four children in a fixed order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first missing
 * id.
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
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class LayoutProblemSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView ivArrow;

  @NonNull
  public final ZMPrismImageView ivIcon;

  @NonNull
  public final ZMPrismTextView tvDescription;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public static LayoutProblemSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout attributes on the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProblemSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_problem_selection_item, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws; passing a parent
    // with false still lets the inflater build matching layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutProblemSelectionItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageView ivArrow, @NonNull ZMPrismImageView ivIcon,
      @NonNull ZMPrismTextView tvDescription, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutProblemSelectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is ivArrow, ivIcon, tvDescription, tvTitle; for example, if ivIcon and tvTitle are
    // both absent, ivIcon is the one named.
    missingId: {
      id = AppResources.ViewIds.ivArrow;
      ZMPrismImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivIcon;
      ZMPrismImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // The root cast throws ClassCastException if bind is handed a view of another type, even
      // after all four children were found.
      return new LayoutProblemSelectionItemBinding((ZMPrismConstraintLayout) rootView, ivArrow,
          ivIcon, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
