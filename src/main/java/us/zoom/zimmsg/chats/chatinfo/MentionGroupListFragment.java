/*
 * Lists the mention groups of a chat session, or of one contact within it, sorted by name, and
 * opens a group when a row is tapped. show() packs the session id, contact flag and contact JID
 * into arguments, and onActivityCreated reads them back. onCreateView builds the list and the view
 * model, then onResume loads data through MentionGroupViewModel, whose LiveData drives
 * updateGroupList. While the fragment is started, mention group changes trigger a reload, and
 * while the view exists, group destruction notices for this session close the screen.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.MentionGroupAdapter;
import us.zoom.proguard.MentionGroupSelector;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.tablet.MentionGroupListDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Fragment for displaying a list of mention groups
 */
public class MentionGroupListFragment extends ZMDialogFragment implements View.OnClickListener, MentionGroupAdapter.OnItemClickListener {
    private static final String TAG = "MentionGroupListFragment";

    /**
     * These argument keys are written by show() and read back in onActivityCreated, so both sides
     * must use the same keys.
     */
    protected static final String SESSION_ID_ARG = "sessionId";
    protected static final String IS_FROM_CONTACT_ARG = "isFromContact";
    protected static final String JID_FROM_CONTACT_ARG = "jidFromContact";

    @Nullable
    private String sessionId;
    @Nullable
    private String jidFromContact;
    /**
     * Chooses the loader: true loads the contact's groups through loadUserGroups, and false loads
     * the session's groups through loadSessionGroups.
     */
    private boolean isFromContact = false;
    private MentionGroupAdapter adapter;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private TextView emptyPlaceholder;
    /**
     * Created in onCreateView from a provider scoped to this fragment, so it exists before
     * onResume triggers the first load.
     */
    private MentionGroupViewModel viewModel;

    // UI 回调：处理提及组操作
    private final MentionGroupMgrUI.MentionGroupUICallback mentionGroupUICallback = new MentionGroupMgrUI.MentionGroupUICallback() {
        @Override
        public void onMentionGroupAction(@NonNull MentionGroupAction action, @Nullable String jid) {
            // The action and jid are passed on, but the handler reloads the current list
            // whatever either one holds.
            handleMentionGroupAction(action, jid);
        }
    };

    // 消息监听器：处理群组销毁消息
    @NonNull
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void On_DestroyGroup(@NonNull IMProtos.ReducedGroupCallBackInfo callbackInfo) {
            MentionGroupListFragment.this.On_DestroyGroup(callbackInfo);
        }

        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo callbackInfo) {
            MentionGroupListFragment.this.On_NotifyGroupDestroyV2(callbackInfo);
        }
    };

    /**
     * 显示提及组列表
     *
     * @param fragment  父 Fragment
     * @param sessionId 会话ID
     */
    public static void show(@Nullable Fragment fragment, @Nullable String sessionId) {
        show(fragment, sessionId, false, null);
    }

    /**
     * 显示提及组列表
     *
     * @param fragment        父 Fragment
     * @param sessionId       会话ID
     * @param isFromContact   是否来自联系人
     * @param jidFromContact  来自联系人的 JID
     */
    public static void show(@Nullable Fragment fragment, @Nullable String sessionId, boolean isFromContact, @Nullable String jidFromContact) {
        // Without a host fragment or a non-empty session id nothing is shown, since every load
        // needs the session id.
        if (fragment == null || StringUtils.isEmpty(sessionId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(SESSION_ID_ARG, sessionId);
        args.putBoolean(IS_FROM_CONTACT_ARG, isFromContact);
        args.putString(JID_FROM_CONTACT_ARG, jidFromContact);

        // The bundle is read only on the phone path, where it becomes this fragment's arguments
        // inside SimpleActivity with request code 0. The tablet dialog receives the raw values
        // instead.
        if (ZmDeviceUtils.isTabletNew()) {
            MentionGroupListDialogFragment.showMentionGroupListDialog(fragment.getParentFragmentManager(), sessionId, isFromContact, jidFromContact);
            return;
        }
        SimpleActivity.show(fragment, MentionGroupListFragment.class.getName(), args, 0);
    }

    /**
     * 加载群组的提及组数据
     */
    private void loadSessionGroups() {
        // sessionId stays null until onActivityCreated finds it in the arguments, so a load before
        // then, or with missing arguments, does nothing.
        if (sessionId == null) {
            return;
        }
        viewModel.loadChannelMentionGroups(sessionId);
    }

    /**
     * 加载用户的提及组数据
     */
    private void loadUserGroups() {
        // Both ids are required, so a contact-mode launch without a JID publishes no groups at
        // all.
        if (sessionId == null || jidFromContact == null) {
            return;
        }
        viewModel.loadUserMentionGroups(sessionId, jidFromContact);
    }

    /**
     * 关闭Fragment
     */
    private void closeFragment() {
        // dismiss() calls requireActivity(), which throws once the fragment is detached, so this
        // guard keeps back and cancel taps from reaching it after detachment.
        if (!isAdded()) return;
        KeyboardUtils.hideSoftKeyboard(requireActivity(), getView());
        dismiss();
    }

    /**
     * 处理群组销毁操作
     */
    private void On_DestroyGroup(@NonNull IMProtos.ReducedGroupCallBackInfo callbackInfo) {
        // This is a filter before posting. The task repeats the id check against its target and
        // also requires a result of 0 before dismissing.
        if (!StringUtils.isSameString(callbackInfo.getGroupID(), sessionId)) {
            return;
        }

        getNonNullEventTaskManagerOrThrowException().post(new EventTask("DestroyGroup") {
            @Override
            public void run(@NonNull EventTarget target) {
                // The task receives any EventTarget, so it type-checks the target before the cast.
                if (!(target instanceof MentionGroupListFragment)) {
                    return;
                }
                MentionGroupListFragment fragment = (MentionGroupListFragment) target;
                if (StringUtils.isSameString(callbackInfo.getGroupID(), fragment.sessionId) &&
                    callbackInfo.getResult() == 0) {
                    fragment.dismiss();
                }
            }
        });
    }

    /**
     * 处理群组销毁通知
     */
    private void On_NotifyGroupDestroyV2(@Nullable IMProtos.GroupCallBackInfo callbackInfo) {
        // Unlike On_DestroyGroup, the result and id checks all happen before posting, so the task
        // only casts and dismisses.
        if (callbackInfo == null || callbackInfo.getResult() != 0 ||
            !StringUtils.isSameString(callbackInfo.getGroupID(), sessionId)) {
            return;
        }

        getNonNullEventTaskManagerOrThrowException().post(new EventTask("NotifyGroupDestroy") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (!(target instanceof MentionGroupListFragment)) {
                    return;
                }
                MentionGroupListFragment fragment = (MentionGroupListFragment) target;
                fragment.dismiss();
            }
        });
    }

    /**
     * 处理提及组操作
     */
    private void handleMentionGroupAction(MentionGroupAction action, @Nullable String groupId) {
        // 刷新列表
        if (isFromContact) {
            // The reload republishes through the view model's LiveData, so updateGroupList runs
            // again through the observer set up in onCreateView.
            loadUserGroups();
        } else {
            loadSessionGroups();
        }
    }

    /**
     * 更新群组列表显示
     */
    private void updateGroupList(@NonNull List<IMProtos.MentionGroupInfo> groups) {
        // The adapter is updated before the visibility switch, so an empty list also clears rows
        // shown earlier.
        adapter.setData(groups);
        if (CollectionUtils.isEmpty(groups)) {
            // 显示空状态
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            // The empty text depends on whether the session is a PMC group: a PMC session shows
            // the chat variant, and any other session shows the general text.
            boolean isPMC = ZoomMessengerHolder.getInstance().isPMCGroup(sessionId);
            if (emptyPlaceholder != null) {
                emptyPlaceholder.setText(isPMC ? R.string.zm_mm_mention_group_empty_state_for_chat_1004829
                    : R.string.zm_mm_mention_group_empty_state_534180);
                emptyPlaceholder.setVisibility(View.VISIBLE);
            }
        } else {
            // 显示列表
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (emptyPlaceholder != null) {
                emptyPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    // region OnItemClickListener implementation
    @Override
    public void onGroupSelected(@Nullable String groupId) {
        // Taps arriving while the fragment is not added are dropped before sessionId is handed to
        // MentionGroupSelector.
        if (!isAdded()) {
            return;
        }
        // 调用外部代码来处理提及组选择
        MentionGroupSelector.getInstance().openMentionGroup(this, sessionId, groupId);
    }
    // endregion

    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftKeyboard(requireActivity(), getView());
        // On tablets the screen closes by posting a route-close fragment result to the manager
        // returned for type 1, and finishFragment is skipped. If no manager is returned, nothing
        // closes.
        if (ZmDeviceUtils.isTabletNew(requireActivity())) {
            FragmentManager manager = getFragmentManagerByType(1);
            if (manager != null) {
                BundleBuilder.setFragmentResult(manager, "route_action", "fragment_route_close", "tablet_chats_fragment_route");
            }
            return;
        }
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        final Bundle args = this.getArguments();
        if (args != null) {
            // Missing keys fall back to null, false and null, which make the later loads return
            // early.
            sessionId = args.getString(SESSION_ID_ARG, null);
            isFromContact = args.getBoolean(IS_FROM_CONTACT_ARG, false);
            jidFromContact = args.getString(JID_FROM_CONTACT_ARG, null);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedBundle) {
        // Inflated with a null parent, so the root view's XML layout parameters are not applied
        // and the view is not attached to container here.
        final View contentView = inflater.inflate(R.layout.zm_mm_mention_group_list, null);

        recyclerView = contentView.findViewById(R.id.mention_groups_recycler_view);
        emptyPlaceholder = contentView.findViewById(R.id.empty_placeholder_textview);

        ZMPrismDefaultTopBar topBar = contentView.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the top bar uses navigation action 2, and both back and cancel end in
            // closeFragment either way.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment();
                }

                @Override
                public void onCancel() {
                    closeFragment();
                }
            });
        }

        // 设置 RecyclerView
        adapter = new MentionGroupAdapter();
        // The adapter reports row taps back through this fragment to onGroupSelected.
        adapter.setOnClickListener(this);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setAdapter(adapter);
        }

        // 初始化 ViewModel
        viewModel = new ViewModelProvider(this).get(MentionGroupViewModel.class);

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed. A recreated view receives the latest published list right away.
        viewModel.getMentionGroups().observe(getViewLifecycleOwner(), mentionGroups -> {
            updateGroupList(mentionGroups);
        });

        // 注册消息监听器
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Removing the messenger listener added in onCreateView keeps destruction notices from
        // reaching a fragment without a view.
        super.onDestroyView();
        // 移除消息监听器
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from an opened group shows current data.
        if (isFromContact) {
            loadUserGroups();
        } else {
            loadSessionGroups();
        }
    }

    @Override
    public void onStart() {
        // The mention group callback is added here and removed in onStop, so changes reload the
        // list only while the fragment is started.
        super.onStart();
        // 监听提及组变化
        ZoomMessengerHolder.getInstance().getMentionGroupMgrUI().addListener(mentionGroupUICallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止监听
        ZoomMessengerHolder.getInstance().getMentionGroupMgrUI().removeListener(mentionGroupUICallback);
    }

    /**
     * ViewModel for managing mention group list data
     */
    public static class MentionGroupViewModel extends ViewModel {
        /**
         * Holds the last published list. It has no value until a load succeeds, so the observer
         * does not run before then.
         */
        @NonNull
        private final MutableLiveData<List<IMProtos.MentionGroupInfo>> groups = new MutableLiveData<>();

        @Nullable
        private MentionGroupMgr getMentionGroupMgr() {
            // Returns null when no ZoomMessenger is available, which makes both loaders leave the
            // current list as it is.
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return null;
            }
            return zoomMessenger.getMentionGroupMgr();
        }

        public void loadChannelMentionGroups(@NonNull String sessionId) {
            MentionGroupMgr mgr = getMentionGroupMgr();
            if (mgr == null) {
                return;
            }
            // A null result also keeps the previous list. The result is copied into a new
            // ArrayList, so sorting does not reorder the manager's list.
            List<IMProtos.MentionGroupInfo> result = mgr.getMentionGroupsForChannel(sessionId);
            if (result == null) {
                return;
            }
            List<IMProtos.MentionGroupInfo> mutableGroups = new ArrayList<>(result);

            // Sort alphabetically
            Collections.sort(mutableGroups, new Comparator<IMProtos.MentionGroupInfo>() {
                @Override
                public int compare(@Nullable IMProtos.MentionGroupInfo g1, @Nullable IMProtos.MentionGroupInfo g2) {
                    // Null entries compare as equal, and Collections.sort is stable. For example,
                    // "beta", "Alpha", "alpha" becomes "Alpha", "alpha", "beta", with the
                    // case-only tie kept in input order.
                    if (g1 == null || g2 == null) {
                        return 0;
                    }
                    return g1.getName().compareToIgnoreCase(g2.getName());
                }
            });

            // LiveData.setValue must be called on the main thread, so callers of these loaders
            // must be on it.
            groups.setValue(mutableGroups);
        }

        public void loadUserMentionGroups(@NonNull String sessionId, @NonNull String jidFromContact) {
            MentionGroupMgr mgr = getMentionGroupMgr();
            if (mgr == null) {
                return;
            }
            // Follows the same flow as loadChannelMentionGroups, but the manager is asked for the
            // contact's groups within the session. A null manager or null result leaves the list
            // unchanged.
            List<IMProtos.MentionGroupInfo> result = mgr.getMentionGroupsForUser(sessionId, jidFromContact);
            if (result == null) {
                return;
            }
            List<IMProtos.MentionGroupInfo> mutableGroups = new ArrayList<>(result);
            Collections.sort(mutableGroups, new Comparator<IMProtos.MentionGroupInfo>() {
                @Override
                public int compare(@Nullable IMProtos.MentionGroupInfo g1, @Nullable IMProtos.MentionGroupInfo g2) {
                    if (g1 == null || g2 == null) {
                        return 0;
                    }
                    return g1.getName().compareToIgnoreCase(g2.getName());
                }
            });
            groups.setValue(mutableGroups);
        }

        @NonNull
        public LiveData<List<IMProtos.MentionGroupInfo>> getMentionGroups() {
            // Exposed as read-only LiveData, so only the loaders can publish.
            return groups;
        }
    }
}
