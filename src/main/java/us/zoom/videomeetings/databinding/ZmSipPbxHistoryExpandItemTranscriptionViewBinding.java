/*
 * Binds the transcription layout. inflate creates the view tree and passes its root to bind, which
 * finds each named child, casts it to its declared type and builds an object holding final
 * references to all of them. The root is a plain LinearLayout, kept only in the private field and
 * returned by getRoot. If any child id is absent, bind throws a NullPointerException carrying that
 * id's resource name instead of returning a partly filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class ZmSipPbxHistoryExpandItemTranscriptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnShowOriginal;

  @NonNull
  public final LinearLayout panelRecordingTranscript;

  @NonNull
  public final TextView panelRestrictIp;

  @NonNull
  public final RelativeLayout panelTranscriptLoading;

  @NonNull
  public final ProgressBar pbTranscriptLoadingProgress;

  @NonNull
  public final RecyclerView recordingTranscript;

  @NonNull
  public final TextView tvAsrEngine;

  @NonNull
  public final TextView tvTranscriptLoading;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ZmSipPbxHistoryExpandItemTranscriptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnShowOriginal, @NonNull LinearLayout panelRecordingTranscript,
      @NonNull TextView panelRestrictIp, @NonNull RelativeLayout panelTranscriptLoading,
      @NonNull ProgressBar pbTranscriptLoadingProgress, @NonNull RecyclerView recordingTranscript,
      @NonNull TextView tvAsrEngine, @NonNull TextView tvTranscriptLoading) {
    this.rootView = rootView;
    this.btnShowOriginal = btnShowOriginal;
    this.panelRecordingTranscript = panelRecordingTranscript;
    this.panelRestrictIp = panelRestrictIp;
    this.panelTranscriptLoading = panelTranscriptLoading;
    this.pbTranscriptLoadingProgress = pbTranscriptLoadingProgress;
    this.recordingTranscript = recordingTranscript;
    this.tvAsrEngine = tvAsrEngine;
    this.tvTranscriptLoading = tvTranscriptLoading;
  }

  /**
   * Returns the root as LinearLayout, so callers get the narrowed type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-based LayoutParams from the inflater.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemTranscriptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only guides LayoutParams during inflation, and attaching is a separate addView. If
   * attachToParent is true and parent is null, that call throws a NullPointerException.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemTranscriptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_sip_pbx_history_expand_item_transcription_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children from btnShowOriginal through tvTranscriptLoading and casts the root to
   * LinearLayout only after all of them are found. A wrong root type therefore surfaces as a
   * ClassCastException only when every child exists.
   */
  @NonNull
  public static ZmSipPbxHistoryExpandItemTranscriptionViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnShowOriginal;
      ZMPrismButton btnShowOriginal = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShowOriginal == null) {
        break missingId;
      }

      id = R.id.panelRecordingTranscript;
      LinearLayout panelRecordingTranscript = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelRecordingTranscript == null) {
        break missingId;
      }

      id = R.id.panelRestrictIp;
      TextView panelRestrictIp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panelRestrictIp == null) {
        break missingId;
      }

      id = R.id.panelTranscriptLoading;
      RelativeLayout panelTranscriptLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTranscriptLoading == null) {
        break missingId;
      }

      id = R.id.pbTranscriptLoadingProgress;
      ProgressBar pbTranscriptLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbTranscriptLoadingProgress == null) {
        break missingId;
      }

      id = R.id.recordingTranscript;
      RecyclerView recordingTranscript = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordingTranscript == null) {
        break missingId;
      }

      id = R.id.tvAsrEngine;
      TextView tvAsrEngine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAsrEngine == null) {
        break missingId;
      }

      id = R.id.tvTranscriptLoading;
      TextView tvTranscriptLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptLoading == null) {
        break missingId;
      }

      // The root cast runs here, at the end, so it happens only after every lookup has succeeded.
      return new ZmSipPbxHistoryExpandItemTranscriptionViewBinding((LinearLayout) rootView,
          btnShowOriginal, panelRecordingTranscript, panelRestrictIp, panelTranscriptLoading,
          pbTranscriptLoadingProgress, recordingTranscript, tvAsrEngine, tvTranscriptLoading);
    }
    // Reached only through a break; id holds the last lookup attempted, which is the missing one,
    // and the message carries its resource name rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
