/*
 * Immutable key–value entry whose equals, hashCode and toString depend on the kind byte. Kind 0
 * follows the Map.Entry rules: it equals any Map.Entry with an equal key and value, its hash is
 * key hash XOR value hash, and its text is key=value. Any other kind falls back to Object's
 * identity-based versions. getKey and getValue return the stored fields for every kind, and
 * setValue always throws.
 */
package unnamed;

import java.util.Map;

public class ReadOnlyEntry implements Map.Entry, ReadOnlyMarker {
    public final byte kind;
    public final Object key;
    public final Object value;

    public ReadOnlyEntry(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final Object getKey() {
        switch (this.kind) {
            case 0:
                return this.key;
            default:
                return this.key;
        }
    }

    @Override
    public Object getValue() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }

    @Override
    public int hashCode() {
        int hashCode;
        switch (this.kind) {
            case 0:
                Object key = getKey();
                // A null key or value contributes 0; e.g. key "a" (hash 97) with a null value
                // gives 97 ^ 0 = 97.
                int i = 0;
                if (key != null) {
                    hashCode = key.hashCode();
                } else {
                    hashCode = 0;
                }
                Object value = getValue();
                if (value != null) {
                    i = value.hashCode();
                }
                return hashCode ^ i;
            default:
                return super.hashCode();
        }
    }

    @Override
    public Object setValue(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                Object key = getKey();
                Object value = getValue();
                StringBuilder sb = new StringBuilder();
                // StringBuilder prints null as "null", so key null with value 1 gives "null=1".
                sb.append(key);
                sb.append('=');
                sb.append(value);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = null;
                if (obj instanceof Map.Entry) {
                    entry = (Map.Entry) obj;
                }
                // The stored key is compared directly, but the value goes through getValue(), so a
                // subclass overriding getValue changes equality; a non-entry argument gives false.
                if (entry == null || !Checks.areEqual(entry.getKey(), this.key) || !Checks.areEqual(entry.getValue(), getValue())) {
                    return false;
                }
                return true;
            default:
                return super.equals(obj);
        }
    }
}
