/*
 * Turns the zm_im_new_message_coachmark layout into a typed holder of its views. inflate builds
 * the view tree and hands its root to bind, which looks up four child views by id, casts the root
 * itself, and stores them all in one holder. bind can also be called on its own for a tree
 * inflated elsewhere. The holder keeps only these view references. Because it throws during bind
 * instead of storing nulls, every public field is non-null once a holder exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmImNewMessageCoachmarkBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismTextView descTextView;

  @NonNull
  public final ZMPrismTextView newBadgeTextView;

  @NonNull
  public final ZMPrismButton okButton;

  /**
   * Same object as the one getRoot returns: bind fills both from the root view itself, not from a
   * child lookup.
   */
  @NonNull
  public final ZMPrismFrameLayout rootLayout;

  @NonNull
  public final ZMPrismConstraintLayout titleLayout;

  private ZmImNewMessageCoachmarkBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismTextView descTextView, @NonNull ZMPrismTextView newBadgeTextView,
      @NonNull ZMPrismButton okButton, @NonNull ZMPrismFrameLayout rootLayout,
      @NonNull ZMPrismConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.newBadgeTextView = newBadgeTextView;
    this.okButton = okButton;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImNewMessageCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImNewMessageCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while never letting it attach means the root gets layout
    // params that suit that parent. Attaching is then done by hand, so bind sees the same tree
    // either way. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_im_new_message_coachmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImNewMessageCoachmarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.desc_text_view;
      ZMPrismTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.new_badge_text_view;
      ZMPrismTextView newBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (newBadgeTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ok_button;
      ZMPrismButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // No id lookup is made, because the root is this layout. The cast throws ClassCastException
      // if the tree's root is not a ZMPrismFrameLayout.
      ZMPrismFrameLayout rootLayout = (ZMPrismFrameLayout) rootView;

      id = AppResources.ViewIds.title_layout;
      ZMPrismConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ZmImNewMessageCoachmarkBinding((ZMPrismFrameLayout) rootView, descTextView,
          newBadgeTextView, okButton, rootLayout, titleLayout);
    }
    // Lookups run in a fixed order, so only the first absent view is named. For example, if
    // desc_text_view and new_badge_text_view are found but ok_button is not, id still holds
    // ok_button's id here and title_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
