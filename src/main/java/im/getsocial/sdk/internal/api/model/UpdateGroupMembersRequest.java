/*
 * Holds the fields of a group-members update, compares and hashes them by value, and encodes them
 * onto a BinaryProtocol. Callers set the public fields directly, then call write, which emits each
 * non-null field as a numbered field and finishes with a stop marker, so a null field is simply
 * absent from the output. equals, hashCode and toString each cover all six fields in the same
 * order.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import java.util.List;

public final class UpdateGroupMembersRequest {
  public String sessionId;
  public String groupId;
  public List<String> userIds;
  public Integer role;
  public Integer status;
  public String invitationToken;

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof UpdateGroupMembersRequest)) {
      return false;
    }
    final UpdateGroupMembersRequest that = (UpdateGroupMembersRequest) object;
    // Compare sessionId
    if ((this.sessionId != that.sessionId) && (this.sessionId == null || !this.sessionId.equals(that.sessionId))) {
      return false;
    }
    // Compare groupId
    if ((this.groupId != that.groupId) && (this.groupId == null || !this.groupId.equals(that.groupId))) {
      return false;
    }
    // Compare userIds
    if ((this.userIds != that.userIds) && (this.userIds == null || !this.userIds.equals(that.userIds))) {
      return false;
    }
    // Compare role
    if ((this.role != that.role) && (this.role == null || !this.role.equals(that.role))) {
      return false;
    }
    // Compare status
    if ((this.status != that.status) && (this.status == null || !this.status.equals(that.status))) {
      return false;
    }
    // Compare invitationToken
    if ((this.invitationToken != that.invitationToken) && (this.invitationToken == null || !this.invitationToken.equals(that.invitationToken))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Starts from a fixed seed, then for each field in declaration order XORs in its hash (0 for
    // null) and multiplies by a second constant, with int overflow wrapping; reordering these
    // steps changes every hash but stays consistent with equals, which checks the same fields.
    int result = 0x01000193;
    // Hash sessionId
    result = (result ^ (this.sessionId == null ? 0 : this.sessionId.hashCode())) * 0x811c9dc5;
    // Hash groupId
    result = (result ^ (this.groupId == null ? 0 : this.groupId.hashCode())) * 0x811c9dc5;
    // Hash userIds
    result = (result ^ (this.userIds == null ? 0 : this.userIds.hashCode())) * 0x811c9dc5;
    // Hash role
    result = (result ^ (this.role == null ? 0 : this.role.hashCode())) * 0x811c9dc5;
    // Hash status
    result = (result ^ (this.status == null ? 0 : this.status.hashCode())) * 0x811c9dc5;
    // Hash invitationToken
    result = (result ^ (this.invitationToken == null ? 0 : this.invitationToken.hashCode())) * 0x811c9dc5;
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("UpdateGroupMembersRequest{");
    sb.append("sessionId=");
    sb.append(this.sessionId);
    sb.append(", groupId=");
    sb.append(this.groupId);
    sb.append(", userIds=");
    sb.append(this.userIds);
    sb.append(", role=");
    sb.append(this.role);
    sb.append(", status=");
    sb.append(this.status);
    sb.append(", invitationToken=");
    sb.append(this.invitationToken);
    sb.append("}");
    return sb.toString();
  }

  /**
   * s is dereferenced at once, so it must be non-null; fields go out in ascending id order 1 to 6,
   * each as a header of id and type code followed by the value.
   */
  public static void write(final BinaryProtocol p, final UpdateGroupMembersRequest s) {
    // Field 1: sessionId
    if (s.sessionId != null) {
      p.writeFieldBegin(1, (byte) 11);
      p.writeString(s.sessionId);
    }
    // Field 2: groupId
    if (s.groupId != null) {
      p.writeFieldBegin(2, (byte) 11);
      p.writeString(s.groupId);
    }
    // Field 3: userIds
    if (s.userIds != null) {
      p.writeFieldBegin(3, (byte) 15);
      // A list field carries its element code and count before the elements: userIds ["u1","u2"]
      // writes header 3/15, list header 11/2, then the two strings, and an empty list is still
      // written with count 0.
      p.writeListBegin((byte) 11, s.userIds.size());
      for (final String v : s.userIds) {
        p.writeString(v);
      }
    }
    // Field 4: role
    if (s.role != null) {
      // role and status are written as 32-bit integers and only reach this point when non-null.
      p.writeFieldBegin(4, (byte) 8);
      p.writeI32(s.role);
    }
    // Field 5: status
    if (s.status != null) {
      p.writeFieldBegin(5, (byte) 8);
      p.writeI32(s.status);
    }
    // Field 6: invitationToken
    if (s.invitationToken != null) {
      p.writeFieldBegin(6, (byte) 11);
      p.writeString(s.invitationToken);
    }
    // The stop marker closes the field sequence and is written even when every field is null.
    p.writeFieldStop();
  }
}
