/*
 * Maps between the public Action and the SGAction wire model; null maps to null both ways.
 */
package im.getsocial.sdk.actions.internal.converters;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.internal.api.model.SGAction;

/** Converts actions between the public model and the wire; none stays none. */
public final class ActionConverter {
    private ActionConverter() {
    }

    public static Action toAction(final SGAction action) {
        return action == null ? null : Action.create(action.type, action.data);
    }

    public static SGAction toActionModel(final Action action) {
        if (action == null) {
            return null;
        }
        final SGAction model = new SGAction();
        model.type = action.getType();
        // Shares the Action's own data map instead of copying it, unlike toAction, where
        // Action.create copies the map.
        model.data = action.getData();
        return model;
    }
}
