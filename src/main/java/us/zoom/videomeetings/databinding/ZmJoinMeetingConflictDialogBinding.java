/*
 * Binds the zm_join_meeting_conflict_dialog layout, exposing its LinearLayout root, a cancel
 * button, a recycler view and a title text as non-null fields. Both inflate overloads funnel into
 * bind, which also works on a view inflated elsewhere. bind resolves the three children in a fixed
 * order and refuses to build the object if any is absent, throwing with the name of the first one
 * not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmJoinMeetingConflictDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView joinMeetingShortcutsRecyclerView;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ZmJoinMeetingConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinMeetingConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards makes the inflater return the layout's own
    // root rather than the parent, and the root is what bind needs to receive.
    View root = inflater.inflate(AppResources.layout.zm_join_meeting_conflict_dialog, parent, false);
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

  private ZmJoinMeetingConflictDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull ZMRecyclerView joinMeetingShortcutsRecyclerView,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.joinMeetingShortcutsRecyclerView = joinMeetingShortcutsRecyclerView;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmJoinMeetingConflictDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Lookups run in field order, and id is overwritten before each search. So the exception path
    // always names the child whose search just failed.
    missingId: {
      id = AppResources.ids.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ids.joinMeetingShortcutsRecyclerView;
      ZMRecyclerView joinMeetingShortcutsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetingShortcutsRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ids.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails this cast with
      // ClassCastException rather than the missing-view exception.
      return new ZmJoinMeetingConflictDialogBinding((LinearLayout) rootView, btnCancel,
          joinMeetingShortcutsRecyclerView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
