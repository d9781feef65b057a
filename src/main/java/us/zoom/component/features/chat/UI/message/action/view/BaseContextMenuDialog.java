/*
 * Shows a bottom-sheet menu whose items come from an adapter that is set before the fragment is
 * shown. Callers set the context, adapter, click listener and display flags, then call show.
 * onCreateDialog builds the sheet from the stored context. onViewCreated wires the list, the
 * cancel targets and an optional extra-info view from those stored flags, so every setter must run
 * before the view is created. Item clicks go to the listener and close the menu unless the item
 * has sub-items, and every dismissal path goes through a guard that skips fragments that are
 * detached or have saved state.
 */
package us.zoom.component.features.chat.UI.message.action.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BottomSheetDialog;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ContextMenuHost;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.model.FragmentManagerType;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public abstract class BaseContextMenuDialog extends BottomSheetDialogFragment implements ListDataAdapter.OnRecyclerViewListener, View.OnClickListener, DialogInterface, ContextMenuHost {

    /**
     * Serves both as the log tag and as the fragment tag that show falls back to.
     */
    public static final String LOG_TAG = "BaseReactionContextMenuDialog";

    protected boolean dividerEnabled;
    protected boolean itemAnimationEnabled;
    protected boolean scrollbarEnabled;
    @Nullable
    protected OnItemClickListener itemClickListener;
    @Nullable
    protected BaseListAdapter2<? extends BaseMenuItem> adapter;
    @Nullable
    protected Context context;
    @Nullable
    protected ZMRecyclerView menuList;
    @Nullable
    protected View cancelButton;
    @Nullable
    protected View dialogView;
    @Nullable
    protected FrameLayout extraInfoSlot;
    @Nullable
    protected View extraInfoView;
    /**
     * Worked out once at construction: 1 on tablets, 0 otherwise. onCreateDialog passes it to
     * BottomSheetDialog through getDialogStyle.
     */
    protected int dialogStyle = ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance()) ? 1 : 0;
    @Nullable
    protected FrameLayout footerSlot;

    /**
     * Set only by createFallbackDialog, so that onStart closes the placeholder dialog as soon as
     * it starts.
     */
    private boolean dismissOnStart = false;
    protected boolean scrollEffectEnabled = false;
    @Nullable
    protected DialogInterface.OnCancelListener cancelListener;
    @Nullable
    protected View anchorView;
    /**
     * Stays null until onViewCreated creates it, so applyScrollEffect does nothing before that
     * point.
     */
    @Nullable
    protected ZMPrismLinearLayoutManager layoutManager = null;

    public void setDividerEnabled(boolean enabled) {
        this.dividerEnabled = enabled;
    }

    public void setScrollbarEnabled(boolean scrollbarEnabled) {
        this.scrollbarEnabled = scrollbarEnabled;
    }

    /**
     * Used when no context was supplied: returns an empty alert dialog and marks it to be
     * dismissed in onStart.
     */
    @NonNull
    public Dialog createFallbackDialog() {

        dismissOnStart = true;

        return new ZmAlertDialog.AlertDialogBuilder(getActivity()).create();

    }

    @Nullable
    public BaseListAdapter2<? extends BaseMenuItem> getAdapter() {
        return this.adapter;
    }

    public int getDialogStyle() {
        return dialogStyle;
    }

    public void showWithDefaultTag(@Nullable FragmentManager fragmentManager) {
        show(fragmentManager, LOG_TAG);
    }

    public void setContext(@Nullable Context context) {
        this.context = context;
    }

    public void setAdapter(@Nullable BaseListAdapter2<? extends BaseMenuItem> adapter) {
        this.adapter = adapter;
    }

    public void setItemClickListener(@Nullable OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAnchorView(@Nullable View anchorView) {
        this.anchorView = anchorView;
    }

    public void setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    /**
     * Stores the flag and applies it at once. Before the view exists the apply does nothing, but
     * onViewCreated applies the stored flag again.
     */
    public void setScrollEffectEnabled(boolean enabled) {
        this.scrollEffectEnabled = enabled;
        applyScrollEffect(enabled);
    }

    public void setExtraInfoView(@Nullable View extraInfoView) {
        this.extraInfoView = extraInfoView;
    }

    @Override
    public void cancel() {
        dismiss();
    }

    /**
     * Skips the call when the fragment is not added or its state is saved. It dismisses with state
     * loss allowed, and any exception is logged rather than thrown. cancel goes through the same
     * path.
     */
    @Override
    public void dismiss() {
        if (!isAdded() || isStateSaved()) {
            return;
        }
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "dismissAllowingStateLoss exception");
        }
    }

    /**
     * Hook that the sheet's slide callback calls with each offset; empty here so subclasses can
     * react.
     */
    public void onBottomSheetSlide(@NonNull View bottomSheet, float slideOffset) {

    }

    /**
     * Needs both the layout manager and the adapter. Enabling installs an accessibility provider
     * built from the two, and disabling removes it.
     */
    public void applyScrollEffect(boolean enabled) {
        if (layoutManager == null || adapter == null) {
            return;
        }
        if (enabled) {
            layoutManager.setAccessibilityProvider(new ZMPrismLinearLayoutManager.LayoutManagerAccessibilityProvider(layoutManager, adapter));
        } else {
            layoutManager.setAccessibilityProvider(null);
        }
    }

    public void setItemAnimationEnabled(boolean enabled) {
        itemAnimationEnabled = enabled;
    }

    @Override
    @Nullable
    public final FragmentManager getFragmentManagerByType(@FragmentManagerType int type) {

        FragmentManager fragmentManager;
        try {
            if (type == 1) {
                fragmentManager = getParentFragmentManager();
            } else if (type == 2) {
                fragmentManager = getChildFragmentManager();
            } else {
                fragmentManager = null;
            }

            return fragmentManager;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "getFragmentManagerByType error!");

            throw e;
        }
    }

    @Override
    public void onClick(View v) {

        // Only taps on the dialog root view or the cancel button count as a cancel. Any other view
        // is ignored without dismissing.
        if (v.getId() != AppResources.ViewIds.dialog_view && v.getId() != AppResources.ViewIds.btnCancel) {
            return;
        }

        // The cancel listener runs before dismiss, while the fragment is still attached.
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        }

        dismiss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // With no context the sheet can't be built, so a placeholder is returned and closed in
        // onStart.
        if (context == null) {
            return createFallbackDialog();
        }

        // The style from getDialogStyle is passed here, so subclasses that override it change the
        // sheet.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, AppResources.style.ZMDialog_Material_Transparent, getDialogStyle());

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    BottomSheetDialog sheet = (BottomSheetDialog) dialogInterface;
                    // The behavior is set up in the show listener, because the sheet is laid out
                    // only by that point.
                    ZMBaseBottomSheetBehavior<FrameLayout> behavior = sheet.getBehavior();

                    // 3 = expanded
                    behavior.setState(3);
                    // Skipping the collapsed state means a hide goes straight from expanded to
                    // hidden, and turning off dragging stops the user from pulling the sheet.
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(false);

                    // When the sheet reaches the hidden state the dialog closes, and every slide
                    // offset is passed to onBottomSheetSlide.
                    behavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // 5 = hidden
                            if (newState == 5) {
                                sheet.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                            BaseContextMenuDialog.this.onBottomSheetSlide(bottomSheet, slideOffset);
                        }
                    });

                } catch (Exception e) {
                    // A failure here is only logged, and the sheet keeps its default behavior.
                    Logger2.log(LOG_TAG, "onShow exception : %s", e.toString());
                }
            }
        });

        return bottomSheetDialog;
    }

    @Override
    public void onItemClick(@Nullable View v, int position) {
        // The listener runs before any dismiss, so it still sees the fragment attached.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }

        // items with sub-items keep the menu open
        BaseMenuItem extra = adapter == null ? null : (BaseMenuItem) adapter.getItem(position);
        // Closes the menu when there is no adapter, no item at that position, or the item has an
        // empty sub-item list. An item with two sub-items keeps the menu open.
        if (extra == null || CollectionUtils.isEmpty(extra.getSubMenuItems())) {
            dismiss();
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onPause() {
        // The menu never outlives a pause. dismiss runs before super.onPause.
        dismiss();

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // True only after createFallbackDialog, so a placeholder dialog closes as soon as it
        // starts.
        if (dismissOnStart) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (adapter != null) {
            // Sends adapter clicks to onItemClick here; without this, taps on items would do
            // nothing.
            adapter.setOnRecyclerViewListener(this);
        }

        // The layout must contain dialog_view and btnCancel, since both get this fragment as their
        // click listener.
        dialogView = view.findViewById(AppResources.ViewIds.dialog_view);
        dialogView.setOnClickListener(this);

        cancelButton = view.findViewById(AppResources.ViewIds.btnCancel);
        cancelButton.setOnClickListener(this);

        extraInfoSlot = view.findViewById(AppResources.ViewIds.extra_info_slot);

        menuList = view.findViewById(AppResources.ViewIds.menu_list);
        if (menuList != null) {

            // Created here and not earlier, so the stored scroll-effect flag is applied only once
            // a layout manager exists.
            layoutManager = new ZMPrismLinearLayoutManager(requireContext());

            applyScrollEffect(scrollEffectEnabled);

            menuList.setLayoutManager(layoutManager);
            menuList.setAdapter(adapter);
            menuList.setItemAnimationEnabled(itemAnimationEnabled);

            // A 16 dp padding is turned into pixels for the current screen density.
            int padding = DisplayUtils.dip2px(getContext(), 16.0F);
            DisplayUtils.applyPadding(menuList, padding);

            if (scrollbarEnabled) {
                menuList.setVerticalScrollBarEnabled(true);
                // The thumb drawable and the always-visible scrollbar need API 29 (Q) or later.
                // Older devices keep the default fading scrollbar.
                if (ZmOsUtils.isAtLeastQ()) {
                    menuList.setScrollbarFadingEnabled(false);
                    menuList.setVerticalScrollbarThumbDrawable(getResources().getDrawable(AppResources.drawable.zm_scrollbar_thumb_default, null));
                }
            }
        }

        // A divider needs the stored context and a list; without a list the decoration is built
        // but never added.
        if (dividerEnabled && context != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(AppResources.drawable.zm_divider_line_decoration));
            if (menuList != null) {
                menuList.addItemDecoration(dividerItemDecoration);
            }
        }

        if (extraInfoView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (extraInfoSlot != null) {
                extraInfoSlot.setVisibility(View.VISIBLE);
            }

            // A View can have only one parent, and addView throws if it still has one. So the view
            // is detached from any earlier parent, for example from a previous showing.
            if (extraInfoView.getParent() != null) {
                ((ViewGroup) extraInfoView.getParent()).removeView(extraInfoView);
            }

            if (extraInfoSlot != null) {
                extraInfoSlot.addView(extraInfoView, layoutParams);
            }

        } else {
            // With no extra view the slot is hidden, so it takes no space.
            if (extraInfoSlot != null) {
                extraInfoSlot.setVisibility(View.GONE);
            }
        }
    }

    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void show(@Nullable FragmentManager manager, @Nullable String tag) {
        // The call is ignored when the manager is null, either state is saved, or the fragment is
        // already added. This avoids a state-loss crash and a double show.
        if (manager == null) {
            return;
        }
        if (isStateSaved() || manager.isStateSaved() || isAdded()) {
            return;
        }
        try {
            // An empty or null tag becomes LOG_TAG. showNow commits at once, and any exception it
            // throws is swallowed.
            tag = StringUtils.isEmpty(tag) ? LOG_TAG : tag;
            showNow(manager, tag);
        } catch (Exception ignored) {
        }
    }
}
