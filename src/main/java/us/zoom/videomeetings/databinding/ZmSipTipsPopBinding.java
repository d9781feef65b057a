/*
 * Gives typed access to the button and title text of the zm_sip_tips_pop layout. inflate passes
 * the inflated root to bind, and bind can also be called directly on an existing tree; it requires
 * both children and a ConstraintLayout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipTipsPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView tvTitle;

  private ZmSipTipsPopBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOK,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipTipsPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation itself never attaches, so bind
   * receives the layout root even when a parent is given.
   */
  @NonNull
  public static ZmSipTipsPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_tips_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipTipsPopBinding bind(@NonNull View rootView) {
    int id;
    // btnOK is looked up first, then the title. id holds whichever lookup failed, so the exception
    // message names the first missing view.
    missingId: {
      id = AppResources.ids.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The field is tvTitle but the id resource is tv_title; the lookup follows the resource
      // name.
      id = AppResources.ids.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmSipTipsPopBinding((ConstraintLayout) rootView, btnOK, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
