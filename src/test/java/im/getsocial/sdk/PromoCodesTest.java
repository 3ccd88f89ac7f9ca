/*
 * Runs the promo code API against the shared stub server and checks what comes back. Each test
 * builds content from JSON with the bridge's parser, creates a code, and then reads it back,
 * claims it, or checks the error code of a refused call. The success and failure helpers block
 * until a callback fires, so every async call reads as one sequential step. Some assertions look
 * straight into PromoCodesMethods.CODES, the stub's own store, to confirm what the server
 * recorded.
 */
package im.getsocial.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.json.GetSocialJson;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.PromoCodeContent;
import im.getsocial.stub.PromoCodesMethods;

import org.junit.Test;

import java.util.Collections;

public class PromoCodesTest extends SdkTest {
    /**
     * Parses the JSON into PromoCodeContent, then blocks in success until onSuccess delivers the
     * created code; a server error becomes an AssertionError here.
     */
    private static PromoCode create(final String json) {
        final PromoCodeContent content = GetSocialJson.parse(json, PromoCodeContent.class);
        return success((onSuccess, onFailure) -> PromoCodes.create(content, onSuccess, onFailure));
    }

    @Test
    public void createKeepsContentAndGetFindsIt() {
        // The nanoTime suffix keeps the code unique, since one stub server holds the state of
        // every test in the run.
        final String text = "GIVEN" + System.nanoTime();
        final PromoCode created = create("{\"code\":\"" + text + "\",\"data\":{\"k\":\"v\"},\"maxClaimCount\":3,\"startDate\":1600000000,\"endDate\":4000000000}");
        final PromoCode found = success((onSuccess, onFailure) -> PromoCodes.get(text, onSuccess, onFailure));
        // The same checks run on the object create returned and on the one get fetched, so they
        // cover both what create echoes and what the server stored.
        for (PromoCode code : new PromoCode[] {created, found}) {
            assertEquals(text, code.getCode());
            assertEquals(Collections.singletonMap("k", "v"), code.getData());
            assertEquals(3, code.getMaxClaimCount());
            assertEquals(1600000000L, code.getStartDate());
            assertEquals(4000000000L, code.getEndDate());
            assertEquals(0, code.getClaimCount());
            assertTrue(code.isEnabled() && code.isClaimable());
        }
    }

    @Test
    public void createWithoutCodeGetsOneFromServerWithNoBounds() {
        // Empty JSON sets nothing: the code text comes from the stub, and the limit and both dates
        // read back as 0.
        final PromoCode created = create("{}");
        assertNotNull(created.getCode());
        assertTrue(PromoCodesMethods.CODES.containsKey(created.getCode()));
        assertEquals(0, created.getMaxClaimCount());
        assertEquals(0, created.getStartDate());
        assertEquals(0, created.getEndDate());
        assertTrue(created.getData().isEmpty());
    }

    @Test
    public void claimRecordsCurrentUserUntilLimitReached() {
        // With maxClaimCount 1, the first claim uses the code up.
        final String text = create("{\"maxClaimCount\":1}").getCode();
        final PromoCode claimed = success((onSuccess, onFailure) -> PromoCodes.claim(text, onSuccess, onFailure));
        assertEquals(1, claimed.getClaimCount());
        assertFalse(claimed.isClaimable());
        // The stub records the claiming user's id in claimedBy.
        assertTrue(PromoCodesMethods.CODES.get(text).claimedBy.contains(GetSocial.getCurrentUser().getId()));
        // The explicit lambda parameter types let the compiler infer T as PromoCode, since failure
        // returns GetSocialError and gives no other hint; a second claim is refused with
        // ACTION_DENIED.
        assertEquals(ErrorCode.ACTION_DENIED, failure((Callback<PromoCode> onSuccess, FailureCallback onFailure) -> PromoCodes.claim(text, onSuccess, onFailure)).getErrorCode());
    }

    @Test
    public void expiredCodeIsNotClaimable() {
        // Only endDate is set; creation still succeeds, but isClaimable is false and a claim is
        // refused.
        final PromoCode expired = create("{\"endDate\":1600000000}");
        assertFalse(expired.isClaimable());
        assertEquals(ErrorCode.ACTION_DENIED, failure((Callback<PromoCode> onSuccess, FailureCallback onFailure) -> PromoCodes.claim(expired.getCode(), onSuccess, onFailure)).getErrorCode());
    }

    @Test
    public void unknownCodeFailsAsNotFound() {
        final String text = "UNKNOWN" + System.nanoTime();
        // Both get and claim report ACTIVITY_NOT_FOUND for a code the server doesn't have.
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, failure((Callback<PromoCode> onSuccess, FailureCallback onFailure) -> PromoCodes.get(text, onSuccess, onFailure)).getErrorCode());
        assertEquals(ErrorCode.ACTIVITY_NOT_FOUND, failure((Callback<PromoCode> onSuccess, FailureCallback onFailure) -> PromoCodes.claim(text, onSuccess, onFailure)).getErrorCode());
    }
}
