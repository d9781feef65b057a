/*
 * Binds the zm_mm_thread_titlebar_im_meta layout to typed, final view fields. Compared with the
 * layout bound above, it has no fields for call buttons, presence, tabs, detail text or meeting
 * time, and its avatar is an AvatarView. The inflate overloads produce the root and hand it to
 * bind. bind resolves eleven child IDs in order, takes the root as the title bar panel, and
 * constructs the holder only when every lookup found a view. Otherwise it throws, naming the first
 * ID that was absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class ZmMmThreadTitlebarImMetaBinding implements ViewBinding {
  /**
   * Same object as panelTitleBar, since bind passes the one cast root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMPrismButton btnAicPlus;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final ZMPrismButton imageBack;

  @NonNull
  public final FrameLayout leftButton;

  /**
   * Filled from the root view itself rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final ConstraintLayout panelTitleCenter;

  @NonNull
  public final LinearLayout panelTitleRight;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView txtNoteBubble;

  private ZmMmThreadTitlebarImMetaBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMPrismButton btnAicPlus,
      @NonNull LinearLayout btnBack, @NonNull Button btnClose, @NonNull Button btnJump,
      @NonNull ZMPrismButton imageBack, @NonNull FrameLayout leftButton,
      @NonNull LinearLayout panelTitleBar, @NonNull ConstraintLayout panelTitleCenter,
      @NonNull LinearLayout panelTitleRight, @NonNull LinearLayout tabContainer,
      @NonNull TextView txtNoteBubble) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAicPlus = btnAicPlus;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnJump = btnJump;
    this.imageBack = imageBack;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleRight = panelTitleRight;
    this.tabContainer = tabContainer;
    this.txtNoteBubble = txtNoteBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmThreadTitlebarImMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ZmMmThreadTitlebarImMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout root, so bind searches the right
    // tree. parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(AppResources.layout.zm_mm_thread_titlebar_im_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required child ID is missing below rootView. Expects
   * rootView to be a LinearLayout.
   */
  @NonNull
  public static ZmMmThreadTitlebarImMetaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported after the block.
    int id;
    // Any break jumps past the return to the error lines, so reaching them means a lookup failed.
    missingId: {
      id = AppResources.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Each lookup sets id before searching, so id names the failing view when the block is left.
      id = AppResources.id.btnAicPlus;
      ZMPrismButton btnAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAicPlus == null) {
        break missingId;
      }

      id = AppResources.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = AppResources.id.imageBack;
      ZMPrismButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = AppResources.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // The cast needs no null check because rootView is non-null. It throws ClassCastException
      // for a root of another type once the earlier lookups have passed.
      LinearLayout panelTitleBar = (LinearLayout) rootView;

      id = AppResources.id.panelTitleCenter;
      ConstraintLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = AppResources.id.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = AppResources.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = AppResources.id.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      return new ZmMmThreadTitlebarImMetaBinding((LinearLayout) rootView, avatarView, btnAicPlus,
          btnBack, btnClose, btnJump, imageBack, leftButton, panelTitleBar, panelTitleCenter,
          panelTitleRight, tabContainer, txtNoteBubble);
    }
    // Builds the message from the last id assigned, which is the first one in lookup order that
    // came back null. For example, if leftButton is missing, tabContainer is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
