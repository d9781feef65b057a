/*
 * Binds the zm_chat_tip layout, whose root is a ScrollView, to typed fields so callers can reach
 * its avatar, containers and two text views without their own lookups. There are two ways in:
 * inflate the layout with one of the inflate methods, or pass an existing root to bind. Both end
 * in bind, which finds each required child by id in a fixed order and passes them all to the
 * private constructor. If a child is missing, bind throws and names that view, so no partly filled
 * holder is ever returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmChatTipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Holds the same object as rootView, because bind fills both from the one root cast.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public static ZmChatTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand afterwards, so bind gets the layout
    // root and not the parent that attaching inflation would return. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(AppResources.layout.zm_chat_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private ZmChatTipBinding(@NonNull ScrollView rootView, @NonNull AvatarView avatarView,
      @NonNull LinearLayout content, @NonNull LinearLayout linearLayout1,
      @NonNull ScrollView scrollView1, @NonNull ZMCommonTextView txtMessage,
      @NonNull ZMCommonTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.content = content;
    this.linearLayout1 = linearLayout1;
    this.scrollView1 = scrollView1;
    this.txtMessage = txtMessage;
    this.txtScreenName = txtScreenName;
  }

  @NonNull
  public static ZmChatTipBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found
    // and skips every later lookup.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The cast runs between lookups. A root that is not a ScrollView fails with
      // ClassCastException only after avatarView, content and linearLayout1 were all found.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = AppResources.ViewIds.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      return new ZmChatTipBinding((ScrollView) rootView, avatarView, content, linearLayout1,
          scrollView1, txtMessage, txtScreenName);
    }
    // Turns the numeric id into its resource name, so a root without txtMessage reports that
    // view's name in the message rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
