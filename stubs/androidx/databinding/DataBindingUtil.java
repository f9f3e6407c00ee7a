// Stand-in for AndroidX Data Binding's runtime (androidx.databinding:databinding-runtime): no
// registry here serves it.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Inflates data-binding layouts and creates their binding objects.
 *
 * <p>The layout id to binding class table lives in the app, in the class
 * androidx.databinding.DataBinderMapperImpl, which this class finds by reflection (so the stand-in
 * compiles without it). That class must declare
 *
 * <pre>
 * public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
 * </pre>
 *
 * which returns a new binding for layoutId built on the already inflated view (for example
 * {@code new SettingsBindingImpl(component, view)}), or null when layoutId is not a data-binding
 * layout.
 */
public class DataBindingUtil {

    static final String MAPPER_CLASS = "androidx.databinding.DataBinderMapperImpl";

    private static volatile Method mapperMethod;

    /**
     * The component used when a binding is inflated without one. Nothing in the app installs a
     * default component, so this stays null.
     */
    private static volatile DataBindingComponent defaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    /**
     * Inflates layoutId and returns its binding. With attachToParent and a non-null parent, the
     * layout's root is added to parent and the binding is made for that added view.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean attach = parent != null && attachToParent;
        int childrenBefore = attach ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!attach) {
            return bind(bindingComponent, view, layoutId);
        }
        int added = parent.getChildCount() - childrenBefore;
        if (added != 1) {
            // A layout that adds more than one view to its parent, such as one with a merge root,
            // throws here; AndroidX binds all the added views into a single binding instead.
            throw new IllegalStateException("Layout 0x" + Integer.toHexString(layoutId)
                    + " added " + added + " views to its parent; a binding needs one root view");
        }
        return bind(bindingComponent, parent.getChildAt(childrenBefore), layoutId);
    }

    /**
     * Returns the binding already set on root by setRootTag, or asks DataBinderMapperImpl for a
     * new one.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) {
            return (T) tag;
        }
        Object binding;
        try {
            binding = mapper().invoke(null, bindingComponent, root, layoutId);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(MAPPER_CLASS + ".getDataBinder is not public", e);
        }
        if (binding == null) {
            // An unknown layout throws here, whereas AndroidX hands back the mapper's null, so its
            // inflate returns null.
            throw new IllegalArgumentException("Layout 0x" + Integer.toHexString(layoutId)
                    + " is not a data-binding layout known to " + MAPPER_CLASS);
        }
        return (T) binding;
    }

    private static Method mapper() {
        Method method = mapperMethod;
        if (method == null) {
            try {
                method = Class.forName(MAPPER_CLASS).getMethod("getDataBinder",
                        DataBindingComponent.class, View.class, int.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                throw new IllegalStateException(MAPPER_CLASS + " with a public static method"
                        + " getDataBinder(DataBindingComponent, View, int) is required", e);
            }
            if (!Modifier.isStatic(method.getModifiers())) {
                throw new IllegalStateException(MAPPER_CLASS + ".getDataBinder must be static");
            }
            mapperMethod = method;
        }
        return method;
    }
}
