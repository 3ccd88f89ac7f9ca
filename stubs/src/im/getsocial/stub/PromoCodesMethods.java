/*
 * Stand-in for the server's promo codes: createPromoCode keeps a code (the given text, or one it
 * makes) with the request's data, claim limit and time window; getPromoCode looks one up;
 * claimPromoCode records the claim for the session's user, once a user, while the code is
 * claimable (enabled, under its limit, inside its window). An unknown code is NOT_FOUND.
 */
package im.getsocial.stub;

import im.getsocial.sdk.internal.api.model.CreatePromoCodeRequest;
import im.getsocial.sdk.internal.api.model.SGPromoCode;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class PromoCodesMethods {
    /** A stored promo code and the ids of the users who claimed it, in order. */
    public static final class Code {
        final SGPromoCode wire = new SGPromoCode();
        public final Set<String> claimedBy = new LinkedHashSet<>();
    }

    /** Every promo code created, by its text. */
    public static final Map<String, Code> CODES = new HashMap<>();
    private static int generated;

    private PromoCodesMethods() {
    }

    static void register(final StubServer server) {
        server.on("createPromoCode", call -> {
            final CreatePromoCodeRequest request = CreatePromoCodeRequest.read(call.in);
            String text = request.code;
            while (text == null) {
                final String candidate = "PC" + Integer.toString(1000 + ++generated, 36).toUpperCase();
                text = CODES.containsKey(candidate) ? null : candidate;
            }
            if (CODES.containsKey(text)) {
                throw new StubServer.Failure(StubServer.ILLEGAL_ARGUMENT, "Promo code " + text + " exists");
            }
            final Code code = new Code();
            code.wire.code = text;
            code.wire.data = request.data == null ? new HashMap<>() : new HashMap<>(request.data);
            code.wire.maxClaimCount = request.maxClaimCount == null ? 0 : request.maxClaimCount;
            code.wire.startDate = request.startDate == null ? 0 : request.startDate;
            code.wire.endDate = request.endDate == null ? 0 : request.endDate;
            code.wire.enabled = true;
            CODES.put(text, code);
            SGPromoCode.write(call.out, toWire(code));
        });
        server.on("getPromoCode", call -> SGPromoCode.write(call.out, toWire(find(call.in.readString()))));
        server.on("claimPromoCode", call -> {
            final Code code = find(call.in.readString());
            if (!claimable(code)) {
                throw new StubServer.Failure(StubServer.ACTION_DENIED, "Promo code " + code.wire.code + " can't be claimed");
            }
            if (!code.claimedBy.add(call.user.id)) {
                throw new StubServer.Failure(StubServer.ACTION_DENIED, "Promo code " + code.wire.code + " already claimed");
            }
            SGPromoCode.write(call.out, toWire(code));
        });
    }

    private static Code find(final String text) {
        final Code code = CODES.get(text);
        if (code == null) {
            throw new StubServer.Failure(StubServer.NOT_FOUND, "No promo code " + text);
        }
        return code;
    }

    private static boolean claimable(final Code code) {
        final long now = System.currentTimeMillis() / 1000;
        final SGPromoCode w = code.wire;
        return w.enabled && (w.maxClaimCount == 0 || code.claimedBy.size() < w.maxClaimCount)
                && (w.startDate == 0 || now >= w.startDate) && (w.endDate == 0 || now < w.endDate);
    }

    /** The code as it stands now: claim count and claimable computed from the claims and time. */
    private static SGPromoCode toWire(final Code code) {
        code.wire.claimCount = code.claimedBy.size();
        code.wire.claimable = claimable(code);
        return code.wire;
    }
}
