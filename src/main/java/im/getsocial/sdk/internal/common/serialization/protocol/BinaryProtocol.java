/*
 * The SDK's binary wire protocol. Records are written field by field: a field header (type code,
 * then a 16-bit id), then the value; a type code of 0 ends the record. Lists give the element type
 * and a 32-bit count, maps the key type, value type and count. Integers are big-endian, strings
 * are a 32-bit byte length and UTF-8 bytes. Type codes: 2 bool, 3 byte, 4 double, 6 i16, 8 i32,
 * 10 i64, 11 string, 12 record, 13 map, 14 set, 15 list.
 */
package im.getsocial.sdk.internal.common.serialization.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class BinaryProtocol {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(buffer);
    private final DataInputStream in;

    /** A protocol to write into; toByteArray gives what was written. */
    public BinaryProtocol() {
        in = null;
    }

    /** A protocol that reads the given bytes. */
    public BinaryProtocol(final byte[] bytes) {
        in = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }

    private interface Write {
        void run() throws IOException;
    }

    private interface Read<T> {
        T run() throws IOException;
    }

    private void write(final Write w) {
        try {
            w.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private <T> T read(final Read<T> r) {
        try {
            return r.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeFieldBegin(final int id, final byte type) {
        write(() -> { out.writeByte(type); out.writeShort(id); });
    }

    public void writeFieldStop() {
        write(() -> out.writeByte(0));
    }

    public void writeListBegin(final byte elementType, final int size) {
        write(() -> { out.writeByte(elementType); out.writeInt(size); });
    }

    public void writeSetBegin(final byte elementType, final int size) {
        writeListBegin(elementType, size);
    }

    public void writeMapBegin(final byte keyType, final byte valueType, final int size) {
        write(() -> { out.writeByte(keyType); out.writeByte(valueType); out.writeInt(size); });
    }

    public void writeBool(final boolean value) {
        write(() -> out.writeBoolean(value));
    }

    public void writeByte(final byte value) {
        write(() -> out.writeByte(value));
    }

    public void writeI16(final short value) {
        write(() -> out.writeShort(value));
    }

    public void writeI32(final int value) {
        write(() -> out.writeInt(value));
    }

    public void writeI64(final long value) {
        write(() -> out.writeLong(value));
    }

    public void writeDouble(final double value) {
        write(() -> out.writeDouble(value));
    }

    public void writeString(final String value) {
        writeBinary(value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBinary(final byte[] value) {
        write(() -> { out.writeInt(value.length); out.write(value); });
    }

    public FieldHeader readFieldBegin() {
        return read(() -> {
            final byte type = in.readByte();
            return new FieldHeader(type, type == 0 ? 0 : in.readShort());
        });
    }

    public ListHeader readListBegin() {
        return read(() -> new ListHeader(in.readByte(), in.readInt()));
    }

    public ListHeader readSetBegin() {
        return readListBegin();
    }

    public MapHeader readMapBegin() {
        return read(() -> new MapHeader(in.readByte(), in.readByte(), in.readInt()));
    }

    public boolean readBool() {
        return read(in::readBoolean);
    }

    public byte readByte() {
        return read(in::readByte);
    }

    public short readI16() {
        return read(in::readShort);
    }

    public int readI32() {
        return read(in::readInt);
    }

    public long readI64() {
        return read(in::readLong);
    }

    public double readDouble() {
        return read(in::readDouble);
    }

    public String readString() {
        return new String(readBinary(), StandardCharsets.UTF_8);
    }

    public byte[] readBinary() {
        return read(() -> {
            final byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return bytes;
        });
    }
}
