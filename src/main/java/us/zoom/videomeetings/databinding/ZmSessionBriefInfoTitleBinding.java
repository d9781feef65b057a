/*
 * Gives typed access to the eight child views of the zm_session_brief_info_title layout so callers
 * need not look them up again. inflate adds the layout's views to a given parent and then passes
 * that same parent to bind. bind looks for each required id in a fixed order and builds the holder
 * only when every view is found. If a view is missing, the search stops and a NullPointerException
 * names that view's resource.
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
 * Every field is final and set once, so each instance keeps the views it found at bind time.
 */
public final class ZmSessionBriefInfoTitleBinding implements ViewBinding {
  /**
   * This is the view that bind searched; when the binding comes from inflate, it is the caller's
   * parent and not a newly created view.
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
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument is non-null.
   */
  private ZmSessionBriefInfoTitleBinding(@NonNull View rootView,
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
  public static ZmSessionBriefInfoTitleBinding bind(@NonNull View rootView) {
    // This holds the id currently being looked up; after a failed lookup it still holds that id,
    // and the code after the block turns it into the error text.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so the code after the
    // block runs only on failure.
    missingId: {
      // Lookups follow field order, so if both ivArchived and ivEncrypted are missing, the error
      // names ivArchived.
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

      // The binding keeps the stub itself; any view the stub inflates later has no field here.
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

      return new ZmSessionBriefInfoTitleBinding(rootView, ivArchived, ivEncrypted, ivMuted,
          ivPrivateChannel, stubTitle, txtSessionListClassification, txtSessionListExternal,
          txtSubCmcName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled holder: it either returns one with all eight views or
    // throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmSessionBriefInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so a null parent is rejected before any
    // inflation is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent; its return
    // value is unused because parent itself is bound next.
    inflater.inflate(AppResources.layout.zm_session_brief_info_title, parent);
    // The search runs over the whole parent, so views already in it that share one of these ids
    // may be found instead of the new ones.
    return bind(parent);
  }
}
