package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxHandoffRoomInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are typed Button, so a layout must supply Button or a subclass for these ids.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDetect;

  @NonNull
  public final TextView lblHandOffComplete;

  @NonNull
  public final TextView lblHandingOff;

  /**
   * This and the two panel fields below are ConstraintLayout children of the root, separate from
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout panelHandOffCompleted;

  @NonNull
  public final ConstraintLayout panelHandingOff;

  @NonNull
  public final ConstraintLayout panelRoomInfo;

  /**
   * A ProgressBar held in a field named processBar; the field name matches the id that bind looks
   * up.
   */
  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final TextView txtRoomName;

  @NonNull
  public static ZmPbxHandoffRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxHandoffRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the guarded addView below attaches instead,
    // requiring a non-null parent in that case.
    View root = inflater.inflate(R.layout.zm_pbx_handoff_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast and passed to the constructor; it is not
    // looked up by id.
    return rootView;
  }

  private ZmPbxHandoffRoomInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDetect, @NonNull TextView lblHandOffComplete,
      @NonNull TextView lblHandingOff, @NonNull ConstraintLayout panelHandOffCompleted,
      @NonNull ConstraintLayout panelHandingOff, @NonNull ConstraintLayout panelRoomInfo,
      @NonNull ProgressBar processBar, @NonNull TextView txtRoomName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDetect = btnDetect;
    this.lblHandOffComplete = lblHandOffComplete;
    this.lblHandingOff = lblHandingOff;
    this.panelHandOffCompleted = panelHandOffCompleted;
    this.panelHandingOff = panelHandingOff;
    this.panelRoomInfo = panelRoomInfo;
    this.processBar = processBar;
    this.txtRoomName = txtRoomName;
  }

  @NonNull
  public static ZmPbxHandoffRoomInfoBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups, each preceded by storing its id. If btnCancel and btnDetect resolve but
    // lblHandOffComplete does not, id holds R.id.lblHandOffComplete, the exception names it, and
    // the remaining six ids are never searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDetect;
      Button btnDetect = ViewBindings.findChildViewById(rootView, id);
      if (btnDetect == null) {
        break missingId;
      }

      id = R.id.lblHandOffComplete;
      TextView lblHandOffComplete = ViewBindings.findChildViewById(rootView, id);
      if (lblHandOffComplete == null) {
        break missingId;
      }

      id = R.id.lblHandingOff;
      TextView lblHandingOff = ViewBindings.findChildViewById(rootView, id);
      if (lblHandingOff == null) {
        break missingId;
      }

      id = R.id.panelHandOffCompleted;
      // The three panel lookups require ConstraintLayout views, matching the field types.
      ConstraintLayout panelHandOffCompleted = ViewBindings.findChildViewById(rootView, id);
      if (panelHandOffCompleted == null) {
        break missingId;
      }

      id = R.id.panelHandingOff;
      ConstraintLayout panelHandingOff = ViewBindings.findChildViewById(rootView, id);
      if (panelHandingOff == null) {
        break missingId;
      }

      id = R.id.panelRoomInfo;
      ConstraintLayout panelRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelRoomInfo == null) {
        break missingId;
      }

      id = R.id.processBar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.txtRoomName;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      // The argument order here must match the private constructor's parameter order; each value
      // is stored in the field of the same name.
      return new ZmPbxHandoffRoomInfoBinding((ConstraintLayout) rootView, btnCancel, btnDetect,
          lblHandOffComplete, lblHandingOff, panelHandOffCompleted, panelHandingOff, panelRoomInfo,
          processBar, txtRoomName);
    }
    // On a break, turns the stored id into its resource name, for example ending in
    // ":id/txtRoomName" when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
