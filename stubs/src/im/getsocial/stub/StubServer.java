/*
 * Stand-in for the SDK's server, which can't be had here: a small HTTP server on the JDK's own
 * HttpServer that speaks the SDK's protocol (see Communication): a request is the method name, the
 * session token and the request record; the answer is byte 0 and the answer record, or byte 1, an
 * error code and a message. It keeps all its state in memory (StubState) and computes each answer
 * from the request and that state. Each feature registers its methods (CoreMethods, ...).
 * Run: java im.getsocial.stub.StubServer [port] [appId=App name ...]; port 0 picks a free one.
 */
package im.getsocial.stub;

import com.sun.net.httpserver.HttpServer;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    /** One method's work: read the request from in, write the answer to out. */
    public interface Handler {
        void handle(Call call);
    }

    /** A request being answered: the caller's session user (null before init) and the state. */
    public static final class Call {
        public final BinaryProtocol in;
        public final BinaryProtocol out = new BinaryProtocol();
        public final StubState state;
        public final StubState.UserData user;

        Call(final BinaryProtocol in, final StubState state, final StubState.UserData user) {
            this.in = in;
            this.state = state;
            this.user = user;
        }
    }

    /** Ends a call with an error code and message for the SDK. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(final int code, final String message) {
            super(message);
            this.code = code;
        }
    }

    public static final int INVALID_SESSION = 202;
    public static final int ILLEGAL_ARGUMENT = 204;
    public static final int NOT_FOUND = 401;
    public static final int ACTION_DENIED = 201;

    public final StubState state = new StubState();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer server;

    public StubServer(final int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            final byte[] answer = answer(exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        CoreMethods.register(this);
        CommunitiesMethods.register(this);
        ActivitiesMethods.register(this);
        GroupsMethods.register(this);
        InvitesMethods.register(this);
        NotificationsMethods.register(this);
        PromoCodesMethods.register(this);
    }

    public void on(final String method, final Handler handler) {
        handlers.put(method, handler);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    synchronized byte[] answer(final byte[] request) {
        final BinaryProtocol in = new BinaryProtocol(request);
        final String method = in.readString();
        final String token = in.readString();
        try {
            final Handler handler = handlers.get(method);
            if (handler == null) {
                throw new Failure(ILLEGAL_ARGUMENT, "Unknown method " + method);
            }
            final StubState.UserData user = state.sessions.get(token);
            if (user == null && !CoreMethods.SESSION_OPENERS.contains(method)) {
                throw new Failure(INVALID_SESSION, "No session");
            }
            final Call call = new Call(in, state, user);
            call.out.writeByte((byte) 0);
            handler.handle(call);
            return call.out.toByteArray();
        } catch (Failure e) {
            final BinaryProtocol out = new BinaryProtocol();
            out.writeByte((byte) 1);
            out.writeI32(e.code);
            out.writeString(e.getMessage());
            return out.toByteArray();
        }
    }

    public static void main(final String[] args) throws IOException {
        final StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (int i = 1; i < args.length; i++) {
            final String[] app = args[i].split("=", 2);
            stub.state.addApp(app[0], app.length > 1 ? app[1] : app[0]);
        }
        stub.start();
        System.out.println("Stub server on " + stub.url());
    }
}
