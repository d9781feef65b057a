/*
 * Binds the two children of the zm_new_joinflow_default layout, an image and a title, under a
 * FrameLayout root. Both inflate forms delegate to bind, which throws a NullPointerException
 * naming the first missing id, so a returned binding never holds null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmNewJoinflowDefaultBinding implements ViewBinding {
  /**
   * The FrameLayout root from getRoot; bind's cast throws ClassCastException for any other root
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imDefault;

  @NonNull
  public final ZMCommonTextView txDefaultTitle;

  private ZmNewJoinflowDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imDefault, @NonNull ZMCommonTextView txDefaultTitle) {
    this.rootView = rootView;
    this.imDefault = imDefault;
    this.txDefaultTitle = txDefaultTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewJoinflowDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_new_joinflow_default, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewJoinflowDefaultBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id holds the lookup in progress; if imDefault is found but txDefaultTitle is not, the thrown
    // message names txDefaultTitle.
    missingId: {
      id = AppResources.id.imDefault;
      AppCompatImageView imDefault = ViewBindings.findChildViewById(rootView, id);
      if (imDefault == null) {
        break missingId;
      }

      id = AppResources.id.txDefaultTitle;
      ZMCommonTextView txDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (txDefaultTitle == null) {
        break missingId;
      }

      return new ZmNewJoinflowDefaultBinding((FrameLayout) rootView, imDefault, txDefaultTitle);
    }
    // Turns the failed id into its resource name; an id with no name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
