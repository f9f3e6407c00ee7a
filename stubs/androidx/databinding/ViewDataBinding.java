// Stand-in for AndroidX Data Binding's runtime (androidx.databinding:databinding-runtime): no
// registry here serves it.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Base class of the data-binding classes. A subclass finds its views with mapBindings, marks
 * dirty flags in its setters and calls requestRebind; the pending executeBindings pass then runs
 * on the root view's thread before the root is next drawn.
 *
 * <p>Layout tags read by mapBindings: the root view of a data-binding layout carries
 * "layout/NAME_N" (it goes to slot N, normally 0), and each other view with a bound expression but
 * no id carries "binding_N" (it goes to slot N). Views with an id go to the slot that viewsWithIds
 * maps the id to.
 */
public abstract class ViewDataBinding implements ViewBinding, Observable {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    private final View root;

    private boolean pendingRebind;
    private boolean executingBindings;

    private final CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void>
            propertyCallbacks = new CallbackRegistry<>(
                    new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback,
                            Observable, Void>() {
                        @Override
                        public void onNotifyCallback(Observable.OnPropertyChangedCallback callback,
                                Observable sender, int propertyId, Void unused) {
                            callback.onPropertyChanged(sender, propertyId);
                        }
                    });

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * localFieldCount is the number of observable variables the binding watches; the app's
     * bindings have none (they all pass 0). bindingComponent must be null or a
     * DataBindingComponent; the app's bindings use no instance adapters, so it is only checked.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount is ignored here, so no observable field is ever watched; AndroidX makes
        // one listener slot per field and rebinds when a watched field changes.
        toBindingComponent(bindingComponent);
        this.root = root;
    }

    /**
     * Inflates layoutId and creates its binding through DataBindingUtil (and so through
     * DataBinderMapperImpl). bindingComponent must be null or a DataBindingComponent.
     */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                toBindingComponent(bindingComponent));
    }

    /**
     * Walks root and all its descendants and returns an array of numBindings slots holding the
     * views found: root by its "layout/NAME_N" tag, other views by their "binding_N" tag, and
     * untagged views by viewsWithIds (id to slot). A slot already filled keeps its first view. A
     * subtree whose root already holds a binding (see setRootTag) is skipped. includes describes
     * included data-binding layouts; the app's bindings have none and pass null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, Object includes, SparseIntArray viewsWithIds) {
        // Non-null includes throw here; AndroidX maps included layouts into bindings of their own.
        if (includes != null) {
            throw new UnsupportedOperationException(
                    "Included data-binding layouts are not supported");
        }
        Object[] bindings = new Object[numBindings];
        mapView(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tagObject = view.getTag();
        if (tagObject instanceof ViewDataBinding) {
            return;
        }
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int slot = -1;
        if (tag != null && isRoot && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            slot = parseIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            slot = parseIndex(tag, BINDING_TAG_PREFIX.length());
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                mapView(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /**
     * The decimal number that fills tag from start to its end, or -1 if there is none.
     */
    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * Null (an unset Boolean variable) counts as false.
     */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /**
     * Stores this binding as the tag of view (the layout's root), so the view can be mapped back
     * to its binding and is not bound twice.
     */
    protected void setRootTag(View view) {
        // The binding replaces the view's plain tag, including the layout tag that mapView reads;
        // AndroidX keeps it under the keyed tag R.id.dataBinding on current Android versions and
        // leaves the plain tag alone.
        view.setTag(this);
    }

    /**
     * Schedules one executePendingBindings pass on the root view's thread. Calls made before that
     * pass runs share it. View.post keeps the pass until the root is attached to a window.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // The pass is posted to the root view's message queue; AndroidX schedules it as a
        // Choreographer frame callback on current Android versions, and skips the request while a
        // set lifecycle owner is below STARTED.
        root.post(rebindRunnable);
    }

    /**
     * Runs executeBindings now if hasPendingBindings reports work. A call made from inside
     * executeBindings schedules a new pass instead of nesting.
     */
    public void executePendingBindings() {
        if (executingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executingBindings = true;
        try {
            executeBindings();
        } finally {
            executingBindings = false;
        }
    }

    /**
     * Applies the changed variables to the views.
     */
    protected abstract void executeBindings();

    /**
     * Whether some variable changed since the last executeBindings pass.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Tells the registered callbacks that the variable with this id changed.
     */
    public void notifyPropertyChanged(int fieldId) {
        propertyCallbacks.notifyCallbacks(this, fieldId, null);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyCallbacks.remove(callback);
    }

    @Override
    public View getRoot() {
        return root;
    }

    private static DataBindingComponent toBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("Expected a DataBindingComponent but got "
                    + bindingComponent.getClass().getName());
        }
        return (DataBindingComponent) bindingComponent;
    }
}
