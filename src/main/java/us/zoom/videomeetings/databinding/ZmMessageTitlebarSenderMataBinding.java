/*
 * Holds typed references to seven text views found under one root view, so callers avoid repeated
 * lookups. bind walks the root's descendants in a fixed order and fails fast on the first required
 * view it cannot find. inflate adds the layout's views straight into a given parent and then binds
 * that parent, so the parent itself becomes the root this binding reports. All references are
 * final and set once in the private constructor, which only bind calls.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMessageTitlebarSenderMataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accessibilityTalkbackTextMeta;

  @NonNull
  public final TextView inflatedScreenName;

  @NonNull
  public final TextView newMessageMeta;

  @NonNull
  public final TextView readReceiptMeta;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final TextView txtFromZRMeta;

  @NonNull
  public final TextView txtMessageEditTimeNewMeta;

  private ZmMessageTitlebarSenderMataBinding(@NonNull View rootView,
      @NonNull TextView accessibilityTalkbackTextMeta, @NonNull TextView inflatedScreenName,
      @NonNull TextView newMessageMeta, @NonNull TextView readReceiptMeta,
      @NonNull TextView txtExternalUser, @NonNull TextView txtFromZRMeta,
      @NonNull TextView txtMessageEditTimeNewMeta) {
    this.rootView = rootView;
    this.accessibilityTalkbackTextMeta = accessibilityTalkbackTextMeta;
    this.inflatedScreenName = inflatedScreenName;
    this.newMessageMeta = newMessageMeta;
    this.readReceiptMeta = readReceiptMeta;
    this.txtExternalUser = txtExternalUser;
    this.txtFromZRMeta = txtFromZRMeta;
    this.txtMessageEditTimeNewMeta = txtMessageEditTimeNewMeta;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its resource ID in id, then breaks out of the labeled block on null,
   * so after the block id still names the view that was missing. For example, if the first two
   * views are found but newMessage_meta is absent, the break leaves id at that ID, the message
   * reports its resource name, and the later four lookups never run.
   */
  @NonNull
  public static ZmMessageTitlebarSenderMataBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.accessibility_talkback_text_meta;
      TextView accessibilityTalkbackTextMeta = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTalkbackTextMeta == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inflatedScreenName;
      TextView inflatedScreenName = ViewBindings.findChildViewById(rootView, id);
      if (inflatedScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.newMessage_meta;
      TextView newMessageMeta = ViewBindings.findChildViewById(rootView, id);
      if (newMessageMeta == null) {
        break missingId;
      }

      id = AppResources.ViewIds.readReceipt_meta;
      TextView readReceiptMeta = ViewBindings.findChildViewById(rootView, id);
      if (readReceiptMeta == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFromZR_meta;
      TextView txtFromZRMeta = ViewBindings.findChildViewById(rootView, id);
      if (txtFromZRMeta == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage_edit_time_new_meta;
      TextView txtMessageEditTimeNewMeta = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageEditTimeNewMeta == null) {
        break missingId;
      }

      return new ZmMessageTitlebarSenderMataBinding(rootView, accessibilityTalkbackTextMeta,
          inflatedScreenName, newMessageMeta, readReceiptMeta, txtExternalUser, txtFromZRMeta,
          txtMessageEditTimeNewMeta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Requires a parent because the two-argument inflate attaches the inflated views to it and bind
   * then searches it; the explicit check fails with the message parent before any inflation
   * happens.
   */
  @NonNull
  public static ZmMessageTitlebarSenderMataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_message_titlebar_sender_mata, parent);
    return bind(parent);
  }
}
