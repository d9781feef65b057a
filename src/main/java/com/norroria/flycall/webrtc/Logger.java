package com.norroria.flycall.webrtc;

import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.norroria.api.ChatManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static logging front end. Each level sends to logcat when debug is on and appends to a file when
 * file logging is on.
 */
@Keep
public class Logger {

    private static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    private static final String FILE_NAME = "WebrtcLogger.log";

    private static final String TAG = Logger.class.getSimpleName();
    private static final int MAX_TAG_LENGTH = 23;
    /**
     * Single instance, reached only through the static methods.
     */
    private static final Logger instance = new Logger();
    /**
     * Logcat output is on and file output is off until the enable methods change them.
     */
    private static boolean debug = true;
    private static boolean write2Sdcard = false;

    /**
     * Uses the first external files directory. ChatManager.applicationContext must be set before
     * any file write or reset.
     */
    private static String getLogFilePath() {
        File[] dirs = ContextCompat.getExternalFilesDirs(ChatManager.applicationContext, null);
        return dirs[0].getAbsolutePath() + File.separator + FILE_NAME;
    }

    /**
     * For Verbose.
     *
     * @param tag     Used to identify the source of a log message. It usually identifies
     *                the class or activity where the log call occurs.
     * @param message Message you would like logged.
     */
    public static void v(String tag, String message) {
        instance.verbose(tag, message);
    }

    private void verbose(String tag, String message) {
        // The caller prefix is added before both outputs, so logcat and the file get the same
        // text.
        message = createMessage(message);

        if (debug) {
            Log.v(getTrimmedTag(tag), message);
        }

        if (write2Sdcard) {
            instance.writeLog(message);
        }
    }

    /**
     * For Verbose.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies
     *                  the class or activity where the log call occurs.
     * @param exception Exception you need to log
     */
    public static void v(String tag, Exception exception) {
        // A null exception is logged as the text "null" rather than throwing.
        final String message = exception != null ? exception.toString() : "null";
        instance.verbose(tag, message);
    }

    private static String getTrimmedTag(String tag) {
        // The tag is passed through unchanged; a null tag is rejected here
        tag.length();
        return tag;
    }

    /**
     * For Debug.
     *
     * @param tag     Used to identify the source of a log message. It usually identifies
     *                the class or activity where the log call occurs.
     * @param message Message you would like logged.
     */
    public static void d(String tag, String message) {
        instance.debug(tag, message);
    }

    /**
     * Unlike the other levels, the caller prefix is built only for logcat, and the file gets the
     * raw message.
     */
    private void debug(String tag, String message) {
        if (debug) {
            String createdMessage = createMessage(message);
            Log.d(getTrimmedTag(tag), createdMessage);
        }
        if (write2Sdcard) {
            instance.writeLog(message);
        }
    }

    /**
     * For Debug.
     *
     * @param message Message you would like logged.
     */
    public static void d(String message) {
        instance.debug(TAG, message);
    }

    /**
     * For Debug.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies
     *                  the class or activity where the log call occurs.
     * @param exception Exception you need to log
     */
    public static void d(String tag, Exception exception) {
        final String message = exception != null ? exception.toString() : "null";
        instance.debug(tag, message);
    }

    /**
     * For Debug.
     *
     * @param exception Exception you need to log
     */
    public static void d(Exception exception) {
        final String message = exception != null ? exception.toString() : "null";
        instance.debug(TAG, message);
    }

    /**
     * For Information.
     *
     * @param tag     Used to identify the source of a log message. It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void i(String tag, String message) {
        instance.info(tag, message);
    }

    /**
     * For Information.
     *
     * @param message The message you would like logged.
     */
    public static void i(String message) {
        instance.info(TAG, message);
    }

    /**
     * For Information.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies
     *                  the class or activity where the log call occurs.
     * @param exception Exception you need to log
     */
    public static void i(String tag, Exception exception) {
        final String message = exception != null ? exception.toString() : "null";
        instance.info(tag, message);
    }

    /**
     * For Information.
     *
     * @param exception Exception you need to log
     */
    public static void i(Exception exception) {
        final String message = exception != null ? exception.toString() : "null";
        instance.info(TAG, message);
    }

    /**
     * For Warning.
     *
     * @param tag     Used to identify the source of a log message. It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void w(String tag, String message) {
        instance.warn(tag, message);
    }

    private void warn(String tag, String message) {
        message = createMessage(message);

        if (debug) {
            Log.w(getTrimmedTag(tag), message);
        }
        if (write2Sdcard) {
            instance.writeLog(message);
        }
    }

    /**
     * For Warning.
     *
     * @param message The message you would like logged.
     */
    public static void w(String message) {
        instance.warn(TAG, message);
    }

    /**
     * For Warning.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies
     *                  the class or activity where the log call occurs.
     * @param exception Exception you need to log
     */
    public static void w(String tag, Exception exception) {
        final String message = exception != null ? exception.toString() : "null";
        instance.warn(tag, message);
    }

    /**
     * For Warning.
     *
     * @param exception Exception you need to log
     */
    public static void w(Exception exception) {
        final String message = exception != null ? exception.toString() : "null";
        instance.warn(TAG, message);
    }

    /**
     * For Error.
     *
     * @param tag     Used to identify the source of a log message. It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     */
    public static void e(String tag, String message) {
        instance.error(tag, message);
    }

    /**
     * For Error.
     *
     * @param message The message you would like logged.
     */
    public static void e(String message) {
        instance.error(TAG, message);
    }

    /**
     * For Error.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies
     *                  the class or activity where the log call occurs.
     * @param exception Exception you need to log
     */
    public static void e(String tag, Exception exception) {
        instance.error(tag, exception);
    }

    public static void e(Exception exception) {
        instance.error(TAG, exception);
    }

    private Logger() {
    }

    private String createMessage(String message) {
        String functionName = getFunctionName();
        // With no caller frame found, the message is logged without a prefix.
        if (functionName == null)
            return message;

        return functionName + " - " + message;
    }

    /**
     * Walks the current stack and skips native frames, Thread frames and this class's frames. The
     * first remaining frame is the code that called Logger, for example "[main(2):
     * CallService.java:onCreate:42]".
     */
    private String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts.length == 0) {
            return null;
        }
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }
            return "[" + Thread.currentThread().getName() + "("
                    + Thread.currentThread().getId() + "): "
                    + st.getFileName() + ":"
                    + st.getMethodName() + ":"
                    + st.getLineNumber() + "]";
        }
        return null;
    }

    public void error(String tag, String message) {
        message = createMessage(message);

        if (debug) {
            Log.e(getTrimmedTag(tag), message);
        }
        if (write2Sdcard) {
            instance.writeLog(message);
        }
    }

    /**
     * The exception must not be null, because its stack trace is read unconditionally.
     */
    public void error(String tag, Exception exception) {
        StringBuilder sb = new StringBuilder();

        String functionName = getFunctionName();

        StackTraceElement[] stackTraceElm = exception.getStackTrace();

        if (functionName != null) {
            // Each frame below lists only its file and line, one per "\r\n"-terminated line.
            sb.append(functionName).append(" - ").append(exception).append("\r\n");
        } else {
            sb.append(exception).append("\r\n");
        }

        if (stackTraceElm != null && stackTraceElm.length > 0) {
            for (StackTraceElement stackElement : stackTraceElm) {
                if (stackElement != null) {
                    sb.append("[ ").append(stackElement.getFileName())
                            .append(":").append(stackElement.getLineNumber())
                            .append(" ]").append("\r\n");
                }
            }
        }

        if (debug) {
            Log.e(getTrimmedTag(tag), sb.toString());
        }

        if (write2Sdcard) {
            instance.writeLog(sb.toString());
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void enableDebugLogging(boolean debug) {
        Logger.debug = debug;
    }

    public static void enableFileLogging(boolean enable2SdCard) {
        Logger.write2Sdcard = enable2SdCard;
    }

    public void info(String tag, String message) {
        message = createMessage(message);

        if (debug) {
            Log.i(getTrimmedTag(tag), message);
        }
        if (write2Sdcard) {
            instance.writeLog(message);
        }
    }

    /**
     * java.nio.file needs API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void resetLogFile() {
        File logFile = new File(getLogFilePath());
        boolean deleted = false;
        try {

            // This throws when the file is missing, so deleted stays false and the exception is
            // logged.
            Files.delete(Paths.get(getLogFilePath()));
            deleted = true;

        } catch (Exception e) {
            // With file logging on, these log calls go through writeLog, which recreates the file.
            // createNewFile below can then report false.
            Logger.e(e);
        }
        Logger.i(TAG, "Log file deleted: " + deleted);

        //Re-create the file again
        try {
            Logger.i(TAG, "File created: " + logFile.createNewFile());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Opens and closes the file in append mode for each message. If the file cannot be created,
     * this message is dropped.
     */
    private void writeLog(String message) {
        File logFile = new File(getLogFilePath());
        try {
            if (!logFile.exists()) {
                // With file logging on, this call re-enters writeLog. The file exists by then, so
                // the recursion stops after one level.
                Logger.i(TAG, "File created: " + logFile.createNewFile());
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return;
        }

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // logging can come from any thread.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.getDefault());

        try (Writer output = new FileWriter(logFile, true)) {

            // The line format is the timestamp, three spaces, the message, then "\n".
            String line = simpleDateFormat.format(new Date()) + "   " + message + "\n";
            output.write(line);
            output.flush();

        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
