/*
 * Holds typed references to the message preview item layout: a LinearLayout root with a favicon
 * row, link icon, title, description, site name and an accessibility text view. inflate builds the
 * layout and passes its root to bind, which looks up each child by id in field order. Seven of the
 * eight children are required, and a missing one ends bind with an exception naming it.
 * preview_item_content alone may be absent, and its field is then null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessagePreviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessibilityTalkbackText;

  @NonNull
  public final LinearLayout faviconLinear;

  @NonNull
  public final ImageView imgFavicon;

  @NonNull
  public final ZMGifView imgLinkIcon;

  @Nullable
  public final LinearLayout previewItemContent;

  @NonNull
  public final TextView txtLinkDes;

  @NonNull
  public final TextView txtLinkTitle;

  @NonNull
  public final TextView txtSiteName;

  private ZmMmMessagePreviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessibilityTalkbackText, @NonNull LinearLayout faviconLinear,
      @NonNull ImageView imgFavicon, @NonNull ZMGifView imgLinkIcon,
      @Nullable LinearLayout previewItemContent, @NonNull TextView txtLinkDes,
      @NonNull TextView txtLinkTitle, @NonNull TextView txtSiteName) {
    this.rootView = rootView;
    this.accessibilityTalkbackText = accessibilityTalkbackText;
    this.faviconLinear = faviconLinear;
    this.imgFavicon = imgFavicon;
    this.imgLinkIcon = imgLinkIcon;
    this.previewItemContent = previewItemContent;
    this.txtLinkDes = txtLinkDes;
    this.txtLinkTitle = txtLinkTitle;
    this.txtSiteName = txtSiteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root. Use the three-argument form to place it in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; attaching happens on the
    // next step. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessagePreviewItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view is named in the exception.
    int id;
    missingId: {
      // The first required view that is missing stops the block and leaves its id in id for the
      // message.
      id = AppResources.ViewIds.accessibility_talkback_text;
      TextView accessibilityTalkbackText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTalkbackText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.faviconLinear;
      LinearLayout faviconLinear = ViewBindings.findChildViewById(rootView, id);
      if (faviconLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFavicon;
      ImageView imgFavicon = ViewBindings.findChildViewById(rootView, id);
      if (imgFavicon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgLinkIcon;
      ZMGifView imgLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkIcon == null) {
        break missingId;
      }

      // No null check follows: a missing preview_item_content does not fail bind. Its id is
      // overwritten by the next step, so it can never appear in the exception message.
      id = AppResources.ViewIds.preview_item_content;
      LinearLayout previewItemContent = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.ViewIds.txtLinkDes;
      TextView txtLinkDes = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLinkTitle;
      TextView txtLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSiteName;
      TextView txtSiteName = ViewBindings.findChildViewById(rootView, id);
      if (txtSiteName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every required lookup passes. previewItemContent may
      // be null here.
      return new ZmMmMessagePreviewItemBinding((LinearLayout) rootView,
          accessibilityTalkbackText, faviconLinear, imgFavicon, imgLinkIcon, previewItemContent,
          txtLinkDes, txtLinkTitle, txtSiteName);
    }
    // Resolves the id of the failed required lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
