/*
 * Presents a bottom action sheet with two choices for opening a whiteboard and reports the picked
 * item's action id to an optional listener. showSheet adds a new sheet under TAG only when
 * shouldShow allows, and dismissSheet removes it by the same tag. initDataSet creates the adapter
 * before calling setData, because setData does nothing while the adapter is null. The listener is
 * supplied through setmListener; without one, clicks are still consumed.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.proguard.ActionSheetAdapter;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.AppResources;

public class ZmOpenWbTypeActionSheet extends ZmBaseActionSheet {
    private static final String TAG = "ZmOpenWbTypeActionSheet";
    @Nullable
    private ZmOpenWbTypeActionSheet.OpenWbTypeListener listener;

    @Nullable
    public static ZmOpenWbTypeActionSheet showSheet(@NonNull FragmentManager fragmentManager) {
        // Returns null when shouldShow refuses, so callers must handle a null sheet.
        if (!ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            return null;
        } else {
            ZmOpenWbTypeActionSheet actionSheet = new ZmOpenWbTypeActionSheet();
            // showNow commits synchronously, so the returned sheet is already attached to the
            // fragment manager.
            actionSheet.showNow(fragmentManager, TAG);
            return actionSheet;
        }
    }

    public static boolean dismissSheet(@Nullable FragmentActivity activity) {
        // Reports false without touching any fragment manager when the activity is null.
        return activity != null ? ZmBaseActionSheet.dismiss(activity.getSupportFragmentManager(), TAG) : false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initDataSet() {
        Context context = this.getContext();
        // A detached fragment has no context; in that case neither the adapter nor its items are
        // created.
        if (context != null) {
            this.mMenuAdapter = new ActionSheetAdapter<>(context);
            this.setData(context);
        }
    }

    @Override
    public boolean onActionClick(@NonNull Object action) {
        if (!(action instanceof ZmIncomingMenuItem)) {
            return false;
        } else {
            // The id is the one set in setData for the tapped row.
            int actionId = ((ZmIncomingMenuItem)action).getAction();
            if (this.listener != null) {
                this.listener.onActionSelected(actionId);
            }

            // Returns true even when no listener is set, so the click counts as handled either
            // way.
            return true;
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public int onGetlayout() {
        return AppResources.layout.zm_wb_type_action_sheet;
    }

    @Override
    public void setData(@NonNull Context context) {
        if (this.mMenuAdapter != null) {
            int normalColor = context.getResources().getColor(AppResources.color.zm_v2_txt_primary);
            ArrayList<ZmIncomingMenuItem> menuItemList = new ArrayList();
            // 154: new whiteboard, 155: existing whiteboard
            menuItemList.add(new ZmIncomingMenuItem(context.getString(AppResources.string.zm_wb_type_new_whiteboard_694664), 154, normalColor));
            menuItemList.add(new ZmIncomingMenuItem(context.getString(AppResources.string.zm_wb_type_exist_whiteboard_694664), 155, normalColor));
            this.mMenuAdapter.setData(menuItemList);
        }
    }

    public void setmListener(@Nullable ZmOpenWbTypeActionSheet.OpenWbTypeListener listener) {
        this.listener = listener;
    }

    public interface OpenWbTypeListener {
        /**
         * The default body is empty, so an implementer that does not override it ignores
         * selections.
         */
        default void onActionSelected(int action) {
        }
    }
}
