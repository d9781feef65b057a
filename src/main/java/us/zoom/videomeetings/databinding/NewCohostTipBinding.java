/*
 * Binds the cohost tip layout: a FrameLayout root with a tip view, title, new badge, description
 * and got-it button below it. inflate loads the layout and delegates to bind. bind resolves five
 * child views in order and stops with a NullPointerException naming the first absent one. The root
 * fills two roles, since it is both the value getRoot returns and the tipContainer field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class NewCohostTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMPrismButton btnGotIt;

  /**
   * Always the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout tipContainer;

  @NonNull
  public final LinearLayout tipView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNewBadge;

  @NonNull
  public final TextView tvTitle;

  private NewCohostTipBinding(@NonNull FrameLayout rootView, @NonNull ZMPrismButton btnGotIt,
      @NonNull FrameLayout tipContainer, @NonNull LinearLayout tipView, @NonNull TextView tvDesc,
      @NonNull TextView tvNewBadge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tipContainer = tipContainer;
    this.tipView = tipView;
    this.tvDesc = tvDesc;
    this.tvNewBadge = tvNewBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCohostTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCohostTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the FrameLayout root whose cast supplies
    // tipContainer.
    View root = inflater.inflate(AppResources.layout.new_cohost_tip, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCohostTipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = AppResources.ViewIds.btn_got_it;
      ZMPrismButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // No lookup happens here, because findChildViewById searches only below the root and the
      // container is the root itself. A root that is not a FrameLayout throws ClassCastException
      // at this point. id is left alone, so a later missing view is still reported by its own id.
      FrameLayout tipContainer = (FrameLayout) rootView;

      id = AppResources.ViewIds.tip_view;
      LinearLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_new_badge;
      TextView tvNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBadge == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tipContainer is passed twice, as the root and as the field, so both references point to
      // one FrameLayout.
      return new NewCohostTipBinding(tipContainer, btnGotIt, tipContainer, tipView, tvDesc,
          tvNewBadge, tvTitle);
    }
    // The message names the first view missing in order: btn_got_it, then tip_view, tv_desc,
    // tv_new_badge, tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
