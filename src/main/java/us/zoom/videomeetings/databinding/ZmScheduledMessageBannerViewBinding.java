/*
 * Binds the scheduled-message banner layout: a ConstraintLayout root with a close ImageView and a
 * content TextView. The inflate overloads inflate the layout and pass the root to bind, which
 * looks up the close view first and the text view second. The binding is built only if both are
 * found; otherwise the ID of the first missing view goes into the exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmScheduledMessageBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public static ZmScheduledMessageBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmScheduledMessageBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; the root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_scheduled_message_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmScheduledMessageBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageview, @NonNull TextView contentTextview) {
    this.rootView = rootView;
    this.closeImageview = closeImageview;
    this.contentTextview = contentTextview;
  }

  @NonNull
  public static ZmScheduledMessageBannerViewBinding bind(@NonNull View rootView) {
    // closeImageViewId is reassigned to the content_textview ID before the second lookup, so at
    // the throw it names whichever view was missing; if the close view is found but the text view
    // is not, the message names content_textview.
    int closeImageViewId = AppResources.ViewIds.close_imageview;
    ImageView closeImageview = (ImageView) ViewBindings.findChildViewById(rootView, closeImageViewId);
    if (closeImageview != null) {
      closeImageViewId = AppResources.ViewIds.content_textview;
      TextView contentTextview = (TextView) ViewBindings.findChildViewById(rootView, closeImageViewId);
      if (contentTextview != null) {
        return new ZmScheduledMessageBannerViewBinding((ConstraintLayout) rootView, closeImageview, contentTextview);
      }
    }
    // Reached when either lookup returned null; the root is cast to ConstraintLayout only on the
    // success path.
    String missingId = rootView.getResources().getResourceName(closeImageViewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
