/*
 * Shows a four-page guide in a bottom sheet. A ViewPager cycles through the pages on its own, a
 * row of dots marks the current page, and a notice names the current meeting topic. One button
 * closes the sheet and another pauses or resumes the cycling. onViewCreated builds every page view
 * up front from three parallel resource arrays, hands them to GuidePagerAdapter and attaches
 * PageIndicatorListener. Cycling runs on one Handler: autoScrollRunnable moves one page forward,
 * and the listener posts it again each time the pager settles idle, unless paused. The paused
 * state lives in the pause button's tag, which isPaused reads.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmBackstageGuideBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    public static final String TAG = "ZmBackstageGuideBottomSheet";

    /**
     * Delay before each automatic page advance. The same 5 s wait applies after a manual swipe
     * settles and after resuming from pause.
     */
    private static final int AUTO_SCROLL_INTERVAL_MS = 5000;

    @Nullable
    private TextView noticeText;

    @Nullable
    private Button gotButton;

    @Nullable
    private ImageView pauseButton;

    @Nullable
    private ViewPager viewPager;

    private LinearLayout indicatorLayout;

    /**
     * Shared with PageIndicatorListener, which calls announcePage on it for each newly selected
     * page.
     */
    GuidePagerAdapter pagerAdapter;

    /**
     * pageImages, pageTitles and pageBackgrounds are read at the same index in onViewCreated, so
     * they must keep equal lengths and matching order. Their length sets the page and dot count.
     */
    @NonNull
    private int[] pageImages = {
            R.drawable.zm_backstage_page_index1,
            R.drawable.zm_backstage_page_index2,
            R.drawable.zm_backstage_page_index3,
            R.drawable.zm_backstage_page_index4};

    @NonNull
    private int[] pageTitles = {
            R.string.zm_gr_backstage_guide_title1_267913,
            R.string.zm_gr_backstage_guide_title2_267913,
            R.string.zm_gr_backstage_guide_title3_267913,
            R.string.zm_gr_backstage_guide_title4_267913};

    @NonNull
    private int[] pageBackgrounds = {
            R.drawable.zm_backstage_page_bg1,
            R.drawable.zm_backstage_page_bg2,
            R.drawable.zm_backstage_page_bg3,
            R.drawable.zm_backstage_page_bg4};

    /**
     * Rebuilt on each view creation. The pager, the adapter and autoScrollRunnable all read this
     * same list.
     */
    private List<View> pageViews;

    @NonNull
    private Handler handler = new Handler();

    /**
     * Advances one page with a smooth scroll and wraps at the end: with four pages at index 3, ci
     * becomes 4, which is not below 4, so the pager returns to index 0. It never posts itself
     * again; onPageScrollStateChanged schedules the next run once the scroll reaches idle.
     */
    @NonNull
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null) {
                return;
            }
            int ci = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(ci >= pageViews.size() ? 0 : ci, true);
        }
    };

    /**
     * Inflates one guide page and fills in its title, background and picture. The view is inflated
     * without a parent, so it only gets layout params when GuidePagerAdapter adds it to the pager.
     */
    @NonNull
    private View createPageView(int titleId, int backgroundResId, int imgResId) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View pageView = inflater.inflate(R.layout.zm_backstage_vp_view, null);
        TextView txtTitle = (TextView) pageView.findViewById(R.id.txtTitle);
        LinearLayout linearLayout = (LinearLayout) pageView.findViewById(R.id.llVpView);
        ImageView img = (ImageView) pageView.findViewById(R.id.imgGuide);

        txtTitle.setText(titleId);
        linearLayout.setBackground(getResources().getDrawable(backgroundResId));
        img.setImageResource(imgResId);

        return pageView;
    }

    /**
     * isPause true shows the pause icon and its spoken label, meaning cycling is running and a tap
     * pauses it; false shows the start icon. onViewCreated passes true, and onClick passes the old
     * paused state, so resuming shows the pause icon again.
     */
    private void updatePauseIcon(boolean isPause) {
        if (pauseButton != null) {
            int resId = isPause ? R.drawable.zm_backstage_pause_icon : R.drawable.zm_backstage_start_icon;
            pauseButton.setImageResource(resId);
            int desId = isPause ? R.string.zm_accessibility_gr_guide_pause_267913 : R.string.zm_accessibility_gr_guide_play_267913;
            pauseButton.setContentDescription(getString(desId));
        }
    }

    /**
     * Dismiss it if it is showing.
     *
     * @param manager FragmentManager
     * @return whether dismiss is executed.
     */
    public static boolean dismiss(@Nullable FragmentManager manager) {
        return dismiss(manager, TAG);
    }

    /**
     * Puts the meeting topic into the notice text. If there is no default conference context or no
     * meeting item, the text is left as the layout set it.
     */
    private void updateNoticeText() {
        if (noticeText != null) {
            IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
            if (context == null) {
                return;
            }
            MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem == null) {
                return;
            }
            String topic = meetingItem.getTopic();
            noticeText.setText(getString(R.string.zm_gr_backstage_guide_notice_267913, topic));
        }
    }

    /**
     * Show it if it is not showing.
     *
     * @param manager FragmentManager
     */
    public static void show(@Nullable FragmentManager manager) {
        // A new instance is created only when the base check for this tag allows it. showNow adds
        // it at once rather than in a later transaction.
        if (shouldShow(manager, TAG, null)) {
            new ZmBackstageGuideBottomSheet().showNow(manager, TAG);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btnGot) {
            dismiss();
        } else if (viewId == R.id.imgPause) {
            // The toggle always clears any pending advance first, so at most one is queued. Going
            // from paused to running posts it again with the full delay; going from running to
            // paused leaves nothing queued. The tag is then flipped to the new state.
            boolean isPause = isPaused();
            handler.removeCallbacks(autoScrollRunnable);
            if (isPause) {
                handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL_MS);
            }
            view.setTag(!isPause);
            updatePauseIcon(isPause);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreateDialog, object=" + this);
        Context ctx = getContext();
        // On phones with a context present, the sheet uses a BottomSheetDialog with a transparent
        // style. Tablets, TVs and a missing context fall back to the base dialog.
        if (ctx != null && !ZmDeviceUtils.isTabletOrTV(getContext())) {
            // return a custom dialog
            return new BottomSheetDialog(ctx, R.style.ZMDialog_Material_Transparent);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending advance so the runnable does not fire after the views it moves are
        // gone.
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_backstage_guide_bottom_sheet, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || getContext() == null) {
            return;
        }
        // Stretch the sheet to full height on phones
        if (!DisplayUtils.isLandscape(getContext()) && !ZmDeviceUtils.isTabletOrTV(getContext())) {
            // design_bottom_sheet is the container in which BottomSheetDialog places the content.
            // In portrait on a phone its height is set to fill the screen; landscape, tablet and
            // TV keep the default height.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context ctx = getContext();
        // Without a context no views are bound and no cycling is scheduled, so the sheet stays
        // inert.
        if (ctx == null) {
            return;
        }
        viewPager = (ViewPager) view.findViewById(R.id.guideViewpager);
        noticeText = (TextView) view.findViewById(R.id.txtNotice);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.vpIndexer);

        gotButton = (Button) view.findViewById(R.id.btnGot);
        pauseButton = (ImageView) view.findViewById(R.id.imgPause);

        // One page is built for each index of pageTitles; with the four entries here that gives
        // four pages and four dots.
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageTitles.length; i++) {
            pageViews.add(createPageView(pageTitles[i], pageBackgrounds[i], pageImages[i]));
        }
        pagerAdapter = new GuidePagerAdapter(pageViews);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new PageIndicatorListener(ctx, indicatorLayout, pagerAdapter.getCount()));
        }

        if (gotButton != null) {
            gotButton.setOnClickListener(this);
        }
        if (pauseButton != null) {
            // Starts unpaused. isPaused reads this tag, so it must be set before the first click
            // or scroll-state change.
            pauseButton.setTag(false);
            pauseButton.setOnClickListener(this);
        }

        updatePauseIcon(true);

        // Starts the first cycle; later ones come from the page listener as each scroll settles.
        handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL_MS);
        updateNoticeText();
    }

    /**
     * Draws one dot per page into the indicator container and moves the highlight as pages change.
     * It also re-arms auto-cycling after scrolls, using the outer handler and runnable.
     */
    public class PageIndicatorListener implements ViewPager.OnPageChangeListener {
        private List<ImageView> dotViews;
        private int count;
        private int selectedId;
        private int unselectedId;

        public PageIndicatorListener(Context context, @NonNull LinearLayout markContainer, int pageCount) {
            count = pageCount;

            dotViews = new ArrayList<>();

            selectedId = R.drawable.zm_backstage_dot_select;
            unselectedId = R.drawable.zm_backstage_dot_unselect;

            int dotSize = DisplayUtils.dip2px(context, 6.0F);
            int margin = DisplayUtils.dip2px(context, 4.0F);
            // Each dot is 6 dp square with a 4 dp right margin, and only the first also gets a 4
            // dp left margin, giving equal 4 dp gaps at both ends and between dots. The first dot
            // starts highlighted to match the pager's initial page 0.
            for (int i = 0; i < count; i++) {
                // Generate dot ImageView
                ImageView dotView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i == 0) {
                    params.leftMargin = margin;
                }
                params.rightMargin = margin;
                params.height = dotSize;
                params.width = dotSize;
                if (i == 0) {
                    dotView.setBackgroundResource(selectedId);
                } else {
                    dotView.setBackgroundResource(unselectedId);
                }
                markContainer.addView(dotView, params);
                dotViews.add(dotView);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Any scroll activity cancels the pending advance, and only a return to idle posts a
            // new one. Cycling therefore waits a full interval after the user stops dragging or
            // after an automatic scroll ends. While paused, nothing is touched.
            if (!isPaused()) {
                handler.removeCallbacks(autoScrollRunnable);
                if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL_MS);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // ignore
        }

        @Override
        public void onPageSelected(int arg0) {
            // After announcing the page, the selected index is taken modulo count: with four dots,
            // page 2 highlights dot 2 and dims the rest. With zero pages the loop never runs, so
            // the modulo is never evaluated.
            pagerAdapter.announcePage(arg0);

            for (int i = 0; i < count; i++) {
                if (arg0 % count == i) {
                    dotViews.get(i).setBackgroundResource(selectedId);
                } else {
                    dotViews.get(i).setBackgroundResource(unselectedId);
                }
            }
        }
    }

    /**
     * Paused only when the pause button exists and its tag holds Boolean true. A missing button or
     * tag counts as running.
     */
    private boolean isPaused() {
        return pauseButton != null && pauseButton.getTag() != null && (Boolean) pauseButton.getTag();
    }

    /**
     * Serves the prebuilt page views directly. instantiateItem adds the stored view and returns it
     * as the page key, isViewFromObject matches by identity, and destroyItem removes that same
     * view, so page views are reused rather than recreated.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public GuidePagerAdapter(List<View> views) {
            pageViews = views;
        }

        /**
         * Sets the page's title as its content description and moves accessibility focus to the
         * title so screen readers speak the new page. Indices outside the list are ignored.
         */
        public void announcePage(int curPage) {
            if (curPage < 0 || curPage >= pageViews.size()) {
                return;
            }

            View curV = pageViews.get(curPage);
            TextView title = (TextView) curV.findViewById(R.id.txtTitle);
            curV.setContentDescription(title.getText());
            AccessibilityUtils.requestAccessibilityFocus(title);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull  ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull  View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }
    }
}
