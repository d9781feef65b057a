/*
 * Binds the recording-status item layout: three ImageViews, a ProgressBar, a TextView and its
 * LinearLayout root. inflate creates the view tree and hands it to bind, which resolves each child
 * in declaration order and fails fast on the first one absent. The root also serves as the
 * llRecordStatus field, so getRoot and llRecordStatus return the same object.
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

public final class ZmItemMoreRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPauseRecord;

  @NonNull
  public final ImageView btnStopRecord;

  @NonNull
  public final ImageView imgRecording;

  /**
   * Holds the same instance as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout llRecordStatus;

  @NonNull
  public final ProgressBar progressStartingRecord;

  @NonNull
  public final TextView txtRecordStatus;

  @NonNull
  public static ZmItemMoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemMoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_item_more_record, parent, false);
    // attachToParent with a null parent throws NullPointerException here. The view is added only
    // after inflation, so the returned binding always wraps the item's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmItemMoreRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPauseRecord,
      @NonNull ImageView btnStopRecord, @NonNull ImageView imgRecording,
      @NonNull LinearLayout llRecordStatus, @NonNull ProgressBar progressStartingRecord,
      @NonNull TextView txtRecordStatus) {
    this.rootView = rootView;
    this.btnPauseRecord = btnPauseRecord;
    this.btnStopRecord = btnStopRecord;
    this.imgRecording = imgRecording;
    this.llRecordStatus = llRecordStatus;
    this.progressStartingRecord = progressStartingRecord;
    this.txtRecordStatus = txtRecordStatus;
  }

  @NonNull
  public static ZmItemMoreRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried, so the error below
    // reports exactly which view the layout lacks.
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

      // Taken straight from the root instead of looked up among its children. No ID check happens
      // for it, and if the root is not a LinearLayout this cast throws ClassCastException before
      // the remaining lookups run.
      LinearLayout llRecordStatus = (LinearLayout) rootView;

      // The progress bar and status text are still required after the root step. Either one
      // missing ends in the exception below.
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

      // The root is passed twice, once as rootView and once as llRecordStatus.
      return new ZmItemMoreRecordBinding((LinearLayout) rootView, btnPauseRecord, btnStopRecord,
          imgRecording, llRecordStatus, progressStartingRecord, txtRecordStatus);
    }
    // Only reachable through a break, so id is always one of the IDs assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
