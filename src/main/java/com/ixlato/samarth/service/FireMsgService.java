/*
 * Receives Firebase messages and turns each data payload into a notification. A refreshed token is
 * stored in secure preferences with its sent flag cleared. For each message, the click_action
 * class is resolved into an Intent, and the extras it carries depend on which activity is named.
 * Any failure while building that Intent swaps in one that opens MainActivity. On Android O and
 * later the channel is created before the notification is posted. A random code serves as both the
 * PendingIntent request code and the notification id.
 */
package com.ixlato.samarth.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixlato.samarth.MainActivity;
import com.ixlato.samarth.R;
import com.ixlato.samarth.common.SecureSharedPrefsUtil;
import com.ixlato.samarth.model.CompanyAchievement;
import com.ixlato.samarth.model.JobOpening;
import com.ixlato.samarth.model.KnowledgeBank;
import com.ixlato.samarth.model.NoticeBoard;
import com.ixlato.samarth.model.TopperEmployee;

import java.util.Map;
import java.util.Random;

public class FireMsgService extends FirebaseMessagingService {

    /**
     * The same CHANNEL_ID is used to create the channel and to build the notification; if the two
     * differ, the notification has no channel on Android O and later.
     */
    private static final String CHANNEL_ID = "1006";
    private static final String CHANNEL_NAME = "general";
    private static final String CHANNEL_DESCRIPTION = "To show general app notification";


    /** Keeps a new token until MainActivity has sent it to the back end. */
    @Override
    public void onNewToken(String token) {
        SecureSharedPreferences.Editor editor = new SecureSharedPreferences(this).edit();
        editor.putString(SecureSharedPrefsUtil.FIREBASE_TOKEN, token);
        // Every new token resets the flag to false, which marks the token as not yet delivered
        // even if an earlier token had been.
        editor.putBoolean(SecureSharedPrefsUtil.FIREBASE_TOKEN_UPDATED, false);
        editor.commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        Map<String, String> data = message.getData();
        // A message without data, or with missing keys, leaves messageStr, title and className
        // null.
        if (data == null) {
            return;
        }

        String messageStr = data.get("message");
        String title = data.get("title");
        String className = data.get("click_action");
        Intent intent;
        try {
            // Class.forName(null) throws a NullPointerException and an unknown name throws
            // ClassNotFoundException. Both land in the catch, so a message without click_action
            // still shows a notification that opens MainActivity.
            intent = new Intent(this, Class.forName(className));
            // SamarthSetuDetailActivity receives a plain int id and isOnline. The other detail
            // screens receive a model object under "object" that holds only the id. className can
            // equal just one of these strings, so at most one branch runs.
            if (className.equals("com.ixlato.samarth.SamarthSetuDetailActivity")) {
                intent.putExtra("isOnline", true);
                // A missing id throws on toString and a non-numeric id throws
                // NumberFormatException. For example, "42" becomes 42, but "abc" sends control to
                // the catch, which replaces the Intent and drops any extras already added.
                intent.putExtra("id", Integer.parseInt(data.get("id").toString()));
            }

            if (className.equals("com.ixlato.samarth.JobOpeningDetailActivity")) {
                int mid = Integer.parseInt(data.get("id").toString());
                JobOpening obj = new JobOpening();
                obj.setId(mid);
                intent.putExtra("object", obj);
            }
            if (className.equals("com.ixlato.samarth.CompanyAchievementDetailActivity")) {
                int mid = Integer.parseInt(data.get("id").toString());
                CompanyAchievement obj = new CompanyAchievement();
                obj.setId(mid);
                intent.putExtra("object", obj);
            }
            if (className.equals("com.ixlato.samarth.NoticeBoardDetailActivity")) {
                int mid = Integer.parseInt(data.get("id").toString());
                NoticeBoard obj = new NoticeBoard();
                obj.setId(mid);
                intent.putExtra("object", obj);
            }
            if (className.equals("com.ixlato.samarth.KnowledgeBankByIdActivity")) {
                int mid = Integer.parseInt(data.get("id").toString());
                KnowledgeBank obj = new KnowledgeBank();
                obj.setId(mid);
                intent.putExtra("object", obj);
            }
            // The topper screen is the only one that gets both the id-only object and the isOnline
            // flag.
            if (className.equals("com.ixlato.samarth.TopperRewardedDetailActivity")) {
                int mid = Integer.parseInt(data.get("id").toString());
                TopperEmployee obj = new TopperEmployee();
                obj.setId(mid);
                intent.putExtra("object", obj);
                intent.putExtra("isOnline", true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The replacement Intent carries no extras, so MainActivity opens with nothing from
            // the message.
            intent = new Intent(this, MainActivity.class);
        }
        Random rand;
        // code runs from 1 to Integer.MAX_VALUE, and 106 stays if the block throws. code serves as
        // both the request code and the notification id, so it is drawn from a range wide enough
        // that two messages almost never share one notification slot.
        int code = 106;
        try {
            rand = new Random();
            code = rand.nextInt(Integer.MAX_VALUE) + 1;
        } catch (Exception e) {

        }
        // If the target activity is already in the back stack, the activities above it are
        // finished and it is brought to the front instead of being stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PendingIntents with the same request code and matching Intents are treated as one, with
        // extras ignored in that match, so a fixed code would make two messages for the same
        // screen share extras. FLAG_ONE_SHOT lets this one fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, code, intent, PendingIntent.FLAG_ONE_SHOT);

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // leaves it in place, so repeating this call on every message changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESCRIPTION);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // BigTextStyle lets the whole message show when the notification is expanded, instead of
        // the single line of content text.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(messageStr);


        // setAutoCancel removes the notification when it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_samarth)
                .setContentTitle(title)
                .setContentText(messageStr)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent)
                .setStyle(bigTextStyle);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already showing would replace that notification, which is why
        // code is drawn at random for each message.
        notificationManager.notify(code, notificationBuilder.build());
    }

}
