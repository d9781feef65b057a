/*
 * Binds a screen-share annotation legal-notice layout, exposing its close image and two text
 * views, question and tip, as typed fields. Inflation produces the view tree, and bind finds the
 * three children by ID in order and builds the instance, which getRoot then exposes as a
 * LinearLayout. A missing child causes a NullPointerException naming it, so no binding is ever
 * built with null fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutAnnoSharescreenLegalNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView tvLegalNoticeQuestion;

  @NonNull
  public final AppCompatTextView tvLegalNoticeTip;

  @NonNull
  public static ZmLayoutAnnoSharescreenLegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutAnnoSharescreenLegalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root, not parent, is what gets bound, and attaching
    // is handled separately.
    View root = inflater.inflate(AppResources.layout.zm_layout_anno_sharescreen_legal_notice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmLayoutAnnoSharescreenLegalNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull AppCompatTextView tvLegalNoticeQuestion,
      @NonNull AppCompatTextView tvLegalNoticeTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvLegalNoticeQuestion = tvLegalNoticeQuestion;
    this.tvLegalNoticeTip = tvLegalNoticeTip;
  }

  @NonNull
  public static ZmLayoutAnnoSharescreenLegalNoticeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order is btnClose, tvLegalNoticeQuestion, tvLegalNoticeTip, and the search stops at the
    // first view not found, so only that one is named.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvLegalNoticeQuestion;
      AppCompatTextView tvLegalNoticeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeQuestion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvLegalNoticeTip;
      AppCompatTextView tvLegalNoticeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeTip == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root, and a different root type throws ClassCastException.
      return new ZmLayoutAnnoSharescreenLegalNoticeBinding((LinearLayout) rootView, btnClose,
          tvLegalNoticeQuestion, tvLegalNoticeTip);
    }
    // The numeric ID is resolved to its full resource name so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
