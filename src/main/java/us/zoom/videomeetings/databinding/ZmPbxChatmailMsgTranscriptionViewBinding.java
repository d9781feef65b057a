/*
 * Gives typed access to eleven child views of a layout whose root is a
 * PBXChatMailMessageTranscriptionView. Callers get an instance either from an inflate overload,
 * which inflates the layout and calls bind, or from bind on an existing view. bind resolves the
 * children in a fixed order and stops at the first id it cannot find, throwing with that id's
 * resource name. Only when all eleven resolve does it cast the root and call the private
 * constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMFlowLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.chatmail.thread.PBXChatMailMessageTranscriptionView;

/**
 * A view binding for the {@code zm_pbx_chatmail_msg_transcription_view} layout.
 */
public final class ZmPbxChatmailMsgTranscriptionViewBinding implements ViewBinding {
  /**
   * The root is itself a PBXChatMailMessageTranscriptionView, so getRoot returns that view
   * directly, and bind's cast means only such a view may be passed to bind.
   */
  @NonNull
  private final PBXChatMailMessageTranscriptionView rootView;

  /**
   * Several fields use plain ImageView and TextView rather than ZMPrism classes; the casts in bind
   * match these declared types, so changing a widget class in the layout means changing both the
   * field and its cast.
   */
  @NonNull
  public final ImageView btnCloseTask;

  @NonNull
  public final ImageView btnDownVote;

  @NonNull
  public final TextView btnEditTask;

  @NonNull
  public final ImageView btnUpVote;

  /**
   * clTask is looked up from rootView like the rest; the other views are not searched within
   * clTask, so each only has to be a descendant of rootView.
   */
  @NonNull
  public final ZMPrismConstraintLayout clTask;

  @NonNull
  public final ZMFlowLayout flowLayoutButtons;

  @NonNull
  public final ZMPrismImageView iconTaskIQ;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final ZMPrismTextView tvTranscriptContent;

  @NonNull
  public final ZMPrismTextView tvTranscriptionTitle;

  /**
   * Delegates with null and false, so the root is left detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ZmPbxChatmailMsgTranscriptionViewBinding inflate(
      @NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmPbxChatmailMsgTranscriptionViewBinding inflate(
      @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot is false so inflate returns the custom root view; with true the inflater would
    // return parent, and the cast in bind would target the wrong view.
    final View root = layoutInflater
        .inflate(AppResources.layout.zm_pbx_chatmail_msg_transcription_view, parent, false);
    // parent must be non-null whenever this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public PBXChatMailMessageTranscriptionView getRoot() {
    return rootView;
  }

  private ZmPbxChatmailMsgTranscriptionViewBinding(
      @NonNull final PBXChatMailMessageTranscriptionView rootView,
      @NonNull final ImageView btnCloseTask, @NonNull final ImageView btnDownVote,
      @NonNull final TextView btnEditTask, @NonNull final ImageView btnUpVote,
      @NonNull final ZMPrismConstraintLayout clTask,
      @NonNull final ZMFlowLayout flowLayoutButtons, @NonNull final ZMPrismImageView iconTaskIQ,
      @NonNull final TextView tvTaskContent, @NonNull final TextView tvTaskTitle,
      @NonNull final ZMPrismTextView tvTranscriptContent,
      @NonNull final ZMPrismTextView tvTranscriptionTitle) {
    this.rootView = rootView;
    this.btnCloseTask = btnCloseTask;
    this.btnDownVote = btnDownVote;
    this.btnEditTask = btnEditTask;
    this.btnUpVote = btnUpVote;
    this.clTask = clTask;
    this.flowLayoutButtons = flowLayoutButtons;
    this.iconTaskIQ = iconTaskIQ;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTranscriptContent = tvTranscriptContent;
    this.tvTranscriptionTitle = tvTranscriptionTitle;
  }

  @NonNull
  public static ZmPbxChatmailMsgTranscriptionViewBinding bind(@NonNull final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Eleven lookups run in field order, and each writes id before searching, so whichever one
    // breaks out leaves id at the missing view; a layout lacking flowLayoutButtons passes the
    // first five lookups and exits on the sixth.
    missingId: {
      id = AppResources.ViewIds.btnCloseTask;
      final ImageView btnCloseTask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTask == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDownVote;
      final ImageView btnDownVote = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDownVote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEditTask;
      final TextView btnEditTask = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditTask == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUpVote;
      final ImageView btnUpVote = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnUpVote == null) {
        break missingId;
      }

      id = AppResources.ViewIds.clTask;
      final ZMPrismConstraintLayout clTask =
          (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTask == null) {
        break missingId;
      }

      id = AppResources.ViewIds.flowLayoutButtons;
      final ZMFlowLayout flowLayoutButtons =
          (ZMFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutButtons == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconTaskIQ;
      final ZMPrismImageView iconTaskIQ =
          (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTaskIQ == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTaskContent;
      final TextView tvTaskContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTaskTitle;
      final TextView tvTaskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTranscriptContent;
      final ZMPrismTextView tvTranscriptContent =
          (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTranscriptionTitle;
      final ZMPrismTextView tvTranscriptionTitle =
          (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptionTitle == null) {
        break missingId;
      }

      return new ZmPbxChatmailMsgTranscriptionViewBinding(
          (PBXChatMailMessageTranscriptionView) rootView, btnCloseTask, btnDownVote, btnEditTask,
          btnUpVote, clTask, flowLayoutButtons, iconTaskIQ, tvTaskContent, tvTaskTitle,
          tvTranscriptContent, tvTranscriptionTitle);
    }
    // The stored id becomes its full resource name for the message, and the failure surfaces as a
    // NullPointerException, so callers that catch it must expect that class.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
