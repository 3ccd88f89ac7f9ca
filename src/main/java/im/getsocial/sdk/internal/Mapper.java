package im.getsocial.sdk.internal;

/** Turns one value into another. */
public interface Mapper<T, R> {
    R call(T item);
}
