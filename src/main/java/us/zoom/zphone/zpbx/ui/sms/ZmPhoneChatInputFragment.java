/*
 * Drives an SMS compose bar for phone messaging: it turns the typed text and chosen files into
 * outgoing messages through CmmSIPMessageManager, opening a local session when the conversation
 * has none yet. Four listeners are registered in onCreateView and removed in onDestroyView; they
 * feed back character limits, feature-option changes, template results and shortcut updates, which
 * rebuild the shortcut row or refresh the template menu. Templates go from a context menu to a
 * detail dialog and then through a missing-field check into the text field. Drafts are restored in
 * onActivityCreated and saved in onDestroyView before the listeners are dropped, while images are
 * prepared off the main thread and sent back on it.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.DialogActionListener;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.AttachmentItem2;
import us.zoom.proguard.AttachmentManager;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.ChatAppInfo2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.EmojiPanelController;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MimeFileInfo;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PhoneAppConfig;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SessionCacheManager;
import us.zoom.proguard.ShortcutData;
import us.zoom.proguard.ShortcutItem;
import us.zoom.proguard.SmsDraftHelper;
import us.zoom.proguard.SmsSessionEvent;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.adapter.composeBox.vos.LocalShortcutsOptItems;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.shortcut.IPhoneAppShortcutEventSinkUI;
import us.zoom.zphone.zpbx.shortcut.PhoneAppProxy;
import us.zoom.zphone.zpbx.shortcut.PhoneAppShortcutManager;
import us.zoom.zphone.zpbx.ui.ZmPhoneToastMsgDialog;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.scheduler.android.MainSchedulerHolder;

public class ZmPhoneChatInputFragment extends ZmPhoneChatInputFragmentBase {
    /**
     * Set once the first non-empty text is seen in onEditableChanged; nothing in this class clears
     * it, so that tracking event is sent at most once per fragment instance.
     */
    private boolean textEnteredLogged = false;
    @Nullable
    private BaseListAdapter2<ChatAppInfo2> templateAdapter;
    @Nullable
    private WeakReference<SimpleContextMenuDialog> dialogRef;
    /**
     * Rebuilds the shortcut row on every PBX user status change, whatever the new status value is.
     */
    private IPBXModuleListenerUI.ModuleListener moduleListener = new IPBXModuleListenerUI.ModuleListenerAdapter() {
        @Override
        public void onPBXUserStatusChange(int status) {
            super.onPBXUserStatusChange(status);
            ZmPhoneChatInputFragment.this.refreshShortcuts();
        }
    };
    /**
     * Receives data-service callbacks: a new SMS character limit, PBX feature option changes and
     * the result of the PBX user-info query, each of which updates the send controls, the shortcut
     * row or the emoji text.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void onSmsCharacterLimitUpdated(int characterLimit) {
            // A zero or negative limit is ignored and the previous maxTextLength stays;
            // sendMessageInternal cuts text to this value, so accepting 0 would cut every message
            // to an empty string.
            if (characterLimit > 0) {
                ZmPhoneChatInputFragment.this.maxTextLength = characterLimit;
                ZmPhoneChatInputFragment.this.updateSendControls();
            }
        }

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> changedBits) {
            super.OnPBXFeatureOptionsChanged(changedBits);
            // Only a change to one of the three option bits tested here triggers a rebuild; a
            // change list carrying none of them leaves the shortcut row as it is.
            if ((FeatureFlags2.hasFeatureOption(changedBits, 45) || FeatureFlags2.hasFeatureOption(changedBits, 46)) || FeatureFlags2.hasFeatureOption(changedBits, 121)) {
                ZmPhoneChatInputFragment.this.refreshShortcuts();
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> changedBits) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, changedBits);
            // Same bit check as OnPBXFeatureOptionsChanged, applied only when the update request
            // succeeded; a failed request changes nothing here.
            if (success) {
                if ((FeatureFlags2.hasFeatureOption(changedBits, 45) || FeatureFlags2.hasFeatureOption(changedBits, 46)) || FeatureFlags2.hasFeatureOption(changedBits, 121)) {
                    ZmPhoneChatInputFragment.this.refreshShortcuts();
                }
            }
        }

        @Override
        public void onRequestDoneForQueryPBXUserInfo(boolean success, @Nullable PhoneProtos.CmmPBXWebResponseProto cmmPBXWebResponseProto) {
            super.onRequestDoneForQueryPBXUserInfo(success, cmmPBXWebResponseProto);
            // On success both the shortcut row and the emoji text are refreshed; a failed query
            // leaves both unchanged.
            if (success) {
                ZmPhoneChatInputFragment.this.refreshShortcuts();
                ZmPhoneChatInputFragment.this.applyEmojiText();
            }
        }
    };
    @NonNull
    private IPBXMessageEventSinkUI.Listener messageEventListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onRequestDoneForTemplates(int result, @Nullable String requestId, @Nullable String fromNumber, @Nullable PhoneProtos.PBXMessageTemplateList pBXMessageTemplateList) {
            ZmPhoneChatInputFragment.this.onTemplatesRequestDone(result, requestId, fromNumber, pBXMessageTemplateList);
        }
    };
    @NonNull
    private final IPhoneAppShortcutEventSinkUI.ShortcutListener shortcutListener = new IPhoneAppShortcutEventSinkUI.NoOpShortcutListener() {
        @Override
        public void onShortcutListUpdated(@Nullable PhoneProtos.PBXZAppShortcutListProto pBXZAppShortcutListProto) {
            ZmPhoneChatInputFragment.this.applyShortcutList(pBXZAppShortcutListProto);
        }

        @Override
        public void onShortcutIconUpdated(@Nullable PhoneProtos.PBXZAppShortcutIconProto pBXZAppShortcutIconProto) {
            ZmPhoneChatInputFragment.this.applyShortcutIcon(pBXZAppShortcutIconProto);
        }
    };

    /**
     * Turns each shortcut proto into a row item, skipping null protos and those createShortcutItem
     * rejects. createShortcutItem receives the loop index, not the count of items kept, so a
     * skipped entry leaves a gap in the derived ids.
     */
    private void appendShortcutItems(@NonNull ArrayList<ShortcutItem> items, @Nullable PhoneProtos.PBXZAppShortcutListProto pBXZAppShortcutListProto) {
        if (pBXZAppShortcutListProto != null) {
            List<PhoneProtos.PBXZAppShortcutProto> zappShortcutsList = pBXZAppShortcutListProto.getZappShortcutsList();
            if (!CollectionUtils.isEmpty((Collection) zappShortcutsList)) {
                // The first flag is computed once before the loop, so every item appended in one
                // call gets the same value. If the list was empty, for example with no template
                // item, all shortcuts receive true; if the template item is already there, all
                // receive false.
                boolean isFirst = items.size() == 0;
                for (int i = 0; i < zappShortcutsList.size(); i++) {
                    PhoneProtos.PBXZAppShortcutProto pBXZAppShortcutProto = zappShortcutsList.get(i);
                    if (pBXZAppShortcutProto != null) {
                        ShortcutItem createShortcutItem = createShortcutItem(i, pBXZAppShortcutProto, isFirst);
                        if (createShortcutItem != null) {
                            items.add(createShortcutItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the local SMS template entry only when the session cache reports templates enabled for
     * this sender number and chat config. It is always flagged first, because addShortcutItems
     * adds it before any shortcut.
     */
    private void addSmsTemplateItem(@NonNull ArrayList<ShortcutItem> items) {
        if (SessionCacheManager.getInstance().isSmsTemplateEnabled(fromContactNumber, chatConfig)) {
            ShortcutItem shortcutItem = new ShortcutItem(LocalShortcutsOptItems.SMS_TEMPLATE.getOptItem(), new ZmPhoneChatInputListener(this));
            shortcutItem.setFirst(true);
            shortcutItem.setType(0);
            items.add(shortcutItem);
        }
    }

    /**
     * Builds the row in a fixed order, template entry first and then shortcuts. When the fragment
     * is not attached it does nothing and leaves the list as the caller passed it.
     */
    @Override
    public void addShortcutItems(@NonNull ArrayList<ShortcutItem> items) {
        if (isAdded()) {
            addSmsTemplateItem(items);
            appendShortcutItems(items, PhoneAppShortcutManager.getInstance().getShortcutList());
        }
    }

    /**
     * Needs an attached activity and a non-empty zoom app id; otherwise it returns without opening
     * anything, logging only when the proto or its id is missing.
     */
    private void launchZappShortcut(@Nullable PhoneProtos.PBXZAppShortcutProto pBXZAppShortcutProto) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (pBXZAppShortcutProto == null || StringUtils.isEmpty(pBXZAppShortcutProto.getZoomAppId())) {
                Logger2.e("ZmPhoneChatInputFragmentBase", "onClickPbxZappShortcut: proto == null or proto.getZoomAppId() == null");
                return;
            }
            // Copies the shortcut's fields into a PhoneAppConfig, wrapping the optional text
            // fields in safeString, adds the current session id and a fixed source string, then
            // hands the config to PhoneAppProxy to show.
            PhoneAppConfig phoneAppConfig = new PhoneAppConfig();
            String zoomAppId = pBXZAppShortcutProto.getZoomAppId();
            phoneAppConfig.setAppId(zoomAppId);
            phoneAppConfig.setActionId(StringUtils.safeString(pBXZAppShortcutProto.getActionId()));
            String title = StringUtils.safeString(pBXZAppShortcutProto.getTitle());
            String label = StringUtils.safeString(pBXZAppShortcutProto.getLabel());
            // An empty title falls back to the label, so the config gets the label as its title
            // when no title is given; the label itself is set unchanged.
            if (StringUtils.isEmpty(title)) {
                title = label;
            }
            phoneAppConfig.setLabel(label);
            phoneAppConfig.setIconPath(StringUtils.safeString(pBXZAppShortcutProto.getLocalIcon()));
            phoneAppConfig.setAction(pBXZAppShortcutProto.getAction());
            phoneAppConfig.setAppFeature(pBXZAppShortcutProto.getFeatures());
            phoneAppConfig.setRequiredAppOptions(pBXZAppShortcutProto.getRequiredAppOptions());
            phoneAppConfig.setUrl(StringUtils.safeString(pBXZAppShortcutProto.getLink()));
            phoneAppConfig.setHideApp(pBXZAppShortcutProto.getHideApp());
            phoneAppConfig.setTitleHidden(pBXZAppShortcutProto.getHideTitle());
            phoneAppConfig.setTitle(title);
            phoneAppConfig.setSessionId(sessionId);
            phoneAppConfig.setOpenSrcStr("shortcutInCompose");
            new PhoneAppProxy(phoneAppConfig).showPbxApp(activity);
        }
    }

    /**
     * lockInput locks the input controls, blockSend blocks sending, and clearOnUnlock allows clearing the text when the
     * input is unlocked. Locking also switches the input back to mode 0.
     */
    public void setInputLocked(boolean lockInput, boolean blockSend, boolean clearOnUnlock) {
        if (lockInput) {
            showInputMode(0, false);
        }
        CommandEditText commandEditText = this.messageEditText;
        if (commandEditText != null) {
            // The enabled state is read before it is changed, so the clear-on-unlock check below
            // can tell whether the field was locked before this call.
            boolean isEnabled = commandEditText.isEnabled();
            commandEditText.setEnabled(!lockInput);
            // The text is cleared only when clearOnUnlock is set and the field is being unlocked after having
            // been disabled. Unlocking an already-enabled field keeps its text.
            if (clearOnUnlock && !lockInput && !isEnabled) {
                commandEditText.setText("");
            }
        }
        if (this.emojiButton != null) {
            this.emojiButton.setEnabled(!lockInput);
        }
        if (this.moreButton != null) {
            this.moreButton.setEnabled(!lockInput);
        }
        // Send is controlled separately by blockSend, so the input can be unlocked while sending stays
        // disabled.
        sendEnabled = !blockSend;
        updateSendButtonEnabled();
    }

    @Nullable
    private ShortcutItem createShortcutItem(int index, @Nullable PhoneProtos.PBXZAppShortcutProto pBXZAppShortcutProto, boolean isFirst) {
        // Rejects a proto with no label, any proto when chatConfig is null, and any proto whose
        // required option bits are not all set in the chat config's app options. Example: required
        // 0b0110 with app options 0b0100 gives 0b0100, which is not equal, so the proto is
        // rejected; with app options 0b1110 the AND gives 0b0110 and the proto is kept.
        if (pBXZAppShortcutProto == null || StringUtils.isEmpty(pBXZAppShortcutProto.getLabel()) || this.chatConfig == null || (pBXZAppShortcutProto.getRequiredAppOptions() & this.chatConfig.getAppOptions()) != pBXZAppShortcutProto.getRequiredAppOptions()) {
            return null;
        }
        // The item id is the list index plus 65536, so the third shortcut (index 2) gets 65538.
        // The action id stored as the extra, together with the app id, is what applyShortcutIcon
        // matches when an icon arrives.
        ShortcutData shortcutData = new ShortcutData(index + 65536, 0, 0, pBXZAppShortcutProto.getLabel(), pBXZAppShortcutProto.getLocalIcon(), pBXZAppShortcutProto.getZoomAppId());
        shortcutData.setExtra(pBXZAppShortcutProto.getActionId());
        ShortcutItem shortcutItem = new ShortcutItem(shortcutData);
        shortcutItem.setFirst(isFirst);
        shortcutItem.setType(0);
        // The click listener captures this proto, so a click launches the shortcut as it was when
        // the row was built, through dispatchZappShortcutClick, openZappShortcut and
        // launchZappShortcut.
        shortcutItem.setShortcutOptClickListener(() -> dispatchZappShortcutClick(this, pBXZAppShortcutProto));
        return shortcutItem;
    }

    private void openZappShortcut(PhoneProtos.PBXZAppShortcutProto pBXZAppShortcutProto) {
        launchZappShortcut(pBXZAppShortcutProto);
    }

    @Override
    public boolean trySend(@Nullable CommandEditText commandEditText, @NonNull List<String> filePaths, @NonNull List<String> attachments) {
        if (commandEditText == null) {
            return false;
        }
        CmmSIPCallManager.getInstance().trackEvent((String) null, 199, 135, 42, 701, 1436, 280);
        return sendWithOptionalFiles(commandEditText.getText().toString(), filePaths);
    }

    /**
     * Ignores the dialog and the button index and only runs the missing-field check for the chosen
     * template.
     */
    private void onTemplateUseClicked(PhoneProtos.PBXMessageTemplate pBXMessageTemplate, DialogInterface dialogInterface, int which) {
        checkTemplateMissingFields(pBXMessageTemplate);
    }

    /**
     * Templates lacking an id, name or content stop here. Otherwise fillTemplateFields fills the
     * template for this session and its recipients and returns a pair: the first value is shown as
     * the missing fields and the second is the filled content. With nothing missing, the content
     * goes straight into the input; otherwise a dialog lists the missing fields first.
     */
    private void checkTemplateMissingFields(@Nullable PhoneProtos.PBXMessageTemplate pBXMessageTemplate) {
        if (isAdded()) {
            if (pBXMessageTemplate == null || StringUtils.isEmpty(pBXMessageTemplate.getId()) || StringUtils.isEmpty(pBXMessageTemplate.getName()) || StringUtils.isEmpty(pBXMessageTemplate.getContent())) {
                Logger2.i("ZmPhoneChatInputFragmentBase", "checkShowTemplateMissingFieldDialog: messageTemplate info is null");
                return;
            }
            Pair<String, String> resultTemplate = SessionCacheManager.getInstance().fillTemplateFields(pBXMessageTemplate, sessionId, recipientNumbers);
            if (resultTemplate == null) {
                Logger2.i("ZmPhoneChatInputFragmentBase", "checkShowTemplateMissingFieldDialog: Pair<String, String> resultTemplate is null");
                return;
            }
            String missingFields = (String) resultTemplate.first;
            // No missing field, so the filled text is appended at once and no dialog is shown.
            if (StringUtils.isEmpty(missingFields)) {
                Logger2.i("ZmPhoneChatInputFragmentBase", "checkShowTemplateMissingFieldDialog:  no missing field");
                appendTextContent((String) resultTemplate.second);
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                ZMActivity zMActivity = (ZMActivity) activity;
                String title = getString(AppResources.string.zm_mm_sms_template_missing_dialog_title_565871);
                String message = getString(AppResources.string.zm_mm_sms_template_missing_dialog_content_565871);
                View contentView = View.inflate(activity, AppResources.layout.zm_pbx_sms_template_missing_field_dialog_content, null);
                if (contentView == null) {
                    Logger2.i("ZmPhoneChatInputFragmentBase", "checkShowTemplateMissingFieldDialog: dialog view is null");
                    return;
                }
                TextView textView = (TextView) contentView.findViewById(AppResources.ViewIds.alert_dialog_msg);
                TextView textView2 = (TextView) contentView.findViewById(AppResources.ViewIds.alert_dialog_sub_msg);
                if (textView == null || textView2 == null) {
                    return;
                }
                textView.setText(message);
                textView2.setText(missingFields);
                // The continue listener is given this fragment and the whole pair.
                // onMissingFieldDialogConfirmed takes such a pair and appends pair.second, the
                // same filled text the no-missing-field path appends. The neutral and cancel
                // references point to handlers with empty bodies.
                DialogUtils.showDialog(zMActivity, true, (CharSequence) title, (CharSequence) "", (CharSequence) "", contentView, getString(AppResources.string.zm_btn_continue), (DialogInterface.OnClickListener) new DialogActionListener(17, this, resultTemplate), false, (CharSequence) "", ZmPhoneChatInputFragment::dispatchMissingFieldNeutralClick, false, (CharSequence) getString(AppResources.string.cancel), ZmPhoneChatInputFragment::dispatchMissingFieldCancelClick, true);
            }
        }
    }

    /**
     * Shows one template's name, description and content with a use button. A template missing its
     * id, name or content is logged and not shown, the same rule checkTemplateMissingFields
     * applies.
     */
    private void showTemplateDetail(@Nullable PhoneProtos.PBXMessageTemplate pBXMessageTemplate) {
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                ZMActivity zMActivity = (ZMActivity) activity;
                if (pBXMessageTemplate == null || StringUtils.isEmpty(pBXMessageTemplate.getId()) || StringUtils.isEmpty(pBXMessageTemplate.getName()) || StringUtils.isEmpty(pBXMessageTemplate.getContent())) {
                    Logger2.i("ZmPhoneChatInputFragmentBase", "onSelectedTemplateContextMenu: messageTemplate info null");
                    return;
                }
                View contentView = View.inflate(activity, AppResources.layout.zm_pbx_sms_template_detail_dialog_content, null);
                if (contentView == null) {
                    Logger2.i("ZmPhoneChatInputFragmentBase", "onSelectedTemplateContextMenu: dialog contentView is null");
                    return;
                }
                TextView textView = (TextView) contentView.findViewById(AppResources.ViewIds.alert_dialog_msg);
                if (textView == null) {
                    Logger2.i("ZmPhoneChatInputFragmentBase", "onSelectedTemplateContextMenu: msgView of dialog contentView is null");
                    return;
                }
                textView.setText(pBXMessageTemplate.getContent());
                DialogUtils.showDialog(zMActivity, true, (CharSequence) pBXMessageTemplate.getName(), (CharSequence) pBXMessageTemplate.getDescription(), (CharSequence) "", contentView, getString(AppResources.string.zm_mm_sms_template_use_text_565871), (DialogInterface.OnClickListener) new DialogActionListener(18, this, pBXMessageTemplate), false, (CharSequence) "", ZmPhoneChatInputFragment::dispatchTemplateNeutralClick, false, (CharSequence) getString(AppResources.string.zm_btn_cancel), ZmPhoneChatInputFragment::dispatchTemplateCancelClick, true);
            }
        }
    }

    /**
     * Acts only while the template menu is still visible, so results that arrive after the menu
     * closed are dropped. On failure the menu stays open when cached templates exist for this
     * sender, and is dismissed with a toast only when none are cached. On success the adapter's
     * items are replaced by the newly built list.
     */
    private void handleTemplateResult(int result, @Nullable String requestId, @Nullable String fromNumber, @Nullable PhoneProtos.PBXMessageTemplateList pBXMessageTemplateList) {
        if (isAdded()) {
            if (this.dialogRef != null && this.dialogRef.get() != null && this.dialogRef.get().isVisible()) {
                if (result != 0) {
                    if (CollectionUtils.isEmpty(SessionCacheManager.getInstance().getCachedTemplates(fromContactNumber))) {
                        dismissTemplateMenu();
                        ToastUtils.showToast(getString(AppResources.string.zm_mm_sms_template_load_fail_hint_text_565871), 1);
                    }
                } else {
                    List<ChatAppInfo2> templateItems = SessionCacheManager.getInstance().buildTemplateItems(pBXMessageTemplateList, fromContactNumber, recipientNumbers, sessionId);
                    if (this.templateAdapter != null) {
                        this.templateAdapter.clear();
                        this.templateAdapter.addAll(templateItems);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there is no menu or its reference has been cleared. After dismissing it
     * sets dialogRef to null, so a later result no longer finds a visible menu.
     */
    private void dismissTemplateMenu() {
        if (this.dialogRef != null && this.dialogRef.get() != null) {
            this.dialogRef.get().dismiss();
            this.dialogRef = null;
        }
    }

    /**
     * Opens the template menu only with a data network and a web sign-on. If the sign service or
     * its login app is missing, sign-on counts as false and the network error toast is shown. The
     * list from requestTemplateList seeds the adapter, and an empty list opens no menu at all.
     */
    private void showTemplateMenu() {
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // A host that is not a ZMActivity is reported through ErrorReporter and no menu
                // opens.
                if (!(activity instanceof ZMActivity)) {
                    ErrorReporter.report(new ClassCastException("ZmPhoneChatInputFragmentBase-> onClickSMSTemplate: " + getActivity()));
                    return;
                }
                FragmentManager supportFragmentManager = ((ZMActivity) activity).getSupportFragmentManager();
                Logger2.i("ZmPhoneChatInputFragmentBase", "onClickSMSTemplate: ");
                boolean networkAvailable = NetworkUtil.hasDataNetwork(getContext());
                IZmSignService service = ServiceLocator2.getInstance().getService(IZmSignService.class);
                LoginApp loginApp;
                boolean webSignedOn;
                if (service != null && (loginApp = service.getLoginApp()) != null) {
                    webSignedOn = loginApp.isWebSignedOn();
                } else {
                    webSignedOn = false;
                }
                if (!networkAvailable || !webSignedOn) {
                    ToastUtils.showRes(AppResources.string.zm_pair_error_message_net_error_179549, 1);
                    return;
                }
                List<ChatAppInfo2> list = SessionCacheManager.getInstance().requestTemplateList(fromContactNumber, recipientNumbers, sessionId);
                if (CollectionUtils.isEmpty((Collection) list)) {
                    Logger2.i("ZmPhoneChatInputFragmentBase", "onClickSMSTemplate: requestTemplateList size is zero");
                    return;
                }
                Context context = getContext();
                if (context != null) {
                    (templateAdapter = new BaseListAdapter2<ChatAppInfo2>(context) {
                        @Override
                        @NonNull
                        public String getItemText(@Nullable Object o) {
                            return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), o);
                        }
                    }).addAll(list);
                    BaseContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(context)
                            .setAnchorView(DialogFactory.createTitleView(context, null, getString(AppResources.string.zm_mm_sms_template_dialog_title_565871)))
                            .setAdapter(templateAdapter, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Logger2.i("ZmPhoneChatInputFragmentBase", "onContextMenuClick: ");
                            BaseMenuItem item = (ChatAppInfo2) templateAdapter.getItem(position);
                            if (item != null && item.getData() instanceof PhoneProtos.PBXMessageTemplate) {
                                PhoneProtos.PBXMessageTemplate template = (PhoneProtos.PBXMessageTemplate) item.getData();
                                showTemplateDetail(template);
                            }
                            dismissTemplateMenu();
                        }
                    }).build();
                    dialog.showDialog(supportFragmentManager);
                    // The dialog is held only weakly; handleTemplateResult and dismissTemplateMenu
                    // reach it through this reference.
                    dialogRef = new WeakReference<>((SimpleContextMenuDialog) dialog);
                    CmmSIPCallManager.getInstance().trackEvent((String) null, 199, 134, 42, 701, 1435, 280);
                }
            }
        }
    }

    private void trackTemplateMenuClick() {
        CmmSIPCallManager.getInstance().trackEvent((String) null, 199, 132, 42, 701, 1433, 280);
    }

    /**
     * Appends the filled template text held as the pair's second value; the dialog and button
     * index are not read.
     */
    private void onMissingFieldDialogConfirmed(Pair pair, DialogInterface dialogInterface, int which) {
        appendTextContent((String) pair.second);
    }

    /**
     * These four handlers have empty bodies; the dispatch methods below forward to them and are
     * passed as button listeners to the template dialogs.
     */
    private static void onMissingFieldNeutralClick(DialogInterface dialogInterface, int which) {}

    private static void onMissingFieldCancelClick(DialogInterface dialogInterface, int which) {}

    private static void onTemplateNeutralClick(DialogInterface dialogInterface, int which) {}

    private static void onTemplateCancelClick(DialogInterface dialogInterface, int which) {}

    /**
     * Drops results for any other sender number, and all results while detached. The handling is
     * posted as an event task instead of running inside the callback; the task checks the target
     * type, and handleTemplateResult checks attachment again.
     */
    private void onTemplatesRequestDone(int result, @Nullable String requestId, @Nullable String fromNumber, @Nullable PhoneProtos.PBXMessageTemplateList pBXMessageTemplateList) {
        if (isAdded() && StringUtils.isSameString(fromNumber, this.fromContactNumber)) {
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("OnRequestDoneForTemplates") {
                @Override
                public void run(@NonNull EventTarget eventTarget) {
                    if (eventTarget instanceof ZmPhoneChatInputFragment) {
                        ZmPhoneChatInputFragment.this.handleTemplateResult(result, requestId, fromNumber, pBXMessageTemplateList);
                    }
                }
            });
        }
    }

    /**
     * A null or empty list leaves the current row untouched instead of rebuilding it without
     * shortcuts.
     */
    private void applyShortcutList(@Nullable PhoneProtos.PBXZAppShortcutListProto pBXZAppShortcutListProto) {
        if (pBXZAppShortcutListProto != null && !CollectionUtils.isEmpty((Collection) pBXZAppShortcutListProto.getZappShortcutsList())) {
            updateShortcuts(false);
        }
    }

    /**
     * Patches only the first row item whose app id and action id (stored as the string extra) both
     * match the icon update, then notifies just that position. Example: one app has two shortcuts
     * with action ids a and b; an icon for action b changes only the second. With no local icon
     * path, or with an empty row, nothing changes.
     */
    private void applyShortcutIcon(@Nullable PhoneProtos.PBXZAppShortcutIconProto pBXZAppShortcutIconProto) {
        if (this.optionsAdapter != null && this.optionsAdapter.getItemCount() != 0 && pBXZAppShortcutIconProto != null && !StringUtils.isEmpty(pBXZAppShortcutIconProto.getLocalIcon())) {
            List<ShortcutItem> items = this.optionsAdapter.getItems();
            if (!CollectionUtils.isEmpty((Collection) items)) {
                for (int i = 0; i < items.size(); i++) {
                    ShortcutItem shortcutItem = items.get(i);
                    if (shortcutItem != null) {
                        ShortcutData shortcutData = shortcutItem.getData();
                        Object extra = shortcutData.getExtra();
                        if (StringUtils.isSameString(shortcutData.getAppId(), pBXZAppShortcutIconProto.getZoomAppId()) && (extra instanceof String) && StringUtils.isSameString((String) shortcutData.getExtra(), pBXZAppShortcutIconProto.getActionId())) {
                            shortcutData.setIconPath(pBXZAppShortcutIconProto.getLocalIcon());
                            this.optionsAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDraftLoaded(@Nullable String draftSessionId, @Nullable String text, @NonNull Object draft) {
        if (draft instanceof AttachmentManager.AttachmentResult) {
            AttachmentManager.AttachmentResult attachmentResult = (AttachmentManager.AttachmentResult) draft;
            if (StringUtils.isSameString(this.sessionId, draftSessionId) && !CollectionUtils.isEmpty((Collection) attachmentResult.getFilePaths())) {
                Context context = getContext();
                if (context != null) {
                    HashSet<AttachmentItem2> invalidAttachments = new HashSet<>();
                    ArrayList<String> imagePaths = new ArrayList<>();
                    ArrayList<String> otherFilePaths = new ArrayList<>();
                    for (String filePath : attachmentResult.getFilePaths()) {
                        if (!StringUtils.isEmpty(filePath)) {
                            String mimeType = "";
                            boolean isPresent = false;
                            // Content URIs are not file paths, so their presence and MIME type
                            // both come from getMimeFileInfo instead of File.exists.
                            if (filePath.startsWith("content://")) {
                                MimeFileInfo mimeFileInfo = ZmMimeTypeUtils.getMimeFileInfo(context, Uri.parse(filePath));
                                if (mimeFileInfo != null) {
                                    mimeType = mimeFileInfo.getMimeType();
                                    isPresent = true;
                                }
                            } else {
                                File file = new File(filePath);
                                isPresent = file.exists();
                                ZmMimeTypeUtils.MimeTypeInfo mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(filePath);
                                if (mimeTypeInfo != null) {
                                    mimeType = mimeTypeInfo.mimeType;
                                }
                            }
                            if (isPresent) {
                                if (isSupportedImage(mimeType)) {
                                    int attachmentType = getAttachmentType(filePath, true);
                                    if (attachmentType == 1) {
                                        imagePaths.add(filePath);
                                    } else {
                                        invalidAttachments.add(new AttachmentItem2(attachmentType, filePath));
                                    }
                                } else {
                                    int attachmentType = getAttachmentType(filePath, false);
                                    if (attachmentType == 1) {
                                        otherFilePaths.add(filePath);
                                    } else {
                                        invalidAttachments.add(new AttachmentItem2(attachmentType, filePath));
                                    }
                                }
                            }
                        }
                    }
                    showInvalidFileToast(invalidAttachments);
                    // Images are restored only when no file is already selected. If attachments
                    // are disabled, a message dialog is shown instead, and only when the context
                    // is a FragmentActivity. When any image qualifies, the branch for other files
                    // is not reached.
                    if (!CollectionUtils.isEmpty((Collection) imagePaths)) {
                        if (CollectionUtils.isEmpty((Collection) selectedFilePaths)) {
                            if (isSmsAttachmentEnabled()) {
                                onPhotosChosen(imagePaths);
                            } else if (context instanceof FragmentActivity) {
                                ZmPhoneToastMsgDialog.newInstance(getString(AppResources.string.zm_mm_sms_cannot_send_attachment_toast_content_734694)).show(((FragmentActivity) context).getSupportFragmentManager(), ZmPhoneToastMsgDialog.class.getName());
                            }
                        }
                    } else if (!CollectionUtils.isEmpty((Collection) otherFilePaths)) {
                        CollectionUtils.isEmpty((Collection) selectedAttachments);
                    }
                }
            }
        }
    }

    @Override
    public void onEditableChanged(Editable editable) {
        if (editable != null) {
            Logger2.i("ZmPhoneChatInputFragmentBase", "afterUserMessageTextChanged: %s", editable);
            if (!this.textEnteredLogged && editable.length() > 0) {
                CmmSIPCallManager.getInstance().trackEvent("", 265, 0, 42, 0, 1302, 280);
                this.textEnteredLogged = true;
            }
        }
    }

    /**
     * Sends through CmmSIPMessageManager and treats an empty message id as failure, returning
     * false with the text and attachments left in place. On success the listener gets the session
     * and message id, then the text, selected files and preview are cleared. isLocal is true only
     * from the sendMessageInternal branch that had no session id on entry.
     */
    private boolean sendPbxMessage(@NonNull String targetSessionId, @Nullable String text, List<String> filePaths, boolean isLocal) {
        Logger2.i("ZmPhoneChatInputFragmentBase", "requestSendPBXMessage() called with: sessionId = [" + targetSessionId + "], text = [" + text + "], from_number = [" + this.fromContactNumber + "]");
        String sendMessageEx = CmmSIPMessageManager.getInstance().sendMessage(targetSessionId, null, filePaths, text, this.recipientNumbers, isLocal);
        Logger2.i("ZmPhoneChatInputFragmentBase", "requestSendPBXMessage() msgID:%s", sendMessageEx);
        if (StringUtils.isEmpty(sendMessageEx)) {
            return false;
        }
        if (this.listener != null) {
            this.listener.onMessageSendResult(targetSessionId, sendMessageEx);
        }
        if (this.messageEditText != null) {
            this.messageEditText.setText("");
        }
        if (!CollectionUtils.isEmpty(this.selectedFilePaths)) {
            this.selectedFilePaths.clear();
            updateSendButtonEnabled();
        }
        if (this.previewContainer != null) {
            this.previewContainer.setVisibility(8);
        }
        return true;
    }

    /**
     * Static forwarders: each takes the fragment, where one is needed, as an explicit argument and
     * calls the matching private method, so they can serve as listeners or method references.
     * Those that wrap a method declaring Throwable rethrow whatever it throws, unchanged, through
     * sneakyThrow.
     */
    public static void dispatchMissingFieldContinueClick(ZmPhoneChatInputFragment zmPhoneChatInputFragment, Pair pair, DialogInterface dialogInterface, int which) {
        zmPhoneChatInputFragment.onMissingFieldDialogConfirmed(pair, dialogInterface, which);
    }

    public static void dispatchTemplateCancelClick(DialogInterface dialogInterface, int which) {
        onTemplateCancelClick(dialogInterface, which);
    }

    public static void dispatchMissingFieldNeutralClick(DialogInterface dialogInterface, int which) {
        onMissingFieldNeutralClick(dialogInterface, which);
    }

    public static void dispatchSmsTemplateClick(ZmPhoneChatInputFragment zmPhoneChatInputFragment) {
        zmPhoneChatInputFragment.showTemplateMenu();
    }

    public static void dispatchMissingFieldCancelClick(DialogInterface dialogInterface, int which) {
        onMissingFieldCancelClick(dialogInterface, which);
    }

    public static void dispatchImagesPrepared(ZmPhoneChatInputFragment zmPhoneChatInputFragment, String text, List imagePaths) {
        try {
            zmPhoneChatInputFragment.sendPbxMMSImages(text, imagePaths);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchZappShortcutClick(ZmPhoneChatInputFragment zmPhoneChatInputFragment, PhoneProtos.PBXZAppShortcutProto pBXZAppShortcutProto) {
        zmPhoneChatInputFragment.openZappShortcut(pBXZAppShortcutProto);
    }

    public static boolean dispatchNotEmptyCheck(String text) {
        try {
            return isNotEmptyText(text);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static ObservableSource dispatchPrepareImage(ZmPhoneChatInputFragment zmPhoneChatInputFragment, String filePath) {
        try {
            return zmPhoneChatInputFragment.prepareImageForSend(filePath);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchTemplateUseClick(ZmPhoneChatInputFragment zmPhoneChatInputFragment, PhoneProtos.PBXMessageTemplate pBXMessageTemplate, DialogInterface dialogInterface, int which) {
        zmPhoneChatInputFragment.onTemplateUseClicked(pBXMessageTemplate, dialogInterface, which);
    }

    public static void dispatchTemplateNeutralClick(DialogInterface dialogInterface, int which) {
        onTemplateNeutralClick(dialogInterface, which);
    }

    /**
     * With no images it falls back to a text-only send, or sends nothing when the text is empty
     * too. Otherwise each path is logged and the text goes out with all images in one
     * sendMessageInternal call.
     */
    private void sendPbxMMSImages(String text, List imagePaths) throws Throwable {
        if (imagePaths == null || imagePaths.size() == 0) {
            if (!StringUtils.isEmpty(text)) {
                sendMessageInternal(text, null);
                return;
            }
            return;
        }
        Logger2.i("ZmPhoneChatInputFragmentBase", "sendPbxMMSImages accept, text:" + text);
        for (String path : (List<String>) imagePaths) {
            Logger2.i("ZmPhoneChatInputFragmentBase", "sendPbxMMSImages accept, filePath:" + path);
        }
        sendMessageInternal(text, imagePaths);
    }

    /**
     * Without files the send happens now and its result is returned. With files the images are
     * prepared asynchronously and true is returned at once, before the outcome of the send is
     * known.
     */
    private boolean sendWithOptionalFiles(@Nullable String text, @Nullable List<String> filePaths) {
        if (filePaths == null || filePaths.size() == 0) {
            return sendMessageInternal(text, null);
        }
        sendImagesWithText(text, filePaths);
        return true;
    }

    /**
     * Returns false when the trimmed text and the file list are both empty: text of two spaces
     * with no files fails, while null text with one file continues. A valid recipient and the
     * message data API are required next. Text longer than maxTextLength is then cut, so 200
     * characters with a limit of 160 keep the first 160.
     */
    private boolean sendMessageInternal(@Nullable String text, @Nullable List<String> filePaths) {
        if ((text == null || text.trim().length() == 0) && (filePaths == null || filePaths.size() == 0)) {
            return false;
        }
        if (!checkRecipientValid()) {
            return false;
        }
        IPBXMessageDataAPI messageDataApi = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (messageDataApi == null) {
            return false;
        }
        if (text != null && text.length() > this.maxTextLength) {
            text = text.substring(0, this.maxTextLength);
        }
        // When a session id exists, sending needs a sender number; without one, the listener is
        // told with a null message id and false is returned.
        String sessionId = this.sessionId;
        if (!StringUtils.isEmpty(sessionId)) {
            if (!StringUtils.isEmpty(this.fromContactNumber)) {
                return sendPbxMessage(sessionId, text, filePaths, false);
            }
            EmojiPanelController emojiPanelController = this.listener;
            if (emojiPanelController != null) {
                emojiPanelController.onMessageSendResult(sessionId, null);
            }
            return false;
        } else if (CollectionUtils.isEmpty((Collection) this.recipientNumbers)) {
            return false;
        } else {
            // A missing or still empty local session is opened from the sender and recipients. A
            // new local id is generated when none exists and stored in the arguments, an
            // SmsSessionEvent announces it, and the message is sent as local.
            if (this.sessionId == null || messageDataApi.getMessageCountInLocalSession(this.sessionId) <= 0) {
                if (StringUtils.isEmpty(this.fromContactNumber) || CollectionUtils.isEmpty((Collection) this.recipientNumbers)) {
                    return false;
                }
                if (StringUtils.isEmpty(this.sessionId)) {
                    this.sessionId = messageDataApi.generateLocalSid(this.fromContactNumber, this.recipientNumbers);
                    if (StringUtils.isEmpty(this.sessionId)) {
                        return false;
                    }
                    // Kept in the arguments, so the bar rebuilt after a rotation stays in this session.
                    if (getArguments() != null) {
                        getArguments().putString(ARG_SESSION_ID, this.sessionId);
                    }
                }
                ZmEventBus.getInstance().post(new SmsSessionEvent(this.sessionId));
                return sendPbxMessage(this.sessionId, text, filePaths, true);
            }
            // Reached when a session id is set and the local session already has messages. The
            // first message's recipients must include at least one non-empty phone number, and a
            // sender number is still required, before the message is sent as non-local.
            PhoneProtos.PBXMessage firstMessage = messageDataApi.getMessageByIndexInLocalSession(this.sessionId, 0);
            if (firstMessage == null) {
                return false;
            }
            List<PhoneProtos.PBXMessageContact> toContactsList = firstMessage.getToContactsList();
            if (CollectionUtils.isEmpty((Collection) toContactsList)) {
                return false;
            }
            List<String> toNumbers = new ArrayList<>();
            for (PhoneProtos.PBXMessageContact contact : toContactsList) {
                String phoneNumber = contact.getPhoneNumber();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    toNumbers.add(phoneNumber);
                }
            }
            if (toNumbers.size() <= 0) {
                return false;
            }
            if (!StringUtils.isEmpty(this.fromContactNumber)) {
                return sendPbxMessage(sessionId, text, filePaths, false);
            }
            EmojiPanelController emojiPanelController2 = this.listener;
            if (emojiPanelController2 != null) {
                emojiPanelController2.onMessageSendResult(sessionId, null);
            }
            return false;
        }
    }

    /**
     * Returns a one-item Observable holding a prepared temp file path, or an empty one when
     * preparation fails, so that path contributes nothing downstream. Strings starting with
     * content: or file: are read as URIs, anything else as a plain path. GIFs are copied into a
     * .gif temp file. Other types are compressed into a .png file when the MIME type is PNG and a
     * .jpg file otherwise, with 2097152 passed to the compress call in both branches.
     */
    private ObservableSource prepareImageForSend(String filePath) throws Throwable {
        Logger2.i("ZmPhoneChatInputFragmentBase", "sendPbxMMSImages, concatMap apply, filePath=%s", filePath);
        boolean isContentUri = filePath.startsWith("content:");
        ObservableSource empty = Observable.empty();
        String defaultExtension = "jpg";
        if (!isContentUri && !filePath.startsWith("file:")) {
            String mimeType = BitmapFileUtil.getMimeType(filePath);
            if ("image/gif".equals(mimeType)) {
                String tempFilePath = AppUtil.createTempFile("pic", getSessionDataPath(), "gif");
                if (FileUtils.copyFile(filePath, tempFilePath)) {
                    return Observable.just(tempFilePath);
                }
            } else {
                String extension = "image/png".equals(mimeType) ? "png" : defaultExtension;
                String tempFilePath = AppUtil.createTempFile("pic", getSessionDataPath(), extension);
                if (BitmapFileUtil.compressImage(filePath, tempFilePath, 2097152)) {
                    return Observable.just(tempFilePath);
                }
            }
        } else {
            Uri uri = Uri.parse(filePath);
            // Without the application instance the URI cannot be read here, so this path yields
            // nothing.
            if (ZmBaseApplication.getInstance() == null) {
                return empty;
            }
            String mimeType = FileUtils.getMimeTypeFromUri(ZmBaseApplication.getInstance(), uri);
            if (!StringUtils.isEmpty(mimeType) && "image/gif".equals(mimeType)) {
                String tempFilePath = AppUtil.createTempFile("pic", getSessionDataPath(), "gif");
                if (FileUtils.copyUriToFile(ZmBaseApplication.getInstance(), uri, tempFilePath)) {
                    return Observable.just(tempFilePath);
                }
            } else {
                String extension = "image/png".equals(mimeType) ? "png" : defaultExtension;
                String tempFilePath = AppUtil.createTempFile("pic", getSessionDataPath(), extension);
                if (BitmapFileUtil.compressImageFromUri(ZmBaseApplication.getInstance(), uri, tempFilePath, 2097152)) {
                    return Observable.just(tempFilePath);
                }
                Logger2.i("ZmPhoneChatInputFragmentBase", "sendPbxMMSImages, compressImageFromUri failed!");
            }
        }
        return empty;
    }

    private static boolean isNotEmptyText(String text) throws Throwable {
        return !StringUtils.isEmpty(text);
    }

    /**
     * Appends the text on a new line after the existing input, or fills an empty field with it:
     * existing Hi plus Thanks gives Hi, a line break, then Thanks. Focus moves to the field and
     * the cursor goes to the end. Does nothing when detached, without a field, or for empty text.
     */
    private void appendTextContent(@Nullable String text) {
        if (isAdded() && this.messageEditText != null && !StringUtils.isEmpty(text)) {
            StringBuilder sb = new StringBuilder(this.messageEditText.getText() != null ? (CharSequence) this.messageEditText.getText() : "");
            if (!StringUtils.isEmpty(sb)) {
                sb.append('\n');
                sb.append(text);
                text = sb.toString();
            }
            this.messageEditText.setText(text);
            this.messageEditText.requestFocus();
            if (this.messageEditText.getText() != null) {
                this.messageEditText.setSelection(this.messageEditText.getText().length());
            }
        }
    }

    @Override
    public void onMessageSent() {
        CommandEditText commandEditText = this.messageEditText;
        if (commandEditText != null) {
            commandEditText.setText("");
            commandEditText.reset();
            this.scheduledMessage = null;
            resetInput();
            if (this.moreButton != null) {
                this.moreButton.setVisibility(0);
            }
            if (this.sendButtonsPanel != null) {
                this.sendButtonsPanel.setVisibility(0);
            }
            if (this.cancelScheduleButton != null) {
                this.cancelScheduleButton.setVisibility(8);
            }
            if (this.scheduleButtonPanel != null) {
                this.scheduleButtonPanel.setVisibility(8);
            }
        }
    }

    /**
     * Prunes AtSpan marks before saving: a span is kept only when it starts at offset 0 with an @
     * and ends with a space. A span with a negative bound, a later start or no leading @ is
     * removed alone; one that starts with @ at 0 but does not end in a space is removed together
     * with its text. An empty field with no selected files removes the saved draft; otherwise text
     * and file paths are saved under the session id.
     */
    public void saveDraft() {
        if (this.messageEditText != null && ZmBaseApplication.getInstance() != null) {
            Editable editableText = this.messageEditText.getEditableText();
            AtSpan[] atSpanArr = (AtSpan[]) editableText.getSpans(0, editableText.length(), AtSpan.class);
            if (atSpanArr != null && atSpanArr.length > 0) {
                int length = atSpanArr.length;
                for (int i = 0; i < length; i++) {
                    AtSpan atSpan = atSpanArr[i];
                    int spanEnd = editableText.getSpanEnd(atSpan);
                    int spanStart = editableText.getSpanStart(atSpan);
                    if (spanStart < 0 || spanEnd < 0) {
                        editableText.removeSpan(atSpan);
                    } else if (spanStart != 0) {
                        editableText.removeSpan(atSpan);
                    } else if (editableText.charAt(spanStart) != '@') {
                        editableText.removeSpan(atSpan);
                    } else if (editableText.charAt(spanEnd - 1) != ' ') {
                        editableText.removeSpan(atSpan);
                        editableText.delete(spanStart, spanEnd);
                    }
                }
            }
            if (StringUtils.isEmpty(editableText) && CollectionUtils.isEmpty(this.selectedFilePaths)) {
                AttachmentManager.getInstance().removeDraft(this.sessionId);
            } else {
                AttachmentManager.getInstance().saveDraft(this.sessionId, editableText.toString(), this.selectedFilePaths);
            }
        }
    }

    /**
     * Each path is mapped through the listener into a prepared image, the results are collected
     * into one list (capacity hint 16), and the consumer then sends the text together with that
     * list. The subscription is kept in compositeDisposable. The images are prepared off the main
     * thread; the send and a failure's toast run on it.
     */
    public void sendImagesWithText(@Nullable final String text, @NonNull List<String> filePaths) {
        try {
            compositeDisposable.add(Observable.fromIterable(filePaths).concatMap(new ZmPhoneChatInputListener(this))
                    .filter(SmsScheduledMsgDateTimePickerFragment.NonEmptyPathFilter.INSTANCE).toList(16)
                    .subscribeOn(Schedulers.io()).observeOn(MainSchedulerHolder.getScheduler())
                    .subscribe(paths -> sendPbxMMSImages(text, (List) paths), error -> {
                        Logger2.i("ZmPhoneChatInputFragmentBase", "sendPbxMMSImages error: %s", error);
                        if (isAdded()) {
                            ToastUtils.showToast(getString(AppResources.string.zm_mm_sms_cannot_send_attachment_toast_content_734694), 1);
                        }
                    }));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean includesExistingPhotos() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.sessionId = arguments.getString("sessionId");
            initOptionsRecycler();
            loadDraft();
            if (this.messageEditText != null) {
                this.messageEditText.addTextChangedListener(this.textWatcher);
                this.messageEditText.setOnCommandActionListener(this);
                // Saved draft text from SmsDraftHelper is loaded only when no scheduled message
                // text, draft text or draft attachments are already present, so those take
                // precedence.
                if ((this.scheduledMessage == null || StringUtils.isEmpty(this.scheduledMessage.getMessageText())) && StringUtils.isEmpty(this.draftText) && CollectionUtils.isEmpty(this.draftAttachments)) {
                    SmsDraftHelper.loadDraftText(this.messageEditText, this.sessionId, null);
                }
            }
            // Cleared after use, so these draft values affect only this first setup.
            this.draftText = null;
            this.draftAttachments = null;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IDataServiceListenerUI.getInstance().addListener(this.dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(this.moduleListener);
        CmmSIPMessageManager.getInstance().addMessageEventListener(this.messageEventListener);
        PhoneAppShortcutManager.getInstance().addListener2(this.shortcutListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        saveDraft();
        IDataServiceListenerUI.getInstance().removeListener(this.dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(this.moduleListener);
        CmmSIPMessageManager.getInstance().removeMessageEventListener(this.messageEventListener);
        PhoneAppShortcutManager.getInstance().removeListener2(this.shortcutListener);
        super.onDestroyView();
    }

    @Override
    public void onEmojiClick() {
        super.onEmojiClick();
        trackTemplateMenuClick();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(x), so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
