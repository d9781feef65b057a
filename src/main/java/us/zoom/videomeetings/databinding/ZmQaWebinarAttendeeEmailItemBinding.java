/*
 * Holds typed references to the six views of the zm_qa_webinar_attendee_email_item row layout,
 * rooted in a LinearLayout. It binds the same five views as the plain attendee item binding, plus
 * a listen icon taken from the zm_ze_attendee_plist_item_listen id. inflate creates the row and
 * delegates to bind. bind resolves the ids in field order and throws a NullPointerException naming
 * the first id not found, so every public field is non-null once construction succeeds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmQaWebinarAttendeeEmailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAttention;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgRaiseHand;

  @NonNull
  public final ZMCommonTextView txtName;

  @NonNull
  public final ZMCommonTextView txtRole;

  /**
   * Named as the camel-case form of the snake-case id zm_ze_attendee_plist_item_listen, which is
   * looked up last in bind. It is typed AppCompatImageView rather than ImageView, so the view
   * under that id must be of that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView zmZeAttendeePlistItemListen;

  private ZmQaWebinarAttendeeEmailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAttention, @NonNull ImageView imgAudio,
      @NonNull ImageView imgRaiseHand, @NonNull ZMCommonTextView txtName,
      @NonNull ZMCommonTextView txtRole, @NonNull AppCompatImageView zmZeAttendeePlistItemListen) {
    this.rootView = rootView;
    this.imgAttention = imgAttention;
    this.imgAudio = imgAudio;
    this.imgRaiseHand = imgRaiseHand;
    this.txtName = txtName;
    this.txtRole = txtRole;
    this.zmZeAttendeePlistItemListen = zmZeAttendeePlistItemListen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaWebinarAttendeeEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaWebinarAttendeeEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row's own root. Attaching, when requested, is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_qa_webinar_attendee_email_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmQaWebinarAttendeeEmailItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips construction and falls through to the throw, with id left at
    // the failed lookup.
    missingId: {
      id = AppResources.ViewIds.imgAttention;
      ImageView imgAttention = ViewBindings.findChildViewById(rootView, id);
      if (imgAttention == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAudio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgRaiseHand;
      ImageView imgRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (imgRaiseHand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRole;
      ZMCommonTextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ze_attendee_plist_item_listen;
      AppCompatImageView zmZeAttendeePlistItemListen = ViewBindings.findChildViewById(rootView, id);
      if (zmZeAttendeePlistItemListen == null) {
        break missingId;
      }

      // The cast assumes the row root is a LinearLayout.
      return new ZmQaWebinarAttendeeEmailItemBinding((LinearLayout) rootView, imgAttention, imgAudio,
          imgRaiseHand, txtName, txtRole, zmZeAttendeePlistItemListen);
    }
    // For example, a row lacking imgAudio produces "Missing required view with ID: " followed by
    // that id's resource name. No later id is checked once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
