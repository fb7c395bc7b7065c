/*
 * Downloads a teaching file from the Mine tab and checks how the app hands it to a PDF viewer. A
 * viewer activity with a PDF view filter is registered in the package manager shadow. The test
 * then clicks the first file row and polls for the intent the app starts.
 */
package com.garritor.px.account;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.mine.TeachFileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E5: a textbook member downloads a teaching file from the Mine tab and it opens in a PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class TeachFilesTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void aTeachingFileIsDownloadedAndOpened() throws Exception {
        Account.returningUser();   // the seed account is a textbook member
        // A made-up viewer activity, registered for ACTION_VIEW of application/pdf, gives a PDF
        // intent an activity to resolve to.
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, pdf);

        AppDriver app = Account.mineTab();
        assertTrue(app.tap("ll_files"));
        assertNotNull(app.waitFor(TeachFileActivity.class, 3000));
        RecyclerView files = (RecyclerView) app.find("recyclerView");
        assertTrue(app.waitUntil(() -> files.findViewHolderForAdapterPosition(0) != null, 5000));
        // The first row is clicked on its item view, which exists only once the list has bound
        // that row.
        files.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = null;
        // Polls for up to ten seconds. Each pass runs the main looper's queued work and checks for
        // a started activity, then sleeps 50 ms if none has started yet.
        for (long end = System.currentTimeMillis() + 10000; open == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (open == null) Thread.sleep(50);
        }
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The file is passed as a URI under the app's own provider authority, not as a plain file
        // path.
        assertEquals("com.garritor.px.provider", open.getData().getAuthority());
    }
}
