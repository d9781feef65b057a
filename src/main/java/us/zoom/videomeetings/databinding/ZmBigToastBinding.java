/*
 * Gives the zm_big_toast layout typed access to its views: a FrameLayout root holding a content
 * container, an icon and a message text. inflate builds the tree and delegates to bind. bind finds
 * the three children by ID in order and throws on the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmBigToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvMessage;

  /**
   * With no parent, the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ZmBigToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching is done separately below.
   */
  @NonNull
  public static ZmBigToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_big_toast, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmBigToastBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentView,
      @NonNull ImageView imgIcon, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imgIcon = imgIcon;
    this.tvMessage = tvMessage;
  }

  /**
   * Example: if contentView is present but imgIcon is absent, id still holds the imgIcon ID when
   * the block exits. The exception therefore names imgIcon, and tvMessage is never searched.
   */
  @NonNull
  public static ZmBigToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ZmBigToastBinding((FrameLayout) rootView, contentView, imgIcon, tvMessage);
    }
    // getResourceName turns the ID into a readable name and throws if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
