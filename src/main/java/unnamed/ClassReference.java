/*
 * Wraps a Java Class so it can stand for a Kotlin class reference. Two wrappers of the same class
 * are equal and hash alike, and toString says reflection is unavailable.
 */
package unnamed;

public final class ClassReference implements ClassLike {
    public final Class type;

    public ClassReference(Class jClass) {
        this.type = jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        // Equality and hash both depend only on the wrapped class, so two wrappers of one class
        // behave as the same key.
        if (obj instanceof ClassReference && type.equals(((ClassReference) obj).type)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    @Override
    public final String toString() {
        // Appends a fixed note to the class's own toString. For example: "class java.lang.String
        // (Kotlin reflection is not available)".
        return type.toString() + " (Kotlin reflection is not available)";
    }
}
