package im.getsocial.sdk;

/** Receives the error of a call that failed. */
public interface FailureCallback {
    void onFailure(GetSocialError error);
}
