/*
 * Sets up the app's main screen: a toolbar whose title follows ActionBarViewModel, a drawer and an
 * options menu that route to fragments through one NavController, a banner ad and time-throttled
 * interstitial ads, text-to-speech, and an in-app update flow. onCreate fills these fields in
 * order: view model, update manager, launch counter and review request, ads setup, speech engine,
 * then navigation. The lifecycle callbacks later resume, pause or release them. A destination
 * listener keeps atDashboard and quizInProgress current, and onBackPressed reads them to choose
 * between an exit dialog, a leave-quiz dialog, or plain back handling. installStateListener
 * reports download progress in downloadProgressLayout and offers an install snackbar once the
 * download finishes, while the share, feedback and store helpers each start an implicit intent.
 */
package com.garnero.data_structures_concise_notes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.text.HtmlCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.mcqs.adapter.CategoryAdapter;
import adapters.ItemAdapter;

import app.mcqs.adapter.FilterableCategoryAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.c0_2;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.review.ReviewException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;

import i6.v_2;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import k6.f_2;
import k6.h_2;

import q4.bk;
import q4.cv;
import q4.jn;
import q4.lm;
import q4.nb0;
import q4.on;
import q4.r10;
import q4.uk;

import review.ReviewRequestListener;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

import viewmodel.ActionBarViewModel;
import ui.AppUpdateInfoListener;
import ui.InstallUpdateClickListener;

/**
 * The navigation flags, ad handles, update manager and speech engine held here are filled by
 * onCreate and then used by the lifecycle callbacks and drawer handlers below.
 */
public class MainActivity extends AppCompatActivity implements FilterableCategoryAdapter.CategorySelectionListener, CategoryAdapter.CategoryClickListener, ItemAdapter.ItemClickListener {
    public AdView adView;
    /**
     * True while the current destination is dashboardFragment. The destination listener in
     * onCreate writes it, and onBackPressed reads it to decide whether to offer the exit dialog.
     */
    public boolean atDashboard;
    public AppBarConfiguration appBarConfiguration;
    public DrawerLayout drawerLayout;
    public NavController navController;
    public NavigationView navigationView;
    public Toolbar toolbar;
    /**
     * Set on entering quizFragment and cleared on any other destination, or when the user confirms
     * leaving the quiz in onBackPressed.
     */
    public boolean quizInProgress;
    /**
     * Stays null until the load callback in loadInterstitialAd delivers an ad. A failed load
     * resets it to null, and maybeShowInterstitialAd starts a new load whenever it finds null
     * here.
     */
    public z3.a_2 interstitialAd;
    public static final int NO_FLAGS = 0;
    /**
     * Because this is static, it is shared by every instance and starts at class-load time, not at
     * the first ad. The first interval is therefore counted from process start.
     */
    public static long lastInterstitialTime = SystemClock.elapsedRealtime();
    /**
     * Starts at 60 s and becomes 130 s after the first time the interval passes. Being static, the
     * larger value persists across activity recreations in the same process.
     */
    public static long interstitialIntervalMs = 60000L;
    public ActionBarViewModel viewModel;
    /**
     * Assigned in initAppUpdateManager, which onCreate calls, so it is set before onResume reads
     * it.
     */
    public c6.b_2 appUpdateManager;
    public TextToSpeech textToSpeech;
    /**
     * The status text and progress layout are updated by installStateListener and
     * onActivityResult, so both are looked up before initAppUpdateManager registers that listener.
     */
    public TextView downloadStatusText;
    public LinearLayout downloadProgressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The provider asks getDefaultViewModelProviderFactory below for the model. Because
        // viewModel is still null at this point, the default factory creates it.
        viewModel = new ViewModelProvider(MainActivity.this).get(ActionBarViewModel.class);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The observer is bound to this activity's lifecycle, and each new title replaces the
        // toolbar text. The dashboard branch of the destination listener writes app_name here.
        viewModel.title.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                toolbar.setTitle(s);
            }
        });

        downloadStatusText = findViewById(R.id.downloadStatus);
        downloadProgressLayout = findViewById(R.id.linearLayoutDownloadProgress);

        // This runs after the two progress views are found, because the listener it registers
        // writes to them as soon as install states arrive.
        initAppUpdateManager();

        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (!sharedPreferences.contains("dialog_shown")) {
            editor.putInt("dialog_shown", 1);
            editor.apply();
        }

        // Counts activity creations. On the first launch it writes 1, and on each later creation
        // it writes the stored value plus one.
        if (!sharedPreferences.contains("times_opened_app")) {
            editor.putInt("times_opened_app", 1);
        } else {
            editor.putInt("times_opened_app", sharedPreferences.getInt("times_opened_app", 0) + 1);
        }
        editor.apply();

        // apply() updates the in-memory preferences at once, so this read already sees the new
        // count. For example, stored 9 is written as 10, and 10 % 10 == 0 requests a review; 11
        // through 19 do not.
        if (sharedPreferences.contains("times_opened_app") && sharedPreferences.getInt("times_opened_app", 0) > 0) {
            if (sharedPreferences.getInt("times_opened_app", 0) % 10 == 0) {
                Context context = getApplicationContext();
                // The application context is preferred, and the activity is used only if that
                // context is null.
                if (context == null) {
                    context = MainActivity.this;
                }

                // request the in-app review info every tenth app start
                k6.d_2 manager = new k6.d_2(new h_2(context));
                h_2 reviewManagerImpl = manager.a;
                d7.d_2 logger = h_2.c;
                logger.k("requestInAppReview (%s)", reviewManagerImpl.b);
                Task request;
                // With field a null, the request is built from a ReviewException(-1) without
                // calling a. Either branch ends with one Task that receives the
                // ReviewRequestListener holding the manager.
                if (reviewManagerImpl.a == null) {
                    logger.i("Play Store app is either not installed or not the official version");
                    request = e.i_2.d(new ReviewException(-1));
                } else {
                    // A TaskCompletionSource is passed to a.b together with an f_2 wrapping it,
                    // and its task becomes the request.
                    TaskCompletionSource taskSource = new TaskCompletionSource<>();
                    reviewManagerImpl.a.b(new f_2(reviewManagerImpl, taskSource, taskSource), taskSource);
                    request = taskSource.task;
                }
                request.addOnCompleteListener(new ReviewRequestListener(this, manager));
            }
        }

        // These three ids are what onSupportNavigateUp later reads from appBarConfiguration, the top-level
        // destinations.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(R.id.dashboardFragment,
                R.id.share,
                R.id.send
        );

        // initialize interstitial ads
        v3.b_2 initializationListener = new v3.b_2() {
            @Override
            public void a(final v3.a_2 status) {
                // Whichever branch below hands a status to this listener, the first interstitial
                // load starts from here.
                loadInterstitialAd();
            }
        };
        // initialize the Mobile Ads SDK
        d0_2 settingManager = d0_2.a();
        // Under the lock on field b there are three cases. If d is set, the listener is queued. If
        // only e is set, the listener is called at once with c(). Otherwise d is set and the
        // listener is queued before the setup calls run.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                d0_2.a().a.add(initializationListener);
            } else if (settingManager.e) {
                initializationListener.a(settingManager.c());
            } else {
                // d is set before any setup call, so a second onCreate entering this block
                // meanwhile takes the first branch and only queues its listener.
                settingManager.d = true;
                d0_2.a().a.add(initializationListener);
                try {
                    if (nb0.o == null) {
                        nb0.o = new nb0(10);
                    }
                    nb0.o.k(this, null);
                    settingManager.d(this);
                    settingManager.c.Y2(new lm(settingManager));
                    settingManager.c.z2(new cv());
                    settingManager.c.b();
                    settingManager.c.A1(null, new o4.b_2<>(null));
                    on.a(this);
                    jn<Boolean> initializationFlag = on.j3;
                    // When the flag read through on.j3 is false and b() does not end in "0", a new
                    // nb0 is stored in g, and a y3.f_2 carrying the listener is posted to r10.b.
                    if (!bk.d.c.a(initializationFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        m_2.i("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new nb0(settingManager);
                        r10.b.post(new y3.f_2(settingManager, initializationListener));
                    }
                } catch (RemoteException e) {
                    // A RemoteException is logged only. d stays true, so later calls in this
                    // process take the queuing branch.
                    m_2.m("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // loading ad
        adView = findViewById(R.id.adViewMainActivity);
        // The banner request is built from a default builder with no extra options.
        r3.d_2.a_2 adRequestBuilder = new r3.d_2.a_2();
        r3.d_2 adRequest = new r3.d_2(adRequestBuilder);
        adView.a(adRequest);

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);

        // The init callback runs after the constructor has returned, so textToSpeech is already
        // assigned when the lambda reads it.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.ENGLISH);
                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                    }

                    @Override
                    public void onError(String utteranceId) {
                    }
                });
            } else {
                // On failure the engine object stays non-null, so onDestroy can still call
                // shutdown on it.
                Log.i("TextToSpeech", "Initialization Failed");
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        DrawerLayout drawerLayout_var = drawerLayout;
        // The drawer must be attached before build(). With an openable layout set, Up on a
        // top-level destination opens the drawer instead of navigating.
        builder.setOpenableLayout(drawerLayout_var);
        AppBarConfiguration configuration = builder.build();
        appBarConfiguration = configuration;

        navController = Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment);

        NavigationUI.setupActionBarWithNavController(MainActivity.this, navController, configuration);

        NavigationUI.setupWithNavController(navigationView, navController);

        // listen to the destination changes to update the atDashboard var
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                // Returning to the dashboard resets the toolbar to app_name, so a title set by
                // another screen does not linger there.
                if (destination.getId() == R.id.dashboardFragment) {
                    atDashboard = true;
                    MainActivity.this.viewModel.title.setValue(MainActivity.this.getString(R.string.app_name));
                } else {
                    atDashboard = false;
                }

                if (destination.getId() == R.id.quizFragment) {
                    quizInProgress = true;
                    // getSupportActionBar() is non-null here because setSupportActionBar ran
                    // earlier in onCreate.
                    getSupportActionBar().hide();
                    // Locking the drawer closed stops a swipe from opening it mid-quiz. Every
                    // other destination unlocks it again.
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    // In case the action bar instance is not null
                    if (getActionBar() != null) {
                        getActionBar().hide();
                    }
                } else {
                    quizInProgress = false;
                    getSupportActionBar().show();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        // A NavigationView holds a single item listener, so this one replaces NavigationUI's listener
        // set earlier, and all item handling happens here.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                NavOptions navOptions;
                switch (menuItem.getItemId()) {
                    case R.id.mcqCategoryFragment:
                        // These options are: not single-top, pop back to
                        // dashboardFragment but keep it, and -1 for all four animations. Each
                        // drawer destination therefore sits directly above the dashboard.
                        navOptions = new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build();

                        navController.navigate(R.id.mcqCategoryFragment, new Bundle(), navOptions);
                        // Interstitials are attempted after the category, solved, chapters,
                        // favorite MCQs, about and Q&A items, but not after dashboard, glossary,
                        // favorite words, share or send.
                        maybeShowInterstitialAd();
                        break;
                    case R.id.solvedMcqsFragment:
                        // Solved MCQs reuse mcqCategoryFragment and set is_solved_mcqs to true.
                        // The plain category item passes an empty bundle.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_solved_mcqs", true);
                        navOptions = new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build();

                        navController.navigate(R.id.mcqCategoryFragment, bundle, navOptions);
                        maybeShowInterstitialAd();
                        break;
                    case R.id.dashboardFragment:
                        // Without NavOptions no popUpTo is applied, so this navigates without
                        // clearing entries above the dashboard.
                        navController.navigate(R.id.dashboardFragment, null, null);
                        break;
                    case R.id.chaptersFragment:
                        Bundle bundle1 = new Bundle();
                        // The chapters screen receives the path argument "ds".
                        bundle1.putString("path", "ds");
                        navOptions = new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build();

                        navController.navigate(R.id.chaptersFragment, bundle1, navOptions);
                        maybeShowInterstitialAd();
                        break;
                    case R.id.facebook:

                        Context context = MainActivity.this;
                        try {
                            //Checks if FB is even installed.
                            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "fb://page/100000000000000"))); //Trys to make intent with FB's URI
                        } catch (Exception e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://www.facebook.com/ExamplePublisher"))); //catches and opens a url to the desired page
                        }

                        break;
                    case R.id.favoriteMcqsFragment:
                        navOptions = new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build();
                        navController.navigate(R.id.favoriteMcqsFragment, null, navOptions);
                        maybeShowInterstitialAd();
                        break;
                    case R.id.glossaryFragment:
                        navOptions = new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build();
                        navController.navigate(R.id.glossaryFragment, null, navOptions);
                        break;
                    case R.id.favoriteWordsFragment:
                        navOptions = new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build();
                        navController.navigate(R.id.favoriteWordsFragment, null, navOptions);
                        break;
                    case R.id.aboutFragment:
                        navOptions = new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build();
                        navController.navigate(R.id.aboutFragment, null, navOptions);
                        maybeShowInterstitialAd();
                        break;
                    case R.id.questionAndAnswersFragment:
                        navOptions = new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build();

                        navController.navigate(R.id.questionAndAnswersFragment, null, navOptions);
                        maybeShowInterstitialAd();
                        break;
                    case R.id.share:
                        // share and send are listed as top-level ids in the app bar configuration,
                        // but here they only start intents and never navigate.
                        shareApp();
                        break;
                    case R.id.send:
                        sendFeedback(MainActivity.this);
                        break;
                }
                // The drawer is closed after every item, whether it navigated or started an
                // intent.
                DrawerLayout dl = MainActivity.this.drawerLayout;
                if (dl.isDrawerOpen(Gravity.START)) {
                    MainActivity.this.drawerLayout.closeDrawer(Gravity.START);
                }
                // Returning false leaves the tapped item unhighlighted in the NavigationView.
                return false;
            }
        });
    }

    /**
     * The mock-test screens clear this activity's view model store. The title model observed in
     * onCreate is handed out again after that, so later titles still reach the toolbar.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // For any other model class, or while viewModel is still null as in the first get from
        // onCreate, creation falls through to the default factory.
        final ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass == ActionBarViewModel.class && viewModel != null
                        ? modelClass.cast(viewModel) : factory.create(modelClass);
            }
        };
    }

    @Override
    public void onDestroy() {
        BaseAdView baseAdView = adView;
        if (baseAdView != null) {
            // The banner's c() call runs before super.onDestroy(). A RemoteException is logged,
            // and the teardown continues.
            c0_2 adViewCore = baseAdView.m;
            try {
                uk adManager = adViewCore.i;
                if (adManager != null) {
                    adManager.c();
                }
            } catch (RemoteException e) {
                m_2.o("#007 Could not call remote method.", e);
            }
        }
        super.onDestroy();
        // The speech engine's service connection is released with the activity.
        textToSpeech.shutdown();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (appUpdateManager != null) {
            // The same installStateListener object that initAppUpdateManager passed to d is passed
            // to a here.
            appUpdateManager.a(installStateListener);
        }
    }

    @Override
    public void onBackPressed() {

        // The checks run in order: close an open drawer first, then the dashboard exit dialog,
        // then the quiz dialog, and otherwise default back handling.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            if (atDashboard) {
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle(R.string.app_name);
                builder1.setIcon(R.mipmap.ic_launcher);
                builder1.setMessage("Do you want to exit?");
                // Because the dialog is not cancelable, tapping outside or pressing back does not
                // dismiss it; only Yes or No does.
                builder1.setCancelable(false);
                builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        finish();
                        MainActivity.super.onBackPressed();
                    }
                });
                builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
                AlertDialog alert11 = builder1.create();
                alert11.show();
            } else if (quizInProgress) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure, you want to leave the current Quiz un-finished?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The flag is cleared before the pop. The destination listener would also
                        // clear it once the previous screen is shown.
                        quizInProgress = false;
                        MainActivity.super.onBackPressed();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local controller shadows the field and is looked up fresh on each call.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        switch (item.getItemId()) {
            case R.id.menu_about:
                // About pops back to the dashboard, as the drawer items do, so it sits directly
                // above the dashboard.
                NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build();

                navController.navigate(R.id.aboutFragment, null, navOptions);
                break;
            case R.id.menu_feedback:
                sendFeedback(this);
                break;
            case R.id.menu_rate_app:
            // Rate and update share one case, and both open the store listing.
            case R.id.menu_update:
                openPlayStoreListing();
                break;
            case R.id.menu_share:
                shareApp();
                break;
            case R.id.menu_more_apps:
                final String appPackageName = "ExamplePublisher";
                try {
                    // The developer id is appended to the store's developer URL. If no app handles
                    // it, the failure is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    Log.e("MainActivity", "Publisher account parse error", anfe);
                }
                break;
        }

        // The menu cases above do not return early, so the item is still offered to NavigationUI and
        // then to super.
        return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {

        final NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The field is refreshed from the same nav host each time Up is handled.
        navController = controller;

        // For a top-level destination with a drawer configured, Up opens the drawer and
        // does not navigate.
        // Otherwise the controller navigates up. With one entry on its back stack, it builds a
        // fresh task for the nearest parent graph whose start destination differs from the
        // current one, then finishes the activity. If no such parent exists, the result is false
        // and super.onSupportNavigateUp() decides.
        return NavigationUI.navigateUp(controller, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onPause() {
        BaseAdView baseAdView = adView;
        if (baseAdView != null) {
            c0_2 adViewCore = baseAdView.m;
            try {
                uk adManager = adViewCore.i;
                if (adManager != null) {
                    // d() runs before super.onPause(), while the matching g() in onResume runs
                    // after super.onResume(), so the banner calls wrap the activity's own pause
                    // and resume.
                    adManager.d();
                }
            } catch (RemoteException e) {
                m_2.o("#007 Could not call remote method.", e);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseAdView baseAdView = adView;
        if (baseAdView != null) {
            c0_2 adViewCore = baseAdView.m;
            try {
                uk adManager = adViewCore.i;
                if (adManager != null) {
                    adManager.g();
                }
            } catch (RemoteException e) {
                m_2.o("#007 Could not call remote method.", e);
            }
        }

        // Update info is fetched again on every resume. The listener here gets 0, while
        // initAppUpdateManager passes 1.
        appUpdateManager.c()
                .addOnSuccessListener(TaskExecutors.mainThreadExecutor, new AppUpdateInfoListener(this, 0));
    }

    public void loadInterstitialAd() {
        // A load starts only while no ad is held. A failed load leaves the field null, so the next
        // call tries again.
        if (interstitialAd == null) {
            r3.d_2.a_2 adRequestBuilder = new r3.d_2.a_2();
            r3.d_2 adRequest = new r3.d_2(adRequestBuilder);
            z3.a_2.a(this, getString(R.string.interstitial_id), adRequest,
                    new z3.b_2() {
                        @Override
                        public void a(r3.i_2 loadAdError) {
                            interstitialAd = null;
                        }

                        @Override
                        public void b(Object loadedAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            z3.a_2 ad = (z3.a_2) loadedAd;
                            interstitialAd = ad;
                            // Inside the anonymous callback, this is the z3.b_2 object, so
                            // InterstitialContentCallback receives that object and not the
                            // activity.
                            ad.b(new InterstitialContentCallback(this));
                        }
                    });
        }
    }

    public void maybeShowInterstitialAd() {
        long curTime = SystemClock.elapsedRealtime();
        long timeIntervalMs = curTime - lastInterstitialTime;
        // Example: the class loads at 10,000 ms. A tap at 50,000 ms gives 40,000, which is not
        // over 60,000, so only a preload runs if no ad is held. A tap at 75,000 ms gives 65,000,
        // so the ad is shown or loaded.
        boolean shouldShowInterstitialAd = timeIntervalMs > interstitialIntervalMs;
        z3.a_2 ad1 = interstitialAd;
        if (shouldShowInterstitialAd) {
            if (ad1 != null) {
                ad1.d(this);
            } else {
                loadInterstitialAd();
            }
            // The timer resets even when no ad was shown and only a load started. The next show
            // then waits a full 130 s; in the example, that means after 205,000 ms.
            lastInterstitialTime = SystemClock.elapsedRealtime();
            interstitialIntervalMs = 130000;
        } else {
            // Inside the interval, an ad is loaded ahead of time if none is held, so it is ready
            // once the interval passes.
            if (ad1 == null) {
                loadInterstitialAd();
            }

        }
    }

    public void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT lets the chosen share target open as its own task entry in
        // recents.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        String subject = "" + getString(R.string.app_name);
        // The package name is appended directly to the SHARE_APP_LINK text, with no separator
        // added.
        String body = "Download " + getString(R.string.app_name) + " app.\n" + getString(R.string.SHARE_APP_LINK)
                + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sharingIntent, "Share Link!"));
    }

    /**
     * The games parameter is the activity whose package info, resources and startActivity are
     * used. A NameNotFoundException for its own package only prints a stack trace, and no mail is
     * sent.
     */
    public final void sendFeedback(final MainActivity games) {
        String body = null;
        try {
            body = games.getPackageManager().getPackageInfo(games.getPackageName(), 0).versionName;
            // The device and version details come first, and the user's own text is meant to
            // follow the trailing "feedback : ".
            body = "\n\n----------------------------------\n Device OS: Android \n Device OS version: " +
                    Build.VERSION.RELEASE + "\n App Version: " + body + "\n Device Brand: " + Build.BRAND +
                    "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER
                    + "\nfeedback : ";
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type narrows the chooser toward email apps. The recipient is read
            // from the feedback_mail string resource.
            sendIntent.setType("message/rfc822");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                    games.getResources().getString(R.string.feedback_mail)
            });
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + games.getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
            try {
                games.startActivity(Intent.createChooser(sendIntent, "Send mail..."));
            } catch (android.content.ActivityNotFoundException ex) {
                // If no app can take the chooser intent, a short toast tells the user and nothing
                // else happens.
                Toast.makeText(games, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onCategorySelected() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is ignored, even with RESULT_OK, because this return comes before
        // the request-code check.
        if (data == null) {
            return;
        }
        // Only request code 33 is handled, and within it only RESULT_OK and 1. Any other result
        // code, such as RESULT_CANCELED, does nothing.
        if (requestCode == 33) {
            switch (resultCode) {
                case RESULT_OK:
                    Toast.makeText(this, "Downloading update...", Toast.LENGTH_SHORT).show();
                    downloadProgressLayout.setVisibility(View.VISIBLE);
                    break;
                // in-app update failed
                case 1:
                    Toast.makeText(this, "Update failed!", Toast.LENGTH_SHORT).show();
                    // Re-initialising passes installStateListener to d again and fetches fresh
                    // update info with listener argument 1.
                    initAppUpdateManager();
                    break;
            }
        }
    }

    public final void openPlayStoreListing() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            // Pinning the package limits the intent to the Play Store app. If that app is missing,
            // ActivityNotFoundException falls back to the same URL for any handler.
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public g6.a_2 installStateListener = new g6.a_2() {
        @Override
        public void a(Object o) {
            InstallState state = (InstallState) o;
            if (state.c() == InstallStatus.DOWNLOADING) {

                if (downloadProgressLayout.getVisibility() != View.VISIBLE) {
                    downloadProgressLayout.setVisibility(View.VISIBLE);
                }

                // Both values are divided by 1e6. For example, a()=5,000,000 and e()=20,000,000
                // give "Downloading update... 5.0/20.0 Mbs [25.00%]".
                double downloadedBytes = state.a() / 1e6;
                double totalBytes = state.e() / 1e6;
                // String.format uses the default locale, so the decimal separator may be a comma
                // on some devices.
                String statusText = String.format("Downloading update... %.1f/%.1f Mbs [%.2f", downloadedBytes, totalBytes, downloadedBytes / totalBytes * 100) + "%]";
                downloadStatusText.setText(statusText);
            } else if (state.c() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a
                // notification and request user confirmation to restart the app.
                downloadProgressLayout.setVisibility(View.GONE);
                // Displays the snackbar notification and call to action.
                showUpdateSnackbar();
            } else if (state.c() == InstallStatus.INSTALLED) {
                // Once the state is INSTALLED, the listener is passed to a, matching the call in
                // onDestroy.
                if (appUpdateManager != null) {
                    appUpdateManager.a(installStateListener);
                }
            }
        }
    };

    public final void initAppUpdateManager() {
        c6.e_2 updateManagerFactory;
        // The factory is created at most once per process under the class lock, and every later
        // call reuses the stored instance. The application context is preferred, with the activity
        // as the fallback.
        synchronized (c6.d_2.class) {
            if (c6.d_2.a == null) {
                Context context = getApplicationContext();
                if (context == null) {
                    context = this;
                }
                c6.d_2.a = new c6.e_2(new c6.j_2(context, 0));
            }
            updateManagerFactory = c6.d_2.a;
        }

        // The manager comes from the shared factory's g, and the listener is registered through d
        // before any update info is requested.
        appUpdateManager = (c6.b_2) ((v_2) updateManagerFactory.g).zza_5();
        appUpdateManager.d(installStateListener);

        appUpdateManager.c()
                .addOnSuccessListener(TaskExecutors.mainThreadExecutor, new AppUpdateInfoListener(this, 1));
    }

    public final void showUpdateSnackbar() {
        String completeUpdateSnackbar = "An update has just been downloaded.";
        String completeUpdateAction = "Install";

        // Find the parent the snackbar is attached to: a CoordinatorLayout or the content frame
        View view = findViewById(R.id.coordinatorLayout);
        // LENGTH_INDEFINITE keeps the snackbar visible until the Install action is tapped or it is
        // dismissed.
        Snackbar snackbar = Snackbar.make(view, completeUpdateSnackbar, Snackbar.LENGTH_INDEFINITE);

        InstallUpdateClickListener installClickListener = new InstallUpdateClickListener(this);
        snackbar.setAction(completeUpdateAction, installClickListener);

        // The action text uses colorAccent so it stands out from the message text.
        int getCompletedUpdateActionTextColor = getResources().getColor(R.color.colorAccent);
        snackbar.setActionTextColor(getCompletedUpdateActionTextColor);

        // Hand the snackbar to the SnackbarManager to be shown
        snackbar.show();
    }

    public void shareMcq(final McqQuestion question) {
        // The list returned by getOptions() is shuffled before labelling, so the letters do not
        // follow the stored order of the options.
        Collections.shuffle(question.getOptions());
        int i = 0;
        // Concatenating the Spanned result keeps only its text, dropping any HTML markup from the
        // question.
        String str = HtmlCompat.fromHtml(question.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT) + "\n";
        for (; i < question.getOptions().size(); i++) {
            String option = question.getOptions().get(i);
            // Each label is the character i + 65, so option 0 becomes (A) and option 2 becomes
            // (C).
            str = str +
                    "\n(" + (char) (i + 65) + ") " +
                    option;
        }
        str = str + "\n\n";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        String subject = "" + getString(R.string.app_name);
        // The shared text is the question, its lettered options, then a reference line with the
        // app name and the store link plus the package name.
        String body = str +
                "Reference: " + getString(R.string.app_name) + " app.\n" + getString(R.string.SHARE_APP_LINK)
                + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sharingIntent, "Share MCQ!"));
    }
}
