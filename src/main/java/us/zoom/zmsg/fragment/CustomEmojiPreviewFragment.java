/*
 * Lets the user preview an image chosen for a custom emoji, give it a name and upload it. The
 * image comes either as a Uri in the fragment arguments or from the image picker result; both go
 * through imageFileHelper, and showImagePreview then stores the resolved path in filePath, shows
 * it in the light and dark previews and seeds the name field from the file name. Every edit of the
 * name posts nameNormalizer to keep the surrounding colons and runs validateEmojiNameInput, whose
 * nameValid flag together with filePath decides whether save is enabled. Save checks file size,
 * type and resolution, then uploads through one of two managers. Completion arrives through the
 * upload listener registered in onCreate and is matched to this screen by uploadRequestId in
 * onUploadResult.
 */
package us.zoom.zmsg.fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

import com.belrozo.videobox.AppHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.ImageFileHelper;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.MessageActionMenu;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.ReservedEmojiNames;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * Abstract dialog fragment that also acts as a ChatContext2; it calls getNavContext,
 * getMessengerInst and getEventTaskManager but does not define them.
 */
abstract public class CustomEmojiPreviewFragment extends ZMDialogFragment implements ChatContext2 {
    @Nullable protected EditText inputEditText;
    @Nullable private TextView sizeLimitTextView;
    @Nullable private TextView warningTextView;
    @Nullable private TextView fileSizeWarningTextView;
    @Nullable private View updateButton;
    @Nullable private ImageView blackImageView;
    @Nullable private ImageView lightImageView;
    @Nullable private ScrollView scrollView;
    @Nullable private View saveButton;
    @Nullable private TextView fileNameTextView;
    /**
     * Path of the currently previewed image; null until showImagePreview runs, and while null the
     * save button stays disabled.
     */
    @Nullable private String filePath;

    protected static final String FILE_PATH_KEY = "file_path";
    private static final int MAX_NAME_LENGTH = 100;
    /**
     * 262144 bytes is 256 KiB; files at or above this size show the size warning in the preview
     * and are rejected on save.
     */
    private static final int MAX_IMAGE_SIZE_BYTES = 262144;
    /**
     * Passed to the storage permission request and checked again in onRequestPermissionsResult to
     * recognise the answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 10000;

    /**
     * Starts true and is rewritten on every name edit by validateEmojiNameInput;
     * validateSelectedImage refuses to upload while it is false.
     */
    private boolean nameValid = true;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Id returned by the last upload call; onUploadResult ignores any callback whose id differs,
     * so results of other uploads reported to the shared listener have no effect here.
     */
    protected String uploadRequestId = null;

    @NonNull
    protected final ImageFileHelper imageFileHelper = new ImageFileHelper(this);

    /**
     * Registered in onCreate and removed in onDestroy; it only forwards the upload id and result
     * code to onUploadResult.
     */
    @NonNull
    private final PrivateStickerUICallBack.IZoomPrivateStickerUIListener emojiUploadListener = new PrivateStickerUICallBack.SimpleZoomPrivateStickerUIListener() {
        @Override
        public void OnNewCustomEmojiUploaded(@NonNull String uploadId, int result) {
            onUploadResult(uploadId, result);
        }
    };

    // Keeps the emoji name wrapped in colons and caps its length.
    @NonNull
    private final Runnable nameNormalizer = new Runnable() {
        // Runs posted from the text watcher, so it sees the text after the edit. Examples: ""
        // becomes "::", "a" becomes ":a:", "abc" becomes ":abc:". A name of 100 or more characters
        // that lacks a colon at either end is cut to 100 characters before the colons are added,
        // so the result can reach 102; a long name that already has both colons is left as it is.
        @Override
        public void run() {
            if (inputEditText == null || inputEditText.getText() == null) {
                return;
            }

            String currentName = inputEditText.getText().toString();
            String newName = currentName;
            if (newName.length() == 0) {
                newName = "::";
            } else if (newName.length() == 1) {
                newName = ":" + newName;
            } else if (newName.length() >= MAX_NAME_LENGTH && (!newName.startsWith(":") || !newName.endsWith(":"))) {
                newName = newName.substring(0, MAX_NAME_LENGTH);
            }

            if (!newName.startsWith(":")) {
                newName = ":" + newName;
            }

            if (!newName.endsWith(":")) {
                newName = newName + ":";
            }

            // Only writes back when the text changed. The setText fires the watcher again, which
            // posts this runnable once more, but that second run finds the name already normalized
            // and stops, so there is no endless loop.
            if (!StringUtils.isSameString(newName, currentName)) {
                inputEditText.setText(newName);
                // Puts the cursor just before the closing colon, so that further typing lands
                // inside the colons.
                int cursorPos = inputEditText.length() - 1;
                if (cursorPos < inputEditText.length()) {
                    inputEditText.setSelection(cursorPos);
                }
            }
        }
    };

    private void setEmojiNameAccessibility(@Nullable EditText editText) {
        if (editText == null) {
            return;
        }

        // The description is built when the node info is requested, so it always reflects the
        // current text with every colon removed rather than the text at setup time.
        ViewCompat.setAccessibilityDelegate(editText, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View v, @NonNull AccessibilityNodeInfoCompat accessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(v, accessibilityNodeInfo);

                String name = editText.getText().toString().replace(":", "");
                String text = editText.getResources().getString(AppResources.string.zm_accessibility_edit_emoji_name_856890, name);
                accessibilityNodeInfo.setText(text);
                accessibilityNodeInfo.setContentDescription(text);
            }
        });
    }

    private void scrollToBottom() {
        if (scrollView == null) {
            return;
        }

        // The scroll is posted 250 ms later instead of run at once, so it acts on the layout after
        // the keyboard or the warning text has changed it.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 250);
    }

    private void showWaitingDialog() {
        final FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }

        // The "WaitingDialog" tag must match the one dismissWaitingDialog looks up.
        AppHelper.showWaitingDialog(manager, AppResources.string.zm_msg_waiting, "WaitingDialog", true);
    }

    private void selectImage() {
        // Request code 100 is the one onActivityResult accepts.
        FileOpener.openImagePicker(this, AppResources.string.zm_select_a_image, 100);
    }

    /**
     * Runs the checks in order: file size, name validity, name text present, MIME type, then pixel
     * size after Glide decodes the image. Only the size and resolution failures show a dialog; an
     * invalid name, missing text or an unsupported type returns silently.
     */
    private void validateSelectedImage() {
        if (filePath == null) {
            return;
        }

        long fileSize = FileUtils.getFileSize(filePath);
        if (fileSize >= MAX_IMAGE_SIZE_BYTES) {
            showErrorDialog(getString(AppResources.string.zm_custom_emoji_replace_image_context_506846));
            return;
        }

        if (!nameValid) {
            return;
        }

        CharSequence text = (inputEditText != null) ? inputEditText.getText() : null;
        if (text == null) {
            return;
        }

        // Every colon is stripped, so ":smile:" is uploaded as "smile".
        final String emojiName = text.toString().replace(":", "");
        final String imagePath = filePath;
        String contentType = BitmapFileUtil.getMimeType(imagePath);
        // Only GIF, JPEG and PNG are accepted; any other MIME type, including null, ends the save
        // with no message.
        String[] supportedTypes = {"image/gif", "image/jpeg", "image/png"};
        if (!Arrays.asList(supportedTypes).contains(contentType)) {
            return;
        }

        Glide.with(this).load(imagePath).into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                onDrawableReady((Drawable) resource, transition);
            }

            public void onDrawableReady(@NonNull Drawable drawable, @Nullable Transition transition) {
                // Intrinsic size of the decoded drawable is compared against 512 on each side:
                // 512x512 is uploaded, while 600x400 or 300x513 shows the resolution error.
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                final int maxSize = 512;
                if (width > maxSize || height > maxSize) {
                    showErrorDialog(getString(AppResources.string.zm_custom_emoji_replace_image_resolution_error_v2_506846, 512, 512));
                } else {
                    uploadEmoji(imagePath, emojiName);
                }
            }
        });
    }

    /**
     * Shows the message as the header of a context menu dialog whose single item, "replace image",
     * reopens the picker so the user can choose another file.
     */
    private void showErrorDialog(@NonNull String errorMessage) {
        View view = View.inflate(getContext(), AppResources.layout.zm_text_dialog_header, null);
        TextView textView = view.findViewById(AppResources.ViewIds.txtName);
        if (textView != null) {
            textView.setText(errorMessage);
        }

        BaseListAdapter2<BaseMenuItem> adapter = new BaseListAdapter2<BaseMenuItem>(getContext()) {
            @Override
            @Nullable
            public String getItemText(@Nullable Object item) {
                return null;
            }
        };

        BaseMenuItem menuItem = new BaseMenuItem(getString(AppResources.string.zm_custom_emoji_replace_image_506846), null);
        adapter.add(menuItem);

        SimpleContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(getContext())
                .setAnchorView(view)
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int itemIndex) {
                        selectImage();
                    }
                })
                .build();
        // Tablets get theme value 2, other devices 0.
        boolean isTabletNew = ZmDeviceUtils.isTabletNew(getContext());
        int theme = 0;
        if (isTabletNew) {
            theme = 2;
        }
        dialog.setDialogTheme(theme);
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * name is the raw field text with colons, normalizedName has one leading and one trailing
     * colon removed. Checks run in order: non-empty and at least 3 characters, no clash with an
     * existing emoji name, not reserved, then the manager's own name rule. Each failure sets the
     * warning text shown to the user.
     */
    private void validateEmojiNameInput(@NonNull String name, @NonNull String normalizedName) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        nameValid = !normalizedName.isEmpty();
        String warningText = "";
        int minimumLength = 3;
        // An empty name also falls in here, but the warning stays hidden because visibility below
        // requires a non-empty normalizedName.
        if (normalizedName.length() < minimumLength) {
            nameValid = false;
            warningText = context.getString(AppResources.string.zm_custom_emoji_create_page_minimum_characters_warning_581753);
        }

        if (nameValid) {
            outer:
            for (EmojiCategory group : getNavContext().getEmojiCategories()) {
                for (EmojiItem item : group.getEmojis()) {
                    // Compares against the raw name, colons included, with each emoji name in
                    // every category; the first match ends both loops.
                    if (StringUtils.isSameString(item.getName(), name)) {
                        warningText = context.getString(AppResources.string.zm_custom_emoji_create_name_not_available_506846, normalizedName);
                        nameValid = false;
                        break outer;
                    }
                }
            }
        }

        // Unlike the other checks this one is not gated on nameValid, so a reserved name always
        // ends invalid and its warning replaces any earlier one.
        if (ReservedEmojiNames.getInstance().isReserved(name)) {
            warningText = context.getString(AppResources.string.zm_custom_emoji_create_name_not_available_506846, normalizedName);
            nameValid = false;
        }

        if (nameValid) {
            MessengerInstance messengerInst = getMessengerInst();
            // The same config switch used by uploadEmoji picks the manager here, so the name rule
            // matches the manager that will receive the upload.
            if (messengerInst.getCustomEmojiConfig().isEnabled()) {
                CustomEmojiMgr mgr = messengerInst.getCustomEmojiMgr();
                if (mgr != null && !mgr.isValidCustomEmojiName(normalizedName)) {
                    warningText = context.getString(AppResources.string.zm_custom_emoji_create_input_tips_second_part_506846);
                    nameValid = false;
                }
            } else {
                MMPrivateStickerMgr mgr = messengerInst.getPrivateStickerMgr();
                if (mgr != null && !mgr.isValidCustomEmojiNameInput(normalizedName)) {
                    warningText = context.getString(AppResources.string.zm_custom_emoji_create_input_tips_second_part_506846);
                    nameValid = false;
                }
            }
        }

        if (warningTextView != null) {
            warningTextView.setVisibility((!nameValid && !normalizedName.isEmpty()) ? View.VISIBLE : View.GONE);
            warningTextView.setText(warningText);
        }

        if (!nameValid) {
            scrollToBottom();
        }

        if (saveButton != null) {
            // Save needs both a valid name and a chosen file; showImagePreview sets filePath and
            // then sets the name text, which runs this check again through the text watcher.
            saveButton.setEnabled(nameValid && filePath != null);
        }
    }

    /**
     * Both previews load the same file so the emoji can be judged on light and dark backgrounds.
     */
    private void showImagePreview(@NonNull String path, @NonNull String fileName) {
        filePath = path;
        if (lightImageView != null) {
            Glide.with(this).load(path).into(lightImageView);
        }
        if (blackImageView != null) {
            Glide.with(this).load(path).into(blackImageView);
        }

        long fileSize = FileUtils.getFileSize(path);
        if (fileSizeWarningTextView != null) {
            fileSizeWarningTextView.setVisibility((fileSize >= MAX_IMAGE_SIZE_BYTES) ? View.VISIBLE : View.GONE);
        }
        if (fileNameTextView != null) {
            fileNameTextView.setText(fileName);
        }

        // Drops the extension from the last dot on: "smile.png" gives "smile", which the
        // normalizer then turns into ":smile:"; "a.b.gif" gives "a.b", and a name without a dot is
        // kept whole.
        int dot = fileName.lastIndexOf(".");
        if (dot >= 0) {
            fileName = fileName.substring(0, dot);
        }

        if (inputEditText != null) {
            inputEditText.setText(fileName);
        }
    }

    /**
     * A missing manager ends the upload silently. An empty returned id means the request did not
     * start, so an error toast is shown instead of the waiting dialog, which would otherwise never
     * be dismissed.
     */
    private void uploadEmoji(@NonNull String path, @NonNull String emojiName) {
        MessengerInstance messengerInst = getMessengerInst();
        if (messengerInst.getCustomEmojiConfig().isEnabled()) {
            CustomEmojiMgr mgr = messengerInst.getCustomEmojiMgr();
            if (mgr == null) {
                return;
            }

            uploadRequestId = mgr.uploadCustomEmoji(path, emojiName);
            if (!StringUtils.isEmpty(uploadRequestId)) {
                showWaitingDialog();
            } else {
                ToastUtils.showToast(AppResources.string.zm_alert_unknown_error);
            }
        } else {
            MMPrivateStickerMgr mgr = messengerInst.getPrivateStickerMgr();
            if (mgr == null) {
                return;
            }

            uploadRequestId = mgr.uploadAndMakeCustomEmoji(path, emojiName);
            if (!StringUtils.isEmpty(uploadRequestId)) {
                showWaitingDialog();
            } else {
                ToastUtils.showToast(AppResources.string.zm_alert_unknown_error);
            }
        }
    }

    /**
     * Result code 0 counts as success: the selection is cleared, the keyboard hidden, a success
     * toast shown and the fragment finished. Code 30010 is answered with the name-not-available
     * text for the current name and 40090 with the no-access text; any other code shows no toast,
     * and every non-zero code leaves the screen open for another try.
     */
    public void onUploadResult(@NonNull String uploadId, int errorCode) {
        if (!StringUtils.isSameString(uploadId, uploadRequestId)) {
            return;
        }

        dismissWaitingDialog();

        boolean uploadSucceeded = false;
        String message = "";
        if (errorCode == 0) {
            uploadSucceeded = true;
            imageFileHelper.clearSelection();
            if (inputEditText != null) {
                KeyboardUtils.hideSoftKeyboard(getActivity(), inputEditText);
            }
            message = getString(AppResources.string.zm_custom_emoji_create_page_upload_successful_581753);
        } else if (errorCode == 30010) {
            String text = "";
            if (inputEditText != null) {
                text = inputEditText.getText().toString();
            }
            message = getString(AppResources.string.zm_custom_emoji_create_name_not_available_506846, text.replace(":", ""));
        } else if (errorCode == 40090) {
            message = getString(AppResources.string.zm_custom_emoji_edit_with_no_access_v2);
        }

        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }

        if (uploadSucceeded) {
            finishFragment(-1);
        }
    }

    public void dismissWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        // dismissAllowingStateLoss lets the dialog close even when the result arrives after the
        // host state was saved.
        Fragment fragment = fragmentManager.findFragmentByTag("WaitingDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only accepts the picker started by selectImage with request code 100, and only when a
        // result Intent came back.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        Uri uri = data.getData();
        if (uri != null) {
            imageFileHelper.resolveUri(uri, new ImageFileHelper.FileSelectionCallback() {
                @Override
                public void onResult(@NonNull String path, @NonNull String fileName) {
                    showImagePreview(path, fileName);
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onCreateView keeps the listener active for the whole
        // fragment lifetime, matching the removal in onDestroy.
        PrivateStickerUICallBack.getInstance().addListener(emojiUploadListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.layout.zm_fragment_custom_emoji_preview, container, false);
        scrollView = root.findViewById(AppResources.ViewIds.scrollView);
        ZMKeyboardDetector keyboardDetector = root.findViewById(AppResources.ViewIds.keyboardDetector);
        ZMKeyboardDetector.KeyboardListener keyboardListener = new ZMKeyboardDetector.KeyboardListener() {
            // Opening the keyboard scrolls to the bottom so that the name field and warnings stay
            // visible.
            @Override public void onKeyboardOpen() {scrollToBottom();}
            @Override public void onKeyboardClosed() {}
        };

        if (keyboardDetector != null) {
            keyboardDetector.setKeyboardListener(keyboardListener);
        }

        View closeButton = root.findViewById(AppResources.ViewIds.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inputEditText != null) {
                        KeyboardUtils.hideSoftKeyboard(getActivity(), inputEditText);
                    }

                    finishFragment(-1);
                }
            });
        }

        saveButton = root.findViewById(AppResources.ViewIds.saveButton);
        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateSelectedImage();
                }
            });
        }

        lightImageView = root.findViewById(AppResources.ViewIds.lightImage);
        blackImageView = root.findViewById(AppResources.ViewIds.blackImage);
        fileNameTextView = root.findViewById(AppResources.ViewIds.fileNameText);
        updateButton = root.findViewById(AppResources.ViewIds.updateButton);
        if (updateButton != null) {
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When storage permission is already granted the picker opens at once;
                    // otherwise the picker opens later through onRequestPermissionsResult.
                    if (ZmPermissionUIUtils.checkAndRequestStoragePermission(CustomEmojiPreviewFragment.this, PERMISSION_REQUEST_CODE)) {
                        selectImage();
                    }
                }
            });

            ViewCompat.setAccessibilityDelegate(updateButton, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View v, @NonNull AccessibilityNodeInfoCompat accessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(v, accessibilityNodeInfo);
                    // Reported to accessibility services as a Button so that it is announced as
                    // one.
                    accessibilityNodeInfo.setClassName(Button.class.getName());
                }
            });
        }

        inputEditText = root.findViewById(AppResources.ViewIds.inputText);
        sizeLimitTextView = root.findViewById(AppResources.ViewIds.sizeLimitText);
        warningTextView = root.findViewById(AppResources.ViewIds.warningText);
        fileSizeWarningTextView = root.findViewById(AppResources.ViewIds.fileSizeWarningText);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        PrivateStickerUICallBack.getInstance().removeListener(emojiUploadListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grant array, for example a cancelled request, is ignored.
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.length == 0) {
            return;
        }

        for (int i = 0; i < permissions.length; i++) {
            // 0 is PackageManager.PERMISSION_GRANTED; a single denied permission stops the picker
            // from opening.
            if (grantResults[i] != 0) {
                return;
            }
        }

        // Without a task manager the grant leads to nothing and the user has to tap the update
        // button again.
        EventTaskManager manager = getEventTaskManager();
        if (manager == null) {
            return;
        }

        // The queued task opens the picker only when it is delivered to a
        // CustomEmojiPreviewFragment.
        manager.addTask("CustomEmojiPreviewFragment", new EventTask("takePicture") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof CustomEmojiPreviewFragment) {
                    selectImage();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (inputEditText != null) {
                    // Removing before posting collapses quick successive edits into one normalizer
                    // run on the next main loop pass.
                    inputEditText.removeCallbacks(nameNormalizer);
                    inputEditText.post(nameNormalizer);
                }

                String name = (s != null) ? s.toString() : "";
                String normalizedName = name;
                if (normalizedName.startsWith(":")) {
                    normalizedName = normalizedName.substring(1);
                }

                if (normalizedName.endsWith(":")) {
                    normalizedName = androidx.core.content.a.f(1, 0, normalizedName);
                }

                validateEmojiNameInput(name, normalizedName);
                if (sizeLimitTextView != null) {
                    // Shows the name length without the colons, for example "5/100" for ":smile:".
                    sizeLimitTextView.setText(String.format("%d/100", new Object[]{Integer.valueOf(normalizedName.length())}));
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        };
        if (inputEditText != null) {
            inputEditText.addTextChangedListener(textWatcher);
            setEmojiNameAccessibility(inputEditText);
        }

        Uri data = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The FILE_PATH_KEY argument holds a Uri, not a plain path; it goes through the same
            // resolver as a picked image.
            data = arguments.getParcelable(FILE_PATH_KEY);
        }

        if (data != null) {
            imageFileHelper.resolveUri(data, new ImageFileHelper.FileSelectionCallback() {
                @Override
                public void onResult(@NonNull String path, @NonNull String fileName) {
                    showImagePreview(path, fileName);
                }
            });
        }

        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(AppResources.drawable.zm_ic_custom_emoji_preview_warning, null);
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // uses of the same resource; that one tinted instance is shared by both warning views
        // below.
        drawable = drawable.mutate();
        int color = resources.getColor(AppResources.color.zm_chats_upload_custom_emoji_warning_color);
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));

        if (warningTextView != null) {
            warningTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }

        if (fileSizeWarningTextView != null) {
            fileSizeWarningTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }

        new MessageActionMenu().create().bindTo(view);
    }
}
