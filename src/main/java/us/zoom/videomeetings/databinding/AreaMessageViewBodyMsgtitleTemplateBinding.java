/*
 * Binds a layout whose root is itself a TemplateMsgMetaInfoView. inflate loads it and passes the
 * root to bind, which only null-checks and casts it, so getRoot and msgTitle are one object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.messageHeader.TemplateMsgMetaInfoView;

public final class AreaMessageViewBodyMsgtitleTemplateBinding implements ViewBinding {
  @NonNull
  private final TemplateMsgMetaInfoView rootView;

  /**
   * Alias of rootView; no separate view is looked up for it.
   */
  @NonNull
  public final TemplateMsgMetaInfoView msgTitle;

  private AreaMessageViewBodyMsgtitleTemplateBinding(@NonNull TemplateMsgMetaInfoView rootView,
      @NonNull TemplateMsgMetaInfoView msgTitle) {
    this.rootView = rootView;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public TemplateMsgMetaInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaMessageViewBodyMsgtitleTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaMessageViewBodyMsgtitleTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is a separate addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.area_message_view_body_msgtitle_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaMessageViewBodyMsgtitleTemplateBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check turns a null root into a NullPointerException
    // with message rootView. Otherwise the cast below would pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast of the root itself; a different root type throws ClassCastException.
    TemplateMsgMetaInfoView msgTitle = (TemplateMsgMetaInfoView) rootView;

    return new AreaMessageViewBodyMsgtitleTemplateBinding((TemplateMsgMetaInfoView) rootView, msgTitle);
  }
}
