/*
 * The SDK's line to its server. A call posts, over HTTP, the method name, the session token and
 * the request record in the binary protocol, and reads back a status byte: 0 and the answer, or 1,
 * the server's error code and a message, which becomes an ApiException. The server's address is
 * the app's setting (AppInfo).
 */
package im.getsocial.sdk.internal.communication;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.Result;
import im.getsocial.sdk.internal.api.model.CreateTokenRequest;
import im.getsocial.sdk.internal.api.model.InviteUrlResponse;
import im.getsocial.sdk.internal.common.AppInfo;
import im.getsocial.sdk.internal.common.injection.Inject;
import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.core.errors.ErrorConverter;
import im.getsocial.sdk.invites.LinkParams;
import im.getsocial.sdk.invites.internal.model.InviteLinkData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class Communication {
    public interface RequestWriter {
        void write(BinaryProtocol p);
    }

    public interface ResponseReader<T> {
        T read(BinaryProtocol p);
    }

    /**
     * Filled by the injector. post reads the server address from it on every call.
     */
    @Inject
    AppInfo appInfo;
    /**
     * Volatile, so a token set on one thread is seen by calls made on another. It starts empty,
     * and setSessionToken stores null as empty, since writeString would throw on null.
     */
    private volatile String sessionToken = "";

    public void setSessionToken(final String token) {
        sessionToken = token == null ? "" : token;
    }

    public <T> T call(final String method, final RequestWriter request, final ResponseReader<T> response) {
        final BinaryProtocol out = new BinaryProtocol();
        // The method name and the token always open the body, ahead of any request fields. A null
        // request sends just these two strings.
        out.writeString(method);
        out.writeString(sessionToken);
        if (request != null) {
            request.write(out);
        }
        final BinaryProtocol in = new BinaryProtocol(post(out.toByteArray()));
        // Any nonzero status byte means an error: a 32-bit code and a message follow.
        // ErrorConverter maps codes it does not know to UNKNOWN.
        if (in.readByte() != 0) {
            final int code = in.readI32();
            throw new ApiException(ErrorConverter.fromServerError(code, in.readString()));
        }
        // With no reader, whatever follows the status byte is ignored and null is returned.
        return response == null ? null : response.read(in);
    }

    /**
     * Each call opens a new connection. Any IOException, including timeouts and error statuses
     * that make getInputStream throw, becomes an ApiException with GENERIC_COMMUNICATION_ERROR.
     */
    private byte[] post(final byte[] body) {
        final String serverUrl = appInfo.getServerUrl();
        if (serverUrl == null) {
            throw new ApiException(new GetSocialError(ErrorCode.GENERIC_COMMUNICATION_ERROR, "No server address is set"));
        }
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting gives up after 10 seconds, and each read gives up after 30 seconds
            // without data.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body);
            }
            try (InputStream is = connection.getInputStream()) {
                final ByteArrayOutputStream answer = new ByteArrayOutputStream();
                final byte[] buffer = new byte[8192];
                int n;
                // Reads the answer in 8 KB chunks until read returns -1 at end of stream.
                while ((n = is.read(buffer)) > 0) {
                    answer.write(buffer, 0, n);
                }
                return answer.toByteArray();
            } finally {
                // The connection is closed whether reading the answer succeeds or throws.
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new ApiException(new GetSocialError(ErrorCode.GENERIC_COMMUNICATION_ERROR, String.valueOf(e.getMessage())));
        }
    }

    /** Creates an invite link; the answer holds an InviteLinkData, or the error when it fails. */
    public Result createInviteUrl(final String channelId, final Map<String, Object> linkParams) {
        final CreateTokenRequest request = new CreateTokenRequest();
        request.providerId = channelId;
        request.linkParams = LinkParams.getStringValues(linkParams);
        try {
            // Failures come back as a Result rather than an exception. An ApiException from the
            // call is caught, including a missing server address or an I/O failure, while other
            // runtime exceptions still propagate.
            final InviteUrlResponse response = call("createInviteUrl", p -> CreateTokenRequest.write(p, request), InviteUrlResponse::read);
            return Result.success(new InviteLinkData(response.url, response.token));
        } catch (ApiException e) {
            return Result.failure(e.getError());
        }
    }
}
