/*
 * Decodes a response holding a list of group members from a BinaryProtocol, and compares, hashes
 * and prints it by value. read builds a fresh instance, then loops over field headers until one
 * has type 0, filling members from field 1 and skipping every other field, so members stays null
 * when field 1 is absent.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.ListHeader;
import im.getsocial.sdk.internal.common.serialization.util.FieldSkipper;
import java.util.ArrayList;
import java.util.List;

public final class UpdateGroupMembersResponse {
  public List<SGGroupMember> members;

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof UpdateGroupMembersResponse)) {
      return false;
    }
    final UpdateGroupMembersResponse that = (UpdateGroupMembersResponse) object;
    // Compare members
    if ((this.members != that.members) && (this.members == null || !this.members.equals(that.members))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 0x01000193;
    // Hash members
    result = (result ^ (this.members == null ? 0 : this.members.hashCode())) * 0x811c9dc5;
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("UpdateGroupMembersResponse{");
    sb.append("members=");
    sb.append(this.members);
    sb.append("}");
    return sb.toString();
  }

  public static UpdateGroupMembersResponse read(final BinaryProtocol p) {
    final UpdateGroupMembersResponse s = new UpdateGroupMembersResponse();
    FieldHeader _fieldHeader;
    // The condition both reads and tests the header, so each pass handles one field and the
    // closing header is consumed before returning.
    while ((_fieldHeader = p.readFieldBegin()).type != 0) {
      switch (_fieldHeader.id) {
        // Field 1: members
        case 1: {
          // A field 1 whose type is not list code 15 is skipped rather than rejected, and members
          // keeps its previous value.
          if (_fieldHeader.type == 15) {
            ListHeader _listHeader = p.readListBegin();
            // The list header's size presizes the ArrayList and bounds the loop, so a size of 3
            // means three SGGroupMember.read calls in stream order; a negative size makes the
            // ArrayList constructor throw IllegalArgumentException.
            final List<SGGroupMember> _items1 = new ArrayList<>(_listHeader.size);
            for (int _i2 = 0; _i2 < _listHeader.size; ++_i2) {
              final SGGroupMember _item1 = SGGroupMember.read(p);
              _items1.add(_item1);
            }
            // If field 1 appears twice, the later list replaces the earlier one.
            s.members = _items1;
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Skip unknown field
        default: {
          FieldSkipper.skip(p, _fieldHeader.type);
          break;
        }
      }
    }
    return s;
  }
}
