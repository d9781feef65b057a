/*
 * Binds a single-image layout, a LinearLayout wrapping one ImageView, so callers can set the image
 * through the img field. inflate creates the layout, and bind checks that the img child exists
 * before building the binding.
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

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public static ZmMmMessageTemplateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches here with a null parent and false, which gives a detached
    // root; attaching requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_image, parent, false);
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

  private ZmMmMessageTemplateImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @NonNull
  public static ZmMmMessageTemplateImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.img;
      // ViewBindings.findChildViewById searches within rootView's children. A root that is not a
      // ViewGroup therefore yields null, which leads to the exception below.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new ZmMmMessageTemplateImageBinding((LinearLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
