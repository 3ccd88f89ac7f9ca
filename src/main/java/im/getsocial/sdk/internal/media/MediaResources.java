/*
 * Media files for sharing: downloads a video, or saves a bitmap, into the app's cache folder and
 * gives back its file URI (null on failure), and renders text into a bitmap for use as a sticker.
 */
package im.getsocial.sdk.internal.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import im.getsocial.sdk.internal.common.injection.Injector;
import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;
import im.getsocial.sdk.internal.common.tasks.TaskRunner;
import im.getsocial.sdk.internal.media.processing.ImageDownloader;
import im.getsocial.sdk.internal.threading.executor.MainThreadExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class MediaResources {
    private static final Logger logger = LoggerFactory.getLogger(MediaResources.class);
    private static final float TEXT_SIZE = 64f;
    private static final int PADDING = 32;

    public interface ResourceLoadedListener {
        void onResourceLoaded(Uri uri);
    }

    private MediaResources() {
    }

    /** Downloads off the main thread; the listener gets the file URI, or null, on the main thread. */
    public static void downloadVideo(final Context context, final String url, final ResourceLoadedListener listener) {
        Injector.get(TaskRunner.class).execute(() -> {
            final byte[] bytes = new ImageDownloader().download(url);
            final Uri uri = bytes == null ? null : save(context, "getsocial-smartinvite-tempvideo.mp4", out -> out.write(bytes));
            Injector.get(MainThreadExecutor.class).execute(() -> listener.onResourceLoaded(uri));
        });
    }

    /** Saves the bitmap as PNG (asPng) or JPEG under the given file name. */
    public static Uri saveImageToCache(final Context context, final Bitmap image, final boolean asPng, final String fileName) {
        return save(context, fileName, out -> image.compress(asPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out));
    }

    /** White text, one line per line break, on a transparent background. */
    public static Bitmap renderText(final String text) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TEXT_SIZE);
        final String[] lines = text.split("\n");
        float width = 0;
        for (final String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        final float lineHeight = paint.getFontSpacing();
        final Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width) + 2 * PADDING,
                (int) Math.ceil(lineHeight * lines.length) + 2 * PADDING, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], PADDING, PADDING + lineHeight * i - paint.ascent(), paint);
        }
        return bitmap;
    }

    private interface Content {
        void writeTo(OutputStream out) throws IOException;
    }

    private static Uri save(final Context context, final String fileName, final Content content) {
        final File file = new File(context.getCacheDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            content.writeTo(out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            logger.warn("Could not save " + fileName + ": " + e.getMessage());
            return null;
        }
    }
}
