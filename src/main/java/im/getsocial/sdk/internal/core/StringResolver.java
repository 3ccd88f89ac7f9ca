/*
 * Finds the app's string resource for a key: gives the resource name when the app defines a
 * string by that name, null when it does not.
 */
package im.getsocial.sdk.internal.core;

import android.content.Context;

import im.getsocial.sdk.internal.util.ContextHolder;

public class StringResolver {
    public String resolve(final ResourceKeys key) {
        final Context context = ContextHolder.get();
        final String name = key.getResourceName();
        return context.getResources().getIdentifier(name, "string", context.getPackageName()) == 0 ? null : name;
    }
}
