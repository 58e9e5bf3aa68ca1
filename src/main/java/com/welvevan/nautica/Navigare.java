/*
 * Displays the navigare_activity layout as a static screen; apart from inflating it, the activity
 * adds nothing to the base lifecycle.
 */
package com.welvevan.nautica;

import android.app.Activity;
import android.os.Bundle;

public class Navigare extends Activity {
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
	    super.onCreate( savedInstanceState );
	    this.setContentView( R.layout.navigare_activity );
	    
		
	}
	
	@Override
	protected void onResume() {
	    super.onResume();			       	  
	}}
