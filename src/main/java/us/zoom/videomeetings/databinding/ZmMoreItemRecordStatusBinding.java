/*
 * Binds a recording-status row: a LinearLayout root holding pause and stop images, a recording
 * indicator, a starting-progress bar and a status text. inflate builds the root detached,
 * optionally adds it to parent, and passes it to bind. bind fetches five required children in
 * order and reuses the root itself as llRecordStatus, throwing on the first absent child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMoreItemRecordStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPauseRecord;

  @NonNull
  public final ImageView btnStopRecord;

  @NonNull
  public final ImageView imgRecording;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout llRecordStatus;

  @NonNull
  public final ProgressBar progressStartingRecord;

  @NonNull
  public final TextView txtRecordStatus;

  private ZmMoreItemRecordStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPauseRecord, @NonNull ImageView btnStopRecord,
      @NonNull ImageView imgRecording, @NonNull LinearLayout llRecordStatus,
      @NonNull ProgressBar progressStartingRecord, @NonNull TextView txtRecordStatus) {
    this.rootView = rootView;
    this.btnPauseRecord = btnPauseRecord;
    this.btnStopRecord = btnStopRecord;
    this.imgRecording = imgRecording;
    this.llRecordStatus = llRecordStatus;
    this.progressStartingRecord = progressStartingRecord;
    this.txtRecordStatus = txtRecordStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMoreItemRecordStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMoreItemRecordStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects; parent, when
    // given, only supplies layout params until the addView below.
    View root = inflater.inflate(AppResources.layout.zm_more_item_record_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMoreItemRecordStatusBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Example: with btn_pause_record present and btn_stop_record absent, the second break leaves
    // id at btn_stop_record, and the thrown message names it even if later views are also missing.
    missingId: {
      id = AppResources.ViewIds.btn_pause_record;
      ImageView btnPauseRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_stop_record;
      ImageView btnStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgRecording;
      ImageView imgRecording = ViewBindings.findChildViewById(rootView, id);
      if (imgRecording == null) {
        break missingId;
      }

      // This cast sits between lookups and does not set id; a root of another type throws
      // ClassCastException here, after the three image lookups have passed.
      LinearLayout llRecordStatus = (LinearLayout) rootView;

      id = AppResources.ViewIds.progressStartingRecord;
      ProgressBar progressStartingRecord = ViewBindings.findChildViewById(rootView, id);
      if (progressStartingRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRecordStatus;
      TextView txtRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordStatus == null) {
        break missingId;
      }

      // The root is cast again here; both casts yield the same object, stored in rootView and
      // llRecordStatus.
      return new ZmMoreItemRecordStatusBinding((LinearLayout) rootView, btnPauseRecord, btnStopRecord,
          imgRecording, llRecordStatus, progressStartingRecord, txtRecordStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
