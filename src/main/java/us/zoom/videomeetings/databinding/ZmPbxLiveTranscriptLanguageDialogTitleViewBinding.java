/*
 * Binds the zm_pbx_live_transcript_language_dialog_title_view layout, exposing two ZMPrismTextView
 * fields under a ZMPrismLinearLayout root. inflate creates the view and hands its root to bind.
 * bind finds both texts by id and returns the binding, or throws a NullPointerException naming the
 * first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxLiveTranscriptLanguageDialogTitleViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView tvSubtitle;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public static ZmPbxLiveTranscriptLanguageDialogTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxLiveTranscriptLanguageDialogTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_live_transcript_language_dialog_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmPbxLiveTranscriptLanguageDialogTitleViewBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView tvSubtitle, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZmPbxLiveTranscriptLanguageDialogTitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvSubtitle is looked up before tvTitle, so when both are missing the error reports
      // tvSubtitle.
      id = AppResources.ViewIds.tvSubtitle;
      ZMPrismTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmPbxLiveTranscriptLanguageDialogTitleViewBinding((ZMPrismLinearLayout) rootView,
          tvSubtitle, tvTitle);
    }
    // id still holds the failing lookup's value because the break skips every later assignment.
    // getResourceName renders it as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
