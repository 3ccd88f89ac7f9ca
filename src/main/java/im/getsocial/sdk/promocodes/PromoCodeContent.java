/*
 * What a new promo code is made of: the code itself (null lets the server pick one), custom data,
 * how many times it may be claimed (0 means no limit) and the time window it is valid in (null
 * means no bound). The JSON bridge fills the Key-marked fields by reflection.
 */
package im.getsocial.sdk.promocodes;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Date;
import java.util.Map;

public final class PromoCodeContent {
    @Key("code")
    String code;
    @Key("data")
    Map<String, String> data;
    @Key("maxClaimCount")
    int maxClaimCount;
    @Key("startDate")
    Date startDate;
    @Key("endDate")
    Date endDate;

    private PromoCodeContent() {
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

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
