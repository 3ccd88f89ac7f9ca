/*
 * Names of the app string resources the SDK reads, grouped by feature. Each key knows the name of
 * its resource.
 */
package im.getsocial.sdk.internal.core;

public interface ResourceKeys {
    String getResourceName();

    /** Texts of the Android notification channels. */
    final class Channel {
        private Channel() {
        }

        public enum Keys implements ResourceKeys {
            name("getsocial_notification_channel_name"),
            description("getsocial_notification_channel_description");

            private final String resourceName;

            Keys(final String resourceName) {
                this.resourceName = resourceName;
            }

            @Override
            public String getResourceName() {
                return resourceName;
            }
        }
    }
}
