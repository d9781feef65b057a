/*
 * Binds the thumbnail variant of the message header, a ConstraintLayout holding an avatar, a
 * first-line LinearLayout, a presence view, a subtitle ViewStub and two ellipsizing text views for
 * the session name and time. The root is exposed both as getRoot and as vsHeader. The six children
 * are looked up one at a time in a fixed order. The first one that is absent ends binding with a
 * NullPointerException that names its resource. Inflation happens detached, with optional
 * attachment to a parent, and binding follows.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Unlike the common header binding, this one carries a presence view and a firstLine container,
 * and has no buttons, barriers or edit and unread marks.
 */
public final class AreaMessageViewHeaderLayoutThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final LinearLayout firstLine;

  /**
   * A required child, so a thumbnail layout without a presence view fails binding.
   */
  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ViewStub subTitle1;

  @NonNull
  public final ZMEllipsisTextView txtSessionName;

  @NonNull
  public final ZMEllipsisTextView txtTime;

  @NonNull
  public final ConstraintLayout vsHeader;

  private AreaMessageViewHeaderLayoutThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull LinearLayout firstLine,
      @NonNull IMPresenceStateView imgPresence, @NonNull ViewStub subTitle1,
      @NonNull ZMEllipsisTextView txtSessionName, @NonNull ZMEllipsisTextView txtTime,
      @NonNull ConstraintLayout vsHeader) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.firstLine = firstLine;
    this.imgPresence = imgPresence;
    this.subTitle1 = subTitle1;
    this.txtSessionName = txtSessionName;
    this.txtTime = txtTime;
    this.vsHeader = vsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is avatarView, firstLine, imgPresence, subTitle1, txtSessionName, then txtTime.
   * Each lookup sets id first, so a failure at imgPresence, for instance, reports the presence
   * view's resource name and skips the last three lookups.
   */
  @NonNull
  public static AreaMessageViewHeaderLayoutThumbnailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.firstLine;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subTitle1;
      ViewStub subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSessionName;
      ZMEllipsisTextView txtSessionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      ZMEllipsisTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast comes after every child is found, so missing children are reported ahead of a
      // wrong root type.
      ConstraintLayout vsHeader = (ConstraintLayout) rootView;

      return new AreaMessageViewHeaderLayoutThumbnailBinding((ConstraintLayout) rootView,
          avatarView, firstLine, imgPresence, subTitle1, txtSessionName, txtTime, vsHeader);
    }
    // Reached only through a break, with id holding the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AreaMessageViewHeaderLayoutThumbnailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so that parent's layout params apply, then added to
   * parent when attachToParent is true. Parent must not be null in that case.
   */
  @NonNull
  public static AreaMessageViewHeaderLayoutThumbnailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.area_message_view_header_layout_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
