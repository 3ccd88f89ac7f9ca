/*
 * Integer error codes that travel with failures, such as the GetSocialError that Communities
 * builds with ILLEGAL_ARGUMENT. Some codes are fixed literals grouped by range: 0, 1 and 42 for
 * general faults, 201 to 206 for SDK and argument state, 103 for memory, 701 to 703 for
 * connectivity, and 800 to 803 for media upload. The rest copy the value field of ServerErrorCode
 * entries, so they follow whatever that type defines, and their numbers cannot be read from this
 * code.
 */
package im.getsocial.sdk;

import im.getsocial.sdk.internal.api.model.ServerErrorCode;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Instances carry no state,
 * and every code is read as a static field. Compare against these names rather than raw numbers,
 * because the server-derived codes are only known through ServerErrorCode.
 */
public final class ErrorCode {

    /**
     * Unknown error.
     */
    public static final int UNKNOWN =  0;
    /**
     * Generic communication error.
     */
    public static final int GENERIC_COMMUNICATION_ERROR = 1;
    /**
     * Uncaught exception was thrown from one of the internal calls.
     */
    public static final int UNCAUGHT_EXCEPTION = 42;
    /**
     * Generic action forbidden error.
     */
    public static final int ACTION_DENIED = 201;

    /**
     * The SDK is not initialized yet.
     */
    public static final int SDK_NOT_INITIALIZED = ServerErrorCode.InvalidSession.value;

    /**
     * The SDK did not manage to initialize correctly.
     */
    public static final int SDK_INITIALIZATION_FAILED = 203;

    /**
     * A parameter was missing, reserved or of incorrect type.
     */
    public static final int ILLEGAL_ARGUMENT = 204;

    /**
     * An API has been used in the wrong context or order.
     */
    public static final int ILLEGAL_STATE = 205;

    /**
     * Precondition not fulfilled.
     */
    public static final int NULL_POINTER = 206;

    /**
     * Activity was not found.
     */
    public static final int ACTIVITY_NOT_FOUND = ServerErrorCode.AFActivityNotFound.value;

    /**
     * User is banned.
     */
    public static final int USER_IS_BANNED = ServerErrorCode.AFBanForbidden.value;

    /**
     * Platform is not enabled.
     */
    public static final int PLATFORM_DISABLED = ServerErrorCode.PlatformNotEnabled.value;

    /**
     * App signature does not match.
     */
    public static final int APP_SIGNATURE_MISMATCH = ServerErrorCode.AppSignatureMismatch.value;

    /**
     * User id does not match the token.
     */
    public static final int USERID_TOKEN_MISMATCH = ServerErrorCode.EMFieldMismatch.value;

    /**
     * Activities rate limit is reached.
     */
    public static final int ACTIVITY_RATE_LIMITED = ServerErrorCode.AFActivityRateLimited.value;

    /**
     * Comment rate limit is reached.
     */
    public static final int COMMENT_RATE_LIMITED = ServerErrorCode.AFCommentRateLimited.value;

    /**
     * Activity was rejected.
     */
    public static final int ACTIVITY_REJECTED = ServerErrorCode.AFActivityRejected.value;

    /**
     * Action failed because the user already exists.
     */
    public static final int USER_CONFLICT = ServerErrorCode.EMResourceAlreadyExists.value;

    /**
     * No referrer match was found.
     */
    public static final int NO_REFERRER_MATCH = ServerErrorCode.SIErrProcessAppOpenNoMatch.value;

    /**
     * There is no memory left for operation.
     */
    public static final int OOM = 103;

    /**
     * Not authenticated.
     */
    public static final int INVALID_PASSWORD = ServerErrorCode.EMNotAuthenticated.value;

    /**
     * Connection with server cannot be established
     */
    public static final int CONNECTION_TIMEOUT = 701;

    /**
     * Device has no internet connection
     */
    public static final int NO_INTERNET = 702;

    /**
     * Connection with server has been lost
     */
    public static final int TRANSPORT_CLOSED = 703;

    /**
     * MediaUpload: failed to upload the resource
     */
    public static final int MEDIAUPLOAD_FAILED = 800;

    /**
     * MediaUpload: the resource is not ready
     */
    public static final int MEDIAUPLOAD_RESOURCE_NOT_READY = 801;

    /**
     * MediaUpload: the resource is too large
     */
    public static final int MEDIAUPLOAD_FILE_SIZE_OVER_LIMIT = 803;
}
