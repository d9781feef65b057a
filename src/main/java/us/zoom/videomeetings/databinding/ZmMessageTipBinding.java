/*
 * Binds a layout rooted at a ScrollView that contains two LinearLayout containers, an avatar, and
 * title and message text views. inflate creates the root detached and optionally adds it to a
 * parent. bind finds each child by id in declaration order and throws naming the first absent one.
 * scrollView1 is not looked up: it is the root cast, so it and getRoot return the same object.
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

public final class ZmMessageTipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Same instance as rootView; a change made through either reference affects the one ScrollView.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmMessageTipBinding(@NonNull ScrollView rootView, @NonNull AvatarView avatarView,
      @NonNull LinearLayout content, @NonNull LinearLayout linearLayout1,
      @NonNull ScrollView scrollView1, @NonNull ZMCommonTextView txtMessage,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.content = content;
    this.linearLayout1 = linearLayout1;
    this.scrollView1 = scrollView1;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's ScrollView, which bind needs as
    // its root; attaching happens separately below.
    View root = inflater.inflate(AppResources.layout.zm_message_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // A cast rather than a lookup, because findChildViewById searches only below the root; it
      // fails with ClassCastException if the layout root is not a ScrollView.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = AppResources.id.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmMessageTipBinding((ScrollView) rootView, avatarView, content, linearLayout1,
          scrollView1, txtMessage, txtTitle);
    }
    // At a break, id holds the id of the failed lookup, for example txtTitle when every earlier
    // view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
