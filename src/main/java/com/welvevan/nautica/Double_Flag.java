/*
 * Shows the double-flag screen from the flag_double_activity layout, holding no state and adding
 * no behavior beyond the base activity.
 */
package com.welvevan.nautica;

import android.app.Activity;
import android.os.Bundle;

public class Double_Flag extends Activity {
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
	    super.onCreate( savedInstanceState );
	    this.setContentView( R.layout.flag_double_activity );
	    
		
	}
	
	@Override
	protected void onResume() {
	    super.onResume();			       	  
	}}
