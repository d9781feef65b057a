/*
 * Binds a layout whose root is itself the legal-notice annotation panel view, with no child views
 * to look up. inflate passes the inflated view to bind, which only checks it for null and casts
 * it, so the binding is just a typed handle on that root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.conference.ui.view.share.ZmOldLegalNoticeAnnotationPanel;

import us.zoom.videomeetings.AppResources;

public final class ZmShareLegalNoticePanelBinding implements ViewBinding {
  @NonNull
  private final ZmOldLegalNoticeAnnotationPanel rootView;

  @NonNull
  public static ZmShareLegalNoticePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareLegalNoticePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_share_legal_notice_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ZmOldLegalNoticeAnnotationPanel getRoot() {
    return rootView;
  }

  private ZmShareLegalNoticePanelBinding(@NonNull ZmOldLegalNoticeAnnotationPanel rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmShareLegalNoticePanelBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so null is rejected here before the cast, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; no children are required.
    return new ZmShareLegalNoticePanelBinding((ZmOldLegalNoticeAnnotationPanel) rootView);
  }
}
