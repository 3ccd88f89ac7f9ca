/*
 * Holds one application's per-platform settings as nullable public fields and turns them into a
 * value object. The static parse method reads a tagged binary record from a BinaryProtocol until a
 * stop header ends it. It stores each numbered field in a member only when the wire type fits, and
 * passes everything else to FieldSkipper. equals, hashCode and toString each walk the same 28
 * fields in declaration order, so equality, hashing and printed form reflect exactly the values
 * parse filled in or a caller set later. No state is shared between instances; each parse call
 * builds a fresh object.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.MapHeader;
import im.getsocial.sdk.internal.common.serialization.util.FieldSkipper;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field is a boxed type or a reference, so null marks a value the record did not carry.
 * There is no constructor logic or validation, and callers may assign fields directly after
 * parsing.
 */
public final class PlatformProperties {
    /**
     * Wire fields 1 and 2, accepted only with the 64-bit integer type; a header with any other
     * type leaves them null.
     */
    public Long pushNotificationsCertificateExpiresDev;
    public Long pushNotificationsCertificateExpiresProd;
    /**
     * Wire fields 3 through 11 map in order onto these nine string members, each read only when
     * the header says string.
     */
    public String pushNotificationsPrivateKeyDev;
    public String pushNotificationsPrivateKeyProd;
    public String pushNotificationsCertificateDev;
    public String pushNotificationsCertificateProd;
    public String pushNotificationsEndpointDev;
    public String pushNotificationsEndpointProd;
    public String pushNotificationsAppKey;
    public String pushNotificationsSenderId;
    public String pushNotificationsActiveEnvironment;
    /**
     * Wire field 12, read only as a boolean; null means the record left it out, which equals and
     * hashCode treat as different from false.
     */
    public Boolean pushNotificationsStatus;
    /**
     * Wire fields 13 to 16, all read only as strings.
     */
    public String appleTeamId;
    public String appleBundleId;
    public String idExt;
    public String androidCertificateFingerprint;
    /**
     * Wire fields 17 to 20, all booleans, so each has three states: true, false or absent.
     */
    public Boolean enabled;
    public Boolean verifySignature;
    public Boolean pushNotificationsCertificateDevEnabled;
    public Boolean pushNotificationsCertificateProdEnabled;
    /**
     * Wire fields 21 and 22, strings.
     */
    public String redirectUrl;
    public String customLandingPage;
    /**
     * Wire fields 23 and 24, booleans.
     */
    public Boolean iapEnabled;
    public Boolean iapValidationEnabled;
    /**
     * Wire fields 25 to 27, strings.
     */
    public String iapPublicKey;
    public String iapSharedSecret;
    public String iapServiceAccountKey;
    /**
     * Wire field 28, the only map; parse builds it as a HashMap, so its iteration order does not
     * follow the order entries arrived in.
     */
    public Map<String, String> redirectUrlByCountry;

    /**
     * Compares all 28 fields in declaration order and returns false at the first mismatch, so the
     * result is true only when every pair matches.
     */
    @Override
    public final boolean equals(Object o) {
        // Same reference short-circuits before any field is read.
        if (this == o) return true;
        if (o == null) return false;
        // The class is final, so passing instanceof means o is exactly a PlatformProperties.
        if (!(o instanceof PlatformProperties)) return false;
        PlatformProperties other = (PlatformProperties) o;
        // Each line accepts the pair when both references are identical, which covers both being
        // null, or when this side is non-null and its equals agrees. For example, 5L against null
        // fails because Long.equals(null) is false, and null against 5L fails both clauses.
        if(!(this.pushNotificationsCertificateExpiresDev == other.pushNotificationsCertificateExpiresDev || (this.pushNotificationsCertificateExpiresDev != null && this.pushNotificationsCertificateExpiresDev.equals(other.pushNotificationsCertificateExpiresDev)))) return false;
        if(!(this.pushNotificationsCertificateExpiresProd == other.pushNotificationsCertificateExpiresProd || (this.pushNotificationsCertificateExpiresProd != null && this.pushNotificationsCertificateExpiresProd.equals(other.pushNotificationsCertificateExpiresProd)))) return false;
        if(!(this.pushNotificationsPrivateKeyDev == other.pushNotificationsPrivateKeyDev || (this.pushNotificationsPrivateKeyDev != null && this.pushNotificationsPrivateKeyDev.equals(other.pushNotificationsPrivateKeyDev)))) return false;
        if(!(this.pushNotificationsPrivateKeyProd == other.pushNotificationsPrivateKeyProd || (this.pushNotificationsPrivateKeyProd != null && this.pushNotificationsPrivateKeyProd.equals(other.pushNotificationsPrivateKeyProd)))) return false;
        if(!(this.pushNotificationsCertificateDev == other.pushNotificationsCertificateDev || (this.pushNotificationsCertificateDev != null && this.pushNotificationsCertificateDev.equals(other.pushNotificationsCertificateDev)))) return false;
        if(!(this.pushNotificationsCertificateProd == other.pushNotificationsCertificateProd || (this.pushNotificationsCertificateProd != null && this.pushNotificationsCertificateProd.equals(other.pushNotificationsCertificateProd)))) return false;
        if(!(this.pushNotificationsEndpointDev == other.pushNotificationsEndpointDev || (this.pushNotificationsEndpointDev != null && this.pushNotificationsEndpointDev.equals(other.pushNotificationsEndpointDev)))) return false;
        if(!(this.pushNotificationsEndpointProd == other.pushNotificationsEndpointProd || (this.pushNotificationsEndpointProd != null && this.pushNotificationsEndpointProd.equals(other.pushNotificationsEndpointProd)))) return false;
        if(!(this.pushNotificationsAppKey == other.pushNotificationsAppKey || (this.pushNotificationsAppKey != null && this.pushNotificationsAppKey.equals(other.pushNotificationsAppKey)))) return false;
        if(!(this.pushNotificationsSenderId == other.pushNotificationsSenderId || (this.pushNotificationsSenderId != null && this.pushNotificationsSenderId.equals(other.pushNotificationsSenderId)))) return false;
        if(!(this.pushNotificationsActiveEnvironment == other.pushNotificationsActiveEnvironment || (this.pushNotificationsActiveEnvironment != null && this.pushNotificationsActiveEnvironment.equals(other.pushNotificationsActiveEnvironment)))) return false;
        if(!(this.pushNotificationsStatus == other.pushNotificationsStatus || (this.pushNotificationsStatus != null && this.pushNotificationsStatus.equals(other.pushNotificationsStatus)))) return false;
        if(!(this.appleTeamId == other.appleTeamId || (this.appleTeamId != null && this.appleTeamId.equals(other.appleTeamId)))) return false;
        if(!(this.appleBundleId == other.appleBundleId || (this.appleBundleId != null && this.appleBundleId.equals(other.appleBundleId)))) return false;
        if(!(this.idExt == other.idExt || (this.idExt != null && this.idExt.equals(other.idExt)))) return false;
        if(!(this.androidCertificateFingerprint == other.androidCertificateFingerprint || (this.androidCertificateFingerprint != null && this.androidCertificateFingerprint.equals(other.androidCertificateFingerprint)))) return false;
        if(!(this.enabled == other.enabled || (this.enabled != null && this.enabled.equals(other.enabled)))) return false;
        if(!(this.verifySignature == other.verifySignature || (this.verifySignature != null && this.verifySignature.equals(other.verifySignature)))) return false;
        if(!(this.pushNotificationsCertificateDevEnabled == other.pushNotificationsCertificateDevEnabled || (this.pushNotificationsCertificateDevEnabled != null && this.pushNotificationsCertificateDevEnabled.equals(other.pushNotificationsCertificateDevEnabled)))) return false;
        if(!(this.pushNotificationsCertificateProdEnabled == other.pushNotificationsCertificateProdEnabled || (this.pushNotificationsCertificateProdEnabled != null && this.pushNotificationsCertificateProdEnabled.equals(other.pushNotificationsCertificateProdEnabled)))) return false;
        if(!(this.redirectUrl == other.redirectUrl || (this.redirectUrl != null && this.redirectUrl.equals(other.redirectUrl)))) return false;
        if(!(this.customLandingPage == other.customLandingPage || (this.customLandingPage != null && this.customLandingPage.equals(other.customLandingPage)))) return false;
        if(!(this.iapEnabled == other.iapEnabled || (this.iapEnabled != null && this.iapEnabled.equals(other.iapEnabled)))) return false;
        if(!(this.iapValidationEnabled == other.iapValidationEnabled || (this.iapValidationEnabled != null && this.iapValidationEnabled.equals(other.iapValidationEnabled)))) return false;
        if(!(this.iapPublicKey == other.iapPublicKey || (this.iapPublicKey != null && this.iapPublicKey.equals(other.iapPublicKey)))) return false;
        if(!(this.iapSharedSecret == other.iapSharedSecret || (this.iapSharedSecret != null && this.iapSharedSecret.equals(other.iapSharedSecret)))) return false;
        if(!(this.iapServiceAccountKey == other.iapServiceAccountKey || (this.iapServiceAccountKey != null && this.iapServiceAccountKey.equals(other.iapServiceAccountKey)))) return false;
        // Map.equals compares entries regardless of iteration order, so two maps whose entries
        // arrived in different orders still count as equal.
        if(!(this.redirectUrlByCountry == other.redirectUrlByCountry || (this.redirectUrlByCountry != null && this.redirectUrlByCountry.equals(other.redirectUrlByCountry)))) return false;
        // Reached only when all 28 comparisons passed.
        return true;
    }

    /**
     * Combines the same fields equals checks, so two equal objects produce the same hash; a null
     * field contributes 0.
     */
    @Override
    public final int hashCode() {
        // Seed for the running hash; each later line XORs in one field's hash and then multiplies,
        // with int overflow wrapping silently.
        int hash = 0x1000193;
        // Long.hashCode folds the high 32 bits into the low ones. Because a null adds 0, an
        // all-null object hashes to the seed multiplied by the constant 28 times, modulo 2 to the
        // 32.
        hash = (hash ^ (this.pushNotificationsCertificateExpiresDev == null ? 0 : this.pushNotificationsCertificateExpiresDev.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsCertificateExpiresProd == null ? 0 : this.pushNotificationsCertificateExpiresProd.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsPrivateKeyDev == null ? 0 : this.pushNotificationsPrivateKeyDev.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsPrivateKeyProd == null ? 0 : this.pushNotificationsPrivateKeyProd.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsCertificateDev == null ? 0 : this.pushNotificationsCertificateDev.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsCertificateProd == null ? 0 : this.pushNotificationsCertificateProd.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsEndpointDev == null ? 0 : this.pushNotificationsEndpointDev.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsEndpointProd == null ? 0 : this.pushNotificationsEndpointProd.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsAppKey == null ? 0 : this.pushNotificationsAppKey.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsSenderId == null ? 0 : this.pushNotificationsSenderId.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsActiveEnvironment == null ? 0 : this.pushNotificationsActiveEnvironment.hashCode())) * -2128831035;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so true, false and null each
        // feed a different value into the XOR.
        hash = (hash ^ (this.pushNotificationsStatus == null ? 0 : this.pushNotificationsStatus.hashCode())) * -2128831035;
        hash = (hash ^ (this.appleTeamId == null ? 0 : this.appleTeamId.hashCode())) * -2128831035;
        hash = (hash ^ (this.appleBundleId == null ? 0 : this.appleBundleId.hashCode())) * -2128831035;
        hash = (hash ^ (this.idExt == null ? 0 : this.idExt.hashCode())) * -2128831035;
        hash = (hash ^ (this.androidCertificateFingerprint == null ? 0 : this.androidCertificateFingerprint.hashCode())) * -2128831035;
        hash = (hash ^ (this.enabled == null ? 0 : this.enabled.hashCode())) * -2128831035;
        hash = (hash ^ (this.verifySignature == null ? 0 : this.verifySignature.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsCertificateDevEnabled == null ? 0 : this.pushNotificationsCertificateDevEnabled.hashCode())) * -2128831035;
        hash = (hash ^ (this.pushNotificationsCertificateProdEnabled == null ? 0 : this.pushNotificationsCertificateProdEnabled.hashCode())) * -2128831035;
        hash = (hash ^ (this.redirectUrl == null ? 0 : this.redirectUrl.hashCode())) * -2128831035;
        hash = (hash ^ (this.customLandingPage == null ? 0 : this.customLandingPage.hashCode())) * -2128831035;
        hash = (hash ^ (this.iapEnabled == null ? 0 : this.iapEnabled.hashCode())) * -2128831035;
        hash = (hash ^ (this.iapValidationEnabled == null ? 0 : this.iapValidationEnabled.hashCode())) * -2128831035;
        hash = (hash ^ (this.iapPublicKey == null ? 0 : this.iapPublicKey.hashCode())) * -2128831035;
        hash = (hash ^ (this.iapSharedSecret == null ? 0 : this.iapSharedSecret.hashCode())) * -2128831035;
        hash = (hash ^ (this.iapServiceAccountKey == null ? 0 : this.iapServiceAccountKey.hashCode())) * -2128831035;
        // Map.hashCode sums entry hashes, so it does not depend on iteration order, matching how
        // Map.equals compares.
        hash = (hash ^ (this.redirectUrlByCountry == null ? 0 : this.redirectUrlByCountry.hashCode())) * -2128831035;
        // Because a multiply separates each XOR, field order is part of the function; reordering
        // these lines changes the values produced for the same data.
        return hash;
    }

    /**
     * Prints every field as name=value in declaration order; null members print as the text null,
     * and the map prints through its own toString.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("THAppPlatformProperties{");
        // The first entry has no leading comma; every later one starts with a comma and space, so
        // entries are separated exactly once.
        sb.append("pushNotificationsCertificateExpiresDev=").append(this.pushNotificationsCertificateExpiresDev);
        sb.append(", pushNotificationsCertificateExpiresProd=").append(this.pushNotificationsCertificateExpiresProd);
        sb.append(", pushNotificationsPrivateKeyDev=").append(this.pushNotificationsPrivateKeyDev);
        sb.append(", pushNotificationsPrivateKeyProd=").append(this.pushNotificationsPrivateKeyProd);
        sb.append(", pushNotificationsCertificateDev=").append(this.pushNotificationsCertificateDev);
        sb.append(", pushNotificationsCertificateProd=").append(this.pushNotificationsCertificateProd);
        sb.append(", pushNotificationsEndpointDev=").append(this.pushNotificationsEndpointDev);
        sb.append(", pushNotificationsEndpointProd=").append(this.pushNotificationsEndpointProd);
        sb.append(", pushNotificationsAppKey=").append(this.pushNotificationsAppKey);
        sb.append(", pushNotificationsSenderId=").append(this.pushNotificationsSenderId);
        sb.append(", pushNotificationsActiveEnvironment=").append(this.pushNotificationsActiveEnvironment);
        sb.append(", pushNotificationsStatus=").append(this.pushNotificationsStatus);
        sb.append(", appleTeamId=").append(this.appleTeamId);
        sb.append(", appleBundleId=").append(this.appleBundleId);
        sb.append(", idExt=").append(this.idExt);
        sb.append(", androidCertificateFingerprint=").append(this.androidCertificateFingerprint);
        sb.append(", enabled=").append(this.enabled);
        sb.append(", verifySignature=").append(this.verifySignature);
        sb.append(", pushNotificationsCertificateDevEnabled=").append(this.pushNotificationsCertificateDevEnabled);
        sb.append(", pushNotificationsCertificateProdEnabled=").append(this.pushNotificationsCertificateProdEnabled);
        sb.append(", redirectUrl=").append(this.redirectUrl);
        sb.append(", customLandingPage=").append(this.customLandingPage);
        sb.append(", iapEnabled=").append(this.iapEnabled);
        sb.append(", iapValidationEnabled=").append(this.iapValidationEnabled);
        sb.append(", iapPublicKey=").append(this.iapPublicKey);
        sb.append(", iapSharedSecret=").append(this.iapSharedSecret);
        sb.append(", iapServiceAccountKey=").append(this.iapServiceAccountKey);
        sb.append(", redirectUrlByCountry=").append(this.redirectUrlByCountry);
        // Closing brace pairs with the one in the opening label.
        sb.append("}");
        return sb.toString();
    }

    // Type ids: 0 stop, 2 bool, 10 i64, 11 string, 13 map
    public static PlatformProperties parse(BinaryProtocol iprot) {
        // Starts empty, so any field the record omits, sends with a different type or sends under
        // an unknown id stays null.
        PlatformProperties obj = new PlatformProperties();
	FieldHeader field;
        // Loops once per field header, and the only normal exit is a stop header; fields may
        // arrive in any order.
        while (true) {
            // Reads the next header, giving the field's numeric id and wire type.
            field = iprot.readFieldBegin();
            // Checked before the switch, because a stop header ends this record and carries no
            // field to dispatch on.
            if (field.type == 0) {
                break;
            }
            // Dispatch is on field id, and within each case the wire type is checked again so a
            // value is read only with the matching reader. If the same id appears twice, the later
            // value overwrites the earlier one.
            switch (field.id) {
                case 1:
                    // Example: id 1 with the 64-bit integer type sets the dev expiry; id 1
                    // arriving with type 11 goes to the else branch instead.
                    if (field.type == 10) {
                        obj.pushNotificationsCertificateExpiresDev = iprot.readI64();
                    } else {
                        // Skipping consumes the mismatched value so the next readFieldBegin starts
                        // at the following header; without it the stream would be misaligned.
                        FieldSkipper.skip(iprot, field.type);
                    }
                    // Without break, control would fall into case 2 and try to consume a second
                    // value from the stream.
                    break;
                case 2:
                    // Cases 2 to 27 repeat this shape; only the id, the accepted wire type and the
                    // reader call differ.
                    if (field.type == 10) {
                        obj.pushNotificationsCertificateExpiresProd = iprot.readI64();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        obj.pushNotificationsPrivateKeyDev = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        obj.pushNotificationsPrivateKeyProd = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        obj.pushNotificationsCertificateDev = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        obj.pushNotificationsCertificateProd = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 11) {
                        obj.pushNotificationsEndpointDev = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 11) {
                        obj.pushNotificationsEndpointProd = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 11) {
                        obj.pushNotificationsAppKey = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 11) {
                        obj.pushNotificationsSenderId = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 11:
                    if (field.type == 11) {
                        obj.pushNotificationsActiveEnvironment = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 12:
                    // Field 12 is the first boolean; like 17 to 20, 23 and 24, it is accepted only
                    // with type 2.
                    if (field.type == 2) {
                        obj.pushNotificationsStatus = iprot.readBool();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 13:
                    if (field.type == 11) {
                        obj.appleTeamId = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 14:
                    if (field.type == 11) {
                        obj.appleBundleId = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 15:
                    if (field.type == 11) {
                        obj.idExt = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 16:
                    if (field.type == 11) {
                        obj.androidCertificateFingerprint = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 17:
                    if (field.type == 2) {
                        obj.enabled = iprot.readBool();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 18:
                    if (field.type == 2) {
                        obj.verifySignature = iprot.readBool();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 19:
                    if (field.type == 2) {
                        obj.pushNotificationsCertificateDevEnabled = iprot.readBool();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 20:
                    if (field.type == 2) {
                        obj.pushNotificationsCertificateProdEnabled = iprot.readBool();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 21:
                    if (field.type == 11) {
                        obj.redirectUrl = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 22:
                    if (field.type == 11) {
                        obj.customLandingPage = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 23:
                    if (field.type == 2) {
                        obj.iapEnabled = iprot.readBool();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 24:
                    if (field.type == 2) {
                        obj.iapValidationEnabled = iprot.readBool();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 25:
                    if (field.type == 11) {
                        obj.iapPublicKey = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 26:
                    if (field.type == 11) {
                        obj.iapSharedSecret = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 27:
                    if (field.type == 11) {
                        obj.iapServiceAccountKey = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 28:
                    if (field.type == 13) {
                        // A map header gives the entry count that the loop below relies on.
                        MapHeader mapHeader = iprot.readMapBegin();
                        // Presized with the header's entry count; a negative count would make the
                        // HashMap constructor throw IllegalArgumentException.
                        Map<String,String> map = new HashMap<String,String>(mapHeader.size);
                        
                        // Reads exactly size pairs; with a size of 0 the loop does not run and the
                        // field becomes an empty map, not null.
                        for (int i = 0; i < mapHeader.size; i++) {
                            
                            // Key must be read before value, because each entry is stored as a key
                            // string directly followed by its value string.
                            String key = iprot.readString();
                            String value = iprot.readString();
                            
                            // A repeated key keeps the last value read, so the map may hold fewer
                            // entries than the header's count.
                            map.put(key, value);
                        }
                        // Assigned only after every entry is read, so when reading succeeds the
                        // field never holds a partly filled map.
                        obj.redirectUrlByCountry = map;
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                // Ids outside 1 to 28 are consumed and dropped, which lets the record carry fields
                // this class does not model.
                default:
                    FieldSkipper.skip(iprot, field.type);
                    break;
            }
        }
        // Returned once the stop header is seen; no field is required, so an empty record yields
        // an all-null object.
        return obj;
    }
}
