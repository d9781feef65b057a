/*
 * Binds the zm_backstage_offair_mode_view layout to typed fields: its root, a LinearLayout and two
 * topic views. inflate builds the tree and calls bind, which finds the three children by ID below
 * the root. If any child is absent, bind throws a NullPointerException carrying that child's
 * resource name. The root is stored uncast as a View, so its layout type is not constrained.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmBackstageOffairModeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Refers to the root view itself, not a child; see the duplicated argument in bind.
   */
  @NonNull
  public final View constraintContent;

  @NonNull
  public final LinearLayout dynamicOffair;

  @NonNull
  public final View txtTopic;

  @NonNull
  public final View txtTopicPip;

  private ZmBackstageOffairModeViewBinding(@NonNull View rootView,
      @NonNull View constraintContent, @NonNull LinearLayout dynamicOffair, @NonNull View txtTopic,
      @NonNull View txtTopicPip) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.dynamicOffair = dynamicOffair;
    this.txtTopic = txtTopic;
    this.txtTopicPip = txtTopicPip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBackstageOffairModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBackstageOffairModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root for bind, while parent still provides layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_backstage_offair_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBackstageOffairModeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID is reported: dynamicOffair is checked first, so it is
      // named even if the topic views are also missing.
      id = AppResources.ViewIds.dynamicOffair;
      LinearLayout dynamicOffair = ViewBindings.findChildViewById(rootView, id);
      if (dynamicOffair == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopic;
      View txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopicPip;
      View txtTopicPip = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicPip == null) {
        break missingId;
      }

      // findChildViewById only searches descendants, so the root is reused directly as
      // constraintContent.
      return new ZmBackstageOffairModeViewBinding(rootView, rootView, dynamicOffair, txtTopic,
          txtTopicPip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
