/*
 * Checks that each home-screen button of ActivityStart opens the screen or sends the intent it
 * should. The activity is built from a launcher intent. Each click queues one started intent on
 * the activity's shadow, and getNextStartedActivity takes them off in the order they were started.
 * Because of that, every click is checked right after it is made. The share and rate buttons are
 * checked by their intents' action, type, extras and data rather than by a target class.
 */
package com.welvevan.nautica;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app the way the launcher does and taps every home-screen button.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {

    @Test
    public void eachButtonStartsItsScreenOrIntent() {
        // This mirrors the intent the launcher sends, so ActivityStart receives the same action
        // and category it gets on a real start.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.welvevan.nautica", "com.welvevan.nautica.ActivityStart");
        // setup() runs create, start and resume, so the layout is inflated and the click listeners
        // are set before any findViewById.
        Activity start = Robolectric.buildActivity(ActivityStart.class, launch).setup().get();
        ShadowActivity shadow = shadowOf(start);

        // ids and screens are parallel arrays; the button at ids[i] must open screens[i], so both
        // arrays need the same length and order.
        int[] ids = {R.id.flags, R.id.flags2, R.id.numbers, R.id.navigare_ico, R.id.game, R.id.share};
        Class<?>[] screens = {Flag.class, Double_Flag.class, Number_Flag.class, Navigare.class, LogoQuiz.class, Compass.class};
        for (int i = 0; i < ids.length; i++) {
            start.findViewById(ids[i]).performClick();
            // Each click must start exactly one activity. A click that started none would make
            // getNextStartedActivity return null and fail on getComponent.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        start.findViewById(R.id.share_button).performClick();
        // Share goes through a chooser, so the intent that was started is the chooser, not the
        // SEND itself.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped SEND intent travels as the chooser's EXTRA_INTENT parcelable.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Prova anche tu l'app nautica con il quiz delle bandiere!", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.welvevan.nautica", send.getStringExtra(Intent.EXTRA_TEXT));

        start.findViewById(R.id.rate_button).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.trackeen.sea"), rate.getData());
    }
}
