package im.getsocial.sdk.internal;

/** Produces a value when called. */
public interface Producer<T> {
    T call();
}
