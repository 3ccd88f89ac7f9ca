/*
 * isNullOrEmpty is true for null or "", and false for a blank string such as " ".
 */
package im.getsocial.sdk.internal.common.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(final String value) {
        return value == null || value.isEmpty();
    }
}
