/*
 * Exposes three LinearLayouts and three TextViews of the zm_record_control layout as final fields
 * on a binding rooted at a ZMDialogRootLayout. The inflate overloads inflate that layout without
 * attaching it, optionally add it to a parent, and pass the root to bind. bind resolves the six
 * children by ID in declaration order. It either constructs the binding or throws a
 * NullPointerException carrying the resource name of the first ID that produced no view. Nothing
 * is cached between calls, so each bind repeats every lookup.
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

import us.zoom.uicommon.widget.view.ZMDialogRootLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmRecordControlBinding implements ViewBinding {
  @NonNull
  private final ZMDialogRootLayout rootView;

  @NonNull
  public final LinearLayout btnPauseRecord;

  @NonNull
  public final LinearLayout btnResumeRecord;

  @NonNull
  public final LinearLayout btnStopRecord;

  @NonNull
  public final TextView txtPauseRecord;

  @NonNull
  public final TextView txtResumeRecord;

  @NonNull
  public final TextView txtResumeStop;

  private ZmRecordControlBinding(@NonNull ZMDialogRootLayout rootView,
      @NonNull LinearLayout btnPauseRecord, @NonNull LinearLayout btnResumeRecord,
      @NonNull LinearLayout btnStopRecord, @NonNull TextView txtPauseRecord,
      @NonNull TextView txtResumeRecord, @NonNull TextView txtResumeStop) {
    this.rootView = rootView;
    this.btnPauseRecord = btnPauseRecord;
    this.btnResumeRecord = btnResumeRecord;
    this.btnStopRecord = btnStopRecord;
    this.txtPauseRecord = txtPauseRecord;
    this.txtResumeRecord = txtResumeRecord;
    this.txtResumeStop = txtResumeStop;
  }

  @Override
  @NonNull
  public ZMDialogRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRecordControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRecordControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's top element, which
    // bind needs for its cast; the parent only lends layout params.
    View root = inflater.inflate(AppResources.layout.zm_record_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRecordControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow declaration order, and a miss breaks out with id still set to the ID just
    // tried. For example, a missing btnStopRecord leaves id at ViewIds.btnStopRecord and skips the
    // three TextView lookups.
    missingId: {
      id = AppResources.ViewIds.btnPauseRecord;
      LinearLayout btnPauseRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnResumeRecord;
      LinearLayout btnResumeRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnStopRecord;
      LinearLayout btnStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPauseRecord;
      TextView txtPauseRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtPauseRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtResumeRecord;
      TextView txtResumeRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtResumeRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtResumeStop;
      TextView txtResumeStop = ViewBindings.findChildViewById(rootView, id);
      if (txtResumeStop == null) {
        break missingId;
      }

      return new ZmRecordControlBinding((ZMDialogRootLayout) rootView, btnPauseRecord,
          btnResumeRecord, btnStopRecord, txtPauseRecord, txtResumeRecord, txtResumeStop);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
