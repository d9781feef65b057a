/*
 * Holds shared static instances that are created once when the class loads, plus an argument check
 * that rejects values that are not positive.
 */
package common.pool;

import com.norroria.shadow.stetho.inspector.protocol.module.E_2;
import com.norroria.shadow.stetho.inspector.protocol.module.G_2;

import app.analytics.AdBlockerCheck;
import notification.BigPictureContent;

public abstract class InternalConstants {
    public static final AdBlockerCheck listPool = new AdBlockerCheck(4);
    public static final E_2 inspectorHelper = new E_2(3);
    public static final G_2 networkHelper = new G_2(3);
    public static final BigPictureContent collector = new BigPictureContent();

    /**
     * Zero and negatives both throw IllegalArgumentException; for example checkPositive(0, name)
     * throws, while 1 passes without effect.
     */
    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(androidx.core.content.a.i(value, name, " > 0 required but it was "));
        }
    }
}
