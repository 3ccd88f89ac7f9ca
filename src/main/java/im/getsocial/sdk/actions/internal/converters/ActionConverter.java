package im.getsocial.sdk.actions.internal.converters;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.internal.api.model.Action2;

/** Converts actions between the public model and the wire; none stays none. */
public final class ActionConverter {
    private ActionConverter() {
    }

    public static Action toAction(final Action2 action) {
        return action == null ? null : Action.create(action.type, action.data);
    }

    public static Action2 toActionModel(final Action action) {
        if (action == null) {
            return null;
        }
        final Action2 model = new Action2();
        model.type = action.getType();
        model.data = action.getData();
        return model;
    }
}
