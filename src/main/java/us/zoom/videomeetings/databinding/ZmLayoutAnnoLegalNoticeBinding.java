/*
 * Gives typed access to the close image and question text of an annotation legal-notice layout.
 * The inflate methods create the tree and pass its root to bind, which finds both views by ID and
 * builds the instance, or throws a NullPointerException naming the first missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutAnnoLegalNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvLegalNoticeQuestion;

  @NonNull
  public static ZmLayoutAnnoLegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutAnnoLegalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the return value, and any attaching that was asked for is
    // done by hand on the next lines.
    View root = inflater.inflate(AppResources.layout.zm_layout_anno_legal_notice, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmLayoutAnnoLegalNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView tvLegalNoticeQuestion) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvLegalNoticeQuestion = tvLegalNoticeQuestion;
  }

  @NonNull
  public static ZmLayoutAnnoLegalNoticeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // btnClose is checked before tvLegalNoticeQuestion, so if both are absent the message names
    // btnClose.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvLegalNoticeQuestion;
      TextView tvLegalNoticeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeQuestion == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ZmLayoutAnnoLegalNoticeBinding((LinearLayout) rootView, btnClose,
          tvLegalNoticeQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
