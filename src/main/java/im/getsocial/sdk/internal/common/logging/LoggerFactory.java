/*
 * Builds Loggers whose tag is "GetSocial:" plus the given tag, so a class named Foo logs as
 * "GetSocial:Foo".
 */
package im.getsocial.sdk.internal.common.logging;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(final Class<?> type) {
        return getLogger(type.getSimpleName());
    }

    public static Logger getLogger(final String tag) {
        return new Logger("GetSocial:" + tag);
    }
}
