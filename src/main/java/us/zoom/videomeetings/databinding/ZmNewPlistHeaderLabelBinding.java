/*
 * Binds the zm_new_plist_header_label layout, whose root is a RelativeLayout, to seven typed child
 * fields. inflate creates the tree and passes its root to bind, which finds the children by id in
 * a fixed order. It builds the binding only when all seven are present, and otherwise throws
 * naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmNewPlistHeaderLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under btn_admit_all, as iconMore is under icon_more, so these field names do not match
   * the ids used in bind.
   */
  @NonNull
  public final ZMTextButton btnAdmitAll;

  /**
   * Typed as plain View, so any view class placed under divider in the layout binds without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icExpand;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final TextView txtBoWaitingDes;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public static ZmNewPlistHeaderLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's own layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewPlistHeaderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done below so that bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_new_plist_header_label, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmNewPlistHeaderLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMTextButton btnAdmitAll, @NonNull View divider, @NonNull ImageView icExpand,
      @NonNull ImageView iconMore, @NonNull LinearLayout llExpand, @NonNull TextView txtBoWaitingDes,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.btnAdmitAll = btnAdmitAll;
    this.divider = divider;
    this.icExpand = icExpand;
    this.iconMore = iconMore;
    this.llExpand = llExpand;
    this.txtBoWaitingDes = txtBoWaitingDes;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public static ZmNewPlistHeaderLabelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // For example, with btn_admit_all, divider and icExpand found and icon_more missing, id still
    // holds AppResources.ViewIds.icon_more after the break, and the three later lookups are never
    // tried.
    missingId: {
      id = AppResources.ViewIds.btn_admit_all;
      ZMTextButton btnAdmitAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmitAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icExpand;
      ImageView icExpand = ViewBindings.findChildViewById(rootView, id);
      if (icExpand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBoWaitingDes;
      TextView txtBoWaitingDes = ViewBindings.findChildViewById(rootView, id);
      if (txtBoWaitingDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ZmNewPlistHeaderLabelBinding((RelativeLayout) rootView, btnAdmitAll, divider,
          icExpand, iconMore, llExpand, txtBoWaitingDes, txtLabel);
    }
    // getResourceName throws Resources.NotFoundException rather than producing this message if the
    // id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
