/*
 * Binds the views of the my-QR-code bottom sheet layout, whose root is a CardView. Inflation hands
 * the root to bind, which looks up eleven children by id in field order and takes the card field
 * from the root itself. It throws an exception naming the first child not found. Otherwise it
 * passes the root and all twelve public views to the constructor, which stores them in final
 * fields read directly by callers.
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
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmBottomSheetMyQrCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;
  /**
   * Every view field is required: bind never builds an instance with any of them absent.
   */
  @NonNull
  public final ZMPrismAvatarView avatarView;
  @NonNull
  public final Button btnReset;
  @NonNull
  public final Button btnScan;
  @NonNull
  public final Button btnShare;
  /**
   * The same object as rootView, since bind assigns both from the root.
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
  public final TextView tvConnectWith;
  @NonNull
  public final TextView tvFullName;
  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public static ZmBottomSheetMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBottomSheetMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new CardView root rather than the parent,
    // and that root is what bind receives.
    View root = inflater.inflate(AppResources.layout.zm_bottom_sheet_my_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ZmBottomSheetMyQrCodeBinding(@NonNull CardView rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Button btnReset, @NonNull Button btnScan,
      @NonNull Button btnShare, @NonNull CardView cardMyQrCode, @NonNull ImageView ivMyQr,
      @NonNull ImageView ivZoomLogoOnQr, @NonNull LinearLayout layoutMyQrCode,
      @NonNull ProgressBar progressBar, @NonNull TextView tvConnectWith,
      @NonNull TextView tvFullName, @NonNull TextView tvJobTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnReset = btnReset;
    this.btnScan = btnScan;
    this.btnShare = btnShare;
    this.cardMyQrCode = cardMyQrCode;
    this.ivMyQr = ivMyQr;
    this.ivZoomLogoOnQr = ivZoomLogoOnQr;
    this.layoutMyQrCode = layoutMyQrCode;
    this.progressBar = progressBar;
    this.tvConnectWith = tvConnectWith;
    this.tvFullName = tvFullName;
    this.tvJobTitle = tvJobTitle;
  }

  /**
   * The id variable is updated before each lookup, so after a break out of the labeled block it
   * identifies the view that was not found. Example: if only tv_job_title is absent, ten lookups
   * succeed and the eleventh breaks, reporting that name.
   */
  @NonNull
  public static ZmBottomSheetMyQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = ViewIds.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = ViewIds.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Not looked up: findChildViewById only searches below the root, so the root card is
      // obtained by cast, which throws ClassCastException if the root is not a CardView.
      CardView cardMyQrCode = (CardView) rootView;

      id = ViewIds.iv_my_qr;
      ImageView ivMyQr = ViewBindings.findChildViewById(rootView, id);
      if (ivMyQr == null) {
        break missingId;
      }

      id = ViewIds.iv_zoom_logo_on_qr;
      ImageView ivZoomLogoOnQr = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomLogoOnQr == null) {
        break missingId;
      }

      id = ViewIds.layout_my_qr_code;
      LinearLayout layoutMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyQrCode == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_connect_with;
      TextView tvConnectWith = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWith == null) {
        break missingId;
      }

      id = ViewIds.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = ViewIds.tv_job_title;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      // rootView and cardMyQrCode receive the same object here.
      return new ZmBottomSheetMyQrCodeBinding((CardView) rootView, avatarView, btnReset, btnScan,
          btnShare, cardMyQrCode, ivMyQr, ivZoomLogoOnQr, layoutMyQrCode, progressBar,
          tvConnectWith, tvFullName, tvJobTitle);
    }
    // Reached only through a break, so id is always the lookup that returned null; getResourceName
    // turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
