/*
 * Holds chat message content made of text, attachments and string properties, and both writes it
 * to and reads it from a BinaryProtocol. The two methods must therefore agree on ids and type
 * codes: 1 is a string (11), 2 is a list (15) of structs (12) handled by Attachment, and 3 is a
 * string-to-string map (13). write omits null fields and read leaves absent ones null, so null and
 * empty collections stay distinct across a write and read. equals, hashCode and toString work on
 * the three fields by value.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.ListHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.MapHeader;
import im.getsocial.sdk.internal.common.serialization.util.FieldSkipper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SGChatMessageContent {
  public String text;
  public List<Attachment> attachments;
  public Map<String, String> properties;

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof SGChatMessageContent)) {
      return false;
    }
    final SGChatMessageContent that = (SGChatMessageContent) object;
    // Compare text
    if ((this.text != that.text) && (this.text == null || !this.text.equals(that.text))) {
      return false;
    }
    // Compare attachments
    if ((this.attachments != that.attachments) && (this.attachments == null || !this.attachments.equals(that.attachments))) {
      return false;
    }
    // Compare properties
    if ((this.properties != that.properties) && (this.properties == null || !this.properties.equals(that.properties))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 0x01000193;
    // Hash text
    result = (result ^ (this.text == null ? 0 : this.text.hashCode())) * 0x811c9dc5;
    // Hash attachments
    result = (result ^ (this.attachments == null ? 0 : this.attachments.hashCode())) * 0x811c9dc5;
    // Hash properties
    result = (result ^ (this.properties == null ? 0 : this.properties.hashCode())) * 0x811c9dc5;
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("SGChatMessageContent{");
    sb.append("text=");
    sb.append(this.text);

    sb.append(", attachments=");
    sb.append(this.attachments);

    sb.append(", properties=");
    sb.append(this.properties);

    sb.append("}");
    return sb.toString();
  }

  public static void write(final BinaryProtocol p, final SGChatMessageContent s) {
    // Field 1: text
    if (s.text != null) {
      p.writeFieldBegin(1, (byte) 11);
      p.writeString(s.text);
    }
    // Field 2: attachments
    if (s.attachments != null) {
      p.writeFieldBegin(2, (byte) 15);
      // The list header gives element code 12 and the count, then Attachment.write encodes each
      // element whole; two attachments write header 2/15, list header 12/2, then each attachment
      // in list order.
      p.writeListBegin((byte) 12, s.attachments.size());
      for (final Attachment v : s.attachments) {
        Attachment.write(p, v);
      }
    }
    // Field 3: properties
    if (s.properties != null) {
      p.writeFieldBegin(3, (byte) 13);
      // Entries go out in the map's iteration order. read rebuilds them into a HashMap, so
      // insertion order is not kept after a round trip.
      p.writeMapBegin((byte) 11, (byte) 11, s.properties.size());
      for (Map.Entry<String, String> _item1 : s.properties.entrySet()) {
        final String k = _item1.getKey();
        final String v = _item1.getValue();
        p.writeString(k);
        p.writeString(v);
      }
    }
    p.writeFieldStop();
  }

  public static SGChatMessageContent read(final BinaryProtocol p) {
    final SGChatMessageContent s = new SGChatMessageContent();
    FieldHeader _fieldHeader;
    // The loop ends at the first header of type 0, and ids may arrive in any order; a repeated id
    // overwrites the earlier value.
    while ((_fieldHeader = p.readFieldBegin()).type != 0) {
      switch (_fieldHeader.id) {
        // Field 1: text
        case 1: {
          // A known id with a mismatched type is skipped instead of failing, so that member keeps
          // its previous value, null on a fresh instance.
          if (_fieldHeader.type == 11) {
            s.text = p.readString();
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Field 2: attachments
        case 2: {
          if (_fieldHeader.type == 15) {
            ListHeader _listHeader = p.readListBegin();
            // Presized from the header count, with one Attachment.read call per element, so a
            // count of 0 yields an empty list rather than null.
            final List<Attachment> _items1 = new ArrayList<>(_listHeader.size);
            for (int _i2 = 0; _i2 < _listHeader.size; ++_i2) {
              final Attachment _item1 = Attachment.read(p);
              _items1.add(_item1);
            }
            s.attachments = _items1;
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Field 3: properties
        case 3: {
          if (_fieldHeader.type == 13) {
            MapHeader _mapHeader = p.readMapBegin();
            // Each entry reads key then value, mirroring write; a duplicate key keeps the later
            // value, so the map can end up smaller than the header size.
            final Map<String, String> _items2 = new HashMap<>(_mapHeader.size);
            for (int _i4 = 0; _i4 < _mapHeader.size; ++_i4) {
              final String k = p.readString();
              final String v = p.readString();
              _items2.put(k, v);
            }
            s.properties = _items2;
          } else {
            FieldSkipper.skip(p, _fieldHeader.type);
          }
          break;
        }
        // Skip unknown field
        default: {
          // Fields with ids other than 1 to 3 are skipped by type and do not affect the result.
          FieldSkipper.skip(p, _fieldHeader.type);
          break;
        }
      }
    }
    return s;
  }
}
