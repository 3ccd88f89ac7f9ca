package im.getsocial.sdk.internal.common.serialization.protocol;

/** The type code and id that open a field; type 0 marks the end of a record. */
public final class FieldHeader {
    public final byte type;
    public final short id;

    public FieldHeader(final byte type, final short id) {
        this.type = type;
        this.id = id;
    }
}
