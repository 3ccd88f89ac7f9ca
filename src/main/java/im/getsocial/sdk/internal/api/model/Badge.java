/*
 * Holds two optional integers, value and increase, with value-based equals, hashCode and toString,
 * and writes them as a tagged binary record through write.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class Badge {
    public Integer value;
    public Integer increase;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof Badge)) return false;
        Badge other = (Badge) o;
        // Identical references, including both null, match; otherwise Integer.equals compares the
        // numbers, so two separately boxed 1000s still match.
        if(!(this.value == other.value || (this.value != null && this.value.equals(other.value)))) return false;
        if(!(this.increase == other.increase || (this.increase != null && this.increase.equals(other.increase)))) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 0x1000193;
        hash = (hash ^ (this.value == null ? 0 : this.value.hashCode())) * -2128831035;
        hash = (hash ^ (this.increase == null ? 0 : this.increase.hashCode())) * -2128831035;
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("THBadge{");
        sb.append("value=").append(this.value);
        sb.append(", increase=").append(this.increase);
        sb.append("}");
        return sb.toString();
    }

    // Type id 8 is i32
    public static void write(BinaryProtocol oprot, Badge obj) {
        // A null field is left off the wire entirely rather than written as zero, so a reader sees
        // it as absent.
        if (obj.value != null) {
            oprot.writeFieldBegin(1, (byte) 8);
            oprot.writeI32(obj.value.intValue());
        }
        if (obj.increase != null) {
            oprot.writeFieldBegin(2, (byte) 8);
            oprot.writeI32(obj.increase.intValue());
        }
        // The stop marker ends the record and must come last, after every optional field.
        oprot.writeFieldStop();
    }

}
