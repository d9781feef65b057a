/*
 * Binds the voicemail transcript layout, whose LinearLayout root also serves as
 * panelVoicemailTranscript. The layout also holds a loading panel, a progress bar, a see-more row
 * and two text views. The inflate overloads inflate the layout and pass its root to bind, which
 * fetches each required child by id in a fixed order. A missing child stops the lookups and throws
 * NullPointerException naming that id; otherwise one instance holds all the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class FragmentSipVoicemailTranscriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout panelTranscriptLoading;

  /**
   * This is the same object as the root, so any change to this panel, such as hiding it, applies
   * to the whole layout.
   */
  @NonNull
  public final LinearLayout panelVoicemailTranscript;

  @NonNull
  public final ProgressBar pbTranscriptLoadingProgress;

  @NonNull
  public final LinearLayout seeMore;

  @NonNull
  public final TextView transcript;

  @NonNull
  public final TextView tvTranscriptLoading;

  private FragmentSipVoicemailTranscriptBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout panelTranscriptLoading,
      @NonNull LinearLayout panelVoicemailTranscript,
      @NonNull ProgressBar pbTranscriptLoadingProgress, @NonNull LinearLayout seeMore,
      @NonNull TextView transcript, @NonNull TextView tvTranscriptLoading) {
    this.rootView = rootView;
    this.panelTranscriptLoading = panelTranscriptLoading;
    this.panelVoicemailTranscript = panelVoicemailTranscript;
    this.pbTranscriptLoadingProgress = pbTranscriptLoadingProgress;
    this.seeMore = seeMore;
    this.transcript = transcript;
    this.tvTranscriptLoading = tvTranscriptLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSipVoicemailTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSipVoicemailTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root rather than parent, so bind receives the
    // transcript root. A given parent only supplies layout params here.
    View root = inflater.inflate(AppResources.layout.fragment_sip_voicemail_transcript, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentSipVoicemailTranscriptBinding.bind(root);
  }

  @NonNull
  public static FragmentSipVoicemailTranscriptBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.panelTranscriptLoading;
      RelativeLayout panelTranscriptLoading = ViewBindings.findChildViewById(rootView, id);
      if (panelTranscriptLoading == null) {
        break missingId;
      }

      // The root is taken by a cast rather than looked up by id, because findChildViewById
      // searches only below the root and would not find the root itself. This step needs no null
      // check and leaves id unchanged.
      LinearLayout panelVoicemailTranscript = (LinearLayout) rootView;

      id = AppResources.ViewIds.pbTranscriptLoadingProgress;
      ProgressBar pbTranscriptLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTranscriptLoadingProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.seeMore;
      LinearLayout seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transcript;
      TextView transcript = ViewBindings.findChildViewById(rootView, id);
      if (transcript == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTranscriptLoading;
      TextView tvTranscriptLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptLoading == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and
      // panelVoicemailTranscript refer to the same LinearLayout.
      return new FragmentSipVoicemailTranscriptBinding((LinearLayout) rootView,
          panelTranscriptLoading, panelVoicemailTranscript, pbTranscriptLoadingProgress, seeMore,
          transcript, tvTranscriptLoading);
    }
    // If, for example, seeMore and transcript are both missing, only seeMore is named, because the
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
