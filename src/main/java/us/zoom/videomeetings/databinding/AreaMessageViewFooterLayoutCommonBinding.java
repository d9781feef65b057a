/*
 * Binds the common footer layout: a LinearLayout root that holds three ViewStubs for attachments,
 * extra info and reaction labels. The root is exposed both as getRoot and as vsFooter, and the
 * stubs are left uninflated for callers to expand. Inflation is done detached, with optional
 * attachment to a parent, and binding follows. Any stub missing from the hierarchy causes binding
 * to throw a NullPointerException that names the resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class AreaMessageViewFooterLayoutCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStub vsAttachments;

  @NonNull
  public final ViewStub vsExtInfo;

  @NonNull
  public final LinearLayout vsFooter;

  @NonNull
  public final ViewStub vsReactionLabel;

  private AreaMessageViewFooterLayoutCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub vsAttachments, @NonNull ViewStub vsExtInfo,
      @NonNull LinearLayout vsFooter, @NonNull ViewStub vsReactionLabel) {
    this.rootView = rootView;
    this.vsAttachments = vsAttachments;
    this.vsExtInfo = vsExtInfo;
    this.vsFooter = vsFooter;
    this.vsReactionLabel = vsReactionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds the stubs in the order attachments, extra info, then reaction label. The first null
   * result leaves id on that stub's id for the error message.
   */
  @NonNull
  public static AreaMessageViewFooterLayoutCommonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = AppResources.ViewIds.vsAttachments;
      ViewStub vsAttachments = ViewBindings.findChildViewById(rootView, id);
      if (vsAttachments == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vsExtInfo;
      ViewStub vsExtInfo = ViewBindings.findChildViewById(rootView, id);
      if (vsExtInfo == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a LinearLayout, a ClassCastException is
      // thrown before the reaction-label stub is ever looked up, even when that stub is also
      // absent.
      LinearLayout vsFooter = (LinearLayout) rootView;

      // The reaction-label lookup runs last. A failure here reports vsReactionLabel even though
      // both earlier stubs were found.
      id = AppResources.ViewIds.vsReactionLabel;
      ViewStub vsReactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (vsReactionLabel == null) {
        break missingId;
      }

      return new AreaMessageViewFooterLayoutCommonBinding((LinearLayout) rootView, vsAttachments,
          vsExtInfo, vsFooter, vsReactionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AreaMessageViewFooterLayoutCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that parent's layout params apply, then adds the root to parent only when
   * attachToParent is true. Parent must be non-null in that case.
   */
  @NonNull
  public static AreaMessageViewFooterLayoutCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.area_message_view_footer_layout_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
