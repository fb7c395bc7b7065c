/*
 * Opens the Person tab and checks that its two web pages start loading with the app's language in
 * the URL. The test walks the main window's view tree for WebViews and reads each one's last
 * loaded URL through its Robolectric shadow. It keeps polling until both a teacher URL and a
 * course URL appear.
 */
package com.garritor.px.account;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1: the Person tab's two H5 pages, teachers and courses, in the app's language. */
@RunWith(RobolectricTestRunner.class)
public class PersonTabTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void thePersonTabLoadsTheTeacherAndCoursePages() throws Exception {
        Account.returningUser();
        AppDriver app = new AppDriver();
        app.launchApp();
        MainActivity main = app.waitFor(MainActivity.class, 8000);
        assertNotNull(main);
        Account.pause();
        assertTrue(app.tap("ll_real_person"));
        List<String> urls = new ArrayList<>();
        assertTrue(app.waitUntil(() -> {
            // Cleared on every poll, so only the URLs seen in the current pass count.
            urls.clear();
            for (WebView web : webViews(main.getWindow().getDecorView(), new ArrayList<>())) {
                String url = shadowOf(web).getLastLoadedUrl();
                if (url != null) urls.add(url);
            }
            return urls.stream().anyMatch(u -> u.contains("Teacher?language="))
                    && urls.stream().anyMatch(u -> u.contains("Curriculum?language="));
        }, 5000));
    }

    /**
     * Collects every WebView under a view, depth first, into out and returns that same list. A
     * WebView that is also a ViewGroup has its children searched too.
     */
    private static List<WebView> webViews(View v, List<WebView> out) {
        if (v instanceof WebView) out.add((WebView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
