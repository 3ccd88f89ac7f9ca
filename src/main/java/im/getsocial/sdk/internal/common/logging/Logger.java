/*
 * Each Logger keeps one tag, fixed when it is made, and sends each message to the matching Android
 * log level. LoggerFactory builds that tag.
 */
package im.getsocial.sdk.internal.common.logging;

import android.util.Log;

/** Writes the SDK's log lines to Android's log under one tag. */
public final class Logger {
    private final String tag;

    Logger(final String tag) {
        this.tag = tag;
    }

    public void debug(final String message) {
        Log.d(tag, message);
    }

    public void debug(final String format, final Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void warn(final String message) {
        Log.w(tag, message);
    }

    public void error(final String message) {
        Log.e(tag, message);
    }

    public void error(final Throwable error) {
        // String.valueOf turns a null message into the text "null", and passing the throwable also
        // logs its stack trace.
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
