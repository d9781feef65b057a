/*
 * Presents a list of send-log choices and passes the chosen choice's action code to a listener.
 * showSheet creates the sheet and shows it under a fixed tag, but only when shouldShow allows it;
 * dismissSheet closes the sheet under that same tag. initDataSet makes the adapter from the
 * current context, and setData fills it. A click then reaches onActionClick, which forwards the
 * item's action to whatever listener setmListener stored.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ActionSheetAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

public class ZmSendLogActionSheet extends ZmBaseClientActionSheet {

    private final static String TAG = "ZmSendLogActionSheet";
    @Nullable
    private ActionListener listener;

    public static boolean dismissSheet(@Nullable FragmentManager fragmentManager) {
        // Uses the same tag string as showSheet, so it finds the sheet that showSheet added.
        return ZmBaseActionSheet.dismiss(fragmentManager, "ZmSendLogActionSheet");
    }

    @Nullable
    public static ZmSendLogActionSheet showSheet(@NonNull FragmentManager fragmentManager) {
        if (!shouldShow(fragmentManager, "ZmSendLogActionSheet", null)) {
            // Callers get null here and must check for it before calling setmListener on the
            // result.
            return null;
        }
        ZmSendLogActionSheet actionSheet = new ZmSendLogActionSheet();
        // showNow commits the fragment at once, so the returned sheet is already added when the
        // caller sets its listener.
        actionSheet.showNow(fragmentManager, "ZmSendLogActionSheet");
        return actionSheet;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initDataSet() {
        Context context = getContext();
        // Without a context no adapter is made, and setData would return early in that case
        // anyway.
        if (context == null) {
            return;
        }
        mMenuAdapter = new ActionSheetAdapter<>(context);
        setData(context);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public int onGetlayout() {
        return AppResources.layout.zm_send_log_action_sheet;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onActionClick(@NonNull Object object) {
        if (!(object instanceof ZmIncomingMenuItem)) {
            // Returning false marks the click as not handled for anything that is not a menu item.
            return false;
        }
        ZmIncomingMenuItem item = (ZmIncomingMenuItem) object;
        int action = item.getAction();
        if (listener != null) {
            listener.onAction(action);
        }
        // The click counts as handled even when no listener is set, in which case the action is
        // dropped.
        return true;
    }

    @Override
    public void setData(@NonNull Context context) {
        if (mMenuAdapter == null) {
            return;
        }
        Resources res = context.getResources();
        int textColor = res.getColor(AppResources.color.zm_v2_txt_primary);
        List<ZmIncomingMenuItem> menuItems = new ArrayList<>();
        // The listener receives the second constructor value as the action: 111 for this mail
        // item, 112 for IM and 113 for server, in that list order.
        menuItems.add(new ZmIncomingMenuItem(context.getString(AppResources.string.zm_send_log_mail_478872), 111, textColor));
        // The IM option is offered only when chat is enabled
        if (!ZoomMessengerHolder.getInstance().isIMDisabled()) {
            menuItems.add(new ZmIncomingMenuItem(context.getString(AppResources.string.zm_send_log_im_478872), 112, textColor));
        }
        menuItems.add(new ZmIncomingMenuItem(context.getString(AppResources.string.zm_send_log_server_478872), 113, textColor));
        mMenuAdapter.setData(menuItems);
    }

    public interface ActionListener {

        /**
         * The empty default lets a listener implementation ignore actions it does not need.
         */
        default void onAction(int action) {
        }

    }

    public void setmListener(@Nullable ActionListener mListener) {
        // Replaces any earlier listener; passing null stops actions from being reported.
        this.listener = mListener;
    }

}
