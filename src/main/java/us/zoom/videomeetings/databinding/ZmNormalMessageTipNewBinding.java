/*
 * Inflates the zm_normal_message_tip_new layout and keeps typed references to its LinearLayout
 * root and five child views. Both inflate overloads funnel into bind, which looks up each child by
 * id and builds an instance only when all five are found. Otherwise it throws and names the first
 * id it could not find. All fields are final and set once, so a binding stays tied to the view
 * tree it was built from.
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
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmNormalMessageTipNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CommonEmojiTextView txtEmoji;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmNormalMessageTipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalMessageTipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false so the returned view is the layout root, not the parent,
    // while parent still supplies layout params. The addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_normal_message_tip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmNormalMessageTipNewBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgIcon, @NonNull CommonEmojiTextView txtEmoji,
      @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.txtEmoji = txtEmoji;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmNormalMessageTipNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so
    // lookups run in field order and only the first missing view is reported.
    missingId: {
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmoji;
      CommonEmojiTextView txtEmoji = ViewBindings.findChildViewById(rootView, id);
      if (txtEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ZmNormalMessageTipNewBinding((LinearLayout) rootView, divider, imgIcon, txtEmoji,
          txtMessage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
