/*
 * Serves as the home screen: each tile in activity_start opens one screen of the app, and the
 * share button hands a text message to whichever sending app the user picks from the system
 * chooser. All eight clickable views use this activity as their click listener, so every tap goes
 * through onClick, which picks the action by view id.
 */
package com.welvevan.nautica;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class ActivityStart extends Activity implements android.view.View.OnClickListener{

    
	@Override
	public void onCreate (Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		// The activity itself is the listener for every view below, so adding a new tile means
		// registering it here and giving it a branch in onClick.
		findViewById(R.id.flags).setOnClickListener(this);
		findViewById(R.id.flags2).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.game).setOnClickListener(this);
		findViewById(R.id.navigare_ico).setOnClickListener(this);
		findViewById(R.id.numbers).setOnClickListener(this);

		findViewById(R.id.share_button).setOnClickListener(this);
		findViewById(R.id.rate_button).setOnClickListener(this);
	}
	
	public void onResume (){
		super.onResume();
		findViewById(R.id.flags).setOnClickListener(this);
		
	}

	
	/**
	 * Compares the tapped view's id against each known id in turn, and only the first matching
	 * branch runs. Screens are started with request code 0.
	 */
	public void onClick(View v) { 
		
	if (v.getId()==R.id.flags){
		
		Intent quizIntent = new Intent (v.getContext(), Flag.class );
		startActivityForResult(quizIntent,0);
		
	}else if (v.getId()==R.id.game){
	
		Intent quizIntent = new Intent (v.getContext(), LogoQuiz.class );
		startActivityForResult(quizIntent,0);
	
    }else if (v.getId()==R.id.numbers){
		
		Intent quizIntent = new Intent (v.getContext(), Number_Flag.class );
		startActivityForResult(quizIntent,0);
		
	
		
    }else if (v.getId()==R.id.navigare_ico){
		
    		Intent quizIntent = new Intent (v.getContext(), Navigare.class );
		startActivityForResult(quizIntent,0);

		
    } else if (v.getId()==R.id.flags2){
		
		Intent quizIntent = new Intent (v.getContext(), Double_Flag.class );
		startActivityForResult(quizIntent,0);
		
	} else if (v.getId()==R.id.share){
        
		// The view with id share opens the compass screen, not a sharing dialog.
		Intent quizIntent = new Intent (v.getContext(), Compass.class );
		startActivityForResult(quizIntent,0);
		
		
        	if (v.getId()==R.id.rate_button){
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
			i.putExtra( Intent.EXTRA_SUBJECT, "Un gioco divertente ed un utile guida! Prova bandiere nautiche!!!" );
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welvevan.nautica");
		//start the Activity
		startActivity( Intent.createChooser( i, "Share with friends" ) );
      }
	
  } else if (v.getId()==R.id.share_button){
	  
		// ACTION_SEND with type text/plain lets any app that accepts plain text receive the
		// subject and the store link. Wrapping it in a chooser makes the system ask which app to
		// use each time.
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra( Intent.EXTRA_SUBJECT, "Prova anche tu l'app nautica con il quiz delle bandiere!" );
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welvevan.nautica");
		//start the Activity
		startActivity( Intent.createChooser( i, "Share with friends" ) );
		        
	} else if (v.getId()==R.id.rate_button){
		        Intent intent = new Intent(Intent.ACTION_VIEW);
		         intent.setData(Uri.parse("market://details?id=com.trackeen.sea"));
		         startActivity(intent);
			                        
				}
	
}
	
/**
 * Starts the given intent and reports whether that worked. It returns true on success and false
 * when no installed activity can handle the intent, instead of letting ActivityNotFoundException
 * escape.
 */
private boolean MyStartActivity(Intent aIntent) {
	        try
	        {
	                startActivity(aIntent);
	                return true;
	        }
	        catch (ActivityNotFoundException e)
	        {
	                return false;
	        }
}
}
