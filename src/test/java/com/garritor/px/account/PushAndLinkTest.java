package com.garritor.px.account;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garritor.px.AppDriver;
import com.garritor.px.services.MyFirebaseMessagingService;
import com.garritor.px.ui.main.MainActivity;
import com.garritor.px.ui.scheme.SchemeActivity;
import com.garritor.px.ui.welcome.WelcomeActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2 and G3: a push notification that opens the app, and the aichinese:// deep link. */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinkTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void aPushNotificationOpensTheApp() throws Exception {
        Account.returningUser();
        // The Bundle carries the message's notification title and body under the gcm keys that
        // RemoteMessage reads.
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.notification.title", "Time to practise");
        payload.putString("gcm.notification.body", "Your teacher is waiting");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(payload));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the notification under id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        assertEquals("Time to practise", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification's PendingIntent holds the intent a tap would start: WelcomeActivity,
        // with the from_notification extra set.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("from_notification", false));
        AppDriver app = new AppDriver();
        app.launch(open);
        MainActivity main = app.waitFor(MainActivity.class, 8000);
        assertNotNull(main);
        // Tapped again while the app is open, it brings the same main screen forward (single task), adding none.
        app.launch(open);
        // assertSame proves the second launch reused the first MainActivity object.
        assertSame(main, app.waitFor(MainActivity.class, 8000));
    }

    @Test
    public void theDeepLinkIsTakenAndClosed() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("aichinese://open"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo;
        // Made explicit with the resolved class, so AppDriver launches exactly the activity the
        // link maps to.
        Intent resolved = new Intent(link).setClassName(target.packageName, target.name);
        assertEquals(SchemeActivity.class.getName(), resolved.getComponent().getClassName());
        AppDriver app = new AppDriver();
        app.launch(resolved);
        // SchemeActivity is already finishing once it has handled the link.
        assertTrue(app.current().isFinishing());
    }
}
