/*
 * Runs the main channel-list screen, built for both touch and a TV remote. onCreate checks the
 * inflated layout, sets up edge-to-edge bars, starts background requests and an update check,
 * wires the search view, tabs and recycler, then loads the playlist and schedules a repeating
 * refresh. The loaded channels in allChannels are split into group tabs by setupGroupTabs, which
 * calls filterChannels; that method narrows the list by group, favorites or search text and passes
 * it through sortChannels into the adapter. The fields selectedGroup, searchQuery and lastViewed
 * are shared by these methods. onResume uses them to restore the last group and scroll back to the
 * last channel, and dispatchKeyEvent maps remote keys onto tabs and buttons.
 */
package com.garvador.garvador;

import app.channels.ChannelAdapter;

import i.HostActivity;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;

import colors.ColorTools;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineDispatcher;

import edge.BarStyleDefaults;
import edge.EdgeToEdgeApi23;
import edge.EdgeToEdgeApi26;
import edge.EdgeToEdgeApi29;
import edge.EdgeToEdgeBase;
import edge.EdgeToEdgeMode;
import callbacks.FavoriteListener;
import edge.InsetsHelper;
import edge.ShowContinuation;

import fragment.ActivityRef;
import fragment.DialogFragmentBase;
import fragment.FragmentManagerRef;
import app.iptv.MainActivityWrapper;
import fragment.TransactionRecord;

import kotlin.jvm.functions.Function1;

import compat.LegacyController;
import compat.ApiM23Controller;
import compat.ApiO26Controller;
import compat.ApiR30Controller;

import support.SystemUiController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import listeners.LayoutFocusListener;
import app.update.UpdateClickListener;

import kotlinx.coroutines.CoroutineScopeKt;

import model.Channel;

import recycler.FocusDataObserver;
import recycler.ListAdapterBase;
import recycler.RecyclerAdapter;

import utils.AppUtils;

import kotlin.Result.Failure;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

import sorting.ChannelComparator;

import support.ButtonClickListener;
import support.RecyclerFocusTask;
import support.ViewSupport;

import tabs.GroupTab;
import tabs.GroupTabView;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineStart;

import touch.TouchAreaTask;

import app.iptv.BackgroundRequests;
import app.iptv.FocusScaleListener;
import app.iptv.MainActivityHolder;
import app.iptv.MainClickListener;
import app.iptv.PlaylistEntry;
import app.iptv.PlaylistLoaderKt;
import app.iptv.DeferredDownloadAction;
import ui.RecyclerScrollListener;
import app.iptv.RemoteAdPopup;
import app.iptv.ScrollFocusTask;
import app.iptv.SortComparator;
import app.iptv.SortOrder;
import app.iptv.SupportDialogFragment;
import ui.TabSelectListener;
import app.iptv.TouchScaleListener;
import app.iptv.UpdateCheckJobKt;

import kotlin.ResultKt;

import views.ActivityBinding;
import app.iptv.Endpoints;
import display.WindowHelper;
import kotlin.coroutines.EmptyCoroutineContext;

import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Activity holding the channel grid, group tabs and search. Most methods read or write the shared
 * fields below, so the order of calls in onCreate matters: the binding must exist before anything
 * touches views, and the adapter before setupRecyclerView.
 */
public final class MainActivity extends HostActivity {
    public static final int defaultIndex;

    // The companion read the scale and click listeners make (a dead local there).
    public static final int companionState = 0;

    /**
     * Set once in onCreate after every required view is found; every other method dereferences it
     * without a null check, so none of them may run before onCreate finishes.
     */
    public ActivityBinding binding;

    /**
     * Playlist endpoint, built once per instance through Endpoints.url.
     */
    public final String playlistUrl = Endpoints.url("http://203.0.113.10:8081/api/playlist");

    /**
     * Name of the preferences file that resolveCurrentGroup reads, together with the key on the
     * next line, to fall back to a saved group.
     */
    public final String navStateKey = "polza_nav_state";
    public final String lastGroupKey = "last_group";

    /**
     * Starts as an empty list so filtering, grouping and key handling work before the first
     * playlist arrives; every loop here casts its items to Channel.
     */
    public List allChannels = EmptyList.INSTANCE;

    /**
     * Raw search text; filterChannels trims it before use, and closeSearch, onResume and
     * setupGroupTabs reset it to an empty string.
     */
    public String searchQuery = "";

    /**
     * Bound to the main looper so the periodic refresh runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The refresh task currently posted on mainHandler. It is kept so that it can be removed
     * before a new one is posted and when the activity is destroyed.
     */
    public ButtonClickListener refreshRunnable;

    /**
     * Group whose tab is shown. Null until setupGroupTabs or resolveCurrentGroup sets it; callers
     * pass an empty string to filterChannels while it is null.
     */
    public String selectedGroup;

    /**
     * Preferences file and key from which sortChannels reads the sort mode by name.
     */
    public final String sortPrefsName = "polza_sort";
    public final String sortModeKey = "sort_mode";

    // Group that keeps its original order instead of being sorted
    public final String creatorsGroup = "КРЕАТОРЫ";

    /**
     * Assigned in onCreate before setupRecyclerView, which registers an observer on it.
     */
    public ChannelAdapter adapter;

    /**
     * Guard against overlapping playlist loads; fetchPlaylist sets it and returns early while it
     * is true.
     */
    public boolean loading;

    /**
     * Entry to restore after a resume. scrollToLastViewed clears it when no channel in the
     * selected group matches its name, so later resumes do not retry a channel that is gone.
     */
    public PlaylistEntry lastViewed;

    // The entry onResume last read; the blue key plays it once onResume has removed its keys.
    public PlaylistEntry lastWatched;

    static {
        defaultIndex = 0;
    }

    /**
     * Resets the left, right and up focus targets of every attached child to -1 (View.NO_ID), so
     * the default focus search picks the neighbour again. Down focus is left as it is, and null
     * children are skipped.
     */
    public static final void clearChildFocusRouting(RecyclerView recycler) {
        int childCount = recycler.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recycler.getChildAt(i);
            if (child != null) {
                child.setNextFocusLeftId(-1);
                child.setNextFocusRightId(-1);
                child.setNextFocusUpId(-1);
            }
        }
    }

    /**
     * Same reset as clearChildFocusRouting, applied to a single view.
     */
    public static final void _access$setupEdgeFocusRouting$applyForChild(View view) {
        view.setNextFocusLeftId(-1);
        view.setNextFocusRightId(-1);
        view.setNextFocusUpId(-1);
    }

    /**
     * Adds a timestamp query parameter, choosing "&" when the URL already has a "?". For example
     * "list?x=1" becomes "list?x=1&t=" followed by the current time in milliseconds, and "list"
     * becomes "list?t=" followed by the same kind of value.
     */
    public static final String appendCacheBuster(MainActivity activity, String url) {
        return url + (StringsKt.contains(url, "?", false) ? "&" : "?") + "t=" + System.currentTimeMillis();
    }

    /**
     * Setup runs in a fixed order: bars, layout check and binding, background work, system UI,
     * adapter, listeners, search styling, tabs, first load and refresh timer. A missing view stops
     * it with an exception before any of the later steps run.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar uses 0 for both scrims, while the navigation bar takes the light and dark
        // scrims from InsetsHelper; both styles share the same dark-mode test.
        int lightScrim = InsetsHelper.lightScrim;
        Function1 darkModeCheck = BarStyleDefaults.darkModeCheck;
        ShowContinuation statusBarStyle = new ShowContinuation(0, 0, darkModeCheck);
        int navigationLightScrim = InsetsHelper.lightScrim;
        int navigationDarkScrim = InsetsHelper.darkScrim;
        ShowContinuation navigationBarStyle = new ShowContinuation(navigationLightScrim, navigationDarkScrim, darkModeCheck);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        boolean darkStatusBar = (Boolean) darkModeCheck.invoke(resources);
        Resources resources1 = decorView.getResources();
        boolean darkNavigationBar = (Boolean) darkModeCheck.invoke(resources1);
        // A stored implementation is reused. Otherwise one is picked by SDK level, and only the
        // pre-23 fallback is written back to InsetsHelper.impl.
        EdgeToEdgeMode edgeMode = InsetsHelper.impl;
        if (edgeMode == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 29) {
                edgeMode = new EdgeToEdgeApi29();
            } else if (sdk >= 26) {
                edgeMode = new EdgeToEdgeApi26();
            } else if (sdk >= 23) {
                edgeMode = new EdgeToEdgeApi23();
            } else {
                EdgeToEdgeBase baseMode = new EdgeToEdgeBase();
                edgeMode = baseMode;
                InsetsHelper.impl = baseMode;
            }
        }
        Window window = getWindow();
        // Applies both bar styles to this window; the two booleans come from running the dark-mode
        // test on the decor view's resources.
        edgeMode.setUp(statusBarStyle, navigationBarStyle, window, decorView, darkStatusBar, darkNavigationBar);
        LayoutInflater layoutInflater = getLayoutInflater();
        View searchParent = null;
        // Inflated without a parent so the root can be cast to FrameLayout and passed to
        // setContentView below.
        View content = layoutInflater.inflate(R.layout.activity_main, null, false);
        // missingId always holds the id of the view currently being checked, so the exception at
        // the end names the first required view that is absent. For example, if btnUpdate is
        // missing the chain stops there and the message names btnUpdate's resource. btnMenu,
        // cardSearch and tabSearchContainer are only checked for presence and are not kept in the
        // binding.
        int missingId = R.id.btnMenu;
        if ((ImageView) ViewSupport.findChildViewById(content, R.id.btnMenu) != null) {
            missingId = R.id.btnPlayLastWatched;
            MaterialButton btnPlayLastWatched = (MaterialButton) ViewSupport.findChildViewById(content, R.id.btnPlayLastWatched);
            if (btnPlayLastWatched != null) {
                missingId = R.id.btnUpdate;
                MaterialButton btnUpdate = (MaterialButton) ViewSupport.findChildViewById(content, R.id.btnUpdate);
                if (btnUpdate != null) {
                    missingId = R.id.btnSearch;
                    ImageView btnSearch = (ImageView) ViewSupport.findChildViewById(content, R.id.btnSearch);
                    if (btnSearch != null) {
                        missingId = R.id.cardSearch;
                        if ((MaterialCardView) ViewSupport.findChildViewById(content, R.id.cardSearch) != null) {
                            missingId = R.id.recycler;
                            RecyclerView recycler = (RecyclerView) ViewSupport.findChildViewById(content, R.id.recycler);
                            if (recycler != null) {
                                SearchView searchViewFound = (SearchView) ViewSupport.findChildViewById(content, R.id.searchView);
                                if (searchViewFound != null) {
                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewSupport.findChildViewById(content, R.id.swipeRefresh);
                                    if (swipeRefresh != null) {
                                        TabLayout tabGroups = (TabLayout) ViewSupport.findChildViewById(content, R.id.tabGroups);
                                        if (tabGroups != null) {
                                            if ((RelativeLayout) ViewSupport.findChildViewById(content, R.id.tabSearchContainer) != null) {
                                                // Every required view was found, so the binding is
                                                // built and the method returns before reaching the
                                                // throw.
                                                FrameLayout root = (FrameLayout) content;
                                                binding = new ActivityBinding(root, btnPlayLastWatched, btnUpdate, btnSearch,
                                                        recycler, searchViewFound, swipeRefresh, tabGroups);
                                                setContentView(root);
                                                Lazy client = BackgroundRequests.clientLazy;
                                                Context applicationContext = getApplicationContext();
                                                SharedPreferences appPrefs = applicationContext.getSharedPreferences("app_prefs", 0);
                                                // The install event is posted only while app_prefs
                                                // holds no true install_logged; the listener built
                                                // on the same preferences is handed to the request.
                                                if (!appPrefs.getBoolean("install_logged", false)) {
                                                    BackgroundRequests.postInBackground(applicationContext, "install", null,
                                                            new FavoriteListener(appPrefs, 1), 4);
                                                }
                                                Context applicationContext1 = getApplicationContext();
                                                SharedPreferences appPrefs1 = applicationContext1.getSharedPreferences("app_prefs", 0);
                                                // Today's date is formatted with the shared
                                                // formatter and compared as a string to
                                                // last_ping_date. The same string is passed along
                                                // with the preferences to the ping's callback.
                                                String today = ((SimpleDateFormat) BackgroundRequests.dateFormat.getValue())
                                                        .format(Long.valueOf(System.currentTimeMillis()));
                                                // At most one ping per day
                                                if (!Intrinsics.areEqual(appPrefs1.getString("last_ping_date", null), today)) {
                                                    BackgroundRequests.postInBackground(applicationContext1, "ping", null,
                                                            new DeferredDownloadAction(appPrefs1, 0, today), 4);
                                                }
                                                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                                                // The update check runs in a coroutine on a
                                                // main-thread scope that is not tied to this
                                                // activity's lifecycle.
                                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                                                        CoroutineStart.DEFAULT, (scope, continuation) -> UpdateCheckJobKt.runUpdateCheck(this, continuation));
                                                RemoteAdPopup popup = RemoteAdPopup.INSTANCE;
                                                // Starts polling for this activity. onDestroy
                                                // cancels the job that RemoteAdPopup.jobs keeps
                                                // under this activity's identity hash.
                                                RemoteAdPopup.startPolling(this);
                                                ((SwipeRefreshLayout) binding.swipeRefresh).setColorSchemeColors(-1);
                                                // Content is laid out inside the system bars from
                                                // here on, even though edge-to-edge was set up
                                                // above.
                                                WindowHelper.setDecorFitsSystemWindows(getWindow(), true);
                                                Window window1 = getWindow();
                                                View decorView1 = getWindow().getDecorView();
                                                insets.InsetsHelper keyboardControl = new insets.InsetsHelper(decorView1);
                                                // Picks a bar controller for the SDK level; each one
                                                // receives the same keyboard helper built on the
                                                // decor view. The API 30 variant also gets the
                                                // window assigned after construction.
                                                int sdk = Build.VERSION.SDK_INT;
                                                SystemUiController insetsController;
                                                if (sdk >= 30) {
                                                    WindowInsetsController platformController = window1.getInsetsController();
                                                    ApiR30Controller api30 = new ApiR30Controller(platformController, keyboardControl);
                                                    insetsController = api30;
                                                    api30.window = window1;
                                                } else if (sdk >= 26) {
                                                    insetsController = new ApiO26Controller(window1, keyboardControl);
                                                } else if (sdk >= 23) {
                                                    insetsController = new ApiM23Controller(window1, keyboardControl);
                                                } else {
                                                    insetsController = new LegacyController(window1, keyboardControl);
                                                }
                                                insetsController.hide(7);
                                                insetsController.setSystemBarsBehavior(1);
                                                // The brand color falls back to a fixed hex value if
                                                // the resource lookup throws.
                                                int brandColor;
                                                try {
                                                    brandColor = AppUtils.getColor(this, R.color.brand_green);
                                                } catch (Exception e) {
                                                    brandColor = Color.parseColor("#19A92E");
                                                }
                                                GridLayoutManager manager = new GridLayoutManager();
                                                ((RecyclerView) binding.recycler).setLayoutManager(manager);
                                                EmptyList initialGroups = EmptyList.INSTANCE;
                                                // The adapter is stored in the field and set on the
                                                // recycler in one step, before setupRecyclerView
                                                // reads it.
                                                FavoriteListener favoriteListener = new FavoriteListener(this, 2);
                                                ChannelAdapter channelAdapter = adapter = new ChannelAdapter(favoriteListener);
                                                ((RecyclerView) binding.recycler).setAdapter(channelAdapter);
                                                ((TabLayout) binding.tabGroups).setFocusable(true);
                                                ((TabLayout) binding.tabGroups).setFocusableInTouchMode(true);
                                                ((TabLayout) binding.tabGroups).setNextFocusDownId(R.id.recycler);
                                                // Must follow the adapter assignment above, because
                                                // it registers an observer on adapter.observable.
                                                setupRecyclerView();
                                                MainClickListener updateClick = new MainClickListener(this, 0);
                                                ((MaterialButton) binding.btnUpdate).setOnClickListener(updateClick);
                                                MainActivityHolder refreshListener = new MainActivityHolder(this);
                                                ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(refreshListener);
                                                MainClickListener lastWatchedClick = new MainClickListener(this, 1);
                                                ((MaterialButton) binding.btnPlayLastWatched).setOnClickListener(lastWatchedClick);
                                                SearchView searchView = (SearchView) binding.searchView;
                                                View searchButton = (ImageView) binding.btnSearch;
                                                // The hint uses the brand color at alpha 150 out of
                                                // 255, so it is fainter than the typed text.
                                                int hintColor = ColorTools.withAlpha(brandColor, 150);
                                                // The search view's inner parts are looked up by
                                                // numeric id, and each one is styled only if it is
                                                // found.
                                                EditText searchText = (EditText) searchView.findViewById(2131362234);
                                                if (searchText != null) {
                                                    searchText.setTextColor(brandColor);
                                                    searchText.setHintTextColor(hintColor);
                                                    searchText.setBackgroundColor(0);
                                                    searchText.setTextSize(16.0F);
                                                    // A generated id is needed because the focus links
                                                    // set further down refer to views by id, and -1
                                                    // means the view has none.
                                                    if (searchText.getId() == -1) {
                                                        searchText.setId(View.generateViewId());
                                                    }
                                                }
                                                View searchPlate = searchView.findViewById(2131362233);
                                                if (searchPlate != null) {
                                                    searchPlate.setBackgroundColor(0);
                                                }
                                                View submitArea = searchView.findViewById(2131362272);
                                                if (submitArea != null) {
                                                    submitArea.setBackgroundColor(0);
                                                }
                                                // The magnifier and go icons are tinted with the
                                                // brand color; the close button gets its own focus
                                                // styling below.
                                                ImageView magIcon = (ImageView) searchView.findViewById(2131362232);
                                                ImageView closeButton = (ImageView) searchView.findViewById(2131362229);
                                                ImageView goButton = (ImageView) searchView.findViewById(2131362231);
                                                if (magIcon != null) {
                                                    magIcon.setColorFilter(brandColor);
                                                }
                                                if (goButton != null) {
                                                    goButton.setColorFilter(brandColor);
                                                }
                                                if (closeButton != null) {
                                                    closeButton.setFocusable(true);
                                                    closeButton.setFocusableInTouchMode(true);
                                                    // The id is checked here and again before the focus
                                                    // links, so the links always point at a real id.
                                                    if (closeButton.getId() == -1) {
                                                        closeButton.setId(View.generateViewId());
                                                    }
                                                    TypedValue value = new TypedValue();
                                                    getTheme()
                                                            .resolveAttribute(android.R.attr.selectableItemBackgroundBorderless,
                                                            value, true);
                                                    closeButton.setBackgroundResource(value.resourceId);
                                                    // Padding and extra touch area are given in dp and
                                                    // converted with the display density. At density
                                                    // 2.0, for example, that is 12 px of padding and 20
                                                    // px of extra touch area.
                                                    int padding = (int) (6 * getResources().getDisplayMetrics().density);
                                                    closeButton.setPadding(padding, padding, padding, padding);
                                                    int touchExtra = (int) (10 * getResources().getDisplayMetrics().density);
                                                    ViewParent parent = closeButton.getParent();
                                                    if (parent instanceof View) {
                                                        searchParent = (View) parent;
                                                    }
                                                    if (searchParent != null) {
                                                        // Posted to the parent so the touch area is widened
                                                        // after layout, when the close button's bounds are
                                                        // known.
                                                        searchParent.post(new TouchAreaTask(closeButton, touchExtra, searchParent, 4));
                                                    }
                                                    int idleColor = ColorTools.withAlpha(brandColor, 170);
                                                    closeButton.setColorFilter(idleColor);
                                                    // The close button is drawn at alpha 170 while idle;
                                                    // the focus listener receives both the brand color
                                                    // and this idle color.
                                                    closeButton.setOnFocusChangeListener(new FocusScaleListener(closeButton, brandColor, idleColor));
                                                    closeButton.setOnTouchListener(new TouchScaleListener());
                                                    if (searchText != null) {
                                                        if (searchText.getId() == -1) {
                                                            searchText.setId(View.generateViewId());
                                                        }
                                                        if (closeButton.getId() == -1) {
                                                            closeButton.setId(View.generateViewId());
                                                        }
                                                        // Links the text field and the close button to each
                                                        // other, so a D-pad can move between them with left
                                                        // and right.
                                                        searchText.setNextFocusRightId(closeButton.getId());
                                                        closeButton.setNextFocusLeftId(searchText.getId());
                                                    }
                                                }
                                                // The search button listener receives the search
                                                // view, its text field and this activity.
                                                searchButton.setOnClickListener(new UpdateClickListener(searchButton, searchView, searchText, this, 1));
                                                searchView.setOnQueryTextListener(new MainActivityWrapper(this));
                                                searchView.setOnCloseListener(new MainActivityHolder(this));
                                                // Called with an empty list, which clears the tabs
                                                // and empties the adapter until a playlist arrives.
                                                setupGroupTabs(initialGroups);
                                                // First load, not silent, so the swipe spinner is
                                                // shown and a toast appears when offline.
                                                fetchPlaylist(false);
                                                // Any earlier refresh task is removed before the new
                                                // one is posted, so only one task is pending on the
                                                // handler.
                                                ButtonClickListener previous = refreshRunnable;
                                                Handler handler = mainHandler;
                                                if (previous != null) {
                                                    handler.removeCallbacks(previous);
                                                }
                                                // Periodic refresh every 30 minutes
                                                handler.postDelayed(refreshRunnable = new ButtonClickListener(this, 19), 1800000L);
                                                return;
                                            }
                                            missingId = R.id.tabSearchContainer;
                                        } else {
                                            missingId = R.id.tabGroups;
                                        }
                                    } else {
                                        missingId = R.id.swipeRefresh;
                                    }
                                } else {
                                    missingId = R.id.searchView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the chained lookups found nothing; missingId names that view's
        // resource.
        String message = "Missing required view with ID: ".concat(content.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Stops work tied to this instance before the superclass tears it down.
     */
    @Override
    public final void onDestroy() {
        RemoteAdPopup popup = RemoteAdPopup.INSTANCE;
        // The polling job is looked up by this activity's identity hash, the same key it was
        // stored under, and is removed from the map as it is cancelled.
        int identityHashCode = System.identityHashCode(this);
        Job job = (Job) RemoteAdPopup.jobs.remove(Integer.valueOf(identityHashCode));
        if (job != null) {
            job.cancel(null);
        }
        // Removing the pending refresh keeps the handler from calling into a destroyed activity.
        ButtonClickListener runnable = refreshRunnable;
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
        }
        refreshRunnable = null;
        super.onDestroy();
    }

    /**
     * Restores the last-viewed channel whenever the activity comes back. This needs both a saved
     * entry and loaded channels, so nothing happens before the first playlist arrives.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Reads the last-viewed name and url from the preferences file named here.
        SharedPreferences prefs = getSharedPreferences("polza_last_viewed", 0);
        PlaylistEntry entry = null;
        String name = prefs.getString("name", null);
        String url = prefs.getString("url", null);
        // If either value is non-blank, both keys are removed, so the same entry is read only
        // once. Either part of the entry may still be null.
        if (name != null && !StringsKt.isBlank(name) || url != null && !StringsKt.isBlank(url)) {
            prefs.edit().remove("name").remove("url").apply();
            entry = new PlaylistEntry(name, url);
        }
        // A new entry replaces both fields. Without one, lastViewed keeps whatever an earlier
        // resume left there.
        if (entry != null) {
            lastViewed = entry;
            lastWatched = entry;
        }
        // resolveCurrentGroup picks the group and the search is cleared, so the list shows the
        // plain group view.
        if (lastViewed != null && !allChannels.isEmpty()) {
            resolveCurrentGroup();
            searchQuery = "";
            String group = selectedGroup;
            // The tab strip follows the restored group.
            TabLayout tabs = (TabLayout) binding.tabGroups;
            // Every tab whose text equals the group is selected; a tab with null text compares as
            // the string "null".
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (Intrinsics.areEqual(String.valueOf(tabs.getTabAt(i).text), group)) {
                    tabs.getTabAt(i).select();
                }
            }
            // Refilters the restored group, then scrolls, so the scroll target lines up with the
            // refreshed list.
            filterChannels(group != null ? group : "");
            scrollToLastViewed();
        }
    }

    /**
     * Remote-key handling. A handled key-down returns true; anything else, and every key-up, goes
     * to the superclass.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        String trimmedUrl = null;
        // While the search view is visible and focused, keys go straight to the superclass, so
        // digits and letters reach the text field.
        if (((SearchView) binding.searchView).getVisibility() == 0) {
            if (((SearchView) binding.searchView).hasFocus()) {
                return super.dispatchKeyEvent(event);
            }
        }
        // Only key-down events (action 0) are handled, so each press acts once.
        if (event.getAction() == 0) {
            int keyCode = event.getKeyCode();
            int first = 0;
            // Channel up: next group tab
            if (keyCode == 166) {
                TabLayout tabs = (TabLayout) binding.tabGroups;
                // With no tabs, channel up still returns true, so the key is consumed without
                // doing anything.
                int tabCount = tabs.getTabCount();
                if (tabCount > 0) {
                    int selectedTabPosition = tabs.getSelectedTabPosition();
                    // With no selection, position 0 is used as the starting point. The step is
                    // clamped to the last tab: with 5 tabs and tab 4 selected, next is 5, which is
                    // clamped back to 4.
                    int next = (selectedTabPosition >= 0 ? selectedTabPosition : first) + 1;
                    int last = tabCount - 1;
                    GroupTab tab = tabs.getTabAt(next > last ? last : next);
                    if (tab != null) {
                        tab.select();
                    }
                    ((RecyclerView) binding.recycler).requestFocus();
                }
                // Focus is moved into the grid, so the next D-pad press lands on a channel rather
                // than the tab strip.
                return true;
            }
            // Channel down: previous group tab
            if (keyCode == 167) {
                TabLayout tabs = (TabLayout) binding.tabGroups;
                if (tabs.getTabCount() > 0) {
                    int selectedTabPosition = tabs.getSelectedTabPosition();
                    // An unselected strip counts as position 0, so from tab 0 or from no
                    // selection, previous is -1 and the first tab is chosen.
                    int previous = (selectedTabPosition < 0 ? 0 : selectedTabPosition) - 1;
                    GroupTab tab = tabs.getTabAt(previous >= 0 ? previous : first);
                    if (tab != null) {
                        tab.select();
                    }
                    ((RecyclerView) binding.recycler).requestFocus();
                }
                return true;
            }
            // Colored remote buttons: red, green, yellow, blue
            switch (event.getKeyCode()) {
                case 183:
                    finishAffinity();
                    return true;
                // Same action as digit 0: clicks the button, which shows every channel.
                case 184:
                    ((MaterialButton) binding.btnPlayLastWatched).performClick();
                    return true;
                case 185:
                    // Reloads the playlist without the silent flag, so the spinner and the offline
                    // toast can appear.
                    fetchPlaylist(false);
                    return true;
                case 186:
                    {
                        // Reads the keys written since the last resume, else the entry that
                        // resume read (onResume removes the keys).
                        SharedPreferences prefs = getSharedPreferences("polza_last_viewed", 0);
                        // Keys saved since the last resume take precedence over lastWatched.
                        String name = prefs.getString("name", null);
                        String url = prefs.getString("url", null);
                        PlaylistEntry entry;
                        if (name != null && !StringsKt.isBlank(name) || url != null && !StringsKt.isBlank(url)) {
                            entry = new PlaylistEntry(name, url);
                        } else {
                            entry = lastWatched;
                        }
                        // Each failure case shows a short toast and still returns true: no entry,
                        // a blank url after trimming, or a failure to start the player.
                        if (entry == null) {
                            Toast.makeText(this, "Последний канал не найден", 0).show();
                        } else {
                            String entryName = entry.name;
                            String channelName;
                            if (entryName != null) {
                                // A null name or url becomes an empty string after trimming, which
                                // the blank checks below then catch.
                                channelName = StringsKt.trim(entryName).toString();
                            } else {
                                channelName = null;
                            }
                            String channelUrl = "";
                            if (channelName == null) {
                                channelName = "";
                            }
                            String entryUrl = entry.url;
                            if (entryUrl != null) {
                                trimmedUrl = StringsKt.trim(entryUrl).toString();
                            }
                            if (trimmedUrl != null) {
                                channelUrl = trimmedUrl;
                            }
                            if (StringsKt.isBlank(channelUrl)) {
                                Toast.makeText(this, "Последний канал без ссылки", 0).show();
                            } else {
                                try {
                                    // A blank name is replaced with a fixed title, while the url
                                    // must be non-blank to get this far.
                                    String title = StringsKt.isBlank(channelName) ? "Последний канал" : channelName;
                                    Intent intent = new Intent(this, PlayerActivity.class);
                                    intent.putExtra("extra_url", channelUrl);
                                    intent.putExtra("extra_name", title);
                                    // The player always gets index 0 here, since the entry carries
                                    // no position in the list.
                                    intent.putExtra("extra_index", 0);
                                    startActivity(intent);
                                } catch (Throwable e) {
                                    Toast.makeText(this, "Не удалось открыть последний канал", 0).show();
                                }
                            }
                        }
                        return true;
                    }
                default:
                    {
                        // Digit keys and numpad digit keys
                        Integer digit;
                        // Each number-row key and its numpad twin map to the same digit value.
                        switch (event.getKeyCode()) {
                            case 7:
                            case 144:
                                digit = 0;
                                break;
                            case 8:
                            case 145:
                                digit = 1;
                                break;
                            case 9:
                            case 146:
                                digit = 2;
                                break;
                            case 10:
                            case 147:
                                digit = 3;
                                break;
                            case 11:
                            case 148:
                                digit = 4;
                                break;
                            case 12:
                            case 149:
                                digit = 5;
                                break;
                            case 13:
                            case 150:
                                digit = 6;
                                break;
                            case 14:
                            case 151:
                                digit = 7;
                                break;
                            case 15:
                            case 152:
                                digit = 8;
                                break;
                            case 16:
                            case 153:
                                digit = 9;
                                break;
                            default:
                                digit = null;
                                break;
                        }
                        if (digit != null) {
                            // Digit 0 acts like the last-watched button instead of selecting a
                            // tab.
                            if (digit.intValue() == 0) {
                                ((MaterialButton) binding.btnPlayLastWatched).performClick();
                                return true;
                            }
                            // Digits 1 to 9 select tabs 0 to 8. With 3 tabs, digit 5 gives index
                            // 4, which is out of range, so the key is not consumed and reaches the
                            // superclass.
                            int tabIndex = digit.intValue() - 1;
                            TabLayout tabs = (TabLayout) binding.tabGroups;
                            if (tabIndex >= 0 && tabIndex < tabs.getTabCount()) {
                                GroupTab tab = tabs.getTabAt(tabIndex);
                                if (tab != null) {
                                    tab.select();
                                }
                                ((RecyclerView) binding.recycler).requestFocus();
                                return true;
                            }
                        }
                        // Non-digit keys and out-of-range digits leave the switch and fall through
                        // to the superclass.
                        break;
                    }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back first closes an open search. Otherwise it shows the menu dialog fragment.
     */
    @Override
    public final void onBackPressed() {
        if (((SearchView) binding.searchView).getVisibility() == 0) {
            closeSearch();
            return;
        }
        // Shows the dialog through a manual fragment transaction on the host's fragment manager,
        // adding it under the tag "menu".
        DialogFragmentBase menu = new SupportDialogFragment();
        ActivityRef host = (ActivityRef) fragments.host;
        // These two flags are set by hand before committing, so the fragment is marked as shown
        // and not dismissed.
        menu.dismissed = false;
        menu.shownByMe = true;
        FragmentManagerRef fragmentManager = host.fragmentManager;
        TransactionRecord transaction = new TransactionRecord(fragmentManager);
        transaction.reorderingAllowed = true;
        // Committed with false passed to commit.
        transaction.addOperation(0, menu, "menu", 1);
        transaction.commit(false);
    }

    /**
     * Rebuilds the tab strip from the given group names in order, selects the tab for
     * selectedGroup (or the first tab), and filters the list for it. An empty list removes all
     * tabs and empties the adapter.
     */
    public final void setupGroupTabs(List groups) {
        TabLayout tabs = (TabLayout) binding.tabGroups;
        tabs.removeAllTabs();
        // Cleared before the tabs are rebuilt, so the selections below fire no listener.
        tabs.selectedListeners.clear();
        // tabIndex and selectedIndex are reset on every pass but only used after the loop, where
        // they start as 0 and -1.
        Iterator iterator = groups.iterator();
        int tabIndex;
        int selectedIndex;
        while (true) {
            boolean hasNext = iterator.hasNext();
            tabIndex = 0;
            selectedIndex = -1;
            if (!hasNext) {
                break;
            }
            String group = (String) iterator.next();
            GroupTab tab = tabs.newTab();
            // The first test is always true, so any non-empty group name also becomes the tab's
            // content description.
            if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(group)) {
                tab.view.setContentDescription(group);
            }
            tab.text = group;
            GroupTabView tabView = tab.view;
            if (tabView != null) {
                tabView.update();
            }
            // Each tab is appended at the current end of the list; a tab created by another
            // TabLayout is rejected.
            ArrayList tabList = tabs.tabs;
            boolean wasEmpty = tabList.isEmpty();
            int position = tabList.size();
            if (tab.parent != tabs) {
                throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
            }
            tab.position = position;
            tabList.add(position, tab);
            int count = tabList.size();
            // Because the tab is always appended, this loop finds no later tabs, and the indicator
            // position ends up as -1 after every insertion.
            position++;
            int indicatorPosition = -1;
            for (; position < count; position++) {
                if (((GroupTab) tabList.get(position)).position == tabs.indicatorPosition) {
                    indicatorPosition = position;
                }
                ((GroupTab) tabList.get(position)).position = position;
            }
            // Stores the indicator position computed by the loop above.
            tabs.indicatorPosition = indicatorPosition;
            GroupTabView addedView = tab.view;
            addedView.setSelected(false);
            addedView.setActivated(false);
            int tabPosition = tab.position;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
            // When mode is 1 and tabGravity is 0, tabs get width 0 and weight 1 and share the
            // strip equally; otherwise each one wraps its text.
            if (tabs.mode == 1 && tabs.tabGravity == 0) {
                params.width = 0;
                params.weight = 1.0F;
            } else {
                params.width = -2;
                params.weight = 0.0F;
            }
            tabs.slidingTabIndicator.addView(addedView, tabPosition, params);
            // The first tab added is selected at once; the listener list was cleared above, so
            // this selection runs no filtering.
            if (wasEmpty) {
                tab.select();
            }
        }
        // The strip is taken as the layout's first child. Its dividers are removed, and every tab
        // view becomes focusable with the focus background, so a D-pad can reach it.
        View firstChild = tabs.getChildAt(0);
        LinearLayout strip;
        if (firstChild instanceof LinearLayout) {
            strip = (LinearLayout) firstChild;
        } else {
            strip = null;
        }
        if (strip != null) {
            strip.setShowDividers(0);
        }
        if (strip != null) {
            strip.setDividerDrawable(null);
        }
        if (strip != null) {
            int childCount = strip.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabChild = strip.getChildAt(i);
                tabChild.setFocusable(true);
                tabChild.setFocusableInTouchMode(true);
                tabChild.setBackgroundResource(R.drawable.foc_tab_item);
            }
        }
        // Finds selectedGroup in the new list. For groups [A, B, C], selectedGroup "B" gives index
        // 1, while "Z" or null keeps index 0 and picks A.
        int index = 0;
        for (String group : (List<String>) groups) {
            if (Intrinsics.areEqual(group, selectedGroup)) {
                selectedIndex = index;
                break;
            }
            index++;
        }
        Integer found = selectedIndex;
        if (selectedIndex < 0) {
            found = null;
        }
        if (found != null) {
            tabIndex = found;
        }
        // The group is read from groups at the same index as the tab, which holds because the tabs
        // were built from this list in order.
        if (tabs.getTabCount() > 0) {
            GroupTab tab = tabs.getTabAt(tabIndex);
            if (tab != null) {
                tab.select();
            }
            // Selecting a tab also clears the search and filters for that group, which updates the
            // adapter.
            String group = (String) groups.get(tabIndex);
            selectedGroup = group;
            searchQuery = "";
            filterChannels(group);
        } else {
            // With no groups, the adapter is emptied and notified directly, since no group is left
            // to filter.
            ChannelAdapter channelAdapter = adapter;
            channelAdapter.items = EmptyList.INSTANCE;
            channelAdapter.observable.notifyChanged();
        }
        // The tab listener is attached only after all selections above, so rebuilding and
        // preselecting tabs never trigger it.
        ArrayList listeners = tabs.selectedListeners;
        listeners.clear();
        TabSelectListener listener = new TabSelectListener(this);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Hooks the grid's listeners: child attach, layout change, scroll, and an observer on the
     * adapter's data. It needs adapter to be assigned already.
     */
    public final void setupRecyclerView() {
        RecyclerView recycler = (RecyclerView) binding.recycler;
        RecyclerScrollListener attachListener = new RecyclerScrollListener();
        // The recycler's attach-listener list is created on first use before this listener is
        // added.
        if (recycler.mOnChildAttachStateListeners == null) {
            recycler.mOnChildAttachStateListeners = new ArrayList<>();
        }
        recycler.mOnChildAttachStateListeners.add(attachListener);
        recycler.addOnLayoutChangeListener(new LayoutFocusListener(recycler, 3));
        recycler.addOnScrollListener(new RecyclerAdapter(recycler, 1));
        // The observer is registered on the adapter's observable, so each notifyChanged from
        // filterChannels reaches it.
        ListAdapterBase channelAdapter = adapter;
        FocusDataObserver observer = new FocusDataObserver(recycler, 1);
        channelAdapter.observable.registerObserver(observer);
    }

    /**
     * Fills the adapter from allChannels for a group, the favorites tab or a search, then sorts
     * the result and posts a focus task.
     */
    public final void filterChannels(String groupName) {
        // The search text is trimmed for matching only; searchQuery itself keeps any spaces.
        String query = StringsKt.trim(searchQuery).toString();
        boolean favorites = Intrinsics.areEqual(groupName, getString(R.string.tab_favs));
        Set emptyFavorites = EmptySet.INSTANCE;
        ArrayList list;
        // Favorites with no query: channels whose trimmed name is in the saved favorite_names set.
        // A blank name never counts, and the set is read again for each channel.
        if (favorites && query.length() == 0) {
            list = new ArrayList<>();
            for (Object item : allChannels) {
                String name = ((Channel) item).name;
                boolean isFavorite;
                if (StringsKt.isBlank(name)) {
                    isFavorite = false;
                } else {
                    // A missing set, or a null from getStringSet, is treated as empty.
                    SharedPreferences prefs = getSharedPreferences("polza_favorites", 0);
                    Set names = prefs.getStringSet("favorite_names", emptyFavorites);
                    if (names == null) {
                        names = emptyFavorites;
                    }
                    isFavorite = names.contains(StringsKt.trim(name).toString());
                }
                if (isFavorite) {
                    list.add(item);
                }
            }
        } else if (Intrinsics.areEqual(groupName, getString(R.string.tab_favs)) && query.length() > 0) {
            list = new ArrayList<>();
            for (Object item : allChannels) {
                Channel channel = (Channel) item;
                String name = channel.name;
                boolean isFavorite;
                if (StringsKt.isBlank(name)) {
                    isFavorite = false;
                } else {
                    SharedPreferences prefs = getSharedPreferences("polza_favorites", 0);
                    Set names = prefs.getStringSet("favorite_names", emptyFavorites);
                    if (names == null) {
                        names = emptyFavorites;
                    }
                    isFavorite = names.contains(StringsKt.trim(name).toString());
                }
                // Favorites with a query must also contain the query, ignoring case; the channel's
                // name is matched untrimmed.
                if (isFavorite && StringsKt.contains(channel.name, query, true)) {
                    list.add(item);
                }
            }
        } else if (query.length() == 0 && Intrinsics.areEqual(groupName, getString(R.string.group_all))) {
            // group_all (btnPlayLastWatched, the green key, digit 0) lists every channel.
            list = new ArrayList<>(allChannels);
        } else if (query.length() == 0) {
            // A plain group is matched through normalizeGroup, so channels with a blank group land
            // in tab_other.
            list = new ArrayList<>();
            for (Object item : allChannels) {
                if (Intrinsics.areEqual(normalizeGroup(((Channel) item).group), groupName)) {
                    list.add(item);
                }
            }
        } else {
            // Any other query searches every channel, not just the current group. For example,
            // "news" typed while "Sport" is selected lists all channels whose names contain
            // "News".
            list = new ArrayList<>();
            for (Object item : allChannels) {
                if (StringsKt.contains(((Channel) item).name, query, true)) {
                    list.add(item);
                }
            }
        }
        ChannelAdapter channelAdapter = adapter;
        // The sort is chosen by the group name passed in, so the creators group keeps its order
        // even during a search.
        channelAdapter.items = sortChannels(groupName, list);
        channelAdapter.observable.notifyChanged();
        // The focus task is posted, so it runs after the recycler has handled the data change.
        RecyclerFocusTask focusTask = new RecyclerFocusTask(this, 23);
        ((RecyclerView) binding.recycler).post(focusTask);
    }

    /**
     * Returns the list sorted by the saved mode, or the list itself unchanged for the creators
     * group.
     */
    public final List sortChannels(String groupName, ArrayList list) {
        // The creators group is matched after trimming and ignoring case, so " креаторы " also
        // keeps its original order.
        if (StringsKt.equals(StringsKt.trim(groupName).toString(), creatorsGroup, true)) {
            return list;
        }
        // A missing setting reads as "POPULARITY".
        String string = getSharedPreferences(sortPrefsName, 0).getString(sortModeKey, "POPULARITY");
        String modeName = string != null ? string : "POPULARITY";
        Object parsed;
        try {
            // A stored name that matches no SortOrder constant makes valueOf throw. The failure is
            // caught and the order falls back to POPULARITY.
            parsed = SortOrder.valueOf(modeName);
        } catch (Throwable e) {
            parsed = ResultKt.createFailure(e);
        }
        SortOrder fallback = SortOrder.POPULARITY;
        SortOrder order = (SortOrder) (parsed instanceof Failure ? fallback : parsed);
        ChannelComparator comparator = new ChannelComparator(this, 1);
        int ordinal = order.ordinal();
        List sorted;
        // Ordinal 0 sorts with the ChannelComparator alone. Ordinals 1 and 2 wrap it in
        // SortComparator with flag 0 or 1, and any other ordinal throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                sorted = CollectionsKt.sortedWith(list, new SortComparator(comparator, this, 1));
            } else {
                sorted = CollectionsKt.sortedWith(list, new SortComparator(comparator, this, 0));
            }
        } else {
            sorted = CollectionsKt.sortedWith(list, comparator);
        }
        return sorted;
    }

    /**
     * Returns the distinct normalized group names in the order they first appear. For example,
     * groups "News", " News " and null give "News" followed by tab_other.
     */
    public final List collectGroups(List channels) {
        // A LinkedHashSet drops duplicates while keeping first-seen order, which becomes the tab
        // order.
        AbstractCollection groups = new LinkedHashSet<>();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext()) {
            groups.add(normalizeGroup(((Channel) iterator.next()).group));
        }
        return CollectionsKt.toList(groups);
    }

    /**
     * Hides the keyboard, clears and hides the search view, shows the search button again, and
     * refilters the current group without a query.
     */
    public final void closeSearch() {
        InputMethodManager manager = null;
        SearchView searchView = (SearchView) binding.searchView;
        ImageView searchButton = (ImageView) binding.btnSearch;
        // The keyboard is hidden only when the service is an InputMethodManager.
        Object systemService = getSystemService("input_method");
        if (systemService instanceof InputMethodManager) {
            manager = (InputMethodManager) systemService;
        }
        if (manager != null) {
            manager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
        // Both the visible text and the view's stored query are cleared, so no old query survives
        // when the view is reopened.
        SearchView.SearchAutoComplete queryText = searchView.mSearchSrcTextView;
        queryText.setText("");
        queryText.setSelection(queryText.length());
        searchView.mUserQuery = "";
        searchView.clearFocus();
        // GONE (8) for the search view and VISIBLE (0) for the button.
        searchView.setVisibility(8);
        searchButton.setVisibility(0);
        searchQuery = "";
        String group = selectedGroup;
        filterChannels(group != null ? group : "");
    }

    /**
     * Starts an asynchronous playlist load when a usable network is present. With silent set,
     * neither the spinner nor the offline toast is shown.
     */
    public final void fetchPlaylist(boolean silent) {
        // This method sets loading but never clears it, so the flag stays true unless something
        // else resets it.
        if (loading) {
            return;
        }
        Object systemService = getSystemService("connectivity");
        ConnectivityManager manager;
        if (systemService instanceof ConnectivityManager) {
            manager = (ConnectivityManager) systemService;
        } else {
            manager = null;
        }
        // Every check must pass: a service, an active network, and its capabilities. Otherwise the
        // offline branch at the end runs.
        if (manager != null) {
            Network activeNetwork = manager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
                // Requires an internet capable and validated network
                if (capabilities != null && capabilities.hasCapability(12)
                        && capabilities.hasCapability(16)) {
                    // The flag is set before launching, so a second call made before the load
                    // finishes returns early.
                    loading = true;
                    if (!silent) {
                        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(true);
                    }
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // The loader receives this activity and the silent flag and runs in a
                    // main-thread scope.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistLoaderKt.loadPlaylists(this, silent, continuation));
                    return;
                }
            }
        }
        // Offline and not silent: a long toast is shown and any running spinner is stopped. A
        // silent call does nothing.
        if (!silent) {
            Toast.makeText(this, "Нет соединения с интернетом. Проверьте сеть.", 1).show();
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        }
    }

    /**
     * Maps a raw group to its tab name: null becomes empty, spaces are trimmed, and an empty
     * result becomes tab_other. For example, "  Kids " becomes "Kids" and "   " becomes tab_other.
     */
    public final String normalizeGroup(String group) {
        String trimmed = StringsKt.trim(group == null ? "" : group).toString();
        if (trimmed.length() == 0) {
            trimmed = getString(R.string.tab_other);
        }
        return trimmed;
    }

    /**
     * Picks the group to show after a resume. The first channel whose trimmed name equals the
     * last-viewed name wins. Failing that, the first whose name contains it, ignoring case, wins.
     * With no match, the saved last_group is used if a tab still shows it. Otherwise the
     * first group is used, or tab_other when there are none.
     */
    public final void resolveCurrentGroup() {
        // A missing entry or name gives an empty target, which skips both searches and goes to the
        // saved group.
        PlaylistEntry entry = lastViewed;
        Object none = null;
        String entryName;
        String target;
        if (entry != null && (entryName = entry.name) != null) {
            target = StringsKt.trim(entryName).toString();
        } else {
            target = null;
        }
        if (target == null) {
            target = "";
        }
        Channel match;
        // The exact search compares the trimmed channel name with the target, ignoring case.
        if (target.length() > 0) {
            Iterator iterator = allChannels.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!StringsKt.equals(StringsKt.trim(((Channel) candidate).name).toString(), target, true));
            match = (Channel) candidate;
            if (match == null) {
                // The partial search runs only when no exact match is found; it checks whether the
                // untrimmed name contains the target, ignoring case.
                Iterator partialIterator = allChannels.iterator();
                while (true) {
                    Object partial;
                    if (partialIterator.hasNext()) {
                        partial = partialIterator.next();
                        if (!StringsKt.contains(((Channel) partial).name, target, true)) {
                            continue;
                        }
                    } else {
                        partial = null;
                    }
                    match = (Channel) partial;
                    break;
                }
            }
        } else {
            match = null;
        }
        String group;
        if (match != null) {
            group = normalizeGroup(match.group);
        } else {
            // The saved group is ignored when blank or when no tab shows it any more.
            group = getSharedPreferences(navStateKey, 0).getString(lastGroupKey, null);
            // A blank saved value is treated as missing.
            if (group == null || StringsKt.isBlank(group)) {
                group = null;
            }
            List groups = collectGroups(allChannels);
            // The favorites tab name is accepted even though collectGroups never yields it, since
            // no channel carries it as a group.
            if (group == null || !groups.contains(group) && !group.equals(getString(R.string.tab_favs))) {
                group = (String) (!groups.isEmpty() ? groups.get(0) : none);
                if (group == null) {
                    group = getString(R.string.tab_other);
                }
            }
        }
        selectedGroup = group;
    }

    /**
     * Scrolls to the last-viewed channel within selectedGroup. It rebuilds that group's list and
     * sorts it through sortChannels, so the index follows the same order filterChannels uses for a
     * plain group with no query.
     */
    public final void scrollToLastViewed() {
        PlaylistEntry entry = lastViewed;
        String entryName;
        String target;
        if (entry != null && (entryName = entry.name) != null) {
            target = StringsKt.trim(entryName).toString();
        } else {
            target = null;
        }
        if (target == null) {
            target = "";
        }
        // Nothing to do without a name or a selected group; lastViewed is left as it is in both
        // cases.
        if (target.length() == 0) {
            return;
        }
        String group = selectedGroup;
        if (group == null) {
            return;
        }
        // The group is rebuilt independently of the adapter's current items, matching channels by
        // normalized group.
        ArrayList inGroup = new ArrayList<>();
        for (Object item : allChannels) {
            if (Intrinsics.areEqual(normalizeGroup(((Channel) item).group), group)) {
                inGroup.add(item);
            }
        }
        List sorted = sortChannels(group, inGroup);
        IntRef position = new IntRef();
        Iterator iterator = sorted.iterator();
        int partialIndex = 0;
        int exactIndex = 0;
        int partialMatch;
        // Exact index first, trimmed and ignoring case. For sorted [A, "BBC One", C], the target
        // "bbc one" gives 1. The target "bbc" finds no exact match, and the partial pass below
        // also gives 1.
        while (true) {
            boolean hasNext = iterator.hasNext();
            partialMatch = -1;
            if (!hasNext) {
                exactIndex = -1;
                break;
            }
            if (StringsKt.equals(StringsKt.trim(((Channel) iterator.next()).name).toString(), target, true)) {
                break;
            }
            exactIndex++;
        }
        position.element = exactIndex;
        // The partial pass uses contains on the untrimmed name and keeps the first hit, or -1 when
        // nothing matches.
        if (exactIndex < 0) {
            for (Channel channel : (List<Channel>) sorted) {
                if (StringsKt.contains(channel.name, target, true)) {
                    partialMatch = partialIndex;
                    break;
                }
                partialIndex++;
            }
            position.element = partialMatch;
        }
        // With no match, lastViewed is cleared, so later resumes stop trying to restore it.
        if (position.element < 0) {
            lastViewed = null;
            return;
        }
        // The position is passed in an IntRef and the task is posted, so the scroll runs after the
        // recycler has handled the pending update.
        ScrollFocusTask scrollTask = new ScrollFocusTask(this, position, 0);
        ((RecyclerView) binding.recycler).post(scrollTask);
    }
}
