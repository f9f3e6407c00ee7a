// Stand-in for AndroidX View Binding (androidx.databinding:viewbinding): no registry here serves it.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups used by the generated-style binding classes.
 */
public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first descendant of rootView with the given id, searching each direct child's
     * subtree in child order. rootView itself is not matched. Returns null when rootView is not a
     * ViewGroup or no descendant has the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
