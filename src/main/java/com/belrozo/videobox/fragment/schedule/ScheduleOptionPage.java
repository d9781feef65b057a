package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.AppResources;

/**
 * The plain page the schedule option screens build: a back button over their rows.
 */
final class ScheduleOptionPage {
    private ScheduleOptionPage() {
    }

    @NonNull
    static LinearLayout create(@NonNull Context context, @NonNull View.OnClickListener onBack) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        ImageButton btnBack = new ImageButton(context);
        btnBack.setImageResource(AppResources.drawable.zm_ic_back_tablet);
        btnBack.setOnClickListener(onBack);
        page.addView(btnBack);
        return page;
    }

    /** Adds the list the page's rows go in. */
    @NonNull
    static LinearLayout addList(@NonNull LinearLayout page) {
        LinearLayout list = new LinearLayout(page.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        return list;
    }

    /** Adds a row with a check mark to list; tapping it runs onClick. */
    @NonNull
    static CheckedTextView addChoice(@NonNull LinearLayout list, @Nullable CharSequence text, boolean checked,
            @NonNull View.OnClickListener onClick) {
        CheckedTextView row = new CheckedTextView(list.getContext());
        row.setText(text);
        row.setCheckMarkDrawable(android.R.drawable.btn_radio);
        row.setChecked(checked);
        int pad = list.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(onClick);
        list.addView(row);
        return row;
    }
}
