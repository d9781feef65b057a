/*
 * Binds the layout showing who is talking: a ConstraintLayout root holding an AvatarView, two
 * plain background views and a ZMPrismTextView. The inflate overloads create the tree and pass it
 * to bind, which resolves the four children by id in field order and builds the instance through
 * the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPttOtherTalkingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * bkg1 and bkg2 are typed as plain View, so any view class in the layout satisfies their
   * lookups.
   */
  @NonNull
  public final View bkg1;

  @NonNull
  public final View bkg2;

  @NonNull
  public final ZMPrismTextView whoIsTalking;

  @NonNull
  public static ZmPttOtherTalkingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttOtherTalkingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent gives only layout parameters. With attachToParent true, a
    // null parent throws NullPointerException at addView, and a missing child makes bind throw
    // after the view has been added.
    View root = inflater.inflate(AppResources.layout.zm_ptt_other_talking_view, parent, false);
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

  private ZmPttOtherTalkingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull View bkg1, @NonNull View bkg2,
      @NonNull ZMPrismTextView whoIsTalking) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bkg1 = bkg1;
    this.bkg2 = bkg2;
    this.whoIsTalking = whoIsTalking;
  }

  @NonNull
  public static ZmPttOtherTalkingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The resource name avatar_view differs from the field name avatarView. The layout must use
      // the underscored id, or this lookup fails first and the error names avatar_view.
      id = AppResources.ViewIds.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bkg1;
      View bkg1 = ViewBindings.findChildViewById(rootView, id);
      if (bkg1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bkg2;
      View bkg2 = ViewBindings.findChildViewById(rootView, id);
      if (bkg2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.who_is_talking;
      ZMPrismTextView whoIsTalking = ViewBindings.findChildViewById(rootView, id);
      if (whoIsTalking == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ZmPttOtherTalkingViewBinding((ConstraintLayout) rootView, avatarView, bkg1, bkg2,
          whoIsTalking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
