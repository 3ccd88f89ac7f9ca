/*
 * Sets up Android notification channels: one default channel and any number of per-sound channels.
 * Each public static method builds a fresh instance whose constructor injects the context holder
 * and string resolver, and those fields must be filled before any helper runs. Every channel gets
 * a name from a string resource, falling back to the app name, and a description only when one
 * resolves.
 */
package im.getsocial.sdk.notifications.channels;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.core.ResourceKeys;
import im.getsocial.sdk.internal.core.StringResolver;
import im.getsocial.sdk.internal.appinfo.PackageInfoReader;
import im.getsocial.sdk.internal.appinfo.source.PackageInfoSource;
import im.getsocial.sdk.internal.util.ContextHolder;

import java.util.List;

public final class NotificationChannels {
    /**
     * Id of the default channel. It does not begin with the sound prefix, so the sound-channel
     * loop never touches it.
     */
    private static final String CHANNEL_ID = "getsocial_channel_id";
    /**
     * Sound channel ids are this prefix, an underscore and the given name.
     */
    private static final String CHANNEL_ID_SOUND_PREFIX = "getsocial_sound_channel_id";

    @Inject
    ContextHolder contextHolder;
    @Inject
    StringResolver stringResolver;

    private NotificationChannels() {
        // Fills the fields marked Inject. Building an instance any other way would leave
        // contextHolder and stringResolver null.
        Injector.inject(this);
    }

    public static void createChannels() {
        NotificationChannels channels = new NotificationChannels();
        // NotificationChannel exists only from Android O (API 26), so on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = channels.contextHolder.getNotificationManager();
            if (notificationManager != null) {
                // Sound channels are refreshed first, and then the default channel is created with
                // the same name and description.
                updateSoundChannelName(channels);
                notificationManager.createNotificationChannel(channels.createChannel(CHANNEL_ID));
            }
        }
    }

    // Applies the current name and description to already existing sound channels
    private static void updateSoundChannelName(NotificationChannels channels) {
        final NotificationManager notificationManager = channels.contextHolder.getNotificationManager();
        if (notificationManager != null) {
            List<NotificationChannel> channelList = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channelList) {
                // For example, createSoundChannel("chime", uri) produced
                // "getsocial_sound_channel_id_chime", which matches this prefix.
                if (channel.getId().startsWith(CHANNEL_ID_SOUND_PREFIX)) {
                    channel.setName(channels.getChannelName());
                    String description = channels.getChannelDescription();
                    // When no description resolves, any description the channel already has is
                    // left in place.
                    if (description != null) {
                        channel.setDescription(description);
                    }
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }
    }

    /**
     * TargetApi only silences lint and the method checks no version itself, so callers must make
     * sure they run on API 26 or higher.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static String createSoundChannel(String name, Uri uri) {
        NotificationChannels notificationChannels = new NotificationChannels();
        // The name "chime" gives "getsocial_sound_channel_id_chime".
        final String soundChannelId = CHANNEL_ID_SOUND_PREFIX + "_" + name;
        final NotificationChannel channel = notificationChannels.createChannel(soundChannelId);
        // Uses default-built AudioAttributes.
        channel.setSound(uri, new AudioAttributes.Builder().build());
        final NotificationManager notificationManager = notificationChannels.contextHolder.getNotificationManager();
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        // The id is returned even when no NotificationManager was available and nothing was
        // registered.
        return soundChannelId;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private NotificationChannel createChannel(String channelId) {
        // Every channel, default or sound, uses IMPORTANCE_DEFAULT.
        final NotificationChannel channel = new NotificationChannel(channelId, getChannelName(), NotificationManager.IMPORTANCE_DEFAULT);
        final String description = getChannelDescription();
        if (description != null) {
            channel.setDescription(description);
        }

        return channel;
    }

    private String getChannelName() {
        // Falls back to the app name read from package info when the resource cannot be found.
        return resolveString(ResourceKeys.Channel.Keys.name, PackageInfoReader.read(PackageInfoSource.getInfo()).appName);
    }

    private String getChannelDescription() {
        // The fallback is null, so callers skip setDescription when no description resource
        // exists.
        return resolveString(ResourceKeys.Channel.Keys.description, null);
    }

    // Looks up the string resource named by the key; falls back when the key or the resource is missing
    private String resolveString(ResourceKeys key, String fallback) {
        String stringKey = stringResolver.resolve(key);
        // A null key from the resolver means no resource is configured, so the fallback is used.
        if (stringKey == null)
            return fallback;

        String packageName = contextHolder.getApplicationInfo().packageName;
        // getIdentifier returns 0 when no string resource with that name exists in the app
        // package, and that case also returns the fallback.
        int resource = contextHolder.getResources().getIdentifier(stringKey, "string", packageName);
        return resource == 0 ? fallback : contextHolder.getResources().getString(resource);
    }
}
