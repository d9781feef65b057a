/*
 * Holds the RelativeLayout root of the calling screen layout and eight views found under it. These
 * are an AvatarView, two ViewStub placeholders, a FrameLayout, a LinearLayout top bar, a
 * SurfaceView preview and two text views. inflate builds the layout and hands the root to bind.
 * bind resolves all eight in a fixed order, returns a binding only when every one exists, and
 * otherwise throws naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;

public final class ZmCallingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Holds the stub itself. A ViewStub's layout is not created until the stub is inflated, so the
   * bar it stands for does not exist until a caller inflates it.
   */
  @NonNull
  public final ViewStub panelBottomBar;

  @NonNull
  public final ViewStub panelBottomBarForPBX;

  @NonNull
  public final FrameLayout panelSurfaceHolder;

  @NonNull
  public final LinearLayout panelTopBar;

  @NonNull
  public final SurfaceView svPreview;

  @NonNull
  public final TextView txSendMessage;

  @NonNull
  public final TextView unlockMsg;

  @NonNull
  public static ZmCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards means bind gets the
    // RelativeLayout root rather than parent.
    View root = inflater.inflate(AppResources.layout.zm_calling, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmCallingBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ViewStub panelBottomBar, @NonNull ViewStub panelBottomBarForPBX,
      @NonNull FrameLayout panelSurfaceHolder, @NonNull LinearLayout panelTopBar,
      @NonNull SurfaceView svPreview, @NonNull TextView txSendMessage, @NonNull TextView unlockMsg) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.panelBottomBar = panelBottomBar;
    this.panelBottomBarForPBX = panelBottomBarForPBX;
    this.panelSurfaceHolder = panelSurfaceHolder;
    this.panelTopBar = panelTopBar;
    this.svPreview = svPreview;
    this.txSendMessage = txSendMessage;
    this.unlockMsg = unlockMsg;
  }

  @NonNull
  public static ZmCallingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order: avatarView, the two stubs, the holder, the top bar, the preview,
    // then the two text views. For example, if svPreview and unlockMsg are both absent, the
    // message names svPreview, because the search stops there.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelBottomBar;
      // ViewStub.inflate removes a stub from its parent, so bind has to run while both stubs are
      // still in the tree for these lookups to find them.
      ViewStub panelBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelBottomBarForPBX;
      ViewStub panelBottomBarForPBX = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBarForPBX == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSurfaceHolder;
      FrameLayout panelSurfaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (panelSurfaceHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTopBar;
      LinearLayout panelTopBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTopBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.svPreview;
      SurfaceView svPreview = ViewBindings.findChildViewById(rootView, id);
      if (svPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txSendMessage;
      TextView txSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (txSendMessage == null) {
        break missingId;
      }

      // The id constant is spelled unlock_msg while the field is unlockMsg, so a rename has to
      // touch both spellings.
      id = AppResources.ViewIds.unlock_msg;
      TextView unlockMsg = ViewBindings.findChildViewById(rootView, id);
      if (unlockMsg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. It is checked only
      // after all eight lookups have passed.
      return new ZmCallingBinding((RelativeLayout) rootView, avatarView, panelBottomBar,
          panelBottomBarForPBX, panelSurfaceHolder, panelTopBar, svPreview, txSendMessage,
          unlockMsg);
    }
    // Reached only by a break, with id holding the resource id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
