/*
 * Builds a ready-to-share invite for one channel or for the manual flow. The send method turns the
 * caller's custom content into InviteContentData and lets processImageAndLinkParams reconcile its
 * image and video bytes with any image in the link params. It then merges default, channel and
 * custom content and asks the backend for an invite URL. prepareInviteCopyAndShareObj fills the
 * tokens in the text and subject with the app id, the user's display name and the referral URL,
 * and copies the result into an Invite. The link params map is shared along this whole path and is
 * changed in place.
 */
package im.getsocial.sdk.invites.send;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.Result;
import im.getsocial.sdk.internal.common.AppInfo;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;
import im.getsocial.sdk.internal.media.model.InternalMediaAttachment;
import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.internal.media.model.MediaPayload;
import im.getsocial.sdk.internal.media.model.MediaType;
import im.getsocial.sdk.internal.media.model.MediaUsage;
import im.getsocial.sdk.internal.media.processing.Builder;
import im.getsocial.sdk.internal.media.processing.ImageDownloader;
import im.getsocial.sdk.internal.util.BitmapBytes;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteChannelHelper;
import im.getsocial.sdk.invites.InviteContent;
import im.getsocial.sdk.invites.LinkParams;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.invites.LocalizableTextLists;
import im.getsocial.sdk.invites.internal.content.InviteContentMerger;
import im.getsocial.sdk.invites.internal.model.InviteChannelList;
import im.getsocial.sdk.invites.internal.model.InviteContentData;
import im.getsocial.sdk.invites.internal.model.InviteLinkData;
import im.getsocial.sdk.invites.internal.referral.InviteUtils;
import im.getsocial.sdk.invites.internal.repository.InviteChannelRegistry;
import im.getsocial.sdk.media.MediaAttachmentUtils;
import im.getsocial.sdk.usermanagement.internal.repository.UserRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Invite sending use-case.
 *
 * Invites can be sent either through one of the invite channels or via the manual flow.
 */
public final class InviteSender extends BaseUseCase {

    /**
     * Supplies the app id used when tokens in the invite text and subject are resolved.
     */
    @Inject
    AppInfo appInfo;
    @Inject
    UserRepository userRepository;
    /**
     * Holds the channel list, with the default content and the per-channel content that feed the
     * merge.
     */
    @Inject
    InviteChannelRegistry channelRegistry;

    /**
     * onFailure receives either the not-initialized error or the URL creation error, and callback
     * receives the finished Invite. When the SDK is not initialized, the failure is reported at
     * once and no work is passed to execute.
     */
    public final void send(final InviteContent customInvite, final String channelId, final Callback<Invite> callback, final FailureCallback onFailure) {
        if (!isInitialized()) {
            onFailure.onFailure(new GetSocialError(ErrorCode.SDK_NOT_INITIALIZED, "Can not send invite before sdk is initialized"));
            return;
        }

        execute(() -> {
            // Without custom content there are no link params, and processImageAndLinkParams then
            // does nothing.
            final Map<String, Object> linkParams = customInvite == null ? null : customInvite.getLinkParams();

            final InviteChannelList inviteChannelsList = channelRegistry.getInviteChannels();
            final InviteContentData customContent = convertToInviteData(customInvite);

            processImageAndLinkParams(linkParams, customContent);

            // The manual channel id gets empty channel content, so only default and custom content
            // feed the merge. Any other id takes the content registered for that channel.
            final InviteContentData channelContent = "manual".equals(channelId) ? new InviteContentData() : InviteChannelHelper.getContentData(inviteChannelsList.getChannel(channelId));
            // Arguments go in the order default, channel, custom; how conflicts between them are
            // settled is left to the merger.
            final InviteContentData mergedContent = InviteContentMerger.merge(inviteChannelsList.getDefaultContent(), channelContent, customContent);

            // The link params already hold the encoded image and media written by
            // processImageAndLinkParams, so that step must run before this request.
            final Result response = getCommunication().createInviteUrl(channelId, linkParams);
            // On failure no Invite is built and callback is not called.
            if (!response.isSuccess()) {
                onFailure.onFailure(response.getError());
                return;
            }
            final InviteLinkData inviteLink = (InviteLinkData) response.getValue();

            final String profileName = userRepository.getUser().getDisplayName();
            final String referralUrl = inviteLink.getReferralUrl();
            Invite invite = prepareInviteCopyAndShareObj(linkParams, mergedContent, profileName, referralUrl);

            // The token comes from the created link, not from the prepared content.
            invite.setInviteToken(inviteLink.getInviteToken());
            callback.onSuccess(invite);
        });
    }

    /**
     * Process image and linkParams map before creating obj for manual sharing or sharing via specific channel.
     * Both image and linkParams can be merged.
     */
    private void processImageAndLinkParams(final Map<String, Object> linkParams, final InviteContentData customContent) {

        // Nothing is attached when there are no link params, even if the custom content has image
        // or video bytes.
        if (linkParams != null) {
            // This is the caller's own map, not a copy: the $image replacement and putMedia below
            // change the link params that are later sent to createInviteUrl and turned into the
            // Invite.
            // a Bitmap passed as link param image is replaced by its encoded form
            Object linkParamImage = linkParams.get(LinkParams.KEY_IMAGE);
            if (linkParamImage instanceof Bitmap) {
                linkParams.put(LinkParams.KEY_IMAGE, BitmapBytes.encode((Bitmap) linkParamImage));
            }
            byte[] linkParamImageBytes = InviteUtils.getImageBytes(linkParams);

            byte[] customVideo = customContent.video;
            byte[] customImage = customContent.image;
            // Arrays.equals is true when both arrays are null or hold the same bytes; for example,
            // a custom image identical to the $image bytes sets this to true.
            boolean sameImage = Arrays.equals(linkParamImageBytes, customImage);

            // A custom image that differs from the link param image is attached to the content on
            // its own.
            if (customImage != null && !sameImage) {
                InviteUtils.attachMedia(customContent, new Builder().withMediaPayload(MediaPayload.fromBytes(customImage), MediaUsage.CUSTOM_INVITE_IMAGE));
            }

            // Video bytes from the custom attachment are attached under the same usage as images.
            if (customVideo != null) {
                InviteUtils.attachMedia(customContent, new Builder().withMediaPayload(MediaPayload.fromBytes(customVideo), MediaUsage.CUSTOM_INVITE_IMAGE));
            }

            // The media goes into the link params. It is also attached to the content only when
            // the bytes match the custom image, so matching bytes produce one attachment object
            // used in both places.
            if (linkParamImageBytes != null) {
                MediaAttachmentData dataAttachment = new Builder().withMediaPayload(MediaPayload.fromBytes(linkParamImageBytes), MediaUsage.CUSTOM_INVITE_IMAGE);
                InviteUtils.putMedia(linkParams, dataAttachment);

                if (sameImage) {
                    InviteUtils.attachMedia(customContent, dataAttachment);
                }
            }
        }
    }

    /**
     * Copies the text and subject, and takes the URLs and raw bytes from the custom media
     * attachment; a null invite gives empty content. Custom payload bytes go to image or video
     * according to their media type, and bytes of any other type are dropped.
     */
    private static InviteContentData convertToInviteData(InviteContent customInvite) {
        final InviteContentData content = new InviteContentData();
        if (customInvite != null) {
            content.text = LocalizableTextLists.copy(customInvite.getText());
            content.subject = LocalizableTextLists.copy(customInvite.getSubject());

            InternalMediaAttachment mediaAttachment = MediaAttachmentUtils.convert(customInvite.getMediaAttachment());
            if (null != mediaAttachment) {
                content.imageUrl = mediaAttachment.getUrl(MediaType.IMAGE);
                content.videoUrl = mediaAttachment.getUrl(MediaType.VIDEO);
                MediaPayload customAttachment = mediaAttachment.getCustomPayload();
                if (customAttachment != null) {
                    if (customAttachment.getType() == MediaType.IMAGE) {
                        content.image = customAttachment.getBytes();
                    } else if (customAttachment.getType() == MediaType.VIDEO) {
                        content.video = customAttachment.getBytes();
                    }
                }
            }
        }
        return content;
    }

    /**
     * Turns the merged content into the Invite handed to the caller, and along the way rewrites
     * content.text and content.subject with their resolved strings.
     */
    private Invite prepareInviteCopyAndShareObj(Map<String, Object> linkParams, InviteContentData content, String profileName, String referralUrl) {
        // download the image from its URL when no image bytes are present yet
        if (content.imageUrl != null && content.image == null && !content.shouldSkipImageDownload()) {
            // shouldSkipImageDownload lets the content skip the download even when it has a URL
            // and no bytes.
            content.image = new ImageDownloader().download(content.imageUrl);
        }

        // By default - just resolve all tokens
        final Map<String, String> substitutedTokens = LinkParams.getStringValues(linkParams);

        // resolve yields an empty string for missing text, so text and subject are always rebuilt
        // from a string.
        content.text = LocalizableTextLists.fromString(resolve(content.text, substitutedTokens, appInfo.getAppId(), profileName, referralUrl));
        content.subject = LocalizableTextLists.fromString(resolve(content.subject, substitutedTokens, appInfo.getAppId(), profileName, referralUrl));

        Invite invite = new Invite();
        invite.setUserName(profileName);
        invite.setReferralUrl(referralUrl);
        if (linkParams != null) {
            // Only String-valued link params reach the Invite; any entry with a non-String value
            // is left out.
            Map<String, String> convertedLinkParams = new HashMap<>();
            for (String key : linkParams.keySet()) {
                if (linkParams.get(key) instanceof String) {
                    convertedLinkParams.put(key, (String) (linkParams.get(key)));
                }
            }
            invite.setLinkParams(convertedLinkParams);
        }

        invite.setImageUrl(content.imageUrl);
        invite.setGifUrl(content.gifUrl);
        invite.setVideoUrl(content.videoUrl);
        if (content.subject != null) {
            invite.setSubject(content.subject.getLocalisedString());
        }
        if (content.text != null) {
            invite.setText(content.text.getLocalisedString());
        }

        byte[] imagePayload = content.image;
        // An empty byte array counts as no image, so decodeByteArray is never called with zero
        // length.
        if (imagePayload != null && imagePayload.length > 0) {
            invite.setImage(BitmapFactory.decodeByteArray(imagePayload, 0, imagePayload.length));
        }

        return invite;
    }

    /**
     * A null text resolves to an empty string. Otherwise InviteUtils replaces the app id, display
     * name, referral URL and custom tokens in the localised string.
     */
    private static String resolve(LocalizableText unresolvedText, Map<String, String> customTokens, String appId, String profileName, String referralUrl) {
        return unresolvedText == null ? "" : InviteUtils.replaceTokens(unresolvedText.getLocalisedString(), appId, profileName, referralUrl, customTokens, false);
    }
}
