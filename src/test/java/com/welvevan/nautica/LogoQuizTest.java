/*
 * Plays the flag quiz through its UI by finding the right answer from the flag that is shown. The
 * test matches the image's resource against three parallel pairs of name and logo arrays.
 * Main-looper time stands in for the answer clock. The tests cover scoring, wrong and missed
 * answers, surviving pause and resume, and the best score stored in shared preferences. Every test
 * starts from the quiz that startQuiz builds, and each helper reads the quiz field, so start()
 * must reassign it when a test begins a new run.
 */
package com.welvevan.nautica;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the quiz as Robolectric runs it. The app's package is instrumented so that its clock reads
 * Robolectric's, and the choreographer is paused so that the clock animation moves only as the test
 * moves the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.welvevan.nautica")
public class LogoQuizTest {

    /**
     * The order here sets which wrong button fills which slot in marks(): the first wrong one
     * found goes to slot 1, and so on.
     */
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private ActivityController<LogoQuiz> controller;
    private LogoQuiz quiz;

    @Before
    public void startQuiz() {
        // This must come before the activity is built, so the first frame does not run on its own.
        ShadowChoreographer.setPaused(true);
        quiz = start();
    }

    private LogoQuiz start() {
        controller = Robolectric.buildActivity(LogoQuiz.class).setup();
        LogoQuiz started = controller.get();
        // After setup the test moves the clock 20 ms, the same step nextQuestion takes after its
        // pause, so that the first question is shown.
        looper.idleFor(Duration.ofMillis(20));
        return started;
    }

    /** Past the one-second pause to the frame that shows the next question and starts its clock. */
    private void nextQuestion() {
        looper.idleFor(Duration.ofMillis(1000));
        looper.idleFor(Duration.ofMillis(20));
    }

    /** Runs the clock animation a frame at a time, since each frame moves it by one frame delay. */
    private void runClock(long millis) {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        // The loop advances in whole frames, so the time covered is rounded up to the next frame.
        // With a 10 ms frame delay, 7900 ms is 790 steps.
        for (long t = 0; t < millis; t += frame)
            looper.idleFor(Duration.ofMillis(frame));
    }

    private static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The button that names the flag shown when naming is true, else one that does not. */
    private Button button(boolean naming) {
        // This is the resource id that the shown drawable was loaded from, which can be compared
        // with the ids in the logo arrays.
        int shown = resourceOf(((ImageView) quiz.findViewById(R.id.imageViewLogo)).getDrawable());
        Resources res = quiz.getResources();
        String name = null;
        // Each pair holds a names array and a logos array with matching indexes, so logo i is
        // named by name i.
        int[][] sections = {{R.array.company, R.array.logo}, {R.array.company1, R.array.logo1}, {R.array.company3, R.array.logo3}};
        for (int[] section : sections) {
            TypedArray logos = res.obtainTypedArray(section[1]);
            for (int i = 0; i < logos.length(); i++)
                if (logos.getResourceId(i, 0) == shown) name = res.getStringArray(section[0])[i];
            logos.recycle();
        }
        for (int id : BUTTONS) {
            Button b = quiz.findViewById(id);
            // When name is null, equals is false for every button. Asking for the naming button
            // then throws, while asking for a non-naming one returns the first button.
            if (b.getText().toString().equals(name) == naming) return b;
        }
        throw new AssertionError("no button for " + name);
    }

    private static void touch(Button b) {
        // Only an ACTION_DOWN at 0,0 is sent, with no ACTION_UP after it, so no click is
        // completed.
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /** The resource that the left mark of each button shows, right answer first. */
    private int[] marks(Button right) {
        int[] marks = new int[4];
        int wrong = 1;
        for (int id : BUTTONS) {
            Button b = quiz.findViewById(id);
            // Example: if the right button is button3, the marks hold button3's, then button1's,
            // button2's and button4's left drawables.
            marks[b == right ? 0 : wrong++] = resourceOf(b.getCompoundDrawables()[0]);
        }
        return marks;
    }

    @Test
    public void answersScoreByTimeOrAreMissed() {
        // An answer about two seconds in is expected to score 6050, compared with 8000 for an
        // answer made at once (see play).
        looper.idleFor(Duration.ofMillis(2000));
        touch(button(true));
        assertEquals("6050", text(R.id.textViewScore));
        assertEquals("1", text(R.id.textViewCorrect));
        assertFalse(vibrating());

        nextQuestion();
        assertEquals("/2 of 15", text(R.id.textViewTotalAnswers));
        // A wrong answer must vibrate and leave the score at 6050.
        touch(button(false));
        assertTrue(vibrating());
        assertEquals("6050", text(R.id.textViewScore));

        nextQuestion();
        Button right = button(true);
        // The clock must still be running at 7900 ms and must have run out by 8100 ms. Running out
        // counts as a miss: it vibrates and marks only the right answer as true.
        runClock(7900);
        assertFalse(vibrating());
        runClock(200);
        assertTrue(vibrating());
        int t = R.drawable.aaatrue, f = R.drawable.aaafalse;
        assertArrayEquals(new int[] {t, f, f, f}, marks(right));
        assertEquals("6050", text(R.id.textViewScore));
        assertEquals("1", text(R.id.textViewCorrect));
    }

    @Test
    public void resumingKeepsTheQuestionAndItsPendingNext() {
        // Pausing and resuming must not replace the first question.
        controller.pause().resume();
        assertEquals("/1 of 15", text(R.id.textViewTotalAnswers));
        touch(button(true));
        // The next question was already scheduled when the button was touched. It must still
        // arrive after pause and resume.
        controller.pause().resume();
        nextQuestion();
        assertEquals("/2 of 15", text(R.id.textViewTotalAnswers));
    }

    /** Answers all fifteen questions right at once and returns the run's score. */
    private long play() {
        for (int q = 1; q <= 15; q++) {
            // The counter must read /q of 15 before each answer, so the run has exactly fifteen
            // questions.
            assertEquals("/" + q + " of 15", text(R.id.textViewTotalAnswers));
            touch(button(true));
            nextQuestion();
        }
        // After the fifteenth answer, one more second passes, after which the quiz must be
        // finishing.
        looper.idleFor(Duration.ofMillis(1000));
        assertTrue(quiz.isFinishing());
        return Long.parseLong(text(R.id.textViewScore));
    }

    @Test
    public void bestScoreIsWrittenOnlyWhenNotBeaten() {
        // The test uses the preferences file and key that the quiz is expected to use for the best
        // score.
        SharedPreferences prefs = quiz.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        prefs.edit().putLong("score", 200000).commit();
        // Fifteen instant answers at 8000 each give 120000. That is below the stored 200000, so
        // the stored score stays and no toast appears.
        assertEquals(15 * 8000, play());
        assertEquals(200000, prefs.getLong("score", 0));
        assertNull(ShadowToast.getLatestToast());

        prefs.edit().putLong("score", 100).commit();
        // A new activity is built for the second run, and quiz is reassigned so the helpers read
        // the new screen.
        quiz = start();
        long score = play();
        // The run beats the stored 100, so its score replaces it and the personal-record toast is
        // shown.
        assertEquals(score, prefs.getLong("score", 0));
        assertEquals(quiz.getString(R.string.personal_record), ShadowToast.getTextOfLatestToast());
    }
}
