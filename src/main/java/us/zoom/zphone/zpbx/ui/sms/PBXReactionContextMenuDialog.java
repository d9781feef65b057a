/*
 * Shows a bottom-sheet menu of reaction actions that can also show the tapped SMS message as a
 * header above the menu. A Builder gathers the adapter, listener, insets and header options, and
 * configureDialog copies them into a new dialog before it is shown. When the view is created with
 * a ReactionAdapter, a one-time layout pass measures the menu and trims how many rows it shows if
 * they don't fit. The same pass places the header. If the header would not fit, the header and
 * menu move up and the MenuOffsetListener is told the offset, then told 0 on detach.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ReactionAdapter;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.ScreenUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.BaseContextMenuDialog;

public class PBXReactionContextMenuDialog extends BaseContextMenuDialog {

    @Nullable
    private PBXReactionContextMenuHeaderView headerView;

    @Nullable
    private ConstraintLayout contentLayout;

    /**
     * Passed unchanged, with selectedIndex, to the header's bindSmsItem, where a
     * PBXMessageMultipleView uses them for its attachment progress.
     */
    private boolean compact;
    @Nullable
    private SmsItem smsItem;

    /**
     * Values from the builder. insetTop is the wanted header top before the status bar is
     * subtracted. insetBottom becomes the height of the header's message view and is part of the
     * total height needed.
     */
    private int insetTop;
    private int insetBottom;
    /**
     * Stays -1 unless the builder sets another index.
     */
    private int selectedIndex = -1;

    @Override
    public int getDialogTheme() {
        return 1;
    }

    @NonNull
    private static PBXReactionContextMenuDialog configureDialog(@NonNull Builder builder) {
        PBXReactionContextMenuDialog bottomSheet = new PBXReactionContextMenuDialog();
        // The builder's dismissible flag is passed to setShowDivider and setCancelable.
        bottomSheet.setShowDivider(builder.dismissible);
        bottomSheet.setCancelable(builder.dismissible);
        // A null data source fails the ReactionAdapter check in onViewCreated, so no header or
        // height adjustment is done.
        bottomSheet.setAdapter(builder.dataSource);
        bottomSheet.setItemClickListener(builder.listener);
        bottomSheet.setContext(builder.context);
        bottomSheet.setSmsItem(builder.smsItem);
        bottomSheet.setInsets(builder.insetTop, builder.insetBottom);
        bottomSheet.setExtraInfoView(builder.anchorView);
        bottomSheet.setHeaderOptions(builder.compact, builder.selectedIndex);
        return bottomSheet;
    }

    public static Builder builder(@NonNull Context context) {
        return new Builder(context);
    }

    @Override
    public void onSlide(@NonNull View view, float slideOffset) {
        if (headerView == null) {
            return;
        }
        if (slideOffset == 1) {
            if (headerView.getVisibility() == View.VISIBLE) {
                return;
            }
            headerView.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300L);
            headerView.startAnimation(animation);
        } else {
            if (headerView.getVisibility() == View.INVISIBLE) {
                return;
            }
            headerView.clearAnimation();
            headerView.setVisibility(View.INVISIBLE);
        }
    }

    public void setInsets(int insetTop, int insetBottom) {
        this.insetTop = insetTop;
        this.insetBottom = insetBottom;
    }

    public void setSmsItem(@Nullable SmsItem item) {
        this.smsItem = item;
    }

    public void setHeaderOptions(boolean compact, int selectedIndex) {
        this.compact = compact;
        this.selectedIndex = selectedIndex;
    }


    /**
     * The header position and menu row count are computed from the display size in onViewCreated,
     * so the dialog closes instead of keeping values that no longer match the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_pbx_reaction_context_menu_dialog, container, false);
    }

    /**
     * Sends an offset of 0 so that a menu moved up in onGlobalLayout is not left shifted once the
     * dialog goes. This only happens when a header exists, because only then can a non-zero offset
     * have been sent.
     */
    @Override
    public void onDetach() {
        if (adapter != null && adapter.hasHeader() && (itemClickListener instanceof MenuOffsetListener)) {
            ((MenuOffsetListener) itemClickListener).onOffsetChanged(0);
        }
        super.onDetach();
    }

    /**
     * Forwards the tap to the builder's listener first, then closes the menu, so every item choice
     * dismisses the dialog.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        dismiss();
    }

    /**
     * Returning false leaves long presses unconsumed, so items offer no long-press action here.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters that are not a ReactionAdapter skip all header binding and height adjustment.
        if (!(adapter instanceof ReactionAdapter)) {
            return;
        }
        headerView = view.findViewById(R.id.header_view);
        contentLayout = view.findViewById(R.id.content_layout);
        if (contentLayout != null) {
            // On tablets the menu column is capped at half the display width.
            if (context != null && DisplayUtils.isTablet(context)) {
                contentLayout.setMaxWidth(DisplayUtils.getDisplayWidth(context) / 2);
            }
        }
        boolean hasHeader = adapter.hasHeader();
        if (headerView != null) {
            headerView.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
            if (hasHeader) {
                // The header's message view gets insetBottom as its height.
                headerView.bindSmsItem(smsItem, insetBottom, compact, selectedIndex);
                // Tapping the header closes the dialog. The header's onInterceptTouchEvent also
                // routes taps on its message view here.
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        // Heights are read in a global layout callback because measured sizes exist only after
        // layout. The listener removes itself, so the adjustment runs once.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentLayout != null) {
                    contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // If any needed view or the context is missing, nothing is adjusted.
                if (headerView == null || menuList == null || cancelButton == null || extraInfoSlot == null
                    || context == null) {
                    return;
                }
                ViewGroup.MarginLayoutParams headerParams =
                    (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                ViewGroup.MarginLayoutParams desParams =
                    (ViewGroup.MarginLayoutParams) menuList.getLayoutParams();
                ViewGroup.MarginLayoutParams bottomButtonsParams =
                    (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams extraSubMenuParams =
                    (ViewGroup.MarginLayoutParams) extraInfoSlot.getLayoutParams();
                int screenHeight = DisplayUtils.getDisplayHeight(context);
                int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
                int bottomInsets = insetBottom;
                // Each block's height is its top and bottom margins plus its measured height, or 0
                // when the view is GONE.
                int extraInfoHeight =
                    extraInfoSlot.getVisibility() == View.GONE ? 0 : extraSubMenuParams.topMargin + extraSubMenuParams.bottomMargin + extraInfoSlot.getMeasuredHeight();
                int bottomButtonsHeight = cancelButton.getVisibility() == View.GONE ? 0 : bottomButtonsParams.topMargin + bottomButtonsParams.bottomMargin + cancelButton.getMeasuredHeight();
                int desContentHeight = menuList.getVisibility() == View.GONE ? 0 : desParams.topMargin + desParams.bottomMargin + menuList.getMeasuredHeight();
                if (menuList != null) {
                    //The logic of handling too many menu items.
                    int totalMenuHeight =
                        screenHeight - statusBarHeight - extraInfoHeight - bottomButtonsHeight;
                    // Space for menu rows is the display height minus the status bar, the extra
                    // info, the buttons and a 24dp gap.
                    totalMenuHeight -= DisplayUtils.dip2px(context, 24f);
                    if (totalMenuHeight < desContentHeight) {
                        // When the rows don't fit, the visible count is floor(space / minRowHeight
                        // - 0.5) + 0.5, which always ends in a half row. For example, 500 px of
                        // space with a 100 px minimum gives floor(4.5) + 0.5 = 4.5 rows. At least
                        // 1 row is kept.
                        double tempCount = Math.floor(((double) (totalMenuHeight /
                            getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height) - 0.5)) + 0.5);
                        float count = (float) Math.max(tempCount, 1);
                        menuList.setMenuCount(count);
                        // The menu height is read again after setMenuCount, so the totals below
                        // use the trimmed list.
                        desContentHeight =
                            menuList.getVisibility() == View.GONE ? 0 : menuList.getMeasuredHeight() + desParams.topMargin + desParams.bottomMargin;
                    }
                }
                // Without a header the menu keeps its default position and no offset is reported.
                if (!hasHeader) {
                    return;
                }
                // Total height needed from the header top down: the menu, the message height
                // (insetBottom), the extra info, the buttons and an 8dp gap.
                int totalHeight = desContentHeight + bottomInsets + extraInfoHeight + bottomButtonsHeight + DisplayUtils.dip2px(context, 8.0f);
                int marginTop = insetTop;
                // A positive insetTop leaves only the space below it, so it is taken off the
                // display height before the comparison.
                if (marginTop > 0) {
                    screenHeight -= marginTop;
                }
                if (screenHeight >= totalHeight) {
                    //header can be completely displayed
                    headerParams.topMargin = insetTop - statusBarHeight;
                    // The header sits at insetTop, measured from below the status bar.
                    headerView.setLayoutParams(headerParams);
                } else {
                    int menuMoveOffset;
                    //header can not be completely displayed, need move menu(header + content) up
                    if (insetTop < 0) {
                        int contentTop = contentLayout.getTop();
                        // With a negative insetTop, the offset is worked out from the content
                        // layout's current top plus the header's bottom margin.
                        menuMoveOffset = insetTop + insetBottom - contentTop + headerParams.bottomMargin;
                    } else {
                        // Otherwise the offset is the overflow. For example, a 2000 px display
                        // with insetTop 1200 leaves 800 px, so a 1000 px total moves everything up
                        // by 200 px.
                        menuMoveOffset = totalHeight - screenHeight;
                    }
                    headerParams.topMargin = insetTop - menuMoveOffset - statusBarHeight;
                    headerView.setLayoutParams(headerParams);
                    // The listener gets the same offset so its own content can move with the menu.
                    // onDetach later sends 0.
                    if (itemClickListener instanceof MenuOffsetListener) {
                        ((MenuOffsetListener) itemClickListener).onOffsetChanged(menuMoveOffset);
                    }
                }
            }
        });
    }

    /**
     * Item click listener that is also told how many pixels the menu was moved up, and 0 when the
     * dialog detaches.
     */
    public interface MenuOffsetListener extends OnItemClickListener {
        void onOffsetChanged(int offset);
    }

    /**
     * Collects the dialog settings. dismissible defaults to true and selectedIndex to -1, and
     * build or show works after any subset of setters.
     */
    public static class Builder {

        private Context context;
        private boolean dismissible = true;
        private ReactionAdapter<? extends BaseMenuItem> dataSource;
        private MenuOffsetListener listener;
        private int insetTop;
        private int insetBottom;
        private SmsItem smsItem;
        private View anchorView;
        private boolean compact;
        private int selectedIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setDataSource(ReactionAdapter<? extends BaseMenuItem> dataSource,
            MenuOffsetListener listener) {
            this.dataSource = dataSource;
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder setInsets(int insetTop, int insetBottom) {
            this.insetTop = insetTop;
            this.insetBottom = insetBottom;
            return this;
        }

        @NonNull
        public Builder setDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        @NonNull
        public Builder setSmsItem(SmsItem smsItem) {
            this.smsItem = smsItem;
            return this;
        }

        @NonNull
        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        @NonNull
        public Builder setCompact(boolean compact, int selectedIndex) {
            this.compact = compact;
            this.selectedIndex = selectedIndex;
            return this;
        }

        @NonNull
        public PBXReactionContextMenuDialog build() {
            return configureDialog(this);
        }

        @NonNull
        public PBXReactionContextMenuDialog show(FragmentManager fragManager) {
            PBXReactionContextMenuDialog dlg = build();
            dlg.showDialog(fragManager);
            return dlg;
        }
    }
}
