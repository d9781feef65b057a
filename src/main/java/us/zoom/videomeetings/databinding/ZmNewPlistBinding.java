/*
 * Binds the zm_new_plist layout to typed fields: a LinearLayout root holding buttons, a
 * ZmPListEmojiReactionCountsPanel, a ZMIOSStyleTitlebarLayout with its title text, containers and
 * a ZmPListRecyclerView. inflate builds the tree and passes the root to bind, which finds eleven
 * required children in a fixed order and hands them to the private constructor; bind can also be
 * called on a root inflated elsewhere. A binding is only produced when all eleven are present, so
 * every public field is non-null and never reassigned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.plist.newplist.view.ZmPListRecyclerView;
import us.zoom.plist.view.ZmPListEmojiReactionCountsPanel;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmNewPlistBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnInvite;

  /**
   * Typed ImageView rather than Button, so the view under btnMore must be an ImageView or
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final Button btnMuteAll;

  @NonNull
  public final ZmPListEmojiReactionCountsPanel emojiCounts;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final FrameLayout panelForBtnChatWithAllOnTitleBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZmPListRecyclerView plistView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmNewPlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewPlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent;
    // parent only supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_new_plist, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, and only once all eleven lookups are non-null.
   */
  private ZmNewPlistBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnInvite, @NonNull ImageView btnMore, @NonNull Button btnMuteAll,
      @NonNull ZmPListEmojiReactionCountsPanel emojiCounts, @NonNull FrameLayout listContainer,
      @NonNull LinearLayout panelActions,
      @NonNull FrameLayout panelForBtnChatWithAllOnTitleBar,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZmPListRecyclerView plistView,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInvite = btnInvite;
    this.btnMore = btnMore;
    this.btnMuteAll = btnMuteAll;
    this.emojiCounts = emojiCounts;
    this.listContainer = listContainer;
    this.panelActions = panelActions;
    this.panelForBtnChatWithAllOnTitleBar = panelForBtnChatWithAllOnTitleBar;
    this.panelTitleBar = panelTitleBar;
    this.plistView = plistView;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmNewPlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // If btnBack and btnInvite are found but btnMore is not, the break leaves id set to
    // AppResources.ViewIds.btnMore and the other eight lookups are skipped, so only the first
    // missing view in this order is ever reported.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMuteAll;
      Button btnMuteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emojiCounts;
      ZmPListEmojiReactionCountsPanel emojiCounts = ViewBindings.findChildViewById(rootView, id);
      if (emojiCounts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelForBtnChatWithAllOnTitleBar;
      FrameLayout panelForBtnChatWithAllOnTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelForBtnChatWithAllOnTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.plistView;
      ZmPListRecyclerView plistView = ViewBindings.findChildViewById(rootView, id);
      if (plistView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the root is some other view type,
      // after all lookups have already passed.
      return new ZmNewPlistBinding((LinearLayout) rootView, btnBack, btnInvite, btnMore, btnMuteAll,
          emojiCounts, listContainer, panelActions, panelForBtnChatWithAllOnTitleBar, panelTitleBar,
          plistView, txtTitle);
    }
    // Resolves the id to its resource name for the message; an id not found in these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
