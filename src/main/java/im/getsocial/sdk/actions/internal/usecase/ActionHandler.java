/*
 * Carries out an action: "open_url" opens its "$url" in a viewer app; other types have no default
 * handling here and are logged.
 */
package im.getsocial.sdk.actions.internal.usecase;

import android.content.Intent;
import android.net.Uri;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;
import im.getsocial.sdk.internal.util.ContextHolder;

public class ActionHandler {
    private static final Logger logger = LoggerFactory.getLogger(ActionHandler.class);

    public void handle(final Action action) {
        if (action != null && "open_url".equals(action.getType()) && action.getData().get("$url") != null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getData().get("$url")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextHolder.get().startActivity(intent);
            return;
        }
        logger.debug("No default handling for action " + (action == null ? null : action.getType()));
    }
}
