/*
 * Looks up five required child views of the share-info label panel under a given root and keeps
 * them as final fields. Both entry points end in bind, which checks each child by ID and throws if
 * any is absent, so a binding that is returned has every field set. inflate needs a parent: the
 * layout's views are added straight into that parent, and bind then searches the parent, so the
 * parent itself becomes the root.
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

public final class ShareInfoLabelPanelViewLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when the binding comes from inflate, this is the caller's
   * parent and not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group panelWaitingShare;

  @NonNull
  public final ZMCommonTextView txtMsgPauseShare;

  @NonNull
  public final ZMCommonTextView txtMsgWaitingShare;

  @NonNull
  public final ZMCommonTextView txtSharingTitle;

  @NonNull
  public final ProgressBar waitingShareProgressBar;

  private ShareInfoLabelPanelViewLayoutBinding(@NonNull View rootView,
      @NonNull Group panelWaitingShare, @NonNull ZMCommonTextView txtMsgPauseShare,
      @NonNull ZMCommonTextView txtMsgWaitingShare, @NonNull ZMCommonTextView txtSharingTitle,
      @NonNull ProgressBar waitingShareProgressBar) {
    this.rootView = rootView;
    this.panelWaitingShare = panelWaitingShare;
    this.txtMsgPauseShare = txtMsgPauseShare;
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
  public static ShareInfoLabelPanelViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the shared error path;
    // id holds the ID of the failed lookup because each step sets it just before searching.
    missingId: {
      id = AppResources.ViewIds.panelWaitingShare;
      Group panelWaitingShare = ViewBindings.findChildViewById(rootView, id);
      if (panelWaitingShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsgPauseShare;
      ZMCommonTextView txtMsgPauseShare = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgPauseShare == null) {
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

      return new ShareInfoLabelPanelViewLayoutBinding(rootView, panelWaitingShare, txtMsgPauseShare,
          txtMsgWaitingShare, txtSharingTitle, waitingShareProgressBar);
    }
    // For example, if panelWaitingShare and txtMsgPauseShare are found but txtMsgWaitingShare is
    // not, id still holds txtMsgWaitingShare's ID, no later lookups run, and the message names
    // that entry in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareInfoLabelPanelViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test throws an
    // exception with the message "parent" before the inflater can receive a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this LayoutInflater overload attaches the inflated
    // views to parent; the view it returns is ignored, and bind searches parent instead.
    inflater.inflate(AppResources.layout.share_info_label_panel_view_layout, parent);
    return ShareInfoLabelPanelViewLayoutBinding.bind(parent);
  }
}
