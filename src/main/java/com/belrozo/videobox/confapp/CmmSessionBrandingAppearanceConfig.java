/*
 * Holds a user GUID, a bit mask of valid fields and the name tag id, name, description and pronoun
 * texts as plain mutable fields with no checks; every string starts null and the mask starts at 0
 * until a setter runs.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

/**
 * A participant's branding appearance (name tag) change sent to the native core: which user, which
 * fields are set ({@link #setValidFields} bits) and their values.
 */
public class CmmSessionBrandingAppearanceConfig {
    @Nullable
    private String userGuid;
    /**
     * Stored and returned as given; this class defines no meaning for its bits.
     */
    private int validFields;
    @Nullable
    private String nametagId;
    @Nullable
    private String name;
    @Nullable
    private String desc;
    @Nullable
    private String pronouns;

    @Nullable
    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(@Nullable String userGuid) {
        this.userGuid = userGuid;
    }

    public int getValidFields() {
        return validFields;
    }

    /**
     * Any int is kept as is, so 0 leaves every bit clear.
     */
    public void setValidFields(int validFields) {
        this.validFields = validFields;
    }

    @Nullable
    public String getNametagId() {
        return nametagId;
    }

    public void setNametagId(@Nullable String nametagId) {
        this.nametagId = nametagId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setPronouns(@Nullable String pronouns) {
        this.pronouns = pronouns;
    }
}
