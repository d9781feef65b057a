/*
 * Binds the zm_invite_local_contacts_list layout, whose root is a LinearLayout, to typed fields
 * for its contacts list view, search bar, title bar and empty-state panel. inflate builds the tree
 * and hands it to bind, which looks up twelve children in a fixed order. bind either returns a
 * full binding or throws, naming the first missing id. One child is an included layout: bind finds
 * its root as a plain View and wraps it in a nested ZmImageNoBuddyBinding, so callers reach it
 * through imgNoBuddy as a binding rather than as a view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.InviteLocalContactsListView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmInviteLocalContactsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own list view class so callers can use its methods without a cast.
   */
  @NonNull
  public final InviteLocalContactsListView addrBookListView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnClearSearchView;

  @NonNull
  public final EditText edtSearch;

  /**
   * A nested binding rather than a view, built by bind from the view found under the imgNoBuddy
   * id.
   */
  @NonNull
  public final ZmImageNoBuddyBinding imgNoBuddy;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final LinearLayout panelRight;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtNoContactsMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * bind is the only caller, and it passes the nested binding in place of the raw included view.
   */
  private ZmInviteLocalContactsListBinding(@NonNull LinearLayout rootView,
      @NonNull InviteLocalContactsListView addrBookListView, @NonNull Button btnBack,
      @NonNull Button btnClearSearchView, @NonNull EditText edtSearch,
      @NonNull ZmImageNoBuddyBinding imgNoBuddy, @NonNull FrameLayout listContainer,
      @NonNull LinearLayout panelNoItemMsg, @NonNull LinearLayout panelRight,
      @NonNull RelativeLayout panelSearchBar, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtNoContactsMessage, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.addrBookListView = addrBookListView;
    this.btnBack = btnBack;
    this.btnClearSearchView = btnClearSearchView;
    this.edtSearch = edtSearch;
    this.imgNoBuddy = imgNoBuddy;
    this.listContainer = listContainer;
    this.panelNoItemMsg = panelNoItemMsg;
    this.panelRight = panelRight;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.txtNoContactsMessage = txtNoContactsMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInviteLocalContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteLocalContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params while attaching is left to
    // addView. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_invite_local_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInviteLocalContactsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block for the throw below, with id holding the lookup that failed.
    missingId: {
      id = AppResources.ViewIds.addrBookListView;
      InviteLocalContactsListView addrBookListView = ViewBindings.findChildViewById(rootView, id);
      if (addrBookListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClearSearchView;
      Button btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgNoBuddy;
      // The included layout's root carries the imgNoBuddy id, so it is found as a plain View and
      // typed only through its nested binding.
      View imgNoBuddy = ViewBindings.findChildViewById(rootView, id);
      if (imgNoBuddy == null) {
        break missingId;
      }
      // The nested binding is built here, before listContainer and the later views are looked up.
      // If its own bind throws, those later views are never checked.
      ZmImageNoBuddyBinding binding_imgNoBuddy = ZmImageNoBuddyBinding.bind(imgNoBuddy);

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelRight;
      LinearLayout panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNoContactsMessage;
      ZMCommonTextView txtNoContactsMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNoContactsMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw view. The cast requires the root to be a
      // LinearLayout and runs only after all twelve lookups succeeded.
      return new ZmInviteLocalContactsListBinding((LinearLayout) rootView, addrBookListView, btnBack,
          btnClearSearchView, edtSearch, binding_imgNoBuddy, listContainer, panelNoItemMsg,
          panelRight, panelSearchBar, panelTitleBar, txtNoContactsMessage, txtTitle);
    }
    // Example: if panelRight is missing, lookups stop after panelNoItemMsg and the message names
    // panelRight's resource. panelSearchBar and the views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
