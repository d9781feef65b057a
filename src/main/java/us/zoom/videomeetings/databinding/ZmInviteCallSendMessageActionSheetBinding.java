/*
 * Binds the zm_invite_call_send_message_action_sheet layout, exposing its ConstraintLayout root, a
 * cancel button and a ZMRecyclerView list. inflate builds the tree and passes it to bind. bind
 * treats the root itself as the container, looks up the two children, and returns a complete
 * binding or throws for the first missing id.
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

public final class ZmInviteCallSendMessageActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; both fields refer to the root of the layout.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  private ZmInviteCallSendMessageActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInviteCallSendMessageActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteCallSendMessageActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attachment happens below through addView.
    View root = inflater.inflate(AppResources.layout.zm_invite_call_send_message_action_sheet, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is taken directly because findChildViewById only searches below the root and would
   * never return it. The cast runs before any lookup, so a root that is not a ConstraintLayout
   * fails with ClassCastException even when both children exist.
   */
  @NonNull
  public static ZmInviteCallSendMessageActionSheetBinding bind(@NonNull View rootView) {
    // The root view doubles as the action sheet container.
    ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

    // id keeps the last requested resource id so the throw below can name the view that was not
    // found.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The same root view is passed twice, once as rootView and once as actionSheetContainer.
      return new ZmInviteCallSendMessageActionSheetBinding((ConstraintLayout) rootView,
          actionSheetContainer, btnCancel, menuList);
    }
    // Reached only through a break. id is then btnCancel's or menu_list's id, whichever lookup
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
