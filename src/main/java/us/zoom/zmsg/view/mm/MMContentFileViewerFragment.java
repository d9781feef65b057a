/*
 * Shows one chat file in a full-screen dialog fragment and keeps that view current while the file
 * downloads. onCreateView reads the arguments bundle and looks up the views, onViewCreated calls
 * loadContent, which picks viewMode and may start the download, onResume registers
 * messengerListener and refreshes, and onPause unregisters it. Each refresh reads the file again
 * through getZoomFile and routes to updateUIForImage or updateUIForFile; the latter inflates the
 * video layout from its stub the first time it is needed. Progress, timeout, completion and
 * deletion callbacks matching this file drive the progress views, a reload or closing the page.
 * The more and share buttons follow getActionItems, and the chosen entries reach
 * onActionItemClick.
 */
package us.zoom.zmsg.view.mm;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.pdf.PDFView;
import com.belrozo.videobox.view.ZMGifView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BitmapDecoder;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.FileReaderBinder;
import us.zoom.proguard.FileTypeUtils;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.FormatUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageForwardHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.ZMFileReaderView;

/**
 * The page that shows one file of a chat message: an image or gif full screen, a PDF or text file
 * inline, a video behind its preview, any other file as its icon and name with the open-with
 * button. A file not yet on the device is downloaded when the page opens; the more button lists
 * the actions the product line allows (getActionItems).
 */
public abstract class MMContentFileViewerFragment extends ZMDialogFragment implements View.OnClickListener, ChatContext2 {
    /**
     * Tag for every Logger2 call in this class.
     */
    private static final String TAG = "MMContentFileViewerFragment";

    /**
     * Keys of the arguments bundle read in onCreateView. buildArguments writes six of them. The
     * read-only, external-file and share-actions keys must be put in the bundle separately; when
     * absent, the two booleans read as false and shareActions stays null.
     */
    public static final String ARG_SESSION_ID = "sessionId";
    public static final String ARG_MESSAGE_ID = "messageId";
    public static final String ARG_THREAD_ID = "threadId";
    public static final String ARG_WEB_FILE_ID = "zoomFileWebId";
    public static final String ARG_FILE_INDEX = "fileIndex";
    public static final String ARG_READ_ONLY = "isReadOnly";
    public static final String ARG_EXTERNAL_FILE = "isExternalFile";
    public static final String ARG_CAN_JUMP_TO_MESSAGE = "canJumpToMessage";
    public static final String ARG_SHARE_ACTIONS = "shareActions";

    /** Actions of the more menu, as the subclasses build them. */
    public static final int ACTION_SHARE = 1;
    /**
     * Each value is matched in the switch of onActionItemClick; a value not listed there only
     * reaches its default branch, which logs it.
     */
    public static final int ACTION_COPY = 2;
    public static final int ACTION_SAVE_IMAGE = 4;
    /**
     * Offered only where canSaveSticker allows it; it opens the custom emoji preview through the
     * NavContext.
     */
    public static final int ACTION_SAVE_STICKER = 5;
    public static final int ACTION_OPEN_WITH_APP = 6;
    public static final int ACTION_SAVE_VIDEO = 7;
    public static final int ACTION_JUMP_TO_MESSAGE = 8;
    /**
     * Goes through confirmDelete, so the file is removed only after the user confirms in the
     * dialog.
     */
    public static final int ACTION_DELETE = 10;

    /** The share page's answer (the chats the file's message goes to). */
    private static final int REQUEST_SHARE = 117;

    /**
     * viewMode: 0 a file page, 1 an image page, 2 a video on the device, 3 a video still
     * downloading. Modes 2 and 3 use the video (mode) layout.
     */
    protected static final int VIEW_MODE_FILE = 0;
    /**
     * Chosen by resolveViewMode from the file type first, so an image never gets a video mode,
     * whatever its name.
     */
    protected static final int VIEW_MODE_IMAGE = 1;
    protected static final int VIEW_MODE_VIDEO = 2;
    /**
     * Set by resolveViewMode or setupPreview for a video not yet downloaded, and by startDownload
     * when a download starts for a mode 2 video; refreshViewState only draws progress in this
     * mode.
     */
    protected static final int VIEW_MODE_VIDEO_DOWNLOADING = 3;

    /** Index of the mode layout's part: 0 the preview with its play button, 1 the download state. */
    private static final int MODE_INDEX_PREVIEW = 0;
    /**
     * Passed to selectIndex; any other index hides both parts.
     */
    private static final int MODE_INDEX_DOWNLOAD = 1;

    /** Files and images are decoded to at most this many pixels. */
    private static final int MAX_BITMAP_PIXELS = 1000000;

    /**
     * Together with messageId and fileIndex, this identifies the file for getZoomFile and for
     * isThisFile's filtering of messenger events.
     */
    @Nullable
    protected String sessionId;
    /**
     * When empty, the file is looked up by webFileId instead, and the page cannot start a download
     * or show the download button.
     */
    @Nullable
    protected String messageId;
    @Nullable
    protected String threadId;
    /**
     * Used to look the file up only when messageId is empty; shareFile also passes it to the share
     * page.
     */
    @Nullable
    protected String webFileId;
    /**
     * Position of the file among the message's files; it must match the callbacks' file_index for
     * an event to apply here.
     */
    protected long fileIndex;
    protected boolean isReadOnly;
    protected boolean isExternalFile;
    protected boolean canJumpToMessage;
    /**
     * Starts as a file page; loadContent and reloadContent replace it from the file before any
     * real use.
     */
    protected int viewMode = VIEW_MODE_FILE;
    @Nullable
    protected List<MMZoomShareAction> shareActions;

    /**
     * Read only for a video: when false, updateUIForFile hides the top bar while the video layout
     * is shown.
     */
    protected boolean toolbarVisible = true;
    /**
     * When false, a document that did open in the viewer is still kept hidden, and the method
     * returns without showing the open-with button.
     */
    protected boolean viewerPanelEnabled = true;

    @Nullable
    protected View toolbarPanel;
    @Nullable
    protected View imagePreviewPanel;
    @Nullable
    protected View headerOverlay;
    @Nullable
    protected View footerOverlay;
    @Nullable
    protected SubsamplingScaleImageView imageView;
    @Nullable
    protected ZMGifView gifView;
    @Nullable
    protected View placeholderView;
    @Nullable
    protected View downloadProgressView;
    @Nullable
    protected TextView downloadStatusView;
    @Nullable
    protected View fileInfoPanel;
    @Nullable
    protected View fileDetailPanel;
    @Nullable
    protected android.widget.ImageView fileIconView;
    @Nullable
    protected View infoPanel;
    @Nullable
    protected View progressPanel;
    @Nullable
    protected TextView fileStatusText;
    @Nullable
    protected View actionPanel;
    @Nullable
    protected TextView btnOpenWithApp;
    /**
     * The PDF viewer; it is closed in onDestroyView so the open document does not outlive the
     * view.
     */
    @Nullable
    protected PDFView viewerPanel;
    @Nullable
    protected View fileReaderContainer;
    @Nullable
    protected ZMFileReaderView fileReaderView;

    @Nullable
    private TextView fileNameView;
    @Nullable
    private TextView imageNameView;
    @Nullable
    private TextView imageDescView;
    @Nullable
    private TextView messageView;
    @Nullable
    private ProgressBar fileProgressBar;
    @Nullable
    private ProgressBar imageProgressBar;
    /**
     * The video layout is inflated from this stub only on first use, in ensureModeLayout; until
     * then modeLayout stays null and every video step that needs it returns early.
     */
    @Nullable
    private ViewStub modeLayoutStub;
    @Nullable
    private View modeLayout;
    /**
     * Local path of the document currently open in viewerPanel, so a refresh does not reopen the
     * same file; cleared together with the viewer in onDestroyView.
     */
    @Nullable
    private String openedViewerPath;
    /**
     * Last percentage reported by FT_OnProgress; startDownload resets it to 0, and showProgress
     * and refreshViewState draw from it when no fresh callback is at hand.
     */
    private int downloadPercent;

    /**
     * Receives messenger events only between onResume and onPause; events while paused are missed,
     * so onResume calls refreshFileView to catch up from the file's current state.
     */
    @NonNull
    private final IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void FT_OnProgress(@Nullable String sessionId, @Nullable String msgId, long percentage, int size,
                long cur_sent_size, long file_index) {
            // The messenger reports transfers of every chat; only those for this session, message
            // and file index go on.
            if (isThisFile(sessionId, msgId, file_index)) {
                // The long percentage is narrowed to int; progress values stay within 0 to 100,
                // which fit.
                onDownloadProgress((int) percentage, cur_sent_size);
            }
        }

        @Override
        public void FT_OnDownloadByMsgIDTimeOut(@Nullable String sessionId, @Nullable String msgId, long file_index) {
            // A timeout shows the failure state; the download button that showLoadFailed shows
            // lets the user try again.
            if (isThisFile(sessionId, msgId, file_index)) {
                onDownloadFailed();
            }
        }

        @Override
        public void onConfirmFileDownloaded(@Nullable String sessionId, @Nullable String messageId, long fileIndex,
                int result) {
            if (isThisFile(sessionId, messageId, fileIndex)) {
                // 0 is success; anything else leaves the file missing.
                if (result == 0) {
                    // Re-reads the file so the mode changes, for example from a downloading video
                    // (3) to a playable one (2), and the downloaded content is shown.
                    reloadContent();
                } else {
                    onDownloadFailed();
                }
            }
        }

        @Override
        public void Indicate_FileMessageDeleted(@Nullable String sessionID, @Nullable String msgID,
                @Nullable MessengerInstance messengerInst) {
            // Matches on session and message only, not the file index, so deleting the message
            // closes the page whichever of its files it shows.
            if (StringUtils.isSameString(sessionID, sessionId) && StringUtils.isSameString(msgID, messageId)) {
                finishFragment(true);
            }
        }
    };

    /** The actions of the more menu for the current file; null or empty hides the more button. */
    @Nullable
    public abstract List<ActionItem> getActionItems();

    @NonNull
    public abstract ChatOption getChatOption();

    @NonNull
    public abstract MessengerInstance getMessengerInst();

    @NonNull
    public abstract NavContext getNavContext();

    /** The file page's arguments, read back in onCreateView under the same keys. */
    @NonNull
    public static Bundle buildArguments(@Nullable String sessionId, @Nullable String messageId,
            @Nullable String threadId, @Nullable String webFileId, long fileIndex, boolean canJumpToMessage) {
        // Keys match those read back in onCreateView; one of messageId and webFileId must be set,
        // or getZoomFile has nothing to look the file up by.
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_MESSAGE_ID, messageId);
        args.putString(ARG_THREAD_ID, threadId);
        args.putString(ARG_WEB_FILE_ID, webFileId);
        args.putLong(ARG_FILE_INDEX, fileIndex);
        args.putBoolean(ARG_CAN_JUMP_TO_MESSAGE, canJumpToMessage);
        return args;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment attaches the returned view itself.
        View view = inflater.inflate(AppResources.layout.zm_content_file_viewer, container, false);
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(ARG_SESSION_ID);
            messageId = args.getString(ARG_MESSAGE_ID);
            threadId = args.getString(ARG_THREAD_ID);
            webFileId = args.getString(ARG_WEB_FILE_ID);
            fileIndex = args.getLong(ARG_FILE_INDEX);
            isReadOnly = args.getBoolean(ARG_READ_ONLY);
            isExternalFile = args.getBoolean(ARG_EXTERNAL_FILE);
            canJumpToMessage = args.getBoolean(ARG_CAN_JUMP_TO_MESSAGE);
            // Only the outer List type can be checked at run time; the elements are assumed to be
            // share actions by the unchecked cast.
            Object actions = args.getSerializable(ARG_SHARE_ACTIONS);
            if (actions instanceof List) {
                shareActions = (List<MMZoomShareAction>) actions;
            }
        }

        // Each lookup may return null if the layout lacks the id, which is why every later use of
        // these fields checks for null or goes through setVisibility.
        toolbarPanel = view.findViewById(AppResources.ViewIds.viewTopBarLayout);
        imagePreviewPanel = view.findViewById(AppResources.ViewIds.imageLayout);
        headerOverlay = view.findViewById(AppResources.ViewIds.imgLayoutTitleBar);
        footerOverlay = view.findViewById(AppResources.ViewIds.imgLayoutBottomBar);
        imageView = view.findViewById(AppResources.ViewIds.imageview);
        gifView = view.findViewById(AppResources.ViewIds.imgGifView);
        placeholderView = view.findViewById(AppResources.ViewIds.viewPlaceHolder);
        messageView = view.findViewById(AppResources.ViewIds.txtMessage);
        imageNameView = view.findViewById(AppResources.ViewIds.txtImgName);
        imageDescView = view.findViewById(AppResources.ViewIds.txtImgDes);
        downloadProgressView = view.findViewById(AppResources.ViewIds.imageProgressPanel);
        downloadStatusView = view.findViewById(AppResources.ViewIds.imgTranslateSpeed);
        imageProgressBar = view.findViewById(AppResources.ViewIds.imgProgressBar);
        fileInfoPanel = view.findViewById(AppResources.ViewIds.fileLayout);
        fileDetailPanel = view.findViewById(AppResources.ViewIds.panelContent);
        fileIconView = view.findViewById(AppResources.ViewIds.fileTypeIcon);
        fileNameView = view.findViewById(AppResources.ViewIds.fileName);
        infoPanel = view.findViewById(AppResources.ViewIds.txtFileSharees);
        progressPanel = view.findViewById(AppResources.ViewIds.panelFileProgress);
        fileProgressBar = view.findViewById(AppResources.ViewIds.fileProgressBar);
        fileStatusText = view.findViewById(AppResources.ViewIds.txtFileTranslateSpeed);
        // The field named actionPanel holds the cancel button; clicking it cancels the download.
        actionPanel = view.findViewById(AppResources.ViewIds.btnCancel);
        btnOpenWithApp = view.findViewById(AppResources.ViewIds.btnMain);
        viewerPanel = view.findViewById(AppResources.ViewIds.pdfView);
        fileReaderContainer = view.findViewById(AppResources.ViewIds.fileContent);
        fileReaderView = view.findViewById(AppResources.ViewIds.txtContent);
        // A ViewStub, not the inflated layout; ensureModeLayout inflates it.
        modeLayoutStub = view.findViewById(AppResources.ViewIds.videoLayout);

        View btnClose = view.findViewById(AppResources.ViewIds.btnClose);
        View btnMore = view.findViewById(AppResources.ViewIds.btnMore);
        View btnShare = view.findViewById(AppResources.ViewIds.btnShare);
        // Null entries are skipped, so a layout without some of these views still works.
        for (View v : new View[] {btnClose, btnMore, btnShare, btnOpenWithApp, actionPanel, imageView, gifView}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // loadContent runs here, after all views are found, and may start the download; onResume
        // then refreshes once more.
        super.onViewCreated(view, savedInstanceState);
        loadContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeListener in onPause, so the listener is registered at most once while
        // the page is in the foreground.
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);
        refreshFileView();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
    }

    @Override
    public void onDestroyView() {
        // Closing the PDF and forgetting its path together lets a recreated view open the document
        // again instead of assuming it is already open.
        if (viewerPanel != null) {
            viewerPanel.closeFile();
        }
        openedViewerPath = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(@NonNull View v) {
        // Close, more and share are matched by id; the remaining views are compared by identity
        // because the video layout has buttons with the same ids, and those have their own
        // listeners set in ensureModeLayout.
        int id = v.getId();
        if (id == AppResources.ViewIds.btnClose) {
            finishFragment(true);
        } else if (id == AppResources.ViewIds.btnMore) {
            showMoreMenu();
        } else if (id == AppResources.ViewIds.btnShare) {
            // The share button runs the same action as the menu's share entry, with a freshly
            // built item.
            onActionItemClick(new ActionItem(getString(AppResources.string.zm_btn_share), ACTION_SHARE));
        } else if (v == btnOpenWithApp) {
            onMainButtonClick();
        } else if (v == actionPanel) {
            cancelDownload();
        } else if (v == imageView || v == gifView) {
            // Tapping the image or gif shows or hides its title and bottom bars.
            toggleOverlays();
        }
    }

    /**
     * The file this page shows, read from the messenger: by message and index when the page has a
     * message, else by its web file id. Null when the messenger has no such file.
     */
    @Nullable
    public MMZoomFile getZoomFile() {
        // Called on almost every refresh and action; each call reads the file again, so callers
        // see the download state as the messenger has it now.
        MMFileContentMgr fileContentMgr = getMessengerInst().getFileContentMgr();
        if (fileContentMgr == null) {
            return null;
        }
        // With a message id, the file is found by session, message and index; otherwise by web
        // file id, which may itself be null.
        ZoomFile file = !StringUtils.isEmpty(messageId)
                ? fileContentMgr.getFileWithMsgIDAndFileIndex(sessionId, messageId, fileIndex)
                : fileContentMgr.getFileWithWebFileID(webFileId);
        if (file == null) {
            return null;
        }
        return MMZoomFile.initWithZoomFileAndDestroyZoomFile(file, fileContentMgr, getMessengerInst());
    }

    /** Whether the file is past the account's retention, so it can no longer be shared. */
    public boolean isExpired() {
        MMZoomFile file = getZoomFile();
        // A file that cannot be found counts as not expired.
        return file != null && file.isExpired();
    }

    /** Whether the image may be saved as a personal sticker (custom emoji). */
    public boolean canSaveSticker() {
        // Both conditions must hold: stickers are enabled for the account and the file belongs to
        // this messenger instead of being external.
        return !getMessengerInst().isCustomStickerDisabled() && !isExternalFile;
    }

    /** Reads the file, picks the view mode, shows it and starts its download when needed. */
    public void loadContent() {
        // A missing file gets the generic file failure state (isImage false), since its type is
        // unknown.
        MMZoomFile file = getZoomFile();
        if (file == null) {
            Logger2.error(TAG, "loadContent: no file for session %s message %s", sessionId, messageId);
            showLoadFailed(false);
            return;
        }
        viewMode = resolveViewMode(file);
        refreshFileView();
        // A download starts only once: not when the file is on the device, not while a download
        // runs, and never without a message id, which startDownload needs.
        if (!file.isFileDownloaded() && !file.isFileDownloading() && !StringUtils.isEmpty(messageId)) {
            startDownload(file);
        }
    }

    /** Shows the file again once its download has ended. */
    public void reloadContent() {
        MMZoomFile file = getZoomFile();
        if (file != null) {
            // If the file is gone, the previous viewMode is kept and refreshFileView returns
            // without changes.
            viewMode = resolveViewMode(file);
        }
        refreshFileView();
    }

    /**
     * Image or not is judged from the file type here, not from viewMode; the more and share
     * buttons are updated on every refresh, since their items may depend on the file's state.
     */
    public void refreshFileView() {
        MMZoomFile file = getZoomFile();
        if (file == null) {
            return;
        }
        if (FileTypeUtils.isImage(file.getFileType())) {
            updateUIForImage(file);
        } else {
            updateUIForFile(file);
        }
        updateMoreButton();
    }

    /** Shows a file that is not an image: a video in the mode layout, else the file panel. */
    public void updateUIForFile(@NonNull MMZoomFile file) {
        // The image panel and the file panel are exclusive; this path always shows the file panel.
        if (imagePreviewPanel != null) {
            imagePreviewPanel.setVisibility(View.GONE);
        }
        if (fileInfoPanel != null) {
            fileInfoPanel.setVisibility(View.VISIBLE);
        }
        showFileName(file.getFileName());
        // Both video modes share the layout; updateModeViews decides whether play is offered, then
        // the preview part is shown and refreshViewState switches to the download part while
        // downloading.
        if (viewMode == VIEW_MODE_VIDEO || viewMode == VIEW_MODE_VIDEO_DOWNLOADING) {
            if (fileDetailPanel != null) {
                fileDetailPanel.setVisibility(View.GONE);
            }
            if (toolbarPanel != null) {
                toolbarPanel.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
            }
            updateModeViews();
            selectIndex(MODE_INDEX_PREVIEW);
            refreshViewState();
            return;
        }
        // For any other file, a video layout left from an earlier video is hidden.
        if (modeLayout != null) {
            modeLayout.setVisibility(View.GONE);
        }
        if (fileDetailPanel != null) {
            fileDetailPanel.setVisibility(View.VISIBLE);
        }
        if (fileIconView != null) {
            fileIconView.setImageResource(FileOpener.getFileTypeIconRes(FileUtils.getFileExtension(file.getFileName())));
        }
        String localPath = file.getLocalPath();
        // On the device means all three: the messenger marks it downloaded, a local path is known
        // and that path exists; a file deleted from storage goes back to the download button.
        boolean onDevice = file.isFileDownloaded() && !StringUtils.isEmpty(localPath) && FileUtils.exists(localPath);
        // A document the viewer could not open falls through to the open-with button below.
        if (onDevice && canOpenInViewer(file.getFileName()) && openInViewer(localPath)) {
            if (viewerPanel != null) {
                // The viewer replaces the file details, the main button and progress entirely.
                viewerPanel.setVisibility(viewerPanelEnabled ? View.VISIBLE : View.GONE);
            }
            setVisibility(fileDetailPanel, View.GONE);
            setVisibility(btnOpenWithApp, View.GONE);
            setVisibility(progressPanel, View.GONE);
            return;
        }
        setVisibility(viewerPanel, View.GONE);
        // A text file on the device is shown inline by the file reader; checked after the PDF
        // case, so a PDF never reaches it.
        if (onDevice && ZmMimeTypeUtils.isTextFile(file.getFileName()) && fileReaderView != null) {
            fileReaderView.setTxtFile(localPath);
            setVisibility(fileReaderContainer, View.VISIBLE);
            FileReaderBinder.bind(fileReaderView, fileReaderContainer);
            setVisibility(fileDetailPanel, View.GONE);
            setVisibility(btnOpenWithApp, View.GONE);
            setVisibility(progressPanel, View.GONE);
            return;
        }
        setVisibility(fileReaderContainer, View.GONE);
        // Three states for other files: on the device shows open-with if the messenger enables it,
        // downloading shows progress and the cancel button, and otherwise the download button.
        if (onDevice) {
            setVisibility(progressPanel, View.GONE);
            setVisibility(actionPanel, View.GONE);
            if (btnOpenWithApp != null) {
                btnOpenWithApp.setText(AppResources.string.zm_btn_open_with_app_617960);
                btnOpenWithApp.setVisibility(getMessengerInst().isOpenWithAppEnabled() ? View.VISIBLE : View.GONE);
            }
        } else if (file.isFileDownloading()) {
            setVisibility(progressPanel, View.VISIBLE);
            setVisibility(actionPanel, View.VISIBLE);
            setVisibility(btnOpenWithApp, View.GONE);
            // Draws from the stored percentage, since a refresh can happen between progress
            // callbacks.
            showProgress(file.getFileSize());
        } else {
            setVisibility(progressPanel, View.GONE);
            setVisibility(actionPanel, View.GONE);
            // A file is downloaded through its message; a page opened by web file id alone has none.
            if (btnOpenWithApp != null) {
                btnOpenWithApp.setText(AppResources.string.zm_btn_download);
                btnOpenWithApp.setVisibility(StringUtils.isEmpty(messageId) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /** Shows an image or gif full screen; the placeholder stands in until the file is on the device. */
    public void updateUIForImage(@NonNull MMZoomFile file) {
        // The image page never uses the file panel or the video layout.
        setVisibility(imagePreviewPanel, View.VISIBLE);
        setVisibility(fileInfoPanel, View.GONE);
        if (modeLayout != null) {
            modeLayout.setVisibility(View.GONE);
        }
        // The progress panel and its status text are shown only while the messenger reports the
        // image downloading.
        setVisibility(downloadProgressView, file.isFileDownloading() ? View.VISIBLE : View.GONE);
        setVisibility(downloadStatusView, file.isFileDownloading() ? View.VISIBLE : View.GONE);
        if (imageNameView != null) {
            imageNameView.setText(file.getFileName());
        }
        if (imageDescView != null) {
            imageDescView.setText(FormatUtils.formatSize(getContext(), file.getFileSize()));
        }
        String localPath = file.getLocalPath();
        // Unlike the file page, only the local path's existence is checked here, not the
        // downloaded flag.
        boolean onDevice = !StringUtils.isEmpty(localPath) && new File(localPath).exists();
        // A gif is played by the gif view; any other image is decoded to a bitmap for the zoomable
        // image view.
        if (canShowGif(file)) {
            setVisibility(imageView, View.GONE);
            if (gifView != null && onDevice) {
                gifView.setGifResourse(localPath);
            }
            setVisibility(gifView, onDevice ? View.VISIBLE : View.GONE);
        } else {
            setVisibility(gifView, View.GONE);
            if (imageView != null && onDevice) {
                // MAX_BITMAP_PIXELS is passed as the pixel limit; a null result leaves the image
                // view as it was.
                Bitmap bitmap = BitmapDecoder.decodeFile(localPath, MAX_BITMAP_PIXELS, false, false);
                if (bitmap != null) {
                    imageView.setImage(ImageSource.bitmap(bitmap));
                }
            }
            setVisibility(imageView, onDevice ? View.VISIBLE : View.GONE);
        }
        // The placeholder fills the space only when the image is neither on the device nor
        // downloading, such as after a failure or for a page with no message id.
        setVisibility(placeholderView, onDevice || file.isFileDownloading() ? View.GONE : View.VISIBLE);
    }

    /** A gif (type 5) whose file really holds a gif is shown by the gif view. */
    public boolean canShowGif(@NonNull MMZoomFile file) {
        // The file type must be 5; for example a file of type 5 whose local content is a PNG goes
        // to the bitmap view instead.
        if (file.getFileType() != 5) {
            return false;
        }
        String localPath = file.getLocalPath();
        // Without a local path yet, the type alone decides, so a gif still downloading is treated
        // as a gif.
        return StringUtils.isEmpty(localPath) || "image/gif".equals(ZmMimeTypeUtils.getMimeTypeByPath(localPath));
    }

    /** PDF files open in the page's own viewer. */
    public boolean canOpenInViewer(@Nullable String fileName) {
        // Only PDFs; updateUIForFile checks this before trying openInViewer.
        return ZmMimeTypeUtils.isPdfFile(fileName);
    }

    /**
     * Opens the document in the viewer once; later refreshes keep the open document. Returns
     * whether the document is open in the viewer.
     */
    public boolean openInViewer(@Nullable String localPath) {
        // Returns false when there is no viewer or no path, so the caller falls back to the text
        // reader or the main button.
        if (viewerPanel == null || StringUtils.isEmpty(localPath)) {
            return false;
        }
        // Same path as already open: reported as open without touching the viewer.
        if (StringUtils.isSameString(openedViewerPath, localPath)) {
            return true;
        }
        try {
            // The path is remembered only when openPdf succeeds; a failed or throwing open is
            // logged and returns false, so the next refresh tries again.
            if (viewerPanel.openPdf(localPath, null)) {
                openedViewerPath = localPath;
                return true;
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "openInViewer failed");
        }
        return false;
    }

    public void showFileName(@Nullable String fileName) {
        if (fileNameView != null) {
            fileNameView.setText(fileName);
        }
    }

    /**
     * Prepares the video layout: it is inflated the first time a video is shown and hidden for any
     * other file.
     */
    public void setupPreview(@NonNull View root, boolean isVideo) {
        // Any file that is not a video hides the video layout if it was inflated earlier.
        if (!isVideo) {
            if (modeLayout != null) {
                modeLayout.setVisibility(View.GONE);
            }
            return;
        }
        ensureModeLayout(root);
        // A mode already set to a video mode is kept; otherwise the downloaded flag picks 2 or 3.
        if (viewMode != VIEW_MODE_VIDEO && viewMode != VIEW_MODE_VIDEO_DOWNLOADING) {
            MMZoomFile file = getZoomFile();
            viewMode = file != null && file.isFileDownloaded() ? VIEW_MODE_VIDEO : VIEW_MODE_VIDEO_DOWNLOADING;
        }
        if (modeLayout != null) {
            modeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the caller's label with the current mode and ids.
     */
    public void logUpdate(@NonNull String from) {
        Logger2.info(TAG, "%s: viewMode=%d session=%s message=%s", from, viewMode, sessionId, messageId);
    }

    /** Shows the video layout for the view mode: the play button once the video is on the device. */
    public void updateModeViews() {
        // Without a root view the stub cannot be inflated, but a layout inflated earlier is still
        // updated.
        View root = getView();
        if (root != null) {
            ensureModeLayout(root);
        }
        if (modeLayout == null) {
            return;
        }
        modeLayout.setVisibility(View.VISIBLE);
        setVisibility(imagePreviewPanel, View.GONE);
        // The play button is the layout's main button; it opens the video in another app through
        // the listener set in ensureModeLayout.
        View play = modeLayout.findViewById(AppResources.ViewIds.btnMain);
        if (play instanceof TextView) {
            ((TextView) play).setText(AppResources.string.zm_btn_open_with_app_617960);
        }
        // Play is offered only once the video is on the device (mode 2).
        setVisibility(play, viewMode == VIEW_MODE_VIDEO ? View.VISIBLE : View.GONE);
        View error = modeLayout.findViewById(AppResources.ViewIds.iconDownloadError);
        // The error icon is hidden on every update; onDownloadFailed shows it again after a
        // failure.
        setVisibility(error, View.GONE);
    }

    /** Shows one part of the video layout: the preview (0) or the download state (1). */
    public void selectIndex(int index) {
        if (modeLayout == null) {
            return;
        }
        setVisibility(modeLayout.findViewById(AppResources.ViewIds.videoPreviewImage),
                index == MODE_INDEX_PREVIEW ? View.VISIBLE : View.GONE);
        setVisibility(modeLayout.findViewById(AppResources.ViewIds.downloadLayout),
                index == MODE_INDEX_DOWNLOAD ? View.VISIBLE : View.GONE);
    }

    /** Brings the video layout in line with the download: a downloading video shows its progress. */
    public void refreshViewState() {
        // Nothing to do until the video layout exists.
        if (modeLayout == null) {
            return;
        }
        // In mode 2 the parts are left as they are; for example, with downloadPercent 42 in mode 3
        // the download part shows and reads "42%".
        if (viewMode == VIEW_MODE_VIDEO_DOWNLOADING) {
            selectIndex(MODE_INDEX_DOWNLOAD);
            View progress = modeLayout.findViewById(AppResources.ViewIds.txtDownloadProgress);
            if (progress instanceof TextView) {
                ((TextView) progress).setText(downloadPercent + "%");
            }
        }
    }

    /** Opens the file on the device in another app that views its type. */
    public void openWithOtherApp() {
        MMZoomFile file = getZoomFile();
        Activity activity = getActivity();
        // Needs an activity, a known file and a local path; otherwise it only logs.
        if (activity == null || file == null || StringUtils.isEmpty(file.getLocalPath())) {
            Logger2.error(TAG, "openWithOtherApp: no file on the device");
            return;
        }
        // When no app can view the file, an alert tells the user instead.
        if (!ZmMimeTypeUtils.openWithOtherApp(activity, new File(file.getLocalPath()))) {
            new ZmAlertDialog.AlertDialogBuilder(activity)
                    .setMessage(AppResources.string.zm_lbl_system_not_support_preview)
                    .setPositiveButton(AppResources.string.zm_btn_ok, null)
                    .show();
        }
    }

    private int resolveViewMode(@NonNull MMZoomFile file) {
        // File type is checked before the name, so an image with a video extension is still an
        // image page.
        if (FileTypeUtils.isImage(file.getFileType())) {
            return VIEW_MODE_IMAGE;
        }
        if (ZmMimeTypeUtils.isVideoFile(file.getFileName())) {
            // For example, a file named clip.mp4 that is not downloaded gives mode 3, and after
            // download mode 2.
            return file.isFileDownloaded() ? VIEW_MODE_VIDEO : VIEW_MODE_VIDEO_DOWNLOADING;
        }
        return VIEW_MODE_FILE;
    }

    private void ensureModeLayout(@NonNull View root) {
        // A ViewStub can be inflated only once; the guard on modeLayout keeps later calls from
        // inflating again, which would throw.
        if (modeLayout != null || modeLayoutStub == null) {
            return;
        }
        modeLayoutStub.setLayoutResource(AppResources.layout.zm_content_file_video_viewer);
        modeLayout = modeLayoutStub.inflate();
        View play = modeLayout.findViewById(AppResources.ViewIds.btnMain);
        if (play != null) {
            // These buttons have the same ids as the page's main and cancel buttons, so they get
            // their own listeners here instead of going through onClick.
            play.setOnClickListener(v -> openWithOtherApp());
        }
        View cancel = modeLayout.findViewById(AppResources.ViewIds.btnCancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> cancelDownload());
        }
    }

    private void onMainButtonClick() {
        MMZoomFile file = getZoomFile();
        if (file == null) {
            return;
        }
        // The same button opens the file when it is on the device and downloads it otherwise;
        // updateUIForFile sets its label to match.
        if (file.isFileDownloaded() && FileUtils.exists(file.getLocalPath())) {
            openWithOtherApp();
        } else {
            startDownload(file);
        }
    }

    private void startDownload(@NonNull MMZoomFile file) {
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        Context context = getContext();
        // Without the chat session, a context or a message id, no download can start and nothing
        // changes on screen.
        if (session == null || context == null || StringUtils.isEmpty(messageId)) {
            return;
        }
        // Target is the data directory's chat_files folder plus web id, underscore and the bare
        // file name; for example web id w1 and name a/b.pdf give chat_files/w1_b.pdf, since
        // getName drops directory parts.
        String path = FileUtils.joinPath(FileUtils.getDataPath(context, true, false), "chat_files",
                StringUtils.safeString(file.getWebID()) + "_" + new File(StringUtils.safeString(file.getFileName())).getName());
        FileUtils.ensureParentDir(path);
        // A new download starts counting from 0 so progress text does not show the previous
        // attempt's percentage.
        downloadPercent = 0;
        // On success the views switch to the downloading state at once, before the first progress
        // callback arrives; a playable video drops back to the downloading mode.
        if (session.downloadFileForMessage(messageId, path, file.getFileSize(), false, false)) {
            if (viewMode == VIEW_MODE_VIDEO) {
                viewMode = VIEW_MODE_VIDEO_DOWNLOADING;
            }
            setVisibility(progressPanel, View.VISIBLE);
            setVisibility(actionPanel, View.VISIBLE);
            setVisibility(btnOpenWithApp, View.GONE);
            setVisibility(placeholderView, View.GONE);
            setVisibility(downloadProgressView, View.VISIBLE);
            refreshViewState();
        } else {
            onDownloadFailed();
        }
    }

    private void cancelDownload() {
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        if (messenger != null && sessionId != null && messageId != null) {
            // Cancels only when both ids are known; the page is refreshed in any case from the
            // messenger's current file state.
            messenger.ftCancel(sessionId, messageId, fileIndex);
        }
        refreshFileView();
    }

    private boolean isThisFile(@Nullable String sessionId, @Nullable String messageId, long fileIndex) {
        // All three must match; a null id matches only another null, as isSameString is used for
        // both.
        return StringUtils.isSameString(sessionId, this.sessionId) && StringUtils.isSameString(messageId, this.messageId)
                && fileIndex == this.fileIndex;
    }

    /**
     * Updates both the file and the image progress views, since only the one for the current page
     * is visible.
     */
    private void onDownloadProgress(int percent, long completedSize) {
        downloadPercent = percent;
        if (fileProgressBar != null) {
            fileProgressBar.setProgress(percent);
        }
        if (imageProgressBar != null) {
            imageProgressBar.setProgress(percent);
        }
        MMZoomFile file = getZoomFile();
        // Total is 0 if the file can no longer be found, so the text reads completed size over
        // zero.
        long total = file == null ? 0 : file.getFileSize();
        // The text reads completed size over total size, for example 1.2 MB over 5 MB.
        String text = FormatUtils.formatSize(getContext(), completedSize) + "/" + FormatUtils.formatSize(getContext(), total);
        if (fileStatusText != null) {
            fileStatusText.setText(text);
        }
        if (downloadStatusView != null) {
            downloadStatusView.setText(text);
        }
        refreshViewState();
    }

    private void showProgress(long total) {
        if (fileProgressBar != null) {
            fileProgressBar.setProgress(downloadPercent);
        }
        if (fileStatusText != null) {
            // Completed size is derived from the stored percentage; multiplying before dividing
            // keeps precision, for example a total of 2,000,000 bytes at 25 percent gives 500,000.
            fileStatusText.setText(FormatUtils.formatSize(getContext(), total * downloadPercent / 100) + "/"
                    + FormatUtils.formatSize(getContext(), total));
        }
    }

    private void onDownloadFailed() {
        MMZoomFile file = getZoomFile();
        // An image failure and a file failure use different views and messages; the video layout's
        // error icon is shown as well if it exists.
        showLoadFailed(file != null && FileTypeUtils.isImage(file.getFileType()));
        if (modeLayout != null) {
            setVisibility(modeLayout.findViewById(AppResources.ViewIds.iconDownloadError), View.VISIBLE);
        }
    }

    private void showLoadFailed(boolean isImage) {
        // All progress views and the cancel button are hidden first, for both kinds of failure.
        setVisibility(downloadProgressView, View.GONE);
        setVisibility(progressPanel, View.GONE);
        setVisibility(actionPanel, View.GONE);
        if (isImage) {
            setVisibility(placeholderView, View.VISIBLE);
            if (messageView != null) {
                messageView.setText(AppResources.string.zm_mm_msg_download_image_failed);
            }
        } else {
            if (fileStatusText != null) {
                fileStatusText.setText(AppResources.string.zm_mm_msg_download_other_failed);
            }
            // The download button is shown again so the user can retry; onMainButtonClick starts a
            // new download for a file that is not on the device.
            if (btnOpenWithApp != null) {
                btnOpenWithApp.setText(AppResources.string.zm_btn_download);
                btnOpenWithApp.setVisibility(View.VISIBLE);
            }
        }
    }

    private void toggleOverlays() {
        // Both bars follow the header's state; INVISIBLE keeps their space in the layout, unlike
        // GONE. If the header is missing, the bars are set visible.
        int visibility = headerOverlay != null && headerOverlay.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        setVisibility(headerOverlay, visibility);
        setVisibility(footerOverlay, visibility);
    }

    private void updateMoreButton() {
        // Needs the root view to find the buttons; before the view exists nothing changes.
        View root = getView();
        if (root == null) {
            return;
        }
        List<ActionItem> items = getActionItems();
        setVisibility(root.findViewById(AppResources.ViewIds.btnMore),
                CollectionUtils.isEmpty(items) ? View.GONE : View.VISIBLE);
        boolean canShare = false;
        if (items != null) {
            for (ActionItem item : items) {
                // The share button appears if any menu item is the share action; without items
                // both buttons are hidden.
                canShare |= item.getAction() == ACTION_SHARE;
            }
        }
        setVisibility(root.findViewById(AppResources.ViewIds.btnShare), canShare ? View.VISIBLE : View.GONE);
    }

    private void showMoreMenu() {
        Activity activity = getActivity();
        FragmentManager fragmentManager = getFragmentManager();
        List<ActionItem> items = getActionItems();
        // A menu with no items is never shown, matching the hidden more button.
        if (activity == null || fragmentManager == null || CollectionUtils.isEmpty(items)) {
            return;
        }
        BaseListAdapter2<ActionItem> adapter = new BaseListAdapter2<>(activity);
        adapter.addAll(items);
        SimpleContextMenuDialog.builder(activity)
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Maps the tapped row back to its item; a null item is ignored.
                        ActionItem item = adapter.getItem(position);
                        if (item != null) {
                            onActionItemClick(item);
                        }
                    }
                })
                .build()
                .showDialog(fragmentManager);
    }

    /** Opens the share page for the file's message; the chats picked there get it (onActivityResult). */
    private void shareFile() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Sharing works on the file's message, so both ids are required.
        if (zoomMessenger == null || StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        Bundle resultData = new Bundle();
        // These keys carry the message to forward; the picked chats come back to onActivityResult
        // under REQUEST_SHARE.
        resultData.putString("forward_session_id", sessionId);
        resultData.putString("forward_message_id", messageId);
        MMSelectSessionAndBuddyFragment.show(this, resultData, false, false, zoomMessenger.isEnableMyNotes(),
                zoomMessenger.isForwardMessageEnabled(), 0, false, REQUEST_SHARE, false, false, sessionId, messageId,
                webFileId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before any request is made, so the share page's answer can be
        // delivered back to this fragment.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data forwards the message; a cancelled share page does
        // nothing.
        if (requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_OK && data != null) {
            MessageForwardHelper.forwardPicked(getActivity(), this, data);
        }
    }

    private void onActionItemClick(@NonNull ActionItem item) {
        MMZoomFile file = getZoomFile();
        Activity activity = getActivity();
        // Every action, including share, needs the file and the activity; otherwise the tap does
        // nothing.
        if (file == null || activity == null) {
            return;
        }
        String localPath = file.getLocalPath();
        switch (item.getAction()) {
            case ACTION_SHARE:
                shareFile();
                break;
            case ACTION_COPY:
                // The clip holds a file URI built from the local path, labelled with the file
                // name; without a local path nothing is copied.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && !StringUtils.isEmpty(localPath)) {
                    clipboard.setPrimaryClip(ClipData.newUri(activity.getContentResolver(), file.getFileName(),
                            Uri.fromFile(new File(localPath))));
                }
                break;
            case ACTION_SAVE_IMAGE:
            // Images and videos are saved the same way; the toast reports whether adding to the
            // album worked.
            case ACTION_SAVE_VIDEO:
                boolean saved = !StringUtils.isEmpty(localPath) && FileOpener.addToAlbum(activity, new File(localPath));
                ToastUtils.showToast(saved ? AppResources.string.zm_mm_msg_saved_to_album
                        : AppResources.string.zm_mm_msg_saved_to_album_failed_102727, Toast.LENGTH_SHORT);
                break;
            case ACTION_SAVE_STICKER:
                // The sticker preview needs a ZMActivity and the file on the device.
                if (activity instanceof ZMActivity && !StringUtils.isEmpty(localPath)) {
                    getNavContext().openCustomEmojiPreview((ZMActivity) activity, Uri.fromFile(new File(localPath)));
                }
                break;
            case ACTION_OPEN_WITH_APP:
                openWithOtherApp();
                break;
            case ACTION_JUMP_TO_MESSAGE:
                // Opens the message in its chat, using the file's time stamp, then closes this
                // page.
                ChannelSessionUtils.openMessage(getMessengerInst(), getNavContext(), activity, sessionId, messageId,
                        threadId, file.getTimeStamp(), 0);
                finishFragment(true);
                break;
            case ACTION_DELETE:
                confirmDelete(file);
                break;
            default:
                Logger2.info(TAG, "action %d is not offered by this page", item.getAction());
                break;
        }
    }

    /**
     * Deletes only after the user confirms in the dialog.
     */
    private void confirmDelete(@NonNull MMZoomFile file) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(getString(AppResources.string.zm_msg_delete_file_confirm, file.getFileName()))
                .setNegativeButton(AppResources.string.zm_btn_cancel, null)
                .setPositiveButton(AppResources.string.zm_btn_delete, (dialog, which) -> {
                    MMFileContentMgr fileContentMgr = getMessengerInst().getFileContentMgr();
                    // The page closes only when the delete call reports success;
                    // Indicate_FileMessageDeleted may close it as well.
                    if (fileContentMgr != null && fileContentMgr.deleteFile(file.getWebID(), sessionId)) {
                        finishFragment(true);
                    }
                })
                .show();
    }

    /**
     * Skips null views, so callers need not check each optional view.
     */
    private static void setVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** An entry of the more menu: its label and action, optionally a text colour and attached data. */
    public static class ActionItem extends BaseMenuItem {
        public ActionItem(@NonNull String label, int action) {
            // The base class takes the action first and the label second.
            super(action, label);
        }

        public ActionItem(@NonNull String label, int action, @ColorInt int textColor) {
            // Same as the two-argument form, with a text colour for the entry.
            super(action, label, textColor);
        }
    }
}
