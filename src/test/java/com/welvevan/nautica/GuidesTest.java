/*
 * Opens each guide screen and checks the first view of its layout. For the list guides it checks
 * the adapter's size and first entry; for the rules guide it checks a phrase of its text. The
 * expected counts and first items must change together with the string arrays behind these
 * screens.
 */
package com.welvevan.nautica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each guide screen opens showing its list of names or its text.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    /**
     * The content frame's first child is the root of the layout the activity set, so the casts
     * below depend on each layout's root type.
     */
    private static android.view.View screen(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void guidesShowTheirEntries() {
        ListView letters = (ListView) screen(Flag.class);
        // 26 entries, one per letter flag, starting at "Alfa".
        assertEquals(26, letters.getAdapter().getCount());
        assertEquals("Alfa", letters.getAdapter().getItem(0));

        ListView pennants = (ListView) screen(Number_Flag.class);
        assertEquals(10, pennants.getAdapter().getCount());
        assertEquals("Nadazero", pennants.getAdapter().getItem(0));

        ListView signals = (ListView) screen(Double_Flag.class);
        assertEquals(6, signals.getAdapter().getCount());
        assertEquals("AC - Abbandono la nave", signals.getAdapter().getItem(0));

        // The rules screen's root is a group whose first child is the text view holding the rules.
        TextView rules = (TextView) ((ViewGroup) screen(Navigare.class)).getChildAt(0);
        assertTrue(rules.getText().toString().contains("rossa a sinistra, verde a dritta"));
    }
}
