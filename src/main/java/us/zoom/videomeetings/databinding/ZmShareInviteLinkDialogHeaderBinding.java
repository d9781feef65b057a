/*
 * Binds the share-invite-link dialog header: it inflates that layout and exposes its title and
 * subtitle TextViews, found by ID under a LinearLayout root. The inflate overloads hand off to
 * bind, which looks up the subtitle first and then the title. If a view is missing, bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmShareInviteLinkDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareInviteLinkDialogSubTitle;

  @NonNull
  public final TextView shareInviteLinkDialogTitle;

  @NonNull
  public static ZmShareInviteLinkDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareInviteLinkDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the LinearLayout itself is returned for
    // bind. Attaching, if asked, is done afterwards and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_share_invite_link_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmShareInviteLinkDialogHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shareInviteLinkDialogSubTitle,
      @NonNull TextView shareInviteLinkDialogTitle) {
    this.rootView = rootView;
    this.shareInviteLinkDialogSubTitle = shareInviteLinkDialogSubTitle;
    this.shareInviteLinkDialogTitle = shareInviteLinkDialogTitle;
  }

  @NonNull
  public static ZmShareInviteLinkDialogHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing ID. If the subtitle
    // is missing, the title is never searched.
    missingId: {
      id = AppResources.ViewIds.share_invite_link_dialog_sub_title;
      TextView shareInviteLinkDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareInviteLinkDialogSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.share_invite_link_dialog_title;
      TextView shareInviteLinkDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareInviteLinkDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ZmShareInviteLinkDialogHeaderBinding((LinearLayout) rootView,
          shareInviteLinkDialogSubTitle, shareInviteLinkDialogTitle);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
