/*
 * Binds a popup layout whose FrameLayout root holds a content container, an arrow image and a text
 * view, and exposes each of them as a final field along with the root. Both inflate overloads end
 * in bind. bind checks the three child ids in a fixed order and builds the instance only when all
 * are found; otherwise it throws, naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPopupWithArrowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public static ZmPopupWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPopupWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_popup_with_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmPopupWithArrowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ivArrow,
      @NonNull FrameLayout popupContainer, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivArrow = ivArrow;
    this.popupContainer = popupContainer;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ZmPopupWithArrowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if content_container and tv_content are both
      // absent, the message names content_container because the block breaks on the first miss.
      id = AppResources.ViewIds.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // popupContainer is the root view itself, so it needs no lookup and can never be the missing
      // view. The binding therefore holds the same FrameLayout in both rootView and
      // popupContainer.
      FrameLayout popupContainer = (FrameLayout) rootView;

      id = AppResources.ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ZmPopupWithArrowBinding((FrameLayout) rootView, contentContainer, ivArrow,
          popupContainer, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
