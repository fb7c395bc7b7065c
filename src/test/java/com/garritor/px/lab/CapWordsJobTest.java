/*
 * Checks the photo-recognition job under Robolectric. The album button's request for a result is
 * captured and answered with a file URI, standing in for a picker app. With a real picture,
 * recognised words fill a list and can be reopened from the history. With a file whose bytes are
 * text, decoded under native graphics, the camera screen must stay current and open. Both tests
 * start from LabApp.openLab with the seed account.
 */
package com.garritor.px.lab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.camera.AICapWordsActivity;
import com.garritor.px.ui.camera.AICapWordsCameraActivity;
import com.garritor.px.ui.camera.AICapWordsHistoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Lab job C1: a picked photo is recognised into words, which are saved and listed in the history. */
@RunWith(RobolectricTestRunner.class)
public class CapWordsJobTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class, before any test opens the app, so every screen's requests reach
        // this backend.
        AppDriver.backend();
    }

    /** A photo of a red apple-like disc on a light table. */
    private static File photo() throws Exception {
        // A 640×480 ARGB_8888 canvas with the disc centred at (320, 240) and radius 140 leaves a
        // 100 px margin above and below (240 − 140 = 100, 480 − 380 = 100).
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(235, 230, 220));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(200, 30, 40));
        canvas.drawCircle(320, 240, 140, paint);
        // The file goes in the app's own cache dir so the app can read it through the file URI.
        // The fixed name means each call overwrites the last picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aPickedPhotoGivesWordsThatTheHistoryLists() throws Exception {
        AppDriver app = LabApp.openLab();
        assertTrue(app.tap("photoRecog"));
        Activity camera = app.waitFor(AICapWordsCameraActivity.class, 5000);
        assertNotNull(camera);

        assertTrue(app.tap("tvAlbum"));
        // Robolectric records the started activity instead of showing a picker, and this takes the
        // next recorded request for a result.
        ShadowActivity.IntentForResult picker = shadowOf(camera).getNextStartedActivityForResult();
        assertNotNull(picker);
        // Delivers RESULT_OK with the file URI back to that same request, as a picker would on
        // return.
        shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));
        assertNotNull(app.waitFor(AICapWordsActivity.class, 5000));

        // Confirming the picture sends it for recognition. The words list fills only after the
        // backend answers, which is why the wait is 20 s.
        assertTrue(app.tap("ivPictureConfirm"));
        assertTrue("recognised words", app.waitUntil(() -> LabApp.items(app, "rvWords") > 0, 20000));

        app.back();
        assertNotNull(app.waitFor(AICapWordsCameraActivity.class, 5000));
        assertTrue(app.tap("tvHistory"));
        assertNotNull(app.waitFor(AICapWordsHistoryActivity.class, 5000));
        // A tvName row with empty text counts as not loaded yet, so the wait covers both the row
        // appearing and its text being bound.
        assertTrue(LabApp.shows(app), app.waitUntil(() -> app.find("tvName") != null
                && ((TextView) app.find("tvName")).length() > 0, 10000));
        assertTrue(app.tap("tvName"));
        assertNotNull(app.waitFor(AICapWordsActivity.class, 5000));
        assertTrue("the saved words", app.waitUntil(() -> LabApp.items(app, "rvWords") > 0, 10000));
    }

    /** Native graphics, so that a file that is no picture decodes to nothing, as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedFileThatIsNoPictureLeavesTheCameraOpen() throws Exception {
        AppDriver app = LabApp.openLab();
        assertTrue(app.tap("photoRecog"));
        Activity camera = app.waitFor(AICapWordsCameraActivity.class, 5000);
        assertNotNull(camera);

        // The .jpg name makes the file look like a picture, while its bytes are plain text.
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        assertTrue(app.tap("tvAlbum"));
        ShadowActivity.IntentForResult picker = shadowOf(camera).getNextStartedActivityForResult();
        assertNotNull(picker);
        shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(notAPicture)));
        // Lets pending main-looper work run, so any screen change caused by the failed decode
        // would already have happened before the check.
        app.settle();
        assertTrue("the camera screen stays", app.current() == camera && !camera.isFinishing());
    }
}
