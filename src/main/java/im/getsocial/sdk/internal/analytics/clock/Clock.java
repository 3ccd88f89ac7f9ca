package im.getsocial.sdk.internal.analytics.clock;

/** The time that the SDK's events and activation records use. */
public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
