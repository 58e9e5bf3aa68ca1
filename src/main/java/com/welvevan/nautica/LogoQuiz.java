/*
 * Runs a timed quiz of 15 rounds: each round shows one image from a shuffled pool and four names
 * on buttons, one of them right, while a hand image spins. onCreate fills three pools from paired
 * resource arrays, onResume caches the views and starts round one, and nuovaDomanda sets up each
 * round. A round closes either through onTouch, which scores by speed, or through the spin ending
 * in the animation listener, which scores nothing. Both call nuovaDomanda again after one second.
 * After the last round the best score is saved in shared preferences and the screen closes.
 */
package com.welvevan.nautica;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;

public class LogoQuiz extends Activity implements View.OnTouchListener{


    
    /**
     * Rounds per game; nuovaDomanda treats current_question equal to this plus one as the end of
     * the game.
     */
    private int total_number_question = 15;
    /**
     * Starts at 1 and rises by one each time nuovaDomanda sets up a round, so onResume reads 1 as
     * meaning no round has begun.
     */
    private int current_question       = 1;
    /**
     * Sum of speed points for this game, reset when round one starts and compared with the stored
     * best at the end.
     */
    private long score                 = 0;
    private int hits                = 0;
    
    private Animation.AnimationListener listener;
    private Vibrator vibrator;
    
    /**
     * Pools of quiz entries, each shuffled before every round. The head of a pool is the right
     * answer and the next three entries fill the other buttons.
     */
    private LinkedList<Logo>   logolist;
    private LinkedList<Logo>   logolist1;
    private LinkedList<Logo>   logolist2;
    private LinkedList<Logo>   logolist3;

    
    
    /**
     * The four answer buttons, shuffled each round, so which on-screen button sits at index 0 and
     * receives the right name changes at random.
     */
    private LinkedList<Button> arreyBottoni;
    private ImageView lancetta;
    private TextView textViewScore;
    private TextView textViewTotalAnswers;
    private TextView textViewHits;        
    
    private ImageView logo;
    /**
     * Button holding the right name for the open round; onTouch and the timeout handler compare
     * buttons with it by identity.
     */
    private Button correctAnswer;
    
    private SharedPreferences myPref;
    
    private long startTime;
    
    /**
     * True only while a round is open for an answer. It is set when a round's contents are shown
     * and cleared by the first touch or by the spin ending, so each round is either scored or
     * timed out once.
     */
    private boolean listen = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        

        // Private preference file that keeps the best score across launches under the key score.
        myPref = getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        
        logolist = new LinkedList<Logo>();
        logolist1 = new LinkedList<Logo>();
        logolist2 = new LinkedList<Logo>();
        logolist3 = new LinkedList<Logo>();
        
  
           
            // Each names array is paired by index with a typed array of drawable ids: entry i
            // takes name i and drawable i, or 0 if that slot has no resource.
            String[] company       =
                    getResources().getStringArray(R.array.company);

            // get the array of logos
            TypedArray logo =
                    getResources().obtainTypedArray(R.array.logo);
            String[] company1    =
                   getResources().getStringArray(R.array.company1);

            // get the array of logos
           TypedArray logo1 =
                   getResources().obtainTypedArray(R.array.logo1);
           String[] company3    =
                   getResources().getStringArray(R.array.company3);

            // get the array of logos
           TypedArray logo3 =
                   getResources().obtainTypedArray(R.array.logo3);
            // creation of the lists using the companies and the logos
            for (int i = 0; i < company.length; i++)
                logolist.add(new Logo(company[i],logo.getResourceId(i, 0),i));
          
            // The rounds draw 10 times from logolist, 3 times from logolist1 and 2 times from
            // logolist3. Each draw reads four entries but removes only one, so these arrays need
            // at least 13, 6 and 5 items.
            for (int i = 0; i < company1.length; i++)
                logolist1.add(new Logo(company1[i],logo1.getResourceId(i, 0),i));
            
            for (int i = 0; i < company3.length; i++)
                logolist3.add(new Logo(company3[i],logo3.getResourceId(i, 0),i));

            
       

            // The typed arrays are released only after the loops above have read every resource id
            // from them.
            logo.recycle(); 
            logo1.recycle();
            logo3.recycle();
           
            setContentView(R.layout.activity_logo_quiz);
            
            vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            
            // keep the screen on
          getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);        
       
    }

    // after activity.onCreate return
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // ads
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // arreylist containing buttons
        arreyBottoni = new LinkedList<Button>();
        // The list is rebuilt in this fixed order on every resume, dropping the last shuffle.
        // correctAnswer still points at the same Button object, so scoring is unaffected.
        arreyBottoni.add(findViewById(R.id.button1));
        arreyBottoni.add(findViewById(R.id.button2));
        arreyBottoni.add(findViewById(R.id.button3));
        arreyBottoni.add(findViewById(R.id.button4));
        
        // cache the views
        logo                     = findViewById(R.id.imageViewLogo);
        textViewScore            = findViewById(R.id.textViewScore);
        textViewTotalAnswers     = findViewById(R.id.textViewTotalAnswers);
        textViewHits          = findViewById(R.id.textViewCorrect);

        
        // set listeners to the buttons
        for (int i = 0; i < 4; i++)
            arreyBottoni.get(i).setOnTouchListener(this);

        // start the quiz on the first resume only; later ones go on with the open or pending question
        if ( current_question == 1 )
            nuovaDomanda();
    }
    

    // set a new question
    public void nuovaDomanda()
    {
        // End of game: this call comes from the delayed task after round 15, when current_question
        // has reached 16.
        if ( current_question == total_number_question +1)
        {

            long previous_score = myPref.getLong("score", 0);
            
            // A tie with the stored best also counts as a record and is written again.
            if (score >= previous_score)
            {
                Toast.makeText(getApplicationContext(), getResources().getString( R.string.personal_record ), Toast.LENGTH_LONG).show();
                
                SharedPreferences.Editor editor = myPref.edit();
                editor.putLong("score", score).commit();
            }
            
            // set a messaggio and close
            Handler handler = new Handler();
            handler.postDelayed(new Runnable(){
                public void run() {onBackPressed();}}, 1000);
            
        }
        else
        {
            // set old value to 0
            if ( current_question == 1 ) 
            {
                // The score is reset only when the first round starts.
                score = 0;
                textViewScore.setText( String.valueOf( score ));
            }
            
            // shuffle
            Collections.shuffle( logolist, new Random(System.nanoTime()) );
            Collections.shuffle( logolist1, new Random(System.nanoTime()) );
            Collections.shuffle( logolist2, new Random(System.nanoTime()) );
            Collections.shuffle( logolist3, new Random(System.nanoTime()) );
            Collections.shuffle( arreyBottoni, new Random(System.nanoTime()) );
            
            // set new value to the TextViews
            textViewTotalAnswers.setText( "/" + Integer.toString(current_question) + " of " + Integer.toString(total_number_question) );
            
            
            
            
            // Drives a round: its start fills the image and buttons and opens the round, and its
            // end closes a round nobody answered.
            listener = new Animation.AnimationListener()
            {
                @Override
                public void onAnimationEnd(Animation arg0)
                {
                    // Still true here only when the spin ran out before any touch. The round is
                    // then marked, the phone vibrates and no points are added.
                    if ( listen )
                    {
                        for (int i = 0; i < 4; i++)
                        {
                            if ( arreyBottoni.get(i) == correctAnswer )
                                arreyBottoni.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.aaatrue, 0, R.drawable.aaatodo, 0);     
                            else
                                arreyBottoni.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.aaafalse, 0, R.drawable.aaatodo, 0);     
                        }
                        
                        listen = false;
                        // vibrate the device
                        vibrator.vibrate(500);
                        
                        // set new question with a delay of 1 second
                        Handler handler = new Handler();
                        handler.postDelayed( new Runnable(){
                            public void run() { nuovaDomanda(); }}, 1000);             }
                }
                @Override public void onAnimationRepeat(Animation arg0){}
                @Override                
                public void onAnimationStart(Animation arg0)
                {
                                        
                    
                
                    // reset the button icons
                    for (int i = 0; i < 4; i++)
                        arreyBottoni.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.aaatodo, 0, R.drawable.aaatodo, 0);     
                   
                    startTime = System.currentTimeMillis();
                    
                    // onAnimationStart runs when the hand is first drawn, after nuovaDomanda has
                    // already incremented current_question, so these values are one past the round
                    // number shown. Rounds 2, 6 and 9 therefore take logolist1, and rounds 8 and
                    // 10 take logolist3.
                    if ( current_question == 3 || current_question == 7 || current_question == 10 )
                    {
                        
                        // The right answer goes to button 0 and the next three pool entries become
                        // the wrong choices. Only the head is removed afterward, so those names
                        // can return in later rounds.
                        Logo logoNow = logolist1.get(0);

                        logo.setImageDrawable(logoNow.getLogo( LogoQuiz.this ));

                        arreyBottoni.get(0).setText( logoNow.name );
                        correctAnswer = arreyBottoni.get(0);

                        Logo logo2 = logolist1.get(1);
                        arreyBottoni.get(1).setText( logo2.name );
                        Logo logo3 = logolist1.get(2);
                        arreyBottoni.get(2).setText( logo3.name );
                        Logo logo4 = logolist1.get(3);
                        arreyBottoni.get(3).setText( logo4.name );

                        // remove already used data
                        logolist1.remove(0);
                        
                        listen = true;
   
                    }  
                    else if ( current_question == 9 || current_question == 11 )            
                    {
                        
                        Logo logoNow = logolist3.get(0);

                        logo.setImageDrawable(logoNow.getLogo( LogoQuiz.this ));

                        arreyBottoni.get(0).setText( logoNow.name );
                        correctAnswer = arreyBottoni.get(0);

                        Logo logo2 = logolist3.get(1);
                        arreyBottoni.get(1).setText( logo2.name );
                        Logo logo3 = logolist3.get(2);
                        arreyBottoni.get(2).setText( logo3.name );
                        Logo logo4 = logolist3.get(3);
                        arreyBottoni.get(3).setText( logo4.name );

                        // remove already used data
                        logolist3.remove(0);
                        
                        listen = true;

                      

                    }
                    else                                                   
                    {
                        
                        Logo logoNow = logolist.get(0);

                        logo.setImageDrawable(logoNow.getLogo( LogoQuiz.this ));

                        arreyBottoni.get(0).setText( logoNow.name );
                        correctAnswer = arreyBottoni.get(0);

                        Logo logo2 = logolist.get(1);
                        arreyBottoni.get(1).setText( logo2.name );
                        Logo logo3 = logolist.get(2);
                        arreyBottoni.get(2).setText( logo3.name );
                        Logo logo4 = logolist.get(3);
                        arreyBottoni.get(3).setText( logo4.name );

                        // remove already used data
                        logolist.remove(0);
                        
                        listen = true;
                    }                    
                }
            };
            
            // get the rotation animation
            lancetta = findViewById(R.id.imageViewLancetta);
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.animazione_clock);
            rotation.setAnimationListener(listener);
            rotation.setFillAfter(true);
            lancetta.startAnimation(rotation);
            
            
            
            
            // Incremented after the spin is started, so by the time onAnimationStart and onTouch
            // run it already holds the following round's number.
            ++current_question;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        // Touches are ignored unless a round is open. The first touch event on any button closes
        // the round, whether it is a press or a release.
        if ( listen )
        {   
            // Cleared before stopping the spin so that the end handler, which checks the same
            // flag, cannot also close this round.
            listen = false;
            lancetta = findViewById(R.id.imageViewLancetta);
            lancetta.clearAnimation();

            // mark the right and wrong answers
            for (int i = 0; i < 4; i++)
            {
                if ( arreyBottoni.get(i) == correctAnswer )
                    arreyBottoni.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.aaatrue, 0, R.drawable.aaatodo, 0);     
                else
                    arreyBottoni.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.aaafalse, 0, R.drawable.aaatodo, 0);     
            }
            
            
            if ( v == correctAnswer)
            {   
                // Faster answers earn more: elapsed time is floored at 50 ms and taken from 8050.
                // An answer after 2000 ms adds 6050, and one after 30 ms adds 8000.
                long tempo = (System.currentTimeMillis() - startTime);
                tempo = Math.max(tempo, 50);
                tempo = 8050 - tempo;
                score += tempo;
                textViewScore.setText( String.valueOf(score) );
                ++hits;
                textViewHits.setText( Integer.toString(hits) );
            }
            else
                vibrator.vibrate(500);
            
            // set new question with a delay of 1 second
            Handler handler = new Handler();
            handler.postDelayed( new Runnable(){
                public void run() { nuovaDomanda(); }}, 1000 );
            // Returns false so the button still gets its usual touch handling.
            return false;
        }
        else
            return false;
    }
}
