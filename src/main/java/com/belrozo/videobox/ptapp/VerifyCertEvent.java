package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;

import java.io.Serializable;

/** The native core's request to verify a server certificate it could not trust: the certificate in question. */
public class VerifyCertEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    @NonNull
    public ZoomCertItem cert_item_ = new ZoomCertItem();
}
