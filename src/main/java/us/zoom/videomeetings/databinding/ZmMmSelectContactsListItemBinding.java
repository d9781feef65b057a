/*
 * Wraps one inflated contact row layout in an object that holds typed references to nine of its
 * child views, so callers reach them without repeated lookups. Both inflate methods end in bind,
 * and bind can also be given a view that is already inflated. bind looks up every child by ID and
 * only then calls the private constructor. If any child is absent, no binding is built and an
 * exception names the first missing ID. The root must be a LinearLayout, because bind casts it to
 * one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleSlimView;

public final class ZmMmSelectContactsListItemBinding implements ViewBinding {
  /**
   * This is the row's root view, reachable only through getRoot; it is typed as LinearLayout to
   * match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final ZmSessionBriefInfoTitleSlimView sessionListItemTitleView;

  @NonNull
  public final ZMSimpleEmojiTextView txtContactsDescrption;

  @NonNull
  public final TextView txtEmail;

  /**
   * This is held as a ViewStub. Once the stub is inflated it replaces itself in its parent, so
   * this reference no longer points at a view in the hierarchy.
   */
  @NonNull
  public final ViewStub viewStubFolder;

  /**
   * Only bind calls this, and only after all nine lookups returned views, so every field is
   * non-null.
   */
  private ZmMmSelectContactsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ZMCheckedTextView check,
      @NonNull ImageView imgE2EFlag, @NonNull IMPresenceStateView presenceStateView,
      @NonNull ProgressBar progressBarLoading,
      @NonNull ZmSessionBriefInfoTitleSlimView sessionListItemTitleView,
      @NonNull ZMSimpleEmojiTextView txtContactsDescrption, @NonNull TextView txtEmail,
      @NonNull ViewStub viewStubFolder) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.check = check;
    this.imgE2EFlag = imgE2EFlag;
    this.presenceStateView = presenceStateView;
    this.progressBarLoading = progressBarLoading;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.txtContactsDescrption = txtContactsDescrption;
    this.txtEmail = txtEmail;
    this.viewStubFolder = viewStubFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectContactsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectContactsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the row itself rather than parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.zm_mm_select_contacts_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectContactsListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the exception can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the ID that was not found. Success returns from inside the block.
    missingId: {
      id = R.id.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.check;
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      id = R.id.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.sessionListItemTitleView;
      ZmSessionBriefInfoTitleSlimView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = R.id.txtContactsDescrption;
      ZMSimpleEmojiTextView txtContactsDescrption = ViewBindings.findChildViewById(rootView, id);
      if (txtContactsDescrption == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.viewStubFolder;
      ViewStub viewStubFolder = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ZmMmSelectContactsListItemBinding((LinearLayout) rootView, avatarView, check,
          imgE2EFlag, presenceStateView, progressBarLoading, sessionListItemTitleView,
          txtContactsDescrption, txtEmail, viewStubFolder);
    }
    // This is reached only through a break, and getResourceName returns the package:type/entry
    // form. For example, if avatarView and check are found but imgE2EFlag is not, id is
    // R.id.imgE2EFlag, the message ends with that entry, and the six later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
