/* A button shown on an activity: its title and the action it starts. */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.json.serializer.Key;

public final class ActivityButton {
    @Key("title")
    private String title;
    @Key("action")
    private Action action;

    private ActivityButton() {
    }

    public static ActivityButton create(final String title, final Action action) {
        final ActivityButton button = new ActivityButton();
        button.title = title;
        button.action = action;
        return button;
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }
}
