/*
 * Binds the template message layout, whose AdaptWidthLinearLayout root contains title and subtitle
 * text, a stream header, a card, a section group and a sidebar image. inflate loads the layout and
 * hands its root to bind. bind casts the root into bodyLayout, then looks up seven descendants in
 * order. It stops at the first missing one with a NullPointerException carrying that resource
 * name, and otherwise returns a holder whose fields never change afterwards. getRoot and
 * bodyLayout return the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.mm.message.MMMessageTemplateSectionGroupView;
import us.zoom.zmsg.view.mm.message.MMMessageTemplateStreamHeaderView;

public final class AreaMessageViewBodyMessageLayoutTemplateBinding implements ViewBinding {
  @NonNull
  private final AdaptWidthLinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by ID lookup.
   */
  @NonNull
  public final AdaptWidthLinearLayout bodyLayout;

  @NonNull
  public final RoundedSpanBgTextView subTitleTxt;

  @NonNull
  public final LinearLayout templateCard;

  @NonNull
  public final MMMessageTemplateStreamHeaderView templateStreamHeader;

  @NonNull
  public final LinearLayout templateTitle;

  @NonNull
  public final RoundedSpanBgTextView titleTxt;

  @NonNull
  public final MMMessageTemplateSectionGroupView zmMmSectionGroup;

  @NonNull
  public final ImageView zmMmSidebar;

  /**
   * Private constructor; bind is the only way to obtain an instance, so all nine references are
   * set together.
   */
  private AreaMessageViewBodyMessageLayoutTemplateBinding(
      @NonNull AdaptWidthLinearLayout rootView,
      @NonNull AdaptWidthLinearLayout bodyLayout, @NonNull RoundedSpanBgTextView subTitleTxt,
      @NonNull LinearLayout templateCard,
      @NonNull MMMessageTemplateStreamHeaderView templateStreamHeader,
      @NonNull LinearLayout templateTitle, @NonNull RoundedSpanBgTextView titleTxt,
      @NonNull MMMessageTemplateSectionGroupView zmMmSectionGroup,
      @NonNull ImageView zmMmSidebar) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.subTitleTxt = subTitleTxt;
    this.templateCard = templateCard;
    this.templateStreamHeader = templateStreamHeader;
    this.templateTitle = templateTitle;
    this.titleTxt = titleTxt;
    this.zmMmSectionGroup = zmMmSectionGroup;
    this.zmMmSidebar = zmMmSidebar;
  }

  @Override
  @NonNull
  public AdaptWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaMessageViewBodyMessageLayoutTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach: the root view is returned detached and without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaMessageViewBodyMessageLayoutTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that bind always receives the inflated layout's own root,
    // not the parent. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.area_message_view_body_message_layout_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaMessageViewBodyMessageLayoutTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits this block with id set to the view that was just not found. For example, if
    // templateTitle is missing, id holds AppResources.ViewIds.templateTitle, and the three lookups
    // before it succeeded.
    missingId: {
      // findChildViewById does not match the root itself, so the root-level view is cast. A root
      // that is not an AdaptWidthLinearLayout throws ClassCastException before any lookup.
      AdaptWidthLinearLayout bodyLayout = (AdaptWidthLinearLayout) rootView;

      id = AppResources.ViewIds.subTitleTxt;
      RoundedSpanBgTextView subTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.templateCard;
      LinearLayout templateCard = ViewBindings.findChildViewById(rootView, id);
      if (templateCard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.templateStreamHeader;
      MMMessageTemplateStreamHeaderView templateStreamHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateStreamHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.templateTitle;
      LinearLayout templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleTxt;
      RoundedSpanBgTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_section_group;
      MMMessageTemplateSectionGroupView zmMmSectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (zmMmSectionGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_sidebar;
      ImageView zmMmSidebar = ViewBindings.findChildViewById(rootView, id);
      if (zmMmSidebar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root appears both as rootView and as
      // bodyLayout.
      return new AreaMessageViewBodyMessageLayoutTemplateBinding((AdaptWidthLinearLayout) rootView,
          bodyLayout, subTitleTxt, templateCard, templateStreamHeader, templateTitle, titleTxt,
          zmMmSectionGroup, zmMmSidebar);
    }
    // getResourceName converts the failing numeric ID into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
