package com.garritor.px;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garritor.px.standin.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.LongToIntFunction;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in Robolectric as a user would: starts it from its launcher with the backend stand-in running,
 * follows the activities it starts, taps, types, goes back, reads and draws the screen.
 * Used by the start command ({@link AppShell}) and by the tests.
 */
public final class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /**
     * Shows each screen's window (showWindow). For native graphics (the start command): under the legacy mode every
     * frame's drawing is kept as text.
     */
    public boolean showWindows;

    /**
     * A fresh app, as a new process would have it: the app's tap filter keeps the time of the last tap in a static
     * field, which would outlive a test while Robolectric's clock starts again for the next one.
     */
    public AppDriver() {
        try {
            java.lang.reflect.Field last = Class.forName("com.garritor.px.utils.AppHolder").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the backend stand-in (once per JVM); call before the app's classes read their base URLs. */
    public static String backend() {
        return BackendStandIn.start();
    }

    /** A voice for the microphone: a tone whose pitch glides, sample by sample. */
    public static final LongToIntFunction VOICE = s -> (short) (6000 * Math.sin(2 * Math.PI * (180 + s % 16000 / 200) * s / 16000.0));

    /** A microphone for ShadowAudioRecord: 16 kHz 16-bit mono samples of the given wave (by sample number), at real-time pace. */
    public static ShadowAudioRecord.AudioRecordSource microphone(LongToIntFunction wave) {
        return new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                int n = size & ~1;
                for (int i = 0; i < n; i += 2, sample++) {
                    int v = wave.applyAsInt(sample);
                    buffer[offset + i] = (byte) v;
                    buffer[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    Thread.sleep(n / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        };
    }

    /** Seed account of the backend stand-in (stubs/server/seed.json). */
    public static final String SEED_PHONE = "13800138000", SEED_ZONE = "+86", SEED_PASSWORD = "12345678";

    /**
     * A returning user: privacy agreed, guide seen, and logged in with the seed account as LoginActivity
     * does (apLogin on the stand-in, then UserSession.saveUserLoginInfo). launchApp() then goes on to the main screen.
     */
    public static void returningUser() throws IOException {
        okhttp3.MediaType json = okhttp3.MediaType.get("application/json");
        String body = "{\"zoneCode\":\"" + SEED_ZONE + "\",\"phone\":\"" + SEED_PHONE + "\",\"password\":\"" + SEED_PASSWORD + "\"}";
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend() + "aichinese/apLogin")
                .post(okhttp3.RequestBody.create(body, json)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
            com.garritor.px.data.UserInfoBean user = new com.google.gson.Gson()
                    .fromJson(answer.get("data"), com.garritor.px.data.UserInfoBean.class);
            app.session.CommonConfig.INSTANCE.setAgreePrivacy(true);
            app.session.UserSession.INSTANCE.saveShowGuideStatus();
            app.session.UserSession.INSTANCE.saveUserLoginInfo(user);
        }
        // LoginActivity then fetches and saves the user's teacher (TeacherInfoManager.getAndSaveTeacherInfo)
        com.google.gson.JsonElement teacher = fetch("aichinese/aiteacher/get?timbreId=" + app.session.UserSession.INSTANCE.timbreId());
        com.garritor.px.utils.TeacherInfoManager.INSTANCE.save(new com.google.gson.Gson().fromJson(teacher, com.garritor.px.data.TeacherBean.class));
    }

    /** The data of the stand-in's answer to a GET (path with its query) with the session's token. */
    public static com.google.gson.JsonElement fetch(String pathAndQuery) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend() + pathAndQuery)
                .header("X-Token", app.session.UserSession.INSTANCE.token()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Launches an activity as the system would and makes it the current screen. */
    public Activity launch(Intent intent) {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass(intent), intent).setup();
        if (showWindows) showWindow(controller.get());
        stack.push(controller);
        return controller.get();
    }

    /** Shows the screen's window as the window manager would (Robolectric leaves it hidden), so its animations run to their end. */
    public static void showWindow(Activity screen) {
        android.view.ViewParent window = screen.getWindow().getDecorView().getParent();
        if (window != null) org.robolectric.util.ReflectionHelpers.callInstanceMethod(window, "dispatchAppVisibility",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Launches the app from its launcher activity. */
    public Activity launchApp() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + intent.getComponent().getClassName(), e);
        }
    }

    /** Runs the main looper's due work, starts what the app started, and drops finished screens. */
    public Activity settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Activity current = current();
                if (current != null && current.isFinishing()) {
                    ActivityController<? extends Activity> done = stack.pop();
                    done.pause().stop().destroy();
                    if (current() != null) stack.peek().resume();
                    continue;
                }
                break;
            }
            if (next.getComponent() == null) continue; // a view intent for another app
            if (next.getComponent().getClassName().startsWith("com.google.android.gms.")) continue; // Play services' screen: signIn answers it
            if (reusesTop(next)) {
                stack.peek().newIntent(next);
                continue;
            }
            ActivityController<? extends Activity> task = singleTask(next);
            if (task != null) {   // the system brings it forward: the screens above it close, it gets the intent
                stack.peek().pause();
                while (stack.peek() != task) stack.pop().stop().destroy();
                task.newIntent(next).resume();
                continue;
            }
            if (current() != null) stack.peek().pause();
            launch(next);
        }
        return current();
    }

    /** A start of the top screen's own class that is single-top (manifest or flag) goes to its onNewIntent. */
    private boolean reusesTop(Intent next) {
        Activity top = current();
        if (top == null || top.isFinishing() || !top.getClass().getName().equals(next.getComponent().getClassName())) return false;
        try {
            int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
            return mode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A running screen of the started class whose launch mode is single-task, if any. */
    private ActivityController<? extends Activity> singleTask(Intent next) {
        try {
            int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
            if (mode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return null;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (!c.get().isFinishing() && c.get().getClass().getName().equals(next.getComponent().getClassName())) return c;
        }
        return null;
    }

    /**
     * Answers Google's sign-in screen that the current screen opened (Play services can't run here) as it would on
     * success: the account of the given address, with an ID token whose subject is the account's id.
     */
    public boolean signIn(String email) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(current()).getNextStartedActivityForResult();
        if (asked == null || asked.intent.getComponent() == null
                || !asked.intent.getComponent().getClassName().startsWith("com.google.android.gms.")) return false;
        String uid = googleUid(email);
        String idToken = "h." + java.util.Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("{\"sub\":\"" + uid + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".s";
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(
                uid, idToken, email, email.substring(0, Math.max(0, email.indexOf('@'))), null, null, null,
                Long.MAX_VALUE / 1000, uid, new java.util.HashSet<>());
        shadowOf(current()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS));
        settle();
        return true;
    }

    /** The Google account id that signIn gives the address. */
    public static String googleUid(String email) {
        return "g" + Integer.toUnsignedString(email.hashCode());
    }

    /** Settles until the condition holds (network answers arrive on other threads), at most timeoutMs. */
    public boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Waits until an activity of the given class is the current screen. */
    public <T extends Activity> T waitFor(Class<T> type, long timeoutMs) {
        waitUntil(() -> type.isInstance(current()), timeoutMs);
        return type.isInstance(current()) ? type.cast(current()) : null;
    }

    public Activity current() {
        ActivityController<? extends Activity> top = stack.peek();
        return top == null ? null : top.get();
    }

    /** Turns the device as the system would (qualifiers such as "+land"): the current screen handles it or is recreated. */
    public Activity rotate(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        stack.peek().configurationChange();
        return settle();
    }

    /** The shown dialog's window if one is up (it covers the activity), else the activity's. */
    private View root() {
        android.app.Dialog dialog = topDialog();
        if (dialog != null) return dialog.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    /** The latest dialog of the current screen still showing (one shown over another stays under it once that one closes). */
    private android.app.Dialog topDialog() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && ownedByCurrent(shown.get(i))) return shown.get(i);
        }
        return null;
    }

    /** A dialog of a screen below (one that came up late) doesn't cover the current screen. */
    private boolean ownedByCurrent(android.app.Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || c == current();
    }

    /** The shown view whose text, content description or id name is the given word. */
    public View find(String word) {
        return find(root(), word);
    }

    /** find(word) within one view: a pager's shown page, where the pages beside it (laid out off screen) hold the same controls. */
    public View find(View within, String word) {
        for (View v : shown(within, new ArrayList<>())) {
            if (word.equals(idName(v))) return v;
        }
        for (View v : shown(within, new ArrayList<>())) {
            if (v instanceof TextView && word.contentEquals(((TextView) v).getText())) return v;
            if (v.getContentDescription() != null && word.contentEquals(v.getContentDescription())) return v;
        }
        return null;
    }

    public boolean tap(String word) {
        return tap(root(), word);
    }

    /** tap(word) within one view, as find(within, word). */
    public boolean tap(View within, String word) {
        View v = find(within, word);
        if (v == null) return false;
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        if (target.isLaidOut() && (target.getWidth() == 0 || target.getHeight() == 0)) return false;   // no room: a user can't tap it
        if (!target.isEnabled()) return false;   // disabled: the tap does nothing
        target.performClick();
        settle();
        return true;
    }

    public boolean type(String word, String text) {
        View v = find(word);
        if (!(v instanceof EditText)) return false;
        ((EditText) v).setText(text);
        settle();
        return true;
    }

    public void back() {
        android.app.Dialog dialog = topDialog();
        if (dialog != null) dialog.onBackPressed();
        else current().onBackPressed();
        settle();
    }

    /** What the screen shows: one line a shown view with text, as `id: text`. */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        for (View v : shown(root(), new ArrayList<>())) {
            CharSequence text = null;
            if (v instanceof EditText) {
                EditText e = (EditText) v;
                text = e.getText().length() > 0 ? e.getText() : "[" + (e.getHint() == null ? "" : e.getHint()) + "]";
            } else if (v instanceof TextView) {
                text = ((TextView) v).getText();
            }
            if (text != null && text.length() > 0) {
                String id = idName(v);
                lines.add((id == null ? "" : id + ": ") + text.toString().replace('\n', ' '));
            }
        }
        return lines;
    }

    /** Draws the current screen into a PNG (real pixels under Robolectric's native graphics mode). */
    public void screenshot(File file) throws IOException {
        View root = root();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static List<View> shown(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) shown(g.getChildAt(i), out);
        }
        return out;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
