/* The process's listeners for a change of the current user, each under the id that add returns. */
package im.getsocial.sdk.core.user.usecase;

import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.OnCurrentUserChangedListener;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.threading.executor.MainThreadExecutor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class UserChangeListenerRegistry {
    /**
     * Static, so every registry instance shares one map; insertion order is kept, so listeners are
     * told in the order they were added.
     */
    private static final Map<String, OnCurrentUserChangedListener> listeners = new LinkedHashMap<>();

    public String add(final OnCurrentUserChangedListener listener) {
        // A random UUID per call, so adding the same listener twice gives two ids and two
        // notifications.
        final String id = UUID.randomUUID().toString();
        synchronized (listeners) {
            listeners.put(id, listener);
        }
        return id;
    }

    public void remove(final String registrationId) {
        // An unknown or already removed id changes nothing.
        synchronized (listeners) {
            listeners.remove(registrationId);
        }
    }

    public void notifyListeners(final CurrentUser user) {
        final List<OnCurrentUserChangedListener> toNotify;
        synchronized (listeners) {
            // The snapshot is taken under the lock, then delivered on the main thread without it,
            // so an add or remove during delivery affects only later notifications.
            toNotify = new ArrayList<>(listeners.values());
        }
        Injector.get(MainThreadExecutor.class).execute(() -> {
            for (OnCurrentUserChangedListener listener : toNotify) {
                listener.onUserChanged(user);
            }
        });
    }
}
