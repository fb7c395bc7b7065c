/*
 * Drives the AI teacher chat (AIChatActivity), reached from the home tab in all three tests. The
 * first opens the chat by the tutor label, waits for the bottom bar and opens the display-mode
 * screen from the chat's settings. The second spends the account's video-call allowance through
 * direct POSTs to the backend and expects the camera button to show a dialog titled with
 * text_xhtx. The third installs a faint microphone source and a pass-through AAC encoder, reads a
 * suggested reply aloud and expects a retry offer. The method run after each test removes the
 * audio source and codecs so no test inherits them.
 */
package com.garritor.px.home;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garritor.px.AppDriver;
import com.garritor.px.R;
import com.garritor.px.ui.chat.AIChatActivity;
import com.garritor.px.ui.chat.AIChatSettingActivity;
import com.garritor.px.ui.chat.ChatShowModeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.session.UserSession;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** B7 free voice chat with the AI teacher, and its video-call gate. */
@RunWith(RobolectricTestRunner.class)
public class FreeChatTest {

    /** The stand-in backend runs before the app reads its base URL. */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Test
    public void chatWithTeacherOpensTheChatWithTheTeachersIntro() {
        AppDriver app = HomeSteps.home();
        // flTeacherChat shows the home's teacher area has loaded before its label is tapped.
        assertTrue(app.waitUntil(() -> app.find("flTeacherChat") != null, 20000));
        // the teacher area's word, as a user taps it
        assertTrue(app.tap(RuntimeEnvironment.getApplication().getString(R.string.label_tutor)));
        AIChatActivity chat = app.waitFor(AIChatActivity.class, 20000);
        assertNotNull("chat screen: " + app.current(), chat);
        // isShown is true only when the bar and all its parents are visible, which here marks the
        // chat as ready.
        assertTrue("bottom bar after history", app.waitUntil(() -> chat.findViewById(R.id.flBottom).isShown(), 20000));
        // The chat's settings: the display-mode row, showing the current mode, opens the display-mode screen.
        assertTrue(app.tap("ivSetting"));
        // The screen dump is the failure message; the wait needs both the settings screen and a
        // non-empty mode label.
        assertTrue(String.valueOf(app.screen()), app.waitUntil(() -> app.current() instanceof AIChatSettingActivity
                && app.find("tvShowMode") != null && ((TextView) app.find("tvShowMode")).length() > 0, 20000));
        // The row is tapped by the text it shows, as a user finds it.
        assertTrue(app.tap(((TextView) app.find("tvShowMode")).getText().toString()));
        assertNotNull("display mode", app.waitFor(ChatShowModeActivity.class, 20000));
    }

    @Test
    public void videoCallAtZeroLimitOpensTheMembershipDialog() throws Exception {
        AppDriver app = HomeSteps.home();
        // The account's video-call minutes are used up, as three video-call turns would.
        for (int i = 0; i < 3; i++) useVideoCallTurn();
        assertTrue(app.waitUntil(() -> app.find("flTeacherChat") != null, 20000));
        app.tap("flTeacherChat");
        assertNotNull(app.waitFor(AIChatActivity.class, 20000));
        app.tap("ivCamera");
        String title = RuntimeEnvironment.getApplication().getString(R.string.text_xhtx);
        // A dialog alone could be any dialog, so the screen text must also hold the membership
        // title.
        assertTrue("membership dialog", app.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && app.screen().toString().contains(title);
        }, 20000));
    }

    @After
    public void quiet() {
        // Both sources are static in Robolectric's shadows; without this, one test's microphone or
        // encoder would leak into the next.
        ShadowAudioRecord.clearSource();
        ShadowMediaCodec.clearCodecs();
    }

    /**
     * The samples are 2·(s mod 100), a sawtooth from 0 to 198; s = 150 gives 100, tiny beside the
     * 16-bit peak of 32767.
     */
    @Test
    public void aSuggestedReplyScoredLowOffersARetry() {
        // A reply too faint to be heard: samples well under the loudness the scoring hears.
        ShadowAudioRecord.setSource(AppDriver.microphone(s -> (int) (2 * (s % 100))));
        // The device's AAC encoder, passing the samples through to the m4a.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        AppDriver app = HomeSteps.home();
        assertTrue(app.waitUntil(() -> app.find("flTeacherChat") != null, 20000));
        app.tap("flTeacherChat");
        AIChatActivity chat = app.waitFor(AIChatActivity.class, 20000);
        assertNotNull(chat);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // A one-slot array, because the lambda below cannot assign a local variable.
        RecyclerView[] tips = new RecyclerView[1];
        assertTrue("suggested replies", app.waitUntil(() -> {
            // Each poll lays the chat list out again, so rows added since the last pass are bound
            // and searchable.
            HomeSteps.layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView rv = list.getChildAt(i).findViewById(R.id.rvSuggest);
                // Keeps the last row that has a bound rvSuggest, so the newest suggestions win.
                if (rv != null && rv.getAdapter() != null) tips[0] = rv;
            }
            return tips[0] != null;
        }, 30000));
        // The user picks a suggested reply and reads it aloud, too faintly.
        HomeSteps.tapRow(app, tips[0], 0);
        // Checked without waiting, because tapRow already lets the main loop settle after the
        // click.
        assertTrue("suggestion panel", chat.findViewById(R.id.chatSuggestSayView).getVisibility() == View.VISIBLE);
        assertTrue(app.tap(RuntimeEnvironment.getApplication().getString(R.string.label_tap_to_speak)));
        app.waitUntil(() -> false, 2500);   // the microphone hears 2.5 s
        assertTrue(app.tap("iv_send"));
        assertTrue("retry on the scored reply: " + app.screen(), app.waitUntil(() -> {
            HomeSteps.layOut(list);
            return app.find("tvRetry") != null;
        }, 30000));
    }

    private static void useVideoCallTurn() throws Exception {
        // AppDriver.backend() yields the base URL, to which the endpoint path is appended.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend() + "aichinese/ai/imgDescribe").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The session token ties the spent turn to the user the app is signed in as.
        c.setRequestProperty("X-Token", UserSession.INSTANCE.token());
        c.getOutputStream().write("{\"userMsg\":\"你好\"}".getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the reply; the body is not read.
        c.getResponseCode();
        c.disconnect();
    }
}
