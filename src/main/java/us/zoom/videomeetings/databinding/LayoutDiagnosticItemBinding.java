/*
 * Binds a diagnostic list item under a ConstraintLayout root: an expand icon, a status icon, and
 * title, description and badge text views. inflate loads the layout, detached unless
 * attachToParent is set, and passes it to bind. bind resolves the five children in field order and
 * builds the binding only if every one is present. Otherwise it throws a NullPointerException
 * naming the first absent id.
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

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class LayoutDiagnosticItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView ivExpand;

  @NonNull
  public final ZMPrismImageView ivStatusIcon;

  @NonNull
  public final ZMPrismTextView tvIssueDescription;

  @NonNull
  public final ZMPrismTextView tvIssueTitle;

  @NonNull
  public final ZMPrismTextView tvValueBadge;

  private LayoutDiagnosticItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismImageView ivExpand, @NonNull ZMPrismImageView ivStatusIcon,
      @NonNull ZMPrismTextView tvIssueDescription, @NonNull ZMPrismTextView tvIssueTitle,
      @NonNull ZMPrismTextView tvValueBadge) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivStatusIcon = ivStatusIcon;
    this.tvIssueDescription = tvIssueDescription;
    this.tvIssueTitle = tvIssueTitle;
    this.tvValueBadge = tvValueBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiagnosticItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item with no parent layout parameters, as a list adapter that attaches
    // rows itself would need.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiagnosticItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters. The root is
    // added by hand below, which keeps the returned binding's root the item rather than the
    // parent.
    View root = inflater.inflate(AppResources.layout.layout_diagnostic_item, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiagnosticItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // The icons are looked up before the texts, so an item missing both ivStatusIcon and
      // tvIssueTitle reports ivStatusIcon.
      id = AppResources.ViewIds.ivExpand;
      ZMPrismImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivStatusIcon;
      ZMPrismImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvIssueDescription;
      ZMPrismTextView tvIssueDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvIssueTitle;
      ZMPrismTextView tvIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvValueBadge;
      ZMPrismTextView tvValueBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvValueBadge == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child was found.
      return new LayoutDiagnosticItemBinding((ConstraintLayout) rootView, ivExpand, ivStatusIcon,
          tvIssueDescription, tvIssueTitle, tvValueBadge);
    }
    // Here id holds the last id tried, which is the first one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
