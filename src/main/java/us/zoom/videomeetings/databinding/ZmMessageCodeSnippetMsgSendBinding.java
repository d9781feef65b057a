/*
 * Holds typed references to the views of the zm_message_code_snippet_msg_send layout so callers
 * can reach them without repeated lookups. inflate adds the layout's views into a given parent and
 * hands that parent to bind. bind resolves each required child by its id from AppResources.ViewIds
 * and passes them all to the private constructor. Every field is final and set once there, so a
 * binding reflects the views present when bind ran. If any required child is absent, bind throws a
 * NullPointerException naming that view's resource instead of returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Implements ViewBinding, whose only member used here is getRoot; every other view is exposed as a
 * public final field rather than through a getter.
 */
public final class ZmMessageCodeSnippetMsgSendBinding implements ViewBinding {
  /**
   * The view the children were searched under. When the binding comes from inflate, this is the
   * caller's parent rather than a newly created view, because the layout is attached to that
   * parent and the parent is what reaches bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView codeSnippetAvatar;

  @NonNull
  public final LinearLayout codeSnippetHolderFailed;

  @NonNull
  public final LinearLayout codeSnippetHolderProgress;

  /**
   * Items one to five each pair a LinearLayout field with a TextView field, and bind requires all
   * ten views to exist whatever number of them a caller actually fills.
   */
  @NonNull
  public final LinearLayout codeSnippetItemFive;

  @NonNull
  public final TextView codeSnippetItemFiveTxt;

  @NonNull
  public final LinearLayout codeSnippetItemFour;

  @NonNull
  public final TextView codeSnippetItemFourTxt;

  @NonNull
  public final TextView codeSnippetItemMore;

  @NonNull
  public final LinearLayout codeSnippetItemOne;

  @NonNull
  public final TextView codeSnippetItemOneTxt;

  @NonNull
  public final LinearLayout codeSnippetItemThree;

  @NonNull
  public final TextView codeSnippetItemThreeTxt;

  @NonNull
  public final LinearLayout codeSnippetItemTwo;

  @NonNull
  public final TextView codeSnippetItemTwoTxt;

  @NonNull
  public final LinearLayout codeSnippetList;

  @NonNull
  public final AdaptWidthLinearLayout codeSnippetPanel;

  @NonNull
  public final TextView codeSnippetTitle;

  @NonNull
  public final LinearLayout codeSnippetTitleLinear;

  @NonNull
  public final TextView codeSnippetTitleType;

  /**
   * Unlike the other fields this is a nested binding, not a view: bind finds the panel as a plain
   * View and wraps it with AreaMessageViewFooterExtInfoBinding.bind, so that panel's children are
   * reached through this object.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final MaxWidthRelativeLayout fileCardContainer;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout panelMessageBody;

  /**
   * Refers to the ViewStub itself. Once the stub is inflated or made visible, Android removes it
   * from its parent and puts the inflated view in its place, so this field then no longer points
   * at a view in the hierarchy.
   */
  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * parameter order must stay in step with the call at the end of bind, since many neighbouring
   * parameters share a type (LinearLayout, TextView) and a swap would still compile.
   */
  private ZmMessageCodeSnippetMsgSendBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView codeSnippetAvatar, @NonNull LinearLayout codeSnippetHolderFailed,
      @NonNull LinearLayout codeSnippetHolderProgress, @NonNull LinearLayout codeSnippetItemFive,
      @NonNull TextView codeSnippetItemFiveTxt, @NonNull LinearLayout codeSnippetItemFour,
      @NonNull TextView codeSnippetItemFourTxt, @NonNull TextView codeSnippetItemMore,
      @NonNull LinearLayout codeSnippetItemOne, @NonNull TextView codeSnippetItemOneTxt,
      @NonNull LinearLayout codeSnippetItemThree, @NonNull TextView codeSnippetItemThreeTxt,
      @NonNull LinearLayout codeSnippetItemTwo, @NonNull TextView codeSnippetItemTwoTxt,
      @NonNull LinearLayout codeSnippetList, @NonNull AdaptWidthLinearLayout codeSnippetPanel,
      @NonNull TextView codeSnippetTitle, @NonNull LinearLayout codeSnippetTitleLinear,
      @NonNull TextView codeSnippetTitleType,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
      @NonNull MaxWidthRelativeLayout fileCardContainer, @NonNull ImageView imgStatus,
      @NonNull LinearLayout panelMessageBody, @NonNull ViewStub stubFileDisplay,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.codeSnippetAvatar = codeSnippetAvatar;
    this.codeSnippetHolderFailed = codeSnippetHolderFailed;
    this.codeSnippetHolderProgress = codeSnippetHolderProgress;
    this.codeSnippetItemFive = codeSnippetItemFive;
    this.codeSnippetItemFiveTxt = codeSnippetItemFiveTxt;
    this.codeSnippetItemFour = codeSnippetItemFour;
    this.codeSnippetItemFourTxt = codeSnippetItemFourTxt;
    this.codeSnippetItemMore = codeSnippetItemMore;
    this.codeSnippetItemOne = codeSnippetItemOne;
    this.codeSnippetItemOneTxt = codeSnippetItemOneTxt;
    this.codeSnippetItemThree = codeSnippetItemThree;
    this.codeSnippetItemThreeTxt = codeSnippetItemThreeTxt;
    this.codeSnippetItemTwo = codeSnippetItemTwo;
    this.codeSnippetItemTwoTxt = codeSnippetItemTwoTxt;
    this.codeSnippetList = codeSnippetList;
    this.codeSnippetPanel = codeSnippetPanel;
    this.codeSnippetTitle = codeSnippetTitle;
    this.codeSnippetTitleLinear = codeSnippetTitleLinear;
    this.codeSnippetTitleType = codeSnippetTitleType;
    this.extInfoPanel = extInfoPanel;
    this.fileCardContainer = fileCardContainer;
    this.imgStatus = imgStatus;
    this.panelMessageBody = panelMessageBody;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageCodeSnippetMsgSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent from a Java caller is
    // rejected here with a message naming the argument, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument LayoutInflater.inflate attaches the inflated views
    // to parent and returns parent, so its result can be ignored and bind searches under parent
    // itself.
    inflater.inflate(AppResources.layout.zm_message_code_snippet_msg_send, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMessageCodeSnippetMsgSendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters; this order decides which id
      // gets reported when several views are missing at once.
      id = AppResources.ViewIds.code_snippet_avatar;
      ZMPrismAvatarView codeSnippetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_holder_failed;
      LinearLayout codeSnippetHolderFailed = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetHolderFailed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_holder_progress;
      LinearLayout codeSnippetHolderProgress = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetHolderProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_five;
      LinearLayout codeSnippetItemFive = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemFive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_five_txt;
      TextView codeSnippetItemFiveTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemFiveTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_four;
      LinearLayout codeSnippetItemFour = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemFour == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_four_txt;
      TextView codeSnippetItemFourTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemFourTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_more;
      TextView codeSnippetItemMore = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_one;
      LinearLayout codeSnippetItemOne = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_one_txt;
      TextView codeSnippetItemOneTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemOneTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_three;
      LinearLayout codeSnippetItemThree = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemThree == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_three_txt;
      TextView codeSnippetItemThreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemThreeTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_two;
      LinearLayout codeSnippetItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemTwo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_two_txt;
      TextView codeSnippetItemTwoTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetItemTwoTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_list;
      LinearLayout codeSnippetList = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_panel;
      AdaptWidthLinearLayout codeSnippetPanel = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_title;
      TextView codeSnippetTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_title_linear;
      LinearLayout codeSnippetTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetTitleLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_title_type;
      TextView codeSnippetTitleType = ViewBindings.findChildViewById(rootView, id);
      if (codeSnippetTitleType == null) {
        break missingId;
      }

      // The panel is fetched as a generic View because only its nested binding is stored, and it
      // is wrapped only after the null check, so a missing panel is reported under its own id.
      id = AppResources.ViewIds.extInfoPanel;
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.ViewIds.fileCardContainer;
      MaxWidthRelativeLayout fileCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileCardContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stub_file_display;
      ViewStub stubFileDisplay = ViewBindings.findChildViewById(rootView, id);
      if (stubFileDisplay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so none of these arguments is null.
      return new ZmMessageCodeSnippetMsgSendBinding(rootView, codeSnippetAvatar,
          codeSnippetHolderFailed, codeSnippetHolderProgress, codeSnippetItemFive,
          codeSnippetItemFiveTxt, codeSnippetItemFour, codeSnippetItemFourTxt,
          codeSnippetItemMore, codeSnippetItemOne, codeSnippetItemOneTxt, codeSnippetItemThree,
          codeSnippetItemThreeTxt, codeSnippetItemTwo, codeSnippetItemTwoTxt, codeSnippetList,
          codeSnippetPanel, codeSnippetTitle, codeSnippetTitleLinear, codeSnippetTitleType,
          binding_extInfoPanel, fileCardContainer, imgStatus, panelMessageBody, stubFileDisplay,
          subMsgMetaView, zmMmStarred);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into the package:type/entry form for the message, and throws Resources.NotFoundException
    // instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
