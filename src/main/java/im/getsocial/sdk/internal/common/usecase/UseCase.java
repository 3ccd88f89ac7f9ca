package im.getsocial.sdk.internal.common.usecase;

/** Marks a class that carries out one of the SDK's jobs. */
public interface UseCase {
}
