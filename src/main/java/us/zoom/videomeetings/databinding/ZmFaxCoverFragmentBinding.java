/*
 * Binds the views of the layout resource zm_fax_cover_fragment to typed public fields, so callers
 * can reach its buttons, images, panels, list and text views without looking each one up. Both
 * inflate overloads create the view tree and then pass it to bind. bind finds every required child
 * under the root and builds the object only if all thirteen exist. Otherwise it throws with the
 * resource name of the first missing view. Fields are final and set once by the private
 * constructor, so a binding keeps the views it was built with.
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
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFaxCoverFragmentBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to this layout type; getRoot returns it, and
   * every public field is a descendant found beneath it.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnCancel;

  @NonNull
  public final ZMPrismImageButton btnClose;

  @NonNull
  public final ZMPrismButton btnSave;

  @NonNull
  public final ZMPrismImageView imgPdf;

  @NonNull
  public final ZMPrismImageView imgPreview;

  @NonNull
  public final ZMPrismRelativeLayout infoBanner;

  @NonNull
  public final ZMPrismConstraintLayout layoutCovers;

  @NonNull
  public final ZMPrismLinearLayout layoutEmpty;

  @NonNull
  public final ZMPrismLinearLayout layoutPreview;

  @NonNull
  public final ZMPrismRecyclerView rvCover;

  @NonNull
  public final ZMPrismConstraintLayout titleBar;

  @NonNull
  public final ZMPrismTextView tvPreviewTitle;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned a view; no field can be null.
   */
  private ZmFaxCoverFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btnCancel, @NonNull ZMPrismImageButton btnClose,
      @NonNull ZMPrismButton btnSave, @NonNull ZMPrismImageView imgPdf,
      @NonNull ZMPrismImageView imgPreview, @NonNull ZMPrismRelativeLayout infoBanner,
      @NonNull ZMPrismConstraintLayout layoutCovers, @NonNull ZMPrismLinearLayout layoutEmpty,
      @NonNull ZMPrismLinearLayout layoutPreview, @NonNull ZMPrismRecyclerView rvCover,
      @NonNull ZMPrismConstraintLayout titleBar, @NonNull ZMPrismTextView tvPreviewTitle,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.imgPdf = imgPdf;
    this.imgPreview = imgPreview;
    this.infoBanner = infoBanner;
    this.layoutCovers = layoutCovers;
    this.layoutEmpty = layoutEmpty;
    this.layoutPreview = layoutPreview;
    this.rvCover = rvCover;
    this.titleBar = titleBar;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFaxCoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxCoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the inflater build layout params
    // suited to that parent; the attach, when asked for, happens in the next step, and bind runs
    // after it.
    View root = inflater.inflate(AppResources.layout.zm_fax_cover_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFaxCoverFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that is missing.
    int id;
    // Any break below jumps straight past the return to the error code. The constructor runs only
    // when all thirteen lookups succeed, and the checks run in this fixed order.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      // findChildViewById searches the views below rootView by id and returns null when none
      // matches. The result's type is taken from the variable it is assigned to.
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      ZMPrismImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      ZMPrismButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPdf;
      ZMPrismImageView imgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPdf == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPreview;
      ZMPrismImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.infoBanner;
      ZMPrismRelativeLayout infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutCovers;
      ZMPrismConstraintLayout layoutCovers = ViewBindings.findChildViewById(rootView, id);
      if (layoutCovers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutEmpty;
      ZMPrismLinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutPreview;
      ZMPrismLinearLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvCover;
      ZMPrismRecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleBar;
      ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPreviewTitle;
      ZMPrismTextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ZMPrismConstraintLayout; any other
      // root type makes bind throw ClassCastException here instead of returning.
      return new ZmFaxCoverFragmentBinding((ZMPrismConstraintLayout) rootView, btnCancel, btnClose,
          btnSave, imgPdf, imgPreview, infoBanner, layoutCovers, layoutEmpty, layoutPreview, rvCover,
          titleBar, tvPreviewTitle, tvTitle);
    }
    // Example: if btnCancel and btnClose are found but btnSave is not, id still holds btnSave's
    // id, and getResourceName turns it into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
