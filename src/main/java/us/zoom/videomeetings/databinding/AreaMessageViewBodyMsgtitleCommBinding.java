/*
 * Binds a layout whose root is itself a CommMsgMetaInfoView. inflate loads it, and bind casts the
 * root without any child lookups, so getRoot and msgTitle always return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class AreaMessageViewBodyMsgtitleCommBinding implements ViewBinding {
  @NonNull
  private final CommMsgMetaInfoView rootView;

  @NonNull
  public final CommMsgMetaInfoView msgTitle;

  private AreaMessageViewBodyMsgtitleCommBinding(@NonNull CommMsgMetaInfoView rootView,
      @NonNull CommMsgMetaInfoView msgTitle) {
    this.rootView = rootView;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public CommMsgMetaInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaMessageViewBodyMsgtitleCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaMessageViewBodyMsgtitleCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.area_message_view_body_msgtitle_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaMessageViewBodyMsgtitleCommBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at runtime. Without it, casting null would
    // succeed and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    CommMsgMetaInfoView msgTitle = (CommMsgMetaInfoView) rootView;

    return new AreaMessageViewBodyMsgtitleCommBinding((CommMsgMetaInfoView) rootView, msgTitle);
  }
}
