/*
 * Binds the four required child views of the layout resource zm_fax_cover_item_layout to typed
 * fields under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind looks
 * up each child in turn and either returns a complete binding or throws, naming the first view it
 * could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFaxCoverItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnMore;

  @NonNull
  public final ZMPrismFrameLayout frameLayout;

  @NonNull
  public final ZMPrismImageView ivSmallPreview;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so all four view fields are non-null for
   * the life of the binding.
   */
  private ZmFaxCoverItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton btnMore, @NonNull ZMPrismFrameLayout frameLayout,
      @NonNull ZMPrismImageView ivSmallPreview, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.frameLayout = frameLayout;
    this.ivSmallPreview = ivSmallPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFaxCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is done separately below, before
    // bind reads the children.
    View root = inflater.inflate(AppResources.layout.zm_fax_cover_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFaxCoverItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that is missing.
    int id;
    // A break from any failed lookup skips the return and reaches the error path; the four checks
    // run in the order written, so the first absent view decides the message.
    missingId: {
      id = AppResources.ViewIds.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameLayout;
      ZMPrismFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSmallPreview;
      ZMPrismImageView ivSmallPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is only required to be a ConstraintLayout or a subclass of it; any other root
      // type throws ClassCastException here.
      return new ZmFaxCoverItemLayoutBinding((ConstraintLayout) rootView, btnMore, frameLayout,
          ivSmallPreview, tvTitle);
    }
    // Example: if btnMore and frameLayout are present but ivSmallPreview is missing, id holds
    // ivSmallPreview's id, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
