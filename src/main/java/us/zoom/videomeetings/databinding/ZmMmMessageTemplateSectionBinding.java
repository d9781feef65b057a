/*
 * Binds the views of a message template section layout that is inflated directly into a
 * caller-supplied parent, so the binding's root is that parent rather than a view of the layout
 * itself. inflate adds the layout's views to the parent and then passes the parent to bind. bind
 * looks up eight required descendants by id in a fixed order and throws on the first one that is
 * absent. The finished object only holds the view references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;
import us.zoom.zmsg.view.mm.MMMessageTemplateItemView;

public final class ZmMmMessageTemplateSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each public field is final and set once in the constructor, so the binding reflects the view
   * tree as it was at bind time; views replaced later are not picked up.
   */
  @NonNull
  public final LinearLayout templateSectionLinear;

  @NonNull
  public final LinearLayout templateSectionUnsupportLinear;

  @NonNull
  public final TextView templateSectionUnsupportText;

  @NonNull
  public final ImageView zmMmFooterImg;

  @NonNull
  public final LinearLayout zmMmFooterLinear;

  @NonNull
  public final RoundedSpanBgTextView zmMmFooterTxt;

  @NonNull
  public final MMMessageTemplateItemView zmMsgMessages;

  @NonNull
  public final ImageView zmMsgSideBar;

  private ZmMmMessageTemplateSectionBinding(@NonNull View rootView,
      @NonNull LinearLayout templateSectionLinear,
      @NonNull LinearLayout templateSectionUnsupportLinear,
      @NonNull TextView templateSectionUnsupportText, @NonNull ImageView zmMmFooterImg,
      @NonNull LinearLayout zmMmFooterLinear, @NonNull RoundedSpanBgTextView zmMmFooterTxt,
      @NonNull MMMessageTemplateItemView zmMsgMessages, @NonNull ImageView zmMsgSideBar) {
    this.rootView = rootView;
    this.templateSectionLinear = templateSectionLinear;
    this.templateSectionUnsupportLinear = templateSectionUnsupportLinear;
    this.templateSectionUnsupportText = templateSectionUnsupportText;
    this.zmMmFooterImg = zmMmFooterImg;
    this.zmMmFooterLinear = zmMmFooterLinear;
    this.zmMmFooterTxt = zmMmFooterTxt;
    this.zmMsgMessages = zmMsgMessages;
    this.zmMsgSideBar = zmMsgSideBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView,
   * so rootView must be a ViewGroup containing all eight ids. For example, if
   * template_section_linear is found but template_section_unsupport_linear is not, id holds the
   * second id when the block is left, and the error names that resource.
   */
  @NonNull
  public static ZmMmMessageTemplateSectionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.template_section_linear;
      LinearLayout templateSectionLinear = ViewBindings.findChildViewById(rootView, id);
      if (templateSectionLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.template_section_unsupport_linear;
      LinearLayout templateSectionUnsupportLinear = ViewBindings.findChildViewById(rootView, id);
      if (templateSectionUnsupportLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.template_section_unsupport_text;
      TextView templateSectionUnsupportText = ViewBindings.findChildViewById(rootView, id);
      if (templateSectionUnsupportText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_footer_img;
      ImageView zmMmFooterImg = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFooterImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_footer_linear;
      LinearLayout zmMmFooterLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFooterLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_footer_txt;
      RoundedSpanBgTextView zmMmFooterTxt = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFooterTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_msg_messages;
      MMMessageTemplateItemView zmMsgMessages = ViewBindings.findChildViewById(rootView, id);
      if (zmMsgMessages == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_msg_side_bar;
      ImageView zmMsgSideBar = ViewBindings.findChildViewById(rootView, id);
      if (zmMsgSideBar == null) {
        break missingId;
      }

      return new ZmMmMessageTemplateSectionBinding(rootView, templateSectionLinear,
          templateSectionUnsupportLinear, templateSectionUnsupportText, zmMmFooterImg,
          zmMmFooterLinear, zmMmFooterTxt, zmMsgMessages, zmMsgSideBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes no attach flag because the two-argument LayoutInflater.inflate always attaches to
   * parent. bind then runs against parent, so an earlier child of parent with one of these ids
   * would be returned instead of the new view.
   */
  @NonNull
  public static ZmMmMessageTemplateSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this test makes a null parent fail with a message
    // naming the argument before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_mm_message_template_section, parent);
    return bind(parent);
  }
}
