/*
 * Holds the views of the zm_session_brief_info_title_new layout, using the prism image and text
 * widget types in place of plain image and text views. inflate attaches the layout's content to
 * the caller's parent and then binds that parent as the root. bind checks the eight required ids
 * one by one and returns a holder only when all are present. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.CommonPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * The fields are filled once by the private constructor, so this holder keeps pointing at the
 * views it saw when it was bound.
 */
public final class ZmSessionBriefInfoTitleNewBinding implements ViewBinding {
  /**
   * This is the root that bind searched; bindings built by inflate store the caller's parent here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismImageView ivArchived;

  @NonNull
  public final ZMPrismImageView ivEncrypted;

  @NonNull
  public final ZMPrismImageView ivMuted;

  @NonNull
  public final ZMPrismImageView ivPrivateChannel;

  @NonNull
  public final ViewStub stubTitle;

  @NonNull
  public final ZMPrismTextView txtSessionListClassification;

  @NonNull
  public final ZMPrismTextView txtSessionListExternal;

  @NonNull
  public final CommonPrismTextView txtSubCmcName;

  /**
   * The constructor can only be reached from bind, so callers cannot build a holder that contains
   * null views.
   */
  private ZmSessionBriefInfoTitleNewBinding(@NonNull View rootView,
      @NonNull ZMPrismImageView ivArchived, @NonNull ZMPrismImageView ivEncrypted,
      @NonNull ZMPrismImageView ivMuted, @NonNull ZMPrismImageView ivPrivateChannel,
      @NonNull ViewStub stubTitle, @NonNull ZMPrismTextView txtSessionListClassification,
      @NonNull ZMPrismTextView txtSessionListExternal,
      @NonNull CommonPrismTextView txtSubCmcName) {
    this.rootView = rootView;
    this.ivArchived = ivArchived;
    this.ivEncrypted = ivEncrypted;
    this.ivMuted = ivMuted;
    this.ivPrivateChannel = ivPrivateChannel;
    this.stubTitle = stubTitle;
    this.txtSessionListClassification = txtSessionListClassification;
    this.txtSessionListExternal = txtSessionListExternal;
    this.txtSubCmcName = txtSubCmcName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSessionBriefInfoTitleNewBinding bind(@NonNull View rootView) {
    // This variable is updated before each lookup, so when a lookup fails it names exactly the
    // view that was not found.
    int id;
    // Breaking out of this labeled block skips the return, which sends control to the error path
    // below.
    missingId: {
      // The order of lookups decides which id the error reports when several are absent; for
      // example, a layout without ivMuted or stubTitle reports ivMuted.
      id = AppResources.ViewIds.ivArchived;
      ZMPrismImageView ivArchived = ViewBindings.findChildViewById(rootView, id);
      if (ivArchived == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivEncrypted;
      ZMPrismImageView ivEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypted == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivMuted;
      ZMPrismImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
      if (ivMuted == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivPrivateChannel;
      ZMPrismImageView ivPrivateChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateChannel == null) {
        break missingId;
      }

      // The stub is stored as it is; the view it may inflate later is not part of this binding.
      id = AppResources.ViewIds.stubTitle;
      ViewStub stubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSessionListClassification;
      ZMPrismTextView txtSessionListClassification = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionListClassification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSessionListExternal;
      ZMPrismTextView txtSessionListExternal = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionListExternal == null) {
        break missingId;
      }

      // The declared types must match the views in the layout; the lookup result is assigned to
      // the declared type, so a different widget class under this id fails at this assignment.
      id = AppResources.ViewIds.txtSubCmcName;
      CommonPrismTextView txtSubCmcName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubCmcName == null) {
        break missingId;
      }

      return new ZmSessionBriefInfoTitleNewBinding(rootView, ivArchived, ivEncrypted, ivMuted,
          ivPrivateChannel, stubTitle, txtSessionListClassification, txtSessionListExternal,
          txtSubCmcName);
    }
    // This is reached only after a break; the numeric id is turned into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmSessionBriefInfoTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because the non-null annotation is not enforced at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent to the two-argument inflate attaches the content to it, which is
    // why the returned view is not kept.
    inflater.inflate(AppResources.layout.zm_session_brief_info_title_new, parent);
    // The parent, not an inflated child, is searched and stored as the root, so other views in
    // parent with the same ids could be matched.
    return bind(parent);
  }
}
