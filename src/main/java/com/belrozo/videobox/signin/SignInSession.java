/*
 * Defines a mainboard module for sign-in that passes its session name and mainboard type straight
 * to the base class.
 */
package com.belrozo.videobox.signin;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.MainboardModuleBase;

public class SignInSession extends MainboardModuleBase {
    public SignInSession(@NonNull String sessionName, @NonNull ZmMainboardType type) {
        super(sessionName, type);
    }
}
