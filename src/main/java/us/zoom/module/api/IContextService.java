/*
 * Exposes the application Context and string-resource lookup as one module service.
 */
package us.zoom.module.api;

import android.content.Context;

import androidx.annotation.StringRes;

import us.zoom.proguard.IBaseService;

public interface IContextService extends IBaseService {
    Context getApplicationContext();

    String getString(@StringRes int stringRes);
}
