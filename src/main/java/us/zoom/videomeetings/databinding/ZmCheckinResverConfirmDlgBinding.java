/*
 * Wraps one inflated dialog layout rooted at a ConstraintLayout and gives typed, final references
 * to its guideline, three buttons, status icon, progress bar and four text views. Callers use
 * either inflate overload, which inflates the layout resource and hands the root to bind, or call
 * bind on a view they already inflated. bind looks up each child by id in a fixed order and builds
 * the object only when all ten are found, so every public field is non-null once an instance
 * exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCheckinResverConfirmDlgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views, yet bind still throws if it is absent, just as for any
   * other view.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Button zmScanQrConfirmBtnCancel;

  @NonNull
  public final Button zmScanQrConfirmBtnCheckIn;

  @NonNull
  public final Button zmScanQrConfirmBtnDone;

  @NonNull
  public final ImageView zmScanQrConfirmIvStatusIcon;

  @NonNull
  public final ProgressBar zmScanQrConfirmPbChecking;

  @NonNull
  public final TextView zmScanQrConfirmTvDescription;

  @NonNull
  public final TextView zmScanQrConfirmTvDlgTitle;

  @NonNull
  public final TextView zmScanQrConfirmTvErrorCode;

  @NonNull
  public final TextView zmScanQrConfirmTvResult;

  private ZmCheckinResverConfirmDlgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull Button zmScanQrConfirmBtnCancel,
      @NonNull Button zmScanQrConfirmBtnCheckIn, @NonNull Button zmScanQrConfirmBtnDone,
      @NonNull ImageView zmScanQrConfirmIvStatusIcon,
      @NonNull ProgressBar zmScanQrConfirmPbChecking, @NonNull TextView zmScanQrConfirmTvDescription,
      @NonNull TextView zmScanQrConfirmTvDlgTitle, @NonNull TextView zmScanQrConfirmTvErrorCode,
      @NonNull TextView zmScanQrConfirmTvResult) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.zmScanQrConfirmBtnCancel = zmScanQrConfirmBtnCancel;
    this.zmScanQrConfirmBtnCheckIn = zmScanQrConfirmBtnCheckIn;
    this.zmScanQrConfirmBtnDone = zmScanQrConfirmBtnDone;
    this.zmScanQrConfirmIvStatusIcon = zmScanQrConfirmIvStatusIcon;
    this.zmScanQrConfirmPbChecking = zmScanQrConfirmPbChecking;
    this.zmScanQrConfirmTvDescription = zmScanQrConfirmTvDescription;
    this.zmScanQrConfirmTvDlgTitle = zmScanQrConfirmTvDlgTitle;
    this.zmScanQrConfirmTvErrorCode = zmScanQrConfirmTvErrorCode;
    this.zmScanQrConfirmTvResult = zmScanQrConfirmTvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build the root's layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static ZmCheckinResverConfirmDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCheckinResverConfirmDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params of the parent's type for
    // the root; attachToRoot stays false so that attaching is left to the step below.
    View root = inflater.inflate(AppResources.layout.zm_checkin_resver_confirm_dlg, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; the root must be a ConstraintLayout or the cast
   * before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ZmCheckinResverConfirmDlgBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed check it still names the missing
    // view.
    int id;
    // A break skips the return and falls through to the error path; when all ten views are found
    // the block returns and that path is never reached.
    missingId: {
      id = AppResources.id.guidelineCenter;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has this id.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = AppResources.id.zm_scan_qr_confirm_btn_cancel;
      Button zmScanQrConfirmBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (zmScanQrConfirmBtnCancel == null) {
        break missingId;
      }

      id = AppResources.id.zm_scan_qr_confirm_btn_check_in;
      Button zmScanQrConfirmBtnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (zmScanQrConfirmBtnCheckIn == null) {
        break missingId;
      }

      id = AppResources.id.zm_scan_qr_confirm_btn_done;
      Button zmScanQrConfirmBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (zmScanQrConfirmBtnDone == null) {
        break missingId;
      }

      id = AppResources.id.zm_scan_qr_confirm_iv_status_icon;
      ImageView zmScanQrConfirmIvStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmScanQrConfirmIvStatusIcon == null) {
        break missingId;
      }

      id = AppResources.id.zm_scan_qr_confirm_pb_checking;
      ProgressBar zmScanQrConfirmPbChecking = ViewBindings.findChildViewById(rootView, id);
      if (zmScanQrConfirmPbChecking == null) {
        break missingId;
      }

      id = AppResources.id.zm_scan_qr_confirm_tv_description;
      TextView zmScanQrConfirmTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (zmScanQrConfirmTvDescription == null) {
        break missingId;
      }

      id = AppResources.id.zm_scan_qr_confirm_tv_dlg_title;
      TextView zmScanQrConfirmTvDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmScanQrConfirmTvDlgTitle == null) {
        break missingId;
      }

      id = AppResources.id.zm_scan_qr_confirm_tv_error_code;
      TextView zmScanQrConfirmTvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (zmScanQrConfirmTvErrorCode == null) {
        break missingId;
      }

      id = AppResources.id.zm_scan_qr_confirm_tv_result;
      TextView zmScanQrConfirmTvResult = ViewBindings.findChildViewById(rootView, id);
      if (zmScanQrConfirmTvResult == null) {
        break missingId;
      }

      return new ZmCheckinResverConfirmDlgBinding((ConstraintLayout) rootView, guidelineCenter,
          zmScanQrConfirmBtnCancel, zmScanQrConfirmBtnCheckIn, zmScanQrConfirmBtnDone,
          zmScanQrConfirmIvStatusIcon, zmScanQrConfirmPbChecking, zmScanQrConfirmTvDescription,
          zmScanQrConfirmTvDlgTitle, zmScanQrConfirmTvErrorCode, zmScanQrConfirmTvResult);
    }
    // For example, if the guideline is found but the cancel button is not, id still holds the
    // cancel button's id here, and getResourceName turns it into the full resource name ending in
    // zm_scan_qr_confirm_btn_cancel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
