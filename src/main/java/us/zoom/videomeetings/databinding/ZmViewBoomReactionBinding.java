/*
 * Binds a LinearLayout-rooted layout holding two LottieAnimationView views, anim_base and
 * anim_effect, to typed fields. Both inflate paths end in bind, which requires both IDs and
 * throws, naming the first one absent.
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

import com.airbnb.lottie.LottieAnimationView;

import us.zoom.videomeetings.AppResources;

public final class ZmViewBoomReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is resolved before animEffect, so if both are missing only anim_base appears in the
   * error.
   */
  @NonNull
  public final LottieAnimationView animBase;

  @NonNull
  public final LottieAnimationView animEffect;

  @NonNull
  public static ZmViewBoomReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmViewBoomReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. Adding the view happens in the branch
    // below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_view_boom_reaction, parent, false);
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

  private ZmViewBoomReactionBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animBase, @NonNull LottieAnimationView animEffect) {
    this.rootView = rootView;
    this.animBase = animBase;
    this.animEffect = animEffect;
  }

  @NonNull
  public static ZmViewBoomReactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.anim_base;
      LottieAnimationView animBase = ViewBindings.findChildViewById(rootView, id);
      if (animBase == null) {
        break missingId;
      }

      id = AppResources.ViewIds.anim_effect;
      LottieAnimationView animEffect = ViewBindings.findChildViewById(rootView, id);
      if (animEffect == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned non-null. The cast requires the root
      // to be a LinearLayout.
      return new ZmViewBoomReactionBinding((LinearLayout) rootView, animBase, animEffect);
    }
    // getResourceName converts the leftover id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
