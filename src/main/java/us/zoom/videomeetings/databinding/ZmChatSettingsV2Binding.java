/*
 * Inflates the chat settings layout resource, or takes a view already inflated from it, and keeps
 * typed references to 44 of its descendant views plus the root. Both inflate overloads end in
 * bind, which looks up every required id under the root and calls the private constructor only
 * when all of them were found. If any lookup fails, bind throws, and the exception names the first
 * id that is missing. A finished instance holds only final references and no other state, so it
 * can be read from any method that has the binding without further checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;
import com.belrozo.videobox.view.RoundedPrismListLinearLayout;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

/**
 * Implementing ViewBinding means callers that only know the interface can still reach the root
 * view through getRoot; everything else is reached through the public fields.
 */
public final class ZmChatSettingsV2Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and handed out by getRoot. The cast in bind
   * requires this root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is filled once, by the constructor that only bind calls, and bind
   * reaches that constructor only after each lookup returned non-null. So no field of any instance
   * is null, and callers may use these views directly without null checks.
   */
  @NonNull
  public final ZMCheckedTextView chkCmcUnreadCount;

  @NonNull
  public final ZMCheckedTextView chkDropMode;

  @NonNull
  public final ZMCheckedTextView chkNotification4Follow;

  @NonNull
  public final ZMCheckedTextView chkReadReceipt;

  @NonNull
  public final ZMCheckedTextView chkShowLinkPreviewDetail;

  @NonNull
  public final ZMCheckedTextView chkShowMessagePreviewDetail;

  @NonNull
  public final ZMCheckedTextView chkTabToRecord;

  @NonNull
  public final ZMCheckedTextView chkUnreadAtTop;

  @NonNull
  public final ZMCheckedTextView chkUnreadCount;

  @NonNull
  public final TextView descReadReceipt;

  @NonNull
  public final ImageView imgStartEnd;

  @NonNull
  public final ImageView imgStartFirst;

  @NonNull
  public final ZMPrismTextView messageTranslationTitle;

  @NonNull
  public final LinearLayout optionReadReceipt;

  @NonNull
  public final ZMPrismLinearLayout optionShowLinkPreviewDetail;

  @NonNull
  public final ZMPrismLinearLayout optionShowMessagePreviewDetail;

  @NonNull
  public final LinearLayout panelCmcUnread;

  @NonNull
  public final LinearLayout panelDropMode;

  @NonNull
  public final ZMPrismLinearLayout panelNotification4Follow;

  /**
   * Declared as a ScrollView, so the view with this id in the layout must be a ScrollView or a
   * subclass of it. The same type rule holds for every other field and its declared class.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final RoundedPrismLinearLayout panelReadReceipt;

  @NonNull
  public final ZMPrismLinearLayout panelStartEnd;

  @NonNull
  public final ZMPrismLinearLayout panelStartFirst;

  @NonNull
  public final ZMPrismConstraintLayout panelTapToRecord;

  @NonNull
  public final ZMPrismConstraintLayout panelTargetLanguage;

  @NonNull
  public final RoundedPrismLinearLayout panelTranslationMessageSettings;

  @NonNull
  public final LinearLayout panelUnread;

  @NonNull
  public final LinearLayout panelUnreadAtTop;

  @NonNull
  public final RoundedPrismLinearLayout panelUnreadHint;

  @NonNull
  public final RoundedPrismListLinearLayout panelViewUnreadMsg;

  @NonNull
  public final LinearLayout readReceiptSetting;

  @NonNull
  public final LinearLayout settingsParentLayout;

  @NonNull
  public final TextView textTabToRecordTitle;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final LinearLayout translationSettingsLayout;

  @NonNull
  public final TextView txtDropMode;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final TextView txtSelectedTargetLanguage;

  @NonNull
  public final TextView txtTargetLanguageSubTitle;

  @NonNull
  public final TextView txtTargetLanguageTitle;

  @NonNull
  public final ZMPrismTextView txtUnreadHintDes;

  @NonNull
  public final ZMPrismTextView txtViewUnreadMsg;

  @NonNull
  public final TextView unreadCmcLabel;

  @NonNull
  public final TextView unreadLabel;

  /**
   * Only bind calls this constructor. Many parameters share a type, such as the nine
   * ZMCheckedTextView and the many TextView arguments, so the compiler cannot catch a swap. The
   * argument order here and at the call in bind must stay matched, or a field would silently hold
   * another id's view.
   */
  private ZmChatSettingsV2Binding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkCmcUnreadCount, @NonNull ZMCheckedTextView chkDropMode,
      @NonNull ZMCheckedTextView chkNotification4Follow,
      @NonNull ZMCheckedTextView chkReadReceipt,
      @NonNull ZMCheckedTextView chkShowLinkPreviewDetail,
      @NonNull ZMCheckedTextView chkShowMessagePreviewDetail,
      @NonNull ZMCheckedTextView chkTabToRecord, @NonNull ZMCheckedTextView chkUnreadAtTop,
      @NonNull ZMCheckedTextView chkUnreadCount, @NonNull TextView descReadReceipt,
      @NonNull ImageView imgStartEnd, @NonNull ImageView imgStartFirst,
      @NonNull ZMPrismTextView messageTranslationTitle, @NonNull LinearLayout optionReadReceipt,
      @NonNull ZMPrismLinearLayout optionShowLinkPreviewDetail,
      @NonNull ZMPrismLinearLayout optionShowMessagePreviewDetail,
      @NonNull LinearLayout panelCmcUnread, @NonNull LinearLayout panelDropMode,
      @NonNull ZMPrismLinearLayout panelNotification4Follow, @NonNull ScrollView panelOptions,
      @NonNull RoundedPrismLinearLayout panelReadReceipt,
      @NonNull ZMPrismLinearLayout panelStartEnd, @NonNull ZMPrismLinearLayout panelStartFirst,
      @NonNull ZMPrismConstraintLayout panelTapToRecord,
      @NonNull ZMPrismConstraintLayout panelTargetLanguage,
      @NonNull RoundedPrismLinearLayout panelTranslationMessageSettings,
      @NonNull LinearLayout panelUnread, @NonNull LinearLayout panelUnreadAtTop,
      @NonNull RoundedPrismLinearLayout panelUnreadHint,
      @NonNull RoundedPrismListLinearLayout panelViewUnreadMsg,
      @NonNull LinearLayout readReceiptSetting, @NonNull LinearLayout settingsParentLayout,
      @NonNull TextView textTabToRecordTitle, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull LinearLayout translationSettingsLayout, @NonNull TextView txtDropMode,
      @NonNull TextView txtNoteBubble, @NonNull TextView txtSelectedTargetLanguage,
      @NonNull TextView txtTargetLanguageSubTitle, @NonNull TextView txtTargetLanguageTitle,
      @NonNull ZMPrismTextView txtUnreadHintDes, @NonNull ZMPrismTextView txtViewUnreadMsg,
      @NonNull TextView unreadCmcLabel, @NonNull TextView unreadLabel) {
    // Plain field assignments with no copying or checks; the non-null guarantee comes entirely
    // from bind.
    this.rootView = rootView;
    this.chkCmcUnreadCount = chkCmcUnreadCount;
    this.chkDropMode = chkDropMode;
    this.chkNotification4Follow = chkNotification4Follow;
    this.chkReadReceipt = chkReadReceipt;
    this.chkShowLinkPreviewDetail = chkShowLinkPreviewDetail;
    this.chkShowMessagePreviewDetail = chkShowMessagePreviewDetail;
    this.chkTabToRecord = chkTabToRecord;
    this.chkUnreadAtTop = chkUnreadAtTop;
    this.chkUnreadCount = chkUnreadCount;
    this.descReadReceipt = descReadReceipt;
    this.imgStartEnd = imgStartEnd;
    this.imgStartFirst = imgStartFirst;
    this.messageTranslationTitle = messageTranslationTitle;
    this.optionReadReceipt = optionReadReceipt;
    this.optionShowLinkPreviewDetail = optionShowLinkPreviewDetail;
    this.optionShowMessagePreviewDetail = optionShowMessagePreviewDetail;
    this.panelCmcUnread = panelCmcUnread;
    this.panelDropMode = panelDropMode;
    this.panelNotification4Follow = panelNotification4Follow;
    this.panelOptions = panelOptions;
    this.panelReadReceipt = panelReadReceipt;
    this.panelStartEnd = panelStartEnd;
    this.panelStartFirst = panelStartFirst;
    this.panelTapToRecord = panelTapToRecord;
    this.panelTargetLanguage = panelTargetLanguage;
    this.panelTranslationMessageSettings = panelTranslationMessageSettings;
    this.panelUnread = panelUnread;
    this.panelUnreadAtTop = panelUnreadAtTop;
    this.panelUnreadHint = panelUnreadHint;
    this.panelViewUnreadMsg = panelViewUnreadMsg;
    this.readReceiptSetting = readReceiptSetting;
    this.settingsParentLayout = settingsParentLayout;
    this.textTabToRecordTitle = textTabToRecordTitle;
    this.topBar = topBar;
    this.translationSettingsLayout = translationSettingsLayout;
    this.txtDropMode = txtDropMode;
    this.txtNoteBubble = txtNoteBubble;
    this.txtSelectedTargetLanguage = txtSelectedTargetLanguage;
    this.txtTargetLanguageSubTitle = txtTargetLanguageSubTitle;
    this.txtTargetLanguageTitle = txtTargetLanguageTitle;
    this.txtUnreadHintDes = txtUnreadHintDes;
    this.txtViewUnreadMsg = txtViewUnreadMsg;
    this.unreadCmcLabel = unreadCmcLabel;
    this.unreadLabel = unreadLabel;
  }

  /**
   * Returns the same LinearLayout object that bind received. The narrowed return type lets callers
   * use it as a LinearLayout without a cast, while still meeting the View return of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. Because LayoutInflater has no parent
   * here, it generates no layout params from the root element's layout attributes. The caller must
   * add the returned root to a hierarchy before it shows.
   */
  @NonNull
  public static ZmChatSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params of the parent's type for the
    // root, but attaching is always false. With true, inflate would return the parent instead of
    // the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.zm_chat_settings_v2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The view is added before bind runs, so if bind then throws, the root stays
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the missing-view check happen in bind, so inflating and binding an existing
    // view follow the same rules.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or at least a LinearLayout with views for all 44 ids
   * somewhere below it. It works on a view inflated elsewhere as well as on the result of inflate.
   */
  @NonNull
  public static ZmChatSettingsV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labeled block has only two exits. A break jumps past the return to the exception code
    // below, and finishing every lookup leads to the return, so the constructor never sees a null
    // view. At each break, id still holds the id of the lookup that just failed.
    missingId: {
      id = R.id.chkCmcUnreadCount;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared type when assigned, so a view that exists but has another class fails with a
      // ClassCastException here rather than the NullPointerException below.
      ZMCheckedTextView chkCmcUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (chkCmcUnreadCount == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields are declared. Only the first missing id is
      // ever reported; ids checked after it are never tried.
      id = R.id.chkDropMode;
      ZMCheckedTextView chkDropMode = ViewBindings.findChildViewById(rootView, id);
      if (chkDropMode == null) {
        break missingId;
      }

      id = R.id.chkNotification4Follow;
      ZMCheckedTextView chkNotification4Follow = ViewBindings.findChildViewById(rootView, id);
      if (chkNotification4Follow == null) {
        break missingId;
      }

      id = R.id.chkReadReceipt;
      ZMCheckedTextView chkReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (chkReadReceipt == null) {
        break missingId;
      }

      id = R.id.chkShowLinkPreviewDetail;
      ZMCheckedTextView chkShowLinkPreviewDetail = ViewBindings.findChildViewById(rootView, id);
      if (chkShowLinkPreviewDetail == null) {
        break missingId;
      }

      id = R.id.chkShowMessagePreviewDetail;
      ZMCheckedTextView chkShowMessagePreviewDetail = ViewBindings.findChildViewById(rootView, id);
      if (chkShowMessagePreviewDetail == null) {
        break missingId;
      }

      id = R.id.chkTabToRecord;
      ZMCheckedTextView chkTabToRecord = ViewBindings.findChildViewById(rootView, id);
      if (chkTabToRecord == null) {
        break missingId;
      }

      id = R.id.chkUnreadAtTop;
      ZMCheckedTextView chkUnreadAtTop = ViewBindings.findChildViewById(rootView, id);
      if (chkUnreadAtTop == null) {
        break missingId;
      }

      id = R.id.chkUnreadCount;
      ZMCheckedTextView chkUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (chkUnreadCount == null) {
        break missingId;
      }

      id = R.id.descReadReceipt;
      TextView descReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (descReadReceipt == null) {
        break missingId;
      }

      id = R.id.imgStartEnd;
      ImageView imgStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgStartEnd == null) {
        break missingId;
      }

      id = R.id.imgStartFirst;
      ImageView imgStartFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgStartFirst == null) {
        break missingId;
      }

      id = R.id.messageTranslationTitle;
      ZMPrismTextView messageTranslationTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTranslationTitle == null) {
        break missingId;
      }

      id = R.id.optionReadReceipt;
      LinearLayout optionReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (optionReadReceipt == null) {
        break missingId;
      }

      id = R.id.optionShowLinkPreviewDetail;
      ZMPrismLinearLayout optionShowLinkPreviewDetail = ViewBindings.findChildViewById(rootView, id);
      if (optionShowLinkPreviewDetail == null) {
        break missingId;
      }

      id = R.id.optionShowMessagePreviewDetail;
      ZMPrismLinearLayout optionShowMessagePreviewDetail = ViewBindings.findChildViewById(rootView, id);
      if (optionShowMessagePreviewDetail == null) {
        break missingId;
      }

      id = R.id.panelCmcUnread;
      LinearLayout panelCmcUnread = ViewBindings.findChildViewById(rootView, id);
      if (panelCmcUnread == null) {
        break missingId;
      }

      id = R.id.panelDropMode;
      LinearLayout panelDropMode = ViewBindings.findChildViewById(rootView, id);
      if (panelDropMode == null) {
        break missingId;
      }

      id = R.id.panelNotification4Follow;
      ZMPrismLinearLayout panelNotification4Follow = ViewBindings.findChildViewById(rootView, id);
      if (panelNotification4Follow == null) {
        break missingId;
      }

      // Worked case: if the layout has no view with this id, the nineteen earlier lookups succeed,
      // id is set to R.id.panelOptions, the null check breaks out, and the message below ends with
      // the resource name of panelOptions. Lookups from panelReadReceipt onward never run.
      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelReadReceipt;
      RoundedPrismLinearLayout panelReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (panelReadReceipt == null) {
        break missingId;
      }

      id = R.id.panelStartEnd;
      ZMPrismLinearLayout panelStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (panelStartEnd == null) {
        break missingId;
      }

      id = R.id.panelStartFirst;
      ZMPrismLinearLayout panelStartFirst = ViewBindings.findChildViewById(rootView, id);
      if (panelStartFirst == null) {
        break missingId;
      }

      id = R.id.panelTapToRecord;
      ZMPrismConstraintLayout panelTapToRecord = ViewBindings.findChildViewById(rootView, id);
      if (panelTapToRecord == null) {
        break missingId;
      }

      id = R.id.panelTargetLanguage;
      ZMPrismConstraintLayout panelTargetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (panelTargetLanguage == null) {
        break missingId;
      }

      id = R.id.panelTranslationMessageSettings;
      RoundedPrismLinearLayout panelTranslationMessageSettings = ViewBindings.findChildViewById(rootView, id);
      if (panelTranslationMessageSettings == null) {
        break missingId;
      }

      id = R.id.panelUnread;
      LinearLayout panelUnread = ViewBindings.findChildViewById(rootView, id);
      if (panelUnread == null) {
        break missingId;
      }

      id = R.id.panelUnreadAtTop;
      LinearLayout panelUnreadAtTop = ViewBindings.findChildViewById(rootView, id);
      if (panelUnreadAtTop == null) {
        break missingId;
      }

      id = R.id.panelUnreadHint;
      RoundedPrismLinearLayout panelUnreadHint = ViewBindings.findChildViewById(rootView, id);
      if (panelUnreadHint == null) {
        break missingId;
      }

      id = R.id.panelViewUnreadMsg;
      RoundedPrismListLinearLayout panelViewUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelViewUnreadMsg == null) {
        break missingId;
      }

      id = R.id.readReceiptSetting;
      LinearLayout readReceiptSetting = ViewBindings.findChildViewById(rootView, id);
      if (readReceiptSetting == null) {
        break missingId;
      }

      id = R.id.settingsParentLayout;
      LinearLayout settingsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsParentLayout == null) {
        break missingId;
      }

      id = R.id.textTabToRecordTitle;
      TextView textTabToRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTabToRecordTitle == null) {
        break missingId;
      }

      // The top bar is looked up like any other child. A layout variant without it fails here,
      // even if the screen would not use it.
      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.translationSettingsLayout;
      LinearLayout translationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (translationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.txtDropMode;
      TextView txtDropMode = ViewBindings.findChildViewById(rootView, id);
      if (txtDropMode == null) {
        break missingId;
      }

      id = R.id.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = R.id.txtSelectedTargetLanguage;
      TextView txtSelectedTargetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedTargetLanguage == null) {
        break missingId;
      }

      id = R.id.txtTargetLanguageSubTitle;
      TextView txtTargetLanguageSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetLanguageSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTargetLanguageTitle;
      TextView txtTargetLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetLanguageTitle == null) {
        break missingId;
      }

      id = R.id.txtUnreadHintDes;
      ZMPrismTextView txtUnreadHintDes = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadHintDes == null) {
        break missingId;
      }

      id = R.id.txtViewUnreadMsg;
      ZMPrismTextView txtViewUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtViewUnreadMsg == null) {
        break missingId;
      }

      id = R.id.unreadCmcLabel;
      TextView unreadCmcLabel = ViewBindings.findChildViewById(rootView, id);
      if (unreadCmcLabel == null) {
        break missingId;
      }

      // Last required id. Once it is found, the block can only end by returning a binding.
      id = R.id.unreadLabel;
      TextView unreadLabel = ViewBindings.findChildViewById(rootView, id);
      if (unreadLabel == null) {
        break missingId;
      }

      // The root is cast only after all child lookups succeeded. A root that is not a LinearLayout
      // therefore fails with a ClassCastException, and only when every child id was present.
      return new ZmChatSettingsV2Binding((LinearLayout) rootView, chkCmcUnreadCount, chkDropMode,
          chkNotification4Follow, chkReadReceipt, chkShowLinkPreviewDetail,
          chkShowMessagePreviewDetail, chkTabToRecord, chkUnreadAtTop, chkUnreadCount,
          descReadReceipt, imgStartEnd, imgStartFirst, messageTranslationTitle, optionReadReceipt,
          optionShowLinkPreviewDetail, optionShowMessagePreviewDetail, panelCmcUnread, panelDropMode,
          panelNotification4Follow, panelOptions, panelReadReceipt, panelStartEnd, panelStartFirst,
          panelTapToRecord, panelTargetLanguage, panelTranslationMessageSettings, panelUnread,
          panelUnreadAtTop, panelUnreadHint, panelViewUnreadMsg, readReceiptSetting,
          settingsParentLayout, textTabToRecordTitle, topBar, translationSettingsLayout,
          txtDropMode, txtNoteBubble, txtSelectedTargetLanguage, txtTargetLanguageSubTitle,
          txtTargetLanguageTitle, txtUnreadHintDes, txtViewUnreadMsg, unreadCmcLabel, unreadLabel);
    }
    // getResourceName returns the full name in package:type/entry form, for example a name ending
    // in id/unreadLabel. The local variable missingId does not clash with the block label of the
    // same name, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives no binding at all when any required view is missing. The message carries
    // the full resource name, so the exact id can be found in the layout without decoding a
    // numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
