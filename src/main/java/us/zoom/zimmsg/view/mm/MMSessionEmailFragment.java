/*
 * Shows the send-by-email setting for one chat or channel, named by the sessionId argument, and
 * lets the user create, copy or delete that session's email address. refreshViewState asks the
 * messenger for the session's email state and makes one of three panels visible (create, view or
 * loading) while hiding the others. A create or delete request stores the messenger's returned
 * string in emailAddress and switches to the loading panel. SinkXmppSessionEmailNotifyInfo matches
 * its id argument against that string, then refreshes, closes or offers a retry. Group-destroy
 * callbacks for the same session close the screen through the event task manager.
 */
package us.zoom.zimmsg.view.mm;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.Pair;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SessionEmailTracker;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMSessionEmailFragment extends ZMDialogFragment implements View.OnClickListener {
    protected static final String TAG = "MMSessionEmailFragment";

    /**
     * Bundle key that openEmailDialog writes and onActivityCreated reads, so both sides must keep
     * using this same constant.
     */
    public static final String SESSION_ID_KEY = "sessionId";

    /**
     * The create, view and loading panels; refreshViewState and showLoading toggle them so that
     * one is visible at a time.
     */
    @Nullable
    private View createLayout;

    @Nullable
    private View viewLayout;

    @Nullable
    private View loadingLayout;

    @Nullable
    private TextView loadingText;

    /**
     * Identifier of the chat or channel being shown. It is read from the fragment arguments and
     * passed both as a group id and as a buddy JID to the messenger lookups.
     */
    @Nullable
    private String sessionId;

    /**
     * Holds the string returned by createEmailForSession or deleteEmailForSession, not the address
     * shown on screen. Incoming notify callbacks are ignored unless their id equals this value.
     */
    @Nullable
    private String emailAddress;

    @Nullable
    private TextView createForText;

    @Nullable
    private TextView createDescriptionText;

    @Nullable
    private Button createButton;

    @Nullable
    private TextView viewDescriptionText;

    @Nullable
    private TextView emailIdText;

    @Nullable
    private Button copyButton;

    @Nullable
    private Button deleteButton;

    @Nullable
    private ZMPrismDefaultTopBar topBar;

    /**
     * Forwards only three messenger callbacks to the private handlers below. It is added to the
     * listener manager in onCreateView and removed in onDestroyView, so it stays registered only
     * between those two calls.
     */
    @NonNull
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void On_DestroyGroup(@NonNull IMProtos.ReducedGroupCallBackInfo info) {
            MMSessionEmailFragment.this.On_DestroyGroup(info);
        }

        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info) {
            MMSessionEmailFragment.this.On_NotifyGroupDestroyV2(info);
        }

        @Override
        public void SinkXmppSessionEmailNotifyInfo(int i, boolean b, @Nullable String s, @Nullable String s1, @Nullable String s2) {
            MMSessionEmailFragment.this.SinkXmppSessionEmailNotifyInfo(i, b, s, s1, s2);
        }
    };

    /**
     * Does nothing when the caller fragment is null or the session id is empty. On tablets it
     * shows the dialog-style fragment through the caller's parent fragment manager. Otherwise it
     * starts this fragment inside SimpleActivity with the session id in its arguments, passing
     * requestCode through in both cases.
     */
    public static void openEmailDialog(@Nullable Fragment fragment, @Nullable String sessionId, int requestCode) {
        if (fragment != null && !StringUtils.isEmpty(sessionId)) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                MMSessionEmailDialogFragment.showDialog(fragment.getParentFragmentManager(), sessionId, requestCode);
            } else {
                Bundle bundle = BundleKt.bundleOf(new Pair<>(SESSION_ID_KEY, sessionId));
                SimpleActivity.show(fragment, MMSessionEmailFragment.class.getName(), bundle, requestCode, false, 1);
            }
        }
    }

    /**
     * Runs after onCreateView, so every view field is already bound when refreshViewState first
     * decides which panel to show.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseBundle arguments = getArguments();
        // Missing arguments leave sessionId null, and the messenger lookups in refreshViewState
        // then receive null.
        this.sessionId = arguments != null ? arguments.getString(SESSION_ID_KEY) : null;
        refreshViewState();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.layout.zm_mm_session_email, container, false);
        this.topBar = (ZMPrismDefaultTopBar)rootView.findViewById(AppResources.ViewIds.topBar);
        // The top bar is optional in the layout. Its back and cancel actions both route to
        // dismiss, so every close path ends in finishFragment(true).
        if (this.topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                this.topBar.setNavigationAction(2);
            }

            this.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    MMSessionEmailFragment.this.dismiss();
                }

                @Override
                public void onCancel() {
                    MMSessionEmailFragment.this.dismiss();
                }
            });
        }

        this.createLayout = rootView.findViewById(AppResources.ViewIds.session_email_create_layout);
        this.viewLayout = rootView.findViewById(AppResources.ViewIds.session_email_view_layout);
        this.loadingLayout = rootView.findViewById(AppResources.ViewIds.session_email_loading_layout);
        this.loadingText = (TextView)rootView.findViewById(AppResources.ViewIds.session_email_loading_tv);
        this.createForText = (TextView)rootView.findViewById(AppResources.ViewIds.zm_mail_create_for_tv);
        this.createDescriptionText = (TextView)rootView.findViewById(AppResources.ViewIds.zm_mail_create_description_tv);
        this.createButton = (Button)rootView.findViewById(AppResources.ViewIds.zm_mail_create_btn);
        this.viewDescriptionText = (TextView)rootView.findViewById(AppResources.ViewIds.zm_mail_view_description_tv);
        this.emailIdText = (TextView)rootView.findViewById(AppResources.ViewIds.zm_mail_view_id_tv);
        this.copyButton = (Button)rootView.findViewById(AppResources.ViewIds.zm_mail_view_copy_btn);
        this.deleteButton = (Button)rootView.findViewById(AppResources.ViewIds.zm_mail_view_delete_btn);
        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        if (this.createButton != null) {
            this.createButton.setOnClickListener(this);
        }

        if (this.copyButton != null) {
            this.copyButton.setOnClickListener(this);
        }

        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(this);
        }

        // Registered here rather than in onCreate so that it pairs with the removal in
        // onDestroyView. If the view is recreated, the listener is registered again and does not
        // build up.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUIListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerUIListener);
    }

    /**
     * Overridden so that closing works the same whether the fragment runs as a dialog or inside
     * SimpleActivity, always finishing with the clean-task flag set.
     */
    @Override
    public void dismiss() {
        this.finishFragment(true);
    }

    /**
     * Reacts only when the destroyed group is this session. The result code is checked inside the
     * queued task rather than here, so a non-zero result queues a task that then does nothing.
     */
    private void On_DestroyGroup(@NonNull IMProtos.ReducedGroupCallBackInfo info) {
        if (StringUtils.isSameString(info.getGroupID(), this.sessionId)) {
            // Closing is pushed as an event task instead of being done directly; the task acts
            // only when the target it receives is an MMSessionEmailFragment.
            this.getNonNullEventTaskManagerOrThrowException().push(new EventTask("DestroyGroup") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof MMSessionEmailFragment && info.getResult() == 0) {
                        closeFragmentAfterDestroy((MMSessionEmailFragment)target, true);
                    }

                }
            });
        }
    }

    /**
     * Static, so the queued task closes whichever fragment instance it receives as the target
     * instead of the one that queued it.
     */
    public static void closeFragmentAfterDestroy(MMSessionEmailFragment emailFragment, boolean needCleanTask) {
        emailFragment.finishFragment(needCleanTask);
    }

    /**
     * Unlike On_DestroyGroup, this checks the null info and the zero result before queuing, so
     * nothing is queued for failed or unrelated destroys.
     */
    private void On_NotifyGroupDestroyV2(@Nullable IMProtos.GroupCallBackInfo info) {
        if (info != null && info.getResult() == 0 && StringUtils.isSameString(info.getGroupID(), this.sessionId)) {
            this.getNonNullEventTaskManagerOrThrowException().push(new EventTask("NotifyGroupDestroy") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (!(target instanceof MMSessionEmailFragment)) {
                        return;
                    }

                    MMSessionEmailFragment.closeFragmentAfterNotify((MMSessionEmailFragment)target, true);
                }
            });
        }
    }

    public static void closeFragmentAfterNotify(MMSessionEmailFragment emailFragment, boolean needCleanTask) {
        emailFragment.finishFragment(needCleanTask);
    }

    /**
     * Example: after a create, emailAddress holds the returned id. A callback with that id, status
     * 0 and flag true calls refreshViewState, which now shows the view panel. The same id with
     * status 0 and flag false closes the screen, and so does status 210. Any other status opens
     * the error dialog. There the flag picks between create and delete wording and decides which
     * request Retry repeats. Callbacks with any other id are ignored.
     */
    private void SinkXmppSessionEmailNotifyInfo(int statusCode, boolean createSuccessful, @Nullable String xmppSessionEmailID, @Nullable String emailDomainAndAddress, @Nullable String optionString) {
        if (StringUtils.isSameString(xmppSessionEmailID, this.emailAddress)) {
            if (statusCode == 0) {
                if (createSuccessful) {
                    this.refreshViewState();
                } else {
                    this.dismiss();
                }
            } else if (statusCode == 210) {
                this.dismiss();
            } else {
                this.showErrorDialog(createSuccessful);
            }

        }
    }

    /**
     * Copies the text currently shown in emailIdText rather than the emailAddress field, because
     * that field holds the request result. The copy is tracked before the clipboard write, and the
     * toast appears only when copyText reports success.
     */
    private void copyEmailAddress() {
        if (this.getContext() != null) {
            if (this.emailIdText != null && !StringUtils.isEmpty(this.emailIdText.getText())) {
                SessionEmailTracker.trackCopy(ZoomMessengerHolder.getInstance());
                if (ZmMimeTypeUtils.copyText(this.getContext(), this.emailIdText.getText())) {
                    ToastUtils.show(this.getString(AppResources.string.zm_msg_link_copied_to_clipboard_91380), 0);
                }
            }

        }
    }

    /**
     * Nothing is shown when the fragment has no context or the messenger is unavailable. The
     * message wording depends on whether the session is a group that reports isRoom; a buddy
     * session or an unknown id gets the chat wording.
     */
    private void showDeleteDialog() {
        if (this.getContext() != null) {
            ZoomMessengerHolder messengerHolder = ZoomMessengerHolder.getInstance();
            ZoomMessenger zoomMessenger = messengerHolder.getZoomMessenger();
            if (zoomMessenger != null) {
                boolean isChannel = false;
                ZoomGroup group = zoomMessenger.getGroupById(this.sessionId);
                SimpleMessageDialog.Params.Builder builder = SimpleMessageDialog.Params.builder();
                builder.setTitle(AppResources.string.zm_mm_channel_email_delete_649232);
                if (group != null && group.isRoom()) {
                    isChannel = true;
                }

                builder.setMessage(isChannel ? AppResources.string.zm_mm_channel_email_delete_channel_dialog_description_649232 : AppResources.string.zm_mm_channel_email_delete_chat_dialog_description_649232);
                // Only the positive button starts the delete. It records the returned id for
                // matching the notify callback and switches to the loading panel with delete
                // wording; Cancel just closes the dialog.
                builder.setPositiveButton(AppResources.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SessionEmailTracker.trackDelete(messengerHolder);
                        MMSessionEmailFragment.this.emailAddress = zoomMessenger.deleteEmailForSession(MMSessionEmailFragment.this.sessionId);
                        MMSessionEmailFragment.this.showLoading(false);
                    }
                });
                builder.setNegativeButton(AppResources.string.zm_btn_cancel);
                SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.newInstance(builder.build(this.getContext()));
                // showNow attaches the dialog synchronously to the child fragment manager, so it
                // is tied to this fragment's lifecycle.
                simpleMessageDialog.showNow(this.getChildFragmentManager(), "deleteBtn");
            }
        }
    }

    /**
     * Silently does nothing when the messenger is missing or sessionId is empty, leaving the
     * create panel in place. Otherwise the returned id is stored before the loading panel appears,
     * so the matching callback can be recognised.
     */
    private void createEmailForSession() {
        ZoomMessengerHolder messengerHolder = ZoomMessengerHolder.getInstance();
        ZoomMessenger zoomMessenger = messengerHolder.getZoomMessenger();
        if (zoomMessenger != null) {
            if (!StringUtils.isEmpty(this.sessionId)) {
                SessionEmailTracker.trackCreate(messengerHolder);
                this.emailAddress = zoomMessenger.createEmailForSession(this.sessionId);
                this.showLoading(true);
            }

        }
    }

    /**
     * Hides both content panels and shows the loading panel. isCreate picks the create or delete
     * loading text, and the same string is announced for accessibility, since a visibility change
     * alone may not be spoken.
     */
    private void showLoading(boolean isCreate) {
        if (this.viewLayout != null) {
            this.viewLayout.setVisibility(View.GONE);
        }

        if (this.createLayout != null) {
            this.createLayout.setVisibility(View.GONE);
        }

        if (this.loadingLayout != null) {
            this.loadingLayout.setVisibility(View.VISIBLE);
        }

        if (this.loadingText != null) {
            this.loadingText.setText(isCreate ? AppResources.string.zm_mm_channel_email_create_loading_649232 : AppResources.string.zm_mm_channel_email_delete_loading_649232);
            this.loadingText.announceForAccessibility(this.getString(isCreate ? AppResources.string.zm_mm_channel_email_create_loading_649232 : AppResources.string.zm_mm_channel_email_delete_loading_649232));
        }

    }

    /**
     * Offers Retry and Cancel after a failed request. Retry repeats the same kind of request and
     * stores the new returned id so that the next callback still matches. Cancel calls
     * refreshViewState to leave the loading panel and show the messenger's current state.
     */
    private void showErrorDialog(boolean isCreate) {
        if (this.getContext() != null) {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                SimpleMessageDialog.Params.Builder builder = SimpleMessageDialog.Params.builder();
                builder.setTitle(AppResources.string.zm_mm_channel_email_create_error_dialog_title_649232);
                builder.setMessage(isCreate ? AppResources.string.zm_mm_channel_email_create_error_dialog_description_649232 : AppResources.string.zm_mm_channel_email_delete_error_dialog_description_649232);
                builder.setPositiveButton(AppResources.string.zm_btn_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isCreate) {
                            MMSessionEmailFragment.this.emailAddress = zoomMessenger.createEmailForSession(MMSessionEmailFragment.this.sessionId);
                        } else {
                            MMSessionEmailFragment.this.emailAddress = zoomMessenger.deleteEmailForSession(MMSessionEmailFragment.this.sessionId);
                        }

                        MMSessionEmailFragment.this.showLoading(isCreate);
                    }
                });
                builder.setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MMSessionEmailFragment.this.refreshViewState();
                    }
                });
                SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.newInstance(builder.build(this.getContext()));
                simpleMessageDialog.showNow(this.getChildFragmentManager(), "errorDialog");
            }
        }
    }

    /**
     * Needs a context and a messenger; without either, the panels are left as they are. The
     * session name comes from the group display name first, then the buddy display name, and is
     * empty when neither lookup finds anything.
     */
    private void refreshViewState() {
        if (this.getContext() != null) {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomGroup group = zoomMessenger.getGroupById(this.sessionId);
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(this.sessionId);
                String sessionName;
                if (group != null) {
                    sessionName = group.getGroupDisplayName(this.getContext());
                } else if (buddy != null) {
                    sessionName = BuddyNameUtils.getDisplayName(buddy);
                } else {
                    sessionName = "";
                }

                // When the send-emails-to-session feature is off, the screen closes before any
                // panel is shown.
                if (!zoomMessenger.isSendEmailsToSessionEnabled()) {
                    this.dismiss();
                } else {
                    // 0 closes the screen, 1 shows the create screen, other values show the address
                    int emailState = zoomMessenger.getEmailSettingInfoForSession(this.sessionId);
                    // The return here matters because dismiss does not end this method and the
                    // panel code below would otherwise still run.
                    if (emailState == 0) {
                        this.dismiss();
                        return;
                    }

                    if (emailState == 1) {
                        if (this.createLayout != null) {
                            this.createLayout.setVisibility(View.VISIBLE);
                        }

                        if (this.loadingLayout != null) {
                            this.loadingLayout.setVisibility(View.GONE);
                        }

                        if (this.viewLayout != null) {
                            this.viewLayout.setVisibility(View.GONE);
                        }

                        if (this.createForText != null) {
                            // safeString guards the format argument in case sessionName could be
                            // null; in this method it is at least the empty string.
                            this.createForText.setText(StringUtils.formatStyled(this.getContext(), AppResources.string.zm_mm_channel_email_create_for_649232, new CharSequence[]{StringUtils.safeString(sessionName)}));
                        }

                        if (this.createDescriptionText != null) {
                            boolean isChannel = false;
                            if (group != null && group.isRoom()) {
                                isChannel = true;
                            }

                            this.createDescriptionText.setText(this.getString(isChannel ? AppResources.string.zm_mm_channel_email_create_channel_description_649232 : AppResources.string.zm_mm_channel_email_create_chat_description_649232));
                        }

                        if (this.topBar != null) {
                            boolean isChannel = false;
                            if (group != null && group.isRoom()) {
                                isChannel = true;
                            }

                            this.topBar.setTitle(this.getString(isChannel ? AppResources.string.zm_mm_channel_email_create_channel_title_649232 : AppResources.string.zm_mm_channel_email_create_chat_title_649232));
                        }
                    } else {
                        if (this.createLayout != null) {
                            this.createLayout.setVisibility(View.GONE);
                        }

                        if (this.loadingLayout != null) {
                            this.loadingLayout.setVisibility(View.GONE);
                        }

                        if (this.viewLayout != null) {
                            this.viewLayout.setVisibility(View.VISIBLE);
                        }

                        // Delete is offered only for state 3. Any other state besides 0 and 1
                        // shows the address without a delete button.
                        if (emailState == 3) {
                            if (this.deleteButton != null) {
                                this.deleteButton.setVisibility(View.VISIBLE);
                            }
                        } else if (this.deleteButton != null) {
                            this.deleteButton.setVisibility(View.GONE);
                        }

                        // The address shown is read fresh from the messenger each time and is not
                        // taken from the emailAddress field, which holds the request id.
                        String emailAddress = zoomMessenger.getEmailAddessForSession(this.sessionId);
                        if (this.emailIdText != null) {
                            this.emailIdText.setText(emailAddress);
                        }

                        if (this.viewDescriptionText != null) {
                            boolean isChannel = false;
                            if (group != null && group.isRoom()) {
                                isChannel = true;
                            }

                            this.viewDescriptionText.setText(this.getString(isChannel ? AppResources.string.zm_mm_channel_email_view_channel_address_description_649232 : AppResources.string.zm_mm_channel_email_view_chat_address_description_649232));
                        }

                        if (this.topBar != null) {
                            boolean isChannel = false;
                            if (group != null && group.isRoom()) {
                                isChannel = true;
                            }

                            this.topBar.setTitle(this.getString(isChannel ? AppResources.string.zm_mm_channel_email_create_channel_title_649232 : AppResources.string.zm_mm_channel_email_create_chat_title_649232));
                        }
                    }

                }
            }
        }
    }

    /**
     * Ignores a null view. Clicks from views other than the three buttons fall through without
     * action.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == AppResources.ViewIds.zm_mail_create_btn) {
                this.createEmailForSession();
            } else if (id == AppResources.ViewIds.zm_mail_view_copy_btn) {
                this.copyEmailAddress();
            } else if (id == AppResources.ViewIds.zm_mail_view_delete_btn) {
                this.showDeleteDialog();
            }

        }
    }
}
