/*
 * Holds an application's name, icon URL and a string-to-string property map, and reads them from a
 * tagged binary record. parse loops over field headers until the stop type, storing fields 1 and 2
 * as strings and field 3 as a map only when the wire type matches. It hands any other header to
 * FieldSkipper. equals, hashCode and toString all cover the same three fields in the same order.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.MapHeader;
import im.getsocial.sdk.internal.common.serialization.util.FieldSkipper;
import java.util.HashMap;
import java.util.Map;

public final class ApplicationInfo {
    public String name;
    public String iconUrl;
    public Map<String, String> properties;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof ApplicationInfo)) return false;
        ApplicationInfo other = (ApplicationInfo) o;
        // Both null counts as equal; null against a value does not.
        if(!(this.name == other.name || (this.name != null && this.name.equals(other.name)))) return false;
        if(!(this.iconUrl == other.iconUrl || (this.iconUrl != null && this.iconUrl.equals(other.iconUrl)))) return false;
        if(!(this.properties == other.properties || (this.properties != null && this.properties.equals(other.properties)))) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Running hash: XOR in each field's hash, then multiply. A null adds 0, so an empty
        // object's hash is the seed multiplied by the constant three times.
        int hash = 0x1000193;
        hash = (hash ^ (this.name == null ? 0 : this.name.hashCode())) * -2128831035;
        hash = (hash ^ (this.iconUrl == null ? 0 : this.iconUrl.hashCode())) * -2128831035;
        hash = (hash ^ (this.properties == null ? 0 : this.properties.hashCode())) * -2128831035;
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("THApplicationInfo{");
        sb.append("name=").append(this.name);
        sb.append(", iconUrl=").append(this.iconUrl);
        sb.append(", properties=").append(this.properties);
        sb.append("}");
        return sb.toString();
    }

    // Type ids: 0 stop, 11 string, 13 map
    public static ApplicationInfo parse(BinaryProtocol iprot) {
        // Fields the record leaves out, or sends with another type, stay null.
        ApplicationInfo obj = new ApplicationInfo();
	FieldHeader field;
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        obj.name = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        obj.iconUrl = iprot.readString();
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 13) {
                        MapHeader mapHeader = iprot.readMapBegin();
                        // Presized to the header's entry count; a count of 0 gives an empty map
                        // rather than null.
                        Map<String,String> map = new HashMap<String,String>(mapHeader.size);
                        
                        for (int i = 0; i < mapHeader.size; i++) {
                            
                            String key = iprot.readString();
                            String value = iprot.readString();
                            
                            // With a repeated key, the last value read wins.
                            map.put(key, value);
                        }
                        obj.properties = map;
                    } else {
                        FieldSkipper.skip(iprot, field.type);
                    }
                    break;
                // Unknown ids are consumed so the next header is read from the right position.
                default:
                    FieldSkipper.skip(iprot, field.type);
                    break;
            }
        }
        return obj;
    }
}
