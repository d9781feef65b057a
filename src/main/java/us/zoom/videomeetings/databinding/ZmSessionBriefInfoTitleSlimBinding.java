/*
 * Binds the eight child views of the zm_session_brief_info_title_slim layout into final, typed
 * fields. inflate places the layout's views directly into a caller-supplied parent and then binds
 * that parent. bind resolves each id in declaration order and creates the holder only if every
 * lookup succeeds. The first missing view ends the lookups with a NullPointerException that
 * carries its resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Each instance reflects the view tree as it was when bind ran; the fields cannot be reassigned
 * later.
 */
public final class ZmSessionBriefInfoTitleSlimBinding implements ViewBinding {
  /**
   * This holds the view that was searched; through inflate, it is the parent the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArchived;

  @NonNull
  public final AppCompatImageView ivEncrypted;

  @NonNull
  public final AppCompatImageView ivMuted;

  @NonNull
  public final AppCompatImageView ivPrivateChannel;

  @NonNull
  public final ViewStub stubTitle;

  @NonNull
  public final TextView txtSessionListClassification;

  @NonNull
  public final TextView txtSessionListExternal;

  @NonNull
  public final ZMCommonTextView txtSubCmcName;

  /**
   * Instances come only from bind, after every view has been found.
   */
  private ZmSessionBriefInfoTitleSlimBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivArchived, @NonNull AppCompatImageView ivEncrypted,
      @NonNull AppCompatImageView ivMuted, @NonNull AppCompatImageView ivPrivateChannel,
      @NonNull ViewStub stubTitle, @NonNull TextView txtSessionListClassification,
      @NonNull TextView txtSessionListExternal, @NonNull ZMCommonTextView txtSubCmcName) {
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
  public static ZmSessionBriefInfoTitleSlimBinding bind(@NonNull View rootView) {
    // This tracks the id of the lookup in progress, so the failure path can report which view was
    // missing.
    int id;
    // Each failed check breaks out of this labeled block; only a full run reaches the return
    // inside it.
    missingId: {
      // Lookups go in a fixed sequence; for example, a tree lacking txtSessionListExternal and
      // txtSubCmcName reports txtSessionListExternal.
      id = AppResources.ViewIds.ivArchived;
      AppCompatImageView ivArchived = ViewBindings.findChildViewById(rootView, id);
      if (ivArchived == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivEncrypted;
      AppCompatImageView ivEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypted == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivMuted;
      AppCompatImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
      if (ivMuted == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivPrivateChannel;
      AppCompatImageView ivPrivateChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateChannel == null) {
        break missingId;
      }

      // Only the stub is held; whatever it inflates later must be found separately.
      id = AppResources.ViewIds.stubTitle;
      ViewStub stubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSessionListClassification;
      TextView txtSessionListClassification = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionListClassification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSessionListExternal;
      TextView txtSessionListExternal = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionListExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubCmcName;
      ZMCommonTextView txtSubCmcName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubCmcName == null) {
        break missingId;
      }

      return new ZmSessionBriefInfoTitleSlimBinding(rootView, ivArchived, ivEncrypted, ivMuted,
          ivPrivateChannel, stubTitle, txtSessionListClassification, txtSessionListExternal,
          txtSubCmcName);
    }
    // The resource name is built only on failure, so a successful bind does no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The outcome is all or nothing: either a complete holder or this exception, never a holder
    // with some views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmSessionBriefInfoTitleSlimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This guards against a null parent, which the annotation alone does not prevent at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent because parent is non-null, so the
    // returned view is not needed.
    inflater.inflate(AppResources.layout.zm_session_brief_info_title_slim, parent);
    // Binding searches parent as a whole, so views already in it that share these ids could be
    // picked up instead.
    return bind(parent);
  }
}
