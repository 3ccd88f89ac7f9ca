/* Key-value storage of the SDK on the app's SharedPreferences. */
package im.getsocial.sdk.internal.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import im.getsocial.sdk.internal.util.ContextHolder;

public class LocalStorage {
    /**
     * Each call looks up the "getsocial" preferences again through ContextHolder, so the context
     * must be set before any read or write.
     */
    private SharedPreferences preferences() {
        return ContextHolder.get().getSharedPreferences("getsocial", Context.MODE_PRIVATE);
    }

    public String getString(final String key) {
        return preferences().getString(key, null);
    }

    public long getLong(final String key) {
        // A missing key reads as 0, so a stored 0 and no value look the same to callers.
        return preferences().getLong(key, 0L);
    }

    public void put(final String key, final String value) {
        // apply writes to disk in the background, but the new value is seen by the next read at
        // once.
        preferences().edit().putString(key, value).apply();
    }

    public void put(final String key, final long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void remove(final String key) {
        preferences().edit().remove(key).apply();
    }
}
