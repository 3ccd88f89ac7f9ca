/*
 * The outcome of sharing an invite through a channel plugin, as the SDK sees it.
 */
package im.getsocial.sdk.invites.internal;

import im.getsocial.sdk.GetSocialError;

import java.util.Map;

public interface InviteResultListener {
    void onCompleteWithData(Map<String, String> extraProperties);

    void onComplete();

    void onError(GetSocialError error);

    void onCancel();
}
