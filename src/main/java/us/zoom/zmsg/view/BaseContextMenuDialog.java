/*
 * Hosts a context menu as a bottom sheet fragment. Callers configure it through setters before
 * showing it. onCreateDialog then builds the sheet, and onViewCreated wires the RecyclerView, the
 * cancel targets and the two optional extra views into slots found in the layout a subclass
 * inflates. Item clicks go to the configured listener first and then close the menu unless the
 * tapped item has sub-menu items. Every close goes through dismiss, which is skipped once state is
 * saved, and the menu also closes on pause. Without a context, a placeholder dialog is created and
 * dismissed as soon as the fragment starts.
 */
package us.zoom.zmsg.view;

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
import us.zoom.videomeetings.R;

/**
 * Implements DialogInterface so it can pass itself to the cancel listener; cancel simply routes
 * into dismiss.
 */
public abstract class BaseContextMenuDialog extends BottomSheetDialogFragment implements ListDataAdapter.OnRecyclerViewListener,
        View.OnClickListener, DialogInterface, ContextMenuHost {
    /**
     * Default fragment tag for showDialog, and for show when it is given an empty tag; also used
     * as the log tag.
     */
    public static final String TAG = "BaseReactionContextMenuDialog";
    @Nullable
    protected View dialogView;
    @Nullable
    protected ZMRecyclerView menuList;
    @Nullable
    protected FrameLayout extraInfoSlot;
    @Nullable
    protected FrameLayout bottomExtraInfoSlot;
    @Nullable
    protected View extraInfoView;
    @Nullable
    protected View bottomExtraInfoView;
    @Nullable
    protected View cancelButton;
    protected boolean showDivider;
    /**
     * Set to 1 when the application is in tablet mode at construction and 0 otherwise, then passed
     * unchanged as the third argument of BottomSheetDialog.
     */
    protected int dialogTheme = ZmDeviceUtils.inTabletMode(ZmBaseApplication.getInstance()) ? 1 : 0;

    protected boolean reverseLayout;
    /**
     * Shared by the RecyclerView, the accessibility provider and onItemClick, which reads items by
     * position to check for sub-menus.
     */
    @Nullable
    protected BaseListAdapter2<? extends BaseMenuItem> adapter;
    /**
     * Used to build the sheet and the divider; when it is null, onCreateDialog falls back to
     * createDefaultDialog.
     */
    @Nullable
    protected Context context;
    /**
     * Set only by createDefaultDialog, so that onStart closes the placeholder dialog right after
     * it starts.
     */
    private boolean dismissOnStart = false;
    @Nullable
    protected OnItemClickListener itemClickListener;
    @Nullable
    protected DialogInterface.OnCancelListener cancelListener;
    /**
     * Created in onViewCreated; until then updateItemClickListener has nothing to act on.
     */
    @Nullable
    protected ZMPrismLinearLayoutManager layoutManager = null;
    /**
     * Kept so that onViewCreated can apply a value that was set before the view existed.
     */
    protected boolean itemClickEnabled = false;

    protected boolean showScrollbar;


    public void setExtraInfoView(@Nullable View extraInfoView) {
        this.extraInfoView = extraInfoView;
    }

    @NonNull
    public Dialog createDefaultDialog() {
        // Marks the placeholder for immediate dismissal in onStart, because the real menu cannot
        // be built without a context.
        dismissOnStart = true;
        return new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .create();
    }

    @Nullable
    public BaseListAdapter2<? extends BaseMenuItem> getAdapter() {
        return adapter;
    }

    public void showDialog(@Nullable FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    public void setDialogTheme(int dialogTheme) {
        this.dialogTheme = dialogTheme;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void setContext(@Nullable Context context) {
        this.context = context;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setAdapter(@Nullable BaseListAdapter2<? extends BaseMenuItem> adapter) {
        this.adapter = adapter;
    }

    public void setItemClickListener(@Nullable OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBottomExtraInfoView(@Nullable View bottomExtraInfoView) {
        this.bottomExtraInfoView = bottomExtraInfoView;
    }

    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
        // If the view is not created yet, this call returns early, and onViewCreated later applies
        // the stored flag.
        updateItemClickListener(itemClickEnabled);
    }

    @Override
    public void cancel() {
        dismiss();
    }

    public void setShowScrollbar(boolean showScrollbar) {
        this.showScrollbar = showScrollbar;
    }

    @Override
    public void dismiss() {
        // Once state is saved, a dismissal is skipped entirely; a fragment that is not added has
        // nothing to remove.
        if (!isAdded() || isStateSaved()) {
            return;
        }

        // Exceptions from the fragment transaction are logged rather than propagated, so callers
        // such as onPause and the click handlers keep running.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            Logger2.error(TAG, e, "dismissAllowingStateLoss exception");
        }
    }

    /**
     * When enabled, installs an accessibility provider built from the layout manager and adapter;
     * when disabled, removes it. Does nothing until both exist.
     */
    public void updateItemClickListener(boolean enabled) {
        ZMPrismLinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null || adapter == null) {
            return;
        }

        if (enabled) {
            layoutManager.setAccessibilityProvider(new ZMPrismLinearLayoutManager.LayoutManagerAccessibilityProvider(layoutManager, adapter));
        } else {
            layoutManager.setAccessibilityProvider(null);
        }
    }

    public int getDialogTheme() {
        return dialogTheme;
    }

    @Override
    @Nullable
    public final FragmentManager getFragmentManagerByType(@FragmentManagerType int type) {
        // Type 1 yields the parent manager and type 2 the child manager; any other value yields
        // null. Lookup failures, such as calling before the fragment is attached, are logged and
        // then rethrown.
        try {
            switch (type) {
                case 1:
                    return getParentFragmentManager();
                case 2:
                    return getChildFragmentManager();
                default:
                    return null;
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "getFragmentManagerByType error!");
            throw e;
        }
    }

    @Override
    public void onClick(View v) {
        // The sheet background view and the cancel button both count as a cancel: the listener
        // hears about it first, then the menu closes. Clicks from other views are ignored.
        if (v.getId() == R.id.dialog_view || v.getId() == R.id.btnCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }

            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a context no sheet can be themed, so a placeholder is returned and closed again
        // in onStart.
        if (context == null) {
            return createDefaultDialog();
        }
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.ZMDialog_Material_Transparent, getDialogTheme());
        // The behaviour is configured in the show listener, once the sheet exists; any exception
        // is logged at info level and the dialog stays as shown.
        dialog.setOnShowListener(dialog1 -> {
            try {

                BottomSheetDialog d = (BottomSheetDialog) dialog1;
                ZMBaseBottomSheetBehavior<FrameLayout> behavior = d.getBehavior();
                // Opens in state 3, never stops at the collapsed state, and cannot be dragged by
                // the user.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(false);
                // 底部抽屉的监听
                behavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View view, int newState) {
                        // When the behaviour reports state 5, the dialog itself is dismissed.
                        if (newState == 5) {
                            d.dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View view, float slideOffset) {
                        // Forwards slide progress to the overridable onSlide hook.
                        BaseContextMenuDialog.this.onSlide(view, slideOffset);
                    }
                });
            } catch (Exception e) {
                Logger2.info(TAG, "onShow exception : %s", e.toString());
            }
        });
        return dialog;
    }

    /**
     * Empty hook that subclasses can override to react to the sheet sliding.
     */
    public void onSlide(@NonNull View view, float v) {

    }

    @Override
    public void onItemClick(@Nullable View view, int position) {
        // The external listener always runs before the dismiss decision, even for items with
        // sub-menus.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        BaseMenuItem item = null;
        if (adapter != null) {
            item = (BaseMenuItem) adapter.getItem(position);
        }

        // 带子菜单的条目点击后不关闭
        if (item == null || CollectionUtils.isEmpty(item.getSubMenuItems())) {
            dismiss();
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Long presses are not consumed.
        return false;
    }

    @Override
    public void onPause() {
        // Closes the menu whenever the host pauses, before the superclass handles the pause.
        dismiss();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the placeholder from createDefaultDialog sets this flag.
        if (dismissOnStart) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (adapter != null) {
            // Registers this fragment for item clicks before the list is attached.
            adapter.setOnRecyclerViewListener(this);
        }
        // The subclass layout must contain dialog_view and btnCancel, since their listeners are
        // set without null checks.
        dialogView = view.findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);
        cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        extraInfoSlot = view.findViewById(R.id.extra_info_slot);

        bottomExtraInfoSlot = view.findViewById(R.id.bottom_extra_info_slot);

        menuList = view.findViewById(R.id.menu_list);
        if (menuList != null) {
            // The layout manager exists only from here on, so the stored click flag is applied
            // now.
            layoutManager = new ZMPrismLinearLayoutManager(this.requireContext());
            updateItemClickListener(itemClickEnabled);
            menuList.setLayoutManager(layoutManager);
            menuList.setAdapter(adapter);
            menuList.setReverseLayout(reverseLayout);
            // Applies a 16 dp inset, converted to pixels for the current context.
            DisplayUtils.applyInset(menuList, DisplayUtils.dip2px(getContext(), 16.0f));

            if (showScrollbar) {
                menuList.setVerticalScrollBarEnabled(true);
                // Only on Android 10 and later, where setVerticalScrollbarThumbDrawable exists,
                // does the scrollbar stop fading and use the custom thumb.
                if (ZmOsUtils.isAtLeastQ()) {
                    menuList.setScrollbarFadingEnabled(false);
                    menuList.setVerticalScrollbarThumbDrawable(getResources().getDrawable(R.drawable.zm_scrollbar_thumb_default, null));
                }
            }
        }

        // A divider is added only when both the flag and a context are present.
        if (showDivider && context != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            menuList.addItemDecoration(dividerItemDecoration);
        }

        if (extraInfoView != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (extraInfoSlot != null) {
                extraInfoSlot.setVisibility(View.VISIBLE);
            }
            // A View can have only one parent, so a view still attached elsewhere is detached
            // before it goes into the slot.
            if (extraInfoView.getParent() != null) {
                ((ViewGroup) extraInfoView.getParent()).removeView(extraInfoView);
            }

            if (extraInfoSlot != null) {
                extraInfoSlot.addView(extraInfoView, lp);
            }
        } else {
            // With no extra view, the slot is hidden so it takes no space.
            if (extraInfoSlot != null) {
                extraInfoSlot.setVisibility(View.GONE);
            }
        }

        // Same handling as the top slot, applied to the bottom slot.
        if (bottomExtraInfoView != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (bottomExtraInfoSlot != null) {
                bottomExtraInfoSlot.setVisibility(View.VISIBLE);
            }
            if (bottomExtraInfoView.getParent() != null) {
                ((ViewGroup) bottomExtraInfoView.getParent()).removeView(bottomExtraInfoView);
            }

            if (bottomExtraInfoSlot != null) {
                bottomExtraInfoSlot.addView(bottomExtraInfoView, lp);
            }
        } else {
            if (bottomExtraInfoSlot != null) {
                bottomExtraInfoSlot.setVisibility(View.GONE);
            }
        }
    }

    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    @Override
    public void show(@Nullable FragmentManager manager, @NonNull String tag) {
        // Does nothing when there is no manager, when either side has saved state, or when the
        // fragment is already added, so a second show on a live instance is ignored.
        if (manager == null || isStateSaved() || manager.isStateSaved() || isAdded()) {
            return;
        }
        try {
            // showNow commits synchronously, and an empty tag falls back to TAG; an exception
            // thrown here ends the call without showing the sheet.
            showNow(manager, StringUtils.isEmpty(tag) ? TAG : tag);
        } catch (Exception e) {

        }
    }
}
