/*
 * An exception carrying a numeric error code and a message, with both fields keyed for the JSON
 * serializer.
 */
package im.getsocial.sdk;

import im.getsocial.sdk.json.serializer.Key;

/** An error with one of the codes in ErrorCode and a message. */
public class GetSocialError extends Exception {
    @Key("errorCode")
    private int errorCode;
    @Key("message")
    private String errorMessage;

    public GetSocialError(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorMessage = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // Prints the code and the stored message instead of the default class name and message.
        return "GetSocialError{errorCode=" + errorCode + ", message=" + errorMessage + "}";
    }
}
