/*
 * Binds the zm_chat_tip_new layout, whose root is a ScrollView, to typed fields for an avatar, two
 * LinearLayouts and two text views. Callers either inflate the layout through an inflate method or
 * wrap an existing root with bind. Both paths go through bind, which resolves each required child
 * by id in a fixed order and builds the holder once, through the private constructor. If a child
 * is missing, bind throws with that child's resource name instead of returning an incomplete
 * object, and getRoot hands back the ScrollView it was built on.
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

public final class ZmChatTipNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself and does not
   * look it up as a child.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public static ZmChatTipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatTipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false so the root gets that parent's layout
    // params. Attaching then happens manually, and a true attachToParent with a null parent would
    // fail at addView.
    View root = inflater.inflate(AppResources.layout.zm_chat_tip_new, parent, false);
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

  private ZmChatTipNewBinding(@NonNull ScrollView rootView, @NonNull AvatarView avatarView,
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
  public static ZmChatTipNewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. Breaking out of this block therefore leaves it pointing
    // at the first child that was not found.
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

      // This cast is not guarded by a null check. A root of another type gets past the three
      // earlier lookups and then throws ClassCastException here.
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

      return new ZmChatTipNewBinding((ScrollView) rootView, avatarView, content, linearLayout1,
          scrollView1, txtMessage, txtScreenName);
    }
    // Looks up the resource name of the id that failed, so the thrown message names the missing
    // view rather than giving its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
