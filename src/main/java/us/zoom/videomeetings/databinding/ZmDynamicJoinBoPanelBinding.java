/*
 * Wraps the inflated zm_dynamic_join_bo_panel layout in an object with one final field per bound
 * view, so callers reach each view without repeated lookups. Both inflate overloads inflate the
 * layout and pass its root to bind. bind casts the root, resolves eight child views by resource
 * id, and throws NullPointerException naming the first id it cannot find. The root appears twice:
 * getRoot returns the same ConstraintLayout that is exposed as dynamicJoinBo.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDynamicJoinBoPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dynamicJoinBo;

  @NonNull
  public final Flow flow3;

  @NonNull
  public final ImageView joiningImage;

  @NonNull
  public final ImageView leavingImage;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ZMCommonTextView prompt;

  @NonNull
  public final ZMCommonTextView txtJoiningPrompt;

  @NonNull
  public final ZMCommonTextView txtLeavingPrompt;

  @NonNull
  public final ImageView waitingAnimation;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ZmDynamicJoinBoPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dynamicJoinBo, @NonNull Flow flow3, @NonNull ImageView joiningImage,
      @NonNull ImageView leavingImage, @NonNull RelativeLayout loading,
      @NonNull ZMCommonTextView prompt, @NonNull ZMCommonTextView txtJoiningPrompt,
      @NonNull ZMCommonTextView txtLeavingPrompt, @NonNull ImageView waitingAnimation) {
    this.rootView = rootView;
    this.dynamicJoinBo = dynamicJoinBo;
    this.flow3 = flow3;
    this.joiningImage = joiningImage;
    this.leavingImage = leavingImage;
    this.loading = loading;
    this.prompt = prompt;
    this.txtJoiningPrompt = txtJoiningPrompt;
    this.txtLeavingPrompt = txtLeavingPrompt;
    this.waitingAnimation = waitingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDynamicJoinBoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicJoinBoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left false so inflate returns the layout's own root rather than the parent. A true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_join_bo_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDynamicJoinBoPanelBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The root itself is the dynamicJoinBo view. This cast throws ClassCastException before any
      // child lookup if the layout's root is not a ConstraintLayout.
      ConstraintLayout dynamicJoinBo = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.flow3;
      // Lookups run in this fixed order and stop at the first null. For example, if only
      // txtLeavingPrompt is absent, six lookups succeed, id is left at txtLeavingPrompt, and the
      // break skips the constructor.
      Flow flow3 = ViewBindings.findChildViewById(rootView, id);
      if (flow3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.joiningImage;
      ImageView joiningImage = ViewBindings.findChildViewById(rootView, id);
      if (joiningImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leavingImage;
      ImageView leavingImage = ViewBindings.findChildViewById(rootView, id);
      if (leavingImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.prompt;
      ZMCommonTextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtJoiningPrompt;
      ZMCommonTextView txtJoiningPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtJoiningPrompt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLeavingPrompt;
      ZMCommonTextView txtLeavingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtLeavingPrompt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.waitingAnimation;
      ImageView waitingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (waitingAnimation == null) {
        break missingId;
      }

      return new ZmDynamicJoinBoPanelBinding((ConstraintLayout) rootView, dynamicJoinBo, flow3,
          joiningImage, leavingImage, loading, prompt, txtJoiningPrompt, txtLeavingPrompt,
          waitingAnimation);
    }
    // getResourceName gives the id in "package:type/entry" form, so the message ends in something
    // like ":id/txtLeavingPrompt" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
