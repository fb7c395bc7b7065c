package com.garritor.px;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The start command: the app in Robolectric from its launcher, with the backend stand-in running, driven by
 * simple user actions read from standard input (see README). Run through Maven's exec:java on the test class path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")   // a phone's screen: Robolectric's default 320x470dp leaves weighted lists no room
public class AppShell {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        AppDriver.backend();
        Result result = new JUnitCore().run(AppShell.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.showWindows = true;
        if ("returning".equals(System.getProperty("px.user"))) {
            AppDriver.returningUser();
            // A returning user allowed the microphone and camera before: the shell has no system permission dialog to answer.
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        }
        String lang = System.getProperty("px.lang");
        if (lang != null && !language(lang)) {
            System.out.println("! no such app language: " + lang);
            return;
        }
        // The microphone: silence, but for the time a `speak` action gives (a voice whose pitch glides).
        org.robolectric.shadows.ShadowAudioRecord.setSource(AppDriver.microphone(s -> System.currentTimeMillis() < speakingUntil
                ? AppDriver.VOICE.applyAsInt(s) : 0));
        // The device's AAC encoder (recordings are kept as m4a too), passing the samples through.
        org.robolectric.shadows.ShadowMediaCodec.addEncoder("audio/mp4a-latm",
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        app.launchApp();
        app.waitUntil(() -> false, 3000);
        print(app);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            String what = words[0];
            if (what.isEmpty()) continue;
            boolean done = true;
            switch (what) {
                case "tap": done = app.tap(line.trim().substring(4).trim()); break;
                case "type": done = words.length == 3 && app.type(words[1], words[2]); break;
                case "back": app.back(); break;
                case "wait": app.waitUntil(() -> false, words.length > 1 ? Long.parseLong(words[1]) : 2000); break;
                case "screen": break;
                case "shot": app.screenshot(new File(words.length > 1 ? words[1] : "screen.png")); break;
                case "pick": done = words.length > 1 && pick(app, new File(words[1])); break;
                case "speak":
                    long ms = words.length > 1 ? Long.parseLong(words[1]) : 2000;
                    speakingUntil = System.currentTimeMillis() + ms;
                    app.waitUntil(() -> false, ms);
                    break;
                case "signin": done = words.length > 1 && app.signIn(words[1]); break;
                case "scroll": done = words.length > 1 && scroll(app, words[1]); break;
                case "quit": return;
                default: System.out.println("? tap TEXT|ID, type ID TEXT, back, wait [MS], speak [MS], scroll ID, screen, shot FILE.png, pick FILE, signin NAME@MAIL, quit"); continue;
            }
            if (!done) System.out.println("! not found: " + line);
            app.waitUntil(() -> false, 300);
            if (app.current() == null) return;
            print(app);
        }
    }

    private static volatile long speakingUntil;

    /** Saves the app language whose code (en, id, ar…) is given, as the language switch does before the app restarts. */
    private static boolean language(String code) {
        for (int tag = 0; tag < 12; tag++) {
            app.session.UserSession.INSTANCE.saveLanguageTag(tag);
            com.garritor.px.utils.LanguageManager.INSTANCE.setAppLanguage(org.robolectric.RuntimeEnvironment.getApplication());
            if (code.equals(com.garritor.px.utils.LanguageManager.INSTANCE.getCurrentLanguage())) return true;
        }
        return false;
    }

    /** Scrolls the list or scroll view with the given id on by most of its height, as a swipe up does. */
    private static boolean scroll(AppDriver app, String id) {
        android.view.View list = app.find(id);
        if (list == null || !list.canScrollVertically(1)) return false;
        list.scrollBy(0, list.getHeight() * 3 / 4);
        app.settle();
        return true;
    }

    /** Answers the picker the screen opened (the album, a file chooser) with the chosen file, as the system's picker would. */
    private static boolean pick(AppDriver app, File file) {
        android.app.Activity screen = app.current();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked =
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        if (asked == null || !file.isFile()) return false;
        org.robolectric.Shadows.shadowOf(screen).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file.getAbsoluteFile())));
        app.settle();
        return true;
    }

    private static void print(AppDriver app) {
        System.out.println("== " + app.current().getClass().getSimpleName());
        app.screen().forEach(l -> System.out.println("   " + l));
        String toast = newToast();
        if (toast != null) System.out.println("   toast: " + toast);
        System.out.flush();
    }

    private static android.widget.Toast shownToast;

    /** The latest toast's text if it came since the last print (the app's toasts carry their text in a view of their own). */
    private static String newToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast == shownToast) return null;
        shownToast = toast;
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            for (android.view.View v : AppDriver.shown(toast.getView(), new ArrayList<>())) {
                if (v instanceof android.widget.TextView && ((android.widget.TextView) v).length() > 0) {
                    return ((android.widget.TextView) v).getText().toString();
                }
            }
        }
        return text;
    }
}
