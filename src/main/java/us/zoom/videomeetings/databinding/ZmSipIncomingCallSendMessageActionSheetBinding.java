/*
 * Builds or wraps a send-message action sheet layout and exposes its cancel Button and
 * ZMRecyclerView list as typed fields. Both inflate overloads end in bind. bind throws with the
 * missing resource name if a required child is absent, so every instance holds non-null views. The
 * root view also serves as actionSheetContainer.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmSipIncomingCallSendMessageActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching its children.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public static ZmSipIncomingCallSendMessageActionSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIncomingCallSendMessageActionSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is not asked to attach, because it would then return the parent instead of the
    // inflated root that bind needs; parent still supplies layout params. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_sip_incoming_call_send_message_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmSipIncomingCallSendMessageActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
  }

  @NonNull
  public static ZmSipIncomingCallSendMessageActionSheetBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root of another type fails with
    // ClassCastException before the missing-view checks.
    ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

    // findChildViewById searches the root's descendants but not the root itself; null means no
    // descendant has this id.
    Button btnCancel = ViewBindings.findChildViewById(rootView, AppResources.id.btnCancel);
    if (btnCancel == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.btnCancel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, AppResources.id.menu_list);
    if (menuList == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.menu_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZmSipIncomingCallSendMessageActionSheetBinding((ConstraintLayout) rootView,
        actionSheetContainer, btnCancel, menuList);
  }
}
