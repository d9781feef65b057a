/*
 * Gives typed access to the views of the incoming-call message layout. The inflate methods build
 * the layout and pass its root to bind. bind looks up six required children by id in a fixed
 * order. It either wraps them, with the root, in a new instance or throws naming the first absent
 * id. All fields are final and set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmIncomingCallMsgViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; a root of any other class fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView alertdialogmsg;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txSendMessage;

  @NonNull
  public static ZmIncomingCallMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmIncomingCallMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets inflate attach, since inflate would then return the parent instead of the new
    // root. The parent is still passed so the root's layout params are built. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_incoming_call_msg_view, parent, false);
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

  private ZmIncomingCallMsgViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull TextView alertdialogmsg,
      @NonNull LinearLayout bottomPanel, @NonNull ZMRecyclerView menuList,
      @NonNull ScrollView scrollView, @NonNull TextView txSendMessage) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.alertdialogmsg = alertdialogmsg;
    this.bottomPanel = bottomPanel;
    this.menuList = menuList;
    this.scrollView = scrollView;
    this.txSendMessage = txSendMessage;
  }

  @NonNull
  public static ZmIncomingCallMsgViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Order matters: if bottomPanel is the first view not found, id still holds its id when the
    // block is left, so the message names bottomPanel's resource.
    missingId: {
      id = AppResources.ViewIds.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.alertdialogmsg;
      TextView alertdialogmsg = ViewBindings.findChildViewById(rootView, id);
      if (alertdialogmsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txSendMessage;
      TextView txSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (txSendMessage == null) {
        break missingId;
      }

      return new ZmIncomingCallMsgViewBinding((LinearLayout) rootView, alertTitle, alertdialogmsg,
          bottomPanel, menuList, scrollView, txSendMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
