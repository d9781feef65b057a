/*
 * Binds the received code-snippet message layout: an avatar, a title row, five item LinearLayouts
 * each paired with a TextView, a "more" text, progress and failure holders, a file card container,
 * two view stubs and a nested footer binding. bind checks twenty-eight child ids in a fixed order
 * and either builds the wrapper or throws, naming the first id it could not find. For the
 * extInfoPanel id it stores a nested binding built on the found view instead of the raw view.
 * inflate adds the layout's content to a given parent and binds that parent. Every field is final
 * and set once in the constructor.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageCodeSnippetMsgReceiveBinding implements ViewBinding {
  /**
   * The view bind was given; through inflate it is the caller's parent, so getRoot returns that
   * parent.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier helper; it is looked up like any other child, so the layout must
   * give it this id or bind fails.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ZMPrismAvatarView codeSnippetAvatar;

  @NonNull
  public final LinearLayout codeSnippetHolderFailed;

  @NonNull
  public final LinearLayout codeSnippetHolderProgress;

  /**
   * The item rows come as pairs of a LinearLayout and a TextView field, each looked up separately,
   * so removing either view of a pair from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout codeSnippetItemFive;

  @NonNull
  public final TextView codeSnippetItemFiveTxt;

  @NonNull
  public final LinearLayout codeSnippetItemFour;

  @NonNull
  public final TextView codeSnippetItemFourTxt;

  /**
   * A TextView separate from the five item pairs, required like every other child.
   */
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

  /**
   * Declared as AdaptWidthLinearLayout, so the view with this id must be that class or a subclass
   * for the lookup's assignment to succeed.
   */
  @NonNull
  public final AdaptWidthLinearLayout codeSnippetPanel;

  @NonNull
  public final TextView codeSnippetTitle;

  @NonNull
  public final LinearLayout codeSnippetTitleLinear;

  @NonNull
  public final TextView codeSnippetTitleType;

  /**
   * Holds a nested binding rather than a View: bind wraps the found footer view with
   * AreaMessageViewFooterExtInfoBinding.bind, and callers reach its children through this object.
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
   * Keeps the stub object itself; Android's ViewStub removes itself from its parent when inflated,
   * so after that this field points at a detached stub and the usable view is the one inflate
   * returns.
   */
  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Private so that instances come only from bind, which supplies every argument non-null after
   * its lookups.
   */
  private ZmMessageCodeSnippetMsgReceiveBinding(@NonNull View rootView,
      @NonNull Barrier barrierBottom, @NonNull ZMPrismAvatarView codeSnippetAvatar,
      @NonNull LinearLayout codeSnippetHolderFailed,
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
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ViewStub vsHeader,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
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
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * When several views are missing, only the earliest in this lookup order is named. For example,
   * if both imgStatus and vsHeader are absent, the message names imgStatus, because imgStatus is
   * checked first.
   */
  @NonNull
  public static ZmMessageCodeSnippetMsgReceiveBinding bind(@NonNull View view) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(view, id);
      if (barrierBottom == null) {
        break missingId;
      }

      // These ids use underscored resource names while the fields use camel case, so the layout
      // must carry the id form, code_snippet_avatar, for this lookup to succeed.
      id = AppResources.ViewIds.code_snippet_avatar;
      ZMPrismAvatarView codeSnippetAvatar = ViewBindings.findChildViewById(view, id);
      if (codeSnippetAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_holder_failed;
      LinearLayout codeSnippetHolderFailed = ViewBindings.findChildViewById(view, id);
      if (codeSnippetHolderFailed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_holder_progress;
      LinearLayout codeSnippetHolderProgress = ViewBindings.findChildViewById(view, id);
      if (codeSnippetHolderProgress == null) {
        break missingId;
      }

      // The item lookups run five, four, one, three, two, not in numeric order, which decides
      // which id is reported when several item views are missing.
      id = AppResources.ViewIds.code_snippet_item_five;
      LinearLayout codeSnippetItemFive = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemFive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_five_txt;
      TextView codeSnippetItemFiveTxt = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemFiveTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_four;
      LinearLayout codeSnippetItemFour = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemFour == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_four_txt;
      TextView codeSnippetItemFourTxt = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemFourTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_more;
      TextView codeSnippetItemMore = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_one;
      LinearLayout codeSnippetItemOne = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_one_txt;
      TextView codeSnippetItemOneTxt = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemOneTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_three;
      LinearLayout codeSnippetItemThree = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemThree == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_three_txt;
      TextView codeSnippetItemThreeTxt = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemThreeTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_two;
      LinearLayout codeSnippetItemTwo = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemTwo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_item_two_txt;
      TextView codeSnippetItemTwoTxt = ViewBindings.findChildViewById(view, id);
      if (codeSnippetItemTwoTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_list;
      LinearLayout codeSnippetList = ViewBindings.findChildViewById(view, id);
      if (codeSnippetList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_panel;
      AdaptWidthLinearLayout codeSnippetPanel = ViewBindings.findChildViewById(view, id);
      if (codeSnippetPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_title;
      TextView codeSnippetTitle = ViewBindings.findChildViewById(view, id);
      if (codeSnippetTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_title_linear;
      LinearLayout codeSnippetTitleLinear = ViewBindings.findChildViewById(view, id);
      if (codeSnippetTitleLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code_snippet_title_type;
      TextView codeSnippetTitleType = ViewBindings.findChildViewById(view, id);
      if (codeSnippetTitleType == null) {
        break missingId;
      }

      // Fetched as a plain View first because the nested binding class does its own lookups inside
      // it.
      id = AppResources.ViewIds.extInfoPanel;
      View extInfoPanel = ViewBindings.findChildViewById(view, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // Runs before the remaining seven lookups, so any exception from the nested bind surfaces
      // before fileCardContainer and the later views are checked; id still holds extInfoPanel
      // until the next assignment.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.ViewIds.fileCardContainer;
      MaxWidthRelativeLayout fileCardContainer = ViewBindings.findChildViewById(view, id);
      if (fileCardContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(view, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(view, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      // A lookup by this id returns the stub only while it is still attached, so bind has to run
      // before either stub is inflated.
      id = AppResources.ViewIds.stub_file_display;
      ViewStub stubFileDisplay = ViewBindings.findChildViewById(view, id);
      if (stubFileDisplay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(view, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(view, id);
      if (vsHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(view, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // All twenty-eight lookups succeeded by this point; the nested binding, not the raw footer
      // view, fills the extInfoPanel slot.
      return new ZmMessageCodeSnippetMsgReceiveBinding(view, barrierBottom, codeSnippetAvatar,
          codeSnippetHolderFailed, codeSnippetHolderProgress, codeSnippetItemFive,
          codeSnippetItemFiveTxt, codeSnippetItemFour, codeSnippetItemFourTxt, codeSnippetItemMore,
          codeSnippetItemOne, codeSnippetItemOneTxt, codeSnippetItemThree, codeSnippetItemThreeTxt,
          codeSnippetItemTwo, codeSnippetItemTwoTxt, codeSnippetList, codeSnippetPanel,
          codeSnippetTitle, codeSnippetTitleLinear, codeSnippetTitleType, binding_extInfoPanel,
          fileCardContainer, imgStatus, panelMessageBody, stubFileDisplay, subMsgMetaView, vsHeader,
          zmMmStarred);
    }
    // Reached only through a break, so id names the view that was not found; getResourceName turns
    // it into the full resource name used in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageCodeSnippetMsgReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into an exception
    // naming parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the layout's content to parent
    // directly; bind then searches all of parent, not just the newly added content.
    inflater.inflate(AppResources.layout.zm_message_code_snippet_msg_receive, parent);
    return ZmMessageCodeSnippetMsgReceiveBinding.bind(parent);
  }
}
