/*
 * Binds one zm_session_queue_members_division_item row, whose root must be a LinearLayout holding
 * a divisionName text view. Both inflate overloads build the row and pass it to bind, which looks
 * up that single view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSessionQueueMembersDivisionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView divisionName;

  /**
   * The constructor is private, so holders come only from bind.
   */
  private ZmSessionQueueMembersDivisionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView divisionName) {
    this.rootView = rootView;
    this.divisionName = divisionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSessionQueueMembersDivisionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row stays detached and its root layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSessionQueueMembersDivisionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the row is never attached here, and attaching is
    // done by the check below.
    View root = inflater.inflate(AppResources.layout.zm_session_queue_members_division_item, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSessionQueueMembersDivisionItemBinding bind(@NonNull View rootView) {
    // Only one view is required, so a single check replaces the labeled block used for rows with
    // many views.
    int id = AppResources.ViewIds.divisionName;
    TextView divisionName = ViewBindings.findChildViewById(rootView, id);
    if (divisionName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout fails at this cast with ClassCastException.
    return new ZmSessionQueueMembersDivisionItemBinding((LinearLayout) rootView, divisionName);
  }
}
