package im.getsocial.sdk.internal.usecase;

import im.getsocial.sdk.SdkTest;
import im.getsocial.sdk.internal.common.AppInfo;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.storage.LocalStorage;
import im.getsocial.sdk.shared.app.config.ActivationConfig;
import org.junit.Test;

public class H7ScratchTest extends SdkTest {
    @Test
    public void probe() {
        Injector.get(LocalStorage.class).put("application_did_become_active_event_timestamp", 0L);
        System.out.println("OUTCOME " + new AppActivationUseCase().activate(new ActivationConfig(Injector.get(AppInfo.class).getAppId())).isSuccess());
        System.out.println("TS " + Injector.get(LocalStorage.class).getLong("application_did_become_active_event_timestamp"));
        Injector.get(LocalStorage.class).put("application_did_become_active_event_timestamp", 0L);
        final boolean[] ran = new boolean[2];
        Injector.get(im.getsocial.sdk.internal.common.ready.ReadyQueue.class).whenReady(() -> ran[0] = true);
        System.out.println("READY " + ran[0]);
        Injector.get(im.getsocial.sdk.internal.common.tasks.TaskRunner.class).execute(() -> { try { new AppActivationUseCase().activate(new ActivationConfig(Injector.get(AppInfo.class).getAppId())); ran[1] = true; } catch (Throwable t) { t.printStackTrace(); } });
        try { Thread.sleep(2000); } catch (Exception e) {}
        System.out.println("BG " + ran[1] + " TS " + Injector.get(LocalStorage.class).getLong("application_did_become_active_event_timestamp"));
    }
}
