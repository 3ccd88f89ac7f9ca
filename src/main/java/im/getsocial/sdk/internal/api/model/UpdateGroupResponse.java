/*
 * Decodes a response holding a single SGGroup and compares, hashes and prints it by value. read
 * loops over field headers until one has type 0. It hands field 1 to SGGroup.read when its type is
 * 12 and skips everything else with FieldSkipper, leaving group null if no usable field 1 arrives.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.util.FieldSkipper;

public final class UpdateGroupResponse {
  public SGGroup group;

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof UpdateGroupResponse)) {
      return false;
    }
    final UpdateGroupResponse that = (UpdateGroupResponse) object;
    // Compare group
    if ((this.group != that.group) && (this.group == null || !this.group.equals(that.group))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 0x01000193;
    // Hash group
    result = (result ^ (this.group == null ? 0 : this.group.hashCode())) * 0x811c9dc5;
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("UpdateGroupResponse{");
    sb.append("group=");
    sb.append(this.group);
    sb.append("}");
    return sb.toString();
  }

  public static UpdateGroupResponse read(final BinaryProtocol p) {
    final UpdateGroupResponse s = new UpdateGroupResponse();
    FieldHeader _fieldHeader;
    while ((_fieldHeader = p.readFieldBegin()).type != 0) {
      switch (_fieldHeader.id) {
        // Field 1: group
        case 1: {
          // SGGroup.read consumes the nested value from p, then this loop reads the next header. A
          // field 1 of any other type is skipped, leaving group as it was.
          if (_fieldHeader.type == 12) {
            s.group = SGGroup.read(p);
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Skip unknown field
        default: {
          // Unknown ids are skipped by their declared type, so extra fields in the stream do not
          // break decoding.
          FieldSkipper.skip(p, _fieldHeader.type);
          break;
        }
      }
    }
    return s;
  }
}
