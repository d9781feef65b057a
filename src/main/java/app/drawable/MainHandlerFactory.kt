/*
 * Creates one shared Handler on the main looper, on first use.
 */
package app.drawable

import android.os.Handler
import android.os.Looper

internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }
