/*
 * Compact codec behind the wire records' static read and write. A Type knows a value's type code
 * and how to read and write it; a Record lists a class's fields (id, type, getter, setter) once for
 * both directions. write leaves null fields off and ends with the stop marker; read fills the given
 * instance and skips unknown ids and fields sent with another type code.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;
import im.getsocial.sdk.internal.common.serialization.protocol.FieldHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.ListHeader;
import im.getsocial.sdk.internal.common.serialization.protocol.MapHeader;
import im.getsocial.sdk.internal.common.serialization.util.FieldSkipper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

final class Wire {
    interface Reader<T> {
        T read(BinaryProtocol p);
    }

    interface Writer<T> {
        void write(BinaryProtocol p, T value);
    }

    /**
     * Pairs a type code with its codec. The code goes into field, list and map headers and is
     * compared with incoming field headers, so two Types with the same code, such as STRING and a
     * raw-bytes Type, are interchangeable on the wire.
     */
    static final class Type<T> {
        final byte code;
        final Reader<T> reader;
        final Writer<T> writer;

        Type(final int code, final Reader<T> reader, final Writer<T> writer) {
            // Kept as one byte, the width the header code is compared against; a code above 127
            // would wrap to a negative byte.
            this.code = (byte) code;
            this.reader = reader;
            this.writer = writer;
        }
    }

    static final Type<Boolean> BOOL = new Type<>(2, BinaryProtocol::readBool, BinaryProtocol::writeBool);
    static final Type<Integer> I32 = new Type<>(8, BinaryProtocol::readI32, BinaryProtocol::writeI32);
    static final Type<Long> I64 = new Type<>(10, BinaryProtocol::readI64, BinaryProtocol::writeI64);
    static final Type<String> STRING = new Type<>(11, BinaryProtocol::readString, BinaryProtocol::writeString);
    /**
     * Built once and shared by every record that has a string-to-string map field.
     */
    static final Type<Map<String, String>> STRING_MAP = map(STRING, STRING);

    /**
     * Code 12 marks a nested record; the given reader and writer must handle the record's own
     * fields and stop marker, as the static read and write built on Record do.
     */
    static <T> Type<T> record(final Reader<T> reader, final Writer<T> writer) {
        return new Type<>(12, reader, writer);
    }

    static <E> Type<List<E>> list(final Type<E> element) {
        // Reads exactly header.size elements, each with the element Type's reader, whatever
        // element code the header carries.
        return new Type<>(15, p -> {
            final ListHeader header = p.readListBegin();
            // Pre-sized from the header count; the same count bounds the loop.
            final List<E> list = new ArrayList<>(header.size);
            for (int i = 0; i < header.size; i++) {
                list.add(element.reader.read(p));
            }
            return list;
        }, (p, list) -> {
            // The header carries the element code and the count; the elements follow with no
            // header of their own.
            p.writeListBegin(element.code, list.size());
            for (final E item : list) {
                element.writer.write(p, item);
            }
        });
    }

    /**
     * Reuses the list codec for the body under code 14. On read, duplicates collapse in the
     * HashSet; on write, elements go out in the set's iteration order.
     */
    static <E> Type<Set<E>> set(final Type<E> element) {
        final Type<List<E>> list = list(element);
        return new Type<>(14, p -> new HashSet<>(list.reader.read(p)), (p, set) -> list.writer.write(p, new ArrayList<>(set)));
    }

    static <K, V> Type<Map<K, V>> map(final Type<K> key, final Type<V> value) {
        return new Type<>(13, p -> {
            final MapHeader header = p.readMapBegin();
            final Map<K, V> map = new HashMap<>(header.size);
            // Reads a key, then its value, for each of header.size entries; a repeated key keeps
            // its last value.
            for (int i = 0; i < header.size; i++) {
                final K k = key.reader.read(p);
                map.put(k, value.reader.read(p));
            }
            return map;
        }, (p, map) -> {
            // The header carries the key code, the value code and the count; each entry is then
            // written as key followed by value.
            p.writeMapBegin(key.code, value.code, map.size());
            for (final Map.Entry<K, V> entry : map.entrySet()) {
                key.writer.write(p, entry.getKey());
                value.writer.write(p, entry.getValue());
            }
        });
    }

    /** The enum constant whose wire value is the given one, or null. */
    static <E> E find(final E[] values, final ToIntFunction<E> valueOf, final int value) {
        // Linear scan that returns the first constant carrying the value, so a duplicated value
        // resolves to the earlier constant; an unknown value yields null, which callers must
        // handle.
        for (final E e : values) {
            if (valueOf.applyAsInt(e) == value) {
                return e;
            }
        }
        return null;
    }

    static final class Record<T> {
        /**
         * Kept in declaration order. write emits fields in this order, and find returns the first
         * match, so a repeated id and type makes the later field unreachable on read.
         */
        private final List<Field<? super T, ?>> fields = new ArrayList<>();

        Record() {
        }

        /** Starts with the fields of a parent class's record. */
        Record(final Record<? super T> base) {
            // Copies the base's field list at this moment; fields added to the base afterwards do
            // not appear here.
            fields.addAll(base.fields);
        }

        <V> Record<T> field(final int id, final Type<V> type, final Function<T, V> get, final BiConsumer<T, V> set) {
            fields.add(new Field<>(id, type, get, set));
            return this;
        }

        void write(final BinaryProtocol p, final T s) {
            for (final Field<? super T, ?> field : fields) {
                field.write(p, s);
            }
            // The stop marker ends the record; read loops until it sees one, so without it the
            // reader would run on into the bytes that follow.
            p.writeFieldStop();
        }

        <S extends T> S read(final BinaryProtocol p, final S s) {
            FieldHeader header;
            // A header with type 0 is the stop marker; any other header is followed by that
            // field's value.
            while ((header = p.readFieldBegin()).type != 0) {
                final Field<? super T, ?> field = find(header);
                if (field == null) {
                    // Unknown id or mismatched type: the value is skipped by its type code so the
                    // stream stays aligned, and reading goes on with the next field.
                    FieldSkipper.skip(p, header.type);
                } else {
                    // A field that arrives twice is set twice, and the last value wins.
                    field.read(p, s);
                }
            }
            return s;
        }

        private Field<? super T, ?> find(final FieldHeader header) {
            for (final Field<? super T, ?> field : fields) {
                // Both the id and the type code must match, so a field whose type differs from the
                // declared one is skipped rather than misread.
                if (field.id == header.id && field.type.code == header.type) {
                    return field;
                }
            }
            return null;
        }
    }

    private static final class Field<T, V> {
        final int id;
        final Type<V> type;
        final Function<T, V> get;
        final BiConsumer<T, V> set;

        Field(final int id, final Type<V> type, final Function<T, V> get, final BiConsumer<T, V> set) {
            this.id = id;
            this.type = type;
            this.get = get;
            this.set = set;
        }

        void write(final BinaryProtocol p, final T s) {
            final V value = get.apply(s);
            // Null means absent: no header is written, so on read the field keeps whatever the
            // fresh instance holds.
            if (value != null) {
                p.writeFieldBegin(id, type.code);
                type.writer.write(p, value);
            }
        }

        void read(final BinaryProtocol p, final T s) {
            // The reader leaves the stream just past the value, ready for the next field header.
            set.accept(s, type.reader.read(p));
        }
    }

    private Wire() {
    }
}
