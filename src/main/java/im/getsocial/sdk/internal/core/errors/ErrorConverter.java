/* Turns server errors and exceptions into the SDK's GetSocialError. */
package im.getsocial.sdk.internal.core.errors;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.api.model.ServerErrorCode;
import im.getsocial.sdk.internal.communication.ApiException;

public final class ErrorConverter {
    private ErrorConverter() {
    }

    /** ErrorCode copies the server's numbers (ServerErrorCode values) and the SDK's own codes. */
    public static GetSocialError fromServerError(final int code, final String message) {
        // A code is kept only if ServerErrorCode knows it or it is one of the three SDK codes
        // listed. For example, an unknown server number becomes UNKNOWN, and the message is kept.
        final boolean known = ServerErrorCode.findByValue(code) != null || code == ErrorCode.ILLEGAL_ARGUMENT
                || code == ErrorCode.ACTION_DENIED || code == ErrorCode.ILLEGAL_STATE;
        return new GetSocialError(known ? code : ErrorCode.UNKNOWN, message);
    }

    public static GetSocialError fromException(final Throwable e) {
        // The checks run in order: a GetSocialError is returned as is, and an ApiException gives
        // the error it carries. Anything else becomes UNKNOWN with its message, or "null" if it
        // has none.
        if (e instanceof GetSocialError) {
            return (GetSocialError) e;
        }
        if (e instanceof ApiException) {
            return ((ApiException) e).getError();
        }
        return new GetSocialError(ErrorCode.UNKNOWN, String.valueOf(e.getMessage()));
    }
}
