/*
 * Binds an image-carousel layout with a page indicator and a fixed view pager inside a
 * LinearLayout. The inflate overloads build the layout and delegate to bind. bind looks up
 * indicator before viewpager and throws, naming the first absent id, if either is missing. The two
 * views are exposed side by side, and nothing here links the indicator to the pager, so callers
 * wire them together.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMFixedViewPager;
import us.zoom.uicommon.widget.view.ZMViewPagerIndicator;
import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMViewPagerIndicator indicator;

  @NonNull
  public final ZMFixedViewPager viewpager;

  @NonNull
  public static ZmMmMessageTemplateImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent when attachToParent is true, so
    // parent may be null only in the false case.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMmMessageTemplateImagesBinding(@NonNull LinearLayout rootView,
      @NonNull ZMViewPagerIndicator indicator, @NonNull ZMFixedViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ZmMmMessageTemplateImagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id set, skipping the constructor.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = AppResources.ViewIds.indicator;
      ZMViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewpager;
      ZMFixedViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ZmMmMessageTemplateImagesBinding((LinearLayout) rootView, indicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
