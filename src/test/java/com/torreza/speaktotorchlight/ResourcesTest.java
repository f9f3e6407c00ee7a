/*
 * Robolectric tests that every resource the screens read through the holder classes is of the kind
 * they read it as, that every layout file inflates, and that the binding classes inflate their
 * layouts. check() reads every static field of a holder by reflection and asks Resources for the
 * type name of the id it holds, so a wrong id fails with its holder, field and actual type in the
 * message. All three tests go through one context themed with AppTheme, so theme attributes in the
 * layouts resolve as they would on a screen.
 */
package com.torreza.speaktotorchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources the screens read through the holders: each of the type its users read, each layout inflating. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * ContextThemeWrapper lays AppTheme over the application, so ?attr references in layouts
     * resolve against the app's theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void holderFieldsNameResourcesOfTheTypeTheirUsersRead() throws Exception {
        check(app.res.ViewIds.class, "id");
        check(res.ViewIds.class, "id");
        check(app.res.LayoutIds.class, "layout");
        check(res.LayoutIds.class, "layout");
        check(app.res.StringRes.class, "string");
        check(app.res.DrawableIds.class, "drawable");
        check(app.res.ColorRes.class, "color");
        check(app.res.StyleRes.class, "style");
        check(res.Styles.class, "style");
        check(app.res.AnimRes.class, "anim");
        check(app.res.MenuIds.class, "menu");
        check(res.MenuIds.class, "menu");
        check(app.res.RawIds.class, "raw");
        check(app.res.FontConstants.class, "font");
    }

    /**
     * types is the list of type names allowed for every field of this holder.
     */
    private void check(Class<?> holder, String... types) throws Exception {
        Resources res = context.getResources();
        for (Field f : holder.getDeclaredFields()) {
            // The first commit's numeric fields are named after their own value and name nothing here.
            if (!Modifier.isStatic(f.getModifiers()) || f.getName().matches("res[0-9A-F]{8}")) continue;
            // getInt(null) reads a static field; getResourceTypeName throws
            // Resources.NotFoundException for a value that is no resource id, which fails the test
            // as well.
            String type = res.getResourceTypeName(f.getInt(null));
            assertTrue(holder.getName() + "." + f.getName() + " is a " + type, java.util.Arrays.asList(types).contains(type));
        }
    }

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The relative path resolves against the working directory; if it doesn't exist, list()
        // returns null and the length check throws.
        String[] names = new File("src/main/res/layout").list();
        // More than 80 files guards against the wrong or an empty directory passing with nothing
        // inflated.
        assertTrue(names.length > 80);
        for (String name : names) {
            // getIdentifier returns 0 for an unknown name, and getResourceName(0) then throws; the
            // name check also catches a file whose id resolves to some other resource.
            int id = context.getResources().getIdentifier(name.replace(".xml", ""), "layout", context.getPackageName());
            assertEquals(name, context.getPackageName() + ":layout/" + name.replace(".xml", ""),
                    context.getResources().getResourceName(id));
            // A parent is passed so layout params are built from it, but attachToRoot is false, so
            // the view is not added.
            inflater.inflate(id, new FrameLayout(context), false);
        }
    }

    /** The view bindings find every view they bind, of the type they bind it as, or they throw. */
    @Test
    public void viewBindingsBindTheirLayouts() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Class<?> binding : new Class<?>[] {app.binding.AdLayoutBinding.class, app.binding.ButtonCardBinding.class,
                app.binding.ColorPickerDialogBinding.class, app.binding.InputDialogBinding.class,
                app.binding.ListItemBinding.class, app.binding.PagerBinding.class, app.binding.ScreenBinding.class,
                app.binding.TickerItemBinding.class}) {
            // Each binding's static inflate(LayoutInflater, ViewGroup, boolean) is called by
            // reflection; a binding that cannot find or cast a view throws, and invoke() wraps it
            // in InvocationTargetException.
            binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                    .invoke(null, inflater, new FrameLayout(context), false);
        }
        // The data bindings come through DataBinderMapperImpl, as their implementations.
        assertTrue(app.binding.LayoutOptionsBinding.inflate(inflater) instanceof app.binding.OptionsPanelBinding);
        assertTrue(app.binding.ThemeOptionsBinding.inflate(inflater) instanceof app.binding.ThemeOptionsBindingImpl);
        assertTrue(app.binding.SettingsBinding.inflate(inflater, null, false) instanceof app.binding.SettingsBindingImpl);
        assertTrue(app.binding.OptionsBinding.inflate(inflater) instanceof app.binding.OptionsBindingImpl);
    }
}
