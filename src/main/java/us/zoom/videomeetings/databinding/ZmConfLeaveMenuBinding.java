/*
 * Holds typed references to the views of the conference leave menu: four LinearLayout panels and
 * three text views under a LinearLayout root. inflate expands the layout and passes it to bind.
 * bind looks up each child by id in field order, stops at the first one missing and throws, and
 * otherwise builds the binding. Callers use the panels and text fields directly, and the root
 * through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

/**
 * Created only through bind, so each field points at a view present in the inflated tree.
 */
public final class ZmConfLeaveMenuBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the given view to LinearLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelEndMeeting;

  @NonNull
  public final LinearLayout panelLeaveMeeting;

  @NonNull
  public final LinearLayout panelLeavePrompt;

  /**
   * Unlike the other panels, this one has no matching text field in the binding; only the panel
   * itself is required.
   */
  @NonNull
  public final LinearLayout panelLeaveWithCall;

  @NonNull
  public final TextView txtEndMeeting;

  @NonNull
  public final TextView txtLeaveMeeting;

  /**
   * Name kept as spelled, because bind looks it up through ViewIds.txtLeavePromt, and renaming one
   * side without the other breaks the lookup.
   */
  @NonNull
  public final TextView txtLeavePromt;

  /**
   * Stores references only. Four LinearLayout and three TextView parameters share types, so the
   * order must match the call in bind exactly.
   */
  private ZmConfLeaveMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelEndMeeting, @NonNull LinearLayout panelLeaveMeeting,
      @NonNull LinearLayout panelLeavePrompt, @NonNull LinearLayout panelLeaveWithCall,
      @NonNull TextView txtEndMeeting, @NonNull TextView txtLeaveMeeting,
      @NonNull TextView txtLeavePromt) {
    this.rootView = rootView;
    this.panelEndMeeting = panelEndMeeting;
    this.panelLeaveMeeting = panelLeaveMeeting;
    this.panelLeavePrompt = panelLeavePrompt;
    this.panelLeaveWithCall = panelLeaveWithCall;
    this.txtEndMeeting = txtEndMeeting;
    this.txtLeaveMeeting = txtLeaveMeeting;
    this.txtLeavePromt = txtLeavePromt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfLeaveMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so a non-null parent contributes layout params, then adds the
   * root itself when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ZmConfLeaveMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_leave_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfLeaveMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    // A break jumps past the return to the throw; for example, a layout lacking panelLeaveWithCall
    // passes three checks and exits with id set to ViewIds.panelLeaveWithCall.
    missingId: {
      id = ViewIds.panelEndMeeting;
      LinearLayout panelEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelEndMeeting == null) {
        break missingId;
      }

      id = ViewIds.panelLeaveMeeting;
      LinearLayout panelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelLeaveMeeting == null) {
        break missingId;
      }

      id = ViewIds.panelLeavePrompt;
      LinearLayout panelLeavePrompt = ViewBindings.findChildViewById(rootView, id);
      if (panelLeavePrompt == null) {
        break missingId;
      }

      id = ViewIds.panelLeaveWithCall;
      LinearLayout panelLeaveWithCall = ViewBindings.findChildViewById(rootView, id);
      if (panelLeaveWithCall == null) {
        break missingId;
      }

      id = ViewIds.txtEndMeeting;
      TextView txtEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtEndMeeting == null) {
        break missingId;
      }

      id = ViewIds.txtLeaveMeeting;
      TextView txtLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveMeeting == null) {
        break missingId;
      }

      id = ViewIds.txtLeavePromt;
      TextView txtLeavePromt = ViewBindings.findChildViewById(rootView, id);
      if (txtLeavePromt == null) {
        break missingId;
      }

      return new ZmConfLeaveMenuBinding((LinearLayout) rootView, panelEndMeeting, panelLeaveMeeting,
          panelLeavePrompt, panelLeaveWithCall, txtEndMeeting, txtLeaveMeeting, txtLeavePromt);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
