/*
 * Binds the zm_mm_thread_titlebar_meeting layout to typed, final fields; here the root is a
 * ZMIOSStyleTitlebarLayout rather than a LinearLayout. inflate builds the tree and delegates to
 * bind. bind looks up nine children by ID and uses the root itself as the title bar panel. It
 * builds the holder only once all nine are found; otherwise it throws, naming the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ZmMmThreadTitlebarMeetingBinding implements ViewBinding {
  /**
   * Same object as panelTitleBar, since bind casts the one root view for both.
   */
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnChatJumpToTeamChat;

  @NonNull
  public final ImageButton btnChatMute;

  @NonNull
  public final ImageButton btnModifySubgroup;

  @NonNull
  public final ZMCheckedTextView btnShowSubgroup;

  /**
   * Not found by ID: bind stores the root here, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTitleRight;

  /**
   * Found by ID below the root like the other children; it is a ConstraintLayout container,
   * separate from the txtTitle text view.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final ZMCommonTextView txtModeration;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmMmThreadTitlebarMeetingBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull Button btnBack, @NonNull ImageButton btnChatJumpToTeamChat,
      @NonNull ImageButton btnChatMute, @NonNull ImageButton btnModifySubgroup,
      @NonNull ZMCheckedTextView btnShowSubgroup,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelTitleRight,
      @NonNull ConstraintLayout title, @NonNull ZMCommonTextView txtModeration,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChatJumpToTeamChat = btnChatJumpToTeamChat;
    this.btnChatMute = btnChatMute;
    this.btnModifySubgroup = btnModifySubgroup;
    this.btnShowSubgroup = btnShowSubgroup;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleRight = panelTitleRight;
    this.title = title;
    this.txtModeration = txtModeration;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmThreadTitlebarMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ZmMmThreadTitlebarMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the inflater returns the layout root instead of parent, and bind searches
    // the inflated tree. Attachment happens below when requested.
    View root = inflater.inflate(AppResources.layout.zm_mm_thread_titlebar_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ZMIOSStyleTitlebarLayout that contains all nine IDs. A missing one
   * ends in NullPointerException and no binding is returned.
   */
  @NonNull
  public static ZmMmThreadTitlebarMeetingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported after the block.
    int id;
    // Labeled block whose only normal exit is the return inside. Every break leads to the lines
    // that report the missing ID.
    missingId: {
      // id is set before each search so that, after a break, it still identifies the view that was
      // not found.
      id = AppResources.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnChatJumpToTeamChat;
      ImageButton btnChatJumpToTeamChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChatJumpToTeamChat == null) {
        break missingId;
      }

      id = AppResources.id.btnChatMute;
      ImageButton btnChatMute = ViewBindings.findChildViewById(rootView, id);
      if (btnChatMute == null) {
        break missingId;
      }

      id = AppResources.id.btnModifySubgroup;
      ImageButton btnModifySubgroup = ViewBindings.findChildViewById(rootView, id);
      if (btnModifySubgroup == null) {
        break missingId;
      }

      id = AppResources.id.btnShowSubgroup;
      ZMCheckedTextView btnShowSubgroup = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSubgroup == null) {
        break missingId;
      }

      // Cast rather than looked up because the panel is the root. It runs after the five button
      // lookups, so a missing button is reported before a wrong root type.
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;

      id = AppResources.id.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = AppResources.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.txtModeration;
      ZMCommonTextView txtModeration = ViewBindings.findChildViewById(rootView, id);
      if (txtModeration == null) {
        break missingId;
      }

      id = AppResources.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and panelTitleBar share one object.
      return new ZmMmThreadTitlebarMeetingBinding((ZMIOSStyleTitlebarLayout) rootView, btnBack,
          btnChatJumpToTeamChat, btnChatMute, btnModifySubgroup, btnShowSubgroup, panelTitleBar,
          panelTitleRight, title, txtModeration, txtTitle);
    }
    // getResourceName turns the failed id into its package:type/entry name. For example, if only
    // txtTitle is missing, every other check passes and the message names txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
