/*
 * A promo code as the server knows it: its text, custom data, claim limit and count, the time
 * window it is valid in (seconds, 0 means no bound), and whether it is enabled and can be claimed
 * now. The JSON bridge writes the Key-marked fields.
 */
package im.getsocial.sdk.promocodes;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public final class PromoCode {
    @Key("code")
    String code;
    @Key("data")
    Map<String, String> data;
    @Key("maxClaimCount")
    int maxClaimCount;
    @Key("startDate")
    long startDate;
    @Key("endDate")
    long endDate;
    @Key("claimCount")
    int claimCount;
    @Key("enabled")
    boolean enabled;
    @Key("claimable")
    boolean claimable;

    public PromoCode(final String code, final Map<String, String> data, final int maxClaimCount, final long startDate,
                     final long endDate, final int claimCount, final boolean enabled, final boolean claimable) {
        this.code = code;
        this.data = data;
        this.maxClaimCount = maxClaimCount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.claimCount = claimCount;
        this.enabled = enabled;
        this.claimable = claimable;
    }

    public String getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }

    public int getMaxClaimCount() {
        return maxClaimCount;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getClaimCount() {
        return claimCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isClaimable() {
        return claimable;
    }
}
