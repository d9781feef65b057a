/*
 * Binds the views of a voicemail card layout whose root is a ZMPrismConstraintLayout. inflate
 * turns the layout resource into a view tree and delegates to bind. bind finds nine required
 * children in a fixed order and either builds the immutable binding or throws, naming the first ID
 * that is absent. Callers then read the public final fields directly instead of searching the
 * tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;

public final class ZmPbxChatVoicemailCardViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnCall;

  @NonNull
  public final ZMPrismButton btnMore;

  /**
   * Typed as AudioPlayerControllerButton, so the view under this ID must be that class or a
   * subclass. A view of any other class fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final AudioPlayerControllerButton btnToggle;

  @NonNull
  public final ZMPrismButton btnViewMore;

  @NonNull
  public final ZMPrismImageView ivLoading;

  @NonNull
  public final ZMPrismLinearLayout panelWarning;

  @NonNull
  public final ZMPrismTextView tvDuration;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public final ZMPrismTextView tvWarningMessage;

  /**
   * Private; it is reached only from bind, after all nine lookups have returned non-null views.
   */
  private ZmPbxChatVoicemailCardViewBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btnCall, @NonNull ZMPrismButton btnMore,
      @NonNull AudioPlayerControllerButton btnToggle, @NonNull ZMPrismButton btnViewMore,
      @NonNull ZMPrismImageView ivLoading, @NonNull ZMPrismLinearLayout panelWarning,
      @NonNull ZMPrismTextView tvDuration, @NonNull ZMPrismTextView tvTitle,
      @NonNull ZMPrismTextView tvWarningMessage) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnMore = btnMore;
    this.btnToggle = btnToggle;
    this.btnViewMore = btnViewMore;
    this.ivLoading = ivLoading;
    this.panelWarning = panelWarning;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvWarningMessage = tvWarningMessage;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the card stays detached and its root gets no container
   * LayoutParams.
   */
  @NonNull
  public static ZmPbxChatVoicemailCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; attaching is a separate addView call,
   * so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ZmPbxChatVoicemailCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_chat_voicemail_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field here comes from a child lookup. Lookups run in declaration order, and the first
   * null one skips straight to the throw. For example, if ivLoading and tvTitle are both absent,
   * the message names ivLoading.
   */
  @NonNull
  public static ZmPbxChatVoicemailCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCall;     ZMPrismButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;     ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnToggle;     AudioPlayerControllerButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnViewMore;     ZMPrismButton btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivLoading;     ZMPrismImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelWarning;     ZMPrismLinearLayout panelWarning = ViewBindings.findChildViewById(rootView, id);
      if (panelWarning == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDuration;     ZMPrismTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;     ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvWarningMessage;     ZMPrismTextView tvWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMessage == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ZMPrismConstraintLayout fails with ClassCastException at this point.
      return new ZmPbxChatVoicemailCardViewBinding((ZMPrismConstraintLayout) rootView, btnCall,
          btnMore, btnToggle, btnViewMore, ivLoading, panelWarning, tvDuration, tvTitle,
          tvWarningMessage);
    }
    // id holds the ID of the lookup that returned null, because each step sets it before
    // searching.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
