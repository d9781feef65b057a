/*
 * Binds the layout_zm_list_filter_bar layout, which holds two buttons, a text view and a linear
 * container, to typed fields. inflate builds the tree and passes it to bind. bind resolves the
 * four children by ID and returns a holder only when all four exist; otherwise it throws, naming
 * the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class LayoutZmListFilterBarBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ZMPrismButton btnFilter;

  @NonNull public final ZMPrismButton btnOptCancel;

  @NonNull public final ZMPrismTextView tvOptName;

  @NonNull public final ZMPrismLinearLayout viewFilterOpt;

  private LayoutZmListFilterBarBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnFilter, @NonNull ZMPrismButton btnOptCancel,
      @NonNull ZMPrismTextView tvOptName, @NonNull ZMPrismLinearLayout viewFilterOpt) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnOptCancel = btnOptCancel;
    this.tvOptName = tvOptName;
    this.viewFilterOpt = viewFilterOpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmListFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmListFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_zm_list_filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmListFilterBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the exact view that
    // was not found.
    missingId: {
      id = AppResources.ViewIds.btnFilter;
      ZMPrismButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOptCancel;
      ZMPrismButton btnOptCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnOptCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvOptName;
      ZMPrismTextView tvOptName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewFilterOpt;
      ZMPrismLinearLayout viewFilterOpt = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterOpt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even after all four children were
      // found.
      return new LayoutZmListFilterBarBinding((LinearLayout) rootView, btnFilter, btnOptCancel,
          tvOptName, viewFilterOpt);
    }
    // For example, if btnFilter and btnOptCancel exist but tvOptName does not, the message names
    // tvOptName and viewFilterOpt is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
