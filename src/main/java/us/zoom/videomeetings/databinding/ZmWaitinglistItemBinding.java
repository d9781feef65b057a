/*
 * Holds typed references to the views of the zm_waitinglist_item layout, whose root is a
 * LinearLayout, so callers need not look them up again. Callers either use an inflate overload,
 * which always ends in bind, or call bind on a view already inflated from that layout. bind
 * resolves every required child once, and the resulting object keeps them in final fields for its
 * lifetime.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Instances exist only through bind, since the constructor is private. Every public field is
 * non-null once the object is built, because bind throws instead of passing on a missing view.
 */
public final class ZmWaitinglistItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is the same object that was passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnAdmin;

  @NonNull
  public final ImageView imgArchive;

  @NonNull
  public final ImageView imgAttention;

  @NonNull
  public final LinearLayout rolePanel;

  @NonNull
  public final ZMCommonTextView txtJoining;

  @NonNull
  public final ZMCommonTextView txtLeftCount;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public static ZmWaitinglistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWaitinglistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // inflate returns the layout root itself, which bind needs; attaching is done on the next
    // lines instead.
    View root = inflater.inflate(AppResources.layout.zm_waitinglist_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmWaitinglistItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull Button btnAdmin, @NonNull ImageView imgArchive, @NonNull ImageView imgAttention,
      @NonNull LinearLayout rolePanel, @NonNull ZMCommonTextView txtJoining,
      @NonNull ZMCommonTextView txtLeftCount, @NonNull ZMCommonTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAdmin = btnAdmin;
    this.imgArchive = imgArchive;
    this.imgAttention = imgAttention;
    this.rolePanel = rolePanel;
    this.txtJoining = txtJoining;
    this.txtLeftCount = txtLeftCount;
    this.txtScreenName = txtScreenName;
  }

  @NonNull
  public static ZmWaitinglistItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in "id".
    int id;
    // Lookup order decides which ID is reported when several views are missing. For example, if
    // both btnAdmin and txtJoining are absent, id holds btnAdmin's value at the break, so only
    // that name appears in the message.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAdmin;
      Button btnAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgArchive;
      ImageView imgArchive = ViewBindings.findChildViewById(rootView, id);
      if (imgArchive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAttention;
      ImageView imgAttention = ViewBindings.findChildViewById(rootView, id);
      if (imgAttention == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rolePanel;
      LinearLayout rolePanel = ViewBindings.findChildViewById(rootView, id);
      if (rolePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtJoining;
      ZMCommonTextView txtJoining = ViewBindings.findChildViewById(rootView, id);
      if (txtJoining == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLeftCount;
      ZMCommonTextView txtLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new ZmWaitinglistItemBinding((LinearLayout) rootView, avatarView, btnAdmin, imgArchive,
          imgAttention, rolePanel, txtJoining, txtLeftCount, txtScreenName);
    }
    // Converts the numeric ID into its resource name so the message names the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
