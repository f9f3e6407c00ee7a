// Stand-in for AndroidX View Binding (androidx.databinding:viewbinding): no registry here serves it.
package androidx.viewbinding;

import android.view.View;

/**
 * A class that holds the views of one inflated layout.
 */
public interface ViewBinding {

    /**
     * The outermost view of the layout.
     */
    View getRoot();
}
