/*
 * Test harness around a Robolectric MainActivity. The constructor clears process-wide singletons,
 * builds the activity through its full lifecycle and drains the main looper. The navigation
 * helpers then move through the nav graph and return the fragment on top, and idleUntil polls for
 * results that background threads post back to the main looper. Each test makes its own AppDriver
 * and uses it for every step that posts work.
 */
package com.garnero.data_structures_concise_notes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.garnero.data_structures_concise_notes.db.QuizDatabase;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as its launcher does and drives it: navigation, the main looper, and waits for
 * the loaders that run on their own threads.
 */
public final class AppDriver {

    public final MainActivity activity;

    public AppDriver() {
        // Process-wide singletons would keep an earlier test's application: the view model factory
        // (and so the application of the AndroidViewModels) and the database.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // With the singleton cleared, the next getInstance opens a database for this test's
        // application.
        ReflectionHelpers.setStaticField(QuizDatabase.class, "instance", null);
        // setup drives create, start, resume and visible, so the first screen's views exist when
        // the constructor returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the activity posted to the main looper during setup, such as its fragment
        // transactions.
        idle();
    }

    public NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    public Fragment navigate(int destinationOrAction, Bundle args) {
        // navigate accepts a destination id or an action id; the idle that follows commits the
        // fragment transaction, so current returns the new screen.
        nav().navigate(destinationOrAction, args);
        idle();
        return current();
    }

    public int destination() {
        return nav().getCurrentDestination().getId();
    }

    /**
     * The fragment on top of the nav host.
     */
    public Fragment current() {
        // The nav host's child manager marks the shown destination as its primary navigation
        // fragment, which is why this lookup gives the top screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void idle() {
        // Robolectric's paused main looper runs posted work only when idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for work that other threads post back.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is 10 s after the first check. Each round checks, idles the looper, then
        // sleeps 20 ms so background threads can post, which makes at most about 500 rounds before
        // the test fails.
        for (long wait = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > wait) {
                throw new AssertionError("condition not met in 10 s");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being ignored.
                throw new AssertionError(e);
            }
        }
    }
}
