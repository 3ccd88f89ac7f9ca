/*
 * Reads and discards a value of the given type code in the binary protocol, so a reader can move
 * past it. Fixed-size types are read once and strings as length-prefixed bytes. Records, maps,
 * sets and lists call skip again for each nested value.
 */
package im.getsocial.sdk.internal.common.serialization.util;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.ListHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.MapHeader;

/** Reads past a value of the given type code, nested records and collections included. */
public final class FieldSkipper {
    private FieldSkipper() {
    }

    public static void skip(final BinaryProtocol p, final byte type) {
        switch (type) {
            case 2: p.readBool(); break;
            case 3: p.readByte(); break;
            case 4: p.readDouble(); break;
            case 6: p.readI16(); break;
            case 8: p.readI32(); break;
            case 10: p.readI64(); break;
            case 11: p.readBinary(); break;
            case 12: {
                FieldHeader field;
                // A record is skipped field by field until the stop code 0. The stop header has no
                // id, so readFieldBegin reads only one byte for it.
                while ((field = p.readFieldBegin()).type != 0) {
                    skip(p, field.type);
                }
                break;
            }
            case 13: {
                final MapHeader map = p.readMapBegin();
                for (int i = 0; i < map.size; i++) {
                    // Keys and values alternate, so each entry skips a key and then its value. A
                    // map of size 0 reads only its header.
                    skip(p, map.keyType);
                    skip(p, map.valueType);
                }
                break;
            }
            // Sets and lists share one header layout, so both fall through to the same loop.
            case 14:
            case 15: {
                final ListHeader list = p.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(p, list.elementType);
                }
                break;
            }
            default:
                // The width of a value with an unknown code cannot be known, so skipping stops
                // here with an exception.
                throw new IllegalStateException("Unknown type code " + type);
        }
    }
}
