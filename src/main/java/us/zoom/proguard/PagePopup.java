/*
 * Builds the whiteboard more-menu popup from the layout that getLayoutId returns. The add-page
 * item calls the toolbar callback, if one was given, and then closes the popup; refresh writes the
 * current page count from the LiveData into the tip text.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import us.zoom.videomeetings.R;

/**
 * The annotation toolbar's more menu on a whiteboard: add a page; the page count.
 */
public class PagePopup extends BaseToolbarPopup {

    @NonNull
    private final LiveData<Integer> pageNum;

    public PagePopup(@NonNull Context context, @NonNull LiveData<Integer> pageNum,
            @Nullable AnnoToolbarCallback callback) {
        super(context);
        this.pageNum = pageNum;
        View content = getContentView();
        content.findViewById(R.id.item_new_white_board).setOnClickListener(v -> {
            if (callback != null) {
                callback.addWBPage();
            }
            dismiss();
        });
        // Fills in the count once at construction; nothing here observes pageNum, so a later count
        // only shows when refresh is called again.
        refresh();
    }

    @Override
    public void refresh() {
        Integer num = pageNum.getValue();
        TextView pageNumView = getContentView().findViewById(R.id.id_more_tip_page_num);
        // A LiveData with no value yet shows as 1 page.
        pageNumView.setText(getContentView().getContext().getString(R.string.zm_anno_page_count, num != null ? num : 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_anno_more_tip;
    }
}
