/*
 * Wraps the zm_anno_menu_popup_textsize_item layout, whose root is itself an AppCompatTextView.
 * bind does no ID lookup: it casts the root and exposes that one object both through getRoot and
 * as tvItem.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmAnnoMenuPopupTextsizeItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvItem;

  @NonNull
  public static ZmAnnoMenuPopupTextsizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoMenuPopupTextsizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_anno_menu_popup_textsize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  private ZmAnnoMenuPopupTextsizeItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @NonNull
  public static ZmAnnoMenuPopupTextsizeItemBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this explicit check takes the place of the ID-based
    // NullPointerException the other bindings raise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvItem and rootView are the same object, so text or style set through either one shows
    // through both. A root that is not an AppCompatTextView throws ClassCastException.
    AppCompatTextView tvItem = (AppCompatTextView) rootView;
    return new ZmAnnoMenuPopupTextsizeItemBinding((AppCompatTextView) rootView, tvItem);
  }
}
