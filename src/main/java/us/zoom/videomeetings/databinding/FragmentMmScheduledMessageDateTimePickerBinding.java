/*
 * Binds the scheduled-message date/time picker layout to typed view references, so callers can
 * reach its buttons, text views, progress indicator and error text without doing their own
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind resolves
 * fourteen child views by id in a fixed order, stops at the first one that is absent, and throws
 * with that view's resource name. The binding keeps the ConstraintLayout root and the found views
 * in final fields, so it always reflects the one tree it was bound to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, because the constructor is private, and they hold no state beyond
 * the root and its child references.
 */
public final class FragmentMmScheduledMessageDateTimePickerBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot; bind casts it to ConstraintLayout, so
   * a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout customReminderHeaderLayout;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final View divider1;

  @NonNull
  public final ZMPrismTextView errorMessageTextview;

  @NonNull
  public final ZMTextView informationTextview;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeTextview;

  @NonNull
  public final LinearLayout timezoneLayout;

  @NonNull
  public final TextView timezoneTextview;

  @NonNull
  public final ZMCommonTextView title;

  /**
   * Only bind calls this, and only after checking every argument for null, so each public field
   * stays non-null for the life of the binding.
   */
  private FragmentMmScheduledMessageDateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull ConstraintLayout customReminderHeaderLayout,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateTextview, @NonNull View divider1,
      @NonNull ZMPrismTextView errorMessageTextview, @NonNull ZMTextView informationTextview,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button saveButton,
      @NonNull LinearLayout timeLayout, @NonNull TextView timeTextview,
      @NonNull LinearLayout timezoneLayout, @NonNull TextView timezoneTextview,
      @NonNull ZMCommonTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.customReminderHeaderLayout = customReminderHeaderLayout;
    this.dateLayout = dateLayout;
    this.dateTextview = dateTextview;
    this.divider1 = divider1;
    this.errorMessageTextview = errorMessageTextview;
    this.informationTextview = informationTextview;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
    this.timeLayout = timeLayout;
    this.timeTextview = timeTextview;
    this.timezoneLayout = timezoneLayout;
    this.timezoneTextview = timezoneTextview;
    this.title = title;
  }

  /**
   * With the one-argument inflate this root has no parent, so the caller must attach it somewhere
   * before it is shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no LayoutParams from a container;
   * use the three-argument form when those params matter.
   */
  @NonNull
  public static FragmentMmScheduledMessageDateTimePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmScheduledMessageDateTimePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind needs; parent, when given, still supplies the root's LayoutParams.
    View root = inflater.inflate(AppResources.layout.fragment_mm_scheduled_message_date_time_picker, parent, false);
    // A true flag dereferences parent, so parent must be non-null in that case; addView places the
    // root after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when all fourteen lookups succeed; the order of the lookups decides
   * which id is reported when several are missing.
   */
  @NonNull
  public static FragmentMmScheduledMessageDateTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed, so the constructor
    // call is skipped and control falls to the throw below. For example, if cancel_button is found
    // but custom_reminder_header_layout is not, id keeps custom_reminder_header_layout's id, the
    // exception names it, and the later lookups never run.
    missingId: {
      id = AppResources.ViewIds.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.custom_reminder_header_layout;
      ConstraintLayout customReminderHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (customReminderHeaderLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.error_message_textview;
      ZMPrismTextView errorMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.information_textview;
      ZMTextView informationTextview = ViewBindings.findChildViewById(rootView, id);
      if (informationTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.timezone_layout;
      LinearLayout timezoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.timezone_textview;
      TextView timezoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (timezoneTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The child lookups never check the root's type, so this cast is the only place a wrong root
      // kind is caught.
      return new FragmentMmScheduledMessageDateTimePickerBinding((ConstraintLayout) rootView,
          cancelButton, customReminderHeaderLayout, dateLayout, dateTextview, divider1,
          errorMessageTextview, informationTextview, progressIndicator, saveButton, timeLayout,
          timeTextview, timezoneLayout, timezoneTextview, title);
    }
    // getResourceName turns the numeric id into its package:type/name form, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // This unchecked exception also escapes through both inflate overloads, because they call bind
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
