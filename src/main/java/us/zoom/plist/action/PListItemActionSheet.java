/*
 * Shows a bottom action sheet of participant-list actions for one target user, with that user's
 * screen name as header and, when the user shares an identity-provider identity, an avatar and a
 * verified-identity panel. showSheet builds the action list once to decide whether to show at all,
 * then passes the current id, target id and group room type through fragment arguments.
 * onViewCreated reads them back into fields, binds views and subscribes to a view model. Each
 * view-model stream goes through a static forward method into a private handler, which compares
 * user ids through conference-status helpers to decide whether to rebuild the menu with refresh,
 * redraw the identity panel, or dismiss.
 */
package us.zoom.plist.action;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_common.a;
import us.zoom.proguard.ActionSheetAdapter;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.PListActionItem;
import com.belrozo.videobox.AppHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.FeatureFlags;
import us.zoom.proguard.PListActionItemFactory;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.PListItemViewModel;
import us.zoom.proguard.UserEventList;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.MembersEvent;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.UserCmdEvent;
import us.zoom.proguard.UrlOpener;
import us.zoom.proguard.UsersStatusEvent;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.ParticipantActionItem;
import us.zoom.videomeetings.R;

public class PListItemActionSheet extends ZmBaseClientActionSheet {
    private static final String TAG = "PListItemActionSheet";
    @Nullable
    private TextView headerText;
    @Nullable
    private AvatarView avatarView;
    /**
     * Read from ARG_CURRENT_ID and compared against the user ids carried by incoming events; the
     * value -1 makes both dismiss-on-match handlers return false without checking.
     */
    private long currentUserId;
    /**
     * Read from ARG_USER_ID; the header, avatar, identity panel and learn-more link all look this
     * user up through the scene settings each time they render.
     */
    private long targetUserId;
    /**
     * Read from the int under ARG_IS_USER_IN_GR and passed as the type argument next to
     * currentUserId in isSameUser comparisons, and to the action factory and performAction.
     */
    private int groupRoomType;
    @Nullable
    private PListItemViewModel viewModel;
    @Nullable
    private View idpVerifyPanel;
    @Nullable
    private View idpVerifyLoadingPanel;
    @Nullable
    private View idpVerifyInfoPanel;
    @Nullable
    private TextView idpVerifyTypeText;
    @Nullable
    private TextView idpVerifyEmailText;
    @Nullable
    private TextView idpVerifyDomainText;
    @Nullable
    private TextView learnMoreButton;

    /**
     * Upper bound for per-user matching: any group-room batch, or one longer than this, refreshes
     * without comparing ids, so a list of 101 changed users always refreshes.
     */
    private static final int MAX_BATCH_SIZE = 100;
    private static final int MAX_RESULT_SIZE = 200;
    /**
     * Bundle keys written by showSheet and read back in onViewCreated; both sides must use these
     * same constants.
     */
    protected static final String ARG_CURRENT_ID = "currentId";
    protected static final String ARG_USER_ID = "userId";
    protected static final String ARG_IS_USER_IN_GR = "isUserInGR";

    /**
     * Returns without showing when shouldShow rejects the tag. The action list is built here with
     * the tablet flag false only to test it for emptiness, so a user with no actions gets no
     * sheet. showNow commits synchronously, so the sheet is attached before this method returns.
     */
    public static void showSheet(@NonNull FragmentManager fragmentManager, long currentUserId,
                                 long targetUserId, int groupRoomType) {
        if (!ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        PListItemActionSheet sheet = new PListItemActionSheet();
        List<PListActionItem> actionItems = PListActionItemFactory.createActionItems(groupRoomType, currentUserId, targetUserId, false, FeatureFlags.instance.getDi().getHostInfo().isHost(), ParticipantActionItem.ParticipantActionFromType.PLIST);
        if (actionItems.isEmpty()) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong(ARG_CURRENT_ID, currentUserId);
        args.putLong(ARG_USER_ID, targetUserId);
        args.putInt(ARG_IS_USER_IN_GR, groupRoomType);
        sheet.setArguments(args);
        sheet.showNow(fragmentManager, TAG);
    }

    /**
     * Each check returns silently and leaves the sheet open: the target user must still exist with
     * a valid identity, the link must be non-empty, and the host activity must be a ZMActivity.
     * Only after the URL is handed to UrlOpener is the sheet dismissed.
     */
    private void openIdpLearnMore() {
        CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(targetUserId);
        if (user == null) return;
        ConfAppProtos.CmmIdpIdentity idp = user.getIdpIdentity();
        if (idp == null || !idp.getIsValid()) return;
        String url = ZmPListMultiInstHelper.getInstance().getDefaultSettings().getIdpLearnMoreLink();
        boolean invalid = StringUtils.isEmpty(url);
        if (invalid || !(this.getActivity() instanceof ZMActivity)) {
            return;
        }
        UrlOpener.openUrl((ZMActivity) this.getActivity(), url, this.getString(R.string.zm_idp_verify_ax_291884));
        this.dismiss();
    }

    public void closeSheet() {
        this.dismiss();
    }

    /**
     * Compares the event id with currentUserId, using the scene's conference instance type on both
     * sides, and refreshes on a match; the result tells the caller whether a refresh happened.
     */
    private boolean refreshIfSameUser(long id) {
        int confInstType = ZmPListMultiInstHelper.getInstance().getSceneConfInstType();
        boolean same = BOConfigHelper.isSameUser(confInstType, id, ZmPListMultiInstHelper.getInstance().getSceneConfInstType(), currentUserId);
        if (same) {
            this.refresh();
            return true;
        }
        return false;
    }

    /**
     * Only menu ids accepted by isItemAllowed go on to list matching. It returns true for every
     * allowed id, even when refreshIfListMatches finds no match and refreshes nothing.
     */
    private boolean refreshIfUsersMatch(int confInstType, boolean isGR, int menuId, @NonNull List<Long> items) {
        boolean allow = this.isItemAllowed(menuId);
        if (allow) {
            refreshIfListMatches(confInstType, isGR, items);
            return true;
        }
        return false;
    }

    /**
     * Static counterpart to showSheet that dismisses by the shared TAG, so callers need no
     * instance.
     */
    public static boolean dismissSheet(@Nullable FragmentManager fm) {
        return ZmBaseActionSheet.dismiss(fm, TAG);
    }

    /**
     * Group-room or oversized batches refresh at once. Otherwise each id is compared with
     * currentUserId in the given instance, and the first match refreshes and stops, so duplicate
     * ids cause at most one refresh. A missing status object means no refresh.
     */
    private void refreshIfListMatches(int confInstType, boolean isGR, @NonNull List<Long> items) {
        boolean valid = !isGR && items.size() <= MAX_BATCH_SIZE;
        if (!valid) {
            this.refresh();
            return;
        }
        IDefaultConfStatus status = ConfContext2.getInstance().getConfStatusObj(confInstType);
        if (status == null) return;
        for (Long userId : items) {
            boolean match = status.isSameUser(confInstType, userId, groupRoomType, currentUserId);
            if (match) {
                this.refresh();
                return;
            }
        }
    }

    /**
     * The view model is scoped to the activity, and every observer uses the sheet's view
     * lifecycle as its lifecycle owner.
     */
    private void initViewMode() {
        // Without an activity there is no scope for the view model, so the failure is reported and
        // no observer is registered; the sheet then gets no event-driven updates.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            ErrorReporter.report("initViewMode");
            return;
        }
        // NewInstanceFactory builds PListItemViewModel through its no-argument constructor, and
        // the activity scope makes later lookups in the same activity return the same instance.
        viewModel = (new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())).get(PListItemViewModel.class);

        // Commands 173, 30 and 31 refresh unconditionally, while 326 refreshes only when the
        // permission checker allows control. Other commands are ignored.
        viewModel.getConfCmdEvent().observe(getViewLifecycleOwner(), new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(ConfCmdEvent event) {
                int type = event.getCmd();
                if (type == 173 || type == 30 || type == 31) {
                    PListItemActionSheet.this.refresh();
                } else if (type == 326) {
                    ZmMeetingSDKMgr mgr = ZmMeetingSDKMgr.INSTANCE;
                    // Chooses the conference instance info the same way isItemAllowed does for
                    // item 135: createConfInstInfo with 2 and 65535 in multi-instance mode, a.s
                    // otherwise.
                    ConfInstInfo info = mgr.getConfig().getConfContext().getConfInstState().isMultiInst() ? AppHelper.createConfInstInfo(mgr, 2, 65535) : a.s(mgr);
                    if (mgr.getConfig().getPermissionHelper().getChecker().canControl(info)) {
                        PListItemActionSheet.this.refresh();
                    }
                }
            }
        });

        // The Boolean value is ignored; any emission re-reads the target user and redraws the
        // identity panel.
        viewModel.getIdpInfoChanged().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                PListItemActionSheet.forwardUpdateIdpView(PListItemActionSheet.this);
            }
        });
        // refreshIfAffected matches each item on both its current and its previous user id.
        viewModel.getUserEventList().observe(getViewLifecycleOwner(), new Observer<UserEventList>() {
            @Override
            public void onChanged(UserEventList event) {
                PListItemActionSheet.forwardRefreshIfAffected(PListItemActionSheet.this, event.isGR(), event.getEvents());
            }
        });
        // Menu command events go to handleMenuEvent, which can close, dismiss, refresh or redraw
        // the identity panel depending on the id.
        viewModel.getUserCmdEvent().observe(getViewLifecycleOwner(), new Observer<UserCmdEvent>() {
            @Override
            public void onChanged(UserCmdEvent event) {
                PListItemActionSheet.forwardMenuEvent(PListItemActionSheet.this, event.getConfInstType(), event.getCmd(), event.getUserId());
            }
        });
        // Status batches carry a menu id, so isItemAllowed filters them before any user matching.
        viewModel.getUsersStatusEvent().observe(getViewLifecycleOwner(), new Observer<UsersStatusEvent>() {
            @Override
            public void onChanged(UsersStatusEvent event) {
                PListItemActionSheet.forwardIdpMembers(PListItemActionSheet.this, event.getConfInstType(), event.isGR(), event.getCmd(), event.getUserIds());
            }
        });
        // Event type 1 can dismiss the sheet and type 2 can refresh it; handleMemberUpdate ignores
        // other types.
        viewModel.getMembersEvent().observe(getViewLifecycleOwner(), new Observer<MembersEvent>() {
            @Override
            public void onChanged(MembersEvent event) {
                PListItemActionSheet.forwardMemberUpdate(PListItemActionSheet.this, event.getConfInstType(), event.isGR(), event.getEventType(), event.getMembers());
            }
        });
        // A departed user's id dismisses the sheet when it matches currentUserId.
        viewModel.getUserLeftEvent().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                PListItemActionSheet.forwardUserChanged(PListItemActionSheet.this, aLong);
            }
        });
        viewModel.getAttentionStatusEvent().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                PListItemActionSheet.forwardAttentionChanged(PListItemActionSheet.this, integer);
            }
        });
        // Any emission refreshes; the Long payload is not used.
        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long event) {
                PListItemActionSheet.forwardRefresh(PListItemActionSheet.this, event);
            }
        });
    }

    private void onRefreshRequested(Long event) {
        this.refresh();
    }

    /**
     * The settings call decides from the new attention id and the target id whether the menu must
     * change. A true result only refreshes, because false is passed to dismissOrRefresh.
     */
    private void onAttentionChanged(long id) {
        boolean refresh = ZmPListMultiInstHelper.getInstance().getSettingsByScene().OnCurrentUserAttentionStatusChanged(id, targetUserId);
        if (refresh) {
            dismissOrRefresh(false);
        }
    }

    /**
     * True closes the sheet; false rebuilds the header and menu in place.
     */
    public void dismissOrRefresh(boolean dismiss) {
        if (dismiss) {
            this.dismiss();
            return;
        }
        this.refresh();
    }

    /**
     * When the user is no longer found, or the header view is missing, the previous text stays as
     * it was.
     */
    private void updateHeader() {
        CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(targetUserId);
        if (user == null) return;
        if (headerText == null) return;
        String name = user.getScreenName();
        headerText.setText(name);
    }

    /**
     * Must run before the first render, since updateHeader and updateIdpVerifyView read the fields
     * assigned here. Both are called at the end, so the sheet shows data as soon as its views are
     * bound.
     */
    private void bindViews(@NonNull View rootView) {
        avatarView = rootView.findViewById(R.id.avatarView);
        headerText = rootView.findViewById(R.id.header);
        idpVerifyPanel = rootView.findViewById(R.id.panelIdpVerify);
        idpVerifyLoadingPanel = rootView.findViewById(R.id.panelIdpVerifyLoading);
        idpVerifyInfoPanel = rootView.findViewById(R.id.panelIdpVerifyInfo);
        idpVerifyTypeText = rootView.findViewById(R.id.txtIdpVerifyInfoType);
        idpVerifyEmailText = rootView.findViewById(R.id.txtIdpVerifyInfoEmail);
        idpVerifyDomainText = rootView.findViewById(R.id.txtIdpVerifyInfoDomain);

        learnMoreButton = rootView.findViewById(R.id.btnLearnMore);
        if (learnMoreButton != null) {
            learnMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PListItemActionSheet.this.openIdpLearnMore();
                }
            });
            // Gives the button a spoken label of its own, separate from the text it displays.
            learnMoreButton.setContentDescription(this.getString(R.string.zm_accessibility_learn_more_link_164409));
        }
        updateHeader();
        updateIdpVerifyView();
    }

    // Event 1: members left (dismiss if the target is among them); event 2: members changed (refresh).
    private boolean handleMemberUpdate(int confInstType, boolean isGR, int event, @NonNull List<ChatMessageItem2> items) {
        if (event == 1) {
            return dismissIfMemberMatches(confInstType, items);
        } else if (event == 2) {
            return refreshIfMemberMatches(confInstType, isGR, items);
        }
        // Event codes other than 1 and 2 are ignored and report false.
        return false;
    }

    /**
     * Both ids of each item are checked, so a change of id on the user this sheet compares against
     * still triggers a refresh. Unlike the other matchers, this one takes the status object and
     * instance type from the scene settings, not from the event.
     */
    private boolean refreshIfAffected(boolean isGR, @NonNull List<ChatMessageItem2> items) {
        boolean valid = !isGR && items.size() <= MAX_BATCH_SIZE;
        if (!valid) {
            this.refresh();
            return true;
        }
        IDefaultConfStatus status = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getConfStatusObj();
        if (status == null) return false;
        for (ChatMessageItem2 item : items) {
            boolean af = status.isSameUser(ZmPListMultiInstHelper.getInstance().getSceneConfInstType(), item.getUserId(), groupRoomType, currentUserId) || status.isSameUser(ZmPListMultiInstHelper.getInstance().getSceneConfInstType(), item.getPrevUserId(), groupRoomType, currentUserId);
            if (af) {
                this.refresh();
                return true;
            }
        }
        return false;
    }

    /**
     * Same batching rule as refreshIfListMatches, with each item matched by its user id in the
     * event's instance.
     */
    private boolean refreshIfMemberMatches(int confInstType, boolean isGR, @NonNull List<ChatMessageItem2> items) {
        boolean valid = !isGR && items.size() <= MAX_BATCH_SIZE;
        if (!valid) {
            this.refresh();
            return false;
        }
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getConfStatusObj(confInstType);
        if (confStatus == null) return false;
        for (ChatMessageItem2 item : items) {
            boolean af = confStatus.isSameUser(confInstType, item.getUserId(), groupRoomType, currentUserId);
            if (af) {
                this.refresh();
                return true;
            }
        }
        return false;
    }

    /**
     * No batch-size shortcut applies here: every item is checked until one matches, and a match
     * dismisses instead of refreshing. An unset currentUserId of -1 or a missing status object
     * skips the check.
     */
    private boolean dismissIfMemberMatches(int confInstType, @NonNull List<ChatMessageItem2> items) {
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getConfStatusObj(confInstType);
        if (currentUserId == -1L || confStatus == null) return false;
        for (ChatMessageItem2 item : items) {
            boolean match = confStatus.isSameUser(groupRoomType, currentUserId, confInstType, item.getUserId());
            if (match) {
                this.dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the sheet was dismissed; -1 never matches because of the early return.
     */
    private boolean dismissIfUserMatches(long userId) {
        if (currentUserId == -1L) return false;
        int confInstType = ZmPListMultiInstHelper.getInstance().getSceneConfInstType();
        boolean same = BOConfigHelper.isSameUser(confInstType, currentUserId, ZmPListMultiInstHelper.getInstance().getSceneConfInstType(), userId);
        if (same) {
            this.dismiss();
        }
        return same;
    }

    /**
     * The first matching branch wins. Without avatar permission the path is set to empty.
     * Otherwise pure call-in users and H.323 users get fixed drawables, then any non-empty picture
     * path is used, then SZR users get the room icon with their GUID. If no branch applies, only
     * the name set above goes to the view.
     */
    private void bindAvatar(@NonNull CmmUser user) {
        if (avatarView == null) return;
        String userName = user.getScreenName();
        String largeImagePath = user.getSmallPicPath();
        IDefaultConfStatus confStatus = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getConfStatusObj();
        AvatarView.ParamsBuilder paramsBuilder = new AvatarView.ParamsBuilder(0, true);
        paramsBuilder.setName(userName, userName);

        if (!ShareUtils.canShowAvatar(confStatus)) {
            paramsBuilder.setPath("");
        } else if (user.isPureCallInUser()) {
            paramsBuilder.setResource(R.drawable.avatar_phone_green, (String) null);
        } else if (user.isH323User()) {
            paramsBuilder.setResource(R.drawable.zm_h323_avatar, (String) null);
        } else if (!StringUtils.isEmpty(largeImagePath)) {
            paramsBuilder.setPath(largeImagePath);
        } else if (user.isSZRUser()) {
            paramsBuilder.setResource(R.drawable.zm_room_icon, user.getUserGUID());
        }
        avatarView.show(paramsBuilder);
    }

    /**
     * The avatar and panel are hidden first, so a user who has left or stopped sharing ends up
     * with neither shown. A valid identity fills the type label and shows the email and domain
     * lines only when they are non-empty. Otherwise the loading panel shows and the identity is
     * requested. The identity-change observer and menu id 98 both call this method again.
     */
    private void updateIdpVerifyView() {
        if (idpVerifyPanel == null || idpVerifyInfoPanel == null ||
                idpVerifyLoadingPanel == null || idpVerifyTypeText == null ||
                idpVerifyEmailText == null || learnMoreButton == null || avatarView == null || idpVerifyDomainText == null) {
            return;
        }

        avatarView.setVisibility(View.GONE);
        idpVerifyPanel.setVisibility(View.GONE);

        final long userId = targetUserId;
        final CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(userId);
        if (user == null || !user.isIdpIdentitySharing()) {
            return;
        }
        avatarView.setVisibility(View.VISIBLE);
        bindAvatar(user);

        idpVerifyPanel.setVisibility(View.VISIBLE);
        final ConfAppProtos.CmmIdpIdentity idpIdentity = user.getIdpIdentity();
        if (idpIdentity == null || !idpIdentity.getIsValid()) {
            // Identity not available yet: show loading and request it.
            idpVerifyLoadingPanel.setVisibility(View.VISIBLE);
            idpVerifyInfoPanel.setVisibility(View.GONE);
            ZmPListMultiInstHelper.getInstance().getDefaultSettings().getDefaultConfInst().requestUserIdpInfo(userId);
        } else {
            idpVerifyLoadingPanel.setVisibility(View.GONE);
            idpVerifyInfoPanel.setVisibility(View.VISIBLE);
            idpVerifyTypeText.setText(getString(R.string.zm_idp_plist_label_460172, StringUtils.safeString(idpIdentity.getType())));
            final String email = idpIdentity.getEmail();
            if (StringUtils.isEmpty(email)) {
                idpVerifyEmailText.setVisibility(View.GONE);
            } else {
                idpVerifyEmailText.setVisibility(View.VISIBLE);
                idpVerifyEmailText.setText(email);
                // The accessibility label is the localized prefix followed directly by the email,
                // with no separator added here.
                idpVerifyEmailText.setContentDescription(getString(R.string.zm_accessibility_verified_identity_email_291884)+email);
            }
            final String domain = idpIdentity.getDomain();
            if (StringUtils.isEmpty(domain)) {
                idpVerifyDomainText.setVisibility(View.GONE);
            } else {
                idpVerifyDomainText.setVisibility(View.VISIBLE);
                idpVerifyDomainText.setText(domain);
                idpVerifyDomainText.setContentDescription(getString(R.string.zm_accessibility_verified_identity_domain_460172)+domain);
            }
        }
    }

    /**
     * These static forwarders let the anonymous observers in initViewMode reach the private
     * handlers. Each passes its arguments through unchanged and drops any return value.
     */
    public static void forwardRefresh(PListItemActionSheet instance, Long event) {
        instance.onRefreshRequested(event);
    }

    public static void forwardMenuEvent(PListItemActionSheet instance, int confInstType, int menuId, long userId) {
        instance.handleMenuEvent(confInstType, menuId, userId);
    }

    /**
     * The raw List goes through unchecked; its elements must be ChatMessageItem2, or the handler's
     * loop throws ClassCastException.
     */
    public static void forwardMemberUpdate(PListItemActionSheet instance, int confInstType, boolean isGR, int event, List members) {
        instance.handleMemberUpdate(confInstType, isGR, event, members);
    }

    public static void forwardAttentionChanged(PListItemActionSheet instance, long id) {
        instance.onAttentionChanged(id);
    }

    /**
     * Elements must be ChatMessageItem2 for refreshIfAffected.
     */
    public static void forwardRefreshIfAffected(PListItemActionSheet instance, boolean isGR, List items) {
        instance.refreshIfAffected(isGR, items);
    }

    public static void forwardOpenIdpLearnMore(PListItemActionSheet instance) {
        instance.openIdpLearnMore();
    }

    /**
     * The raw List goes through unchecked, and its elements must be Long for refreshIfListMatches
     * to iterate it.
     */
    public static void forwardIdpMembers(PListItemActionSheet instance, int confInstType, boolean isGR, int num, List items) {
        instance.refreshIfUsersMatch(confInstType, isGR, num, items);
    }

    public static void forwardUserChanged(PListItemActionSheet instance, long userId) {
        instance.dismissIfUserMatches(userId);
    }


    public static void forwardUpdateIdpView(PListItemActionSheet instance) {
        instance.updateIdpVerifyView();
    }

    /**
     * Menu ids 1, 54, 55 and 30 close the sheet when the event concerns the local user from
     * getMyself, or dismiss it when it concerns currentUserId. Id 98 redraws the identity panel.
     * Any other id allowed by isItemAllowed refreshes when the user matches. The result says
     * whether the id was handled, not whether anything changed.
     */
    private boolean handleMenuEvent(int confInstType, int selectedMenu, long userId) {
        if (selectedMenu == 1 || selectedMenu == 54 || selectedMenu == 55 || selectedMenu == 30) {
            boolean result;
            final CmmUser curUser = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
            if (curUser != null) {
                IDefaultConfStatus confStatus = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getConfStatusObj();
                if (confStatus != null) {
                    if (confStatus.isSameUser(confInstType, curUser.getNodeId(), confInstType, userId)) {
                        this.closeSheet();
                    } else if (confStatus.isSameUser(groupRoomType, this.currentUserId, confInstType, userId)) {
                        this.dismissOrRefresh(true);
                    }
                }
            }
            result = true;
            return result;
        }
        if (selectedMenu == 98) {
            this.updateIdpVerifyView();
            return true;
        }

        if (this.isItemAllowed(selectedMenu)) {
            this.refreshIfSameUser(userId);
            return true;
        }
        return false;
    }

    /**
     * Item 31 is always allowed and item 135 depends on the control-permission check. The ten
     * listed ids are rejected and every other id is allowed, so 12 returns true and 13 returns
     * false.
     */
    public boolean isItemAllowed(int itemId) {
        if (itemId == 31) return true;
        if (itemId == 135) {
            ZmMeetingSDKMgr instance = ZmMeetingSDKMgr.INSTANCE;
            ConfInstInfo confInfo;
            if (instance.getConfig().getConfContext().getConfInstState().isMultiInst()) {
                confInfo = AppHelper.createConfInstInfo(instance, 2, 65535);
            } else {
                confInfo = a.s(instance);
            }
            return instance.getConfig().getPermissionHelper().getChecker().canControl(confInfo);
        }
        return itemId != 13 && itemId != 16 && itemId != 19 && itemId != 20
                && itemId != 23 && itemId != 49 && itemId != 44 && itemId != 45
                && itemId != 33 && itemId != 34;
    }

    public PListItemActionSheet() {
        // Makes the dialog cancellable, so the user can close it without choosing an action.
        this.setCancelable(true);
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_plist_item_action_sheet;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        android.os.Bundle bundle = this.getArguments();
        if (bundle == null || activity == null) {
            return;
        }

        currentUserId = bundle.getLong(PListItemActionSheet.ARG_CURRENT_ID);
        targetUserId = bundle.getLong(PListItemActionSheet.ARG_USER_ID);
        groupRoomType = bundle.getInt(PListItemActionSheet.ARG_IS_USER_IN_GR);
        bindViews(view);
        initViewMode();

    }

    @Override
    public void initDataSet() {
        Context context = this.getContext();
        if (context == null) return;
        mMenuAdapter = new ActionSheetAdapter<>(context);
    }

    @Override
    public boolean onActionClick(@NonNull Object item) {
        if (!(item instanceof PListActionItem)) return false;
        return ((PListActionItem) item).performAction(ParticipantActionItem.ParticipantActionFromType.PLIST, this, groupRoomType, targetUserId, currentUserId);
    }


    /**
     * Rebuilds the whole menu instead of patching it, which is why every event handler can simply
     * call this after a relevant change.
     */
    public void refresh() {
        updateHeader();
        if (this.getActivity() != null) {
            setData(this.getActivity());
        }
    }

    @Override
    public void setData(@NonNull Context context) {
        if (mMenuAdapter == null) return;
        // Host status and the tablet flag are read again at each rebuild, so a change to either
        // shows on the next refresh.
        boolean isHost = FeatureFlags.instance.getDi().getHostInfo().isHost();
        ArrayList<PListActionItem> actionItems = PListActionItemFactory.createActionItems(groupRoomType, currentUserId, targetUserId, DisplayUtils.isTablet(context), isHost, ParticipantActionItem.ParticipantActionFromType.PLIST);
        mMenuAdapter.setData(actionItems);
    }

    @Override
    public void onResume() {
        // Each resume either refreshes or closes. A non-positive targetUserId, such as the default
        // 0 left when onViewCreated returned before reading arguments, dismisses the sheet.
        if (targetUserId > 0) {
            this.refresh();
        } else {
            this.dismiss();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
