/*
 * Maps a wire user to the public User. Identities are copied into a fresh map, and public
 * properties pass through PropertiesConverter.
 */
package im.getsocial.sdk.users.internal.converters;

import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.internal.api.model.SGUser;
import im.getsocial.sdk.internal.common.properties.PropertiesConverter;
import im.getsocial.sdk.shared.app.identities.IdentitiesConverter;

import java.util.Map;

/** Builds public users from wire users. */
public final class UserConverter {
    private UserConverter() {
    }

    public static User toUser(final SGUser user) {
        // Null identities become an empty map, and the last constructor argument is false for
        // every user built here.
        return new User(user.id, user.displayName, user.avatarUrl, IdentitiesConverter.convert(user.identities),
                toProperties(user.publicProperties), false);
    }

    public static Map<String, String> toProperties(final Map<String, String> properties) {
        return PropertiesConverter.convert(properties);
    }
}
