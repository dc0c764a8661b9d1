/*
 * Starts the app as Android would, from the launcher StartScreen, and prints the screen the splash
 * leads to. runSplash builds StartScreen, checks that its Lottie animation loads and moves the
 * main looper on by the 7500 ms splash. It then builds Privacy or MainActivity from the intent the
 * splash started and prints that screen's visible text through describe. The first test shows
 * consent is asked for until it is accepted. The second shows that the admin usernames read from
 * the Firebase node are stored only when both are present.
 */
package com.mirenor.hdsatelliteview.earthmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData;
import com.mirenor.hdsatelliteview.earthmap.ui.StartScreen;
import com.mirenor.hdsatelliteview.earthmap.ui.menu.MainActivity;
import com.mirenor.hdsatelliteview.earthmap.ui.menu.Privacy;
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, as Android starts it: the launcher StartScreen runs its 7500 ms splash and opens
 * the next screen, whose content is printed. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void splashOpensConsentUntilAcceptedThenTheMenu() {
        // The value is set to zero so that the later check for 10 proves the start sequence set
        // it.
        StreetViewData.adIntervalSeconds = 0;
        Activity consent = runSplash();
        assertTrue(consent instanceof Privacy);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(consent.getPackageName()));
        assertEquals("PLACEHOLDER_BANNER_ID", AdConstants.bannerId);
        assertEquals(10, StreetViewData.adIntervalSeconds);
        // A nonzero observer count shows that something registered on the process lifecycle during
        // start-up.
        assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);
        // Ticking chack and then pressing accecpt records consent, so the second runSplash reaches
        // MainActivity.
        consent.findViewById(R.id.chack).performClick();
        consent.findViewById(R.id.accecpt).performClick();

        Activity menu = runSplash();
        assertTrue(menu instanceof MainActivity);
        assertTrue(describe(menu).contains("Famous Places"));
    }

    @Test
    public void adminNamesAreStoredOnlyInPairs() {
        DatabaseReference names = FirebaseDatabase.getInstance().getReference("goename/username");
        // Only "first" is present, so username1 must stay unstored.
        names.setValue(Collections.singletonMap("first", "alice"));
        StartScreen splash = Robolectric.buildActivity(StartScreen.class).setup().get();
        ShadowLooper.idleMainLooper();
        SharedPreferences stored = splash.getSharedPreferences("EbrainSol", 0);
        assertFalse(stored.contains("username1"));

        Map<String, Object> two = new HashMap<>();
        two.put("first", "alice");
        two.put("second", "bob");
        names.setValue(two);
        ShadowLooper.idleMainLooper();
        // The names are compared as a set, because which key gets which name is not checked.
        assertEquals(Set.of("alice", "bob"), Set.of(stored.getString("username1", ""), stored.getString("username2", "")));
        names.setValue(null);
    }

    /** Starts StartScreen, lets the splash run, then starts and prints the screen it opened. */
    static Activity runSplash() {
        StartScreen splash = Robolectric.buildActivity(StartScreen.class).setup().get();
        // A non-null value means the raw animation resource parses.
        assertNotNull(LottieCompositionFactory.fromRawResSync(splash, R.raw.animation).getValue());
        // The clock moves on by exactly the 7500 ms splash. By then the next screen has been
        // started and StartScreen is finishing.
        ShadowLooper.idleMainLooper(7500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        // buildActivity needs a class, so it is picked from the component name. Any screen other
        // than Privacy is built as MainActivity.
        Class<? extends Activity> type = next.getComponent().getClassName().equals(Privacy.class.getName())
                ? Privacy.class : MainActivity.class;
        // next is passed in so the new screen gets the same intent and extras that the splash
        // sent.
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
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text are left out. Each text line is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
