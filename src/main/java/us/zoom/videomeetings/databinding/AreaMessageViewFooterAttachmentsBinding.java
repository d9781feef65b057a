/*
 * Wraps a layout whose root is the ZmIconTextGroupView itself, so binding checks the root's type
 * and searches no children. Both inflate overloads inflate the layout detached, add it to a parent
 * only on request, then bind the resulting root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ui.ZmIconTextGroupView;

public final class AreaMessageViewFooterAttachmentsBinding implements ViewBinding {
  @NonNull
  private final ZmIconTextGroupView rootView;

  @NonNull
  public final ZmIconTextGroupView vsAttachments;

  private AreaMessageViewFooterAttachmentsBinding(@NonNull ZmIconTextGroupView rootView,
      @NonNull ZmIconTextGroupView vsAttachments) {
    this.rootView = rootView;
    this.vsAttachments = vsAttachments;
  }

  @Override
  @NonNull
  public ZmIconTextGroupView getRoot() {
    return rootView;
  }

  /**
   * Fails with a NullPointerException naming rootView when it is null. It fails with a
   * ClassCastException when the root is not a ZmIconTextGroupView.
   */
  @NonNull
  public static AreaMessageViewFooterAttachmentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vsAttachments and rootView refer to the same view object, so getRoot and the field are
    // interchangeable.
    ZmIconTextGroupView vsAttachments = (ZmIconTextGroupView) rootView;

    return new AreaMessageViewFooterAttachmentsBinding((ZmIconTextGroupView) rootView, vsAttachments);
  }

  @NonNull
  public static AreaMessageViewFooterAttachmentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static AreaMessageViewFooterAttachmentsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached during inflation, so its layout params still apply to
    // the root. Attaching afterwards keeps root as the inflated view rather than the parent.
    View root = inflater.inflate(AppResources.layout.area_message_view_footer_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
