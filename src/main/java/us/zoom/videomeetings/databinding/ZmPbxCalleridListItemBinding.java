/*
 * Holds typed references to the views of the caller-ID list item layout so callers reach them
 * without repeated lookups. Either inflate overload loads the layout and hands its root to bind.
 * bind resolves each required child by ID and builds the holder through the private constructor.
 * bind can also be called directly on a view that is already inflated. The root RelativeLayout is
 * both what getRoot returns and the callerItemLayout field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxCalleridListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child, so no ID check
   * covers this field.
   */
  @NonNull
  public final RelativeLayout callerItemLayout;

  @NonNull
  public final ZMPrismImageButton icoRegisterAlert;

  @NonNull
  public final ZMPrismImageView ivInfo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ZMPrismTextView txtLabel;

  @NonNull
  public final ZMPrismTextView txtSubLabel;

  private ZmPbxCalleridListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout callerItemLayout, @NonNull ZMPrismImageButton icoRegisterAlert,
      @NonNull ZMPrismImageView ivInfo, @NonNull ImageView ivSelect,
      @NonNull ZMPrismTextView txtLabel, @NonNull ZMPrismTextView txtSubLabel) {
    this.rootView = rootView;
    this.callerItemLayout = callerItemLayout;
    this.icoRegisterAlert = icoRegisterAlert;
    this.ivInfo = ivInfo;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes are not turned into
   * LayoutParams and the view is left detached.
   */
  @NonNull
  public static ZmPbxCalleridListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCalleridListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view itself. parent is still passed so the root gets
    // LayoutParams matching the parent's type. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_pbx_callerid_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ZmPbxCalleridListItemBinding.bind(root);
  }

  @NonNull
  public static ZmPbxCalleridListItemBinding bind(@NonNull View rootView) {
    // id keeps the ID last looked up, so a failed lookup that breaks out of the labelled block
    // reports the first missing view in check order: icoRegisterAlert, ivInfo, ivSelect, txtLabel,
    // txtSubLabel.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view exception.
      RelativeLayout callerItemLayout = (RelativeLayout) rootView;
      id = AppResources.ids.icoRegisterAlert;
      ZMPrismImageButton icoRegisterAlert = ViewBindings.findChildViewById(rootView, id);
      if (icoRegisterAlert == null) {
        break missingId;
      }

      id = AppResources.ids.ivInfo;
      ZMPrismImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = AppResources.ids.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = AppResources.ids.txtLabel;
      ZMPrismTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = AppResources.ids.txtSubLabel;
      ZMPrismTextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      return new ZmPbxCalleridListItemBinding((RelativeLayout) rootView, callerItemLayout,
          icoRegisterAlert, ivInfo, ivSelect, txtLabel, txtSubLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
