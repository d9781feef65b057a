/*
 * Binds a layout whose root view is itself the DatePicker. The same object is exposed twice, as
 * getRoot and as the datePicker field. Since no children are looked up, bind only checks for null
 * and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final DatePicker rootView;

  /**
   * Holds the same instance as rootView; the layout has no separate picker child.
   */
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public static ZmDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  private ZmDatePickerDialogBinding(@NonNull DatePicker rootView, @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @NonNull
  public static ZmDatePickerDialogBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with the message "rootView" instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not searched. A root that is not a DatePicker throws ClassCastException
    // here.
    DatePicker datePicker = (DatePicker) rootView;

    return new ZmDatePickerDialogBinding((DatePicker) rootView, datePicker);
  }
}
