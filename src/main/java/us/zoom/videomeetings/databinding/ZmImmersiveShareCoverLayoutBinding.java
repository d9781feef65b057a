/*
 * Binds the zm_immersive_share_cover_layout views, a ConstraintLayout Group, two ZMCommonTextView
 * labels and a ProgressBar. inflate requires a parent, adds the layout's content into it and binds
 * against that parent, so the binding root is the caller's ViewGroup. bind looks up the four views
 * in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmImmersiveShareCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group is a View, not a ViewGroup, that refers to other views by id; it is
   * found and stored like any other child here.
   */
  @NonNull
  public final Group panelWaitingShare;

  @NonNull
  public final ZMCommonTextView txtMsgWaitingShare;

  @NonNull
  public final ZMCommonTextView txtSharingTitle;

  @NonNull
  public final ProgressBar waitingShareProgressBar;

  private ZmImmersiveShareCoverLayoutBinding(@NonNull View rootView,
      @NonNull Group panelWaitingShare, @NonNull ZMCommonTextView txtMsgWaitingShare,
      @NonNull ZMCommonTextView txtSharingTitle, @NonNull ProgressBar waitingShareProgressBar) {
    this.rootView = rootView;
    this.panelWaitingShare = panelWaitingShare;
    this.txtMsgWaitingShare = txtMsgWaitingShare;
    this.txtSharingTitle = txtSharingTitle;
    this.waitingShareProgressBar = waitingShareProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImmersiveShareCoverLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go panelWaitingShare, txtMsgWaitingShare, txtSharingTitle, waitingShareProgressBar;
    // if both text views were absent, only txtMsgWaitingShare would be named in the exception.
    missingId: {
      id = AppResources.ViewIds.panelWaitingShare;
      Group panelWaitingShare = ViewBindings.findChildViewById(rootView, id);
      if (panelWaitingShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsgWaitingShare;
      ZMCommonTextView txtMsgWaitingShare = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgWaitingShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSharingTitle;
      ZMCommonTextView txtSharingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSharingTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.waitingShareProgressBar;
      ProgressBar waitingShareProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waitingShareProgressBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no field of the binding can be null.
      return new ZmImmersiveShareCoverLayoutBinding(rootView, panelWaitingShare, txtMsgWaitingShare,
          txtSharingTitle, waitingShareProgressBar);
    }
    // id still holds the value set just before the failed lookup, so this resolves to that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmImmersiveShareCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit runtime check, since the NonNull annotation does not prevent a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag adds the views to parent, which
    // bind(parent) then searches.
    inflater.inflate(AppResources.layout.zm_immersive_share_cover_layout, parent);
    return bind(parent);
  }
}
