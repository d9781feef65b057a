/*
 * Shows one polling in a dialog fragment, either as a read-only preview of a polling in state 0 or
 * 2 or as the live answer form, and keeps header, banners, question list and bottom bar in step
 * with the active polling held by PollingManager. onCreateView binds the views, then
 * initFromArguments reads the start question and the caller's role, builds the adapter-backed list
 * and runs updateHeader, updateBottomBar and updateTopBanner in that order. Clicks, the back key
 * and adapter callbacks then move currentIndex between questions, validate answers and hand
 * submission to the host activity. While registered as a PollingManager listener, it dismisses
 * itself once the current polling id disappears and applies downloaded images through queued event
 * tasks.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ZmPollingActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.prism.coachmark.ZMPrismCoachMark;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.PollingInfo;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.PollingEventListener;
import us.zoom.proguard.PollingDataHelper;
import us.zoom.proguard.ClickDebouncer;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.PollingManager;
import us.zoom.proguard.PollingAdapter;
import com.belrozo.videobox.view.PollingItem;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.MeetingInfoProvider;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

/**
 * Subclasses supply refreshViews, which this class calls on configuration changes and whenever the
 * keyboard opens or closes. The view fields below stay null until onCreateView binds them, so the
 * methods that touch them check for null first and do nothing before the view exists.
 */
public abstract class ZmBasePollingFragment extends ZMDialogFragment implements View.OnClickListener, ZMKeyboardDetector.KeyboardListener, PollingEventListener {
    private static final String TAG = "ZmBasePollingFragment";

    @Nullable
    protected TextView pollingTitle = null;

    @Nullable
    private ZMRecyclerView recyclerView = null;

    @Nullable
    private Button rightButton = null;

    @Nullable
    private TextView titleText = null;

    @Nullable
    private TextView progressText = null;

    @Nullable
    private Button prevButton = null;

    @Nullable
    private Button nextButton = null;

    @Nullable
    private TextView requiredTip = null;

    @Nullable
    private TextView maxLengthTip = null;

    @Nullable
    private Group bottomBar = null;

    @Nullable
    private Group verticalBottomBar = null;

    @Nullable
    private TextView verticalProgressText = null;

    @Nullable
    private TextView pollTypeText = null;

    @Nullable
    private TextView questionCountTip = null;

    @Nullable
    private ZMPrismTextView scheduledView = null;

    @Nullable
    private View divider = null;

    @Nullable
    private Button submitButton = null;

    @Nullable
    private LinearLayout previewBanner = null;

    @Nullable
    private ZmLegelNoticeQuestionPanel legalNoticePanel = null;

    @Nullable
    private TextView bannerText = null;

    @Nullable
    private ZMKeyboardDetector keyboardDetector;

    /**
     * Created on the first schedule tip and reused afterwards; later taps only replace its
     * message.
     */
    private ZMPrismCoachMark coachMark;

    /**
     * Set by updateBottomBar in the paged layout when the current question is the last one; while
     * true, a tap on the next button submits instead of paging.
     */
    private boolean isLastQuestion = false;

    /**
     * Layout animation that setupList applies when the fragment is visible; showQuestion resets it
     * to the slide-in-left animation each time it changes page.
     */
    @AnimRes
    private int animationRes = R.anim.zm_slide_in_left_layout_animation;

    /**
     * Built by setupList and replaced on each rebuild; updateBottomBar and submitOrNext do nothing
     * while it is null.
     */
    @Nullable

    private PollingAdapter adapter = null;

    /**
     * Set in initFromArguments from PollingManager; when true the bottom bars and right button are
     * hidden and a banner saying hosts and panelists cannot vote is shown.
     */
    private boolean isHostOrPanelist = false;

    /**
     * Zero-based position of the shown question; starts from the ARG_POLLING_QUESTION_INDEX
     * argument and is re-read from the first visible list item before each previous or next move.
     */
    private int currentIndex = 0;
    /**
     * Question count of the active polling, read once in initFromArguments; it bounds showQuestion
     * and is the total shown in the progress text.
     */
    private int questionTotal = 0;

    /**
     * Fills the title bar; returns early unless the title, right button and header text are all
     * bound, so nothing is half-updated.
     */
    private void updateHeader(@NonNull PollingInfo pollingInfo, boolean isHorizontal) {
        if (pollingTitle == null || rightButton == null || titleText == null) {
            return;
        }
        pollingTitle.setText(StringUtils.safeString(pollingInfo.getPollingName()));

        // In preview the right button becomes an edit button and is shown only for state 0 when
        // PollingManager allows editing, matching the checks editPolling repeats on tap.
        if (isPreviewMode) {
            rightButton.setText(R.string.zm_polling_btn_edit_271813);
            if (pollingInfo.getPollingState() == 0 && PollingManager.getInstance().canEditPolling()) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.GONE);
            }
            if (pollingInfo.getPollingType() == 3) {
                titleText.setText(R.string.zm_polling_msg_quiz_detail_271813);
            } else {
                titleText.setText(R.string.zm_polling_msg_poll_detail_271813);
            }
            return;
        }
        if (pollingInfo.getPollingType() == 3) {
            titleText.setText(R.string.zm_msg_quiz_233656);
        } else {
            titleText.setText(R.string.zm_msg_polling_title_233656);
        }
        // Outside preview the right button is shown only in the paged layout, before results, and
        // only for someone who can answer; onClick routes it to submitOrNext.
        if (!isResultState(pollingInfo) && isHorizontal && !isHostOrPanelist) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * The first argument is the polling id used to find the adapter position, the second the image
     * url and the third the local path; the work is queued through EventTaskManager and runs when
     * the task is delivered to this target.
     */
    private void updatePollingImage(@NonNull final String str, final @NonNull String str2, final @NonNull String str3) {
        if (adapter == null || recyclerView == null) {
            return;
        }
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.push(new EventTask("sinkOnPollingImageDownloadComplete") {
                @Override
                public void run(@NonNull EventTarget eventTarget) {
                    // The task runs later, so it checks its target type first; refreshImages
                    // updates the adapter's data, then the holder at the found position is patched
                    // directly, and a holder that is not laid out comes back null and is skipped.
                    if (eventTarget instanceof ZmBasePollingFragment) {
                        adapter.refreshImages();

                        int index = adapter.getPositionById(str);
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(index);
                        if (viewHolder instanceof PollingAdapter.PollingViewHolder) {
                            ((PollingAdapter.PollingViewHolder) viewHolder).updateImage(str2, str3, str);
                        }
                    }
                }
            });
        }
    }

    /**
     * Makes the back key behave like the close button: it records the close event, then dismisses
     * the dialog in preview or finishes the whole activity otherwise.
     */
    public void attachKeyListener(@NonNull Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Logger2.info(TAG, "onKey: ", new Object[0]);
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    if (isPreviewMode) {
                        dismiss();
                    } else {
                        finishActivity();
                    }
                    // Returning true consumes the back key so the dialog does not also handle it;
                    // any other key returns false and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Rebuilds the question list from the given polling: picks the scroll direction, converts the
     * polling into items, creates a new adapter with its listener and attaches it; with no view,
     * no context or no item list it returns and leaves the current adapter in place.
     */
    private void setupList(@NonNull PollingInfo pollingInfo, boolean isHorizontal, boolean isShowPollingType, boolean watchOnlyMode) {
        if (recyclerView == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        boolean isAccessible = AccessibilityUtils.isTouchExplorationEnabled(getContext());

        // The layout animation is set only while the fragment is visible, so the first fill before
        // the dialog shows runs without it.
        if (isVisible()) {
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getContext(), animationRes);
            recyclerView.setLayoutAnimation(animationController);
        }

        // Results and previews are always listed vertically; otherwise one question per page.
        if (isResultState(pollingInfo) || !isHorizontal || isPreviewMode) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Swiping is turned off in the paged layout, so pages change only through showQuestion
            // via the previous, next and submit buttons.
            recyclerView.setDisableScroll(true);
        }
        // The second argument is true only outside preview and when watchOnlyMode is set; a
        // preview always builds the items with false.
        ArrayList<PollingItem> pollingItemList = (ArrayList<PollingItem>) PollingDataHelper.buildPollingItems(pollingInfo, !isPreviewMode && watchOnlyMode);
        if (pollingItemList == null) {
            return;
        }

        adapter = new PollingAdapter(context, pollingItemList, isHostOrPanelist, isShowPollingType, isAccessible);
        adapter.setItemListener(new PollingAdapter.ItemListener() {
            @Override
            public void onSubmitStateChanged(boolean enable) {
                // The submit button's enabled state follows the adapter only while that button is
                // visible, that is in the vertical layout.
                if (submitButton != null && submitButton.getVisibility() == View.VISIBLE) {
                    submitButton.setEnabled(enable);
                }
            }

            @Override
            public void onProgressChanged(int currentQuestionIndex) {
                // Both progress texts must be bound; the isHorizontal value captured when the list
                // was built picks which one is written, and questionTotal is read at callback
                // time, so with currentQuestionIndex 2 and five questions the text is formatted
                // with 2 and 5.
                TextView vProgressText = verticalProgressText;
                if (vProgressText == null) {
                    return;
                }
                TextView hProgressText = progressText;
                if (hProgressText == null) {
                    return;
                }
                if (isHorizontal) {
                    hProgressText.setText(getString(R.string.zm_msg_progress_233656, currentQuestionIndex, questionTotal));
                } else {
                    vProgressText.setText(getString(R.string.zm_msg_progress_233656, currentQuestionIndex, questionTotal));
                }
            }
        });
        adapter.setData(pollingItemList);
        // With touch exploration on, item animations are removed so list changes happen at once.
        if (isAccessible) {
            recyclerView.setItemAnimator(null);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * States 0 and 2 count as editable and put the fragment in preview mode in initFromArguments.
     */
    private boolean isEditableState(@NonNull PollingInfo pollingInfo) {
        int state = pollingInfo.getPollingState();
        return state == 0 || state == 2;
    }

    private boolean isQuizType(@NonNull PollingInfo pollingInfo) {
        return pollingInfo.getPollingType() == 3;
    }

    /**
     * State 3 is the results state: the list goes vertical, the bottom bars hide and the results
     * banner shows.
     */
    private boolean isResultState(@NonNull PollingInfo pollingInfo) {
        return pollingInfo.getPollingState() == 3;
    }

    /**
     * States 1 and 3 allow the live form to be built; the state is logged on each call.
     */
    private boolean isInPolling(@NonNull PollingInfo pollingInfo) {
        int state = pollingInfo.getPollingState();
        Logger2.info(TAG, "[isInPolling] <%s> state is %d", pollingInfo.getPollingName(), state);
        return state == 1 || state == 3;
    }

    /**
     * Sets up the area above the list: the preview banner in preview mode, otherwise a results or
     * host banner or the legal notice panel; it needs all six of its views bound.
     */
    private void updateTopBanner(@NonNull PollingInfo pollingInfo) {
        if (previewBanner == null || pollTypeText == null || questionCountTip == null || recyclerView == null || bannerText == null || legalNoticePanel == null) {
            return;
        }
        if (isPreviewMode) {
            previewBanner.setVisibility(View.VISIBLE);
            if (pollingInfo.getPollingType() == 3) {
                pollTypeText.setText(R.string.zm_msg_quiz_title_271813);
            } else {
                pollTypeText.setText(R.string.zm_msg_polling_title_233656);
            }
            questionCountTip.setText(getResources().getQuantityString(R.plurals.zm_question_count_271813, pollingInfo.getQuestionCount(), pollingInfo.getQuestionCount()));
            updateScheduleTime(pollingInfo);
            // goneBottomMargin is the margin ConstraintLayout uses when the view the list is
            // constrained to is GONE; it is zero in preview and the small margin under either
            // banner.
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) lp).goneBottomMargin = 0;
                recyclerView.setLayoutParams(lp);
            }
        } else {
            previewBanner.setVisibility(View.GONE);
            if (isResultState(pollingInfo)) {
                bannerText.setVisibility(View.VISIBLE);
                bannerText.setText(R.string.zm_msg_quiz_participants_view_result_banner_233656);
                bannerText.setBackgroundColor(getResources().getColor(R.color.zm_v1_blue_C900));
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                if (lp instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) lp).goneBottomMargin = getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
                    recyclerView.setLayoutParams(lp);
                }
            } else if (isHostOrPanelist) {
                bannerText.setVisibility(View.VISIBLE);
                bannerText.setText(R.string.zm_msg_polling_host_and_panelist_cannot_vote_233656);
                bannerText.setBackgroundColor(getResources().getColor(R.color.zm_v2_btn_gray));

                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                if (lp instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) lp).goneBottomMargin = getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
                    recyclerView.setLayoutParams(lp);
                }
            } else {
                bannerText.setVisibility(View.GONE);
                // When legal notice is off, the panel is left untouched; when on, it gets its
                // question text and sends taps to onClick.
                if (BOConfigHelper.isLegalNoticeEnabled()) {
                    legalNoticePanel.setQuestion(R.string.zm_legal_notice_question_polling_260953);
                    legalNoticePanel.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Only ever makes the schedule row and divider visible; when the polling does not show its
     * schedule, both keep the visibility they already have.
     */
    private void updateScheduleTime(@NonNull PollingInfo pollingInfo) {
        if (scheduledView == null || divider == null) {
            return;
        }
        boolean showScheduleTime = pollingInfo.isShowScheduleTime();
        if (showScheduleTime) {
            scheduledView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing in preview, and otherwise acts only when the last flag is true, which callers
     * pass from isHorizontalPolling; show drives the required tip and isSubmit the max-length tip.
     */
    private void updateTipVisibility(boolean show, boolean isSubmit, boolean watchOnlyMode) {
        if (isPreviewMode) {
            return;
        }
        if (requiredTip != null && maxLengthTip != null && watchOnlyMode) {
            requiredTip.setVisibility(show ? View.VISIBLE : View.GONE);
            maxLengthTip.setVisibility(isSubmit ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isSurveyType(@NonNull PollingInfo pollingInfo) {
        return pollingInfo.getPollingType() == 2;
    }

    /**
     * Indices outside 0 to questionTotal - 1 are ignored, so with four questions index 4 or -1
     * leaves the page unchanged; a valid index scrolls the list and refreshes both bars from the
     * active polling.
     */
    private void showQuestion(int index, boolean watchOnlyMode) {
        if (index < 0 || index > questionTotal - 1) {
            return;
        }
        currentIndex = index;
        animationRes = R.anim.zm_slide_in_left_layout_animation;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(index);
        }
        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        if (pollingInfo != null) {
            updateBottomBar(pollingInfo, watchOnlyMode);
            updateTopBanner(pollingInfo);
        }
    }

    /**
     * Chooses between the paged bar with previous and next buttons and the vertical bar with a
     * submit button; needs all nine of its views and the adapter, otherwise it returns without
     * changes.
     */
    private void updateBottomBar(@NonNull PollingInfo pollingInfo, boolean watchOnlyMode) {
        if (prevButton == null || nextButton == null || bottomBar == null || progressText == null || requiredTip == null || verticalBottomBar == null || verticalProgressText == null || submitButton == null || adapter == null) {
            return;
        }
        // Results and hosts or panelists get no answer controls at all, so every bar is hidden and
        // the method stops.
        if (isResultState(pollingInfo) || isHostOrPanelist) {
            bottomBar.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
            verticalBottomBar.setVisibility(View.GONE);
            return;
        }
        if (watchOnlyMode) {
            verticalBottomBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            prevButton.setVisibility(currentIndex > 0 ? View.VISIBLE : View.GONE);
            // With four questions, index 3 meets 3 >= 3, so isLastQuestion becomes true and the
            // next button takes the submit background; index 2 keeps the next background.
            if (currentIndex >= questionTotal - 1) {
                isLastQuestion = true;
                nextButton.setBackgroundResource(R.drawable.zm_poll_submit_btn);
            } else {
                isLastQuestion = false;
                nextButton.setBackgroundResource(R.drawable.zm_poll_next_btn);
            }
            nextButton.setEnabled(currentIndex < questionTotal);
        } else {
            bottomBar.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);

            verticalBottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the required-answer tip when isChecked is set, choosing the enter-answer text for text
     * questions and the select-answer text otherwise; hides it when isChecked is false.
     */
    private void updateRequiredTip(boolean isChecked, boolean isText) {
        if (requiredTip == null) {
            return;
        }
        if (isChecked) {
            requiredTip.setVisibility(View.VISIBLE);
            requiredTip.setText(isText ? R.string.zm_msg_polling_enter_answer_tip_233656 : R.string.zm_msg_polling_select_answer_tip_233656);
        } else {
            requiredTip.setVisibility(View.GONE);
        }
    }

    private boolean isPollType(@NonNull PollingInfo pollingInfo) {
        return pollingInfo.getPollingType() == 1;
    }

    private int getQuestionCount(@NonNull PollingInfo pollingInfo) {
        return pollingInfo.getQuestionCount();
    }

    @Nullable
    private String getPollingName(@NonNull PollingInfo pollingInfo) {
        return pollingInfo.getPollingName();
    }



    private boolean isPreviewMode = false;

    /**
     * Rebuilds only the list from the current settings, with isHorizontalPolling as setupList's
     * isHorizontal and isViewOnlyPolling as its watchOnlyMode; header, banners and bottom bars are
     * not touched here.
     */
    public void refreshLayout() {
        boolean watchOnlyMode = BOConfigHelper.isViewOnlyPolling();
        boolean isPreviewMode2 = BOConfigHelper.isHorizontalPolling();
        boolean isShowPollingType = BOConfigHelper.isShowPollingType();
        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        if (pollingInfo != null) {
            setupList(pollingInfo, isPreviewMode2, isShowPollingType, watchOnlyMode);
        }
    }

    /**
     * Implemented by subclasses; called after configuration changes and on every keyboard open or
     * close.
     */
    public abstract void refreshViews();

    /**
     * The edit event is recorded before any check, so it is counted even when nothing opens; the
     * url opens only for a polling in state 0 that PollingManager says can be edited, and an empty
     * url or missing activity is just logged.
     */
    private void editPolling() {
        PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_EDIT);
        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        if (pollingInfo == null) {
            return;
        }
        if (pollingInfo.getPollingState() != 0) {
            return;
        }
        if (!PollingManager.getInstance().canEditPolling()) {
            return;
        }
        String url = PollingManager.getInstance().getEditPollingUrl();
        if (getActivity() == null || StringUtils.isEmpty(url)) {
            Logger2.info(TAG, "can edit poll because of empty url or activity is null", new Object[0]);
        } else {
            Logger2.info(TAG, "edit polling with ", url);
            AppSettingsOpener.openUrl(getActivity(), url);
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Without arguments nothing is set up; otherwise the start index and role are read first, then
     * preview mode and questionTotal come from the active polling before any view is filled.
     */
    private void initFromArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        currentIndex = args.getInt("ARG_POLLING_QUESTION_INDEX", 0);
        isHostOrPanelist = PollingManager.getInstance().isHost() || PollingManager.getInstance().isPanelist();
        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        if (pollingInfo == null) {
            return;
        }

        isPreviewMode = isEditableState(pollingInfo);
        questionTotal = getQuestionCount(pollingInfo);
        // Outside preview, a polling in a state other than 1 or 3 leaves the list, bars and
        // banners unfilled, though questionTotal and the role are already set.
        if (!isPreviewMode) {
            if (!isInPolling(pollingInfo)) {
                return;
            }
        }

        // isHorizontalPolling is passed as setupList's isHorizontal and to the tip and bottom bar
        // updates, isShowPollingType as setupList's isShowPollingType, and isViewOnlyPolling as
        // its watchOnlyMode.
        boolean watchOnlyMode = BOConfigHelper.isHorizontalPolling();
        boolean isPreviewMode2 = BOConfigHelper.isShowPollingType();
        boolean isShowPollingType = BOConfigHelper.isViewOnlyPolling();

        updateHeader(pollingInfo, watchOnlyMode);
        setupList(pollingInfo, watchOnlyMode, isPreviewMode2, isShowPollingType);
        // In the paged layout the list jumps straight to the start question without smooth
        // scrolling.
        if (watchOnlyMode && recyclerView != null) {
            recyclerView.scrollToPosition(currentIndex);
        }
        updateTipVisibility(false, false, watchOnlyMode);
        updateBottomBar(pollingInfo, watchOnlyMode);
        updateTopBanner(pollingInfo);
    }

    /**
     * Taps on null views or ones ClickDebouncer treats as too fast are dropped before the id is
     * checked.
     */
    @Override
    public void onClick(@Nullable View v) {
        if (v == null || ClickDebouncer.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.btnClose) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
            if (isPreviewMode) {
                dismiss();
            } else {
                finishActivity();
            }
        } else if (v.getId() == R.id.btnRight || v.getId() == R.id.submitBtn) {
            if (isPreviewMode) {
                editPolling();
                return;
            }
            submitOrNext(BOConfigHelper.isHorizontalPolling());
        } else if (v.getId() == R.id.btnPrevious) {
            showPreviousQuestion(BOConfigHelper.isHorizontalPolling());
        } else if (v.getId() == R.id.btnNext) {
            // On the last page the next button submits, using the flag updateBottomBar set for the
            // current index.
            if (isLastQuestion) {
                submitOrNext(BOConfigHelper.isHorizontalPolling());
            } else {
                showNextQuestion(BOConfigHelper.isHorizontalPolling());
            }
        } else if (v.getId() == R.id.panelLegalNotice) {
            showLegalNotice();
        } else if (v.getId() == R.id.scheduled) {
            showScheduleTip();
        }
    }

    /**
     * Preview mode never shows the notice; the dialog also needs the host to be a
     * ZmPollingActivity and an active polling, and an anonymous polling gets the anonymous tip
     * text.
     */
    private void showLegalNotice() {
        if (isPreviewMode) {
            return;
        }
        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        FragmentActivity activity = getActivity();
        if (activity instanceof ZmPollingActivity && pollingInfo != null) {
            ZMLegalNoticeAlertDialog.showWithResources(
                    activity.getSupportFragmentManager(),
                    1,
                    R.string.zm_legal_notice_question_polling_260953,
                    pollingInfo.isAnonymous() ? R.string.zm_legal_notice_tip_anonymous_polling_260953 : R.string.zm_legal_notice_tip_polling_260953);
        }
    }

    /**
     * Builds the tip from two optional ranges, each added only when both its times are non-zero;
     * with no launch range but a result range, the text starts with the newline that precedes the
     * result part.
     */
    private void showScheduleTip() {
        PollingInfo pollingInfo = PollingManager.getInstance().getActivePolling();
        if (scheduledView == null || pollingInfo == null) {
            return;
        }
        if (!pollingInfo.isShowScheduleTime()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        long autoLaunchTime = pollingInfo.getAutoLaunchTime();
        long autoEndTime = pollingInfo.getAutoEndTime();
        long autoShareTime = pollingInfo.getAutoShareTime();
        long autoStopShareTime = pollingInfo.getAutoStopShareTime();
        StringBuffer stringBuffer = new StringBuffer();
        if (autoLaunchTime != 0 && autoEndTime != 0) {
            stringBuffer.append(getString(R.string.zm_poll_scheduled_tip_msg_launch_1012743));
            stringBuffer.append(TimeFormatUtil.formatDateTime(autoLaunchTime));
            stringBuffer.append("-");
            stringBuffer.append(TimeFormatUtil.formatDateTime(autoEndTime));
        }
        if (autoShareTime != 0 && autoStopShareTime != 0) {
            stringBuffer.append("\n");
            stringBuffer.append(getString(R.string.zm_poll_scheduled_tip_msg_result_1012743));
            stringBuffer.append(TimeFormatUtil.formatDateTime(autoShareTime));
            stringBuffer.append("-");
            stringBuffer.append(TimeFormatUtil.formatDateTime(autoStopShareTime));
        }
        // The coach mark is created once and afterwards only gets the new message, then it is
        // shown anchored to the schedule row.
        if (coachMark == null) {
            coachMark = ZMPrismCoachMark.create(getContext(), 1, 0)
                    .setBadgeVisible(false)
                    .setTitle(getResources().getString(R.string.zm_poll_scheduled_tip_title_1012743))
                    .setMessage(stringBuffer.toString());
        } else {
            coachMark.setMessage(stringBuffer.toString());
        }
        coachMark.show(scheduledView);
    }

    /**
     * Asks PollingManager to refresh the current polling only when a current id exists.
     */
    private void refreshCurrentPolling() {
        String currentPollingId = PollingManager.getInstance().getCurrentPollingId();
        if (!StringUtils.isEmpty(currentPollingId)) {
            PollingManager.getInstance().refreshPolling(currentPollingId);
        }
    }

    /**
     * Orientation and other configuration changes are handed to the subclass through refreshViews.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged: ", new Object[0]);
        refreshViews();
    }

    /**
     * Binds every view field and routes the close, right, previous, next, schedule and submit
     * buttons to onClick before any state is read.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_polling_fragment, container, false);

        rightButton = view.findViewById(R.id.btnRight);
        titleText = view.findViewById(R.id.txtTitle);
        pollingTitle = view.findViewById(R.id.pollingTitle);
        recyclerView = view.findViewById(R.id.pollRecyclerView);
        progressText = view.findViewById(R.id.progress);
        requiredTip = view.findViewById(R.id.requiredTip);
        maxLengthTip = view.findViewById(R.id.maxlengthTip);

        view.findViewById(R.id.btnClose).setOnClickListener(this);
        view.findViewById(R.id.btnRight).setOnClickListener(this);

        legalNoticePanel = view.findViewById(R.id.panelLegalNotice);
        bannerText = view.findViewById(R.id.banner);

        prevButton = view.findViewById(R.id.btnPrevious);
        prevButton.setOnClickListener(this);

        nextButton = view.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        bottomBar = view.findViewById(R.id.bottomBar);

        pollTypeText = view.findViewById(R.id.pollTypeText);
        questionCountTip = view.findViewById(R.id.questionCountTip);
        previewBanner = view.findViewById(R.id.previewBanner);

        divider = view.findViewById(R.id.divider);
        scheduledView = view.findViewById(R.id.scheduled);
        scheduledView.setOnClickListener(this);

        verticalBottomBar = view.findViewById(R.id.verticalBottomBar);
        verticalProgressText = view.findViewById(R.id.verticalProgress);
        submitButton = view.findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(this);

        keyboardDetector = view.findViewById(R.id.keyboardDetector);
        keyboardDetector.setKeyboardListener(this);

        // initFromArguments relies on the bound fields, so it must follow the lookups; the
        // listener is added after it and removed again in onDestroyView.
        initFromArguments();
        PollingManager.getInstance().addListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PollingManager.getInstance().removeListener(this);
    }

    /**
     * The elapsed time callback is not used here.
     */
    @Override
    public void onGetPollingDocElapsedTime(@Nullable String pollingId, long startTime) {

    }

    /**
     * Keyboard changes alter the space left for the form, so the subclass redraws in both
     * directions.
     */
    @Override
    public void onKeyboardClosed() {
        refreshViews();
    }

    @Override
    public void onKeyboardOpen() {
        refreshViews();
    }

    /**
     * A new polling document list may no longer hold the current polling, so it is checked and the
     * dialog closed if needed.
     */
    @Override
    public void onPollingDocReceived() {
        Logger2.info(TAG, "onPollingDocReceived", new Object[0]);

        validatePollingDoc();
    }

    /**
     * Images are applied only when id, url and path are all non-empty.
     */
    @Override
    public void onPollingImageDownloaded(@Nullable String pollingId, @Nullable String url, @Nullable String path) {
        Logger2.info(TAG, "onPollingImageDownloaded %s, url=%s, path=%s", pollingId, url, path);
        if (StringUtils.isEmpty(pollingId) || StringUtils.isEmpty(url) || StringUtils.isEmpty(path)) {
            return;
        }

        updatePollingImage(pollingId, url, path);
    }

    /**
     * Result, status and submit callbacks are only logged in this class.
     */
    @Override
    public void onPollingResultChanged(@Nullable String pollingId) {
        Logger2.info(TAG, "onPollingResultChanged, pollingId=%s", pollingId);

    }

    @Override
    public void onPollingStatusChanged(@Nullable String pollingId, int status) {
        Logger2.info(TAG, "onPollingStatusChanged %s, status=%d", pollingId, status);
    }

    @Override
    public void onPollingSubmitResult(int result) {
        Logger2.info(TAG, "onPollingSubmitResult", new Object[0]);
    }

    /**
     * Closes the dialog when there is no current polling id or when no polling in PollingManager's
     * list has that id; with three pollings whose ids are A, B and C and current id B, the loop
     * returns at index 1 and the dialog stays.
     */
    @Override
    public void onResume() {
        super.onResume();

        int pollCount = PollingManager.getInstance().getPollingCount();
        String currentPollingId = PollingManager.getInstance().getCurrentPollingId();
        if (StringUtils.isEmpty(currentPollingId)) {
            dismiss();
            return;
        }

        // Close when the current polling is no longer in the list.
        for (int index = 0; index < pollCount; index++) {
            PollingInfo pollingInfo = PollingManager.getInstance().getPollingAt(index);
            if (pollingInfo == null) {
                continue;
            }
            String pollingId = pollingInfo.getPollingId();
            if (StringUtils.isEmpty(pollingId)) {
                continue;
            }
            if (currentPollingId.equals(pollingId)) {
                return;
            }
        }

        dismiss();
    }

    /**
     * Queues the check through EventTaskManager, so it runs when the task is delivered rather than
     * during the callback.
     */
    private void validatePollingDoc() {
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }

        eventTaskManager.push(new EventTask("sinkOnPollingImageDownloadComplete") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                // Inside the task the dialog is dismissed when there is no current id or when none
                // of the documents from PollingDataHelper has that id.
                String currentId = PollingManager.getInstance().getCurrentPollingId();
                if (StringUtils.isEmpty(currentId)) {
                    ZmBasePollingFragment.this.dismiss();
                    return;
                }

                List<PollingInfo> docList = PollingDataHelper.getPollingDocs();
                for (int index = 0; index < docList.size(); index++) {
                    String pollingId = docList.get(index).getPollingId();
                    if (currentId.equals(pollingId)) {
                        return;
                    }
                }
                ZmBasePollingFragment.this.dismiss();
            }
        });
    }

    /**
     * Aligns currentIndex with the first visible item before paging, since the list can move
     * without showQuestion; LinearLayoutManager reports -1 when no item is visible, and that value
     * is copied as well.
     */
    private void syncCurrentPosition() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                int firstPos = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                if (firstPos != currentIndex) {
                    currentIndex = firstPos;
                }
            }
        }
    }

    /**
     * currentIndex is moved one step and the new value is passed to showQuestion, which ignores it
     * if it falls out of range.
     */
    private void showNextQuestion(boolean watchOnlyMode) {
        syncCurrentPosition();
        showQuestion(++currentIndex, watchOnlyMode);
    }

    private void showPreviousQuestion(boolean watchOnlyMode) {
        syncCurrentPosition();
        showQuestion(--currentIndex, watchOnlyMode);
    }

    /**
     * Does nothing in a watch-only meeting, without a ZmPollingActivity host or without an
     * adapter; otherwise it validates every answer and either pages back to a question that needs
     * work or asks the activity to submit.
     */
    private void submitOrNext(boolean watchOnlyMode) {
        if (MeetingInfoProvider.WatchOnlyMode.isWatchOnly()) {
            return;
        }
        if (!(getActivity() instanceof ZmPollingActivity)) {
            return;
        }
        ZmPollingActivity fragmentActivity = (ZmPollingActivity) getActivity();
        if (fragmentActivity == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        adapter.validateAnswers();
        // Jump to the first question that still needs an answer before submitting.
        int nextQuestionIndex = adapter.getFirstInvalidIndex();
        if (-1 != nextQuestionIndex) {
            showQuestion(nextQuestionIndex, watchOnlyMode);
            updateTipVisibility(true, false, watchOnlyMode);
        } else {
            // Even with no first invalid index, a remaining invalid answer sends the user to
            // question 0 with the required tip instead of submitting.
            if (adapter.hasInvalidAnswer()) {
                showQuestion(0, watchOnlyMode);
                updateTipVisibility(true, false, watchOnlyMode);
                return;
            }
            // Submission itself belongs to the host activity; this fragment only decides whether
            // the answers are ready.
            fragmentActivity.submitPolling();
        }
    }

    /**
     * Holds a single question index that subclasses in the package can read through the protected
     * field.
     */
    public static class PollingIndex {
        protected int index;

        public PollingIndex(int index) {
            this.index = index;
        }

    }


}
