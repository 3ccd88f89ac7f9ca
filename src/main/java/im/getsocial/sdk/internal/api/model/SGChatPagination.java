/*
 * Holds a single cursor string and writes it to a BinaryProtocol as field 2. equals and hashCode
 * depend on the cursor alone, while toString also prints a limit entry that has no field behind
 * it. The class has no read method, so it only travels outward.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class SGChatPagination {
  public String cursor;

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof SGChatPagination)) {
      return false;
    }
    final SGChatPagination that = (SGChatPagination) object;
    // Compare cursor
    if ((this.cursor != that.cursor) && (this.cursor == null || !this.cursor.equals(that.cursor))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Seed already includes the always-empty limit slot
    int result = 0x50c5d1f;
    // Hash cursor
    result = (result ^ (this.cursor == null ? 0 : this.cursor.hashCode())) * 0x811c9dc5;
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("SGChatPagination{");
    sb.append("limit=");
    // The cast selects the append(Object) overload, which renders null as "null", so the output
    // always reads "limit=null".
    sb.append((Object) null);

    sb.append(", cursor=");
    sb.append(this.cursor);

    sb.append("}");
    return sb.toString();
  }

  public static void write(final BinaryProtocol p, final SGChatPagination s) {
    // Field 2: cursor
    if (s.cursor != null) {
      p.writeFieldBegin(2, (byte) 11);
      p.writeString(s.cursor);
    }
    p.writeFieldStop();
  }
}
