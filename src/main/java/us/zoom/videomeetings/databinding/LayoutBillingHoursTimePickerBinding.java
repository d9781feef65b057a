/*
 * Binds a time picker layout under a ConstraintLayout root: three NumberPicker wheels for hours,
 * minutes and seconds, each paired with a TextView. Either inflate overload inflates the layout
 * and passes the result to bind. bind looks up all six children in a fixed order, stops at the
 * first missing one, and otherwise builds the binding. This class sets no ranges or values on the
 * pickers; callers configure them through the public fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class LayoutBillingHoursTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final NumberPicker npSecond;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  private LayoutBillingHoursTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npHour, @NonNull NumberPicker npMinute, @NonNull NumberPicker npSecond,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.npHour = npHour;
    this.npMinute = npMinute;
    this.npSecond = npSecond;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillingHoursTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent layout parameters until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillingHoursTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. When attachToParent is true, the root
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_billing_hours_time_picker, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillingHoursTimePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // The three pickers are checked before the three labels, so with both np_minute and tvHour
      // absent the message names np_minute.
      id = AppResources.ViewIds.np_hour;
      NumberPicker npHour = ViewBindings.findChildViewById(rootView, id);
      if (npHour == null) {
        break missingId;
      }

      id = AppResources.ViewIds.np_minute;
      NumberPicker npMinute = ViewBindings.findChildViewById(rootView, id);
      if (npMinute == null) {
        break missingId;
      }

      id = AppResources.ViewIds.np_second;
      NumberPicker npSecond = ViewBindings.findChildViewById(rootView, id);
      if (npSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutBillingHoursTimePickerBinding((ConstraintLayout) rootView, npHour, npMinute,
          npSecond, tvHour, tvMinute, tvSecond);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message,
    // and throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
