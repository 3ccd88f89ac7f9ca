package im.getsocial.sdk.internal.common.serialization.protocol;

/** The element type code and the count that open a list or a set. */
public final class ListHeader {
    public final byte elementType;
    public final int size;

    public ListHeader(final byte elementType, final int size) {
        this.elementType = elementType;
        this.size = size;
    }
}
