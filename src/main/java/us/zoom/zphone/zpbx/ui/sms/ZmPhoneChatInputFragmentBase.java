package us.zoom.zphone.zpbx.ui.sms;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.belrozo.cmmlib.AppUtil;
import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.AttachmentItem2;
import us.zoom.proguard.AttachmentManager;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.EmojiPanelController;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.SelectedPath;
import us.zoom.proguard.ShortcutAdapter;
import us.zoom.proguard.ShortcutItem;
import us.zoom.proguard.SipCallerIdInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.CloudPBX;

/**
 * The input bar of an SMS conversation (zm_pbx_chat_input): the text box, the send button, the characters left and
 * the shortcut row. Arguments: sessionId; a conversation not started yet names fromNumber and toNumbers instead. The
 * send itself is the subclass's (trySend); the page hosting the bar hears each send's result as EmojiPanelController.
 */
public abstract class ZmPhoneChatInputFragmentBase extends ZMFragment implements CommandEditText.OnCommandActionListener {
    public static final String ARG_SESSION_ID = "sessionId";
    public static final String ARG_FROM_NUMBER = "fromNumber";
    public static final String ARG_TO_NUMBERS = "toNumbers";

    @Nullable
    protected CommandEditText messageEditText;
    @Nullable
    protected View emojiButton;
    @Nullable
    protected ImageView moreButton;
    @Nullable
    protected View sendButton;
    @Nullable
    protected View sendButtonsPanel;
    @Nullable
    protected View cancelScheduleButton;
    @Nullable
    protected View scheduleButtonPanel;
    @Nullable
    protected View previewContainer;
    @Nullable
    private View emojiPanel;
    /** The picked pictures' strip (photoHorizontalRecycler). */
    @Nullable
    protected SmsPreviewAdapter previewAdapter;
    @Nullable
    private TextView charactersLeftView;
    @Nullable
    private RecyclerView optionsRecycler;
    /** False while the page may not send (setInputLocked). */
    protected boolean sendEnabled = true;
    /** The server's SMS length limit; no limit while none is known. */
    protected int maxTextLength = Integer.MAX_VALUE;
    /** The sending number's caller id: its SMS options (templates, attachments, app shortcuts). */
    @Nullable
    protected SipCallerIdInfo chatConfig;
    @Nullable
    protected ShortcutAdapter optionsAdapter;
    @Nullable
    protected String fromContactNumber;
    @Nullable
    protected ArrayList<String> recipientNumbers;
    @Nullable
    protected String sessionId;
    @Nullable
    protected EmojiPanelController listener;
    @NonNull
    protected final ArrayList<String> selectedFilePaths = new ArrayList<>();
    @NonNull
    protected final ArrayList<String> selectedAttachments = new ArrayList<>();
    /** Picked stickers: path to sticker id. */
    @NonNull
    protected final HashMap<String, String> selectedStickers = new HashMap<>();
    @Nullable
    protected SmsItem scheduledMessage;
    @Nullable
    protected String draftText;
    @Nullable
    protected List<String> draftAttachments;
    @NonNull
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @NonNull
    protected final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSendControls();
            onEditableChanged(s);
        }
    };

    /** Sends the text and files; true when the input may be cleared. */
    public abstract boolean trySend(@Nullable CommandEditText commandEditText, @NonNull List<String> filePaths,
            @NonNull List<String> attachments);

    public abstract void onMessageSent();

    public abstract void addShortcutItems(@NonNull ArrayList<ShortcutItem> items);

    public abstract boolean includesExistingPhotos();

    public abstract void onDraftLoaded(@Nullable String sessionId, @Nullable String text, @NonNull Object draft);

    public abstract void onEditableChanged(Editable editable);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_pbx_chat_input, container, false);
        messageEditText = view.findViewById(AppResources.ViewIds.edtMessage);
        emojiButton = view.findViewById(AppResources.ViewIds.btnEmoji);
        moreButton = view.findViewById(AppResources.ViewIds.btnMoreOpts);
        sendButton = view.findViewById(AppResources.ViewIds.btnSend);
        sendButtonsPanel = view.findViewById(AppResources.ViewIds.panelSendbtns);
        cancelScheduleButton = view.findViewById(AppResources.ViewIds.btnCancelSchedule);
        scheduleButtonPanel = view.findViewById(AppResources.ViewIds.panelScheduleBtn);
        previewContainer = view.findViewById(AppResources.ViewIds.preview_container);
        emojiPanel = view.findViewById(AppResources.ViewIds.emojiPanel);
        charactersLeftView = view.findViewById(AppResources.ViewIds.txtCharatersLeft);
        optionsRecycler = view.findViewById(AppResources.ViewIds.recyclerViewOpts);
        RecyclerView photoRecycler = view.findViewById(AppResources.ViewIds.photoHorizontalRecycler);
        if (photoRecycler != null) {
            previewAdapter = new SmsPreviewAdapter(requireContext(), photoRecycler);
            previewAdapter.fragment = this;
            previewAdapter.attachToRecyclerView(photoRecycler);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(v -> onSendClick());
        }
        if (emojiButton != null) {
            emojiButton.setOnClickListener(v -> onEmojiClick());
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fromContactNumber = args.getString(ARG_FROM_NUMBER);
            recipientNumbers = args.getStringArrayList(ARG_TO_NUMBERS);
            PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(args.getString(ARG_SESSION_ID));
            if (session != null) {
                fromContactNumber = session.getMe().getPhoneNumber();
                recipientNumbers = new ArrayList<>();
                for (PhoneProtos.PBXMessageContact other : session.getOthersList()) {
                    recipientNumbers.add(other.getPhoneNumber());
                }
            }
        }
        chatConfig = findCallerId(fromContactNumber);
        CloudPBX cloudPbx = SipApi.getCloudPbx();
        if (cloudPbx != null && cloudPbx.getSmsCharacterLimit() > 0) {
            maxTextLength = cloudPbx.getSmsCharacterLimit();
        }
        if (getParentFragment() instanceof EmojiPanelController) {
            listener = (EmojiPanelController) getParentFragment();
        }
        updateSendControls();
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Nullable
    private static SipCallerIdInfo findCallerId(@Nullable String number) {
        List<SipCallerIdInfo> callerIds = CmmSIPMessageManager.getInstance().getCallerIdList();
        if (callerIds != null && !StringUtils.isEmpty(number)) {
            for (SipCallerIdInfo callerId : callerIds) {
                if (number.equals(callerId.getPhoneNumber())) {
                    return callerId;
                }
            }
        }
        return null;
    }

    public void onSendClick() {
        if (sendEnabled && trySend(messageEditText, new ArrayList<>(selectedFilePaths), new ArrayList<>(selectedAttachments))) {
            onMessageSent();
        }
    }

    /** The emoji panel is not part of this build: the button only closes the keyboard. */
    public void onEmojiClick() {
        KeyboardUtils.hideSoftKeyboard(messageEditText);
    }

    /** Mode 0 is the text box (the emoji panel closed); showKeyboard opens the keyboard on it. */
    protected void showInputMode(int mode, boolean showKeyboard) {
        if (emojiPanel != null) {
            emojiPanel.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        }
        if (showKeyboard) {
            KeyboardUtils.showSoftKeyboard(messageEditText);
        }
    }

    /** Emoji in the box are plain text in this build: after the user info changed only the controls are updated. */
    protected void applyEmojiText() {
        updateSendControls();
    }

    /** Send is enabled while sending is allowed and there is text or a picked file. */
    protected void updateSendButtonEnabled() {
        if (sendButton != null) {
            boolean hasText = messageEditText != null && messageEditText.getText() != null
                    && messageEditText.getText().toString().trim().length() > 0;
            sendButton.setEnabled(sendEnabled && (hasText || !selectedFilePaths.isEmpty()));
        }
    }

    /** The characters left (when the server set a limit) and the send button. */
    protected void updateSendControls() {
        if (charactersLeftView != null) {
            int length = messageEditText != null && messageEditText.getText() != null ? messageEditText.getText().length() : 0;
            boolean limited = maxTextLength != Integer.MAX_VALUE && length > 0;
            charactersLeftView.setVisibility(limited ? View.VISIBLE : View.GONE);
            charactersLeftView.setText(String.valueOf(maxTextLength - length));
        }
        updateSendButtonEnabled();
    }

    protected void initOptionsRecycler() {
        if (optionsRecycler != null) {
            optionsAdapter = new ShortcutAdapter();
            optionsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            optionsRecycler.setAdapter(optionsAdapter);
            updateShortcuts(false);
        }
    }

    /** The sending number's options may have changed: read them again and rebuild the shortcuts. */
    protected void refreshShortcuts() {
        updateShortcuts(true);
    }

    protected void updateShortcuts(boolean reloadConfig) {
        if (reloadConfig) {
            chatConfig = findCallerId(fromContactNumber);
        }
        if (optionsAdapter != null && optionsRecycler != null) {
            ArrayList<ShortcutItem> items = new ArrayList<>();
            addShortcutItems(items);
            optionsAdapter.setItems(items);
            optionsRecycler.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** The session's saved draft (text and files), handed to onDraftLoaded. */
    protected void loadDraft() {
        AttachmentManager.AttachmentResult draft = AttachmentManager.getInstance().getDraft(sessionId);
        if (draft != null) {
            onDraftLoaded(sessionId, draft.getText(), draft);
        }
    }

    /** No recipient is a blocked number. */
    /** A new conversation's recipients as the user typed them. */
    public void setRecipientNumbers(@Nullable ArrayList<String> numbers) {
        recipientNumbers = numbers;
    }

    protected boolean checkRecipientValid() {
        if (recipientNumbers != null) {
            for (String number : recipientNumbers) {
                if (CmmSIPMessageManager.getInstance().isBlockedNumber(number)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Where the images prepared for this session's MMS are written. */
    @NonNull
    protected String getSessionDataPath() {
        File dir = new File(requireContext().getCacheDir(), "sms" + File.separator + StringUtils.safeString(sessionId));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Drops the picked files after a send. */
    protected void resetInput() {
        selectedFilePaths.clear();
        selectedAttachments.clear();
        selectedStickers.clear();
        if (previewAdapter != null) {
            previewAdapter.clearAll();
        }
        setPreviewVisible(false);
        updateSendControls();
    }

    protected void setPreviewVisible(boolean visible) {
        if (previewContainer != null) {
            previewContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The message's content (text or pictures) changed. */
    protected void onContentChanged() {
        onEditableChanged(messageEditText == null ? null : messageEditText.getText());
    }

    public static void onPreviewRefresh(@NonNull ZmPhoneChatInputFragmentBase fragment) {
        if (fragment.previewAdapter != null) {
            fragment.previewAdapter.notifyDataSetChanged();
        }
    }

    protected boolean isSupportedImage(@Nullable String mimeType) {
        return "image/jpeg".equals(mimeType) || "image/png".equals(mimeType) || "image/gif".equals(mimeType);
    }

    /** 1: the file can go in an MMS (images only; they are compressed before sending); 0: it cannot. */
    protected int getAttachmentType(@NonNull String path, boolean isImage) {
        return isImage ? 1 : 0;
    }

    protected void showInvalidFileToast(@NonNull Set<AttachmentItem2> invalidFiles) {
        if (!invalidFiles.isEmpty()) {
            ToastUtils.showToast(getString(AppResources.string.zm_mm_sms_cannot_send_attachment_toast_content_734694), 1);
        }
    }

    protected boolean isSmsAttachmentEnabled() {
        return chatConfig != null && chatConfig.isEnableSmsAttachment();
    }

    /** Adds picked images to the message being written and to the preview strip. */
    protected void onPhotosChosen(@NonNull List<String> paths) {
        selectedFilePaths.addAll(paths);
        if (previewAdapter != null) {
            List<SelectedPath> picked = new ArrayList<>();
            for (String path : paths) {
                picked.add(new SelectedPath(path));
            }
            previewAdapter.addSelectedPaths(picked, Glide.with(this), 0, true, null, new ChatInputPhotoListener(this));
            previewAdapter.notifyDataSetChanged();
        }
        setPreviewVisible(!CollectionUtils.isEmpty(selectedFilePaths));
        updateSendControls();
    }

    /** Copies a picked content Uri to a temp input file in the cache and emits its path; nothing when it cannot be read. */
    public static void copyUriToTemp(@NonNull Uri uri, @NonNull ObservableEmitter<String> emitter) {
        Context context = ZmBaseApplication.getAppContext();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(FileUtils.getMimeTypeFromUri(context, uri));
        String path = AppUtil.createTempFile("temp_input", AppUtil.getCachePath(), extension == null ? "tmp" : extension);
        if (FileUtils.copyUriToFile(context, uri, path)) {
            emitter.onNext(path);
        }
        emitter.onComplete();
    }

    /** An image the keyboard inserted is picked like a chosen photo. */
    @Override
    public void onCommitContent(@NonNull Uri contentUri, @NonNull ClipDescription description) {
        if (isSmsAttachmentEnabled()) {
            onPhotosChosen(Collections.singletonList(contentUri.toString()));
        }
    }

    @Override
    public void onInsertUrl(@NonNull String url, boolean ttSourceOnly, @Nullable String replaceEmojiInfo) {
    }

    @Override
    public void onSelectionChanged(int start, int end) {
    }

    @Override
    public void onCommandAction(int actionType) {
    }
}
