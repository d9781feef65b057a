/*
 * Binds the remind-me action sheet layout, a ConstraintLayout holding a button, a header text, a
 * RecyclerView and a divider view. Either inflate overload creates the tree and passes its root to
 * bind. bind looks the four children up by id in order and returns an immutable holder, or throws
 * naming the first id that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmRemindMeActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView remindMeHeader;

  @NonNull
  public final RecyclerView remindMeTimeRecyclerview;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View upperRecyclerviewDivider;

  @NonNull
  public static ZmRemindMeActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then attaches by hand, so the binding wraps the inflated root
   * rather than the parent. The parent still supplies layout params, and a true attachToParent
   * requires it to be non-null.
   */
  @NonNull
  public static ZmRemindMeActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_remind_me_action_sheet, parent, false);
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

  private ZmRemindMeActionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView remindMeHeader, @NonNull RecyclerView remindMeTimeRecyclerview,
      @NonNull View upperRecyclerviewDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.remindMeHeader = remindMeHeader;
    this.remindMeTimeRecyclerview = remindMeTimeRecyclerview;
    this.upperRecyclerviewDivider = upperRecyclerviewDivider;
  }

  @NonNull
  public static ZmRemindMeActionSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The btnCancel id is also resolved by ZmRemoveUserBottomSheetBinding. Each binding searches
    // only within its own root, so reusing the id across layouts does not mix them up.
    missingId: {
      id = AppResources.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.id.remind_me_header;
      TextView remindMeHeader = ViewBindings.findChildViewById(rootView, id);
      if (remindMeHeader == null) {
        break missingId;
      }

      id = AppResources.id.remind_me_time_recyclerview;
      RecyclerView remindMeTimeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (remindMeTimeRecyclerview == null) {
        break missingId;
      }

      id = AppResources.id.upper_recyclerview_divider;
      View upperRecyclerviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (upperRecyclerviewDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all four children are found,
      // so a wrong root type surfaces as ClassCastException rather than the missing-view error.
      return new ZmRemindMeActionSheetBinding((ConstraintLayout) rootView, btnCancel, remindMeHeader,
          remindMeTimeRecyclerview, upperRecyclerviewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
