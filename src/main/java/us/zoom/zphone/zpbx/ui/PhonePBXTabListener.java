/*
 * Gives one PhonePBXTabFragment a single object that serves as item-click, fragment-transaction,
 * action-sheet and Prism menu listener. Each callback passes the fragment and the event arguments
 * unchanged to a static handler on PhonePBXTabFragment, so behaviour changes belong in those
 * handlers.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;

import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PrismMenuAdapter;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.uicommon.widget.view.ActionMenuItemListener;

/**
 * Holds only the fragment, so one instance can be registered with all four listener roles.
 */
public final class PhonePBXTabListener implements OnItemClickListener, FragmentTransactionRunner.FragmentTransactionCallback, ActionMenuItemListener, PrismMenuAdapter.Listener {
    public final PhonePBXTabFragment fragment;

    public PhonePBXTabListener(PhonePBXTabFragment phonePBXTabFragment) {
        this.fragment = phonePBXTabFragment;
    }

    @Override
    public final void onItemClick(View view, int i) {
        PhonePBXTabFragment.updateViewAt(this.fragment, view, i);
    }

    @Override
    public final void onTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        PhonePBXTabFragment.dispatchTransaction(this.fragment, fragmentTransactionHelper);
    }

    @Override
    public final void onPopupItemSelect(ActionSheetItem actionSheetItem) {
        PhonePBXTabFragment.runOnLocationOptionSelected(this.fragment, actionSheetItem);
    }

    @Override
    public final void onBindItem(PrismMenuAdapter.ViewHolder itemHolder, PrismMenuItem prismMenuItem, int i) {
        // Called as each menu item is bound, passing the holder, the item and its position to the
        // fragment.
        PhonePBXTabFragment.applyTabChange(this.fragment, itemHolder, prismMenuItem, i);
    }
}
