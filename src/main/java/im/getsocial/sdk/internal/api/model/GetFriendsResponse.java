/*
 * Decodes a list of users from a BinaryProtocol together with a total count and a cursor string,
 * and compares, hashes and prints them by value. read walks field headers until one has type 0. Id
 * 1 is a list of SGUser, each decoded by SGUser.read; id 2 is a 32-bit integer; id 3 is a string.
 * Any field that is missing, has an unexpected type code or repeats is handled without error. Such
 * a field is either left null or overwritten by its last occurrence, so callers must null-check
 * all three members.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.ListHeader;
import im.getsocial.sdk.internal.common.serialization.util.FieldSkipper;
import java.util.ArrayList;
import java.util.List;

public final class GetFriendsResponse {
  public List<SGUser> users;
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
    if (!(object instanceof GetFriendsResponse)) {
      return false;
    }
    final GetFriendsResponse that = (GetFriendsResponse) object;
    // Compare users
    if ((this.users != that.users) && (this.users == null || !this.users.equals(that.users))) {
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
    int result = 0x01000193;
    // Hash users
    result = (result ^ (this.users == null ? 0 : this.users.hashCode())) * 0x811c9dc5;
    // Hash totalNumber
    result = (result ^ (this.totalNumber == null ? 0 : this.totalNumber.hashCode())) * 0x811c9dc5;
    // Hash nextCursor
    result = (result ^ (this.nextCursor == null ? 0 : this.nextCursor.hashCode())) * 0x811c9dc5;
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("GetFriendsResponse{");
    sb.append("users=");
    sb.append(this.users);

    sb.append(", totalNumber=");
    sb.append(this.totalNumber);

    sb.append(", nextCursor=");
    sb.append(this.nextCursor);

    sb.append("}");
    return sb.toString();
  }

  public static GetFriendsResponse read(final BinaryProtocol p) {
    final GetFriendsResponse s = new GetFriendsResponse();
    FieldHeader _fieldHeader;
    // Reading the header in the condition means each pass handles exactly one field and the
    // closing header is consumed on exit.
    while ((_fieldHeader = p.readFieldBegin()).type != 0) {
      switch (_fieldHeader.id) {
        // Field 1: users
        case 1: {
          if (_fieldHeader.type == 15) {
            ListHeader _listHeader = p.readListBegin();
            // The header size presizes the list and sets how many SGUser.read calls run; a size of
            // 2 reads two users in stream order.
            final List<SGUser> _items1 = new ArrayList<>(_listHeader.size);
            for (int _i2 = 0; _i2 < _listHeader.size; ++_i2) {
              final SGUser _item1 = SGUser.read(p);
              _items1.add(_item1);
            }
            s.users = _items1;
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Field 2: totalNumber
        case 2: {
          if (_fieldHeader.type == 8) {
            // Code 8 is read as a 32-bit int and boxed, so totalNumber is null rather than 0 when
            // the field is absent.
            s.totalNumber = p.readI32();
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Field 3: nextCursor
        case 3: {
          if (_fieldHeader.type == 11) {
            // A string field with code 11; any other code on id 3 is skipped.
            s.nextCursor = p.readString();
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Skip unknown field
        default: {
          // Unrecognised ids are skipped by their declared type, keeping the stream aligned for
          // the next header.
          FieldSkipper.skip(p, _fieldHeader.type);
          break;
        }
      }
    }
    return s;
  }
}
