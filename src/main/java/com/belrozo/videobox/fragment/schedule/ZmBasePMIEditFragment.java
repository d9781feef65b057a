package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.TemplateItem;

import us.zoom.business.model.SelectContactsParamter;

/**
 * The edit page of the signed-in user's personal meeting ID (phone ZmPMIEditFragment, tablet ZmTabletPMIEditFragment):
 * the schedule form in its personal-meeting-ID mode - the meeting the core keeps for the PMI, its topic, passcode and
 * options, saved with the core's edit call. A PMI has no start time, recurrence, template, companion-meeting type or
 * invitees: the form shows no row for them, so their hooks are never called.
 */
public abstract class ZmBasePMIEditFragment extends ZmBaseScheduleFragment {

    /** The page's view is in place. */
    public abstract void onViewAttached(@NonNull View view);

    /** Leaves the page without saving. */
    public abstract void finishEdit(boolean animated);

    @Override
    protected boolean isPmiEdit() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewAttached(view);
    }

    @Override
    public void onCancelled() {
        finishEdit(true);
    }

    @Override
    public void showTimeZonePicker(@Nullable String selectedTimeZoneId) {
    }

    @Override
    public void showSelectContacts2(@Nullable SelectContactsParamter parameter) {
    }

    /** The personal meeting ID keeps the account's join-before-host time. */
    @Override
    public void showJbhTimeSelect(@NonNull Bundle bundle) {
    }

    @Override
    public void showCmcUserType(boolean goNewType, int chooseType, @Nullable String ownerId) {
    }

    @Override
    public void showTemplateOptions(@Nullable TemplateItem selectTemplate, @Nullable String ownerId) {
    }
}
