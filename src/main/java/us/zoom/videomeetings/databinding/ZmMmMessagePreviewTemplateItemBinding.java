/*
 * Holds typed references to the template preview item layout. Its FrameLayout root holds the
 * overflow layout, the title and subtitle text views, the section group view, the sidebar image
 * and two more LinearLayouts. Both inflate overloads build the layout and pass its root to bind,
 * which finds all seven children by id in order and throws, naming the first one not found. A root
 * that is not a FrameLayout fails the cast only after every lookup succeeds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;
import us.zoom.zmsg.view.mm.message.MMMessageTemplateSectionGroupView;

public final class ZmMmMessagePreviewTemplateItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot returns the concrete type and callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout overflowLayout;

  @NonNull
  public final RoundedSpanBgTextView subTitleTxt;

  @NonNull
  public final RoundedSpanBgTextView titleTxt;

  @NonNull
  public final MMMessageTemplateSectionGroupView unfuringGroup;

  @NonNull
  public final LinearLayout unfuringLinear;

  @NonNull
  public final ImageView unfuringSidebar;

  @NonNull
  public final LinearLayout unfuringTitle;

  private ZmMmMessagePreviewTemplateItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout overflowLayout, @NonNull RoundedSpanBgTextView subTitleTxt,
      @NonNull RoundedSpanBgTextView titleTxt, @NonNull MMMessageTemplateSectionGroupView unfuringGroup,
      @NonNull LinearLayout unfuringLinear, @NonNull ImageView unfuringSidebar,
      @NonNull LinearLayout unfuringTitle) {
    this.rootView = rootView;
    this.overflowLayout = overflowLayout;
    this.subTitleTxt = subTitleTxt;
    this.titleTxt = titleTxt;
    this.unfuringGroup = unfuringGroup;
    this.unfuringLinear = unfuringLinear;
    this.unfuringSidebar = unfuringSidebar;
    this.unfuringTitle = unfuringTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessagePreviewTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params. The caller adds it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessagePreviewTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it; attachToRoot is false, so
    // adding happens in the next step. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_preview_template_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessagePreviewTemplateItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view is named in the exception.
    int id;
    // Each lookup writes its id before searching. A null result breaks to the throw with that id
    // still set, so the message names exactly the missing view.
    missingId: {
      id = AppResources.ViewIds.overflowLayout;
      LinearLayout overflowLayout = ViewBindings.findChildViewById(rootView, id);
      if (overflowLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subTitleTxt;
      RoundedSpanBgTextView subTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleTxt;
      RoundedSpanBgTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unfuring_group;
      // The lookup is generic, so the result is typed as the section group view; a view with this
      // id of another type would fail with a cast error rather than the missing-view message.
      MMMessageTemplateSectionGroupView unfuringGroup = ViewBindings.findChildViewById(rootView, id);
      if (unfuringGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unfuringLinear;
      LinearLayout unfuringLinear = ViewBindings.findChildViewById(rootView, id);
      if (unfuringLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unfuring_sidebar;
      ImageView unfuringSidebar = ViewBindings.findChildViewById(rootView, id);
      if (unfuringSidebar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unfuringTitle;
      LinearLayout unfuringTitle = ViewBindings.findChildViewById(rootView, id);
      if (unfuringTitle == null) {
        break missingId;
      }

      // Reached only after all seven views are found, so every constructor argument is non-null.
      return new ZmMmMessagePreviewTemplateItemBinding((FrameLayout) rootView, overflowLayout,
          subTitleTxt, titleTxt, unfuringGroup, unfuringLinear, unfuringSidebar, unfuringTitle);
    }
    // id here is the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
