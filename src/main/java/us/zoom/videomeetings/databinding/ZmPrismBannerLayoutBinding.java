/*
 * Binds a banner layout: a constraint layout root holding an action button, a view stub at the
 * bottom, a check box, a close button, an icon, a message and a title. bind resolves each child by
 * id in field order and throws a NullPointerException naming the first one not found, so every
 * field is non-null once a binding exists. inflate creates the root unattached, adds it to the
 * parent only on request, and hands it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton prismAction;

  /**
   * Held as a ViewStub; once inflated, a stub removes itself from the hierarchy, so this reference
   * then no longer points at a displayed view.
   */
  @NonNull
  public final ViewStub prismBottomSlot;

  @NonNull
  public final ZMPrismCheckBox prismCheckBox;

  @NonNull
  public final ZMPrismButton prismClose;

  @NonNull
  public final ZMPrismImageView prismIcon;

  @NonNull
  public final ZMPrismTextView prismMessage;

  @NonNull
  public final ZMPrismTextView prismTitle;

  @NonNull
  public static ZmPrismBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the constraint layout root that bind casts.
    View root = inflater.inflate(R.layout.zm_prism_banner_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPrismBannerLayoutBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton prismAction, @NonNull ViewStub prismBottomSlot,
      @NonNull ZMPrismCheckBox prismCheckBox, @NonNull ZMPrismButton prismClose,
      @NonNull ZMPrismImageView prismIcon, @NonNull ZMPrismTextView prismMessage,
      @NonNull ZMPrismTextView prismTitle) {
    this.rootView = rootView;
    this.prismAction = prismAction;
    this.prismBottomSlot = prismBottomSlot;
    this.prismCheckBox = prismCheckBox;
    this.prismClose = prismClose;
    this.prismIcon = prismIcon;
    this.prismMessage = prismMessage;
    this.prismTitle = prismTitle;
  }

  @NonNull
  public static ZmPrismBannerLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; e.g. if prismAction, prismBottomSlot and prismCheckBox are found
    // but prismClose is not, id is R.id.prismClose when the message is built.
    int id;
    missingId: {
      id = R.id.prismAction;
      ZMPrismButton prismAction = ViewBindings.findChildViewById(rootView, id);
      if (prismAction == null) {
        break missingId;
      }

      id = R.id.prismBottomSlot;
      ViewStub prismBottomSlot = ViewBindings.findChildViewById(rootView, id);
      if (prismBottomSlot == null) {
        break missingId;
      }

      id = R.id.prismCheckBox;
      ZMPrismCheckBox prismCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (prismCheckBox == null) {
        break missingId;
      }

      id = R.id.prismClose;
      ZMPrismButton prismClose = ViewBindings.findChildViewById(rootView, id);
      if (prismClose == null) {
        break missingId;
      }

      id = R.id.prismIcon;
      ZMPrismImageView prismIcon = ViewBindings.findChildViewById(rootView, id);
      if (prismIcon == null) {
        break missingId;
      }

      id = R.id.prismMessage;
      ZMPrismTextView prismMessage = ViewBindings.findChildViewById(rootView, id);
      if (prismMessage == null) {
        break missingId;
      }

      id = R.id.prismTitle;
      ZMPrismTextView prismTitle = ViewBindings.findChildViewById(rootView, id);
      if (prismTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed; a root that is not a
      // ZMPrismConstraintLayout throws ClassCastException.
      return new ZmPrismBannerLayoutBinding((ZMPrismConstraintLayout) rootView, prismAction,
          prismBottomSlot, prismCheckBox, prismClose, prismIcon, prismMessage, prismTitle);
    }
    // Reached only after a break, so the message names the first missing child, such as a name
    // ending in id/prismTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
