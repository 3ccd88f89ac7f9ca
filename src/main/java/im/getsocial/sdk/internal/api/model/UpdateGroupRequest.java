/*
 * Carries the changes for a group update and encodes them onto a BinaryProtocol, with equals,
 * hashCode and toString working by value over all nine fields. write visits the fields in id order
 * 1 to 9 and emits only the non-null ones, so a caller sets just the fields it wants sent and
 * leaves the rest null. Strings use code 11. The four maps use code 13 plus a map header naming
 * key code, value code and size. The two flags use code 2 through writeBool.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.Map;

public final class UpdateGroupRequest {
  public String sessionId;
  public String id;
  public Map<String, String> title;
  public Map<String, String> groupDescription;
  public String avatarUrl;
  public Map<Integer, Integer> permissions;
  public Map<String, String> properties;
  public Boolean isDiscoverable;
  public Boolean isPrivate;

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof UpdateGroupRequest)) {
      return false;
    }
    final UpdateGroupRequest that = (UpdateGroupRequest) object;
    // Compare sessionId
    if ((this.sessionId != that.sessionId) && (this.sessionId == null || !this.sessionId.equals(that.sessionId))) {
      return false;
    }
    // Compare id
    if ((this.id != that.id) && (this.id == null || !this.id.equals(that.id))) {
      return false;
    }
    // Compare title
    if ((this.title != that.title) && (this.title == null || !this.title.equals(that.title))) {
      return false;
    }
    // Compare groupDescription
    if ((this.groupDescription != that.groupDescription) && (this.groupDescription == null || !this.groupDescription.equals(that.groupDescription))) {
      return false;
    }
    // Compare avatarUrl
    if ((this.avatarUrl != that.avatarUrl) && (this.avatarUrl == null || !this.avatarUrl.equals(that.avatarUrl))) {
      return false;
    }
    // Compare permissions
    if ((this.permissions != that.permissions) && (this.permissions == null || !this.permissions.equals(that.permissions))) {
      return false;
    }
    // Compare properties
    if ((this.properties != that.properties) && (this.properties == null || !this.properties.equals(that.properties))) {
      return false;
    }
    // Compare isDiscoverable
    if ((this.isDiscoverable != that.isDiscoverable) && (this.isDiscoverable == null || !this.isDiscoverable.equals(that.isDiscoverable))) {
      return false;
    }
    // Compare isPrivate
    if ((this.isPrivate != that.isPrivate) && (this.isPrivate == null || !this.isPrivate.equals(that.isPrivate))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // For each of the nine fields in order, the running value is XORed with the field's hash (0
    // for null) and multiplied, and int overflow wraps. A map's hash is the sum of its entry
    // hashes, so entry order has no effect here.
    int result = 0x01000193;
    // Hash sessionId
    result = (result ^ (this.sessionId == null ? 0 : this.sessionId.hashCode())) * 0x811c9dc5;
    // Hash id
    result = (result ^ (this.id == null ? 0 : this.id.hashCode())) * 0x811c9dc5;
    // Hash title
    result = (result ^ (this.title == null ? 0 : this.title.hashCode())) * 0x811c9dc5;
    // Hash groupDescription
    result = (result ^ (this.groupDescription == null ? 0 : this.groupDescription.hashCode())) * 0x811c9dc5;
    // Hash avatarUrl
    result = (result ^ (this.avatarUrl == null ? 0 : this.avatarUrl.hashCode())) * 0x811c9dc5;
    // Hash permissions
    result = (result ^ (this.permissions == null ? 0 : this.permissions.hashCode())) * 0x811c9dc5;
    // Hash properties
    result = (result ^ (this.properties == null ? 0 : this.properties.hashCode())) * 0x811c9dc5;
    // Hash isDiscoverable
    result = (result ^ (this.isDiscoverable == null ? 0 : this.isDiscoverable.hashCode())) * 0x811c9dc5;
    // Hash isPrivate
    result = (result ^ (this.isPrivate == null ? 0 : this.isPrivate.hashCode())) * 0x811c9dc5;
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("UpdateGroupRequest{");
    sb.append("sessionId=");
    sb.append(this.sessionId);

    sb.append(", id=");
    sb.append(this.id);

    sb.append(", title=");
    sb.append(this.title);

    sb.append(", groupDescription=");
    sb.append(this.groupDescription);

    sb.append(", avatarUrl=");
    sb.append(this.avatarUrl);

    sb.append(", permissions=");
    sb.append(this.permissions);

    sb.append(", properties=");
    sb.append(this.properties);

    sb.append(", isDiscoverable=");
    sb.append(this.isDiscoverable);

    sb.append(", isPrivate=");
    sb.append(this.isPrivate);

    sb.append("}");
    return sb.toString();
  }

  /**
   * s must be non-null; only the fields and the closing stop marker are written, in ascending id
   * order.
   */
  public static void write(final BinaryProtocol p, final UpdateGroupRequest s) {
    // Field 1: sessionId
    if (s.sessionId != null) {
      p.writeFieldBegin(1, (byte) 11);
      p.writeString(s.sessionId);
    }
    // Field 2: id
    if (s.id != null) {
      p.writeFieldBegin(2, (byte) 11);
      p.writeString(s.id);
    }
    // Field 3: title
    if (s.title != null) {
      p.writeFieldBegin(3, (byte) 13);
      // The map header precedes the entries, followed by each key then its value in the map's own
      // iteration order. For example, title {"en":"Hi"} writes header 3/13, map header 11/11/1,
      // then "en" and "Hi"; an empty map writes only the headers with count 0.
      p.writeMapBegin((byte) 11, (byte) 11, s.title.size());
      for (Map.Entry<String, String> _item1 : s.title.entrySet()) {
        final String k = _item1.getKey();
        final String v = _item1.getValue();
        p.writeString(k);
        p.writeString(v);
      }
    }
    // Field 4: groupDescription
    if (s.groupDescription != null) {
      p.writeFieldBegin(4, (byte) 13);
      p.writeMapBegin((byte) 11, (byte) 11, s.groupDescription.size());
      for (Map.Entry<String, String> _item2 : s.groupDescription.entrySet()) {
        final String k = _item2.getKey();
        final String v = _item2.getValue();
        p.writeString(k);
        p.writeString(v);
      }
    }
    // Field 5: avatarUrl
    if (s.avatarUrl != null) {
      p.writeFieldBegin(5, (byte) 11);
      p.writeString(s.avatarUrl);
    }
    // Field 6: permissions
    if (s.permissions != null) {
      p.writeFieldBegin(6, (byte) 13);
      // permissions uses code 8 for both keys and values, written with writeI32, so the entry
      // {1:2} writes map header 8/8/1 followed by 1 and 2.
      p.writeMapBegin((byte) 8, (byte) 8, s.permissions.size());
      for (Map.Entry<Integer, Integer> _item3 : s.permissions.entrySet()) {
        final Integer k = _item3.getKey();
        final Integer v = _item3.getValue();
        p.writeI32(k);
        p.writeI32(v);
      }
    }
    // Field 7: properties
    if (s.properties != null) {
      p.writeFieldBegin(7, (byte) 13);
      // properties is encoded exactly like title and groupDescription, differing only in field id
      // 7.
      p.writeMapBegin((byte) 11, (byte) 11, s.properties.size());
      for (Map.Entry<String, String> _item4 : s.properties.entrySet()) {
        final String k = _item4.getKey();
        final String v = _item4.getValue();
        p.writeString(k);
        p.writeString(v);
      }
    }
    // Field 8: isDiscoverable
    if (s.isDiscoverable != null) {
      // A null flag sends nothing, while false is sent explicitly, so the receiver can tell "not
      // set" from "set to false".
      p.writeFieldBegin(8, (byte) 2);
      p.writeBool(s.isDiscoverable);
    }
    // Field 9: isPrivate
    if (s.isPrivate != null) {
      p.writeFieldBegin(9, (byte) 2);
      p.writeBool(s.isPrivate);
    }
    // Written even for an all-null request, which then carries only the stop marker.
    p.writeFieldStop();
  }
}
