/*
 * Gives typed access to the views of the voicemail detail fragment layout. inflate builds the view
 * tree from its layout resource, attaches it to a parent if asked, and passes the root to bind.
 * bind looks up twenty child views by id in a fixed order and hands them, with the root, to the
 * private constructor only when every lookup succeeds. The fragment then uses each view through
 * its public final field. If the layout lacks any one of these ids, binding fails at once with an
 * exception naming the first absent view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSeekBar;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.emptystate.ZMPrismEmptyStateView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxMitelVoicemailDetailBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, returned by getRoot. It is private, so callers reach it
   * only through the ViewBinding interface.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only base View methods through this field. Whatever view
   * class carries this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View bottomMask;

  @NonNull
  public final ZMPrismButton btnCall;

  @NonNull
  public final ZMPrismButton btnDelete;

  @NonNull
  public final ZMPrismButton btnReadStatus;

  @NonNull
  public final ZMPrismButton btnSpeaker;

  @NonNull
  public final ZMPrismButton btnToggle;

  @NonNull
  public final ZMPrismEmptyStateView emptyView;

  @NonNull
  public final ZMPrismImageView ivLoading;

  /**
   * A Guideline is a ConstraintLayout positioning helper, not visible content. It still has an id,
   * so bind finds and requires it like every other view.
   */
  @NonNull
  public final Guideline maskGuideline;

  /**
   * This is the same layout class as the root but a separate nested container found by its own id,
   * so do not confuse it with rootView.
   */
  @NonNull
  public final ZMPrismConstraintLayout panelTranscription;

  @NonNull
  public final ZMPrismScrollView scrollView;

  @NonNull
  public final ZMSeekBar seekBar;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView tvErrorMessage;

  @NonNull
  public final ZMPrismTextView tvProgressCurrent;

  @NonNull
  public final ZMPrismTextView tvProgressTotal;

  @NonNull
  public final ZMPrismTextView tvTime;

  @NonNull
  public final ZMPrismTextView tvTranscription;

  @NonNull
  public final ZMPrismTextView tvTranscriptionTitle;

  @NonNull
  public final ZMPrismTextView tvUserName;

  @NonNull
  public static ZmFragmentPbxMitelVoicemailDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxMitelVoicemailDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only supplies layout
    // parameters, and attaching is done explicitly below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_mitel_voicemail_detail, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this constructor, after all twenty lookups have succeeded, so every field
   * below gets a non-null view exactly once. Adding a view means changing the fields, this
   * parameter list and bind's argument list together, keeping them in the same order.
   */
  private ZmFragmentPbxMitelVoicemailDetailBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull View bottomMask, @NonNull ZMPrismButton btnCall,
      @NonNull ZMPrismButton btnDelete, @NonNull ZMPrismButton btnReadStatus,
      @NonNull ZMPrismButton btnSpeaker, @NonNull ZMPrismButton btnToggle,
      @NonNull ZMPrismEmptyStateView emptyView, @NonNull ZMPrismImageView ivLoading,
      @NonNull Guideline maskGuideline, @NonNull ZMPrismConstraintLayout panelTranscription,
      @NonNull ZMPrismScrollView scrollView, @NonNull ZMSeekBar seekBar,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMPrismTextView tvErrorMessage,
      @NonNull ZMPrismTextView tvProgressCurrent, @NonNull ZMPrismTextView tvProgressTotal,
      @NonNull ZMPrismTextView tvTime, @NonNull ZMPrismTextView tvTranscription,
      @NonNull ZMPrismTextView tvTranscriptionTitle, @NonNull ZMPrismTextView tvUserName) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.btnCall = btnCall;
    this.btnDelete = btnDelete;
    this.btnReadStatus = btnReadStatus;
    this.btnSpeaker = btnSpeaker;
    this.btnToggle = btnToggle;
    this.emptyView = emptyView;
    this.ivLoading = ivLoading;
    this.maskGuideline = maskGuideline;
    this.panelTranscription = panelTranscription;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.topBar = topBar;
    this.tvErrorMessage = tvErrorMessage;
    this.tvProgressCurrent = tvProgressCurrent;
    this.tvProgressTotal = tvProgressTotal;
    this.tvTime = tvTime;
    this.tvTranscription = tvTranscription;
    this.tvTranscriptionTitle = tvTranscriptionTitle;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ZmFragmentPbxMitelVoicemailDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run from bottomMask through tvUserName, and id is updated just before each one. For
    // example, if bottomMask and all five buttons are found but emptyView is absent, the break
    // leaves id holding emptyView's id. ivLoading and every view after it are never looked up.
    missingId: {
      id = AppResources.id.bottomMask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = AppResources.id.btnCall;
      ZMPrismButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = AppResources.id.btnDelete;
      ZMPrismButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.id.btnReadStatus;
      ZMPrismButton btnReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnReadStatus == null) {
        break missingId;
      }

      id = AppResources.id.btnSpeaker;
      ZMPrismButton btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = AppResources.id.btnToggle;
      ZMPrismButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = AppResources.id.emptyView;
      ZMPrismEmptyStateView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = AppResources.id.ivLoading;
      ZMPrismImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = AppResources.id.maskGuideline;
      Guideline maskGuideline = ViewBindings.findChildViewById(rootView, id);
      if (maskGuideline == null) {
        break missingId;
      }

      id = AppResources.id.panelTranscription;
      ZMPrismConstraintLayout panelTranscription = ViewBindings.findChildViewById(rootView, id);
      if (panelTranscription == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      ZMPrismScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.seekBar;
      ZMSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = AppResources.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.id.tvErrorMessage;
      ZMPrismTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = AppResources.id.tvProgressCurrent;
      ZMPrismTextView tvProgressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCurrent == null) {
        break missingId;
      }

      id = AppResources.id.tvProgressTotal;
      ZMPrismTextView tvProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTotal == null) {
        break missingId;
      }

      id = AppResources.id.tvTime;
      ZMPrismTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.id.tvTranscription;
      ZMPrismTextView tvTranscription = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscription == null) {
        break missingId;
      }

      id = AppResources.id.tvTranscriptionTitle;
      ZMPrismTextView tvTranscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptionTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvUserName;
      ZMPrismTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The layout's root must be this constraint layout type, or the cast throws
      // ClassCastException.
      return new ZmFragmentPbxMitelVoicemailDetailBinding((ZMPrismConstraintLayout) rootView,
          bottomMask, btnCall, btnDelete, btnReadStatus, btnSpeaker, btnToggle, emptyView,
          ivLoading, maskGuideline, panelTranscription, scrollView, seekBar, topBar, tvErrorMessage,
          tvProgressCurrent, tvProgressTotal, tvTime, tvTranscription, tvTranscriptionTitle,
          tvUserName);
    }
    // This is reached only through a break. getResourceName converts the numeric id into its
    // resource name, so the message shows which required view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
