/*
 * Inflates or wraps the layout for choosing meeting participants in a session, and exposes its
 * LinearLayout root and ten child views as typed final fields. The child views are title bar
 * parts, back, close and invite buttons, a search bar, a list container with its RecyclerView, and
 * a ProgressBar. Both inflate overloads go through bind. bind checks the ten ids in a fixed order
 * and either passes all of them to the private constructor or throws, naming the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * The fields are assigned only by the private constructor. getRoot exposes the root with its
 * LinearLayout type for the ViewBinding contract.
 */
public final class ZmMmSessionScheduleMeetingParticipantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null after construction and refers into the tree under
   * rootView.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final ImageButton inviteImg;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView membersRecyclerView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Shortcut that inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static ZmMmSessionScheduleMeetingParticipantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionScheduleMeetingParticipantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater. The parent, if any, only provides layout
    // params here.
    View root = inflater.inflate(
        AppResources.layout.zm_mm_session_schedule_meeting_participant, parent, false);
    // Attaching is done manually, which needs a non-null parent. A null parent with attachToParent
    // true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failure here leaves the root already added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so every instance comes from bind with all ten views found.
   */
  private ZmMmSessionScheduleMeetingParticipantBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose,
      @NonNull ZMSearchBar edtSearchDummy, @NonNull ImageButton inviteImg,
      @NonNull FrameLayout leftButton, @NonNull FrameLayout listContainer,
      @NonNull RecyclerView membersRecyclerView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ProgressBar progressbar,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.edtSearchDummy = edtSearchDummy;
    this.inviteImg = inviteImg;
    this.leftButton = leftButton;
    this.listContainer = listContainer;
    this.membersRecyclerView = membersRecyclerView;
    this.panelTitleBar = panelTitleBar;
    this.progressbar = progressbar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmMmSessionScheduleMeetingParticipantBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Labeled block: a break skips the return and falls through to the error path, with id still
    // holding the id that was missing.
    missingId: {
      // id is set before each lookup. For example, if btnBack is found but btnClose is not, id
      // stays at btnClose, the remaining eight views are never searched, and the message names
      // btnClose.
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearchDummy;
      // The generic lookup takes its type from this ZMSearchBar variable, so a view with this id
      // of another class throws ClassCastException here.
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      // The field is inviteImg, but the resource id keeps its underscore name invite_img.
      id = AppResources.ViewIds.invite_img;
      ImageButton inviteImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // This id is also looked up by the queue members binding, so each layout must define it
      // under its own root.
      id = AppResources.ViewIds.members_recycler_view;
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the root itself to be a
      // LinearLayout, or it throws ClassCastException.
      return new ZmMmSessionScheduleMeetingParticipantBinding((LinearLayout) rootView, btnBack,
          btnClose, edtSearchDummy, inviteImg, leftButton, listContainer, membersRecyclerView,
          panelTitleBar, progressbar, txtTitle);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws NullPointerException instead of returning null, so a caller never holds a
    // binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
