package im.getsocial.sdk;

/** Receives the result of a call that succeeded. */
public interface Callback<T> {
    void onSuccess(T result);
}
