/*
 * Compares a layout id with four id fields in turn and builds the matching binding on the given
 * root, passing the component through unchanged; the first match wins.
 */
package androidx.databinding;

import android.view.View;

import app.binding.OptionsPanelBinding;
import app.binding.OptionsBindingImpl;
import app.binding.SettingsBindingImpl;
import app.binding.ThemeOptionsBindingImpl;
import res.LayoutIds;

/**
 * The app's table of data-binding layouts, read by DataBindingUtil: it builds the binding class of
 * each such layout on its already inflated root view.
 */
public class DataBinderMapperImpl {

    private DataBinderMapperImpl() {
    }

    /**
     * A new binding for layoutId on root, or null when layoutId is not a data-binding layout. The
     * layout ids are holder fields, not constants, hence the if chain.
     */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View root,
            int layoutId) {
        // app.res.LayoutIds is named in full because the imported LayoutIds is res.LayoutIds, a
        // different class.
        if (layoutId == app.res.LayoutIds.layoutOptions) {
            return new OptionsPanelBinding(component, root);
        }
        if (layoutId == app.res.LayoutIds.themeOptions) {
            return new ThemeOptionsBindingImpl(component, root);
        }
        if (layoutId == app.res.LayoutIds.settings) {
            return new SettingsBindingImpl(component, root);
        }
        // This LayoutIds is the imported res.LayoutIds, not app.res.LayoutIds.
        if (layoutId == LayoutIds.options) {
            return new OptionsBindingImpl(component, root);
        }
        // Unknown ids give null rather than an exception.
        return null;
    }
}
