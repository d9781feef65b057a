/*
 * Binds one parked-call list row to typed fields: a ConstraintLayout root, park and pickup image
 * views, a status image, park position and parked status texts, a divider view, a separator text
 * and a duration Chronometer. inflate creates the row and passes it to bind, which resolves each
 * child by id. bind returns the holder only when all eight lookups succeed; otherwise it throws
 * with the name of the first missing id. Every field is final and assigned once in the private
 * constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSharedLineParkCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismView bottomDivider;

  @NonNull
  public final ImageView btnPark;

  @NonNull
  public final ImageView btnPickup;

  @NonNull
  public final ZMPrismImageView imgStatus;

  /**
   * This is the root view itself, taken by a cast in bind, so it is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutLine;

  @NonNull
  public final ZMPrismTextView textParkPosition;

  @NonNull
  public final ZMPrismTextView tvDivider;

  @NonNull
  public final Chronometer tvDuration;

  @NonNull
  public final ZMPrismTextView tvParkedStatus;

  @NonNull
  public static ZmSharedLineParkCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharedLineParkCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the row gets matching layout params; attaching here would make
    // inflate return parent instead of the row.
    View root = inflater.inflate(AppResources.layout.zm_shared_line_park_call_item, parent, false);
    // A null parent with attachToParent set to true would fail here, so callers pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmSharedLineParkCallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismView bottomDivider, @NonNull ImageView btnPark, @NonNull ImageView btnPickup,
      @NonNull ZMPrismImageView imgStatus, @NonNull ConstraintLayout layoutLine,
      @NonNull ZMPrismTextView textParkPosition, @NonNull ZMPrismTextView tvDivider,
      @NonNull Chronometer tvDuration, @NonNull ZMPrismTextView tvParkedStatus) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnPark = btnPark;
    this.btnPickup = btnPickup;
    this.imgStatus = imgStatus;
    this.layoutLine = layoutLine;
    this.textParkPosition = textParkPosition;
    this.tvDivider = tvDivider;
    this.tvDuration = tvDuration;
    this.tvParkedStatus = tvParkedStatus;
  }

  @NonNull
  public static ZmSharedLineParkCallItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the shared error path. The order of the
    // lookups decides which id is reported when several are missing: for instance, with both
    // btnPark and tv_duration absent, the message names btnPark.
    missingId: {
      id = AppResources.ViewIds.bottom_divider;
      ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPark;
      ImageView btnPark = ViewBindings.findChildViewById(rootView, id);
      if (btnPark == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPickup;
      ImageView btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ZMPrismImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // Needs no lookup or null check; a root of another type raises ClassCastException here
      // rather than the missing-view error.
      ConstraintLayout layoutLine = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.textParkPosition;
      ZMPrismTextView textParkPosition = ViewBindings.findChildViewById(rootView, id);
      if (textParkPosition == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_divider;
      ZMPrismTextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_duration;
      Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_parked_status;
      ZMPrismTextView tvParkedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvParkedStatus == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, giving the same object as
      // layoutLine.
      return new ZmSharedLineParkCallItemBinding((ConstraintLayout) rootView, bottomDivider,
          btnPark, btnPickup, imgStatus, layoutLine, textParkPosition, tvDivider, tvDuration,
          tvParkedStatus);
    }
    // id still holds the value of the lookup that broke out, so the resource name points straight
    // at the view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
