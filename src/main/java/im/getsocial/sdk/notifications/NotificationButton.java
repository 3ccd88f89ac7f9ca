/*
 * Holds the title and id of one notification button, which can be built only through create and
 * read back through the two getters. Each field carries a Key annotation that names its serializer
 * key.
 */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.json.serializer.Key;

public final class NotificationButton {
    public static final String CONSUME_ACTION = "consume";
    public static final String IGNORE_ACTION = "ignore";

    /**
     * The Key values "title" and "id" match the field names.
     */
    @Key("title")
    private String title;
    @Key("id")
    private String id;

    private NotificationButton() {
    }

    private NotificationButton(String title, String id) {
        this.title = title;
        this.id = id;
    }

    /**
     * Create a new NotificationButton
     *
     * @param title the title of button
     * @param id    the identify of button
     * @return a new notification button instance
     */
    public static NotificationButton create(String title, String id) {
        return new NotificationButton(title, id);
    }

    /**
     * Get the title of button
     *
     * @return the title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Get the identify of button
     *
     * @return the id
     */
    public final String getId() {
        return id;
    }
}
