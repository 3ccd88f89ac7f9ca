/*
 * Base of the tests that run the SDK against the stub server: one stub server for the whole run,
 * the app's manifest settings pointing at it, the SDK attached through its provider and
 * initialized as an app does it, and a way to wait for a callback on the main thread.
 */
package im.getsocial.sdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import im.getsocial.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    public static final String APP_ID = "test-app";
    protected static StubServer stub;

    @Before
    public void startSdk() throws IOException {
        if (stub == null) {
            stub = new StubServer(0).start();
            stub.state.addApp(APP_ID, "Test App");
        }
        final Application app = RuntimeEnvironment.getApplication();
        final PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        final Bundle metaData = new Bundle();
        metaData.putString("im.getsocial.sdk.AppId", APP_ID);
        metaData.putString("im.getsocial.sdk.ServerUrl", stub.url());
        info.applicationInfo.metaData = metaData;
        Robolectric.setupContentProvider(GetSocialProvider.class);
        if (!GetSocial.isInitialized()) {
            GetSocial.init();
            waitFor(GetSocial::isInitialized);
        }
        // the SDK marks itself ready on the main looper after init reports
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, or fails after 10 seconds. */
    public static void waitFor(final java.util.function.BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Runs a call with a success and a failure callback, and returns what reached onSuccess. */
    public static <T> T success(final BiConsumer<Callback<T>, FailureCallback> call) {
        final AtomicReference<Object> result = new AtomicReference<>();
        call.accept(value -> result.set(new Object[] {value}), error -> result.set(error));
        waitFor(() -> result.get() != null);
        if (result.get() instanceof GetSocialError) {
            throw new AssertionError("Failed: " + result.get(), (GetSocialError) result.get());
        }
        @SuppressWarnings("unchecked") final T value = (T) ((Object[]) result.get())[0];
        return value;
    }

    /** Runs a call with a success and a failure callback, and returns what reached onFailure. */
    public static <T> GetSocialError failure(final BiConsumer<Callback<T>, FailureCallback> call) {
        final AtomicReference<Object> result = new AtomicReference<>();
        call.accept(value -> result.set("succeeded with " + value), error -> result.set(error));
        waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof GetSocialError);
        return (GetSocialError) result.get();
    }

    /** Runs a call with a completion and a failure callback, and waits for the completion. */
    public static void complete(final BiConsumer<CompletionCallback, FailureCallback> call) {
        success((Callback<Object> onSuccess, FailureCallback onFailure) -> call.accept(() -> onSuccess.onSuccess(Boolean.TRUE), onFailure));
    }
}
