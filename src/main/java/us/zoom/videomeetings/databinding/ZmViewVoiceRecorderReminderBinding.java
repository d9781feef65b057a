/*
 * Binds the voice recorder reminder layout: a FrameLayout root holding two plain Views and two
 * ZMPrismTextViews. inflate builds the tree from the layout resource and passes the root to bind.
 * bind looks up arrow, contentView, downArrow and titleView in that order. The first one missing
 * breaks out of the labelled block with its ID in id, and the code after the block throws naming
 * that resource. When all are found, they are stored with the root in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmViewVoiceRecorderReminderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View arrow;

  @NonNull
  public final ZMPrismTextView contentView;

  @NonNull
  public final View downArrow;

  @NonNull
  public final ZMPrismTextView titleView;

  private ZmViewVoiceRecorderReminderBinding(@NonNull FrameLayout rootView, @NonNull View arrow,
      @NonNull ZMPrismTextView contentView, @NonNull View downArrow,
      @NonNull ZMPrismTextView titleView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contentView = contentView;
    this.downArrow = downArrow;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmViewVoiceRecorderReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmViewVoiceRecorderReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so root is the inflated FrameLayout. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.zm_view_voice_recorder_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmViewVoiceRecorderReminderBinding bind(@NonNull View rootView) {
    // Updated before each of the four lookups, so after a break it identifies the view that
    // returned null.
    int id;
    missingId: {
      id = AppResources.ViewIds.arrow;
      // Typed as View, so any view class with this ID passes; downArrow is checked the same way
      // below.
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentView;
      ZMPrismTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.downArrow;
      View downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleView;
      ZMPrismTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws after all four lookups
      // succeed.
      return new ZmViewVoiceRecorderReminderBinding((FrameLayout) rootView, arrow, contentView,
          downArrow, titleView);
    }
    // Runs only after a break. For example, with titleView absent, the message carries the
    // resource name of AppResources.ViewIds.titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
