/*
 * A utility with a private constructor and one static check that throws ClassCastException for any
 * non-null value and returns normally for null.
 */
package android.support.v4.media;

/**
 * Stands for a cast to a type the app never creates: only null can pass such a cast, so any other
 * value fails as a cast would.
 */
public final class CastCheck {

    private CastCheck() {
    }

    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
