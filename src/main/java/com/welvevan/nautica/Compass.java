package com.welvevan.nautica;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Screen that turns the compass rose by the azimuth of the orientation sensor and shows the heading.
 */
public class Compass extends Activity implements SensorEventListener {

	/**
	 * Fetched once in onCreate; onResume and onPause both rely on it being set.
	 */
	private SensorManager sensorManager;
	private ImageView rose;
	private TextView heading;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
	    super.onCreate( savedInstanceState );
	    this.setContentView( R.layout.compass_activity );
	    rose = findViewById(R.id.imageViewCompass);
	    heading = findViewById(R.id.textViewHeading);
	    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    // A phone without this sensor gets null here, which registerListener refuses.
	    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    // Stops updates while the screen is hidden. CompassTest checks that no listener stays
	    // registered after pause.
	    sensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
	    // values[0] is the azimuth in degrees, so the rose turns the other way to keep north up.
	    float azimuth = event.values[0];
	    rose.setRotation(-azimuth);
	    // Rounds to whole degrees, so 89.6 shows as "90°".
	    heading.setText(Math.round(azimuth) + "°");
	}

	/**
	 * Readings are shown whatever their accuracy.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
