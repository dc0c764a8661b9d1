package com.mirenor.hdsatelliteview.earthmap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirenor.hdsatelliteview.earthmap.ui.StartScreen;
import com.mirenor.hdsatelliteview.earthmap.ui.menu.MainActivity;
import com.mirenor.hdsatelliteview.earthmap.ui.menu.Privacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start, as Android starts it: the launcher StartScreen runs its 7500 ms splash and opens
 * the next screen, whose content is printed. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensConsentUntilAcceptedThenTheMenu() {
        Activity consent = runSplash();
        assertTrue(consent instanceof Privacy);
        consent.findViewById(R.id.chack).performClick();
        consent.findViewById(R.id.accecpt).performClick();

        Activity menu = runSplash();
        assertTrue(menu instanceof MainActivity);
        assertTrue(describe(menu).contains("Famous Places"));
    }

    /** Starts StartScreen, lets the splash run, then starts and prints the screen it opened. */
    static Activity runSplash() {
        StartScreen splash = Robolectric.buildActivity(StartScreen.class).setup().get();
        ShadowLooper.idleMainLooper(7500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        Class<? extends Activity> type = next.getComponent().getClassName().equals(Privacy.class.getName())
                ? Privacy.class : MainActivity.class;
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Reached " + screen.getClass().getSimpleName() + ":\n" + describe(screen));
        return screen;
    }

    /** The text of every shown TextView (buttons and checkboxes too), one per line. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
