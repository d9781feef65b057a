/*
 * Shows the meeting's polls and quizzes in a dialog fragment, keeps one item selected, and lets
 * the user launch or relaunch it, open its questions or results, search by title, and open web
 * pages about creating polls. onCreateView wires the views and the adapter. onCreateView, onStart
 * and the polling-doc callback each reload the provider's list and pass it through
 * refreshPollingList, which picks the selection and sets the launch controls. Typing in the search
 * field is debounced on a Handler whose delayed runnable calls filterPollings, which narrows the
 * adapter data by a lowercase title match. The searchActive and keyboardOpen flags, changed by the
 * keyboard callbacks and the clear button, decide whether the doc loader is enabled and when the
 * dim layer goes away. Subclasses supply the layout and a hook run at the start of onStart.
 */
package com.belrozo.videobox.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ZmPollingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ClickDebouncer;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.LogUtils;
import us.zoom.proguard.PollingActionItem;
import us.zoom.proguard.PollingActionListener;
import us.zoom.proguard.PollingConfUtils;
import us.zoom.proguard.PollingInfo;
import us.zoom.proguard.PollingDocLoader;
import us.zoom.proguard.PollingEventListener;
import us.zoom.proguard.PollingItem;
import us.zoom.proguard.PollingItemListener;
import us.zoom.proguard.PollingListAdapter;
import us.zoom.proguard.PollingListProvider;
import us.zoom.proguard.PollingManager;
import us.zoom.proguard.UiConstants;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

/**
 * Acts as the click handler for its own views and as the listener for list rows, More-sheet
 * actions, polling manager events, the search field's editor action and the soft keyboard. It
 * registers with PollingManager in onCreateView and unregisters in onDestroyView.
 */
public abstract class ZmBasePollingListFragment
    extends ZMDialogFragment
    implements View.OnClickListener, PollingItemListener, PollingActionListener, PollingEventListener, TextView.OnEditorActionListener,
    ZMKeyboardDetector.KeyboardListener {

    private static final String TAG = "ZmBasePollingListFragment";

    /**
     * Used by two checks. The search bar shows only above 8 items, while hasEnoughPollings needs
     * at least 8 non-null entries before the doc loader may be enabled.
     */
    private static final int LIST_SIZE_THRESHOLD = 8;

    /**
     * Written from isInSearchMode in onSaveInstanceState and read back in onCreateView, so that
     * onResume can reopen the search after recreation.
     */
    private static final String KEY_IS_SEARCHING = "isSearching";

    @Nullable
    private PollingListAdapter adapter;

    /**
     * Replaced as a whole by a fresh provider list on each reload rather than edited in place. It
     * starts empty, so any read before onCreateView sees size 0.
     */
    @NonNull
    private List<PollingItem> pollingList = new ArrayList<>();

    @Nullable
    private PollingDocLoader pollingDocLoader;

    @Nullable
    private TextView noPollText = null;

    @Nullable
    private TextView relaunchTipText = null;

    @Nullable
    private Button launchPollButton;

    @Nullable
    private ImageButton launchMoreButton;

    @Nullable
    private CheckBox actionChecker = null;

    @Nullable
    private RecyclerView recyclerView;

    @Nullable
    private Group pollingGroup = null;

    @Nullable
    private Group webinarActionGroup = null;

    /**
     * The item that launch, relaunch and the More sheet act on. refreshPollingList resets it on
     * every non-empty reload, and a tap on a row's checked view replaces it.
     */
    @Nullable
    private PollingItem selectedPoll;

    @Nullable
    private Button rightButton;

    /**
     * Created together with the fragment, so it posts to the looper of the thread that constructs
     * it. onDestroyView drops every runnable still pending on it.
     */
    @NonNull
    private Handler handler = new Handler();

    @Nullable
    private EditText searchEdit;
    @Nullable
    private View clearSearchButton;
    /**
     * Dimming colour set as the list container's foreground when a search is requested. It is
     * removed by onKeyboardOpen or by clearForegroundRunnable.
     */
    @Nullable
    private Drawable foregroundDrawable = null;
    @Nullable
    private View searchBarPanel;
    @Nullable
    private View listContainer;

    /**
     * Restored from the saved state in onCreateView and consumed once by onResume, which sets it
     * back to false before reopening the search.
     */
    private boolean searching = false;

    /**
     * Last normalized keyword seen by filterPollings. It stays null until the first filter and is
     * then treated as an empty string.
     */
    @Nullable
    private String searchKeyword;

    /**
     * keyboardOpen is true between onKeyboardOpen and onKeyboardClosed, and while it is true
     * clearSearch leaves the search active. searchActive marks the search field as owning the
     * list, which keeps the doc loader disabled.
     */
    private boolean keyboardOpen = false;
    private boolean searchActive = false;

    /**
     * Posted after the input delay, when the keyboard closes or the search is cleared, so the dim
     * layer stays on for that pause before it is removed.
     */
    @NonNull
    private Runnable clearForegroundRunnable = new Runnable() {
        @Override
        public void run() {
            listContainer.setForeground(null);
        }
    };

    /**
     * Layout inflated by onCreateView. It must contain btnRight, actionChecker, launchPoll,
     * launchMore and keyboardDetector, because each is dereferenced straight after its lookup.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Called first in onStart, before the list is reloaded from the provider.
     */
    public abstract void onStartPollingList();

    @NonNull
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field's current text at run time rather than at the moment of typing, so
            // only the latest input is filtered.
            String text = searchEdit.getText().toString();
            filterPollings(text);
            if (text.length() <= 0 || recyclerView.getChildCount() <= 0) {
                listContainer.setForeground(null);
            } else {
                listContainer.setForeground(null);
            }
        }
    };

    /**
     * The loader is enabled only when asked to and when enough non-null items exist. For example,
     * with 5 polls it stays disabled even when z is true. Nothing happens before onCreateView
     * creates the loader.
     */
    public void setPollingDocLoaderEnabled(boolean z) {
        if (pollingDocLoader != null) {
            pollingDocLoader.setEnabled(z && hasEnoughPollings());
        }
    }


    @Override
    public void onClick(@Nullable View view) {

        // ClickDebouncer drops a repeated click on the same view before any branch runs.
        if (view != null) {
            if (ClickDebouncer.isFastClick(view)) {
                return;
            }

            // The More button needs both a live activity and a selection. The sheet receives the
            // selected item's title and the two toggles built by buildMoreActionItems.
            if (view.getId() == R.id.launchMore) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (selectedPoll == null) {
                    return;
                }
                ZmPollingActionMoreSheet.showSheet(activity.getSupportFragmentManager(), selectedPoll.getTitle(), buildMoreActionItems());
            } else if (view.getId() == R.id.launchPoll) {
                PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_LAUNCH);
                if (selectedPoll != null) {
                    boolean isSuccess;
                    // When the selected poll's doc reports state 2 it goes through relaunch; any
                    // other state, or a missing doc, goes through the plain launch. The waiting
                    // dialog appears only when the manager reports success and the host is a
                    // ZmPollingActivity.
                    PollingInfo pollingInfo = PollingManager.getInstance().getPollingDoc(selectedPoll.getPollingId());
                    if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                        isSuccess = PollingManager.getInstance().relaunchPolling(selectedPoll.getPollingId());
                    } else {
                        isSuccess = PollingManager.getInstance().launchPolling(selectedPoll.getPollingId());
                    }

                    if (isSuccess) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof ZmPollingActivity) {
                            ((ZmPollingActivity) activity).showWaitingDialog();
                        }
                    }
                }
            } else if (view.getId() == R.id.noPollTxt) {
                // The no-poll text receives this listener only when touch exploration is on, which
                // gives screen-reader users the help url in place of the inline link.
                DisplayUtils.openUrl(getActivity(), PollingManager.getInstance().getPollingHelpUrl());
            } else if (view.getId() == R.id.btnRight) {
                PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CRETAE);
                // When creation is restricted, a dialog explains why instead of the web page
                // opening.
                if (PollingManager.getInstance().isCreationRestricted()) {
                    showUnableToCreateDialog();
                } else {
                    DisplayUtils.openUrl(getActivity(), PollingManager.getInstance().getPollingWebUrl());
                }
            } else {
                // Of the views given this listener, only btnClose reaches the final close branch.
                // The clear-search button is caught first so that it does not close the activity.
                if (view.getId() == R.id.btnClearSearchView) {
                    clearSearch();
                    return;
                }
                PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                finishActivity();
            }

        }
    }

    @Override
    public void onPollingResultChanged(@Nullable String pollingId) {
    }

    @Override
    public void onPollingDocReceived() {
        // The document arrives through the manager listener. The list refresh is queued as a named
        // event task rather than run inline, and nothing is done when no task manager is
        // available.
        final EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        eventTaskManager.pushTask("handleOnPollingDocReceived", new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                sinkOnPollingDocReceived();
            }
        });
    }

    @Override
    public void onPollingStatusChanged(@Nullable String pollingId, int status) {
    }

    @Override
    public void onPollingSubmitResult(int result) {
    }

    @Override
    public void onPollingImageDownloaded(@Nullable String domain, String path, String pollingId) {
    }

    @Override
    public void onGetPollingDocElapsedTime(@Nullable String domain, long time) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null, with no view, when the recycler is missing or the fragment has no context.
        // In that case the close listener has already been set and no manager listener is added.
        View root = inflater.inflate(getLayoutId(), container, false);
        root.findViewById(R.id.btnClose).setOnClickListener(this);
        recyclerView = root.findViewById(R.id.pollRecyclerView);
        Context context = getContext();
        if (recyclerView == null || context == null) {
            return null;
        }

        rightButton = root.findViewById(R.id.btnRight);
        rightButton.setOnClickListener(this);
        // The create button is shown only to users who can manage polls.
        rightButton.setVisibility(PollingManager.getInstance().canManagePolls() ? View.VISIBLE : View.GONE);

        noPollText = root.findViewById(R.id.noPollTxt);
        relaunchTipText = root.findViewById(R.id.relaunchTipTxt);
        pollingGroup = root.findViewById(R.id.showPollingGroup);
        webinarActionGroup = root.findViewById(R.id.showWebinarAction);
        actionChecker = root.findViewById(R.id.actionChecker);
        // The checkbox starts from the meeting's current panelist-vote option. Toggling it sends
        // one of two conference commands, chosen by the new checked state.
        boolean isEnableVotePoll = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .isAllowPanelistVote(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
        actionChecker.setChecked(isEnableVotePoll);
        actionChecker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(isChecked ? 140 : 141);
            }
        });
        launchPollButton = root.findViewById(R.id.launchPoll);
        launchPollButton.setOnClickListener(this);

        launchMoreButton = root.findViewById(R.id.launchMore);
        launchMoreButton.setOnClickListener(this);

        ZMKeyboardDetector keyboardDetector = root.findViewById(R.id.keyboardDetector);
        keyboardDetector.setKeyboardListener(this);

        searchEdit = root.findViewById(R.id.edtSearch);
        clearSearchButton = root.findViewById(R.id.btnClearSearchView);
        searchBarPanel = root.findViewById(R.id.panelSearchBar);
        listContainer = root.findViewById(R.id.listContainer);
        if (clearSearchButton != null) {
            clearSearchButton.setOnClickListener(this);
        }
        Resources resources = getResources();
        foregroundDrawable = new ColorDrawable(resources.getColor(R.color.zm_dimmed_forground));

        initSearchEdit();

        // A fresh start always clears the flag, so only a saved instance can reopen the search.
        if (savedInstanceState != null) {
            searching = savedInstanceState.getBoolean(KEY_IS_SEARCHING);
        } else {
            searching = false;
        }

        // The loader and layout manager are created before the adapter is attached. The adapter
        // starts with an empty list, and refreshPollingList fills it.
        pollingDocLoader = new PollingDocLoader(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        pollingList = PollingListProvider.getPollingList();

        // With touch exploration on, the adapter is set to use stable ids and item animations are
        // turned off.
        boolean mobileScenario = AccessibilityUtils.isTouchExplorationEnabled(context);

        adapter = new PollingListAdapter(Collections.emptyList(), mobileScenario);
        adapter.setPollingItemListener(this);
        if (mobileScenario) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        // Same reload sequence as onStart and sinkOnPollingDocReceived: refresh the list, enable
        // the loader unless a search is active, then size the search bar.
        refreshPollingList(pollingList);
        if (!searchActive) {
            setPollingDocLoaderEnabled(true);
        }

        updateSearchBarVisibility(pollingList);

        // Registered only after the views exist; onDestroyView removes it.
        PollingManager.getInstance().addListener(this);
        return root;
    }

    private void initSearchEdit() {
        if (searchEdit == null) {
            return;
        }
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and reschedules it, so filtering runs once
                // per pause of INPUT_DELAY_MS. The clear button updates at once.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, UiConstants.INPUT_DELAY_MS);
                updateClearSearchButton();
            }
        });
        searchEdit.setOnEditorActionListener(this);
    }

    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @NonNull
    private List<PollingActionItem> buildMoreActionItems() {
        // Builds two toggles with action types 260 and 261, which onActionItemClick maps back to
        // conference commands. Each toggle starts checked from the current conference setting.
        List<PollingActionItem> readItems = new ArrayList<>();

        PollingActionItem reRandomItem = new PollingActionItem(getResources().getString(R.string.zm_msg_poll_action_question_random_order_271813), 260, this);
        reRandomItem.setChecked(PollingConfUtils.isRandomQuestionOrderEnabled());
        readItems.add(reRandomItem);

        PollingActionItem showOnlyItem = new PollingActionItem(getResources().getString(R.string.zm_msg_poll_action_show_one_question_271813), 261, this);
        showOnlyItem.setChecked(PollingConfUtils.isShowOneQuestionEnabled());
        readItems.add(showOnlyItem);

        return readItems;
    }

    @Override
    public void onActionItemClick(@NonNull PollingActionItem readMoreItem) {
        // Each action type sends one of two commands, picked by the checked state the sheet
        // reports for the item.
        if (readMoreItem.getActionType() == 260) {
            ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(readMoreItem.isChecked() ? 223 : 226);
        } else if (readMoreItem.getActionType() == 261) {
            ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(readMoreItem.isChecked() ? 224 : 227);
        }

    }

    @Override
    public void onPollingItemClick(@NonNull View view, @NonNull PollingItem poll) {
        // Does nothing until the launch controls are bound.
        if (launchPollButton == null || relaunchTipText == null || launchMoreButton == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        // A tap on the row body is handled only when the host is a ZmPollingActivity. A state-2
        // poll becomes the current polling and opens the tablet or mobile result fragment, chosen
        // by device type.
        if (view.getId() == R.id.polling_item) {
            PollingInfo pollingInfo = PollingManager.getInstance().getPollingDoc(poll.getPollingId());
            if (activity instanceof ZmPollingActivity) {
                // An ended polling opens its results instead of its questions
                if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                    PollingManager.getInstance().setCurrentPollingId(poll.getPollingId());
                    if (ZmDeviceUtils.isTabletNew(activity)) {
                        ZmTabletPollingResultFragment.show(((ZmPollingActivity) activity).getSupportFragmentManager(), false);
                        return;
                    }
                    ZmMobilePollingResultFragment.show(((ZmPollingActivity) activity).getSupportFragmentManager(), false);
                    return;
                }
                ((ZmPollingActivity) activity).showQuestionFromList(poll.getPollingId());
            }
        } else if (view.getId() == R.id.polling_item_checked) {
            // A tap on the row's checked view only moves the selection and relabels the More
            // button, the launch button and the tip, using the same rules as refreshPollingList.
            selectedPoll = poll;
            launchMoreButton.setVisibility(poll.hasMoreActions() ? View.VISIBLE : View.GONE);
            PollingInfo pollingInfo = PollingManager.getInstance().getPollingDoc(selectedPoll.getPollingId());
            if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                launchPollButton.setText(R.string.zm_msg_poll_action_relaunch_271813);
                relaunchTipText.setVisibility(View.VISIBLE);
                // Type 3 selects the quiz wording for the relaunch tip; every other type gets the
                // poll wording.
                if (pollingInfo.getPollingType() == 3) {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_quiz_clear_results_271813);
                } else {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_poll_clear_results_271813);
                }
            } else {
                launchPollButton.setText(R.string.zm_polling_btn_launch_271813);
                relaunchTipText.setVisibility(View.GONE);
            }
        }
    }

    private void sinkOnPollingDocReceived() {
        LogUtils.log(TAG, "sinkOnPollingDocReceived");
        // Reloads the list from the provider once a document has arrived, then follows the usual
        // reload sequence.
        pollingList = PollingListProvider.getPollingList();
        refreshPollingList(pollingList);
        if (!searchActive) {
            setPollingDocLoaderEnabled(true);
        }
        updateSearchBarVisibility(pollingList);
    }

    /**
     * True only when the search is active and the field holds text; this is the value
     * onSaveInstanceState stores. For example, an active search with an empty field saves false.
     */
    private boolean isInSearchMode() {
        if (recyclerView != null) {
            int queryStrLen = searchEdit != null ? searchEdit.getText().length() : 0;
            return searchActive && queryStrLen != 0;
        }
        return false;
    }

    /**
     * Emptying the text also fires the watcher, which schedules a filter with an empty keyword.
     * While the keyboard is open the search stays active with focus in the field. Otherwise the
     * search ends, the loader is re-enabled and the dim layer is removed after the input delay.
     */
    private void clearSearch() {
        if (searchEdit == null || recyclerView == null) {
            return;
        }
        searchEdit.setText("");
        if (!keyboardOpen) {
            searchActive = false;
            recyclerView.requestFocus();
            setPollingDocLoaderEnabled(true);
            handler.removeCallbacks(clearForegroundRunnable);
            handler.postDelayed(clearForegroundRunnable, UiConstants.INPUT_DELAY_MS);
        }
    }

    private void showUnableToCreateDialog() {
        // The title and message mention quizzes when that option is enabled and only polls
        // otherwise. The view-details button opens the details page, and OK only dismisses the
        // dialog.
        boolean isAtcBroadCast = PollingConfUtils.isPollOrQuizEnabled();
        Dialog dialog = DialogUtils.showAlertDialog(getActivity(),
                isAtcBroadCast ?
                        R.string.zm_title_unable_to_create_poll_or_quiz_331151 :
                        R.string.zm_title_unable_to_create_poll_331151,
                isAtcBroadCast ?
                        R.string.zm_msg_unable_to_create_poll_or_quiz_331151 :
                        R.string.zm_msg_unable_to_create_poll_331151,
                R.string.zm_button_view_details_331151,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.log(TAG, "onClick: ");
                        DisplayUtils.openUrl(getActivity(), PollingManager.getInstance().getPollingDetailsUrl());
                    }
                },
                R.string.zm_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                });
        // The accessibility label is set on the negative button only when the helper returns a
        // ZmAlertDialog.
        if (dialog instanceof ZmAlertDialog) {
            ZmAlertDialog zmAlertDialog = (ZmAlertDialog) dialog;
            View dialogButton = zmAlertDialog.getButtonView(DialogInterface.BUTTON_NEGATIVE);
            if (dialogButton != null) {
                dialogButton.setContentDescription(getString(R.string.zm_accessibility_button_view_details_331151));
            }
        }

    }

    private void updateClearSearchButton() {
        if (clearSearchButton != null && searchEdit != null) {
            // Visible only while the field holds at least one character.
            clearSearchButton.setVisibility(searchEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Keeps the matching items in source order and replaces the adapter data with them. An empty
     * query keeps every item.
     */
    private void showSearchResult(@NonNull List<PollingItem> pollingList, @NonNull String query) {

        if (adapter == null) {
            return;
        }

        ArrayList<PollingItem> searchResult = new ArrayList<>();
        for (PollingItem poll : pollingList) {
            if (matchesKeyword(poll, query)) {
                searchResult.add(poll);
            }
        }
        adapter.setNewData(searchResult);
    }

    /**
     * Only the title is lowercased here, so the query must already be lowercase, as filterPollings
     * makes it. For example, "quiz" matches "Final Quiz" but "Quiz" matches nothing. A null or
     * empty query matches every poll.
     */
    public boolean matchesKeyword(@NonNull PollingItem poll, @Nullable String query) {

        return StringUtils.isEmpty(query) || StringUtils.safeString(poll.getTitle()).toLowerCase(LocaleUtils.getLocale()).contains(query);
    }

    /**
     * Back on the dialog counts as closing the polling view. It tracks a close event, finishes the
     * activity and consumes the key; all other keys pass through.
     */
    public void setDialogKeyListener(@NonNull Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LogUtils.log(TAG, "onKey: ");
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    finishActivity();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the search field's editor action, by hiding the keyboard and consuming it.
        // Filtering already runs from the text watcher.
        if (v.getId() != R.id.edtSearch) {
            return false;
        }
        KeyboardUtils.hideSoftKeyboard(getActivity(), searchEdit);
        return true;
    }

    /**
     * Opens a search: shows the keyboard, marks the search active, disables the loader and dims
     * the list. It always returns true, even when views are missing and nothing happens.
     */
    private boolean onSearchRequested() {
        if (getView() == null || recyclerView == null || listContainer == null || searchEdit == null) {
            return true;
        }
        KeyboardUtils.showSoftKeyboard(getActivity(), searchEdit);
        searchActive = true;
        setPollingDocLoaderEnabled(false);
        listContainer.setForeground(foregroundDrawable);
        searchEdit.requestFocus();
        return true;
    }

    private void updateSearchBarVisibility(@NonNull List<PollingItem> pollingList) {

        // For example, 8 polls hide the bar and 9 show it.
        int size = pollingList.size();
        if (searchBarPanel != null) {
            if (size > LIST_SIZE_THRESHOLD) {
                searchBarPanel.setVisibility(View.VISIBLE);
            } else {
                searchBarPanel.setVisibility(View.GONE);
            }
        }
    }

    private void refreshPollingList(@NonNull List<PollingItem> pollingList) {
        // Returns before onCreateView has bound all of these views and the adapter.
        if (launchMoreButton == null ||
                launchPollButton == null ||
                relaunchTipText == null ||
                noPollText == null ||
                pollingGroup == null ||
                webinarActionGroup == null ||
                adapter == null) {
            return;
        }

        Context context = getContext();
        if (pollingList.size() > 0) {
            // Selection rule: the item whose id equals the manager's current polling id, or else
            // the first item. For example, a current id that matches the third item selects that
            // item, while an empty or unknown id selects item 0.
            selectedPoll = null;
            String pollingId = PollingManager.getInstance().getCurrentPollingId();
            if (!StringUtils.isEmpty(pollingId)) {
                for (PollingItem poll : pollingList) {
                    if (pollingId.equals(poll.getPollingId())) {
                        selectedPoll = poll;
                        break;
                    }
                }
            }
            if (selectedPoll == null) {
                selectedPoll = pollingList.get(0);
            }

            selectedPoll.setSelected(true);

            pollingGroup.setVisibility(View.VISIBLE);
            launchMoreButton.setVisibility(selectedPoll.hasMoreActions() ? View.VISIBLE : View.GONE);
            PollingInfo pollingInfo = PollingManager.getInstance().getPollingDoc(selectedPoll.getPollingId());
            if (pollingInfo != null && pollingInfo.getPollingState() == 2) {
                launchPollButton.setText(R.string.zm_msg_poll_action_relaunch_271813);
                relaunchTipText.setVisibility(View.VISIBLE);
                if (pollingInfo.getPollingType() == 3) {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_quiz_clear_results_271813);
                } else {
                    relaunchTipText.setText(R.string.zm_msg_poll_action_relaunch_poll_clear_results_271813);
                }
            } else {
                launchPollButton.setText(R.string.zm_polling_btn_launch_271813);
                relaunchTipText.setVisibility(View.GONE);
            }
            noPollText.setVisibility(View.GONE);
            // The webinar action row is shown only in a webinar.
            webinarActionGroup.setVisibility(BOConfigHelper.isWebinar() ? View.VISIBLE : View.GONE);
            adapter.setNewData(pollingList);
        } else {
            // With no polls, the launch controls are hidden. pollingGroup becomes INVISIBLE rather
            // than GONE, so it keeps its space in the layout.
            noPollText.setVisibility(View.VISIBLE);
            pollingGroup.setVisibility(View.INVISIBLE);
            launchMoreButton.setVisibility(View.GONE);
            webinarActionGroup.setVisibility(View.GONE);
            // Managers get a tip that links to the creation page, and the link still goes through
            // the restriction check before it opens. Everyone else gets a plain tip.
            if (PollingManager.getInstance().canManagePolls()) {
                String strRule = PollingManager.getInstance().getPollingWebUrl();
                // A missing web url is formatted into the tip as an empty string.
                String allLink = getString(R.string.zm_msg_no_polls_quizzes_tips_271813, StringUtils.isEmpty(strRule) ? "" : strRule);
                noPollText.setMovementMethod(LinkMovementMethod.getInstance());
                if (context != null) {
                    noPollText.setText(TextLinkUtil.buildLinkText(context, allLink, new TextLinkUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View view, String url, String label) {
                            if (PollingManager.getInstance().isCreationRestricted()) {
                                showUnableToCreateDialog();
                            } else {
                                DisplayUtils.openUrl(getActivity(), url);
                            }
                        }
                    }, R.color.zm_v2_txt_action));
                }
            } else {
                noPollText.setText(R.string.zm_msg_no_polls_quizzes_tips_331151);
            }

            // With touch exploration on, the whole text also takes clicks, which onClick routes to
            // the help url.
            if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                noPollText.setOnClickListener(this);
            }
        }
    }

    /**
     * Returns false whenever the provider holds fewer than LIST_SIZE_THRESHOLD (8) items. The loop
     * walks from the end and counts down once for every null entry, stopping with false as
     * soon as the count drops below the threshold.
     */
    public boolean hasEnoughPollings() {
        List<PollingItem> allPollings = PollingListProvider.getPollingList();
        int size = allPollings.size();
        if (size < LIST_SIZE_THRESHOLD) {
            return false;
        }
        for (int i = size - 1; i >= 0; i--) {
            if (allPollings.get(i) == null) {
                size--;
            }
            if (size < LIST_SIZE_THRESHOLD) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether a search with text was in progress, not the raw searchActive flag.
        outState.putBoolean(KEY_IS_SEARCHING, isInSearchMode());
    }

    @Override
    public void onKeyboardOpen() {
        if (searchEdit == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        if (listContainer == null) {
            return;
        }

        if (launchPollButton == null) {
            return;
        }
        // Any keyboard opening is treated as starting a search. Focus moves to the field, the
        // search becomes active, the loader is disabled and the dim layer is removed at once.
        searchEdit.requestFocus();
        searchActive = true;
        setPollingDocLoaderEnabled(false);
        listContainer.setForeground(null);
        keyboardOpen = true;
    }

    @Override
    public void onKeyboardClosed() {
        if (searchEdit == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }

        keyboardOpen = false;
        // The search ends only when the list shows no rows or the field is empty; when the field
        // has text and rows are shown, the filtered list stays. The dim layer's removal is
        // scheduled in every case.
        if (recyclerView.getChildCount() == 0 || searchEdit.getText().length() == 0) {
            searchEdit.setText("");
            searchActive = false;
            setPollingDocLoaderEnabled(true);
            recyclerView.requestFocus();
        }
        handler.removeCallbacks(clearForegroundRunnable);
        handler.postDelayed(clearForegroundRunnable, UiConstants.INPUT_DELAY_MS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A search saved before recreation reopens once. Otherwise the closed-keyboard path runs
        // to settle the search state and the dim layer.
        if (searching) {
            searching = false;
            onSearchRequested();
        } else {
            onKeyboardClosed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the pending search and foreground runnables, which reach into views from the
        // destroyed hierarchy.
        handler.removeCallbacksAndMessages(null);
        PollingManager.getInstance().removeListener(this);
    }

    /**
     * Trims and lowercases the keywords, records them and reloads the list. It returns early when
     * they equal the previous keywords, for example after a trailing space is typed after "abc".
     * When the new text extends the old ("ab" to "abc"), the adapter is only notified. Otherwise
     * the full list is refreshed first, and an empty keyword also sets the loader from
     * searchActive. Every path that does not return early ends in showSearchResult.
     */
    public void filterPollings(@Nullable String keywords) {
        if (keywords == null) {
            keywords = "";
        }

        keywords = keywords.trim().toLowerCase(LocaleUtils.getLocale());
        String pendingKeyword = searchKeyword;
        if (pendingKeyword == null) {
            pendingKeyword = "";
        }
        searchKeyword = keywords;

        // Reloaded before the equality check, so even an early return leaves pollingList current.
        pollingList = PollingListProvider.getPollingList();
        if (StringUtils.isSameString(pendingKeyword, searchKeyword)) {
            return;
        }
        if (!StringUtils.isEmpty(keywords)) {
            if (StringUtils.isEmpty(pendingKeyword) || !keywords.contains(pendingKeyword)) {
                refreshPollingList(pollingList);
            } else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            refreshPollingList(pollingList);
            setPollingDocLoaderEnabled(!searchActive);
        }
        showSearchResult(pollingList, keywords);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subclass hook runs first, then the list is reloaded, which also restores the data
        // cleared in onStop.
        onStartPollingList();
        pollingList = PollingListProvider.getPollingList();
        refreshPollingList(pollingList);
        if (!searchActive) {
            setPollingDocLoaderEnabled(true);
        }
        updateSearchBarVisibility(pollingList);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            // Empties the adapter's data list while the fragment is stopped; onStart refills it
            // through refreshPollingList.
            adapter.getData().clear();
        }
    }
}
