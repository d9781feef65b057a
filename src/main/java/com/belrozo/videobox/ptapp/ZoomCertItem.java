package com.belrozo.videobox.ptapp;

import androidx.annotation.Nullable;

import java.io.Serializable;

/** A server certificate as the native core describes it when it asks the user to trust it (the fields the viewer shows). */
public class ZoomCertItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    public String issued_to_common_name_;
    @Nullable
    public String issued_to_organization_;
    @Nullable
    public String serial_number_;
    @Nullable
    public String issuer_;
    @Nullable
    public String issued_by_organization_;
    @Nullable
    public String issed_on_;
    @Nullable
    public String expires_on_;
    @Nullable
    public String finger_print_;
}
