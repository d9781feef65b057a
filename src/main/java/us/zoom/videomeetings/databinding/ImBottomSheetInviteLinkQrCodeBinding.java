/*
 * Binds the invite-link QR code bottom sheet layout, whose CardView root also serves as
 * cardMyQrCode. The layout holds an avatar, three buttons, a divider, two images, a QR code
 * layout, a progress bar and two text views. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves eleven children by id in the order the fields are declared, and
 * stops at the first one it cannot find, throwing NullPointerException with that id's resource
 * name. On success every field is non-null, and the root appears in two fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ImBottomSheetInviteLinkQrCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnShare;

  /**
   * This field is typed as plain View, so a view of any class at button_divider_view matches.
   */
  @NonNull
  public final View buttonDividerView;

  /**
   * This refers to the same CardView as rootView; it is not a separate child.
   */
  @NonNull
  public final CardView cardMyQrCode;

  @NonNull
  public final ImageView ivMyQr;

  @NonNull
  public final ImageView ivZoomLogoOnQr;

  @NonNull
  public final LinearLayout layoutMyQrCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final ZMPrismTextView tvScanDes;

  private ImBottomSheetInviteLinkQrCodeBinding(@NonNull CardView rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Button btnReset, @NonNull Button btnScan,
      @NonNull Button btnShare, @NonNull View buttonDividerView, @NonNull CardView cardMyQrCode,
      @NonNull ImageView ivMyQr, @NonNull ImageView ivZoomLogoOnQr,
      @NonNull LinearLayout layoutMyQrCode, @NonNull ProgressBar progressBar,
      @NonNull TextView tvFullName, @NonNull ZMPrismTextView tvScanDes) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnReset = btnReset;
    this.btnScan = btnScan;
    this.btnShare = btnShare;
    this.buttonDividerView = buttonDividerView;
    this.cardMyQrCode = cardMyQrCode;
    this.ivMyQr = ivMyQr;
    this.ivZoomLogoOnQr = ivZoomLogoOnQr;
    this.layoutMyQrCode = layoutMyQrCode;
    this.progressBar = progressBar;
    this.tvFullName = tvFullName;
    this.tvScanDes = tvScanDes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImBottomSheetInviteLinkQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImBottomSheetInviteLinkQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the card itself, which bind needs. A given
    // parent only supplies layout params here.
    View root = inflater.inflate(AppResources.layout.im_bottom_sheet_invite_link_qr_code, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return ImBottomSheetInviteLinkQrCodeBinding.bind(root);
  }

  @NonNull
  public static ImBottomSheetInviteLinkQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.button_divider_view;
      // As with the typed views, only a missing id triggers the break; the view's class plays no
      // part here.
      View buttonDividerView = ViewBindings.findChildViewById(rootView, id);
      if (buttonDividerView == null) {
        break missingId;
      }

      // The card is taken by a cast because findChildViewById does not return the root itself.
      // This step has no null check and does not change id; any later failure sets its own id
      // before breaking.
      CardView cardMyQrCode = (CardView) rootView;

      id = AppResources.ViewIds.iv_my_qr;
      ImageView ivMyQr = ViewBindings.findChildViewById(rootView, id);
      if (ivMyQr == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_zoom_logo_on_qr;
      ImageView ivZoomLogoOnQr = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomLogoOnQr == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_my_qr_code;
      LinearLayout layoutMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyQrCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvScanDes;
      // tvScanDes is checked last. If the layout holds none of the children, the message names
      // avatarView's id.
      ZMPrismTextView tvScanDes = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDes == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and cardMyQrCode hold the same
      // object.
      return new ImBottomSheetInviteLinkQrCodeBinding((CardView) rootView, avatarView, btnReset,
          btnScan, btnShare, buttonDividerView, cardMyQrCode, ivMyQr, ivZoomLogoOnQr,
          layoutMyQrCode, progressBar, tvFullName, tvScanDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
