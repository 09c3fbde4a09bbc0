package com.pelrelix.monoscollector;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The layouts and the view-binding classes the screens inflate them through. */
public class BindingTest extends AppTest {

    /**
     * Every binding class inflates its layout with the app's theme: a layout that lacks a view
     * the binding names, or holds one of another type, or a widget that can't be built, fails.
     */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        String pkg = "com.pelrelix.monoscollector.databinding";
        File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
        String[] names = dir.list((d, n) -> n.endsWith("Binding.class"));
        Arrays.sort(names);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            Class<?> binding = Class.forName(pkg + "." + name.replace(".class", ""));
            try {
                binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, null, false);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                String why = binding.getSimpleName() + ": " + cause;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                    why += " / " + cause;
                }
                failed.add(why);
            }
        }
        assertTrue(names.length >= 133);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
