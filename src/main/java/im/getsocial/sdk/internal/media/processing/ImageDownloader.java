/* Downloads the bytes behind a URL on the calling thread; null when the download fails. */
package im.getsocial.sdk.internal.media.processing;

import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class ImageDownloader {
    private static final Logger logger = LoggerFactory.getLogger(ImageDownloader.class);

    public byte[] download(final String url) {
        try (InputStream in = new URL(url).openStream()) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            logger.warn("Could not download " + url + ": " + e.getMessage());
            return null;
        }
    }
}
