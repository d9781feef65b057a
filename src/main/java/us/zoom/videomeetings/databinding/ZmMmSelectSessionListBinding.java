/*
 * Binds the session selection screen layout, whose root must be a LinearLayout, to nine public
 * final fields. These include two buttons, the session and buddy list view, a FrameLayout
 * container, a connection alert view, a search bar, a title bar layout, a share input view and a
 * title text view. Each inflate method produces the root view, optionally adds it to a parent, and
 * then calls bind. bind resolves the children in the order the fields are declared and stops at
 * the first absent one, so a binding object exists only when every child was found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyListView;
import us.zoom.zimmsg.chats.session.MMShareInputView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmMmSelectSessionListBinding implements ViewBinding {
  /**
   * This is exposed only through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNewChat;

  @NonNull
  public final Button btnNewGroup;

  @NonNull
  public final MMSelectSessionAndBuddyListView chatsListView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final ZMSearchBar panelSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final MMShareInputView shareInputView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Only bind calls this, after all nine lookups returned non-null views.
   */
  private ZmMmSelectSessionListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNewChat, @NonNull Button btnNewGroup,
      @NonNull MMSelectSessionAndBuddyListView chatsListView,
      @NonNull FrameLayout listContainer,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull ZMSearchBar panelSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull MMShareInputView shareInputView,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnNewChat = btnNewChat;
    this.btnNewGroup = btnNewGroup;
    this.chatsListView = chatsListView;
    this.listContainer = listContainer;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.shareInputView = shareInputView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. false makes the call return the layout root instead
    // of parent, which bind needs.
    View root = inflater.inflate(R.layout.zm_mm_select_session_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectSessionListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the exception can name the missing view.
    int id;
    // Any null lookup breaks here to the throw, with id naming the view just searched for; success
    // returns from inside.
    missingId: {
      id = R.id.btnNewChat;
      ImageButton btnNewChat = ViewBindings.findChildViewById(rootView, id);
      if (btnNewChat == null) {
        break missingId;
      }

      id = R.id.btnNewGroup;
      Button btnNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnNewGroup == null) {
        break missingId;
      }

      id = R.id.chatsListView;
      MMSelectSessionAndBuddyListView chatsListView = ViewBindings.findChildViewById(rootView, id);
      if (chatsListView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = R.id.panelSearch;
      ZMSearchBar panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.shareInputView;
      MMShareInputView shareInputView = ViewBindings.findChildViewById(rootView, id);
      if (shareInputView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ZmMmSelectSessionListBinding((LinearLayout) rootView, btnNewChat, btnNewGroup,
          chatsListView, listContainer, panelConnectionAlert, panelSearch, panelTitleBar,
          shareInputView, txtTitle);
    }
    // This runs only after a break. For example, if btnNewChat and btnNewGroup are found but
    // chatsListView is not, the message names the chatsListView entry and the six later IDs are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
