/*
 * Holds either a value or an error; isSuccess looks only at the error, so success(null) is a
 * success whose value is null, and getValue means something only after isSuccess has been checked.
 */
package im.getsocial.sdk.internal;

import im.getsocial.sdk.GetSocialError;

/** The value of a call that succeeded, or the error of one that failed. */
public final class Result {
    private final Object value;
    private final GetSocialError error;

    private Result(final Object value, final GetSocialError error) {
        this.value = value;
        this.error = error;
    }

    public static Result success(final Object value) {
        return new Result(value, null);
    }

    public static Result failure(final GetSocialError error) {
        return new Result(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Object getValue() {
        return value;
    }

    public GetSocialError getError() {
        return error;
    }
}
