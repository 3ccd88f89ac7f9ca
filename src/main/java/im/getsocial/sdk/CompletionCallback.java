package im.getsocial.sdk;

/** Told that a call without a result succeeded. */
public interface CompletionCallback {
    void onSuccess();
}
