package com.melrerex.binaryconvertercalculatorwithstepsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** What a user does on a screen: find a view by its text, tap it, type on the custom keyboard. */
final class Screen {

    private Screen() {
    }

    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equalsIgnoreCase(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows the text, as a finger would: a disabled view ignores it. */
    static void tap(Activity activity, String text) {
        tap(find(activity.getWindow().getDecorView(), text));
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types each character on the custom keyboard. */
    static void type(Activity activity, String keys) {
        View keyboard = activity.findViewById(R.id.keyboard);
        for (char key : keys.toCharArray()) {
            tap(find(keyboard, String.valueOf(key)));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Installs an app that handles the intent, as a phone has one for it. */
    static void installAppFor(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Lets an app take plain-text shares, as a phone with a messaging app has. */
    static void installShareTarget() {
        installAppFor(new Intent(Intent.ACTION_SEND).setType("text/plain"), "com.example.messages");
    }

    /** Chooses the screen's share item and checks that a chooser offers the app's message as plain text. */
    static void assertSharesWith(Activity activity, int item) {
        installShareTarget();
        shadowOf(activity).clickMenuItem(item);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(ShareClass.message));
    }
}
