package com.belrozo.videobox.ptapp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A meeting template of the account that a scheduled meeting can start from: its id and the name the option row
 * shows. Parcelable: it travels to the template page in its arguments and back in its result.
 */
public class TemplateItem implements Parcelable {
    @Nullable
    private String mTemplateId;
    @Nullable
    private String mTemplateName;

    public TemplateItem(@Nullable String templateId, @Nullable String templateName) {
        mTemplateId = templateId;
        mTemplateName = templateName;
    }

    protected TemplateItem(@NonNull Parcel in) {
        mTemplateId = in.readString();
        mTemplateName = in.readString();
    }

    public static final Creator<TemplateItem> CREATOR = new Creator<TemplateItem>() {
        @Override
        public TemplateItem createFromParcel(Parcel in) {
            return new TemplateItem(in);
        }

        @Override
        public TemplateItem[] newArray(int size) {
            return new TemplateItem[size];
        }
    };

    @Nullable
    public String getTemplateId() {
        return mTemplateId;
    }

    @Nullable
    public String getTemplateName() {
        return mTemplateName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mTemplateId);
        dest.writeString(mTemplateName);
    }
}
