/*
 * Checks that Compass opens without an orientation sensor, and that with one it follows the
 * readings. The test reaches the Robolectric sensor manager through the application context. It
 * relies on the activity getting that same manager, so added sensors and sent events reach it. The
 * sensor must be added before the second activity is built, because registration happens in
 * onResume.
 */
package com.welvevan.nautica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Readings of the orientation sensor turn the rose and update the heading.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    @Test
    public void readingsTurnTheRoseAndShowTheHeading() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        // Without the sensor the screen still opens.
        Robolectric.buildActivity(Compass.class).setup();
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Only activities resumed after this line register as listeners, so the test builds a
        // second one below.
        shadow.addSensor(orientation);

        ActivityController<Compass> controller = Robolectric.buildActivity(Compass.class).setup();
        Compass compass = controller.get();
        ImageView rose = compass.findViewById(R.id.imageViewCompass);
        TextView heading = compass.findViewById(R.id.textViewHeading);

        for (float azimuth : new float[] {90f, 270f}) {
            // The event goes to every registered listener. Only values[0], the azimuth, matters;
            // the other two are zeros.
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(orientation).setValues(new float[] {azimuth, 0f, 0f}).build());
            // For 90 the rose must sit at -90 and for 270 at -270; the tolerance of 0.01 absorbs
            // float rounding.
            assertEquals(-azimuth, rose.getRotation(), 0.01f);
            assertEquals(Math.round(azimuth) + "°", heading.getText().toString());
        }

        // pause() runs onPause, which must unregister the listener so no readings arrive while the
        // screen is hidden.
        controller.pause();
        assertFalse(shadow.hasListener(compass));
    }
}
