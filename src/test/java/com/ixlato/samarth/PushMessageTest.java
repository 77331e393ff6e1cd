/*
 * Drives the push-message service directly and checks the notification it posts and the intent
 * behind a tap on it. receive builds a data message from alternating key and value strings, hands
 * it to a freshly set-up service and requires exactly one notification. tapOf builds on receive
 * with a fixed title and message, and checks that the tap targets the named screen. The
 * notification manager is shared across calls, so receive clears it first. The last test starts
 * MainActivity after a new token arrives, then waits for the server to record that token.
 */
package com.ixlato.samarth;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.ixlato.samarth.model.CompanyAchievement;
import com.ixlato.samarth.model.JobOpening;
import com.ixlato.samarth.model.KnowledgeBank;
import com.ixlato.samarth.model.NoticeBoard;
import com.ixlato.samarth.model.TopperEmployee;
import com.ixlato.samarth.service.FireMsgService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A data message posts a notification whose tap opens its click_action screen with its id. */
public class PushMessageTest extends AppTestBase {

    /** Delivers a data message of key, value pairs to the service and returns the one notification posted. */
    static Notification receive(String... data) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Without this, notifications left from earlier calls in the same test would break the
        // size check below; three tapOf calls would leave three posted.
        manager.cancelAll();
        RemoteMessage.Builder message = new RemoteMessage.Builder("samarth@fcm.googleapis.com");
        // Pairs are read two at a time, so a trailing key with no value throws
        // ArrayIndexOutOfBoundsException. An empty array adds no data, and the fallback test
        // relies on that.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        // setupService creates the service and runs its onCreate before the message is delivered
        // on the test thread.
        Robolectric.setupService(FireMsgService.class).onMessageReceived(message.build());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Each message must post exactly one notification; no notification or a duplicate fails
        // here.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /**
     * Returns the intent saved in the notification's content PendingIntent, after checking that it
     * targets the fully qualified class. The id travels as a string and is read back by the
     * callers as an int or inside a model object.
     */
    static Intent tapOf(String screen, String id) {
        Notification n = receive("title", "New", "message", "Open it", "click_action", "com.ixlato.samarth." + screen, "id", id);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.ixlato.samarth." + screen, tap.getComponent().getClassName());
        return tap;
    }

    @Test
    public void eachClickActionOpensItsScreenWithTheId() throws Exception {
        Notification n = receive("title", "Notice", "message", "Holiday on Friday",
                "click_action", "com.ixlato.samarth.NoticeBoardDetailActivity", "id", "3");
        assertEquals("Notice", shadowOf(n).getContentTitle());
        assertEquals("Holiday on Friday", shadowOf(n).getContentText());
        // The string id "3" must arrive as a NoticeBoard under the "object" extra, with an int id
        // of 3.
        assertEquals(3, ((NoticeBoard) shadowOf(n.contentIntent).getSavedIntent().getSerializableExtra("object")).getId());

        assertEquals(4, ((JobOpening) tapOf("JobOpeningDetailActivity", "4").getSerializableExtra("object")).getId());
        assertEquals(5, ((CompanyAchievement) tapOf("CompanyAchievementDetailActivity", "5").getSerializableExtra("object")).getId());
        // The article screen differs: it gets the id as a plain int extra plus isOnline true, not
        // a model object.
        Intent article = tapOf("SamarthSetuDetailActivity", "6");
        assertEquals(6, article.getIntExtra("id", 0));
        assertTrue(article.getBooleanExtra("isOnline", false));
        // Toppers get both: a TopperEmployee object and isOnline true.
        Intent topper = tapOf("TopperRewardedDetailActivity", "2");
        assertEquals(2, ((TopperEmployee) topper.getSerializableExtra("object")).getId());
        assertTrue(topper.getBooleanExtra("isOnline", false));

        Intent item = tapOf("KnowledgeBankByIdActivity", "3");
        assertEquals(3, ((KnowledgeBank) item.getSerializableExtra("object")).getId());
        // The knowledge-bank tap is also opened, to check that the object it carries is enough for
        // the screen to show that item's title and description.
        KnowledgeBankByIdActivity screen = open(item);
        await(() -> texts(screen).contains("Fire extinguisher use"));
        assertTrue(html(screen, R.id.descriptionTV).contains("Pull the pin"));
    }

    @Test
    public void unknownScreenBadIdOrNoDataOpensMainActivity() {
        String main = MainActivity.class.getName();
        // Four cases: an unknown class name, an id that is not a number, a missing id, and a
        // message with no data at all.
        String[][] bad = {
                {"click_action", "com.ixlato.samarth.NoSuchActivity", "id", "1"},
                {"click_action", "com.ixlato.samarth.NoticeBoardDetailActivity", "id", "x"},
                {"click_action", "com.ixlato.samarth.JobOpeningDetailActivity"},
                {}};
        for (String[] data : bad) {
            Intent tap = shadowOf(receive(data).contentIntent).getSavedIntent();
            assertEquals(main, tap.getComponent().getClassName());
            // The fallback intent carries no extras, so nothing from the bad message reaches
            // MainActivity.
            assertTrue(tap.getExtras() == null || tap.getExtras().isEmpty());
        }
    }

    @Test
    public void newTokenIsSentOnceWithTheDeviceId() throws Exception {
        String deviceId = "5f3a9c1e7b2d4a60";
        // ANDROID_ID is fixed so the server's record can be looked up under a known device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        login("1001", "5", "1990");
        Robolectric.setupService(FireMsgService.class).onNewToken("token-A1");
        start(MainActivity.class);
        // The upload happens asynchronously, so the server is polled until it holds an entry for
        // this device.
        await(() -> server.deviceToken(deviceId) != null);
        assertEquals("token-A1", server.deviceToken(deviceId).get("Token"));
        assertEquals("1001", server.deviceToken(deviceId).get("EmpCode"));

        // A second login on the same device, by another employee, must not resend the token, so
        // EmpCode stays 1001.
        login("1002", "8", "1985");
        start(MainActivity.class);
        Thread.sleep(300);
        await(() -> true);
        assertEquals("1001", server.deviceToken(deviceId).get("EmpCode"));
    }
}
