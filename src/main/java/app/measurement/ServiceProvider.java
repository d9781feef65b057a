/*
 * Supplies the Android context, time source, executor helper, Clock-typed config and logger that
 * components draw on.
 */
package app.measurement;

import android.content.Context;

import app.barcode.MultiRoleHelper;
import app.time.TimeSource;

// Core service provider interface
public interface ServiceProvider {

    Context getContext();

    TimeSource getClock();

    MultiRoleHelper getExecutor();

    Clock getConfig();

    Logger2 getLogger();
}
