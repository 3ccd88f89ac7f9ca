/*
 * Decodes a list of chats from a BinaryProtocol together with a total count and a cursor string,
 * and compares, hashes and prints them by value. read loops over field headers until one has type
 * 0. Id 1 is a list of SGChat, each built by SGChat.read; id 2 is a 32-bit integer; id 3 is a
 * string. Any other id, or a known id with an unexpected type code, is skipped through
 * FieldSkipper. Fields that never arrive stay null, so callers must check each one.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.ListHeader;
import im.getsocial.sdk.internal.common.serialization.util.FieldSkipper;
import java.util.ArrayList;
import java.util.List;

public final class GetChatsResponse {
  public List<SGChat> chats;
  public Integer totalNumber;
  public String nextCursor;

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof GetChatsResponse)) {
      return false;
    }
    final GetChatsResponse that = (GetChatsResponse) object;
    // Compare chats
    if ((this.chats != that.chats) && (this.chats == null || !this.chats.equals(that.chats))) {
      return false;
    }
    // Compare totalNumber
    if ((this.totalNumber != that.totalNumber) && (this.totalNumber == null || !this.totalNumber.equals(that.totalNumber))) {
      return false;
    }
    // Compare nextCursor
    if ((this.nextCursor != that.nextCursor) && (this.nextCursor == null || !this.nextCursor.equals(that.nextCursor))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The three fields are mixed in declaration order, each XORed in (0 for null) and then
    // multiplied with wrapping int overflow, so equal instances always share a hash.
    int result = 0x01000193;
    // Hash chats
    result = (result ^ (this.chats == null ? 0 : this.chats.hashCode())) * 0x811c9dc5;
    // Hash totalNumber
    result = (result ^ (this.totalNumber == null ? 0 : this.totalNumber.hashCode())) * 0x811c9dc5;
    // Hash nextCursor
    result = (result ^ (this.nextCursor == null ? 0 : this.nextCursor.hashCode())) * 0x811c9dc5;
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("GetChatsResponse{");
    sb.append("chats=");
    sb.append(this.chats);

    sb.append(", totalNumber=");
    sb.append(this.totalNumber);

    sb.append(", nextCursor=");
    sb.append(this.nextCursor);

    sb.append("}");
    return sb.toString();
  }

  public static GetChatsResponse read(final BinaryProtocol p) {
    final GetChatsResponse s = new GetChatsResponse();
    FieldHeader _fieldHeader;
    // Each pass consumes one header; a repeated id overwrites the value stored by its earlier
    // occurrence.
    while ((_fieldHeader = p.readFieldBegin()).type != 0) {
      switch (_fieldHeader.id) {
        // Field 1: chats
        case 1: {
          if (_fieldHeader.type == 15) {
            ListHeader _listHeader = p.readListBegin();
            // Presized from the list header, with one SGChat.read call per element; a count of 0
            // yields an empty list, which is distinct from the null left when field 1 is absent.
            final List<SGChat> _items1 = new ArrayList<>(_listHeader.size);
            for (int _i2 = 0; _i2 < _listHeader.size; ++_i2) {
              final SGChat _item1 = SGChat.read(p);
              _items1.add(_item1);
            }
            s.chats = _items1;
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Field 2: totalNumber
        case 2: {
          if (_fieldHeader.type == 8) {
            // Read only when the code is 8, otherwise skipped, leaving totalNumber null rather
            // than 0.
            s.totalNumber = p.readI32();
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Field 3: nextCursor
        case 3: {
          if (_fieldHeader.type == 11) {
            // nextCursor is set only from a string-typed field 3 and stays null otherwise.
            s.nextCursor = p.readString();
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Skip unknown field
        default: {
          // Skipping by declared type keeps the stream aligned, so unknown fields do not stop
          // decoding.
          FieldSkipper.skip(p, _fieldHeader.type);
          break;
        }
      }
    }
    return s;
  }
}
