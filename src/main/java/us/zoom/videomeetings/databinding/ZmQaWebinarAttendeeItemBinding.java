/*
 * Binds the five views of the zm_qa_webinar_attendee_item row, rooted in a LinearLayout: three
 * image views and two ZMCommonTextView labels. It follows the same inflate-then-bind path as the
 * email-item binding, without the listen icon. A layout carrying extra views still binds, while
 * one missing any of these five fails. bind checks ids in a fixed order and reports only the first
 * missing one through a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmQaWebinarAttendeeItemBinding implements ViewBinding {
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

  private ZmQaWebinarAttendeeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAttention, @NonNull ImageView imgAudio,
      @NonNull ImageView imgRaiseHand, @NonNull ZMCommonTextView txtName,
      @NonNull ZMCommonTextView txtRole) {
    this.rootView = rootView;
    this.imgAttention = imgAttention;
    this.imgAudio = imgAudio;
    this.imgRaiseHand = imgRaiseHand;
    this.txtName = txtName;
    this.txtRole = txtRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmQaWebinarAttendeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, leaving the caller to add the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaWebinarAttendeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the row root and not the parent.
    View root = inflater.inflate(AppResources.layout.zm_qa_webinar_attendee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmQaWebinarAttendeeItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each null check exit to the shared error path with id still naming the view
    // that was not found.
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

      // The cast assumes the row root is a LinearLayout.
      return new ZmQaWebinarAttendeeItemBinding((LinearLayout) rootView, imgAttention, imgAudio,
          imgRaiseHand, txtName, txtRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
