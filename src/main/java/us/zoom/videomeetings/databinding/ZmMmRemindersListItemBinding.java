/*
 * Binds the zm_mm_reminders_list_item layout, a ConstraintLayout root that holds three
 * MaterialButtons, two TextViews and several container and decoration views. inflate builds the
 * tree from that layout and passes its root to bind. bind resolves every required child by id in a
 * fixed order and stops at the first one that is absent. The resulting instance holds final
 * references, with mainLayout and the root being one object, so callers read views straight from
 * its fields without further lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.google.android.flexbox.FlexboxLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmRemindersListItemBinding implements ViewBinding {
  /**
   * Same object as mainLayout, so getRoot and mainLayout return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelReminderButton;

  @NonNull
  public final MaterialButton doneReminderButton;

  @NonNull
  public final MaterialButton editReminderButton;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View highlightBackgroundView;

  @NonNull
  public final MaterialCardView indicatorLineView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView reminderNoteTextView;

  @NonNull
  public final TextView reminderTitleTextView;

  /**
   * Arguments are positional, and several share a type, such as the three MaterialButtons and the
   * two TextViews. If two of them were swapped in bind's call, the code would still compile but
   * would wire the wrong views to these fields.
   */
  private ZmMmRemindersListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelReminderButton, @NonNull MaterialButton doneReminderButton,
      @NonNull MaterialButton editReminderButton, @NonNull FlexboxLayout flexboxLayout,
      @NonNull FrameLayout frameLayout, @NonNull View highlightBackgroundView,
      @NonNull MaterialCardView indicatorLineView, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView reminderNoteTextView, @NonNull TextView reminderTitleTextView) {
    this.rootView = rootView;
    this.cancelReminderButton = cancelReminderButton;
    this.doneReminderButton = doneReminderButton;
    this.editReminderButton = editReminderButton;
    this.flexboxLayout = flexboxLayout;
    this.frameLayout = frameLayout;
    this.highlightBackgroundView = highlightBackgroundView;
    this.indicatorLineView = indicatorLineView;
    this.mainLayout = mainLayout;
    this.reminderNoteTextView = reminderNoteTextView;
    this.reminderTitleTextView = reminderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmRemindersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root carries no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmRemindersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while parent still supplies layout
    // parameters. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.zm_mm_reminders_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmRemindersListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id set to the id it was searching for. For
    // example, if doneReminderButton is absent, the cancel lookup has already succeeded, id holds
    // the done button's id when the break fires, and the remaining lookups never run. The
    // exception then names that id.
    missingId: {
      id = AppResources.ViewIds.cancelReminderButton;
      MaterialButton cancelReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelReminderButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.doneReminderButton;
      MaterialButton doneReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (doneReminderButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editReminderButton;
      MaterialButton editReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (editReminderButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.highlightBackgroundView;
      // Declared as a plain View, so a view of any type carrying this id satisfies the lookup;
      // only its presence is checked.
      View highlightBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (highlightBackgroundView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.indicatorLineView;
      MaterialCardView indicatorLineView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLineView == null) {
        break missingId;
      }

      // mainLayout is the root itself, taken by a cast, because findChildViewById searches only
      // the root's descendants. A root that is not a ConstraintLayout throws ClassCastException
      // here, after seven lookups have succeeded.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.reminderNoteTextView;
      TextView reminderNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderNoteTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reminderTitleTextView;
      TextView reminderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitleTextView == null) {
        break missingId;
      }

      // The same root object fills both the rootView and mainLayout parameters.
      return new ZmMmRemindersListItemBinding((ConstraintLayout) rootView, cancelReminderButton,
          doneReminderButton, editReminderButton, flexboxLayout, frameLayout, highlightBackgroundView,
          indicatorLineView, mainLayout, reminderNoteTextView, reminderTitleTextView);
    }
    // This line is reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
