/*
 * Shows a bottom sheet that lists a chat message's reactions, with one tab and one ViewPager page
 * for each entry. A subclass supplies the pages through createAdapter. A caller fills a Builder,
 * copies it into a dialog instance with applyBuilder, then calls showDialog; onCreateDialog and
 * onCreateView later read the copied context, size, reaction data, selected tab and page limit.
 * onCreateDialog sizes the sheet from the largest reaction count unless an explicit size was
 * given, and onCreateView links adapter, pager and tabs and restyles tab titles that contain emoji
 * spans. The fragment is its own tab listener, registered in onCreateView and removed in
 * onDestroyView.
 */
package us.zoom.zmsg.view.mm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import us.zoom.proguard.ChatItemExtra;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EmojiTypefaceSpan;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ReactionEmojiDetailPagerAdapter;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextStyleHelper;
import us.zoom.proguard.ZMPlainBottomSheetDialog;
import us.zoom.uicommon.fragment.ZMViewPagerBottomSheetDialogFragment;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;

public abstract class ReactionEmojiDetailDialog extends ZMViewPagerBottomSheetDialogFragment implements TabLayout.OnTabSelectedListener {
    private static final String TAG = "ReactionEmojiDetailDialog";

    @Nullable
    private TabLayout tabLayout;
    /**
     * Zero in height or width means no size was given, and onCreateDialog then uses a fraction of
     * the screen size instead.
     */
    private int height = 0;
    private int width = 0;
    /**
     * Set only through applyBuilder. When it is null, onCreateDialog returns the base class's
     * bottom sheet and onCreateView returns no view.
     */
    @Nullable
    protected Context context;

    @Nullable
    private ChatMessageItem reactionData;
    @Nullable
    private String selectedTab;
    @Nullable
    private ZMViewPager viewPager;
    private ReactionEmojiDetailPagerAdapter pagerAdapter;
    /**
     * Passed to setOffscreenPageLimit. It stays 5 unless the builder gives a nonzero value.
     */
    private int pageLimit = 5;
    @Nullable
    private Boolean expandState;

    @NonNull
    public abstract ReactionEmojiDetailPagerAdapter createAdapter();

    private void setContext(@Nullable Context context) {
        this.context = context;
    }

    private void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void setPageLimit(int pageLimit) {
        // Zero is the Builder's default when setPageLimit was never called, so it keeps the
        // current limit. Any other value, negatives included, replaces it.
        if (pageLimit == 0) {
            return;
        }

        this.pageLimit = pageLimit;
    }

    private void setExpandState(@Nullable Boolean expandState) {
        this.expandState = expandState;
    }

    private void setReactionData(@Nullable ChatMessageItem reactionData) {
        this.reactionData = reactionData;
    }

    public void setSelectedTab(@Nullable String selectedTab) {
        this.selectedTab = selectedTab;
    }

    /**
     * Must run before the dialog is created, because onCreateDialog and onCreateView read only
     * these copied fields and never the builder itself.
     */
    public void applyBuilder(@NonNull Builder builder) {
        setSize(builder.width,  builder.height);
        setReactionData(builder.reactionData);
        setSelectedTab(builder.selectedTab);
        setContext(builder.context);
        setPageLimit(builder.pageLimit);
        setExpandState(builder.expandState);
    }

    /**
     * Titles that are not a SpannableStringBuilder, or that hold no EmojiTypefaceSpan, keep the
     * TabLayout's default styling.
     */
    private void styleTabTitle(@NonNull TabLayout.Tab tab, @Nullable CharSequence tabTitle) {
        if (tabTitle instanceof SpannableStringBuilder) {
            // 包含EmojiSpan时，自定义title的TextView
            SpannableStringBuilder spannableTitle = (SpannableStringBuilder) tabTitle;
            EmojiTypefaceSpan[] spans = spannableTitle.getSpans(0, spannableTitle.length(), EmojiTypefaceSpan.class);
            if (spans != null && spans.length > 0) {
                final TextView textView = getTabTextView(tab.view);
                if (textView == null) {
                    return;
                }

                if (reactionData == null) {
                    return;
                }

                // Styles the text view once now. The watcher below styles it again later.
                TextStyleHelper.applyEmojiStyle(reactionData.getStyleSource(), textView);
                // After every text change that still holds an emoji span, the watcher applies the
                // emoji style again, so text set later on the same TextView keeps it.
                textView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        EmojiTypefaceSpan[] newSpans = editable.getSpans(0, editable.length(), EmojiTypefaceSpan.class);
                        if (newSpans == null || newSpans.length <= 0) {
                            return;
                        }

                        // Reads the dialog's field at the time of the change, not at the time the
                        // watcher was made, and stops if the field has become null.
                        ChatMessageItem reactionData = ReactionEmojiDetailDialog.this.reactionData;
                        if (reactionData == null) {
                            return;
                        }

                        TextStyleHelper.applyEmojiStyle(reactionData.getStyleSource(), textView);
                    }
                });

                // The watcher is already attached here, so every emoji tab keeps its style. Only
                // the first tab goes on to take focus.
                if (tab.getPosition() != 0) {
                    return;
                }

                textView.setFocusable(true);
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
            }
        }
    }

    @Nullable
    private TextView getTabTextView(@NonNull TabLayout.TabView tabLayout) {
        try {
            // Reads the private field "textView" of TabLayout.TabView by reflection. Any failure, such as
            // a missing field or denied access, is printed and gives null, and the caller then
            // leaves the tab unstyled.
            Field tabTextViewField = TabLayout.TabView.class.getDeclaredField("textView");
            tabTextViewField.setAccessible(true);
            Object obj = tabTextViewField.get(tabLayout);
            if (obj instanceof TextView) {
                return (TextView) obj;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * An earlier fragment under the same tag is removed in the same transaction that shows this
     * one. The back-stack entry lets back navigation pop the transaction.
     */
    public void showDialog(@NonNull FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment preFragment = fragmentManager.findFragmentByTag(TAG);
        if (preFragment != null) {
            transaction.remove(preFragment);
        }
        transaction.addToBackStack(null);

        show(transaction, TAG);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a builder context there is no custom size.
        if (context == null) {
            return this.createBottomSheetDialog();
        } else {
            ZMPlainBottomSheetDialog dialog = new ZMPlainBottomSheetDialog(this.context, AppResources.style.SheetDialog);


            // These fractions are replaced in each branch below. For example, a maximum count of 6
            // gives width 0.6 and height 0.7, a count of 3 or 4 gives 0.45 and 0.6, and a count of
            // 0 to 2 gives 0.33 and 0.5.
            float screenWidthFactor = 0.6F;
            float screenHeightFactor = 0.5F;
            if (getMaxReactionCount() >= 5L) {
                screenHeightFactor = 0.7F;
            } else if (getMaxReactionCount() >= 3L) {
                screenWidthFactor = 0.45F;
                screenHeightFactor = 0.6F;
            } else {
                screenWidthFactor = 0.33F;
                screenHeightFactor = 0.5F;
            }

            // getContext is the fragment's host context, not the builder's context field. When it
            // is null, the dialog is returned without width or height set.
            if (getContext() == null) {
                return dialog;
            }
            // Both sides scale the same DisplayUtils.getScreenSize value, and the cast truncates.
            // For example, a size of 1000 with a maximum count of 3 gives 450 by 600.
            int baseWidth = (int)((float) DisplayUtils.getScreenSize(this.getContext()) * screenWidthFactor);
            int baseHeight = (int)((float)DisplayUtils.getScreenSize(this.getContext()) * screenHeightFactor);
            // A nonzero size from the builder wins over the computed one.
            dialog.setWidth(this.width != 0 ? this.width : baseWidth);
            dialog.setHeight(this.height != 0 ? this.height : baseHeight);
            return dialog;
        }
    }

    // 获取最大的表情数量
    private long getMaxReactionCount() {
        if (this.reactionData == null) {
            return 0L;
        } else {
            long maxCount = 0L;
            List<ChatItemExtra> extras = this.reactionData.getExtras();
            if (extras != null && extras.size() != 0) {
                Iterator<ChatItemExtra> iterator = extras.iterator();

                while(iterator.hasNext()) {
                    ChatItemExtra extra = iterator.next();
                    if (extra.getCount() > maxCount) {
                        maxCount = extra.getCount();
                    }
                }

                return maxCount;
            } else {
                return 0L;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A dialog built without a context gets no content view.
        if (context == null) {
            return null;
        }

        View view = inflater.inflate(AppResources.layout.zm_reaction_emoji_detail_dialog, container, false);
        tabLayout = view.findViewById(AppResources.ViewIds.tablayout);
        viewPager = view.findViewById(AppResources.ViewIds.viewpager);
        try {
            // A new adapter is made on each view creation. A failure is wrapped in a
            // RuntimeException and passed to ErrorReporter.
            pagerAdapter = createAdapter();
        } catch (Exception e) {
            ErrorReporter.report(new RuntimeException(e));
        }
        // The adapter gets the reaction data before it is attached to the pager, so its pages are
        // built from it.
        pagerAdapter.setReactionData(reactionData);

        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(pageLimit);
            // getTabPosition turns the selectedTab string into the page index to open first.
            viewPager.setCurrentItem(pagerAdapter.getTabPosition(selectedTab));
        }

        if (tabLayout != null) {
            // setupWithViewPager makes one tab per adapter page, titled from getPageTitle, so the
            // tabs exist before the loop below reads them.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.addOnTabSelectedListener(this);
        }

        attachPageListener(viewPager);

        // Runs after the tabs are created, because styling reaches each tab's view.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            String tabTitle = pagerAdapter.getTabDescription(i);
            // A description is set only when it is not empty. Otherwise the tab keeps its default
            // accessibility text.
            if (!StringUtils.isEmpty(tabTitle)) {
                tab.setContentDescription(tabTitle);
            }
            styleTabTitle(tab, pagerAdapter.getPageTitle(i));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so a recreated view does not leave the
        // fragment registered twice.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (viewPager != null) {
            // Passing false jumps straight to the page without a smooth scroll. The root view is
            // then laid out again for the new page.
            viewPager.setCurrentItem(tab.getPosition(), false);
            View view = getView();
            if (view != null) {
                view.requestLayout();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @NonNull
    public static Builder builder(Context context){return new Builder(context);}

    /**
     * Holds the settings until applyBuilder copies them. A zero width, height or pageLimit counts
     * as not set.
     */
    public static class Builder {
        private int width = 0;
        private int height = 0;
        @Nullable
        private Context context;

        @Nullable
        private String selectedTab;
        @Nullable
        private ChatMessageItem reactionData;

        @Nullable
        private Boolean expandState;

        /**
         * Defaults to 0, which applyBuilder treats as "keep the dialog's limit of 5".
         */
        private int pageLimit;

        @NonNull
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        @NonNull
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        @NonNull
        public Builder setSelectedTab(@Nullable String selectedTab) {
            this.selectedTab = selectedTab;
            return this;
        }


        @NonNull
        public Builder setPageLimit(int pageLimit) {
            this.pageLimit = pageLimit;
            return this;
        }

        @NonNull
        public Builder setExpandState(Boolean expandState) {
            this.expandState = expandState;
            return this;
        }

        @NonNull
        public Builder setReactionData(@Nullable ChatMessageItem reactionData) {
            this.reactionData = reactionData;
            return this;
        }

        /**
         * The context may be null. The dialog then falls back to the plain bottom sheet and builds
         * no content view.
         */
        public Builder(@Nullable Context context) {
            this.context = context;
        }
    }
}
