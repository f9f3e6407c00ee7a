/*
 * Caches each Typeface in a SparseArray keyed by font resource id, filled on first request.
 * loadFont is synchronized, so two threads asking for the same font still get one instance. A
 * failed load is cached as Typeface.DEFAULT and never retried.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads the text-light fonts (the R.font resources named in app.res.FontConstants). Each font is
 * loaded once and the same Typeface returned afterwards, so callers such as FontBottomSheet can
 * tell fonts apart with ==.
 */
public final class FontLoader {

    /**
     * Never cleared, so every font requested once stays in memory for the life of the process.
     */
    private static final SparseArray<Typeface> loaded = new SparseArray<>();

    private FontLoader() {
    }

    /**
     * A font that cannot be loaded gives Typeface.DEFAULT.
     */
    public static synchronized Typeface loadFont(Context context, int fontRes) {
        Typeface typeface = loaded.get(fontRes);
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, fontRes);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            loaded.put(fontRes, typeface);
        }
        return typeface;
    }
}
