/*
 * Shows one participant's live video above a list of actions for that participant, either as a
 * centered dialog or as the content of a hosting activity. The static show methods pack the conf
 * instance type, user id and comes-from value into the arguments, and onCreate reads them back and
 * derives the webinar user id. On each resume the video starts, buildMenuItems rebuilds the list,
 * and the observers and delegates start listening; onPause stops them again. The menu closes on a
 * tap on its root view, a configuration change, a scene change, an action that reports success, or
 * a user UI event that affects this user.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SimpleInMeetingActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeMockFragment;
import com.belrozo.videobox.confapp.meeting.actionsheet.ZmVideoMenuActionSheetAdapter;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.view.GalleryVideoActionItem;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BaseInsideScene;
import us.zoom.proguard.BaseSceneChangeListener;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.CameraFacingHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstResolver;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FeatureFlags;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.GalleryOrderConfig;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ParticipantActionListBuilder;
import us.zoom.proguard.ShareSessionHelper;
import us.zoom.proguard.SwitchSceneViewModel;
import us.zoom.proguard.SwitchSceneViewModelFactory;
import us.zoom.proguard.UserUiEvent;
import us.zoom.proguard.UserVideoViewHandler;
import us.zoom.proguard.VideoMenuDelegate;
import us.zoom.proguard.ViewOnlyUserActionListBuilder;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ParticipantActionItem;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.AppResources;

public class ZmVideoMenuFragment extends ZMDialogFragment {

    /**
     * Serves as the log tag and also as the fragment-manager tag that show, findFragment and
     * dismissFragment use to find the dialog.
     */
    private static final String TAG = "ZmVideoMenuFragment";

    /**
     * onCreate reads this argument with a default of 0, which is the value it gets when the
     * fragment arrives through showAsActivity, since that method never puts this key.
     */
    private static final String KEY_COMES_FROM = "key_comes_from";

    /**
     * Comes-from values. buildMenuItems tests only 1, 5, 6 and 7; any other value adds no gallery
     * items and leaves only participant actions.
     */
    public static final int MENU_TYPE_0 = 0;
    public static final int MENU_TYPE_1 = 1;
    public static final int MENU_TYPE_2 = 2;
    public static final int MENU_TYPE_3 = 3;
    public static final int MENU_TYPE_4 = 4;
    public static final int MENU_TYPE_5 = 5;
    public static final int MENU_TYPE_6 = 6;
    public static final int MENU_TYPE_7 = 7;

    /**
     * A 10 dp corner radius converted to pixels once, when the class loads, from the application
     * instance; refreshVideo and refreshMenu both use it.
     */
    private static final int ROUND_RADIUS = DisplayUtils.dip2px(
            VideoBoxApplication.getNonNullInstance(), 10.0f);

    @Nullable
    private ZmUserVideoView videoView;

    @Nullable
    private RecyclerView recyclerView;

    @Nullable
    private ZmBaseMenuActionSheetAdapter<ParticipantActionItem> menuAdapter;

    @Nullable
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Set in onCreate from the dialog parameters; it stays 0 if the arguments or the parameter
     * object are missing.
     */
    private int confInstType;

    /**
     * Equal to userId unless confInstType is 4, in which case onCreate gets it from GRMgr's
     * transform of userId.
     */
    private long webinarUserId;

    private long userId;

    /**
     * Created in onCreate; forwardPromoteOrDowngrade passes requests to it, and
     * onSaveInstanceState saves its state with the fragment's.
     */
    @Nullable
    private PromoteOrDowngradeMockFragment promoteFragment;

    /**
     * Holds the user UI event observer: filled by observeLiveData in onResume and emptied in
     * onPause.
     */
    @NonNull
    private ConfLiveDataRegistry liveDataObserver = new ConfLiveDataRegistry();

    /**
     * Attached to the video view in onViewCreated, listening between onResume and onPause, and
     * detached in onDestroyView.
     */
    @NonNull
    private UserVideoViewHandler renderViewHandler = new UserVideoViewHandler<>("ZmUserVideoViewHandler_" + TAG);

    /**
     * Attached to the list in onViewCreated, bound to this user in onResume, stopped and reset in
     * onPause, and released in onDestroyView.
     */
    @NonNull
    private VideoMenuDelegate menuPresenter = new VideoMenuDelegate();

    /**
     * A single instance reused by every adapter that refreshMenu creates.
     */
    @NonNull
    private ActionItemClickListener itemClickListener = new ActionItemClickListener();

    private int comesFrom;

    /**
     * Uses comes-from 0, so the menu holds only participant actions and no gallery items.
     */
    public static void show(@Nullable Activity activity, int confInstType, long userId) {
        show(activity, 0, confInstType, userId);
    }

    /**
     * Hosts the menu inside a SimpleActivity rather than a dialog, and does nothing unless the
     * activity is a ZMActivity. The bundle carries only the dialog parameters, so comesFrom ends
     * up as 0.
     */
    public static void showAsActivity(@Nullable Activity activity, int confInstType, long userId) {
        Logger2.info(TAG, "showAsActivity() called with: activity = [" + activity
                + "], confInstType = [" + confInstType + "], userId = [" + userId + "]");
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("dialog_fragment_parameters",
                new ZMDialogFragment.ZMDialogParam(confInstType, userId));

        SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                ZmVideoMenuFragment.class.getName(), bundle,
                0, 3, false,
                2);
    }

    /**
     * Does nothing if the activity is not a FragmentActivity, or if shouldShow rejects the
     * parameters for this tag. showNow commits at once, so findFragment finds the dialog as soon
     * as this returns.
     */
    public static void show(@Nullable Activity activity, int comesFrom, int confInstType,
            long userId) {
        Logger2.info(TAG,
                "show() called with: activity = [" + activity + "], comesFrom = [" + comesFrom + "]" + ", confInstType = [" + confInstType + "], userId = [" + userId + "]");
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            ZMDialogFragment.ZMDialogParam dialogParam = new ZMDialogFragment.ZMDialogParam(confInstType, userId);
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, dialogParam)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("dialog_fragment_parameters", dialogParam);
            bundle.putInt(KEY_COMES_FROM, comesFrom);

            ZmVideoMenuFragment fragment = new ZmVideoMenuFragment();
            fragment.setArguments(bundle);

            fragment.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Returns null when nothing is registered under TAG or the fragment there is of another type.
     */
    @Nullable
    public static ZmVideoMenuFragment findFragment(@NonNull FragmentManager fragmentMgr) {
        Fragment fragment = fragmentMgr.findFragmentByTag(TAG);
        if (fragment instanceof ZmVideoMenuFragment) {
            return (ZmVideoMenuFragment) fragment;
        }
        return null;
    }

    /**
     * A null manager is ignored.
     */
    public static void dismissFragment(@Nullable FragmentManager fragmentMgr) {
        Logger2.info(TAG, "dismiss() called with: fragmentMgr = [" + fragmentMgr + "]");
        if (fragmentMgr == null) {
            return;
        }
        Fragment fragment = fragmentMgr.findFragmentByTag(TAG);
        if (fragment instanceof ZmVideoMenuFragment) {
            ((ZmVideoMenuFragment) fragment).dismiss();
        }
    }

    /**
     * Scans the ids and dismisses on the first one that BOConfigHelper reports as affected for
     * this dialog's instance type and user, then stops scanning. An empty list does nothing. The
     * observer passes the event's conf instance type as the first argument.
     */
    private void checkAndDismiss(int action, @NonNull List<Long> userIds) {
        Iterator<Long> it = userIds.iterator();
        while (true) {
            if (it.hasNext()) {
                if (BOConfigHelper.isAffectedUser(action, it.next().longValue(),
                        confInstType,
                        userId)) {
                    dismiss();
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Builds gallery items chosen by comesFrom, sorts them, and puts them before the participant
     * actions. The method is static and uses the application context, so it needs no attached
     * fragment. For example, comes-from 1 with reorder allowed, no ordered ids and no pinned user
     * who can be pinned yields reorder and pin, in sorted order, followed by the participant
     * actions.
     */
    @NonNull
    public static ArrayList<ParticipantActionItem> buildMenuItems(int confInstType, long userId, long webinarUserId, int comesFrom) {
        ArrayList<ParticipantActionItem> items = new ArrayList<>();
        Context context = VideoBoxApplication.getNonNullInstance();
        ArrayList<GalleryVideoActionItem> galleryItems = new ArrayList<>();
        int textColor = context.getResources()
                .getColor(AppResources.color.zm_v1_white_500);
        // Comes-from 7 adds share-screen items. The full-screen item appears only when the
        // FeatureFlags check returns false.
        if (comesFrom == 7) {
            if (!com.google.android.gms.internal.mlkit_common.a.B(FeatureFlags.INSTANCE)) {
                galleryItems.add(new GalleryVideoActionItem(
                        GalleryVideoActionItem.GalleryVideoAction.ITEM_SCALE_SHARE_SCREEN, context
                        .getResources()
                        .getString(AppResources.string.zm_action_item_enter_full_screen_552876),
                        textColor));
            }
            ShareSessionHelper shareSessionMgr = AppHelper.getShareSessionHelper(
                    ZmMeetingSDKMgr.INSTANCE);
            ConfInstInfo confInst = ConfInstResolver.resolve(
                    FlagProvider.INSTANCE.getConfInstType());
            // Only the first share source id is used; it stays 0 when the list is null or empty.
            List<Long> list = shareSessionMgr.getShareSourceIds(confInst, userId);
            long shareSourceId = 0;
            if (list != null && !list.isEmpty()) {
                shareSourceId = list.get(0).longValue();
            }
            if (shareSessionMgr.hasMultipleScreens(confInst, shareSourceId)) {
                ConfAppProtos.TScreensParam screensParam = FeatureFlags.INSTANCE
                        .getDi().getShareScreenRepository().getScreensParam(
                                FlagProvider.INSTANCE.getConfInstType(), shareSourceId);
                // "Next" is offered unless the screen is the last one, and "previous" unless it is
                // the first, so a middle screen gets both. A null parameter object adds neither.
                if (screensParam != null) {
                    if (!screensParam.getIsLast()) {
                        galleryItems.add(new GalleryVideoActionItem(
                                GalleryVideoActionItem.GalleryVideoAction.ITEM_NEXT_SCREEN,
                                context.getResources()
                                        .getString(AppResources.string.zm_action_item_next_desktop_552876),
                                textColor));
                    }
                    if (!screensParam.getIsFirst()) {
                        galleryItems.add(new GalleryVideoActionItem(
                                GalleryVideoActionItem.GalleryVideoAction.ITEM_PREVIOUS_SCREEN,
                                context.getResources()
                                        .getString(AppResources.string.zm_action_item_previous_desktop_552876),
                                textColor));
                    }
                }
            }
        }
        // Reorder is offered only when reordering is neither disabled nor blocked and no ordered
        // user ids exist yet. Reset is offered only inside that branch, and only when the video
        // order is custom.
        if (comesFrom == 1) {
            ZmMeetingSDKMgr meetingSdkMgr = ZmMeetingSDKMgr.INSTANCE;
            ConfInstInfo confInst = R8.a.y(meetingSdkMgr);
            GalleryOrderConfig orderConfig = meetingSdkMgr.getConfig().getGalleryModule()
                    .getOrderConfig();
            if (!orderConfig.isReorderDisabled(confInst) && !FlagProvider.INSTANCE.isReorderBlocked() && orderConfig.getOrderedUserIds(confInst).length == 0) {
                galleryItems.add(new GalleryVideoActionItem(
                        GalleryVideoActionItem.GalleryVideoAction.ITEM_REORDER_GALLERY, context
                        .getResources()
                        .getString(
                                AppResources.string.zm_video_action_item_reorder_gallery_video_335106),
                        textColor));
                if (meetingSdkMgr.getConfig().getVideoModule().getOrderState()
                        .isCustomOrder(confInst)) {
                    galleryItems.add(
                            new GalleryVideoActionItem(GalleryVideoActionItem.GalleryVideoAction.ITEM_RESET_GALLERY_ORDER,
                                    context.getResources()
                                            .getString(
                                                    AppResources.string.zm_video_action_item_reset_gallery_video_order_335106),
                                    textColor));
                }
            }
        }
        // With no pinned user, "pin" is offered if this user can be pinned. If this user is
        // pinned, "remove" is offered. If someone else is pinned, "replace" is offered if this
        // user can be pinned. Comes-from 1 can get both the reorder and the pin items.
        if (comesFrom == MENU_TYPE_1 || comesFrom == MENU_TYPE_5 || comesFrom == MENU_TYPE_6) {
            if (!CameraFacingHelper.hasPinnedUser(confInstType)) {
                if (CameraFacingHelper.canPinUser(confInstType,
                        userId)) {
                    galleryItems.add(new GalleryVideoActionItem(
                            GalleryVideoActionItem.GalleryVideoAction.ITEM_PIN, context.getResources()
                            .getString(AppResources.string.zm_video_action_item_pin_user_video_347908),
                            textColor));
                }
            } else if (CameraFacingHelper.isUserPinned(confInstType,
                    userId)) {
                galleryItems.add(new GalleryVideoActionItem(
                        GalleryVideoActionItem.GalleryVideoAction.ITEM_REMOVE_PIN, context.getResources()
                        .getString(AppResources.string.zm_video_action_item_remove_user_video_347908),
                        textColor));
            } else if (CameraFacingHelper.canPinUser(confInstType,
                    userId)) {
                galleryItems.add(new GalleryVideoActionItem(
                        GalleryVideoActionItem.GalleryVideoAction.ITEM_REPLACE_PIN, context.getResources()
                        .getString(AppResources.string.zm_video_action_item_replace_user_video_347908),
                        textColor));
            }
        }
        // The sort uses GalleryVideoActionItem's natural ordering, so the order does not depend on
        // insertion order. Gallery items always come before participant actions.
        Collections.sort(galleryItems);
        items.addAll(galleryItems);
        CmmUser userById = ConfContext2.getInstance().getConfInst(confInstType)
                .getUserById(userId);
        // A user who cannot be found gets the full participant action list, not the view-only one.
        if (userById == null || !userById.isViewOnlyUser()) {
            items.addAll(ParticipantActionListBuilder.build(confInstType, userId, webinarUserId, true,
                    FeatureFlags.INSTANCE
                            .getDi().getActionConfig().isEnabled(),
                    ParticipantActionItem.ParticipantActionFromType.VIDEO_MENU));
        } else {
            items.addAll(ViewOnlyUserActionListBuilder.build(confInstType, userId,
                    webinarUserId, true));
        }
        return items;
    }

    /**
     * Does nothing before onCreate has created the promote fragment.
     */
    public void forwardPromoteOrDowngrade(@NonNull PromoteOrDowngradeItem item) {
        PromoteOrDowngradeMockFragment promoteOrDowngradeMockFragment = this.promoteFragment;
        if (promoteOrDowngradeMockFragment != null) {
            promoteOrDowngradeMockFragment.promoteOrDowngrade(item, false);
        }
    }

    /**
     * Runs the tapped item's action and closes the menu only when that action reports true.
     */
    public class ActionItemClickListener implements ListDataAdapter.OnItemClickListener {
        private ActionItemClickListener() {
        }

        @Override // us.zoom.uicommon.widget.recyclerview.ListDataAdapter.OnItemClickListener
        public void onItemClick(View view, int position) {
            // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
            if (position < 0) {
                return;
            }
            ZmBaseMenuActionSheetAdapter<ParticipantActionItem> adapter = menuAdapter;
            if (adapter != null && position <= adapter.getItemCount()) {
                ParticipantActionItem button = menuAdapter.getItem(position);
                // The fragment is passed as the host of the action. If performAction returns
                // false, the menu stays open.
                if (button != null && button.performAction(
                        ParticipantActionItem.ParticipantActionFromType.VIDEO_MENU,
                        ZmVideoMenuFragment.this,
                        confInstType, webinarUserId, userId)) {
                    dismiss();
                }
            }
        }

        @Override // us.zoom.uicommon.widget.recyclerview.ListDataAdapter.OnItemClickListener
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }

    /**
     * Any scene change closes the menu; attachSceneListener ties this listener to the view
     * lifecycle.
     */
    @NonNull
    private final BaseSceneChangeListener sceneChangeListener = new BaseSceneChangeListener() {
        @Override
        public void onSceneChanged(@NonNull PrincipleScene scene, @NonNull BaseInsideScene subScene) {
            ZmVideoMenuFragment.this.dismiss();
        }
    };

    /**
     * Only events of type 1 are passed to checkAndDismiss; a null event is reported to
     * ErrorReporter. The registry binds the observer to the given activity and owner until onPause
     * removes it.
     */
    private void observeLiveData(@NonNull FragmentActivity activity,
            @NonNull LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEvent>() {
            @Override
            public void onChanged(@Nullable UserUiEvent data) {
                if (data == null) {
                    ErrorReporter.report("ON_USER_UI_EVENTS");
                } else if (data.getEventType() == 1) {
                    checkAndDismiss(data.getConfInstType(),
                            data.getUserIds());
                }
            }
        });
        this.liveDataObserver.addObservers(activity, lifecycleOwner, hashMap);
    }

    /**
     * Creates a new adapter and layout manager on every call, because onResume calls it each time.
     * The list is hidden when there are no items or the fragment has no context.
     */
    private void refreshMenu() {
        Logger2.info(TAG, "refreshMenu() called");
        if (this.recyclerView != null) {
            ArrayList<ParticipantActionItem> items = buildMenuItems(this.confInstType, this.userId,
                    this.webinarUserId,
                    this.comesFrom);
            Context context = getContext();
            // 8 is View.GONE and 0 is View.VISIBLE.
            if (items.size() <= 0 || context == null) {
                this.recyclerView.setVisibility(8);
                return;
            }
            this.recyclerView.setVisibility(0);
            this.menuAdapter = new ZmVideoMenuActionSheetAdapter<>(context);
            this.layoutManager = new LinearLayoutManager(context);
            this.menuAdapter.setData(items);
            this.menuAdapter.setOnRecyclerViewListener(this.itemClickListener);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setAdapter(this.menuAdapter);
            // 1 is RecyclerView.VERTICAL, giving a line between rows.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1);
            dividerItemDecoration.setDrawable(context.getResources()
                    .getDrawable(AppResources.drawable.zm_divider_line_decoration_dark_mode));
            // Removes dividers added by earlier calls so only one remains after repeated resumes.
            // The loop runs backward so a removal does not shift indices it has not checked yet.
            for (int i = this.recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                if (this.recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                    this.recyclerView.removeItemDecorationAt(i);
                }
            }
            this.recyclerView.addItemDecoration(dividerItemDecoration);
            DisplayUtils.setRoundCorner(this.recyclerView, ROUND_RADIUS);
        }
    }

    /**
     * Video first, then menu; both run on every resume.
     */
    private void refreshContent() {
        refreshVideo();
        refreshMenu();
    }

    /**
     * Sets up the view and starts rendering this user's video on each resume. onPause stops it,
     * and dismiss releases it.
     */
    private void refreshVideo() {
        Logger2.info(TAG, "refreshVideo() called");
        if (this.videoView != null) {
            Context context = getContext();
            if (context != null) {
                this.videoView.setRoundRadius(ROUND_RADIUS);
                this.videoView.setAspectMode(3);
                this.videoView.setBackgroundColor(context.getResources()
                        .getColor(AppResources.color.zm_v1_gray_2150));
                this.videoView.init(context, VideoRenderer.Type.VideoMenu, true, true);
                this.videoView.startRunning(this.confInstType, this.userId, 0);
            }
        }
    }

    private void attachSceneListener(@NonNull View fragmentRootView) {
        SwitchSceneViewModel findSceneViewModel = SwitchSceneViewModelFactory.find(fragmentRootView);
        if (findSceneViewModel != null) {
            findSceneViewModel.observeSceneChanged(getViewLifecycleOwner(), this.sceneChangeListener);
        }
    }

    /**
     * Releases the video view before the dialog goes away. When a SimpleInMeetingActivity hosts
     * the fragment, that activity is finished as well, so the activity-hosted menu closes with it.
     */
    @Override // us.zoom.uicommon.fragment.ZMDialogFragment, androidx.fragment.app.Fragment
    public void dismiss() {
        Logger2.info(TAG, "dismiss() called");
        ZmAbsRenderView renderView = this.videoView;
        if (renderView != null) {
            renderView.release();
        }
        super.dismiss();
        Activity activity = getActivity();
        if (activity instanceof SimpleInMeetingActivity) {
            activity.finish();
        }
    }

    /**
     * Any configuration change, such as a rotation, closes the menu instead of laying it out
     * again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    /**
     * The promote fragment is created before the argument checks, so it exists even when the
     * method returns early with the ids left at 0.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate() called");
        this.promoteFragment = new PromoteOrDowngradeMockFragment(this);
        this.promoteFragment.onCreateView(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        ZMDialogFragment.ZMDialogParam dialogParam =
                (ZMDialogFragment.ZMDialogParam) arguments.getParcelable("dialog_fragment_parameters");
        if (dialogParam == null) {
            return;
        }
        this.comesFrom = arguments.getInt(KEY_COMES_FROM, 0);
        this.confInstType = dialogParam.confInstType;
        long id = dialogParam.userId;
        this.userId = id;
        if (this.confInstType == 4) {
            this.webinarUserId = GRMgr.getInstance()
                    .transformGRUserToWebinarUser(id);
        } else {
            this.webinarUserId = id;
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreateView() called");
        View inflate = inflater.inflate(AppResources.layout.zm_fragment_video_menu, container,
                false);
        // A tap on the root view, outside any child that consumes the click, closes the menu.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ZmVideoMenuFragment.this.dismiss();
            }
        });
        return inflate;
    }

    /**
     * Undoes the attachments made in onViewCreated.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        this.renderViewHandler.dettachRenderView();
        this.menuPresenter.release();
        super.onDestroyView();
    }

    /**
     * Stops what onResume started, so each resume and pause pair leaves no listeners running. The
     * delegate is reset before the next bind in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause() called");
        ZmAbsRenderView renderView = this.videoView;
        if (renderView != null) {
            renderView.stopRunning();
        }
        this.liveDataObserver.removeObservers();
        this.renderViewHandler.stopListener();
        this.menuPresenter.stopListener();
        this.menuPresenter.reset();
    }

    /**
     * Content is refreshed even without an activity, but the observers and delegates start only
     * when one is present. All of them use the view lifecycle owner.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume() called");
        refreshContent();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            observeLiveData(activity, getViewLifecycleOwner());
            this.renderViewHandler.startListener(activity, getViewLifecycleOwner());
            this.menuPresenter.startListener(activity, getViewLifecycleOwner());
            this.menuPresenter.bind(this.confInstType, this.userId, this.webinarUserId,
                    this.comesFrom);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        PromoteOrDowngradeMockFragment promoteOrDowngradeMockFragment = this.promoteFragment;
        if (promoteOrDowngradeMockFragment != null) {
            promoteOrDowngradeMockFragment.onSaveInstanceState(outState);
        }
    }

    /**
     * Makes the window full-screen (-1 is MATCH_PARENT) and centered (17 is Gravity.CENTER), with
     * a transparent background. Flag 2 is FLAG_DIM_BEHIND, which dims whatever lies behind it to
     * 0.8.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger2.info(TAG, "onStart() called");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.addFlags(2);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = 17;
                attributes.width = -1;
                attributes.height = -1;
                attributes.dimAmount = 0.8f;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Looks up both views here; the handler and the presenter are attached only to views that were
     * found.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.info(TAG, "onViewCreated() called");
        this.videoView = view.findViewById(AppResources.ViewIds.videoView);
        this.recyclerView = view.findViewById(AppResources.ViewIds.recyclerView);
        ZmUserVideoView videoView = this.videoView;
        if (videoView != null) {
            this.renderViewHandler.attachRenderView(videoView);
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            this.menuPresenter.attachRecyclerView(recyclerView);
        }
        attachSceneListener(view);
    }
}
