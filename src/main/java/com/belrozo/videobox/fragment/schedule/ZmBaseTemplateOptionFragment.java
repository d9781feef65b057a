package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.TemplateItem;

import us.zoom.proguard.CalendarSupport;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The scheduler's template page of both forms (phone ZmTemplateOptionFragment, tablet ZmTabletTemplateOptionFragment):
 * no template, or one of the host account's meeting templates (CalendarSupport.getMeetingTemplates). The choice is
 * handed to returnTemplateItem when the user goes back. The page is built in code: the resources hold no layout for it.
 */
public abstract class ZmBaseTemplateOptionFragment extends ZMDialogFragment {
    @Nullable
    private TemplateItem mSelected;
    @Nullable
    private String mUserId;
    @Nullable
    private LinearLayout mList;

    /** The user left the page with this template (null: none). */
    public abstract void returnTemplateItem(@Nullable TemplateItem templateItem);

    public void onClickBack() {
        returnTemplateItem(mSelected);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            mSelected = state.getParcelable("ARG_SELECT_TEMPLATE_ITEM");
            mUserId = state.getString("ARG_USER_ID");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ARG_SELECT_TEMPLATE_ITEM", mSelected);
        outState.putString("ARG_USER_ID", mUserId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = ScheduleOptionPage.create(inflater.getContext(), v -> onClickBack());
        mList = ScheduleOptionPage.addList(page);
        refresh();
        return page;
    }

    private void refresh() {
        LinearLayout list = mList;
        if (list == null) {
            return;
        }
        list.removeAllViews();
        ScheduleOptionPage.addChoice(list, getString(AppResources.string.zm_lbl_repeat_never_in_list), mSelected == null, v -> choose(null));
        for (TemplateItem template : CalendarSupport.getMeetingTemplates(mUserId)) {
            boolean checked = mSelected != null && TextUtils.equals(mSelected.getTemplateId(), template.getTemplateId());
            ScheduleOptionPage.addChoice(list, template.getTemplateName(), checked, v -> choose(template));
        }
    }

    private void choose(@Nullable TemplateItem template) {
        mSelected = template;
        refresh();
    }
}
