/*
 * Delivers referral data from a deep link to a listener once, on the main thread. handleDeepLink
 * starts a request and marks the result pending, and an observer it installs on the channel
 * registry calls notifyListener when data arrives. Two flags coordinate this: pending blocks
 * delivery while a request runs, and ready lets a listener set later receive data that is already
 * stored.
 */
package im.getsocial.sdk.invites.referral;

import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;
import im.getsocial.sdk.internal.common.util.StringUtils;
import im.getsocial.sdk.internal.threading.executor.MainThreadExecutor;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.ReferralDataListener;
import im.getsocial.sdk.invites.internal.params.ReferralParams;
import im.getsocial.sdk.invites.internal.params.ReferralSource;
import im.getsocial.sdk.invites.internal.repository.InviteChannelRegistry;
import im.getsocial.sdk.invites.internal.request.ReferralDataRequester;

import java.util.HashMap;
import java.util.Map;

/**
 * Referral deep link logic
 */
public class ReferralHandler {

    private static final Logger log = LoggerFactory.getLogger(ReferralHandler.class);
    private ReferralDataListener listener;

    private final ReferralDataRequester referralRequester;
    private final InviteChannelRegistry channelRegistry;
    private boolean pending = false;
    private boolean ready = false;
    private MainThreadExecutor mainThread;

    @Inject
    protected ReferralHandler(final ReferralDataRequester referralRequester,
                              final InviteChannelRegistry channelRegistry,
                              final MainThreadExecutor mainThread) {
        this.referralRequester = referralRequester;
        this.channelRegistry = channelRegistry;
        this.mainThread = mainThread;
    }

    /**
     * After this call, setListener no longer delivers anything until handleDeepLink reaches
     * notifyListener again.
     */
    public final void resetReady() {
        ready = false;
    }

    public final void handleDeepLink(String link) {
        // Replaces any earlier observer. Each new referral data stored in the registry ends the
        // pending state and tries delivery.
        channelRegistry.referralDataObserver = newReferralData -> {
            pending = false;
            notifyListener();
        };

        if (StringUtils.isNullOrEmpty(link)) {
            notifyListener();
        } else {
            log.debug("GetSocial deep link detected: %s", link);
            pending = true;
            Map<String, Object> params = new HashMap<>();
            params.put(ReferralParams.LINK, link);

            // Success only clears pending, because delivery on success comes through the registry
            // observer. Failure clears pending and still notifies, so any data already stored is
            // delivered.
            referralRequester.requestReferralData(ReferralSource.DEEP_LINK, params, () -> pending = false, error -> {
                log.warn("Failed to get referral data: " + error);
                pending = false;
                notifyListener();
            });
        }
    }

    private void notifyListener() {
        ready = true;
        ReferralData referralData;

        // With no listener, the data stays in the registry for a later setListener. With a
        // listener, the data is posted to the main thread and then cleared, so it is delivered
        // only once.
        if (!pending && (referralData = channelRegistry.getReferralData()) != null) {
            if (listener != null) {
                mainThread.execute(() -> listener.onReferralDataReceived(referralData));
                channelRegistry.setReferralData(null);
            }
        }
    }

    public final void setListener(ReferralDataListener newListener) {
        listener = newListener;
        if (ready) {
            notifyListener();
        }
    }
}
