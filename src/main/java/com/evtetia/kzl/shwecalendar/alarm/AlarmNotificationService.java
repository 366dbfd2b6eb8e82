package com.evtetia.kzl.shwecalendar.alarm;

import a.g.b.h;
import a.g.b.i;
import a.g.b.j;
import a.g.b.k;
import a.g.b.l;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.evtetia.kzl.shwecalendar.ActivityMain;
import com.evtetia.kzl.shwecalendar.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles alarm intents by building and posting one notification from the title, note and id in
 * the extras; does nothing when the intent has no extras.
 */
public class AlarmNotificationService extends IntentService {
    public NotificationManager notificationManager;

    public AlarmNotificationService() {
        super("AlarmNotificationService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int notifyID = extras.getInt("request_event_notification_noti_id");
        String title = extras.getString("request_event_notification_title");
        String note = extras.getString("request_event_notification_note");
        Intent myIntent = new Intent(this, ActivityMain.class);
        // Request code 0 and an intent without extras mean every notification from this service
        // shares one PendingIntent to ActivityMain, so FLAG_UPDATE_CURRENT has nothing to replace.
        PendingIntent pendingIntent = PendingIntent.getActivity(AlarmNotificationService.this, 0,
                myIntent, PendingIntent.FLAG_UPDATE_CURRENT); //Initialize PendingIntent

        // Build notification
        j mBuilder = new j(this);
        mBuilder.d = j.a(title);
        mBuilder.k.icon = R.mipmap.ic_launcher;
        i bigTextStyle = new i();
        bigTextStyle.b = j.a(note);
        // Attach the big text style and link it back to the builder
        if (mBuilder.h != bigTextStyle) {
            mBuilder.h = bigTextStyle;
            if (bigTextStyle.a != mBuilder) {
                bigTextStyle.a = mBuilder;
                mBuilder.b(bigTextStyle);
            }
        }
        mBuilder.e = j.a(note);
        // Read back at the setAutoCancel call below, so tapping the notification dismisses it.
        mBuilder.k.flags |= Notification.FLAG_AUTO_CANCEL;

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification baseNotification = mBuilder.k;
        baseNotification.sound = soundUri;
        baseNotification.audioStreamType = Notification.STREAM_DEFAULT;
        int sdkInt = Build.VERSION.SDK_INT;
        // AudioAttributes exists only from Lollipop; older versions rely on the stream type set
        // just above.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            baseNotification.audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
        }

        //Set PendingIntent into Notification
        mBuilder.f = pendingIntent;

        // Convert the compat builder into a platform notification
        NotificationManager manager = notificationManager;
        ArrayList<Bundle> actionExtrasList = new ArrayList<>();
        Bundle compatExtras = new Bundle();
        Notification.Builder platformBuilder;
        // From O the constructor takes a channel id, and null is passed here.
        if (sdkInt >= Build.VERSION_CODES.O) {
            platformBuilder = new Notification.Builder(mBuilder.a, (String) null);
        } else {
            platformBuilder = new Notification.Builder(mBuilder.a);
        }
        Notification template = mBuilder.k;
        // Fields never set on mBuilder.k keep the platform Notification defaults; the remaining
        // setters get null or 0.
        platformBuilder.setWhen(template.when).setSmallIcon(template.icon, template.iconLevel)
                .setContent(template.contentView)
                .setTicker(template.tickerText, null).setVibrate(template.vibrate)
                .setLights(template.ledARGB, template.ledOnMS, template.ledOffMS)
                .setOngoing((template.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((template.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((template.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(template.defaults).setContentTitle(mBuilder.d).setContentText(mBuilder.e)
                .setContentInfo(null)
                .setContentIntent(mBuilder.f).setDeleteIntent(template.deleteIntent)
                .setFullScreenIntent(null, (template.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null).setNumber(0)
                .setProgress(0, 0, false);
        // Below Lollipop the sound goes with its stream type; from Lollipop it goes with the audio
        // attributes in the branch further down.
        if (sdkInt < Build.VERSION_CODES.LOLLIPOP) {
            platformBuilder.setSound(template.sound, template.audioStreamType);
        }
        platformBuilder.setSubText(null).setUsesChronometer(false).setPriority(0);
        // From KITKAT_WATCH each entry becomes a platform Action. Below that only a placeholder
        // action is added, and its extras are gathered in actionExtrasList for the sparse array
        // used in the oldest build branch.
        for (h action : mBuilder.b) {
            int actionSdkInt = Build.VERSION.SDK_INT;
            if (actionSdkInt >= Build.VERSION_CODES.KITKAT_WATCH) {
                Objects.requireNonNull(action);
                Notification.Action.Builder actionBuilder;
                if (actionSdkInt >= Build.VERSION_CODES.M) {
                    // From M the Action builder takes an Icon; earlier versions take an int
                    // resource.
                    actionBuilder = new Notification.Action.Builder(null, null, null);
                } else {
                    actionBuilder = new Notification.Action.Builder(0, null, null);
                }
                Bundle actionExtras = new Bundle();
                actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                if (actionSdkInt >= Build.VERSION_CODES.N) {
                    actionBuilder.setAllowGeneratedReplies(false);
                }
                actionExtras.putInt("android.support.action.semanticAction", 0);
                if (actionSdkInt >= Build.VERSION_CODES.P) {
                    actionBuilder.setSemanticAction(0);
                }
                if (actionSdkInt >= Build.VERSION_CODES.Q) {
                    actionBuilder.setContextual(false);
                }
                actionExtras.putBoolean("android.support.action.showsUserInterface", false);
                actionBuilder.addExtras(actionExtras);
                platformBuilder.addAction(actionBuilder.build());
                continue;
            }
            Object lock = l.a;
            Objects.requireNonNull(action);
            platformBuilder.addAction(0, null, null);
            Bundle actionExtras = new Bundle((Bundle) null);
            actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
            actionExtrasList.add(actionExtras);
        }
        // compatExtras is attached only below N. From N, mBuilder.i is passed directly with
        // setExtras.
        Bundle builderExtras = mBuilder.i;
        if (builderExtras != null) {
            compatExtras.putAll(builderExtras);
        }
        int extrasSdkInt = Build.VERSION.SDK_INT;
        platformBuilder.setShowWhen(mBuilder.g);
        // addPerson exists only from Lollipop, so older versions carry the list in extras under
        // "android.people".
        if (extrasSdkInt < Build.VERSION_CODES.LOLLIPOP) {
            ArrayList<String> people = mBuilder.l;
            if (people != null && !people.isEmpty()) {
                ArrayList<String> peopleList = mBuilder.l;
                compatExtras.putStringArray("android.people", peopleList.toArray(new String[peopleList.size()]));
            }
        }
        if (extrasSdkInt >= Build.VERSION_CODES.KITKAT_WATCH) {
            platformBuilder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        }
        if (extrasSdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            platformBuilder.setCategory(null).setColor(0).setVisibility(0).setPublicVersion(null)
                    .setSound(template.sound, template.audioAttributes);
            for (String person : mBuilder.l) {
                platformBuilder.addPerson(person);
            }
            // Entries of mBuilder.c are stored under the car extensions key, keyed by their index
            // as a string ("0", "1", …).
            if (mBuilder.c.size() > 0) {
                if (mBuilder.i == null) {
                    mBuilder.i = new Bundle();
                }
                // An existing car bundle is reused so any keys already in it are kept.
                Bundle carExtensions = mBuilder.i.getBundle("android.car.EXTENSIONS");
                if (carExtensions == null) {
                    carExtensions = new Bundle();
                }
                Bundle invisibleActions = new Bundle();
                for (int index = 0; index < mBuilder.c.size(); index++) {
                    String key = Integer.toString(index);
                    h invisibleAction = mBuilder.c.get(index);
                    Object lock = l.a;
                    Bundle actionBundle = new Bundle();
                    Objects.requireNonNull(invisibleAction);
                    actionBundle.putInt("icon", 0);
                    actionBundle.putCharSequence("title", null);
                    actionBundle.putParcelable("actionIntent", null);
                    Bundle actionBundleExtras = new Bundle();
                    actionBundleExtras.putBoolean("android.support.allowGeneratedReplies", false);
                    actionBundle.putBundle("extras", actionBundleExtras);
                    actionBundle.putParcelableArray("remoteInputs", l.b(null));
                    actionBundle.putBoolean("showsUserInterface", false);
                    actionBundle.putInt("semanticAction", 0);
                    invisibleActions.putBundle(key, actionBundle);
                }
                carExtensions.putBundle("invisible_actions", invisibleActions);
                if (mBuilder.i == null) {
                    mBuilder.i = new Bundle();
                }
                // Written to both bundles because compatExtras was copied from mBuilder.i before
                // this point: mBuilder.i serves N and later, compatExtras serves older versions.
                mBuilder.i.putBundle("android.car.EXTENSIONS", carExtensions);
                compatExtras.putBundle("android.car.EXTENSIONS", carExtensions);
            }
        }
        int buildSdkInt = Build.VERSION.SDK_INT;
        if (buildSdkInt >= Build.VERSION_CODES.N) {
            platformBuilder.setExtras(mBuilder.i).setRemoteInputHistory((CharSequence[]) null);
        }
        if (buildSdkInt >= Build.VERSION_CODES.O) {
            platformBuilder.setBadgeIconType(0).setShortcutId(null).setTimeoutAfter(0L).setGroupAlertBehavior(0);
            if (!TextUtils.isEmpty(null)) {
                platformBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (buildSdkInt >= Build.VERSION_CODES.Q) {
            platformBuilder.setAllowSystemGeneratedContextualActions(mBuilder.j);
            platformBuilder.setBubbleMetadata(null);
        }
        // The only style ever assigned is the i instance set near the top of this method, so the
        // cast holds.
        k style = mBuilder.h;
        if (style != null) {
            i bigText = (i) style;
            // Constructing the platform BigTextStyle with the builder attaches it to that builder.
            new Notification.BigTextStyle(platformBuilder).setBigContentTitle(null).bigText(bigText.b);
        }
        Notification notification;
        if (buildSdkInt >= Build.VERSION_CODES.O) {
            notification = platformBuilder.build();
        } else if (buildSdkInt >= Build.VERSION_CODES.N) {
            notification = platformBuilder.build();
        } else if (buildSdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and KITKAT_WATCH take the extras here because the setExtras call above runs
            // only from N.
            platformBuilder.setExtras(compatExtras);
            notification = platformBuilder.build();
        } else if (buildSdkInt >= Build.VERSION_CODES.KITKAT_WATCH) {
            platformBuilder.setExtras(compatExtras);
            notification = platformBuilder.build();
        } else {
            SparseArray<Bundle> actionExtrasArray = l.a(actionExtrasList);
            if (actionExtrasArray != null) {
                compatExtras.putSparseParcelableArray("android.support.actionExtras", actionExtrasArray);
            }
            platformBuilder.setExtras(compatExtras);
            notification = platformBuilder.build();
        }
        if (buildSdkInt >= Build.VERSION_CODES.LOLLIPOP && style != null) {
            Objects.requireNonNull(mBuilder.h);
        }
        if (style != null) {
            Bundle notificationExtras = notification.extras;
        }

        // Show notification
        manager.notify(notifyID, notification);
    }
}
