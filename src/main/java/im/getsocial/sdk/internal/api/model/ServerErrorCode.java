/*
 * Error codes the server sends with a failed call; ErrorCode copies several of them for the public
 * API, and the communication layer maps a received code back with findByValue.
 */
package im.getsocial.sdk.internal.api.model;

public enum ServerErrorCode {
    InvalidSession(202),
    AppSignatureMismatch(207),
    PlatformNotEnabled(208),
    EMNotAuthenticated(301),
    EMFieldMismatch(302),
    EMResourceAlreadyExists(303),
    AFActivityNotFound(401),
    AFBanForbidden(402),
    AFActivityRateLimited(403),
    AFCommentRateLimited(404),
    AFActivityRejected(405),
    SIErrProcessAppOpenNoMatch(501);

    public final int value;

    ServerErrorCode(final int value) {
        this.value = value;
    }

    public static ServerErrorCode findByValue(final int value) {
        return Wire.find(values(), code -> code.value, value);
    }
}
