/*
 * Shows the flag_activity layout as a static screen, with no state or logic beyond the base
 * activity.
 */
package com.welvevan.nautica;

import android.app.Activity;
import android.os.Bundle;

public class Flag extends Activity {
	

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
	    super.onCreate( savedInstanceState );
	    this.setContentView( R.layout.flag_activity );
	    
		
	}
	
	@Override
	protected void onResume() {
	    super.onResume();			       	  
	}

}
