package com.belrozo.videobox.ptapp;

import androidx.annotation.Nullable;

/**
 * A row of the scheduler's single- or multi-choice lists: a data center of the account (its id and name, from the
 * core's MeetingInfoProtos.CustomDCInfoProto) or a choice of the approve/block regions page (empty id), and whether
 * the row is chosen.
 */
public class CustomDCInfo {
    @Nullable
    private final String dc;
    @Nullable
    private String name;
    private boolean select;

    public CustomDCInfo(@Nullable String dc, @Nullable String name) {
        this.dc = dc;
        this.name = name;
    }

    @Nullable
    public String getDc() {
        return dc;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
