/*
 * Holds a provider id and a string map of link parameters, and serializes them as a tagged binary
 * record through write. Field id 2, labelled type in toString, has no member here: hashCode folds
 * in an empty slot for it, and toString always prints it as null.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class CreateTokenRequest {
    public String providerId;
    public Map<String, String> linkParams;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof CreateTokenRequest)) return false;
        CreateTokenRequest other = (CreateTokenRequest) o;
        if(!(this.providerId == other.providerId || (this.providerId != null && this.providerId.equals(other.providerId)))) return false;
        if(!(this.linkParams == other.linkParams || (this.linkParams != null && this.linkParams.equals(other.linkParams)))) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0x1000193;
        hash = (hash ^ (this.providerId == null ? 0 : this.providerId.hashCode())) * -2128831035;
        // The type field is always absent and hashes as 0
        hash = hash * -2128831035;
        hash = (hash ^ (this.linkParams == null ? 0 : this.linkParams.hashCode())) * -2128831035;
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("THCreateTokenRequest{");
        sb.append("providerId=").append(this.providerId);
        sb.append(", type=").append((Object) null);
        sb.append(", linkParams=").append(this.linkParams);
        sb.append("}");
        return sb.toString();
    }

    // Type ids: 11 string, 13 map
    public static void write(BinaryProtocol oprot, CreateTokenRequest obj) {
        // Each member is written only when non-null, so an all-null request produces just the stop
        // marker.
        if (obj.providerId != null) {
            oprot.writeFieldBegin(1, (byte) 11);
            oprot.writeString(obj.providerId);
        }
        if (obj.linkParams != null) {
            oprot.writeFieldBegin(3, (byte) 13);
            // The map header declares string keys, string values and the entry count, and exactly
            // that many key-value pairs follow it.
            oprot.writeMapBegin((byte) 11, (byte) 11, obj.linkParams.size());
            // Pairs go out in the map's own iteration order, key before value; for a HashMap that
            // order need not match insertion order.
            for (Map.Entry<String, String> entry : obj.linkParams.entrySet()) {
                oprot.writeString(entry.getKey());
                oprot.writeString(entry.getValue());
            }
        }
        // Written even when both fields were skipped, so the reader always finds an end to the
        // record.
        oprot.writeFieldStop();
    }

}
