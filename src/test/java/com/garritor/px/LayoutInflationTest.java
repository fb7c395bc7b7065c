package com.garritor.px;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Inflates every view-binding class that is in the compile through its own static inflate method,
 * so a layout that lacks a view the binding looks up, or holds it with the wrong type, fails here.
 * The binding classes are found by listing the compiled databinding package; bindings still left
 * out of the compile are not there and are not tested.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {
    private static final String PACKAGE = "com.garritor.px.databinding";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() throws Exception {
        URL dir = LayoutInflationTest.class.getClassLoader().getResource(PACKAGE.replace('.', '/'));
        assertNotNull("no compiled " + PACKAGE, dir);
        String[] files = new File(dir.toURI()).list();
        assertNotNull(files);
        Arrays.sort(files);
        List<Object[]> names = new ArrayList<>();
        for (String f : files) {
            if (f.endsWith("Binding.class") && f.indexOf('$') < 0) {
                names.add(new Object[] {f.substring(0, f.length() - ".class".length())});
            }
        }
        assertTrue("no binding classes in " + dir, names.size() > 0);
        return names;
    }

    private final String name;

    public LayoutInflationTest(String name) {
        this.name = name;
    }

    @Test
    public void inflates() throws Throwable {
        Class<?> cls = Class.forName(PACKAGE + "." + name);
        ContextThemeWrapper context =
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewBinding binding;
        try {
            Method plain = find(cls, LayoutInflater.class);
            if (plain != null) {
                binding = (ViewBinding) plain.invoke(null, inflater);
            } else {
                // A <merge> layout: its views go into the parent it is given.
                FrameLayout parent = new FrameLayout(context);
                binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, parent);
                assertSame(parent, binding.getRoot());
                assertTrue(name + " added no views", parent.getChildCount() > 0
                        || cls.getFields().length == 0);
            }
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        View root = binding.getRoot();
        assertNotNull(name + " has no root", root);
        // Every public field was looked up by bind(); none may be left null.
        for (Field f : cls.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                assertNotNull(name + "." + f.getName() + " is null", f.get(binding));
            }
        }
        // The inflated tree must measure and lay out like a screen.
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST);
        root.measure(w, h);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private static Method find(Class<?> cls, Class<?>... params) {
        try {
            return cls.getMethod("inflate", params);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
