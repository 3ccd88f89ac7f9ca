/*
 * The device's identifier, kept in the SDK's storage once made, and whether the device is a test
 * device (an emulator, or one the server marked as such at init).
 */
package im.getsocial.sdk.internal.device;

import android.os.Build;

import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.storage.LocalStorage;

import java.util.UUID;

public class DeviceInfo {
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String TEST_DEVICE_KEY = "test_device";

    public String getIdentifier() {
        final LocalStorage storage = Injector.get(LocalStorage.class);
        String id = storage.getString(DEVICE_ID_KEY);
        if (id == null) {
            id = UUID.randomUUID().toString();
            storage.put(DEVICE_ID_KEY, id);
        }
        return id;
    }

    public boolean isTestDevice() {
        return "true".equals(Injector.get(LocalStorage.class).getString(TEST_DEVICE_KEY))
                || Build.FINGERPRINT == null || Build.FINGERPRINT.startsWith("generic");
    }

    public void setTestDevice(final boolean testDevice) {
        Injector.get(LocalStorage.class).put(TEST_DEVICE_KEY, String.valueOf(testDevice));
    }
}
