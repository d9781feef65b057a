/*
 * Binds a merge-style sender title bar of seven text views, one of them an emoji-capable
 * screen-name view. inflate adds the layout's views directly into the supplied parent, and bind
 * then uses that parent as root, so the binding's getRoot is the caller's container. bind looks up
 * the children in declaration order and throws a NullPointerException naming the first id it
 * cannot find, so all seven must be present.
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
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmMessageTitlebarSenderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accessibilityTalkbackText;

  @NonNull
  public final ZMSimpleEmojiTextView inflatedScreenName;

  @NonNull
  public final TextView newMessage;

  @NonNull
  public final TextView readReceipt;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final TextView txtFromZR;

  @NonNull
  public final TextView txtMessageEditTimeNew;

  private ZmMessageTitlebarSenderBinding(@NonNull View rootView,
      @NonNull TextView accessibilityTalkbackText,
      @NonNull ZMSimpleEmojiTextView inflatedScreenName, @NonNull TextView newMessage,
      @NonNull TextView readReceipt, @NonNull TextView txtExternalUser,
      @NonNull TextView txtFromZR, @NonNull TextView txtMessageEditTimeNew) {
    this.rootView = rootView;
    this.accessibilityTalkbackText = accessibilityTalkbackText;
    this.inflatedScreenName = inflatedScreenName;
    this.newMessage = newMessage;
    this.readReceipt = readReceipt;
    this.txtExternalUser = txtExternalUser;
    this.txtFromZR = txtFromZR;
    this.txtMessageEditTimeNew = txtMessageEditTimeNew;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageTitlebarSenderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views go into parent and parent becomes the root, so a null parent is rejected up front
    // with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent because a root is given; the returned view is not needed, since bind
    // searches parent.
    inflater.inflate(AppResources.layout.zm_message_titlebar_sender, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMessageTitlebarSenderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This is the first lookup; if the talkback text is absent, nothing else is checked and its
      // id is the one reported.
      id = AppResources.id.accessibility_talkback_text;
      TextView accessibilityTalkbackText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTalkbackText == null) {
        break missingId;
      }

      id = AppResources.id.inflatedScreenName;
      ZMSimpleEmojiTextView inflatedScreenName = ViewBindings.findChildViewById(rootView, id);
      if (inflatedScreenName == null) {
        break missingId;
      }

      id = AppResources.id.newMessage;
      TextView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = AppResources.id.readReceipt;
      TextView readReceipt = ViewBindings.findChildViewById(rootView, id);
      if (readReceipt == null) {
        break missingId;
      }

      id = AppResources.id.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = AppResources.id.txtFromZR;
      TextView txtFromZR = ViewBindings.findChildViewById(rootView, id);
      if (txtFromZR == null) {
        break missingId;
      }

      id = AppResources.id.txtMessage_edit_time_new;
      TextView txtMessageEditTimeNew = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageEditTimeNew == null) {
        break missingId;
      }

      // The root is passed uncast since the field is a View, but only a ViewGroup can reach this
      // point, because findChildViewById finds nothing below a plain View.
      return new ZmMessageTitlebarSenderBinding(rootView, accessibilityTalkbackText,
          inflatedScreenName, newMessage, readReceipt, txtExternalUser, txtFromZR,
          txtMessageEditTimeNew);
    }
    // Resolves the saved id to its resource name; a layout missing the read receipt produces a
    // message ending with the readReceipt entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
