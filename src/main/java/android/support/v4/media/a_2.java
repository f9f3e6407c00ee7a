package android.support.v4.media;

/**
 * The shrinker's helper that stands for a cast to a type the app never creates: only null can
 * pass such a cast, so any other value fails as a cast would.
 */
public final class a_2 {

    private a_2() {
    }

    public static void a(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
