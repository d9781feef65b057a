/*
 * Gives typed access to the twelve child views of the reminder-editing layout, so callers use
 * fields instead of repeated id lookups. The usual path is inflate: it builds the view tree from
 * the layout resource and passes the root to bind. bind can also be called directly on a root that
 * is already inflated. It resolves the children by id in a fixed order, then either returns a
 * binding holding all of them or throws with the name of the first one it could not find. An
 * instance holds only these references and keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCustomReminderBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. It is private and is reached only
   * through getRoot, the ViewBinding entry point callers use to place the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ConstraintLayout customReminderHeaderLayout;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Unlike the other divider fields, which are plain Views, divider3 is a TextView, so text
   * methods can be called on it directly.
   */
  @NonNull
  public final TextView divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView reminderDateHolder;

  /**
   * reminderNotes is the only editable view in this binding; the other fields are text displays,
   * plain views or containers.
   */
  @NonNull
  public final EditText reminderNotes;

  @NonNull
  public final TextView reminderTimeHolder;

  @NonNull
  public final TextView saveEditReminder;

  @NonNull
  public final LinearLayout timeLayout;

  private ZmCustomReminderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ConstraintLayout customReminderHeaderLayout, @NonNull LinearLayout dateLayout,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView divider3,
      @NonNull View divider4, @NonNull TextView reminderDateHolder, @NonNull EditText reminderNotes,
      @NonNull TextView reminderTimeHolder, @NonNull TextView saveEditReminder,
      @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.customReminderHeaderLayout = customReminderHeaderLayout;
    this.dateLayout = dateLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.reminderDateHolder = reminderDateHolder;
    this.reminderNotes = reminderNotes;
    this.reminderTimeHolder = reminderTimeHolder;
    this.saveEditReminder = saveEditReminder;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCustomReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root. Those
    // parameters are settled only when the caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCustomReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters from it,
    // and attach is false. Attaching is done by hand below, so bind always receives the layout
    // root; an inflate call that attached would return the parent instead.
    View root = inflater.inflate(AppResources.layout.zm_custom_reminder, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the twelve ids is absent under rootView, and
   * ClassCastException when rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ZmCustomReminderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.ViewIds.cancelBtn;
      // findChildViewById searches the views beneath rootView, so rootView itself never matches.
      // The generic result is cast on assignment, so a view of a different class under this id
      // fails with ClassCastException rather than with the missing-view message.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Each lookup stores its id before searching. For example, if cancelBtn is found but the
      // header layout is not, the break below exits with id still set to
      // custom_reminder_header_layout, and that name ends up in the exception.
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

      id = AppResources.ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reminder_date_holder;
      TextView reminderDateHolder = ViewBindings.findChildViewById(rootView, id);
      if (reminderDateHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reminder_notes;
      EditText reminderNotes = ViewBindings.findChildViewById(rootView, id);
      if (reminderNotes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reminder_time_holder;
      TextView reminderTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.save_edit_reminder;
      TextView saveEditReminder = ViewBindings.findChildViewById(rootView, id);
      if (saveEditReminder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups succeed. The cast of rootView to
      // ConstraintLayout is not checked before this point.
      return new ZmCustomReminderBinding((ConstraintLayout) rootView, cancelBtn,
          customReminderHeaderLayout, dateLayout, divider1, divider2, divider3, divider4,
          reminderDateHolder, reminderNotes, reminderTimeHolder, saveEditReminder, timeLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing notes field gives a message ending in id/reminder_notes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
