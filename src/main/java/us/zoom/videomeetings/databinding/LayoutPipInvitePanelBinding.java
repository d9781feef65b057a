/*
 * Binds an invite panel's two required text views. Unlike the other bindings, it has no root of
 * its own: inflate adds the layout's views straight into a caller-supplied parent and then binds
 * that parent. The parent thus becomes the binding's root, and the text views are found among its
 * children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class LayoutPipInvitePanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvInviteStatus;

  @NonNull
  public final AppCompatTextView tvInviterName;

  private LayoutPipInvitePanelBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvInviteStatus, @NonNull AppCompatTextView tvInviterName) {
    this.rootView = rootView;
    this.tvInviteStatus = tvInviteStatus;
    this.tvInviterName = tvInviterName;
  }

  @NonNull
  public static LayoutPipInvitePanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks tv_invite_status before tv_inviter_name; the first absent one is the id reported in
    // the exception.
    missingId: {
      id = AppResources.ViewIds.tv_invite_status;
      AppCompatTextView tvInviteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_inviter_name;
      AppCompatTextView tvInviterName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviterName == null) {
        break missingId;
      }

      return new LayoutPipInvitePanelBinding(rootView, tvInviteStatus, tvInviterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPipInvitePanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so parent is what bind wraps and what
    // getRoot later returns.
    inflater.inflate(AppResources.layout.layout_pip_invite_panel, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
