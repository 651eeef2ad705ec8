/*
 * Each test starts a new MainActivity through AppDriver and keeps its drawer. It then acts through
 * the real views, the drawer menu, the toolbar menu, Up and Back. Results are read from the
 * navigation controller, the intents the shadow recorded, the latest dialog and the activity's
 * preferences. The private helpers carry the repeated steps: pickFromDrawer and settle step the
 * drawer animation by hand, and menu fires a toolbar item. chosen unwraps a chooser after checking
 * its title, and answer checks a dialog's message before pressing its button. Intents must be read
 * in the order they were started.
 */
package com.garnero.data_structures_concise_notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.preference.PreferenceFragmentCompat;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The app shell's jobs through MainActivity: the dashboard, its cards, the drawer, the options
 * menu, Back and Up, the about screen and the stand-in services; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private AppDriver app;
    /**
     * This is the activity's own drawer layout, so opening or closing it here changes what Back
     * and Up react to.
     */
    private DrawerLayout drawer;

    @Before
    public void start() {
        app = new AppDriver();
        drawer = app.activity.drawerLayout;
    }

    @Test
    public void opensOnTheDashboardTitledWithTheAppName() {
        assertEquals(R.id.dashboardFragment, app.destination());
        assertEquals(app.activity.getString(R.string.app_name), app.activity.toolbar.getTitle().toString());
        for (int card : new int[]{R.id.cardViewNotes, R.id.cardViewMcqs, R.id.cardViewMockTests,
                R.id.cardViewGlossary, R.id.cardViewQuestionsAnswers}) {
            assertTrue(app.current().getView().findViewById(card).isShown());
        }
    }

    @Test
    public void eachDashboardCardOpensItsScreen() {
        // Each pair is {card id, expected destination}. Back must return to the dashboard after
        // each card, so one card's screen never lies under the next.
        int[][] cards = {{R.id.cardViewMockTests, R.id.mockTestsDashboardFragment},
                {R.id.cardViewMcqs, R.id.mcqsFragment}, {R.id.cardViewGlossary, R.id.glossaryFragment},
                {R.id.cardViewQuestionsAnswers, R.id.questionAndAnswersFragment},
                {R.id.cardViewNotes, R.id.chaptersFragment}};
        for (int[] card : cards) {
            app.current().getView().findViewById(card[0]).performClick();
            AppDriver.idle();
            assertEquals(card[1], app.destination());
            app.activity.onBackPressed();
            AppDriver.idle();
            assertEquals(R.id.dashboardFragment, app.destination());
        }
        // No idle is run here: the back stack entry already carries the path argument "ds" right
        // after the click.
        app.current().getView().findViewById(R.id.cardViewNotes).performClick();
        assertEquals("ds", app.nav().getCurrentBackStackEntry().getArguments().getString("path"));
    }

    @Test
    public void eachDrawerScreenOpensAboveTheDashboardAndClosesTheDrawer() {
        // Each pair is {drawer item, expected destination}. The solved-MCQs item lands on the MCQ
        // category destination with is_solved_mcqs set, so two items share one screen.
        int[][] items = {{R.id.chaptersFragment, R.id.chaptersFragment},
                {R.id.mcqCategoryFragment, R.id.mcqCategoryFragment},
                {R.id.solvedMcqsFragment, R.id.mcqCategoryFragment},
                {R.id.favoriteMcqsFragment, R.id.favoriteMcqsFragment},
                {R.id.questionAndAnswersFragment, R.id.questionAndAnswersFragment},
                {R.id.glossaryFragment, R.id.glossaryFragment},
                {R.id.favoriteWordsFragment, R.id.favoriteWordsFragment},
                {R.id.aboutFragment, R.id.aboutFragment}};
        for (int[] item : items) {
            pickFromDrawer(item[0]);
            assertEquals(item[1], app.destination());
            // Every drawer screen sits directly above the dashboard, whatever screen was open
            // before, so Back from any of them returns there.
            assertEquals(R.id.dashboardFragment, app.nav().getPreviousBackStackEntry().getDestination().getId());
            if (item[0] == R.id.solvedMcqsFragment) {
                assertTrue(app.nav().getCurrentBackStackEntry().getArguments().getBoolean("is_solved_mcqs"));
            } else if (item[0] == R.id.chaptersFragment) {
                assertEquals("ds", app.nav().getCurrentBackStackEntry().getArguments().getString("path"));
            }
        }
        pickFromDrawer(R.id.dashboardFragment);
        assertEquals(R.id.dashboardFragment, app.destination());
    }

    @Test
    public void drawerFacebookShareAndFeedbackStartTheirIntents() {
        // These items start activities rather than navigate, so the destination stays on the
        // dashboard throughout.
        pickFromDrawer(R.id.facebook);
        assertEquals("https://www.facebook.com/ExamplePublisher", started().getDataString());
        pickFromDrawer(R.id.share);
        // The shared text ends with a details query built from the app's own package name, not a
        // fixed id.
        assertTrue(chosen("Share Link!").getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=" + app.activity.getPackageName()));
        pickFromDrawer(R.id.send);
        assertEquals("feedback@example.com", chosen("Send mail...").getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(R.id.dashboardFragment, app.destination());
    }

    @Test
    public void optionsMenuItemsWork() {
        // Starting from the MCQ hub shows that the about item still places about right above the
        // dashboard, not above the hub.
        app.navigate(R.id.mcqsFragment, null);
        menu(R.id.menu_about);
        assertEquals(R.id.aboutFragment, app.destination());
        assertEquals(R.id.dashboardFragment, app.nav().getPreviousBackStackEntry().getDestination().getId());
        menu(R.id.menu_feedback);
        assertEquals("message/rfc822", chosen("Send mail...").getType());
        // Rate and update both open the store package with the same details link for this app's
        // package.
        for (int item : new int[]{R.id.menu_rate_app, R.id.menu_update}) {
            menu(item);
            Intent store = started();
            assertEquals("com.android.vending", store.getPackage());
            assertEquals("https://play.google.com/store/apps/details?id=" + app.activity.getPackageName(),
                    store.getDataString());
        }
        menu(R.id.menu_share);
        assertEquals("text/plain", chosen("Share Link!").getType());
        menu(R.id.menu_more_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=ExamplePublisher", started().getDataString());
        // None of the intents started after about changed the destination.
        assertEquals(R.id.aboutFragment, app.destination());
    }

    @Test
    public void aboutShowsTheVersionUnderItsOwnTitle() {
        // The glossary screen titles the bar Dictionary first, so the About title afterwards
        // proves that the about screen sets its own title.
        app.navigate(R.id.action_dashboardFragment_to_glossaryFragment, null);
        assertEquals("Dictionary", app.activity.toolbar.getTitle().toString());
        menu(R.id.menu_about);
        PreferenceFragmentCompat about = (PreferenceFragmentCompat) app.current();
        assertEquals("6.0.0", about.findPreference("app_version").getSummary());
        assertEquals("About", app.activity.toolbar.getTitle().toString());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        // The drawer opens without animation but closes with one, so settle runs before the check.
        // The same Back press must not also show the exit dialog.
        drawer.openDrawer(Gravity.START, false);
        app.activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnTheDashboardAsksBeforeExiting() {
        // On the dashboard Back shows the exit question. The negative button keeps the activity,
        // and the positive one finishes it.
        app.activity.onBackPressed();
        answer("Do you want to exit?", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(app.activity.isFinishing());
        app.activity.onBackPressed();
        answer("Do you want to exit?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.activity.isFinishing());
    }

    /**
     * The quiz screen is shown by a plain Fragment: the shell reacts to its destination id alone.
     */
    @Test
    public void aQuizHidesTheBarLocksTheDrawerAndBackAsksBeforeLeavingIt() {
        // The graph node's class is rewritten before navigating, so only the shell's reaction to
        // the quiz id runs, not the quiz screen's code.
        standIn(R.id.quizFragment);
        app.navigate(R.id.quizFragment, null);
        assertFalse(app.activity.getSupportActionBar().isShowing());
        // While the quiz is current the drawer is locked closed, so it cannot be swiped open.
        // Leaving the quiz restores the unlocked mode and the action bar.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        app.activity.onBackPressed();
        // The negative answer keeps the quiz as the current destination, and the positive one pops
        // back to the dashboard.
        answer("Are you sure, you want to leave the current Quiz un-finished?", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.id.quizFragment, app.destination());
        app.activity.onBackPressed();
        answer("Are you sure, you want to leave the current Quiz un-finished?", DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.dashboardFragment, app.destination());
        assertTrue(app.activity.getSupportActionBar().isShowing());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void backElsewherePopsWithoutAsking() {
        // A screen with no Back rule of its own pops at once; a null latest dialog shows that no
        // dialog was shown.
        app.navigate(R.id.action_dashboardFragment_to_mcqsFragment, null);
        app.activity.onBackPressed();
        AppDriver.idle();
        assertEquals(R.id.dashboardFragment, app.destination());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void upOpensTheDrawerOnATopLevelScreenAndGoesUpElsewhere() {
        // android.R.id.home is the toolbar's navigation item. On the top-level dashboard it opens
        // the drawer, whose animation needs settle.
        shadowOf(app.activity).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals(R.id.dashboardFragment, app.destination());
        drawer.closeDrawer(Gravity.START, false);
        app.navigate(R.id.action_dashboardFragment_to_mcqsFragment, null);
        // On a screen that is not top-level the same item navigates up instead and leaves the
        // drawer closed.
        shadowOf(app.activity).clickMenuItem(android.R.id.home);
        AppDriver.idle();
        assertEquals(R.id.dashboardFragment, app.destination());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    /**
     * The mock-test screens clear the activity's view model store; the screens opened afterwards
     * must still title the toolbar.
     */
    @Test
    public void titlesReachTheToolbarAfterTheMockTestScreensClearTheViewModels() {
        // The path is mock tests, then create mock test, then Back twice. The title after the
        // first Back shows that the mock-test hub still titles the bar. The MCQs title after the
        // second round shows that later screens do too.
        app.current().getView().findViewById(R.id.cardViewMockTests).performClick();
        AppDriver.idle();
        app.current().getView().findViewById(R.id.cardViewCreateMockTest).performClick();
        AppDriver.idle();
        app.activity.onBackPressed();
        AppDriver.idle();
        assertEquals("Mock Test", app.activity.toolbar.getTitle().toString());
        app.activity.onBackPressed();
        AppDriver.idle();
        app.current().getView().findViewById(R.id.cardViewMcqs).performClick();
        AppDriver.idle();
        assertEquals("MCQs", app.activity.toolbar.getTitle().toString());
    }

    @Test
    public void theStandInServicesRunThroughStartResumeAndTheAds() {
        // A second activity goes through a full setup and then a pause and resume. The calls must
        // not throw, and the download progress layout stays gone.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.idle();
        second.pause().resume();
        AppDriver.idle();
        second.get().maybeShowInterstitialAd();
        assertEquals(View.GONE, second.get().downloadProgressLayout.getVisibility());
        second.pause().stop().destroy();
        // The speech engine's connection goes with the activity.
        assertTrue(shadowOf(second.get().textToSpeech).isShutdown());
    }

    @Test
    public void theReviewIsRequestedOnEveryTenthStart() {
        // getPreferences keys the file by the activity class, so every MainActivity built below
        // reads and writes these same counters.
        SharedPreferences prefs = app.activity.getPreferences(Activity.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("times_opened_app", 0));
        assertEquals(1, prefs.getInt("dialog_shown", 0));
        // commit writes at once, so the next activity built reads 8 and 2.
        prefs.edit().putInt("times_opened_app", 8).putInt("dialog_shown", 2).commit();
        // These are running totals of requestInAppReview log lines after starts 9, 10 and 11. The
        // request is logged at start 10 only, and the total stays at 1 after start 11.
        int[] reviewsAfterStart = {0, 1, 1};
        for (int start = 9; start <= 11; start++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            AppDriver.idle();
            assertEquals(start, prefs.getInt("times_opened_app", 0));
            assertEquals(reviewsAfterStart[start - 9], ShadowLog.getLogsForTag("PlayCore").stream()
                    .filter(log -> log.msg.startsWith("requestInAppReview")).count());
        }
        // dialog_shown keeps the value written above through all three starts.
        assertEquals(2, prefs.getInt("dialog_shown", 0));
    }

    @Test
    public void anInterstitialIsShownOnlyAfterItsInterval() {
        // An array, so the anonymous class can change the count it captured.
        int[] shown = {0};
        // The subclass overrides d only to count calls, so shown[0] records each time
        // maybeShowInterstitialAd gets through to the ad object.
        app.activity.interstitialAd = new z3.a_2() {
            @Override
            public void d(Activity activity) {
                shown[0]++;
            }
        };
        // Trace: the last show is now and the interval is 60000 ms. At +59 s nothing is shown, and
        // at +61 s one ad is shown. The interval then reads 130000 ms, so a further 129 s is still
        // too early.
        MainActivity.lastInterstitialTime = android.os.SystemClock.elapsedRealtime();
        MainActivity.interstitialIntervalMs = 60000L;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        app.activity.maybeShowInterstitialAd();
        assertEquals(0, shown[0]);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        app.activity.maybeShowInterstitialAd();
        assertEquals(1, shown[0]);
        assertEquals(130000L, MainActivity.interstitialIntervalMs);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(129));
        app.activity.maybeShowInterstitialAd();
        assertEquals(1, shown[0]);
    }

    /**
     * Rewrites the class name of a node in the live navigation graph. The next navigation to that
     * id builds a plain Fragment instead of the screen's class.
     */
    private void standIn(int destination) {
        ((FragmentNavigator.Destination) app.nav().getGraph().findNode(destination)).setClassName(Fragment.class.getName());
    }

    /**
     * Opens the drawer instantly and runs the item as a tap would, then steps the close animation.
     * Every drawer item must leave the drawer closed.
     */
    private void pickFromDrawer(int item) {
        drawer.openDrawer(Gravity.START, false);
        app.activity.navigationView.getMenu().performIdentifierAction(item, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    /**
     * performIdentifierAction runs the item's selection the same way a tap on the toolbar menu
     * does, and idle then lets any navigation finish.
     */
    private void menu(int item) {
        app.activity.toolbar.getMenu().performIdentifierAction(item, 0);
        AppDriver.idle();
    }

    /**
     * Runs the drawer's slide to its end: Robolectric draws no frames, so the scroll is stepped here.
     */
    private void settle() {
        // Five steps of 400 ms advance 2 s in all. Each step lets computeScroll read the new time
        // and then idles the looper so the drawer's callbacks run.
        for (int step = 0; step < 5; step++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(400));
            drawer.computeScroll();
            AppDriver.idle();
        }
    }

    /**
     * getNextStartedActivity takes the oldest intent not yet read, so the checks must read intents
     * in the order they were started.
     */
    private Intent started() {
        return shadowOf(app.activity).getNextStartedActivity();
    }

    /**
     * Share and feedback go through a chooser. Its title is checked first, then the wrapped target
     * intent is returned for the caller to inspect.
     */
    private Intent chosen(String chooserTitle) {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(chooserTitle, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Matching the message first makes an unexpected dialog fail here, not at the button. The
     * dialog must be gone after the click.
     */
    private void answer(String question, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        AppDriver.idle();
        assertFalse(dialog.isShowing());
    }
}
