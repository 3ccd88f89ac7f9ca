/*
 * Models an attachment with no stored values: any two instances are equal, every hash is the same
 * fixed number, and toString prints three url entries that always read null.
 */
package im.getsocial.sdk.internal.api.model;

public final class Attachment {


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof Attachment)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash: the struct holds no values
        int hash = 1210879623;
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("THAttachment{");
        // Appending a null String writes the text null.
        sb.append("imageUrl=").append((String) null);
        sb.append(", videoUrl=").append((String) null);
        sb.append(", gifUrl=").append((String) null);
        sb.append("}");
        return sb.toString();
    }

}
