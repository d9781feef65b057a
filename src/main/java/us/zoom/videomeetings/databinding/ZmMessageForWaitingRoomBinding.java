/*
 * Binds the waiting-room chat screen layout, a LinearLayout root holding a title bar, a back
 * button and a chat list, into typed fields. The inflate overloads create the layout, optionally
 * add it to a parent, and then call bind. bind resolves each of five required ids in order and
 * builds the binding only when all are present; otherwise it throws, naming the first missing one.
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

import com.belrozo.videobox.view.ConfChatListViewForWaitingRoom;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMessageForWaitingRoomBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;
@NonNull
public final Button btnBack;
@NonNull
public final ConfChatListViewForWaitingRoom chatListView;
@NonNull
public final ZMIOSStyleTitlebarLayout panelTitleBar;
@NonNull
public final ZMDynTextSizeTextView txtTitle;
@NonNull
public final View viewRight;
    private ZmMessageForWaitingRoomBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
        @NonNull ConfChatListViewForWaitingRoom chatListView,
        @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
        @NonNull View viewRight) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.chatListView = chatListView;
      this.panelTitleBar = panelTitleBar;
      this.txtTitle = txtTitle;
      this.viewRight = viewRight;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ZmMessageForWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with a null parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ZmMessageForWaitingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the optional attach happens in the next step, so
        // inflate returns the layout's root rather than the parent.
        View root = inflater.inflate(AppResources.layout.zm_message_for_waiting_room, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmMessageForWaitingRoomBinding.bind(root);
    }
    @NonNull
    public static ZmMessageForWaitingRoomBinding bind(@NonNull View rootView) {
      // On the first missing view, break out with its id still in "id".
      int id;
      missingId: {
        id = AppResources.ids.btnBack;
        Button btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
          break missingId;
        }
        id = AppResources.ids.chatListView;
        ConfChatListViewForWaitingRoom chatListView = ViewBindings.findChildViewById(rootView, id);
        if (chatListView == null) {
          break missingId;
        }
        id = AppResources.ids.panelTitleBar;
        ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
        if (panelTitleBar == null) {
          break missingId;
        }
        id = AppResources.ids.txtTitle;
        ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtTitle == null) {
          break missingId;
        }
        id = AppResources.ids.viewRight;
        View viewRight = ViewBindings.findChildViewById(rootView, id);
        if (viewRight == null) {
          break missingId;
        }
        // The cast runs only after all five lookups succeed, so a root of the wrong type fails
        // with ClassCastException rather than the missing-view error.
        return new ZmMessageForWaitingRoomBinding((LinearLayout) rootView, btnBack, chatListView,
            panelTitleBar, txtTitle, viewRight);
      }
      // id holds the id of the lookup that broke out of the block; lookups after it were never
      // attempted.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
