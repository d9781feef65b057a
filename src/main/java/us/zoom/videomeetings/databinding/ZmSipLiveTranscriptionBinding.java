/*
 * Turns an inflated zm_sip_live_transcription layout into one object that holds its
 * ConstraintLayout root and eleven typed child views. Both inflate overloads build the layout and
 * hand it to bind. bind looks up every required child by ID and creates the instance only when all
 * lookups succeed; otherwise it throws an exception naming the first missing ID. Every field is
 * final and set once in the private constructor, so a binding keeps the views found at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptRecyclerView;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptSearchBar;

public final class ZmSipLiveTranscriptionBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnLanguage;

  @NonNull
  public final ZMPrismImageView ivLoading;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMPrismLinearLayout promptPanel;

  @NonNull
  public final PBXLiveTranscriptRecyclerView rvTranscription;

  @NonNull
  public final PBXLiveTranscriptSearchBar searchBar;

  @NonNull
  public final TextView tvAsrEngine;

  @NonNull
  public final TextView tvResumeAutoScroll;

  @NonNull
  public final ZMDynTextSizeTextView tvTitle;

  @NonNull
  public final ZMPrismTextView tvTranscriptPrompt;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ZmSipLiveTranscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnLanguage, @NonNull ZMPrismImageView ivLoading,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMPrismLinearLayout promptPanel,
      @NonNull PBXLiveTranscriptRecyclerView rvTranscription,
      @NonNull PBXLiveTranscriptSearchBar searchBar, @NonNull TextView tvAsrEngine,
      @NonNull TextView tvResumeAutoScroll, @NonNull ZMDynTextSizeTextView tvTitle,
      @NonNull ZMPrismTextView tvTranscriptPrompt) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLanguage = btnLanguage;
    this.ivLoading = ivLoading;
    this.panelTitleBar = panelTitleBar;
    this.promptPanel = promptPanel;
    this.rvTranscription = rvTranscription;
    this.searchBar = searchBar;
    this.tvAsrEngine = tvAsrEngine;
    this.tvResumeAutoScroll = tvResumeAutoScroll;
    this.tvTitle = tvTitle;
    this.tvTranscriptPrompt = tvTranscriptPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipLiveTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to turn the root's layout attributes into
    // LayoutParams, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipLiveTranscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because true would make inflate return
    // the parent instead of the layout root that bind must cast; the parent still supplies
    // LayoutParams.
    View root = inflater.inflate(AppResources.layout.zm_sip_live_transcription, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipLiveTranscriptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID that
    // failed, for the error message.
    int id;
    // Each break jumps past the return to the throw below. Lookups run in field order, so only the
    // first missing view is reported: if btnDone is found but btnLanguage is not, the message
    // names btnLanguage's resource.
    missingId: {
      id = AppResources.ViewIds.btnDone;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view has this ID.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLanguage;
      Button btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivLoading;
      ZMPrismImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.promptPanel;
      ZMPrismLinearLayout promptPanel = ViewBindings.findChildViewById(rootView, id);
      if (promptPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvTranscription;
      // The result type is inferred from the variable, so a view with this ID but a different
      // class fails here with ClassCastException rather than taking the break.
      PBXLiveTranscriptRecyclerView rvTranscription = ViewBindings.findChildViewById(rootView, id);
      if (rvTranscription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBar;
      PBXLiveTranscriptSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvAsrEngine;
      TextView tvAsrEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrEngine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvResumeAutoScroll;
      TextView tvResumeAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeAutoScroll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMDynTextSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTranscriptPrompt;
      ZMPrismTextView tvTranscriptPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptPrompt == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ZmSipLiveTranscriptionBinding((ConstraintLayout) rootView, btnDone, btnLanguage,
          ivLoading, panelTitleBar, promptPanel, rvTranscription, searchBar, tvAsrEngine,
          tvResumeAutoScroll, tvTitle, tvTranscriptPrompt);
    }
    // Turns the failed int ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
