/*
 * Inflates or wraps the personal note reminder layout and keeps its root LinearLayout, an
 * ImageFilterButton and a CommonEmojiTextView. The inflate overloads call bind, which alone
 * constructs an instance, so both children are present in every one. bind stops at the first
 * missing child and throws with its resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmPersonalNoteReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterButton moreButton;

  @NonNull
  public final CommonEmojiTextView txtReminder;

  @NonNull
  public static ZmMmPersonalNoteReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmPersonalNoteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself so the returned view is this layout's root; the parent,
    // if any, only shapes its layout params until addView runs.
    View root = inflater.inflate(AppResources.layout.zm_mm_personal_note_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMmPersonalNoteReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterButton moreButton, @NonNull CommonEmojiTextView txtReminder) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.txtReminder = txtReminder;
  }

  @NonNull
  public static ZmMmPersonalNoteReminderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup goes by the more_button ID, so the field name moreButton takes no part in
      // finding the view.
      id = ViewIds.more_button;
      ImageFilterButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.txtReminder;
      CommonEmojiTextView txtReminder = ViewBindings.findChildViewById(rootView, id);
      if (txtReminder == null) {
        break missingId;
      }

      return new ZmMmPersonalNoteReminderBinding((LinearLayout) rootView, moreButton, txtReminder);
    }
    // If more_button is missing, txtReminder is never looked up and the message names more_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
