/*
 * Shows a bottom sheet with an optional title, a list of polling actions and a cancel button that
 * closes it. showSheet keeps the title and items in instance fields rather than in arguments, and
 * onViewCreated reads them to fill a recycler view through a PollingActionAdapter. When every
 * action item asks to be displayed as a sheet, the list drops its side padding and background.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import us.zoom.proguard.PollingActionAdapter;
import us.zoom.proguard.PollingActionItem;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMNewBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public class ZmPollingActionMoreSheet extends ZMNewBaseBottomSheetFragment {
    private static final String TAG = "PollingMoreActionSheet";
    
    @Nullable
    private String title;
    
    @Nullable
    private List items;

    @Nullable
    private ZMRecyclerView recyclerView;

    public static <T extends PollingActionItem> void showSheet(@Nullable FragmentManager fragmentManager,
            @Nullable String title, @NonNull List<T> items) {
        // The same TAG is used for showing and for the static dismiss, so both refer to one sheet.
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ZmPollingActionMoreSheet sheet = new ZmPollingActionMoreSheet();
        sheet.title = title;
        sheet.items = items;
        sheet.show(fragmentManager, TAG);
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    public ZmPollingActionMoreSheet() {
    }
    
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(AppResources.layout.zm_polling_more_action_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View handleView = view.findViewById(AppResources.ViewIds.zm_bottom_sheet_top_img);
        handleView.setVisibility(View.GONE);

        view.findViewById(AppResources.ViewIds.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the static dismiss, which closes whatever sheet is registered under TAG in
                // this fragment's manager.
                dismiss(ZmPollingActionMoreSheet.this.getFragmentManager());
            }
        });

        // With a null or empty title, the layout's own title text is left unchanged.
        if (!StringUtils.isEmpty(title)) {
            TextView txtTitle = view.findViewById(AppResources.ViewIds.txtTitle);
            txtTitle.setText(title);
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        // The list is bound only when both the view and items exist, so a sheet created without
        // showSheet shows an empty list.
        recyclerView = view.findViewById(AppResources.ViewIds.actionList);
        if (recyclerView != null && items != null) {
            ListDataAdapter adapter = new PollingActionAdapter(context);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter.setData(items);

            // Starts true and is ANDed with each PollingActionItem's flag, skipping elements of
            // any other type. Example: flags true, false, true give false, while an empty list
            // keeps true.
            boolean isDisplayAsSheet = true;

            for (Object item : items) {
                if (item instanceof PollingActionItem) {
                    isDisplayAsSheet &= ((PollingActionItem) item).isDisplayAsSheet();
                }
            }

            if (isDisplayAsSheet) {
                // Only the left and right padding are cleared; the existing top and bottom values
                // are kept.
                recyclerView.setPadding(0, recyclerView.getPaddingTop(), 0, recyclerView.getPaddingBottom());
                recyclerView.setBackgroundColor(0);
            }
        }
    }
}
