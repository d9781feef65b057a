/*
 * Binds the zm_join_room_dialog layout, giving typed access to its ConstraintLayout root and nine
 * required children: three buttons, two text views, three container layouts and a progress bar.
 * The inflate overloads produce the view tree and pass it to bind, which looks up all nine ids
 * under the root. It builds the binding only when every one resolves. Callers then reach the views
 * through the final public fields; because these are fixed at construction, re-inflating the
 * layout needs a fresh binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmJoinRoomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, btnCancel is non-null once construction succeeds, because
   * bind never calls the constructor with a missing child.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnJoinFromRoom;

  @NonNull
  public final Button btnJoinMeeting;

  @NonNull
  public final ZMCommonTextView lblHandingOff;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final FrameLayout panelCenter;

  @NonNull
  public final LinearLayout panelProcess;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final ZMCommonTextView tvPairedRoom;

  /**
   * Delegates with a null parent and no attachment, so the root receives no layout params from a
   * container until it is inserted into one.
   */
  @NonNull
  public static ZmJoinRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root itself, which is what bind must
    // receive. Attachment, when requested, is done by the addView below.
    View root = inflater.inflate(AppResources.layout.zm_join_room_dialog, parent, false);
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

  private ZmJoinRoomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnJoinFromRoom, @NonNull Button btnJoinMeeting,
      @NonNull ZMCommonTextView lblHandingOff, @NonNull LinearLayout panelActions,
      @NonNull FrameLayout panelCenter, @NonNull LinearLayout panelProcess,
      @NonNull ProgressBar processBar, @NonNull ZMCommonTextView tvPairedRoom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnJoinFromRoom = btnJoinFromRoom;
    this.btnJoinMeeting = btnJoinMeeting;
    this.lblHandingOff = lblHandingOff;
    this.panelActions = panelActions;
    this.panelCenter = panelCenter;
    this.panelProcess = panelProcess;
    this.processBar = processBar;
    this.tvPairedRoom = tvPairedRoom;
  }

  @NonNull
  public static ZmJoinRoomDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Nine lookups run in declaration order, and the first null jumps out with id holding that
    // child's resource. For example, a layout lacking both processBar and tvPairedRoom reports
    // only processBar, since tvPairedRoom is never searched.
    missingId: {
      id = AppResources.ids.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ids.btnJoinFromRoom;
      Button btnJoinFromRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinFromRoom == null) {
        break missingId;
      }

      id = AppResources.ids.btnJoinMeeting;
      Button btnJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinMeeting == null) {
        break missingId;
      }

      id = AppResources.ids.lblHandingOff;
      ZMCommonTextView lblHandingOff = ViewBindings.findChildViewById(rootView, id);
      if (lblHandingOff == null) {
        break missingId;
      }

      id = AppResources.ids.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = AppResources.ids.panelCenter;
      FrameLayout panelCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelCenter == null) {
        break missingId;
      }

      id = AppResources.ids.panelProcess;
      LinearLayout panelProcess = ViewBindings.findChildViewById(rootView, id);
      if (panelProcess == null) {
        break missingId;
      }

      id = AppResources.ids.processBar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = AppResources.ids.tvPairedRoom;
      ZMCommonTextView tvPairedRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvPairedRoom == null) {
        break missingId;
      }

      // Reaching here means all nine lookups succeeded. The cast additionally requires the root to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new ZmJoinRoomDialogBinding((ConstraintLayout) rootView, btnCancel, btnJoinFromRoom,
          btnJoinMeeting, lblHandingOff, panelActions, panelCenter, panelProcess, processBar,
          tvPairedRoom);
    }
    // The resource name is resolved through the root's own Resources, so the message names the id
    // as that view's context resolves it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
