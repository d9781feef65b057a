/*
 * Binds the views of the zm_fax_create_fax_fragment layout to typed, non-null fields, so callers
 * can reach each widget without their own lookups. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up thirty-eight child IDs in a fixed order and passes
 * every view it finds to the private constructor. A binding is either complete or not created at
 * all, because the first absent ID aborts bind with an exception naming that ID. The instance
 * holds no state beyond these final view references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot. The constructor is
 * private, so instances come only from bind, either directly or through inflate.
 */
public final class ZmFaxCreateFaxFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and exposed only through getRoot, typed as the concrete
   * frame layout.
   */
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismButton btAddNumber;

  @NonNull
  public final ZMPrismTextView btnAddAttachment;

  @NonNull
  public final ZMPrismButton btnCancel;

  @NonNull
  public final ZMPrismButton btnClose;

  @NonNull
  public final ZMPrismButton btnEdit;

  @NonNull
  public final ZMPrismButton btnMore;

  @NonNull
  public final ZMPrismButton btnSend;

  @NonNull
  public final ZMPrismConstraintLayout content;

  @NonNull
  public final View dividerAttachment;

  @NonNull
  public final View dividerCover;

  @NonNull
  public final View dividerFrom;

  @NonNull
  public final View dividerTo;

  @NonNull
  public final ZMPrismEditText edtTo;

  @NonNull
  public final ZMPrismTextField etEnterNote;

  /**
   * A ConstraintLayout Group is a helper view whose visibility is applied to the views it
   * references, so setting it shows or hides several views together.
   */
  @NonNull
  public final Group gpAddAttachmentsList;

  @NonNull
  public final Group gpAddAttachmentsNormal;

  @NonNull
  public final View interval;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final ZMPrismTextView labelAttachments;

  @NonNull
  public final ZMPrismTextView labelCover;

  @NonNull
  public final ZMPrismTextView labelNotes;

  @NonNull
  public final ZMPrismTextView labelNumber;

  @NonNull
  public final ZMPrismTextView labelTo;

  @NonNull
  public final ZMPrismLinearLayout layoutFaxInfo;

  @NonNull
  public final ZMPrismLinearLayout layoutUploading;

  @NonNull
  public final ZMPrismConstraintLayout optionAddAttachment;

  @NonNull
  public final ZMPrismConstraintLayout optionCover;

  @NonNull
  public final ZMPrismConstraintLayout optionMyNumber;

  @NonNull
  public final ZMPrismConstraintLayout optionNotes;

  @NonNull
  public final ZMPrismConstraintLayout optionTo;

  @NonNull
  public final ZMPrismProgressIndicatorView progressBar;

  @NonNull
  public final ZMPrismRecyclerView rvAttachments;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ZMPrismConstraintLayout titleBar;

  @NonNull
  public final ZMPrismTextView tvSelectCover;

  @NonNull
  public final ZMPrismTextView tvSelectMyNumber;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public final ZMPrismTextView tvTo;

  /**
   * Only stores references. All checks that the views exist happen in bind before this runs, which
   * is why every parameter can be marked non-null.
   */
  private ZmFaxCreateFaxFragmentBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismButton btAddNumber, @NonNull ZMPrismTextView btnAddAttachment,
      @NonNull ZMPrismButton btnCancel, @NonNull ZMPrismButton btnClose,
      @NonNull ZMPrismButton btnEdit, @NonNull ZMPrismButton btnMore,
      @NonNull ZMPrismButton btnSend, @NonNull ZMPrismConstraintLayout content,
      @NonNull View dividerAttachment, @NonNull View dividerCover, @NonNull View dividerFrom,
      @NonNull View dividerTo, @NonNull ZMPrismEditText edtTo,
      @NonNull ZMPrismTextField etEnterNote, @NonNull Group gpAddAttachmentsList,
      @NonNull Group gpAddAttachmentsNormal, @NonNull View interval,
      @NonNull ZMKeyboardDetector keyboardDetector, @NonNull ZMPrismTextView labelAttachments,
      @NonNull ZMPrismTextView labelCover, @NonNull ZMPrismTextView labelNotes,
      @NonNull ZMPrismTextView labelNumber, @NonNull ZMPrismTextView labelTo,
      @NonNull ZMPrismLinearLayout layoutFaxInfo, @NonNull ZMPrismLinearLayout layoutUploading,
      @NonNull ZMPrismConstraintLayout optionAddAttachment,
      @NonNull ZMPrismConstraintLayout optionCover,
      @NonNull ZMPrismConstraintLayout optionMyNumber,
      @NonNull ZMPrismConstraintLayout optionNotes, @NonNull ZMPrismConstraintLayout optionTo,
      @NonNull ZMPrismProgressIndicatorView progressBar,
      @NonNull ZMPrismRecyclerView rvAttachments, @NonNull NestedScrollView scrollView,
      @NonNull ZMPrismConstraintLayout titleBar, @NonNull ZMPrismTextView tvSelectCover,
      @NonNull ZMPrismTextView tvSelectMyNumber, @NonNull ZMPrismTextView tvTitle,
      @NonNull ZMPrismTextView tvTo) {
    // Each field is final and set only here, so a binding keeps pointing at the views found at
    // bind time; a newly inflated tree needs a new binding.
    this.rootView = rootView;
    this.btAddNumber = btAddNumber;
    this.btnAddAttachment = btnAddAttachment;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.content = content;
    this.dividerAttachment = dividerAttachment;
    this.dividerCover = dividerCover;
    this.dividerFrom = dividerFrom;
    this.dividerTo = dividerTo;
    this.edtTo = edtTo;
    this.etEnterNote = etEnterNote;
    this.gpAddAttachmentsList = gpAddAttachmentsList;
    this.gpAddAttachmentsNormal = gpAddAttachmentsNormal;
    this.interval = interval;
    this.keyboardDetector = keyboardDetector;
    this.labelAttachments = labelAttachments;
    this.labelCover = labelCover;
    this.labelNotes = labelNotes;
    this.labelNumber = labelNumber;
    this.labelTo = labelTo;
    this.layoutFaxInfo = layoutFaxInfo;
    this.layoutUploading = layoutUploading;
    this.optionAddAttachment = optionAddAttachment;
    this.optionCover = optionCover;
    this.optionMyNumber = optionMyNumber;
    this.optionNotes = optionNotes;
    this.optionTo = optionTo;
    this.progressBar = progressBar;
    this.rvAttachments = rvAttachments;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvSelectCover = tvSelectCover;
    this.tvSelectMyNumber = tvSelectMyNumber;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
  }

  /**
   * Returns the same root that was passed to bind. The cast in bind guarantees it is a
   * ZMPrismFrameLayout rather than a plain View.
   */
  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, the inflater does not turn the root's layout
   * attributes into layout params, so whoever adds the root to a container later gets that
   * container's defaults unless it supplies params.
   */
  @NonNull
  public static ZmFaxCreateFaxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxCreateFaxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout attributes. Attaching is always false here and is left to the explicit addView below.
    View root = inflater.inflate(AppResources.layout.zm_fax_create_fax_fragment, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since it is dereferenced
    // on the next line. With attachToParent false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries these IDs, not only one built by inflate. rootView itself
   * must be a ZMPrismFrameLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ZmFaxCreateFaxFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and the error message below depends on that.
    int id;
    // Labeled block used as an early exit. Any missing view breaks out past the return to the
    // error path, so a successful return means every lookup found a view.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both btnCancel
      // and tvTo are absent, the loop breaks at btnCancel with id still holding its ID, so only
      // btnCancel is reported.
      id = AppResources.ViewIds.btAddNumber;
      // findChildViewById searches the views under rootView, and its generic result is assigned to
      // the declared subtype. A view with this ID but of another class therefore fails with
      // ClassCastException at this assignment, not with the missing-ID error.
      ZMPrismButton btAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (btAddNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAddAttachment;
      ZMPrismTextView btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      ZMPrismButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEdit;
      ZMPrismButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;
      ZMPrismButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content;
      ZMPrismConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dividerAttachment;
      View dividerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (dividerAttachment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dividerCover;
      View dividerCover = ViewBindings.findChildViewById(rootView, id);
      if (dividerCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dividerFrom;
      View dividerFrom = ViewBindings.findChildViewById(rootView, id);
      if (dividerFrom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dividerTo;
      View dividerTo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtTo;
      ZMPrismEditText edtTo = ViewBindings.findChildViewById(rootView, id);
      if (edtTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etEnterNote;
      ZMPrismTextField etEnterNote = ViewBindings.findChildViewById(rootView, id);
      if (etEnterNote == null) {
        break missingId;
      }

      // A Group is found like any other view because ConstraintLayout helpers are themselves views
      // in the tree.
      id = AppResources.ViewIds.gpAddAttachmentsList;
      Group gpAddAttachmentsList = ViewBindings.findChildViewById(rootView, id);
      if (gpAddAttachmentsList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gpAddAttachmentsNormal;
      Group gpAddAttachmentsNormal = ViewBindings.findChildViewById(rootView, id);
      if (gpAddAttachmentsNormal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.interval;
      View interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      id = AppResources.ViewIds.labelAttachments;
      ZMPrismTextView labelAttachments = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachments == null) {
        break missingId;
      }

      id = AppResources.ViewIds.labelCover;
      ZMPrismTextView labelCover = ViewBindings.findChildViewById(rootView, id);
      if (labelCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.labelNotes;
      ZMPrismTextView labelNotes = ViewBindings.findChildViewById(rootView, id);
      if (labelNotes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.labelNumber;
      ZMPrismTextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.labelTo;
      ZMPrismTextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutFaxInfo;
      ZMPrismLinearLayout layoutFaxInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaxInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutUploading;
      ZMPrismLinearLayout layoutUploading = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAddAttachment;
      ZMPrismConstraintLayout optionAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (optionAddAttachment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCover;
      ZMPrismConstraintLayout optionCover = ViewBindings.findChildViewById(rootView, id);
      if (optionCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMyNumber;
      ZMPrismConstraintLayout optionMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionMyNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionNotes;
      ZMPrismConstraintLayout optionNotes = ViewBindings.findChildViewById(rootView, id);
      if (optionNotes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTo;
      ZMPrismConstraintLayout optionTo = ViewBindings.findChildViewById(rootView, id);
      if (optionTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      ZMPrismProgressIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvAttachments;
      ZMPrismRecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleBar;
      ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSelectCover;
      ZMPrismTextView tvSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSelectMyNumber;
      ZMPrismTextView tvSelectMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMyNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means no ID was missing, so id is not used for an
      // error.
      id = AppResources.ViewIds.tvTo;
      ZMPrismTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of any other class throws
      // ClassCastException at this point rather than the missing-view exception.
      return new ZmFaxCreateFaxFragmentBinding((ZMPrismFrameLayout) rootView, btAddNumber,
          btnAddAttachment, btnCancel, btnClose, btnEdit, btnMore, btnSend, content,
          dividerAttachment, dividerCover, dividerFrom, dividerTo, edtTo, etEnterNote,
          gpAddAttachmentsList, gpAddAttachmentsNormal, interval, keyboardDetector,
          labelAttachments, labelCover, labelNotes, labelNumber, labelTo, layoutFaxInfo,
          layoutUploading, optionAddAttachment, optionCover, optionMyNumber, optionNotes, optionTo,
          progressBar, rvAttachments, scrollView, titleBar, tvSelectCover, tvSelectMyNumber,
          tvTitle, tvTo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message. If the ID is unknown to these resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with absent fields.
    // The message ends with the resource name resolved on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
