/*
 * Presents the numeric_flag_activity layout as a static screen with no state or input handling of
 * its own.
 */
package com.welvevan.nautica;

import android.app.Activity;
import android.os.Bundle;

public class Number_Flag extends Activity {
	


	@Override
	protected void onCreate( Bundle savedInstanceState ) {
	    super.onCreate( savedInstanceState );
	    this.setContentView( R.layout.numeric_flag_activity );
	    
		
	}
	
	@Override
	protected void onResume() {
	    super.onResume();			       	  
	}
	}
