package im.getsocial.sdk.internal.communication;

import im.getsocial.sdk.GetSocialError;

/** A failed server call, carrying the error for the caller. */
public final class ApiException extends RuntimeException {
    private final GetSocialError error;

    public ApiException(final GetSocialError error) {
        super(error.getMessage(), error);
        this.error = error;
    }

    public GetSocialError getError() {
        return error;
    }
}
