/*
 * Shows a searchable list of subchat groups and returns the group the user picks to the host
 * activity as EXTRA_CHOOSE_GROUP with Activity.RESULT_OK. Edits to mEdtSelected are posted to
 * mHandler, and the search key is taken from after the last SelectedSpan. startFilter debounces
 * that key by 300 ms before FilterRunnable hands it to SubgroupAllListView.doFilter. onViewCreated
 * registers a subchat listener and a ConfUIHandler, and onDestroyView removes both. Creating or
 * removing groups reloads the list, a status event with command 156 refreshes its data, and
 * subchat enable or permission changes close the screen.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SimpleSubChatGroupUIListener;
import com.belrozo.videobox.confapp.SubchatListenerManager;
import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.lang.ref.Reference;
import java.util.HashSet;
import java.util.List;

import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SelectedSpan;
import us.zoom.proguard.SubgroupActionListener;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.UICommand;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.view.SubgroupAllListView;

public class SubgroupAllListFragment extends ZMTipFragment
        implements View.OnClickListener, ZMKeyboardDetector.KeyboardListener, SubgroupActionListener {

    /**
     * Key of the main session id argument. It is read on each onResume and passed to the list
     * view.
     */
    public static final String ARG_MAIN_SESSIONID = "ARG_MAIN_SESSIONID";

    protected static final String TAG = "SubgroupAllListFragment";
    /**
     * Bound to the looper of the thread that constructs the fragment. It runs the debounced
     * filter, the posted text-change work, the delayed keyboard request and the relayout after the
     * keyboard closes.
     */
    protected @NonNull Handler mHandler = new Handler();

    protected ZMEditText mEdtSelected;
    protected Button mBtnBack;
    protected SubgroupAllListView mListView;

    //arguments
    private @Nullable String mMainSessionId;

    /**
     * Created or retargeted by initConfUICommand and set back to null by unInitConfUICommand, so
     * it is non-null only while registered.
     */
    private @Nullable ConfUIHandler mWeakConfUIExternalHandler;

    /**
     * Only CONF_CMD_STATUS_CHANGED is listed, and the same set is passed to both register and
     * unregister.
     */
    private static final HashSet<ZmConfUICmdType> mMonitorConfUICmdTypes = new HashSet<ZmConfUICmdType>();
    static {
        mMonitorConfUICmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    /**
     * Ignores created or removed notifications whose list is null or empty. Either enable-status
     * change dismisses the screen.
     */
    private IZmSubchatUIListener mSubChatGroupUIListener =
            new SimpleSubChatGroupUIListener() {

                @Override
                public void OnSubChatGroupCreated(@Nullable ConfAppProtos.SubChatGroupList groupList) {
                    if (groupList != null && groupList.getGroupsList().size() != 0) {
                        onGroupAdded(groupList);
                    }
                }

                @Override
                public void OnSubChatGroupRemoved(@Nullable List<String> groupIdList) {
                    if (groupIdList != null && !groupIdList.isEmpty()) {
                        onGroupRemoved(groupIdList);
                    }
                }

                @Override
                public void onSubChatEnableStatusChanged(boolean enable) {
                    dismiss();

                }

                @Override
                public void onAllowSubChatStatusChanged(boolean host) {
                    dismiss();
                }
            };

    /**
     * A single shared instance, so removeCallbacks in startFilter can cancel a pending filter
     * before a new one is posted.
     */
    protected @NonNull
    FilterRunnable mRunnableFilter = new FilterRunnable();

    /**
     * Holds the latest requested key, which is never null, and applies it to mListView when run.
     * It does nothing if the list view is null at that time.
     */
    public class FilterRunnable implements Runnable {
        public void setFilter(@Nullable String filter) {
            this.filter = filter == null ? "" : filter;
        }

        public @NonNull String getFilter2() {
            return filter;
        }

        private @NonNull String filter = "";

        @Override
        public void run() {
            SubgroupAllListView listView = mListView;
            if (listView == null) {
                return;
            }
            listView.doFilter(filter);
        }
    }

    /**
     * Closes the tip when shown as one. Otherwise it finishes the hosting activity, and does
     * nothing when detached.
     */
    @Override
    public void dismiss() {
        if (getShowsTip()) {
            super.dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Reads mEdtSelected without a null check, so it must run after onCreateView has set the
     * field.
     */
    private @NonNull
    String getFilter() {
        Editable text = mEdtSelected.getText();
        // Text up to the end of the last SelectedSpan holds chosen items, and only what
        // follows is the search key. Example: for "Ann, bo" with the last span ending at 4, the
        // key is " bo". With no spans the whole text is the key. If the last span reaches the end,
        // the key is "".
        SelectedSpan[] spans = text.getSpans(0, text.length(),
                SelectedSpan.class);
        if (spans.length <= 0) {
            return text.toString();
        }
        int mark = text.getSpanEnd(spans[spans.length - 1]);
        int end = text.length();
        if(mark < end) {
            return text.subSequence(mark , end).toString();
        } else {
            return "";
        }
    }

    private void onClickEditSelectedView() {
        mEdtSelected.requestFocus();
        KeyboardUtils.showSoftKeyboard(getActivity(), mEdtSelected);
    }

    /**
     * A key equal to the last requested one is ignored; null counts as the empty key. Otherwise
     * the pending filter is cancelled and posted again, so only the last key in a burst runs.
     * Example: typing b at 0 ms and o at 200 ms cancels the first post, and bo is filtered at 500
     * ms.
     */
    private void startFilter(@Nullable String keyString) {
        if (keyString == null) {
            keyString = "";
        }
        if (keyString.equals(mRunnableFilter.getFilter2())) {
            return;
        }
        mRunnableFilter.setFilter(keyString);
        mHandler.removeCallbacks(mRunnableFilter);
        mHandler.postDelayed(mRunnableFilter, 300);
    }

    /**
     * An existing handler is reused by pointing it at this fragment, then registered for status
     * commands in the dialog session.
     */
    public void initConfUICommand() {
        if (mWeakConfUIExternalHandler == null) {
            mWeakConfUIExternalHandler = new ConfUIHandler(this);
        } else {
            mWeakConfUIExternalHandler.setTarget(this);
        }
        InnerMsgRegistrar.register(
                    this,
                    ZmUISessionType.Dialog,
                    mWeakConfUIExternalHandler,
                    mMonitorConfUICmdTypes);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Routes clicks by view id; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.ViewIds.btnBack) {
            onClickBtnBack();
        } else if (id == AppResources.ViewIds.edtSelected) {
            onClickEditSelectedView();
        }
    }

    public void onClickBtnBack() {
        dismiss();
    }

    /**
     * The result is set and the screen dismissed only while an activity is attached; -1 is
     * Activity.RESULT_OK.
     */
    @Override
    public void onClickSubgroup(@Nullable String groupId, boolean cohost, boolean allowControlMeeting) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_CHOOSE_GROUP", groupId);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(-1,intent);
            dismiss();
        }
    }

    @Override
    public void updateCreateGroupBtnPosition() {

    }

    @Override
    public void onLongClickSubgroup(@Nullable String groupId) {

    }

    /**
     * Returns true only for command 156, after refreshing the list data; any other command returns
     * false and changes nothing.
     */
    public boolean onConfStatusChanged2(@NonNull ConfStatusEvent event) {
        Logger2.e(TAG, "onConfStatusChanged2 result == "+event);
        if (event.getCmd() != 156) {
            return false;
        }
        refreshSubgroupUI();
        return true;
    }

    /**
     * Wires the keyboard detector, the list callback, the hint and the back button, then schedules
     * focus and the soft keyboard 100 ms later. The detector, back button and edit field are used
     * without null checks, so the layout must contain them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_subgroup_more_list_view, null);
        ZMKeyboardDetector detector = (ZMKeyboardDetector) view.findViewById(AppResources.ViewIds.keyboardDetector);
        detector.setKeyboardListener(this);

        mListView =  (SubgroupAllListView)view.findViewById(AppResources.ViewIds.groupsListView);
        if (mListView != null) {
            mListView.setUICallBack(this);
        }

        mEdtSelected = (ZMEditText) view.findViewById(AppResources.ViewIds.edtSelected);
        if (mEdtSelected != null) {
            mEdtSelected.setHint(AppResources.string.zm_hint_search);
        }
        mBtnBack = view.findViewById(AppResources.ViewIds.btnBack);
        mBtnBack.setOnClickListener(this);
        mEdtSelected.setSelected(true);
        // Each edit posts its work to mHandler. When that work runs, it stops if the fragment is
        // no longer resumed; otherwise it reads the key after the last span and starts the
        // debounced filter.
        mEdtSelected.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence,
                                      int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SubgroupAllListFragment.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isResumed()) {
                            return;
                        }
                        String filter = getFilterText(SubgroupAllListFragment.this);
                        applyFilter(SubgroupAllListFragment.this, filter);
                    }
                });
            }
        });
        // Skipped when the fragment is not resumed by the time the 100 ms delay ends.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isResumed()) {
                    return;
                }
                mEdtSelected.requestFocus();
                KeyboardUtils.showSoftKeyboard(getActivity(), mEdtSelected);
            }
        }, 100);
        return view;
    }

    /**
     * Cancels any pending debounced filter before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mRunnableFilter);
        super.onDestroy();
    }

    /**
     * Undoes both registrations made in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unInitConfUICommand();
        SubchatListenerManager.getInstance().removeListener(mSubChatGroupUIListener);
    }

    /**
     * The group payload is not read; the whole list is reloaded.
     */
    public void onGroupAdded(@NonNull ConfAppProtos.SubChatGroupList groupList) {
        if (mListView != null) {
            mListView.reloadAllGroups();
        }
    }

    /**
     * As with added groups, the ids are not read and all groups are reloaded.
     */
    public void onGroupRemoved(@NonNull List<String> groupIdList) {
        if (mListView != null) {
            mListView.reloadAllGroups();
        }
    }

    /**
     * Hides the cursor and clears the list foreground now, then requests a layout on a later
     * message-loop pass.
     */
    @Override
    public void onKeyboardClosed() {
        mEdtSelected.setCursorVisible(false);
        if (mListView != null) {
            mListView.setForeground(null);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListView != null) {
                    mListView.requestLayout();
                }
            }
        });
    }

    @Override
    public void onKeyboardOpen() {
        mEdtSelected.setCursorVisible(true);
        if (mEdtSelected.hasFocus()) {
            mEdtSelected.setCursorVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Re-reads the arguments on each resume and reloads the list with the current search key, so a
     * filter typed earlier survives a pause. Nothing happens when there are no arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        if (args != null) {
            mMainSessionId = args.getString(ARG_MAIN_SESSIONID);
            SubgroupAllListView listView = mListView;
            if (listView != null) {
                listView.setMainSessionId(mMainSessionId);
                listView.setFilter(getFilter());
                listView.reloadAllGroups();
                listView.refreshView();
            }
        }
    }

    /**
     * Reports the event as not handled; onUsersStatusChanged below does the same.
     */
    public boolean onUserStatusChanged(int i, int j, long l, int count) {
        return false;
    }

    public boolean onUsersStatusChanged(int i, boolean b, int j, @NonNull List<Long> list) {
        return false;
    }

    /**
     * Registration happens after the base view setup and is undone in onDestroyView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConfUICommand();
        SubchatListenerManager.getInstance().addListener(mSubChatGroupUIListener);
    }

    /**
     * Does nothing until onCreateView has set the list view.
     */
    public void refreshSubgroupUI() {
        SubgroupAllListView listView = mListView;
        if (listView == null) {
            return;
        }
        listView.refreshData();
    }

    /**
     * Does nothing when not registered. Clearing the field makes the next initConfUICommand create
     * a fresh handler.
     */
    public void unInitConfUICommand() {
        if (mWeakConfUIExternalHandler != null) {
            InnerMsgRegistrar.unregister(
                    this,
                    ZmUISessionType.Dialog,
                    mWeakConfUIExternalHandler,
                    mMonitorConfUICmdTypes);
            mWeakConfUIExternalHandler = null;
        }
    }
    
    /**
     * Forwards callbacks to the fragment held in mRef. Each callback returns false when the
     * reference is null, its target is gone, or the fragment is not added.
     */
    public static class ConfUIHandler extends UICmdListenerBase<SubgroupAllListFragment> {

        public ConfUIHandler(@NonNull SubgroupAllListFragment target) {
            super(target);
        }

        /**
         * Handles only status-changed commands whose data is a ConfStatusEvent, and returns
         * whatever onConfStatusChanged2 returns.
         */
        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> command) {
            Logger2.a(TAG, "handleUICommand cmd=%s", command.toString());
            Reference<SubgroupAllListFragment> ref = this.mRef;
            if (ref == null) {
                return false;
            }
            SubgroupAllListFragment target = ref.get();
            if (target == null || !target.isAdded()) {
                return false;
            }
            ZmConfUICmdType cmd = command.getInfo().getCmdType();
            T data = command.getData();
            if (!(cmd == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED
                && data instanceof ConfStatusEvent)) {
                return false;
            }
            return target.onConfStatusChanged2((ConfStatusEvent)data);
        }

        @Override
        public boolean onUserStatusChanged(int i, int j, long l, int count) {
            Logger2.a(TAG, "onUserStatusChanged");
            Reference<SubgroupAllListFragment> ref = this.mRef;
            if (ref == null) {
                return false;
            }
            SubgroupAllListFragment target = ref.get();
            if (target == null || !target.isAdded()) {
                return false;
            }
            return target.onUserStatusChanged(i, j, l, count);
        }

        @Override
        public boolean onUsersStatusChanged(int i, boolean b, int j, @NonNull List<Long> list) {
            Logger2.a(TAG, "onUsersStatusChanged");
            Reference<SubgroupAllListFragment> ref = this.mRef;
            if (ref == null) {
                return false;
            }
            SubgroupAllListFragment target = ref.get();
            if (target == null || !target.isAdded()) {
                return false;
            }
            return target.onUsersStatusChanged(i, b, j, list);
        }
    }

    /**
     * These static bridges let the posted text-change work reach the private startFilter and
     * getFilter.
     */
    public static void applyFilter(SubgroupAllListFragment fragment, String filter) {
       fragment.startFilter(filter);
    }

    public static String getFilterText(SubgroupAllListFragment fragment) {
        return fragment.getFilter();
    }

}
