/*
 * Previews one SMS/PBX attachment, picked by the session, file and web-file ids in its arguments.
 * An image is shown in a zoomable bitmap view or a GIF view; any other file is shown on a file
 * page with an embedded PDF viewer and a single action button. onCreateView binds the views and
 * registers a transfer listener with the SIP message manager. onViewCreated records whether the
 * attachment is an image and starts a download when no local copy exists; onResume and each
 * matching transfer event re-read the attachment and redraw the page that fits it. A context menu
 * offers saving the image to the album, behind a permission request, or opening the file in
 * another app; both are refused with an alert while SMS copying is restricted.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.pdf.PDFView;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.ZMGifView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.AttachmentTypeUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BitmapDecoder;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FileDownloadManager;
import us.zoom.proguard.FileOpener;
import us.zoom.proguard.FileThumbnailDrawable;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.FormatUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.WebFileHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/**
 * Full-screen preview hosted through SimpleActivity by show(). Its state lives in fields that are
 * filled in onCreateView and onViewCreated and then read again by the transfer callbacks, so those
 * callbacks assume the views have already been bound.
 */
public class PBXContentPreviewFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "PBXContentPreviewFragment";
    public static final String ARG_SESSION_ID = "arg_session_id";
    public static final String ARG_FILE_ID = "arg_file_id";
    public static final String ARG_WEB_FILE_ID = "arg_web_file_id";
    /**
     * Request code passed to the permission request in checkPermissionAndSave;
     * handlePermissionResult ignores results that carry any other code.
     */
    private static final int REQUEST_CODE_PERMISSION = 3101;

    /**
     * Animation duration
     */
    protected static final int ANIMATION_DURATION = 200;

    /**
     * Pixel limit passed to BitmapDecoder.decodeFile when a non-GIF image is loaded into the
     * zoomable view.
     */
    private static final int MAX_BITMAP_PIXELS = 1000000;

    @Nullable
    private String fileId;
    @Nullable
    private String sessionId;
    @Nullable
    private String webFileId;
    /**
     * Total attachment size cached by the last refresh and used as the "of total" figure in
     * progress text; it stays 0 until showPendingFileState or showReadyFileState runs.
     */
    private long fileSize;
    /**
     * Set once in initFileInfoViews and used to pick the image progress views or the file progress
     * views; it stays false when the attachment lookup returns null.
     */
    private boolean isImageFile;
    @Nullable
    private android.app.ProgressDialog progressDialog;
    // image page view
    private View contentView;
    // gifView
    private ZMGifView gifView;
    // imageview
    private SubsamplingScaleImageView imageView;
    // title
    private TextView imageNameView;
    private TextView imageDescView;

    // top bar
    private View titleBar;
    // bottom bar
    private View bottomBar;
    private View placeHolderView;
    private TextView messageView;


    // progress help view for image
    private View imageProgressPanel;
    private ImageView thumbnailView;
    private TextView imageTranslateSpeedView;
    private ProgressBar imageProgressBar;


    private ImageButton closeButton;
    private ImageButton moreButton;

    /**
     * Holds the last context menu dialog weakly, so the fragment does not keep it reachable after
     * it closes.
     */
    private WeakReference<SimpleContextMenuDialog> contextMenuDialog;

    // file page view
    private View fileLayout;
    private PDFView pdfView;

    /**
     * Becomes true only when openPdf reports success, so loadPdf opens a document at most once;
     * after a failure it stays false and a later refresh tries again.
     */
    private boolean pdfLoaded = false;
    private View fileProgressPanel;
    private ImageView fileTypeIcon;
    private TextView fileNameView;
    private TextView fileTranslateSpeedView;
    private ProgressBar fileProgressBar;
    private Button mainButton;
    private ImageButton backButton;
    private ImageButton moreOptionButton;
    private TextView titleView;
    @NonNull
    private Handler handler = new Handler();

    /**
     * forwarded event listener for CmmSIPMessageManager
     */
    @NonNull
    private IPBXMessageEventSinkUI.Listener eventSink = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onFileTransferProgress(PhoneProtos.WebFileIndex webFileIndex, int ratio, int completeSize, int bitPerSecond) {
            PBXContentPreviewFragment.this.onFileTransferProgress(webFileIndex, ratio, completeSize, bitPerSecond);
        }

        @Override
        public void onFileTransferUploaded(PhoneProtos.WebFileIndex webFileIndex, int resultCode) {
            PBXContentPreviewFragment.this.onFileTransferUploaded(webFileIndex, resultCode);
        }

        @Override
        public void onFileTransferDownloaded(PhoneProtos.WebFileIndex webFileIndex, int resultCode) {
            PBXContentPreviewFragment.this.onFileTransferDownloaded(webFileIndex, resultCode);
        }

        @Override
        public void onFileTransferUploadTimeout(PhoneProtos.WebFileIndex webFileIndex) {
            PBXContentPreviewFragment.this.onFileTransferUploadTimeout(webFileIndex);
        }

        @Override
        public void onFileTransferTimeoutFailed(PhoneProtos.WebFileIndex webFileIndex) {
            PBXContentPreviewFragment.this.onFileTransferTimeoutFailed(webFileIndex);
        }
    };

    /**
     * Packs the three ids into the argument bundle that onCreateView reads back, then asks
     * SimpleActivity to host this fragment by class name.
     */
    public static void show(Fragment fragment, String sessionId, String fileId, String webFileId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SESSION_ID, sessionId);
        bundle.putString(ARG_FILE_ID, fileId);
        bundle.putString(ARG_WEB_FILE_ID, webFileId);
        SimpleActivity.show(fragment, PBXContentPreviewFragment.class.getName(), bundle, 0);
    }

    /**
     * Returns false and shows a long toast when there is no data network; onMainButtonClick only
     * starts a download when this returns true.
     */
    private boolean checkNetworkAvailable() {
        if (!NetworkUtil.hasDataNetwork(getContext())) {
            ToastUtils.showToast(AppResources.string.zm_mm_msg_network_unavailable, Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * Case-insensitive suffix test in the app locale, so "Report.PDF" counts as a PDF and an empty
     * name never does.
     */
    private boolean isPdfFile(String fileName) {
        return StringUtils.isEmpty(fileName)
                    ? false
                    : fileName.toLowerCase(LocaleUtils.getLocale()).endsWith(".pdf");
    }

    /**
     * Does nothing for an empty path or once a document is already open. Exceptions from openPdf
     * are logged and leave pdfLoaded false.
     */
    private void loadPdf(String localPath) {
        if (!StringUtils.isEmpty(localPath) && !pdfLoaded) {
            try {
                pdfLoaded = pdfView.openPdf(localPath, null);
            } catch(Exception e) {
                Logger2.log(TAG,"loadPDF failed!",e);
            }
        }
    }

    private void closeView() {
        dismiss();
    }

    /**
     * Routes every close through finishFragment(true); closeView and the back and close buttons
     * depend on this.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A white status bar is requested only for the file page; the image page leaves the status
        // bar unchanged.
        if (!isImageFile) {
            StatusBarHelper.setStatusBarColor(getActivity(), !DisplayUtils.isTablet(), AppResources.color.zm_white, ActivityColorHelper.getColorMode(getActivity()));
        }
    }

    /**
     * The same button serves two roles, and showPendingFileState sets its label, so the action is
     * chosen by comparing the label with the two string resources. Any other label does nothing.
     */
    private void onMainButtonClick() {
        if (mainButton == null) {
            return;
        }
        String btnLabel = mainButton.getText().toString();

        if (StringUtils.isSameString(getString(AppResources.string.zm_btn_download), btnLabel)) {
            if (checkNetworkAvailable()) {
                autoDownloadIfNeeded();
            }
        } else if (StringUtils.isSameString(getString(AppResources.string.zm_btn_open_with_app_617960), btnLabel)) {
            openWithApp();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton || v == backButton) {
            closeView();
        } else if (v == imageView) {
            animateBars();
        } else if (v == contentView) {
            toggleBars();
        } else if (v == mainButton) {
            onMainButtonClick();
        } else if (v == moreButton || v == moreOptionButton) {
            showMoreMenu();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The local root shadows the contentView field; the field is set below to the image page
        // inside this root.
        View contentView = inflater.inflate(AppResources.layout.zm_pbx_content_preview, container, false);

        // Without arguments all three ids stay null, and getFileInfo is then asked about null ids.
        if (getArguments() != null) {
            fileId = getArguments().getString(ARG_FILE_ID);
            sessionId = getArguments().getString(ARG_SESSION_ID);
            webFileId = getArguments().getString(ARG_WEB_FILE_ID);
        }

        // The image page. Its visibility is swapped with fileLayout by the two refresh states.
        this.contentView = contentView.findViewById(AppResources.ViewIds.imageLayout);
        titleBar = contentView.findViewById(AppResources.ViewIds.imgLayoutTitleBar);
        imageNameView = (TextView) contentView.findViewById(AppResources.ViewIds.txtImgName);
        imageDescView = (TextView) contentView.findViewById(AppResources.ViewIds.txtImgDes);
        bottomBar = contentView.findViewById(AppResources.ViewIds.imgLayoutBottomBar);
        gifView = (ZMGifView) contentView.findViewById(AppResources.ViewIds.imgGifView);
        imageView = (SubsamplingScaleImageView) contentView.findViewById(AppResources.ViewIds.imageview);
        closeButton = (ImageButton) contentView.findViewById(AppResources.ViewIds.btnCloseForImage);
        moreButton = (ImageButton) contentView.findViewById(AppResources.ViewIds.btnMoreForImage);
        placeHolderView = contentView.findViewById(AppResources.ViewIds.viewPlaceHolder);
        messageView = (TextView) contentView.findViewById(AppResources.ViewIds.txtMessage);
        imageProgressPanel = contentView.findViewById(AppResources.ViewIds.imageProgressPanel);
        thumbnailView = (ImageView) contentView.findViewById(AppResources.ViewIds.imgThumbnail);
        imageTranslateSpeedView = (TextView) contentView.findViewById(AppResources.ViewIds.imgTranslateSpeed);
        imageProgressBar = (ProgressBar) contentView.findViewById(AppResources.ViewIds.imgProgressBar);

        pdfView = (PDFView) contentView.findViewById(AppResources.ViewIds.pdfView);
        fileLayout = contentView.findViewById(AppResources.ViewIds.fileLayout);
        fileProgressPanel = contentView.findViewById(AppResources.ViewIds.panelFileProgress);
        fileTypeIcon = (ImageView) contentView.findViewById(AppResources.ViewIds.fileTypeIcon);
        fileNameView = (TextView) contentView.findViewById(AppResources.ViewIds.fileName);
        fileTranslateSpeedView = (TextView) contentView.findViewById(AppResources.ViewIds.txtFileTranslateSpeed);
        fileProgressBar = (ProgressBar) contentView.findViewById(AppResources.ViewIds.fileProgressBar);

        backButton = contentView.findViewById(AppResources.ViewIds.btnBack);
        moreOptionButton = contentView.findViewById(AppResources.ViewIds.btnMoreOption);
        mainButton = (Button) contentView.findViewById(AppResources.ViewIds.btnMain);
        titleView = (TextView) contentView.findViewById(AppResources.ViewIds.txtTitle);

        // Taps on the PDF toggle the bars the same way taps on the image do; long clicks are
        // ignored.
        pdfView.setEnableClickAutoHideSeekBar(true);
        // Toggle the title and bottom bars when the document is clicked
        pdfView.setListener(new PDFView.Listener() {
            @Override
            public void onClick() {
                animateBars();
            }

            @Override
            public void onLongClick() {

            }
        });

        // Every clickable view shares onClick, which tells them apart by reference.
        imageView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        placeHolderView.setOnClickListener(this);
        mainButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreOptionButton.setOnClickListener(this);

        this.contentView.setOnClickListener(this);
        // This registration must be paired with the removal in onDestroyView, otherwise events
        // would reach a fragment whose views are gone.
        CmmSIPMessageManager sipMessageMgr = CmmSIPMessageManager.getInstance();
        sipMessageMgr.addMessageEventListener(eventSink);

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initFileInfoViews must run first, because autoDownloadIfNeeded reads isImageFile to
        // choose which progress views to reveal.
        initFileInfoViews();
        autoDownloadIfNeeded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the PDF and unregisters the listener once the views are torn down.
        pdfView.closeFile();
        CmmSIPMessageManager sipMessageMgr = CmmSIPMessageManager.getInstance();
        sipMessageMgr.removeMessageEventListener(eventSink);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The result is queued as an event task, so handlePermissionResult runs against this
        // fragment when the task manager delivers it. With no task manager the result is dropped.
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            taskManager.pushEvent(
                    new EventTask("MMContentFileViewerFragmentPermissionResult") {
                        @Override
                        public void run(@NonNull EventTarget target) {
                            if (!(target instanceof PBXContentPreviewFragment)) {
                                return;
                            }

                            ((PBXContentPreviewFragment) target)
                                    .handlePermissionResult(requestCode, permissions, grantResults);
                        }
                    });
        }
    }

    /**
     * Handles the permission result delivered through the event task manager.
     */
    public void handlePermissionResult(int requestCode,
                                        String[] permissions,
                                        int[] grantResults) {
        // A grant starts the album download; a denial shows the save-failed toast at once.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (ZmPermissionUIUtils.isPermissionGranted((Fragment) this)) {
                downloadFileToAlbum();
            } else {
                showSaveResult(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the PDF seek bar 40dp above the bottom, then redraws, because the transfer state
        // may have changed while the fragment was paused.
        pdfView.setSeekBarBottomPadding(DisplayUtils.dip2px(getActivity(), 40.0F));
        refreshFileView();
    }

    /**
     * Starts a download for the attachment unless one is running or a local copy exists. It shows
     * the progress views but leaves the text to onFileTransferProgress.
     */
    private void autoDownloadIfNeeded() {
        AttachmentItem item = getFileInfo();
        if (item == null) {
            return;
        }
        // The placeholder is hidden before any early return, so an attachment that is already
        // present never shows it from here.
        placeHolderView.setVisibility(View.GONE);
        // A downloaded item whose local file has been deleted is fetched again, because both the
        // downloaded flag and the file's existence are required to skip.
        if (item.isTransferring() || (item.isDownloaded()
                                        && new File(item.getLocalPath()).exists())) {
            return;
        }

        // With no live session the download is queued as a request built from the ids; with a
        // session the item is downloaded directly under the session's extension id, or under null
        // when the session has no extension.
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            FileDownloadManager.DownloadRequest req = new FileDownloadManager.DownloadRequest(sessionId, fileId, webFileId, false, true);
            FileDownloadManager.getInstance().enqueue(req);
        } else {
            PhoneProtos.PBXExtension ext = session.getExtension();
            FileDownloadManager.getInstance().startDownload(item, false, true, ext == null ? null : ext.getId());
        }

        // Progress views start visible so the first progress event has somewhere to show; which
        // pair is used depends on isImageFile.
        if (isImageFile) {
            imageTranslateSpeedView.setVisibility(View.VISIBLE);
            imageProgressBar.setVisibility(View.VISIBLE);
        } else {
            fileTranslateSpeedView.setVisibility(View.VISIBLE);
            fileProgressBar.setVisibility(View.VISIBLE);
        }
        Logger2.log(TAG, "autoDownloadIfNeeded, [fileID : %s][sessionID : %s]", fileId, sessionId);
    }

    /**
     * Re-reads the attachment and routes image types to the image page and every other type to the
     * file page; an unknown attachment leaves the screen as it is.
     */
    private void refreshFileView() {
        AttachmentItem item = getFileInfo();
        if (item == null) {
            return;
        }
        if (AttachmentTypeUtils.isImageType(item.getFileType())) {
            showReadyFileState(item);
        } else {
            showPendingFileState(item);
        }
    }

    /**
     * File page. It hides the image page, sets up the more button from the menu items, and then,
     * only when the message data API is present, chooses between the PDF view, Open-with-app and
     * Download.
     */
    private void showPendingFileState(@NonNull AttachmentItem item) {
        contentView.setVisibility(View.GONE);
        fileLayout.setVisibility(View.VISIBLE);

        // Once the file is downloaded the progress text and bar become INVISIBLE, keeping their
        // space in the layout.
        if (item.isDownloaded()) {
            fileTranslateSpeedView.setVisibility(View.INVISIBLE);
            fileProgressBar.setVisibility(View.INVISIBLE);
        }
        List<ContextMenuItem> contextMenuItems = buildContextMenuItems(item);
        // The more button is shown only when the menu built for this item would have entries.
        if (CollectionUtils.isEmpty(contextMenuItems)) {
            moreOptionButton.setVisibility(View.GONE);
        } else {
            moreOptionButton.setVisibility(View.VISIBLE);
        }
        CmmSIPMessageManager messageMgr = CmmSIPMessageManager.getInstance();
        IPBXMessageDataAPI messageDataAPI = messageMgr.getMessageDataAPI();
        if (messageDataAPI != null) {
            messageDataAPI.getSessionById(sessionId);
            fileSize = item.getFileSize();
            if (!AttachmentTypeUtils.isImageType(item.getFileType())) {
                // A downloaded PDF with a local path is rendered inline; the title takes the file
                // name and the action button and progress panel are hidden.
                if (item.isDownloaded() && isPdfFile(item.getFileName()) && !StringUtils.isEmpty(item.getLocalPath())) {
                    loadPdf(item.getLocalPath());
                    pdfView.setVisibility(View.VISIBLE);
                    mainButton.setVisibility(View.INVISIBLE);
                    titleView.setText(item.getFileName());
                    titleView.setVisibility(View.VISIBLE);
                    fileProgressPanel.setVisibility(View.GONE);
                } else {
                    pdfView.setVisibility(View.GONE);
                    // Other downloaded files get Open-with-app on the main button; files not yet
                    // downloaded hide it until the Download check below.
                    if (item.isDownloaded()) {
                        mainButton.setText(AppResources.string.zm_btn_open_with_app_617960);
                        mainButton.setVisibility(View.VISIBLE);
                    } else {
                        mainButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Same decision as in showReadyFileState. State 11 allows a download. Any other state
            // allows it only when there is no data network and the state is not 13. For example,
            // state 5 while offline shows Download, and state 5 while online does not. When
            // allowed, this overrides any label set above.
            int status = item.getFileState();
            boolean canDownloadNow = status == 11;
            if (!canDownloadNow && !NetworkUtil.hasDataNetwork(getActivity())) {
                if (status != 13) {
                    canDownloadNow = true;
                } else {
                    canDownloadNow = false;
                }
            }
            if (canDownloadNow) {
                mainButton.setText(AppResources.string.zm_btn_download);
                mainButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Image page. It sets progress visibility, the title and size text and the thumbnail, then
     * shows the zoomable view, the GIF view or the placeholder depending on the image type and
     * whether the local file exists.
     */
    private void showReadyFileState(@NonNull AttachmentItem item) {
        contentView.setVisibility(View.VISIBLE);
        fileLayout.setVisibility(View.GONE);
        // While a transfer runs the progress views are shown; once downloaded they are removed
        // from layout. In any other state they are left as they were.
        if (item.isTransferring()) {
            imageTranslateSpeedView.setVisibility(View.VISIBLE);
            imageProgressBar.setVisibility(View.VISIBLE);
        } else if (item.isDownloaded()) {
            imageTranslateSpeedView.setVisibility(View.GONE);
            imageProgressBar.setVisibility(View.GONE);
        }
        List<ContextMenuItem> contextMenuItems = buildContextMenuItems(item);
        if (CollectionUtils.isEmpty(contextMenuItems)) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
        CmmSIPMessageManager messageMgr = CmmSIPMessageManager.getInstance();
        IPBXMessageDataAPI messageDataAPI = messageMgr.getMessageDataAPI();
        // Without the message data API nothing below runs, so the title, image and placeholder
        // stay as they were.
        if (messageDataAPI == null) {
            return;
        }
        IPBXMessageSession session = messageDataAPI.getSessionById(sessionId);
        // The title uses the sender's name when the message is found and the file name otherwise;
        // for example "photo.jpg, " followed by the formatted time when the session or message is
        // missing.
        PhoneProtos.PBXMessage message = session == null ? null : session.getMessageById(item.getMessageId());
        if (message == null) {
            String timeString = formatContentTime(item.getTimestamp());

            imageNameView.setText(item.getFileName() + ", " + timeString);
        } else {
            String timeString = formatContentTime(item.getTimestamp());
            SmsItem smsItem = SmsItem.fromProto(message);

            imageNameView.setText(smsItem.getSenderName() + ", " + timeString);
        }

        imageDescView.setText(FormatUtils.formatSize(getActivity(), item.getFileSize()));

        // The stored thumbnail is used only when its file exists on disk; otherwise the icon
        // resource comes from the file name.
        if (!StringUtils.isEmpty(item.getThumbnailPath()) && new File(item.getThumbnailPath()).exists()) {
            thumbnailView.setImageDrawable(new FileThumbnailDrawable(item.getThumbnailPath()));
        } else {
            thumbnailView.setImageResource(FileOpener.getFileIconRes(item.getFileName()));
        }

        fileSize = item.getFileSize();
        int fileType = item.getFileType();

        // this is an image
        if (AttachmentTypeUtils.isImageType(fileType)) {
            // Image types 4 and 1 go to the zoomable bitmap view; every other image type goes to
            // the GIF view.
            if (fileType == 4 || fileType == 1) {
                gifView.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(item.getLocalPath())
                        && new File(item.getLocalPath()).exists()) {
                    imageView.setVisibility(View.VISIBLE);
                    placeHolderView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.GONE);
                    placeHolderView.setVisibility(View.VISIBLE);
                    mainButton.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(item.getLocalPath())) {
                    // The bitmap is decoded under the pixel limit. Orientation is unlocked only
                    // after a successful decode, so a missing or undecodable file keeps the
                    // current orientation.
                    Bitmap bitmap = BitmapDecoder.decodeFile(item.getLocalPath(), MAX_BITMAP_PIXELS, false, false);
                    if (bitmap != null) {
                        imageView.setImage(ImageSource.bitmap(bitmap));
                        unlockOrientation();
                    }
                }
            } else {
                imageView.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(item.getLocalPath())
                        && new File(item.getLocalPath()).exists()) {
                    gifView.setVisibility(View.VISIBLE);
                    placeHolderView.setVisibility(View.GONE);
                } else {
                    gifView.setVisibility(View.GONE);
                    placeHolderView.setVisibility(View.VISIBLE);
                }
                gifView.setGifResourse(item.getLocalPath());
            }
        }
        // Same download rule as the file page. When a download is allowed, the placeholder shows
        // the failure text for this type and the image progress views are hidden; otherwise the
        // placeholder is hidden.
        int status = item.getFileState();
        boolean canDownloadNow = status == 11;
        if (!canDownloadNow && !NetworkUtil.hasDataNetwork(getActivity())) {
            if (status != 13) {
                canDownloadNow = true;
            } else {
                canDownloadNow = false;
            }
        }
        if (!canDownloadNow) {
            placeHolderView.setVisibility(View.GONE);
        } else {
            placeHolderView.setVisibility(View.VISIBLE);
            messageView.setText(AttachmentTypeUtils.isImageType(item.getFileType())
                                        ? AppResources.string.zm_mm_msg_download_image_failed
                                        : AppResources.string.zm_mm_msg_download_other_failed);
            imageTranslateSpeedView.setVisibility(View.INVISIBLE);
            imageProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    private String formatContentTime(long messageTime) {
        int days = TimeFormatUtil.getDayDifference(messageTime, System.currentTimeMillis());

        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", LocaleUtils.getLocale());
        Date date = new Date(messageTime);
        String time = timeFormat.format(date);

        if (days == 1) {
            return getString(AppResources.string.zm_lbl_content_time_today_format, time);
        } else {
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d", LocaleUtils.getLocale());
            String monthDay = monthDayFormat.format(date);
            return getString(AppResources.string.zm_lbl_content_time_other_day_format, monthDay, time);
        }
    }

    /**
     * Updates the progress text and bar for this attachment, then redraws the page so a finished
     * transfer switches to its final state.
     */
    public void onFileTransferProgress(@NonNull PhoneProtos.WebFileIndex index, int ratio,
            int completeSize, int bitPerSecond) {
        // Events arrive through the message manager listener, so the index is checked before use
        // despite the annotation.
        if (index == null) {
            return;
        }

        // Events for other files are ignored. Matching is on the file id only, not the session.
        if (StringUtils.isSameString(index.getFileId(), fileId)) {
            Logger2.log(TAG, "OnFileTransferProgress,"
                    + "[sessionID:%s][messageID:%s][webFileID:%s][fileID:%s][ratio:%d][completeSize:%d][bitPerSecond:%d]",
                    index.getSessionId(), index.getMsgId(), index.getWebFileid(), index.getFileId(),
                    ratio, completeSize, bitPerSecond);
            // The three sizes go into one template in the order completed, total and speed; the
            // total is the cached fileSize, which is 0 if no refresh has run yet.
            String completeSizeText = FormatUtils.formatSize(getActivity(), completeSize);
            String fileSizeText = FormatUtils.formatSize(getActivity(), fileSize);
            String bitPerSecondText = FormatUtils.formatSize(getActivity(), bitPerSecond);
            if (isImageFile) {
                imageTranslateSpeedView.setText(getString(
                        AppResources.string.zm_lbl_translate_speed, completeSizeText,
                        fileSizeText, bitPerSecondText));
                imageTranslateSpeedView.setVisibility(View.VISIBLE);
                imageProgressBar.setProgress(ratio);
                imageProgressBar.setVisibility(View.VISIBLE);
            } else {
                fileTranslateSpeedView.setText(getString(
                        AppResources.string.zm_lbl_translate_speed, completeSizeText,
                        fileSizeText, bitPerSecondText));
                fileTranslateSpeedView.setVisibility(View.VISIBLE);
                fileProgressBar.setProgress(ratio);
                fileProgressBar.setVisibility(View.VISIBLE);
            }
            refreshFileView();
        }
    }

    /**
     * On a finished download for this file, success or failure, the page is redrawn from the
     * attachment's new state.
     */
    private void onFileTransferDownloaded(@Nullable PhoneProtos.WebFileIndex index,
            int resultCode) {
        if (index == null) {
            return;
        }

        if (StringUtils.isSameString(index.getFileId(), fileId)) {
            Logger2.log(TAG, "OnFileTransferDownloaded,"
                    + "[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                    index.getSessionId(), index.getMsgId(), index.getWebFileid(), resultCode);
            refreshFileView();
        }
    }

    /**
     * Uploads for this file also trigger a redraw, since the same page shows transfer state in
     * both directions.
     */
    public void onFileTransferUploaded(@NonNull PhoneProtos.WebFileIndex index, int resultCode) {
        if (index == null) {
            return;
        }

        if (StringUtils.isSameString(index.getFileId(), fileId)) {
            Logger2.log(TAG, "OnFileTransferUploaded,"
                    + "[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                    index.getSessionId(), index.getMsgId(), index.getWebFileid(), resultCode);
            refreshFileView();
        }
    }

    /**
     * An upload timeout for this file triggers a redraw so the page reflects the attachment's
     * current state.
     */
    public void onFileTransferUploadTimeout(@NonNull PhoneProtos.WebFileIndex index) {
        if (index == null) {
            return;
        }

        if (StringUtils.isSameString(index.getFileId(), fileId)) {
            Logger2.log(TAG, "OnFileTransferUploadTimeout,"
                    + "[sessionID:%s][messageID:%s][webFileID:%s]",
                    index.getSessionId(), index.getMsgId(), index.getWebFileid());
            refreshFileView();
        }
    }

    /**
     * Builds and shows a simple alert on the host activity. The positive button only closes the
     * dialog and the negative button has no listener; nothing is shown when the fragment is
     * detached.
     */
    private void showAlertDialog(@Nullable String title, @Nullable String message,
            @Nullable String positivbutton, @Nullable String negativeButton,
            @NonNull String tag, int method) {
        if (!isAdded()) {
            return;
        }
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            ZMPrismAlertDialogBuilder builder = new ZMPrismAlertDialogBuilder(hostActivity);
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positivbutton, (dialog, which) -> { })
                    .setNegativeButton(negativeButton, null);
            builder.show();
        }
    }

    @NonNull
    private List<ContextMenuItem> buildContextMenuItems(@NonNull AttachmentItem item) {
        List<ContextMenuItem> listItems = new ArrayList<>();
        String localPath = item.getLocalPath();
        if (AttachmentTypeUtils.isImageType(item.getFileType())
                && !StringUtils.isEmpty(localPath)
                && BitmapFileUtil.fileExists(localPath)
                && BitmapFileUtil.isImageFile(localPath)) {

            listItems.add(new ContextMenuItem(getString(AppResources.string.zm_mm_btn_save_image),
                                                 ContextMenuItem.ACTION_SAVE_IMAGE));

            listItems.add(new ContextMenuItem(getString(
                                                      AppResources.string.zm_btn_open_with_app_617960),
                                                 ContextMenuItem.ACTION_OPEN_WITH_APP));
        }

        if (isPdfFile(item.getFileName())
                && item.isDownloaded()
                && ZmMimeTypeUtils.canOpenWithApp(getActivity(), new File(localPath))) {
            listItems.add(new ContextMenuItem(
                    getString(AppResources.string.zm_btn_open_with_app_617960),
                    ContextMenuItem.ACTION_OPEN_WITH_APP
            ));
        }
        return listItems;
    }

    /**
     * Menu entry carrying an action code that onContextMenuItemSelected dispatches on. The
     * two-argument constructor creates an enabled item.
     */
    public static class ContextMenuItem extends BaseMenuItem {
        public static final int ACTION_SAVE_IMAGE = 1;
        public static final int ACTION_OPEN_WITH_APP = 2;

        public ContextMenuItem(String title, int action) {
            this(title, action, true);
        }

        public ContextMenuItem(String title, int action, boolean enable) {
            super(action, title, enable, resolveIcon(action));
        }

        /**
         * Only the save action gets the base class's default icon; every other action gets -1.
         */
        @DrawableRes
        private static int resolveIcon(int action) {
            switch (action) {
                case ACTION_SAVE_IMAGE:
                    return DEFAULT_ICON;
                default:
                    return -1;
            }
        }
    }

    /**
     * A transfer timeout for this file shows the failure placeholder instead of redrawing.
     */
    private void onFileTransferTimeoutFailed(@Nullable PhoneProtos.WebFileIndex index) {
        if (index == null) {
            return;
        }
        if (StringUtils.isSameString(index.getFileId(), fileId)) {
            Logger2.log(TAG, "OnFileTransferUploadTimeout,"
                    + "[sessionID:%s][messageID:%s][webFileID:%s]",
                    index.getSessionId(), index.getMsgId(), index.getWebFileid());
            showDownloadFailed();
        }
    }

    /**
     * Maps the chosen entry back to its action; unknown action codes are ignored.
     */
    private void onContextMenuItemSelected(@NonNull ContextMenuItem item) {
        if (item.getAction() == ContextMenuItem.ACTION_SAVE_IMAGE) {
            checkPermissionAndSave();
        } else if (item.getAction() == ContextMenuItem.ACTION_OPEN_WITH_APP) {
            openWithApp();
        }
    }

    /**
     * Builds the menu from the attachment's current state each time, so entries can change between
     * taps. It returns quietly when there is no activity, attachment, entries or fragment manager.
     */
    private void showMoreMenu() {
        if (getActivity() == null) {
            return;
        }
        final AttachmentItem item = getFileInfo();
        if (item == null) {
            return;
        }
        // Rows show each item's label.
        BaseListAdapter2<ContextMenuItem> adapter = new BaseListAdapter2<>(getContext());
        List<ContextMenuItem> contextMenuItems = buildContextMenuItems(item);
        if (CollectionUtils.isEmpty(contextMenuItems)) {
            return;
        }
        adapter.addAll(contextMenuItems);

        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        BaseContextMenuDialog dialog = SimpleContextMenuDialog.builder(getActivity())
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The adapter is looked up again by position, so a null item from the
                        // adapter is skipped.
                        ContextMenuItem item = adapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        onContextMenuItemSelected(item);
                    }
                })
                .build();
        dialog.showDialog(fragmentManager);
        // Only a weak reference is kept, so closing the dialog is not delayed by the fragment.
        contextMenuDialog = new WeakReference<>((SimpleContextMenuDialog) dialog);
    }

    /**
     * Hands the local file to another app when the system can preview it, otherwise shows a
     * not-supported alert. A copy restriction stops it before the attachment is even looked up.
     */
    private void openWithApp() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // do not allow copy the file if sms copy is restricted
        if (FeatureToggle.isSmsCopyRestricted()) {
            showAlertDialog(getString(
                                    AppResources.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(
                            AppResources.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(AppResources.string.zm_btn_ok), null,
                    "onSelectContextMenuItemCopy", -1);
            return;
        }

        AttachmentItem item = getFileInfo();
        if (item == null) {
            return;
        }
        ZmMimeTypeUtils.MimeTypeInfo mimeInfo = ZmMimeTypeUtils.getMimeTypeInfo(item.getFileName());
        boolean canPreview = false;

        // With no MIME info, canPreview stays false and the not-supported alert is shown; a file
        // that can be previewed is handed to another app. Type 7 uses canPreview; every other type
        // uses canPreviewDocument.
        if (mimeInfo != null) {
            if (mimeInfo.type == 7) {
                canPreview = ZmMimeTypeUtils.canPreview(getActivity(), new File(item.getLocalPath()), true);
            } else {
                canPreview = ZmMimeTypeUtils.canPreviewDocument(getActivity(), new File(item.getLocalPath()));
            }
        }
        if (!canPreview) {
            new ZmAlertDialog.AlertDialogBuilder(getActivity())
                    .setMessage(AppResources.string.zm_lbl_system_not_support_preview)
                    .setPositiveButton(AppResources.string.zm_btn_ok, null)
                    .show();
        } else {
            ZmMimeTypeUtils.openWithOtherApp(getActivity(), new File(item.getLocalPath()));
        }
    }

    // toggle the top and bottom bars
    private void toggleBars() {
        // Tapping the image page background behaves exactly like tapping the image.
        animateBars();
    }

    /**
     * Saves the image to the album once permission is held. When checkAndRequestPermission returns
     * false, a request is issued and the save continues in handlePermissionResult.
     */
    private void checkPermissionAndSave() {
        if (!isAdded()) {
            return;
        }

        // do not save the image to album if sms copy is restricted
        if (FeatureToggle.isSmsCopyRestricted()) {
            showAlertDialog(getString(
                                    AppResources.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(
                            AppResources.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(AppResources.string.zm_btn_ok), null,
                    "onSelectContextMenuItemCopy", -1);
            return;
        }

        if (ZmPermissionUIUtils.checkAndRequestPermission(
                this, REQUEST_CODE_PERMISSION)) {
            downloadFileToAlbum();
        }
    }

    /**
     * Slides the title bar up and the bottom bar down by their own heights. Only the title bar's
     * visibility decides the direction: showing makes both bars visible before they slide in, and
     * hiding sets them INVISIBLE when each animation ends. For example, a title bar 56px high
     * starts at -56 and moves to 0 when shown.
     */
    private void animateBars() {
        Animation topBarAnimation;
        Animation bottomBarAnimation;
        if (titleBar.getVisibility() != View.VISIBLE) {
            titleBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            topBarAnimation = new TranslateAnimation(0, 0, -titleBar.getHeight(), 0);
            bottomBarAnimation = new TranslateAnimation(0, 0, bottomBar.getHeight(), 0);
        } else {
            topBarAnimation = new TranslateAnimation(0, 0, 0, -titleBar.getHeight());
            bottomBarAnimation = new TranslateAnimation(0, 0, 0, bottomBar.getHeight());
            // One listener is shared by both hide animations, so the two bars are set INVISIBLE
            // twice, once per animation end.
            Animation.AnimationListener animListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    titleBar.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                }
            };
            topBarAnimation.setAnimationListener(animListener);
            bottomBarAnimation.setAnimationListener(animListener);
        }
        topBarAnimation.setInterpolator(new DecelerateInterpolator());
        topBarAnimation.setDuration(ANIMATION_DURATION);
        titleBar.startAnimation(topBarAnimation);
        bottomBarAnimation.setInterpolator(new DecelerateInterpolator());
        bottomBarAnimation.setDuration(ANIMATION_DURATION);
        bottomBar.startAnimation(bottomBarAnimation);
    }

    /**
     * Fetches the file for the album. onStart opens the waiting dialog directly, while onResult is
     * posted through handler so the dialog is closed and the toast shown on the handler's thread.
     */
    private void downloadFileToAlbum() {
        WebFileHelper.fetchFile(getContext(), sessionId, fileId, webFileId, false, new WebFileHelper.Callback() {
            @Override
            public void onStart(String fileId, String url) {
                showWaitingDialog();
            }

            @Override
            public void onResult(String fileId, String url, boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSaveResult(success);
                    }
                });
            }
        });
    }

    /**
     * Exceptions from dismiss are swallowed so that closing the waiting dialog cannot break the
     * save flow.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Shows a modal waiting dialog that can be cancelled with back but not by touching outside;
     * nothing is shown without an activity.
     */
    private void showWaitingDialog() {
        final android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Any earlier dialog is dismissed before it is replaced, so only one waiting dialog is
        // shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new android.app.ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(activity.getString(AppResources.string.zm_msg_waiting));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        // Both cancel and dismiss clear the field, so dismissProgressDialog skips a dialog that
        // has already closed.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog = null;
            }
        });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialog = null;
            }
        });
        progressDialog.show();
    }

    /**
     * Always closes the waiting dialog first, then shows a short saved or failed toast while an
     * activity is attached.
     */
    private void showSaveResult(boolean success) {
        dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showToast(success
                                     ? AppResources.string.zm_mm_msg_saved_to_album
                                     : AppResources.string.zm_mm_msg_saved_to_album_failed_102727,
                Toast.LENGTH_SHORT);
    }

    /**
     * Shows the placeholder with the failure text for this type and hides the image progress
     * views, whichever page is visible.
     */
    private void showDownloadFailed() {
        AttachmentItem item = getFileInfo();
        if (item == null) {
            return;
        }
        placeHolderView.setVisibility(View.VISIBLE);
        messageView.setText(AttachmentTypeUtils.isImageType(item.getFileType())
                                    ? AppResources.string.zm_mm_msg_download_image_failed
                                    : AppResources.string.zm_mm_msg_download_other_failed);
        imageTranslateSpeedView.setVisibility(View.INVISIBLE);
        imageProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Lets the host activity follow the device sensor; it is called only after a bitmap has been
     * decoded successfully.
     */
    private void unlockOrientation() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Nullable
    private AttachmentItem getFileInfo() {
        return WebFileHelper.getAttachmentItem(sessionId, fileId, webFileId);
    }

    /**
     * Sets isImageFile from the attachment type. For non-images it fills the file page with "0 of
     * total at 0" progress text, the file name, an empty bar and an icon chosen by extension.
     */
    private void initFileInfoViews() {
        AttachmentItem item = getFileInfo();
        if (item == null) {
            return;
        }
        isImageFile = AttachmentTypeUtils.isImageType(item.getFileType());
        if (!isImageFile) {
            Object[] args = new Object[] {
                FormatUtils.formatSize(getContext(), 0L),
                FormatUtils.formatSize(getContext(), item.getFileSize()), "0",
            };
            fileTranslateSpeedView.setText(
                    getResources().getString(AppResources.string.zm_lbl_translate_speed, args));
            fileNameView.setText(item.getFileName());
            fileProgressBar.setProgress(0);
            String ext = FileUtils.getFileExtension(item.getFileName());
            fileTypeIcon.setImageResource(FileOpener.getFileTypeIconRes(ext));
        }
    }
}
