/*
 * Shares an invite to Facebook Stories by building an add-to-story intent for the Facebook app,
 * whose installation is the only availability check. presentChannelInterface picks the story
 * media: a downloaded video first, then the invite image saved to a cache file, otherwise none.
 * shareToStory then adds a text sticker and the referral URL. It checks that some activity can
 * handle the intent and launches it, reporting completion or error to the callback.
 */
package im.getsocial.sdk.invites.stories;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import im.getsocial.sdk.internal.media.MediaResources;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteCallback;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteChannelPlugin;

public class FacebookStoriesChannelPlugin extends InviteChannelPlugin
{
  @Override
  public boolean isAvailableForDevice(InviteChannel inviteChannel)
  {
    return isFacebookInstalled(getContext());
  }

  @Override
  public void presentChannelInterface(final InviteChannel inviteChannel, final Invite invite, final InviteCallback callback)
  {
    // If the download yields a null URI, nothing is shared and the callback gets an error.
    if (invite.getVideoUrl() != null)
    {
      MediaResources.downloadVideo(getContext(), invite.getVideoUrl(), new MediaResources.ResourceLoadedListener()
      {
        @Override
        public void onResourceLoaded(Uri uri)
        {
          if (uri != null) {
            shareToStory(invite, uri, "video/*", callback);
          } else {
            callback.onError(new IllegalStateException("Can not download video: " + invite.getVideoUrl()));
          }
        }
      });
      return;
    }
    if (invite.getImage() != null)
    {
      Uri imageUri = MediaResources.saveImageToCache(getContext(), invite.getImage(), false, "getsocial-smartinvite-tempimage.jpg");
      // A failed image save also ends here, with an error to the callback.
      if (imageUri == null) {
        callback.onError(new IllegalStateException("Can not save invite image"));
        return;
      }
      shareToStory(invite, imageUri, "image/*", callback);
      return;
    }
    // With no media the null URI makes shareToStory use the black background path.
    shareToStory(invite, null, "image/*", callback);
  }

  // Without media a plain black background is used; invite text is added as an interactive sticker.
  private void shareToStory(Invite invite, Uri mediaUri, String mimeType, InviteCallback callback)
  {
    Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
    if (mediaUri == null)
    {
      intent.setType(mimeType);
      intent.putExtra("top_background_color", "#000000");
    }else
    {
      intent.setDataAndType(mediaUri, mimeType);
    }
      if (invite.getText() != null)
    {
        // The invite text is rendered to an image and cached as a PNG, so it can be passed as a
        // sticker URI.
        Uri  stickerUri = MediaResources.saveImageToCache(getContext(), MediaResources.renderText(invite.getText()), true, "getsocial-smartinvite-tempsticker.png");
      intent.putExtra("interactive_asset_uri", stickerUri);
      // The intent's read grant flag covers only its data URI, not URIs passed as extras, so the
      // sticker needs an explicit grant to the Facebook package.
      getContext().grantUriPermission("com.facebook.katana", stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.putExtra("content_url", invite.getReferralUrl());
    // A null result means no installed app handles the story action.
    if (getContext().getPackageManager().resolveActivity(intent, 0) == null)
    {
      callback.onError(new IllegalStateException("Can not find activity for intent: " + intent));
      return;
    }
    // Starting an activity from a context that is not an Activity requires a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try
    {
      getContext().startActivity(intent);
     // Completion means the story screen was launched, not that a story was posted.
     callback.onComplete();
      return;
    }
    catch (Exception e)
    {
      callback.onError(e);
    }
  }

  private static boolean isFacebookInstalled(Context context)
  {
    try
    {
      // Throws NameNotFoundException when the package is absent, which leads to the false result.
      context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
      return true;
    }
    catch (PackageManager.NameNotFoundException e) {
    }
    return false;
  }
}
