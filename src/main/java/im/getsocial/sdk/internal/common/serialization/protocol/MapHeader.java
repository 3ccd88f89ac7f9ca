package im.getsocial.sdk.internal.common.serialization.protocol;

/** The key and value type codes and the count that open a map. */
public final class MapHeader {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public MapHeader(final byte keyType, final byte valueType, final int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
