/*
 * Provides the icon and text views of the bottom_sheet_moderated_unmute layout under a
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind. bind resolves
 * moderated_unmute_icon and then moderated_unmute_text, and returns a binding only when both
 * exist. A missing view ends the lookup early and becomes an exception carrying that view's
 * resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class BottomSheetModeratedUnmuteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so its result is cast to AppCompatImageView at the assignment. A
   * view of another class under this ID fails there with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView moderatedUnmuteIcon;

  @NonNull
  public final TextView moderatedUnmuteText;

  private BottomSheetModeratedUnmuteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView moderatedUnmuteIcon, @NonNull TextView moderatedUnmuteText) {
    this.rootView = rootView;
    this.moderatedUnmuteIcon = moderatedUnmuteIcon;
    this.moderatedUnmuteText = moderatedUnmuteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetModeratedUnmuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetModeratedUnmuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.bottom_sheet_moderated_unmute, parent, false);
    // A true attachToParent needs a non-null parent, because parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetModeratedUnmuteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.moderated_unmute_icon;
      AppCompatImageView moderatedUnmuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (moderatedUnmuteIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.moderated_unmute_text;
      TextView moderatedUnmuteText = ViewBindings.findChildViewById(rootView, id);
      if (moderatedUnmuteText == null) {
        break missingId;
      }

      // The root cast happens last, after both lookups. A wrong root type therefore shows up as
      // ClassCastException rather than as the missing-view message.
      return new BottomSheetModeratedUnmuteBinding((ConstraintLayout) rootView, moderatedUnmuteIcon,
          moderatedUnmuteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
