/*
 * Shows the files or the images of one SMS session in a list, as a dialog inside a container on
 * tablets or in a separate activity otherwise. show packs the session id and mode into the
 * arguments, onCreateView reads them back and wires the list, and onResume sets the title and view
 * mode before refreshing. Listeners feed the page while it lives: file-index updates for this
 * session go to the list, line updates re-resolve the caller ID used as the sender number, and
 * feature-option changes can close the page. A click in files mode goes through the download
 * policy before the viewer opens; in images mode the viewer opens at once.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Collection;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FileTypeUtils;
import us.zoom.proguard.PbxContentFileClickListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SessionModel2;
import us.zoom.proguard.SipCallerIdInfo;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

public class PBXSessionContentsFragment extends ZMDialogFragment implements View.OnClickListener, PbxContentFileClickListener {
    /**
     * Argument keys read back in onCreateView; show writes the same literal strings.
     */
    public static final String ARG_SESSION_ID = "arg_session_id";
    public static final String ARG_FILE_MODE = "arg_file_mode";
    private static final String TAG = "PBXSessionContentsFragment";
    /**
     * Values of fileMode, matching the two cases in updateTitle and the list's view mode.
     */
    public static final int FILE_MODE_FILES = 0;
    public static final int FILE_MODE_IMAGES = 1;
    /**
     * Same value openViewer passes as the literal 1000.
     */
    private static final int VIEWER_REQUEST_CODE = 1000;
    /**
     * Same value openFileByDownloadPolicy passes as the literal 36.
     */
    private static final int MIME_TYPE_LENGTH_LIMIT = 36;
    @Nullable
    private String sessionId;
    private int fileMode;
    @Nullable
    private ZMPrismDefaultTopBar topBar;
    private PBXContentFilesListView filesListView;
    private TextView loadingErrorView;
    @Nullable
    private SipCallerIdInfo fromNumberBean;

    @NonNull
    private IPBXMessageEventSinkUI.Listener messageEventListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onWebFileIndexUpdated(PhoneProtos.WebFileIndex webFileIndex, int reqID) {
            PBXSessionContentsFragment.this.onFileIndexUpdated(webFileIndex, reqID);
        }
    };

    @NonNull
    private ISIPLineMgrEventSinkUI.Listener lineMgrEventListener = new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        @Override
        public void onSipLineUpdated(long profileId) {
            PBXSessionContentsFragment.this.resolveFromNumber();
            PBXSessionContentsFragment.this.checkEnableReceiveAttachment();
        }
    };

    @NonNull
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            // A null or empty option list changes nothing.
            if (options != null && options.size() != 0) {
                // Option 45 closes the page. It also closes when option 230 is set, when option 10
                // is set while isPBXSmsEnabled is false, or when isSmsEnabled is false. Otherwise,
                // option 238 with no from number yet posts a list redraw.
                if (FeatureFlags2.hasFeatureOption(options, 45)) {
                    PBXSessionContentsFragment.this.dismiss();
                } else if ((!FeatureFlags2.hasFeatureOption(options, 10) || FeatureFlags2.isPBXSmsEnabled()) && !FeatureFlags2.hasFeatureOption(options, 230)) {
                    if (!FeatureToggle.isSmsEnabled()) {
                        PBXSessionContentsFragment.this.dismiss();
                    } else if (FeatureFlags2.hasFeatureOption(options, 238)) {
                        SipCallerIdInfo fromNumber = PBXSessionContentsFragment.this.fromNumberBean;
                        if (fromNumber == null || StringUtils.isEmpty(fromNumber.getPhoneNumber())) {
                            PBXSessionContentsFragment.this.checkEnableReceiveAttachment();
                        }

                    }
                } else {
                    PBXSessionContentsFragment.this.dismiss();
                }
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionBitList) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, featureOptionBitList);
            // A failed request leaves the page open; a successful one closes it for option 45 or
            // when SMS is off.
            if (success) {
                if (FeatureFlags2.hasFeatureOption(featureOptionBitList, 45)) {
                    PBXSessionContentsFragment.this.dismiss();
                } else if (!FeatureToggle.isSmsEnabled()) {
                    PBXSessionContentsFragment.this.dismiss();
                }
            }
        }
    };

    /**
     * Does nothing for an empty session id. On a tablet, when shouldShow allows it and the
     * caller's parent is a ZmContainerDialogFragment, the page is shown inside that container with
     * the request code stored as fragment_result_request_code. Every other case, a tablet whose
     * parent is not a container included, opens it in a SimpleActivity.
     */
    public static void show(@NonNull Fragment fragment, String sessionId, int fileMode, int requestCode) {
        if (!StringUtils.isEmpty(sessionId)) {
            String className = PBXSessionContentsFragment.class.getName();
            Bundle args = BundleBuilder.createBundle(fileMode, "arg_session_id", sessionId, "arg_file_mode");
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance()) && ZMDialogFragment.shouldShow(fragment.getParentFragmentManager(), "PBXSessionContentsFragment", args)) {
                PBXSessionContentsFragment dlg = new PBXSessionContentsFragment();
                args.putInt("fragment_result_request_code", requestCode);
                dlg.setArguments(args);
                Fragment parent = fragment.getParentFragment();
                if (parent instanceof ZmContainerDialogFragment) {
                    ZmContainerDialogFragment container = (ZmContainerDialogFragment)parent;
                    container.showFragment(dlg);
                    return;
                }
            }

            SimpleActivity.show(fragment, className, args, requestCode, true, 1);
        }
    }

    /**
     * Events for other sessions, or arriving before the list view exists, are dropped; matching
     * ones pass the request id on to the list.
     */
    private void onFileIndexUpdated(@Nullable PhoneProtos.WebFileIndex fileIndex, int reqID) {
        if (fileIndex != null) {
            String sid = fileIndex.getSessionId();
            if (StringUtils.isSameString(sid, this.sessionId)) {
                if (this.filesListView != null) {
                    this.filesListView.onFileTransferDownloaded(fileIndex, reqID);
                }

            }
        }
    }

    /**
     * Takes the session from the manager's proto, else from a locally built model, then scans the
     * caller ID list for the owner's number. It returns early, leaving fromNumberBean as it was,
     * when the session id is empty, no model exists, the owner contact is missing or the list is
     * empty. A value from an earlier pass is also kept when nothing matches now.
     */
    private void resolveFromNumber() {
        if (!StringUtils.isEmpty(this.sessionId)) {
            PhoneProtos.PBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionProto(this.sessionId);
            SessionModel2 model;
            if (sessionProto == null) {
                model = SessionModel2.fromLocalSession(this.sessionId);
                if (model == null) {
                    return;
                }
            } else {
                model = SessionModel2.fromProto(sessionProto);
            }
            PhoneProtos.PBXMessageContact contact = model.getOwnerContact();
            if (contact != null) {
                String contactNumber = contact.getPhoneNumber();
                List<SipCallerIdInfo> callerIdList = CmmSIPMessageManager.getInstance().getCallerIdList();
                if (!CollectionUtils.isEmpty(callerIdList)) {
                    int count = callerIdList.size();

                    // The first caller ID matching the contact's number ends the search; it is only taken when its level fits
                    for(int i = 0; i < count; ++i) {
                        SipCallerIdInfo bean = callerIdList.get(i);
                        if (bean != null && !StringUtils.isEmpty(bean.getPhoneNumber())) {
                            // Only the caller ID's number is normalized; the contact number is
                            // compared as stored.
                            String beanNumber = PhoneNumberFormatter.normalizeNumber(bean.getPhoneNumber());
                            boolean matched = PhoneNumberFormatter.isSameNumber(contactNumber, beanNumber);
                            if (matched) {
                                // Group sessions take a match regardless of level. In a one-to-one
                                // session with an extension the levels must be equal; without an
                                // extension, levels 2 and 3 are refused. For example, a caller ID
                                // of level 3 against an extension of level 1 ends the search with
                                // no from number set.
                                if (!model.isGroup()) {
                                    int beanLevel = bean.getLevel();
                                    PhoneProtos.PBXExtension extension = model.getExtension();
                                    if (extension != null) {
                                        if (extension.getLevel() != beanLevel) {
                                            break;
                                        }
                                    } else if (beanLevel == 3 || beanLevel == 2) {
                                        break;
                                    }
                                }

                                this.fromNumberBean = bean;
                                break;
                            }
                        }
                    }

                    // The list is updated even when the value did not change in this pass.
                    if (this.filesListView != null) {
                        this.filesListView.setFromNumberBean(this.fromNumberBean);
                    }

                }
            }
        }
    }

    /**
     * Does nothing unless the fragment is added and has a list view. Otherwise it posts a task
     * through the fragment's event task manager that redraws the list when run against this
     * fragment and reports any other target.
     */
    private void checkEnableReceiveAttachment() {
        if (this.isAdded() && this.filesListView != null) {
            EventTaskManager taskManager = this.getEventTaskManager();
            if (taskManager != null) {
                taskManager.post(new EventTask("PBXSessionContentsFragment.checkEnableReceiveAttachment") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof PBXSessionContentsFragment) {
                            // The field is read when the task runs, so a list view set after
                            // posting is the one redrawn.
                            PBXContentFilesListView view = PBXSessionContentsFragment.this.filesListView;
                            if (view != null) {
                                view.notifyDataChanged();
                            }

                        } else {
                            ErrorReporter.report("PBXSessionContentsFragment checkEnableReceiveAttachment");
                        }
                    }
                });
            }
        }
    }

    /**
     * Reached only from a tap on the loading-error view, which exists only after onCreateView has
     * set filesListView.
     */
    private void retryLoad() {
        this.filesListView.loadContent(true);
    }

    /**
     * Mode 0 selects files and mode 1 images for both the list and the title; any other mode
     * changes neither, and an empty session id skips both.
     */
    private void updateTitle() {
        if (!StringUtils.isEmpty(this.sessionId)) {
            switch(this.fileMode) {
            case 0:
                this.filesListView.setViewMode(0);
                if (this.topBar != null) {
                    this.topBar.setTitle(this.getString(R.string.zm_mm_lbl_group_files));
                }
                break;
            case 1:
                this.filesListView.setViewMode(1);
                if (this.topBar != null) {
                    this.topBar.setTitle(this.getString(R.string.zm_mm_lbl_group_images));
                }
            }

        }
    }

    private void openViewer(@NonNull String fileId, @NonNull List<String> sourceList) {
        // The viewer gets the whole source list with the chosen file id, and its result comes back
        // under request code 1000.
        PBXContentsViewerFragment.show(this, this.sessionId, fileId, sourceList, 1000);
    }

    @Nullable
    private SmsItem findMessageForFile(@Nullable String fileId) {
        if (!StringUtils.isEmpty(fileId) && !StringUtils.isEmpty(this.sessionId)) {
            IPBXMessageDataAPI api = CmmSIPMessageManager.getInstance().getMessageDataAPI();
            if (api == null) {
                return null;
            } else {
                IPBXMessageSession session = api.getSessionById(this.sessionId);
                if (session == null) {
                    return null;
                } else {
                    PhoneProtos.PBXFile file = session.getFileById(fileId);
                    if (file == null) {
                        return null;
                    } else {
                        String messageId = file.getMessageID();
                        if (StringUtils.isEmpty(messageId)) {
                            return null;
                        } else {
                            PhoneProtos.PBXMessage message = session.getMessageById(messageId);
                            return message == null ? null : SmsItem.fromProto(message);
                        }
                    }
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean onPBXContentFileLongClick(String fileId) {
        return false;
    }

    @Override
    public void onPBXContentFileClick(final String fileId, final List<String> sourceList) {
        // An empty file id or source list is ignored.
        if (!StringUtils.isEmpty(fileId) && !CollectionUtils.isEmpty((Collection)sourceList)) {
            // In files mode the owning message decides whether the file may be opened; in images
            // mode the viewer opens directly.
            if (this.fileMode == 0) {
                SmsItem smsItem = this.findMessageForFile(fileId);
                if (smsItem != null) {
                    List<AttachmentItem> attachmentItemList = smsItem.getAttachments();
                    // The message's first attachment stands for the clicked file in the policy
                    // check.
                    AttachmentItem attachedItem = attachmentItemList.get(0);
                    if (attachedItem != null) {
                        openFileByDownloadPolicy(this, smsItem, attachedItem, () -> this.openViewer(fileId, sourceList));
                    }
                }
            } else {
                this.openViewer(fileId, sourceList);
            }

        }
    }

    /**
     * Opens a message's file (open) as the account's download policy for its type and sender allows: a viewable type,
     * an outgoing message, or a downloaded or local attachment at once; otherwise the policy decides. The session's
     * contents page and the conversation's file rows (PbxSmsFragment.onClickFile) both go through it.
     */
    static void openFileByDownloadPolicy(@NonNull Fragment fragment, @NonNull SmsItem smsItem, @NonNull AttachmentItem attachedItem, @NonNull Runnable open) {
        // Any one of these opens the file at once, without looking up the policy.
        if (FileTypeUtils.isImage(attachedItem.getFileType()) || smsItem.getDirection() == 1 || attachedItem.isDownloaded() || attachedItem.isFileExist()) {
            open.run();
            return;
        }

        // The jid stays empty unless the sender has a number that maps to a buddy.
        String contactJid = "";
        PhoneProtos.PBXMessageContact contact = smsItem.getFromContact();
        if (contact != null) {
            String contactNumber = contact.getPhoneNumber();
            if (!StringUtils.isEmpty(contactNumber)) {
                contactJid = StringUtils.safeString(ZMPhoneSearchHelper.getInstance().getZoomBuddyJidByNumber(contactNumber));
            }
        }

        // Without an IMainService the policy stays 0, so the file is refused.
        int exportPolicy = 0;
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            exportPolicy = mainService.isFileTypeAllowDownloadInPBX(attachedItem.getFileName(), contactJid);
        }

        // 0: downloading is not allowed, 2: ask before downloading, otherwise open directly
        if (exportPolicy == 0) {
            // The refusal dialog is shown on the fragment's manager and the file is not opened.
            SimpleMessageDialog.newInstance(R.string.zm_msg_file_format_not_support_downloading_msg_151901, R.string.zm_msg_file_format_not_support_downloading_title_151901).show(fragment.getFragmentManager(), SimpleMessageDialog.class.getName());
        } else {
            if (exportPolicy == 2) {
                // In ask mode nothing happens without an activity, and a host that is not a
                // ZMActivity is reported instead of prompting.
                if (fragment.getActivity() == null) {
                    return;
                }

                if (!(fragment.getActivity() instanceof ZMActivity)) {
                    ErrorReporter.report(new ClassCastException("PBXSessionContentsFragment-> onPBXContentFileClick: " + fragment.getActivity()));
                    return;
                }

                ZMActivity zmActivity = (ZMActivity) fragment.getActivity();
                // A finishing activity gets no prompt, and the file is not opened.
                if (zmActivity != null && !zmActivity.isFinishing()) {
                    // 36 is the value of MIME_TYPE_LENGTH_LIMIT; the description fills the message
                    // together with the sender name.
                    String mime = ZmMimeTypeUtils.getMimeTypeDescription(attachedItem.getFileType(), 36);
                    String textTemplate = fragment.getString(R.string.zm_alert_download_file_message_174389, new Object[]{smsItem.getSenderName(), mime});
                    ZmAlertDialog.AlertDialogBuilder alertDialogBuilder = new ZmAlertDialog.AlertDialogBuilder(zmActivity).setMessage(textTemplate).setTitle(R.string.zm_alert_download_file_title_174389).setPositiveButton(R.string.zm_btn_download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the download button opens the file; cancel just closes the
                            // prompt.
                            open.run();
                        }
                    }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    ZmAlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

                return;
            }

            // Any policy other than 0 or 2 opens the file directly.
            open.run();
        }
    }

    @Override
    public void dismiss() {
        // The top bar's back and cancel and the feature-option callbacks all close the page
        // through here.
        this.finishFragment(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resolved once the activity exists; line updates resolve it again later.
        this.resolveFromNumber();
    }

    @Override
    public void onClick(@Nullable View view) {
        // Only the loading-error text is wired to this listener, so a tap on it retries the load.
        if (view != null && view.getId() == R.id.txtLoadingError) {
            this.retryLoad();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_session_content, container, false);
        this.topBar = (ZMPrismDefaultTopBar)view.findViewById(R.id.topBar);
        if (this.topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                this.topBar.setNavigationAction(2);
            }

            this.topBar.setActionListener(new ZMPrismDefaultTopBar.TopBarActionListener() {
                @Override
                public void onBack() {
                    PBXSessionContentsFragment.this.dismiss();
                }

                @Override
                public void onCancel() {
                    PBXSessionContentsFragment.this.dismiss();
                }
            });
        }

        this.filesListView = (PBXContentFilesListView)view.findViewById(R.id.listViewFiles);
        View emptyView = view.findViewById(R.id.panelEmptyView);
        // The empty view is handed to the list to show when there is no content.
        this.filesListView.setupEmptyView(emptyView);
        this.loadingErrorView = (TextView)view.findViewById(R.id.txtLoadingError);
        // The string resource is parsed as HTML before display.
        this.loadingErrorView.setText(Html.fromHtml(this.getString(R.string.zm_lbl_content_load_error)));
        this.loadingErrorView.setOnClickListener(this);
        Bundle args = this.getArguments();
        // Without arguments the session id stays null and the mode stays 0, files.
        if (args != null) {
            this.sessionId = args.getString("arg_session_id");
            this.fileMode = args.getInt("arg_file_mode", 0);
        }

        // The list gets the session id here, before onResume first refreshes it.
        this.filesListView.setSessionId(this.sessionId);
        this.filesListView.setOnPbxContentFileClickListener(this);
        // Added after the view is built; onDestroyView removes it, so closing through these
        // callbacks stops with the view.
        IDataServiceListenerUI.getInstance().addListener(this.dataServiceListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IDataServiceListenerUI.getInstance().removeListener(this.dataServiceListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and view mode are set again on every resume, before the list refreshes.
        this.updateTitle();
        // Loads the list, or the files added since it was loaded.
        this.filesListView.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Message and line events are handled only while started; onStop removes both listeners
        // before calling super.onStop.
        CmmSIPMessageManager.getInstance().addMessageEventListener(this.messageEventListener);
        SipLineManager.getInstance().addListener(this.lineMgrEventListener);
    }

    @Override
    public void onStop() {
        CmmSIPMessageManager.getInstance().removeMessageEventListener(this.messageEventListener);
        SipLineManager.getInstance().removeListener(this.lineMgrEventListener);
        super.onStop();
    }
}
