/*
 * Runs the signed-in home screen. It reads the saved login values from the app's shared
 * preferences and builds a two-level drawer menu whose click listeners route to other screens by
 * string code. The bottom navigation swaps fragments into the main frame, and an interstitial ad
 * is loaded on start. The IsFirstTime preference decides two things: whether the ad is shown once
 * it loads, and whether a one-time usage report is posted with Volley. getDetails1 posts the
 * stored credentials, parses one large JSON reply into profile lists, and writes each list back
 * into the same preferences as Gson JSON. The preferences editor, the static instance and the
 * back-key flag are shared by the click handlers, the back handling and the network callbacks, and
 * onCreate assigns the editor before any of them can run.
 */
package com.sysatia.knamatrimony;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.sysatia.knamatrimony.adapter.ExpandableListAdapter;
import com.sysatia.knamatrimony.fragments.DashboardFragment;
import com.sysatia.knamatrimony.fragments.MatchesFragment;
import com.sysatia.knamatrimony.fragments.NewHomeFragment;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.MenuModel;
import com.sysatia.knamatrimony.model.ProfilesModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the navigation view's item listener so that drawer item selections are reported to
 * this activity. onCreate registers it with setNavigationItemSelectedListener(this).
 */
public class HomePageActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;
    /**
     * Drawer groups in display order. The adapter and both click listeners look entries up by
     * group position, so a group's index in this list is also its position on screen.
     */
    List<MenuModel> headerList = new ArrayList<>();
    /**
     * Maps each drawer group to its list of child items, or to null for a group that opens a
     * screen on its own. The child click listener checks for that null before indexing, so it
     * never indexes into a childless group.
     */
    HashMap<MenuModel, List<MenuModel>> childList = new HashMap<>();
    /**
     * Opened in onCreate from the app's private preference file. The single editor below is reused
     * for every write in the class, including writes made later inside network and dialog
     * callbacks.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Read from preferences with "0" as the fallback when a key is missing. getDetails1 sends all
     * three values, while updateAppUsage sends only profileID, under the name user_id.
     */
    String userid, profileID, password;
    /**
     * Copied from the IsFirstTime preference in onCreate and never reset in memory. The ad
     * listener therefore still sees true after the stored value has been written back as false.
     */
    boolean isFirstTime = false;
    /**
     * Each of these lists is replaced with a fresh list by getDetails1 only when the reply carries
     * its key. If the key is absent, the previous contents stay in the field and are serialized
     * into preferences again.
     */
    List<ProfilesModel> justJoinedProfilesList = new ArrayList<>();
    List<ProfilesModel> matchesList = new ArrayList<>();
    List<ProfilesModel> shortListedProfilesList = new ArrayList<>();
    List<ProfilesModel> viewedProfilesList = new ArrayList<>();
    List<ProfilesModel> interestSentProfilesList = new ArrayList<>();
    List<ProfilesModel> contactHistoryProfileList = new ArrayList<>();
    List<ProfilesModel> horoscopeHistoryProfileList = new ArrayList<>();
    List<ProfilesModel> ProfilesWhoViewedMyContactsList = new ArrayList<>();
    List<ProfilesModel> ProfilesWhoViewedMyHoroscopeList = new ArrayList<>();
    List<ProfilesModel> ProfilesWhoInterestedOnMeList = new ArrayList<>();
    List<ProfilesModel> ProfilesWhoShortlistedMeList = new ArrayList<>();
    List<GalleryImages> recentProfileImages = new ArrayList<>();
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();
    List<GalleryImages> albumPhotos = new ArrayList<>();
    String justJoinedCount = "";
    String shortListCount = "";
    String matchedListCount = "";
    String contactedProfileCount = "";
    String horoscopeListCount = "";
    String interestSentProfilesCount = "";
    /**
     * Read by onBackPressed. When true, the back key restarts this activity instead of asking to
     * exit. The dashboard group and the home tab set it to false, and the public setter lets other
     * code set it.
     */
    boolean isFragment = false;
    /**
     * profilesModel is reused as the working object in every parse loop of getDetails1. Each
     * iteration assigns a new instance before filling it, so list entries are distinct objects;
     * afterwards the field refers to the last profile parsed.
     */
    ProfilesModel myProfileModel, profilesModel;
    /**
     * Notification badge text. Opening the notification screen clears it to an empty string.
     */
    TextView tv_notification_count;
    /**
     * Created and loaded in onCreate. Its listener shows it once on load, and only while
     * isFirstTime is true.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created lazily on the first updateAppUsage call and reused by that method's timeout retries.
     * onDestroy stops it and sets it back to null.
     */
    private RequestQueue usageRequestQueue;
    /**
     * Set to true after onCreate posts the first-run usage report, so that onAdLoaded does not
     * post a second report for the same launch.
     */
    private boolean usageReported = false;

    /**
     * Exposes isFragment to onBackPressed and to any other caller that holds a reference to this
     * activity, such as one obtained through getInstance.
     */
    public boolean getMyFlag() {
        return isFragment;
    }

    public void setMyFlag(boolean isFragment) {
        this.isFragment = isFragment;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_home_page );
        Toolbar toolbar = findViewById ( R.id.toolbar );
        // The toolbar becomes the action bar, which the drawer toggle below draws its menu icon
        // into.
        setSupportActionBar ( toolbar );

        FloatingActionButton fab = findViewById ( R.id.fab );
        // The floating button only shows a long Snackbar with fixed text and a null listener for
        // its action. It changes no state.
        fab.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick( View view ) {
                Snackbar.make ( view, "Replace with your own action", Snackbar.LENGTH_LONG )
                        .setAction ( "Action", null ).show ( );
            }
        } );

        // Published before the rest of setup so that code reaching this activity through
        // getInstance finds it. onDestroy clears it only if it still points at this object.
        instance = HomePageActivity.this;

        RelativeLayout layout_notification = (RelativeLayout) findViewById( R.id.layout_notification);
        tv_notification_count = (TextView) findViewById(R.id.text_notification_count);

        // Opening notifications resets the unread alert count
        layout_notification.setOnClickListener( new View.OnClickListener ( ) {
            @Override
            public void onClick( View view ) {
                // Resets the stored unread-alert count to 0 before the notification screen opens.
                // That screen therefore starts from a zero count.
                editor.putInt ( "RemainingAlertCount", 0 );
                editor.apply ( );
                // apply queues an asynchronous write, while commit writes synchronously and
                // returns only when the file is updated. The zero is therefore stored before the
                // next activity starts.
                editor.commit ( );
                // Clears the badge text at once, rather than waiting for the count to be read
                // again.
                tv_notification_count.setText("");
                Intent intent = new Intent ( getApplicationContext(), com.sysatia.knamatrimony.NotificationActivity.class );
                startActivity ( intent );
            }
        });

        preferences = getSharedPreferences ( StringConstants.prefMySharedPreference, Context.MODE_PRIVATE );
        // All three credentials fall back to "0". With no saved login, requests still go out,
        // carrying "0" for each value.
        userid = preferences.getString ( StringConstants.prefUserID, "0" );
        profileID = preferences.getString ( StringConstants.prefUserProfileID, "0" );
        password = preferences.getString ( StringConstants.prefUserPassword, "0" );
        // A single editor instance serves every later write in this class. Changes accumulate on
        // it until the next apply or commit, made from whichever callback runs next.
        editor = preferences.edit ( );

        expandableListView = (ExpandableListView) findViewById ( R.id.expandableListView );

        // prepareMenuData must run before populateExpandableList, because the adapter is
        // constructed with headerList and childList and both must already hold the menu entries.
        prepareMenuData ( );
        populateExpandableList ( );


        DrawerLayout drawer = findViewById ( R.id.drawer_layout );
        // Connects the toolbar's menu icon to the drawer layout. The drawer listener keeps the
        // icon animated as the drawer slides, and syncState makes the icon match the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle (
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close );
        // Tints the drawer icon with the app's black color resource so it stays visible against
        // the toolbar.
        toggle.getDrawerArrowDrawable ( ).setColor ( getResources ( ).getColor ( R.color.black ) );
        drawer.addDrawerListener ( toggle );
        toggle.syncState ( );

        NavigationView navigationView = findViewById ( R.id.nav_view );
        // Routes selections in the navigation view to onNavigationItemSelected below. The
        // expandable list carries its own listeners, set in populateExpandableList.
        navigationView.setNavigationItemSelectedListener ( this );

        //ad
        isFirstTime = preferences.getBoolean ( "IsFirstTime", false );

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize ( getApplicationContext ( ), getString ( R.string.ad_app_id ) );
        mInterstitialAd = new InterstitialAd ( this );
        // set the ad unit ID
        mInterstitialAd.setAdUnitId ( getResources ( ).getString ( R.string.interstitial_ad_unit_id ) );
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd ( new AdRequest.Builder ( )
                .addTestDevice ( "B3EEABB8EE11C2BE770B684D95219ECB" )
                .addTestDevice ( "DFBD6DDC5D75462632965109915D0E4A" )
                .addTestDevice ( "2577E7FB03B1ADF91E37F885196804F7" )
                .addTestDevice ( "1DA8252202AFD03E3E1E6714A3F17DF1" )
                .build ( ) );
        mInterstitialAd.setAdListener ( new AdListener ( ) {
            @Override
            public void onAdLoaded() {
                Log.d ( "TAG", "Ad loaded" );
                // The ad is shown only on a first-time launch. On every other launch it loads and
                // is never displayed, because isFirstTime is false.
                if (isFirstTime){
                    // The isLoaded check guards show(), which only displays an ad that has
                    // finished loading. The else branch just logs.
                    if ( mInterstitialAd.isLoaded ( ) ) {
                        mInterstitialAd.show ( );
                        // Writes IsFirstTime as false again, so the next launch neither shows the
                        // ad nor posts a report, even if onCreate's own write did not persist.
                        editor.putBoolean ( "IsFirstTime", false );
                        editor.apply ( );
                        editor.commit ( );
                        // Normally false here, because onCreate has already posted the report and
                        // set usageReported before any load callback can run. This branch posts
                        // only if that earlier path did not.
                        if ( !usageReported ) {
                            updateAppUsage ( );
                        }
                    } else {
                        Log.d ( "TAG", "The interstitial wasn't loaded yet." );
                    }
                }
            }

            @Override
            public void onAdFailedToLoad( int errorCode ) {
                Log.d ( "TAG", "Failed to load " + errorCode );
                // Retries with a plain request that lists no test devices. Every failure triggers
                // another load, so loading repeats for as long as failures continue.
                mInterstitialAd.loadAd ( new AdRequest.Builder ( ).build ( ) );
            }

            @Override
            public void onAdOpened() {
                Log.d ( "TAG", "The interstitial opened." );
            }

            @Override
            public void onAdLeftApplication() {
                Log.d ( "TAG", "The interstitial left the application." );
            }

            @Override
            public void onAdClosed() {
                Log.d ( "TAG", "The interstitial Closed." );
            }
        } );
        // Runs during onCreate, before any ad load can complete. The report is posted here and
        // usageReported is set, so the later onAdLoaded skips its own report. Because the
        // in-memory isFirstTime stays true, that callback still shows the ad once. Example: on a
        // first launch the stored flag goes true to false here, the report is posted once, and the
        // ad is displayed when it loads.
        if (isFirstTime){
            editor.putBoolean ( "IsFirstTime", false );
            editor.apply ( );
            editor.commit ( );
            updateAppUsage ( );
            usageReported = true;
        }
        //ad

        setMyFlag ( false );
        // Resets the back-key flag and shows the dashboard fragment as the starting content of the
        // main frame. The bottom bar's home tab shows NewHomeFragment instead.
        insertFragment ( new DashboardFragment ( ) );//setting default fragment
        BottomNavigationView navView = findViewById ( R.id.bottom_nav_view );
        // Bottom-bar selections go to the listener field declared near the end of the class, which
        // either swaps fragments or opens activities.
        navView.setOnNavigationItemSelectedListener ( mOnNavigationItemSelectedListener );
    }//onCreate

    //ad
    public void updateAppUsage() {

        // The date and time are formatted separately with the device's default zone and locale,
        // then joined with a space into reg_datetime, giving the pattern yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String CurrentDate = dateFormat.format(date);

        //Get Current Time
        String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance ( ).getTime ( ));

        // The queue is kept in a field so that retries reuse it, and so that onDestroy can stop
        // it.
        if ( usageRequestQueue == null ) {
            usageRequestQueue = Volley.newRequestQueue ( this );
        }

        StringRequest stringRequest = new StringRequest ( Request.Method.POST, StringConstants.mainUrl + StringConstants.appUsageUrl,
                new Response.Listener<String> ( ) {
                    @Override
                    public void onResponse( String response ) {
                        Log.d ( "Response", response );
                        try {
                            // The reply's result value is read and discarded, so the report's
                            // outcome has no effect on the app. Malformed JSON is only printed.
                            JSONObject jsonObject = new JSONObject ( response );
                            if ( jsonObject.has ( "result" ) ) {
                                jsonObject.getString ( "result" );
                            }
                        } catch ( JSONException e ) {
                            e.printStackTrace ( );
                        }
                    }
                }, new Response.ErrorListener ( ) {
            @Override
            public void onErrorResponse( VolleyError error ) {
                // Only an error whose message exactly equals this timeout text triggers a retry;
                // every other failure is dropped. Retries continue for as long as timeouts recur,
                // each one with a new timestamp.
                String message = StringConstants.ErrorMessage ( error );
                if ( message.equals ( "Connection TimeOut! Please check your internet connection." ) ) {
                    updateAppUsage ( );
                }
            }
        } ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put ( "user_id", profileID );
                params.put ( "reg_datetime", CurrentDate + " " + currentTime );
                params.put ( "platform", "Android" );
                return params;
            }
        };
        usageRequestQueue.add ( stringRequest );
    }

    /**
     * Stored for any code that obtains it through the getter. This class never calls onRefresh
     * itself.
     */
    private FragmentRefreshListener fragmentRefreshListener;

    public FragmentRefreshListener getFragmentRefreshListener() {
        return fragmentRefreshListener;
    }

    public void setFragmentRefreshListener( FragmentRefreshListener fragmentRefreshListener ) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    /**
     * Callback type that other code can register through setFragmentRefreshListener.
     */
    public interface FragmentRefreshListener {
        void onRefresh();
    }

    /**
     * Static reference to the live activity. It is null before the first onCreate and after the
     * owning instance is destroyed.
     */
    static HomePageActivity instance;

    /**
     * Returns the instance set in onCreate, or null. Example: when onBackPressed restarts this
     * activity, the new instance's onCreate replaces the reference. The old instance's onDestroy
     * then leaves it in place, because the reference no longer points at the old instance.
     */
    public static HomePageActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatch threads so that pending usage requests no longer
        // run. Nulling the field lets a later updateAppUsage create a new queue.
        if ( usageRequestQueue != null ) {
            usageRequestQueue.stop ( );
            usageRequestQueue = null;
        }
        // The identity check keeps a newer instance's reference when an older activity is
        // destroyed after it.
        if ( instance == this ) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById ( R.id.drawer_layout );
        if ( drawer.isDrawerOpen( GravityCompat.START ) ) {
            drawer.closeDrawer( GravityCompat.START );
        } else {
                // With the flag set, a fresh copy of this activity is started and this one
                // finishes. The new copy runs onCreate again from the start and shows the
                // dashboard.
                if ( getMyFlag ( ) ) {
                    startActivity ( new Intent ( getApplicationContext ( ), HomePageActivity.class ) );
                    finish ( );
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder ( this );
                    // setCancelable(false) blocks dismissal by the back key or an outside tap, so
                    // only Yes or No closes the dialog.
                    builder.setMessage ( "Do you want to exit?" )
                            .setCancelable ( false )
                            .setPositiveButton ( "Yes", new DialogInterface.OnClickListener ( ) {
                                public void onClick(
                                        final DialogInterface dialog,
                                        final int id ) {
                                    // Finishing, sending the task to the background and then
                                    // killing this process ends the whole app at once. Queued
                                    // Volley requests and any other in-flight work stop with the
                                    // process.
                                    HomePageActivity.this.finish ( );
                                    HomePageActivity.this.finish ( );
                                    moveTaskToBack ( true );
                                    android.os.Process.killProcess ( android.os.Process.myPid ( ) );
                                }
                            } )
                            .setNegativeButton ( "No", new DialogInterface.OnClickListener ( ) {
                                @Override
                                public void onClick( final DialogInterface dialog, final int id ) {
                                    // cancel closes the dialog and leaves the activity as it was.
                                    dialog.cancel ( );
                                }
                            } );
                    builder.create ( ).show ( );
                }
        }
    }

    @Override
    public boolean onNavigationItemSelected( MenuItem item ) {
        item.getItemId ( );
        DrawerLayout drawer = findViewById ( R.id.drawer_layout );
        drawer.closeDrawer( GravityCompat.START );
        return true;
    }

    //Used for fragment loading
    private void insertFragment( Fragment fragment ) {
        FragmentManager manager = getSupportFragmentManager ( );
        FragmentTransaction transaction = manager.beginTransaction ( );
        transaction.replace ( R.id.frame, fragment );
        //Add transaction to a Stack that can be popped
        String tag = "mainstack";
        // Each replacement is pushed onto the back stack under the same tag.
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, at the cost that such a change may not be restored after a restart.
        transaction.addToBackStack ( tag );
        //Commit the transaction
        transaction.commitAllowingStateLoss ( );
    }

    /**
     * Fills headerList in display order and childList with each group's children. Childless groups
     * map to null, and groups with children map to their list. The string codes given here, such
     * as "27" or "33", are the values the click listeners compare against each entry's url.
     */
    private void prepareMenuData() {
        // The dashboard entry carries code "0". The group click listener maps that code to the
        // DashboardFragment inside this activity rather than to another screen.
        MenuModel menuModel = new MenuModel ( "Dashboard", true, false, "0", R.drawable.home ); //No sub menus
        headerList.add ( menuModel );
        // This pattern repeats for every childless group: the null mapping is what makes the child
        // click listener skip the group.
        if ( !menuModel.hasChildren ) {
            childList.put ( menuModel, null );
        }

        //recent profile menu model
        MenuModel recentProfile = new MenuModel ( "Recently Joined Profiles", true, false, "27", R.drawable.new_user );
        headerList.add ( recentProfile );

        if ( !recentProfile.hasChildren ) {
            childList.put ( recentProfile, null );
        }

        //matches profile menu model
        MenuModel matchesProfiles = new MenuModel ( "Matched Profiles", true, false, "28", R.drawable.matched_profiles );
        headerList.add ( matchesProfiles );

        if ( !matchesProfiles.hasChildren ) {
            childList.put ( matchesProfiles, null );
        }

        //Shorlisted profile menu model
        MenuModel profilesWhoShortlisted = new MenuModel ( "Profiles Who Shortlisted Me", true, false, "6", R.drawable.shortlisted_profiles );
        headerList.add ( profilesWhoShortlisted );

        if ( !profilesWhoShortlisted.hasChildren ) {
            childList.put ( profilesWhoShortlisted, null );
        }

        //who interest on me menu model
        MenuModel profilesWhoInterestOnMe = new MenuModel ( "Profiles Interest on Me", true, false, "7", R.drawable.interested_profiles_new );
        headerList.add ( profilesWhoInterestOnMe );

        if ( !profilesWhoInterestOnMe.hasChildren ) {
            childList.put ( profilesWhoInterestOnMe, null );
        }

        //who viewed my profile menu model
        MenuModel whoViewedMyProfile = new MenuModel ( "Who Viewed My Profile", true, false, "9" ,R.drawable.viewed_profiles);
        headerList.add ( whoViewedMyProfile );

        if ( !whoViewedMyProfile.hasChildren ) {
            childList.put ( whoViewedMyProfile, null );
        }

        //who viewed my horoscope menu model
        MenuModel profilesWhoViewedMyHoroscope = new MenuModel ( "Profiles Who Viewed My Horoscope", true, false, "8",R.drawable.horoscope_list );
        headerList.add ( profilesWhoViewedMyHoroscope );

        if ( !profilesWhoViewedMyHoroscope.hasChildren ) {
            childList.put ( profilesWhoViewedMyHoroscope, null );
        }

        // Code "34" opens the screen listing who viewed this user's contacts. The icon comes from
        // the platform's built-in drawables.
        MenuModel whoViewedMyContacts = new MenuModel ( "Profiles Who Viewed My Contacts", true, false, "34", android.R.drawable.ic_menu_call );
        headerList.add ( whoViewedMyContacts );
        if ( !whoViewedMyContacts.hasChildren ) {
            childList.put ( whoViewedMyContacts, null );
        }

        // Group with children and an empty code. The group click listener skips it because it has
        // children, so the list's default handling only expands or collapses it.
        MenuModel menuModel4 = new MenuModel ( "Profile", true, true, "" ,R.drawable.profile_dig);
        headerList.add ( menuModel4 );
        List<MenuModel> childModelsList = new ArrayList<> ( );
        // Child codes "1", "4", "5", "25" and "26" are matched by the child click listener to the
        // profile, album, horoscope and two verification screens.
        childModelsList.add ( new MenuModel ( "My Profile", false, false, "1", 0 ) );
        childModelsList.add ( new MenuModel ( "My Album", false, false, "4", 0 ) );
        childModelsList.add ( new MenuModel ( "My Horoscope", false, false, "5", 0 ) );
        childModelsList.add ( new MenuModel ( "Email Verification", false, false, "25", 0 ) );
        childModelsList.add ( new MenuModel ( "Mobile Verification", false, false, "26", 0 ) );

        // The hasChildren check mirrors the one for childless groups. Only a group built with
        // children is given its child list.
        if ( menuModel4.hasChildren ) {
            Log.d ( "API123", "here" );
            childList.put ( menuModel4, childModelsList );
        }

        List<MenuModel> childProfileHistoryList = new ArrayList<> ( );
        // History group whose children carry codes "29" to "33". It is handled only through child
        // clicks.
        MenuModel profileshistory = new MenuModel ( "Profiles History", true, true, "" ,R.drawable.profiles_history);
        headerList.add ( profileshistory );
        childProfileHistoryList.add ( new MenuModel ( "Viewed Profiles", false, false, "29", 0 ) );
        childProfileHistoryList.add ( new MenuModel ( "Viewed Contacts", false, false, "30", 0 ) );
        childProfileHistoryList.add ( new MenuModel ( "Viewed Horoscopes", false, false, "31", 0 ) );
        childProfileHistoryList.add ( new MenuModel ( "Interest Sent", false, false, "32", 0 ) );
        childProfileHistoryList.add ( new MenuModel ( "Shortlisted Profiles", false, false, "33", 0 ) );

        if ( profileshistory.hasChildren ) {
            childList.put ( profileshistory, childProfileHistoryList );
        }

        //Search Profiles

        List<MenuModel> searchProfileschildlList = new ArrayList<> ( );
        // Search group whose children carry codes "21" to "24". Their order on screen is the
        // insertion order below, which is not numeric order.
        MenuModel searchProfileschild = new MenuModel ( "Search Profiles", true, true, "" ,R.drawable.profile_serach);
        headerList.add ( searchProfileschild );
        searchProfileschildlList.add ( new MenuModel ( "ID Search", false, false, "21", 0 ) );
        searchProfileschildlList.add ( new MenuModel ( "Age Search", false, false, "24", 0 ) );
        searchProfileschildlList.add ( new MenuModel ( "Star Wise Search", false, false, "22", 0 ) );
        searchProfileschildlList.add ( new MenuModel ( "Education Wise Search", false, false, "23", 0 ) );

        if ( searchProfileschild.hasChildren ) {
            childList.put ( searchProfileschild, searchProfileschildlList );
        }

        // Membership and payment history use codes "10" and "11". Each group click starts its own
        // activity.
        MenuModel menuModel5 = new MenuModel ( "Membership", true, false, "10" ,R.drawable.membership);
        headerList.add ( menuModel5 );
        if ( !menuModel5.hasChildren ) {
            childList.put ( menuModel5, null );
        }

        MenuModel paymentHistory = new MenuModel ( "Payment History", true, false, "11",R.drawable.payment );
        headerList.add ( paymentHistory );
        if ( !paymentHistory.hasChildren ) {
            childList.put ( paymentHistory, null );
        }

        MenuModel menuModel6 = new MenuModel ( "Partner Preferences", true, false, "12" ,R.drawable.preferences);
        headerList.add ( menuModel6 );
        if ( !menuModel6.hasChildren ) {
            childList.put ( menuModel6, null );
        }

        // Contact Us carries code "17", which the group listener maps to NeedAHelpActivity.
        MenuModel contactUsHelp = new MenuModel ( "Contact Us", true, false, "17" ,R.drawable.customer_service);
        headerList.add ( contactUsHelp );
        if ( !contactUsHelp.hasChildren ) {
            childList.put ( contactUsHelp, null );
        }

        if ( !contactUsHelp.hasChildren ) {
            childList.put ( contactUsHelp, null );
        }

        // Notification Settings carries code "15". The bottom bar's notifications tab opens the
        // same NotificationSettingActivity.
        MenuModel notificationSettings = new MenuModel ( "Notification Settings", true, false, "15", android.R.drawable.ic_popup_reminder );
        headerList.add ( notificationSettings );
        if ( !notificationSettings.hasChildren ) {
            childList.put ( notificationSettings, null );
        }

        MenuModel feedback = new MenuModel ( "Feedback", true, false, "19", android.R.drawable.ic_menu_edit );
        headerList.add ( feedback );
        if ( !feedback.hasChildren ) {
            childList.put ( feedback, null );
        }

        MenuModel aboutUs = new MenuModel ( "About Us", true, false, "16", android.R.drawable.ic_menu_info_details );
        headerList.add ( aboutUs );
        if ( !aboutUs.hasChildren ) {
            childList.put ( aboutUs, null );
        }

        // Share App carries code "20". Instead of opening an activity, the listener builds a
        // plain-text share intent for this entry.
        MenuModel shareApp = new MenuModel ( "Share App", true, false, "20", android.R.drawable.ic_menu_share );
        headerList.add ( shareApp );
        if ( !shareApp.hasChildren ) {
            childList.put ( shareApp, null );
        }

        // Logout carries code "18". It opens a confirmation dialog instead of a new screen.
        MenuModel LogoutMenuModel = new MenuModel ( "Logout", true, false, "18" ,R.drawable.logout);
        headerList.add ( LogoutMenuModel );
        if ( !LogoutMenuModel.hasChildren ) {
            childList.put ( LogoutMenuModel, null );
        }
    }//prepareMenuData ends

    /**
     * Attaches the adapter and the two click listeners. Group clicks handle childless entries and
     * child clicks handle entries inside expandable groups. Both look an entry up by position in
     * headerList and then by its url code.
     */
    private void populateExpandableList() {
        // The adapter receives this context together with the two menu collections filled by
        // prepareMenuData.
        expandableListAdapter = new ExpandableListAdapter ( this, headerList, childList );
        expandableListView.setAdapter ( expandableListAdapter );
        expandableListView.setOnGroupClickListener ( new ExpandableListView.OnGroupClickListener ( ) {
            @Override
            public boolean onGroupClick( ExpandableListView parent, View v, int groupPosition, long id ) {
                // Acts only on group entries without children. Groups with children fall through
                // to the return below, so the list's default handling expands or collapses them.
                if ( headerList.get ( groupPosition ).isGroup ) {
                    if ( !headerList.get ( groupPosition ).hasChildren ) {
                        // Codes are compared as strings in a chain of checks. A code that no
                        // branch matches starts nothing, but still reaches the back call below.
                        if ( headerList.get ( groupPosition ).url.equals ( "0" ) ) {
                            // Clearing the flag before showing the dashboard makes a later back
                            // press ask to exit instead of restarting.
                            setMyFlag ( false );
                            insertFragment ( new DashboardFragment ( ) );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "4" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), MyGalleryNewActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "6" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), WhoShortListedMeActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "7" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), WhoInterestOnMeActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "8" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), WhoViewedMyHoroscopeActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "34" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), WhoViewedMyContactsActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "9" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), WhoViewedMyProfileActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "10" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), MembershipActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "11" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), PaymentHistoryActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "12" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), PartnerPreferenceActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "15" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), NotificationSettingActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "16" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), AboutKSKActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "17" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), NeedAHelpActivity.class );
                            startActivity ( intent );
                        }else if ( headerList.get ( groupPosition ).url.equals ( "19" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), FeedbackActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "20" ) ) {
                            // Builds an ACTION_SEND intent with a plain-text subject and body and
                            // shows it through a chooser titled "Share via", so the user picks the
                            // receiving app.
                            Intent sendIntent = new Intent ( );
                            sendIntent.setAction ( Intent.ACTION_SEND );
                            sendIntent.setType ( "text/plain" );
                            String shareBody = "Download KNA Matrimony Android App to find your life partner " +
                                    "https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.";
                            String shareSub = "KNA Matrimony";
                            sendIntent.putExtra ( android.content.Intent.EXTRA_SUBJECT, shareSub );
                            sendIntent.putExtra ( Intent.EXTRA_TEXT, shareBody );
                            startActivity ( Intent.createChooser ( sendIntent, "Share via" ) );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "18" ) ) {
                            // Logout only opens the confirmation dialog. Preferences are cleared
                            // only if the user confirms.
                            logoutDailog ( );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "27" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), JustJoinedActivity.class );
                            startActivity ( intent );
                        } else if ( headerList.get ( groupPosition ).url.equals ( "28" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), MatchedProfilesActivity.class );
                            startActivity ( intent );
                        }
                        // The click comes from the open drawer, so this call closes it. If the
                        // drawer were already closed, the back handling would instead restart the
                        // activity or show the exit dialog.
                        onBackPressed ( );
                    }
                }
                // Returning false leaves the tap to the list's default handling, which is what
                // lets groups with children expand.
                return false;
            }
        } );
        // Resolves the tapped child through its group's entry in childList and routes by the
        // child's code.
        expandableListView.setOnChildClickListener ( new ExpandableListView.OnChildClickListener ( ) {

            @Override
            public boolean onChildClick( ExpandableListView parent, View v, int groupPosition,
                                         int childPosition, long id ) {
                // The null test skips groups that were mapped to null in prepareMenuData.
                if ( childList.get ( headerList.get ( groupPosition ) ) != null ) {
                    MenuModel model = childList.get ( headerList.get ( groupPosition ) ).get ( childPosition );
                    // An empty code starts nothing and also skips the back call that closes the
                    // drawer.
                    if ( model.url.length ( ) > 0 ) {
                        if ( model.url.equals ( "1" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), MyProfileActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "4" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), MyGalleryNewActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "5" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), MyHoroscopeActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "21" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), IDSearchActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "22" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), StarWiseSearchActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "23" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), EducationWiseSearchActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "24" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), AgeSearchActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "25" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), EmailOTPVerificationActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "26" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), MobileOTPVerificationActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "29" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), ViewedProfilesActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "30" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), ContactHistoryActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "31" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), HoroscopeHistoryActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "32" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), InterestSentActivity.class );
                            startActivity ( intent );
                        } else if ( model.url.equals ( "33" ) ) {
                            Intent intent = new Intent ( getApplicationContext ( ), ShortlistedProfilesActivity.class );
                            startActivity ( intent );
                        }
                        // As with group clicks, this closes the drawer after the new screen has
                        // been requested.
                        onBackPressed ( );
                    }
                }
                // Returning false leaves the event to the list's default handling.
                return false;
            }
        } );
    }//populateExpandableList ends

    /**
     * Asks for confirmation before logging out. Yes wipes the whole preference file, opens the
     * login screen and finishes this activity. No only closes the dialog. Being non-cancelable,
     * the dialog has to be answered.
     */
    public void logoutDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder ( this );
        builder.setMessage ( "Do you want to Logout?" )
                .setCancelable ( false )
                .setPositiveButton ( "Yes", new DialogInterface.OnClickListener ( ) {
                    public void onClick(
                            final DialogInterface dialog,
                            final int id ) {
                        // clear removes every key in this preference file, not just the
                        // credentials. That includes IsFirstTime, the cached profile lists and the
                        // alert count, so the next login starts with none of them.
                        editor.clear ( );
                        editor.apply ( );
                        editor.commit ( );
                        // Explicit intent to the login screen. Finishing afterwards removes this
                        // home screen, so the back key does not return to it.
                        Intent intent = new Intent ( HomePageActivity.this, com.sysatia.knamatrimony.LoginActivity.class );
                        startActivity ( intent );
                        finish ( );
                    }
                } )
                .setNegativeButton ( "No", new DialogInterface.OnClickListener ( ) {
                    @Override
                    public void onClick( final DialogInterface dialog, final int id ) {
                        dialog.cancel ( );
                    }
                } );
        builder.create ( ).show ( );
    }//logoutDailog ends

    /**
     * Posts the stored user id, profile id and password to the details endpoint. The reply's
     * result object is unpacked into the payment values, the user's own profile, eleven profile
     * lists and the album photos. The payment values and the profile are written to preferences as
     * they are parsed. All list fields are serialized with Gson and written at the end in one
     * batch. A timeout makes the method call itself again.
     */
    public void getDetails1() {
        // A new request queue is created on every call, including each timeout retry. It is
        // separate from the usage queue, which onDestroy stops.
        RequestQueue requestQueue = Volley.newRequestQueue ( this );
        String Url = StringConstants.mainUrl + StringConstants.detailsUrl;

        StringRequest jsonObjectRequest = new StringRequest ( Request.Method.POST, Url,
                new Response.Listener<String> ( ) {
                    @Override
                    public void onResponse( String response ) {
                        Log.d ( "Response", response );
                        try {
                            // A reply without a result object throws here and skips everything
                            // below, including the batch write.
                            JSONObject resultObj = new JSONObject ( response ).getJSONObject ( "result" );
                            // The payment status and both remaining counts are stored only when
                            // payment_status is present. The two count keys must then also be
                            // present, or getString throws and the whole parse stops.
                            if ( resultObj.has ( "payment_status" ) ) {
                                String paymentstatus = resultObj.getString ( "payment_status" );
                                editor.putString ( StringConstants.prefPaymentStatus, paymentstatus );
                                editor.putString ( StringConstants.prefRemainingContacts, resultObj.getString ( "Remaining Contects" ) );
                                editor.putString ( StringConstants.prefRemainingHoroscopes, resultObj.getString ( "Remaining Horoscope" ) );

                                // The payment values are written immediately, so they survive even
                                // if a later key fails to parse.
                                editor.commit ( );
                                editor.apply ( );
                            }
                            // Every field read here must exist in the profile object, because
                            // getString throws on a missing key and that aborts the rest of the
                            // reply.
                            if ( resultObj.has ( "My profile" ) ) {
                                JSONObject profileObj = resultObj.getJSONObject ( "My profile" );
                                myProfileModel = new ProfilesModel ( );
                                myProfileModel.setId ( profileObj.getString ( "id" ) );
                                myProfileModel.setMatrimonyID ( profileObj.getString ( "profile_id" ) );
                                myProfileModel.setName ( profileObj.getString ( "name" ) );
                                myProfileModel.setAge ( profileObj.getString ( "age" ) );
                                myProfileModel.setDob ( profileObj.getString ( "dob" ) );
                                myProfileModel.setPrimaryMobile ( profileObj.getString ( "primary_mobile" ) );
                                myProfileModel.setSecondaryMobile ( profileObj.getString ( "secondary_mobile" ) );
                                myProfileModel.setEmail ( profileObj.getString ( "email" ) );
                                myProfileModel.setPlaceOfBirth ( profileObj.getString ( "place_of_birth" ) );
                                myProfileModel.setOrderOfBirth ( profileObj.getString ( "order_of_birth" ) );
                                myProfileModel.setDayOfBirth ( profileObj.getString ( "day_of_birth" ) );
                                myProfileModel.setBirthTime ( profileObj.getString ( "birth_time" ) );
                                myProfileModel.setLanguages ( profileObj.getString ( "languages" ) );
                                myProfileModel.setMaritalStatus ( profileObj.getString ( "marital_status" ) );
                                myProfileModel.setHeight ( profileObj.getString ( "height" ) );
                                myProfileModel.setWeight ( profileObj.getString ( "weight" ) );
                                myProfileModel.setBloodGroup ( profileObj.getString ( "blood_group" ) );
                                myProfileModel.setPhysicalStatus ( profileObj.getString ( "physical_status" ) );
                                myProfileModel.setEducation ( profileObj.getString ( "education" ) );
                                myProfileModel.setEducationDetail ( profileObj.getString ( "education_details" ) );
                                myProfileModel.setOccupassion ( profileObj.getString ( "occupation" ) );
                                myProfileModel.setCompany ( profileObj.getString ( "company" ) );
                                myProfileModel.setEmployeeIn ( profileObj.getString ( "employee_in" ) );
                                myProfileModel.setAnnualIncome ( profileObj.getString ( "annual_income" ) );
                                myProfileModel.setHouseName ( profileObj.getString ( "house_name" ) );
                                myProfileModel.setChevvaiDosham ( profileObj.getString ( "chevvai_dosham" ) );
                                myProfileModel.setThisaiIruuppu ( profileObj.getString ( "thisai_irrupu" ) );
                                myProfileModel.setStar ( profileObj.getString ( "star" ) );
                                myProfileModel.setRasi ( profileObj.getString ( "rasi" ) );
                                myProfileModel.setLagnam ( profileObj.getString ( "lagnam" ) );
                                myProfileModel.setGothram ( profileObj.getString ( "gothram" ) );
                                myProfileModel.setFatherName ( profileObj.getString ( "father_name" ) );
                                myProfileModel.setFatherOccupation ( profileObj.getString ( "father_occupation" ) );
                                myProfileModel.setMotherName ( profileObj.getString ( "mother_name" ) );
                                myProfileModel.setMotherOccupation ( profileObj.getString ( "mother_occupation" ) );
                                myProfileModel.setBrother ( profileObj.getString ( "brother" ) );
                                myProfileModel.setBrothersMattied ( profileObj.getString ( "brother_married" ) );
                                myProfileModel.setSister ( profileObj.getString ( "sister" ) );
                                myProfileModel.setSisterMarried ( profileObj.getString ( "sister_married" ) );
                                myProfileModel.setFamilyStatus ( profileObj.getString ( "family_status" ) );
                                myProfileModel.setDoorNo ( profileObj.getString ( "door_no" ) );
                                myProfileModel.setStreet ( profileObj.getString ( "street" ) );
                                myProfileModel.setCurrentCity ( profileObj.getString ( "current_city" ) );
                                myProfileModel.setCurrentDistrict ( profileObj.getString ( "current_district" ) );
                                myProfileModel.setPincode ( profileObj.getString ( "pincode" ) );
                                myProfileModel.setLivingCountry ( profileObj.getString ( "living_country" ) );
                                myProfileModel.setNativePlace ( profileObj.getString ( "native_place" ) );
                                myProfileModel.setNativeDistrict ( profileObj.getString ( "native_district" ) );
                                myProfileModel.setImage ( profileObj.getString ( "image" ) );

                                // The user's own profile is stored as one Gson JSON string under
                                // the profile preference key and committed at once, ahead of the
                                // lists.
                                String profileData = new Gson ( ).toJson ( myProfileModel );
                                editor.putString ( StringConstants.prefUserProfile, profileData );
                                editor.commit ( );
                            }
                            // Each list key is optional. When it is present, the list is rebuilt
                            // from scratch; when it is absent, the old contents are kept.
                            if ( resultObj.has ( "Just Joined" ) ) {
                                justJoinedProfilesList = new ArrayList<> ( );
                                JSONArray justJoinedArray = resultObj.getJSONArray ( "Just Joined" );
                                // Each array element must carry every key read in the loop. One
                                // missing key throws, ends the parse and skips the batch write.
                                for ( int i = 0; i < justJoinedArray.length ( ); i++ ) {
                                    JSONObject justJoinedProfile = justJoinedArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( justJoinedProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( justJoinedProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( justJoinedProfile.getString ( "name" ) );
                                    profilesModel.setAge ( justJoinedProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( justJoinedProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( justJoinedProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( justJoinedProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( justJoinedProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( justJoinedProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( justJoinedProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( justJoinedProfile.getString ( "district" ) );
                                    profilesModel.setImage ( justJoinedProfile.getString ( "image" ) );

                                    // The shortlist and interest flags and ids are copied as
                                    // strings for each profile, the same way in every list below.
                                    profilesModel.setIsShortlisted ( justJoinedProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( justJoinedProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( justJoinedProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( justJoinedProfile.getString ( "interest_id" ) );

                                    justJoinedProfilesList.add ( profilesModel );
                                }
                            }
                            // Matched profiles use the same per-item keys as the just-joined list.
                            if ( resultObj.has ( "Matched Profile" ) ) {
                                matchesList = new ArrayList<> ( );
                                //Matched Profiles
                                JSONArray matchedProfileArray = resultObj.getJSONArray ( "Matched Profile" );
                                for ( int i = 0; i < matchedProfileArray.length ( ); i++ ) {
                                    JSONObject matchedProfile = matchedProfileArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( matchedProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( matchedProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( matchedProfile.getString ( "name" ) );
                                    profilesModel.setAge ( matchedProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( matchedProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( matchedProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( matchedProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( matchedProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( matchedProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( matchedProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( matchedProfile.getString ( "district" ) );
                                    profilesModel.setImage ( matchedProfile.getString ( "image" ) );

                                    profilesModel.setIsShortlisted ( matchedProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( matchedProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( matchedProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( matchedProfile.getString ( "interest_id" ) );

                                    matchesList.add ( profilesModel );
                                }
                            }
                            // Shortlisted profiles also carry shortlist_date and shortlist_time.
                            // These are stored in the same date and time fields that other lists
                            // use for their viewed dates.
                            if ( resultObj.has ( "Shortlisted Profile" ) ) {
                                //Shortlisted Profiles
                                shortListedProfilesList = new ArrayList<> ( );

                                JSONArray shortlistedProfileArray = resultObj.getJSONArray ( "Shortlisted Profile" );
                                for ( int i = 0; i < shortlistedProfileArray.length ( ); i++ ) {
                                    JSONObject shortlistedProfile = shortlistedProfileArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( shortlistedProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( shortlistedProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( shortlistedProfile.getString ( "name" ) );
                                    profilesModel.setAge ( shortlistedProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( shortlistedProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( shortlistedProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( shortlistedProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( shortlistedProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( shortlistedProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( shortlistedProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( shortlistedProfile.getString ( "district" ) );
                                    profilesModel.setImage ( shortlistedProfile.getString ( "image" ) );

                                    profilesModel.setIsShortlisted ( shortlistedProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( shortlistedProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( shortlistedProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( shortlistedProfile.getString ( "interest_id" ) );
                                    profilesModel.setPlViewedDate ( shortlistedProfile.getString ( "shortlist_date" ) );
                                    profilesModel.setPlViewedTime ( shortlistedProfile.getString ( "shortlist_time" ) );

                                    shortListedProfilesList.add ( profilesModel );
                                }
                            }
                            // Interest-sent profiles store interest_date and interest_time in
                            // those shared date and time fields.
                            if ( resultObj.has ( "Interested Profile" ) ) {
                                //Interest Sent Profiles
                                interestSentProfilesList = new ArrayList<> ( );

                                JSONArray interestSentProfileArray = resultObj.getJSONArray ( "Interested Profile" );
                                for ( int i = 0; i < interestSentProfileArray.length ( ); i++ ) {
                                    JSONObject interestSentProfile = interestSentProfileArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( interestSentProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( interestSentProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( interestSentProfile.getString ( "name" ) );
                                    profilesModel.setAge ( interestSentProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( interestSentProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( interestSentProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( interestSentProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( interestSentProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( interestSentProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( interestSentProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( interestSentProfile.getString ( "district" ) );
                                    profilesModel.setImage ( interestSentProfile.getString ( "image" ) );

                                    profilesModel.setIsShortlisted ( interestSentProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( interestSentProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( interestSentProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( interestSentProfile.getString ( "interest_id" ) );
                                    profilesModel.setPlViewedDate ( interestSentProfile.getString ( "interest_date" ) );
                                    profilesModel.setPlViewedTime ( interestSentProfile.getString ( "interest_time" ) );

                                    interestSentProfilesList.add ( profilesModel );
                                }
                            }
                            // Viewed profiles carry no date or time keys, so those fields stay
                            // unset for this list.
                            if ( resultObj.has ( "Viewed Profile" ) ) {
                                //Viewed Profiles
                                viewedProfilesList = new ArrayList<> ( );

                                JSONArray viewedProfileArray = resultObj.getJSONArray ( "Viewed Profile" );
                                for ( int i = 0; i < viewedProfileArray.length ( ); i++ ) {
                                    JSONObject viewedProfileProfile = viewedProfileArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( viewedProfileProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( viewedProfileProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( viewedProfileProfile.getString ( "name" ) );
                                    profilesModel.setAge ( viewedProfileProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( viewedProfileProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( viewedProfileProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( viewedProfileProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( viewedProfileProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( viewedProfileProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( viewedProfileProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( viewedProfileProfile.getString ( "district" ) );
                                    profilesModel.setImage ( viewedProfileProfile.getString ( "image" ) );

                                    profilesModel.setIsShortlisted ( viewedProfileProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( viewedProfileProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( viewedProfileProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( viewedProfileProfile.getString ( "interest_id" ) );

                                    viewedProfilesList.add ( profilesModel );
                                }
                            }
                            // Contact history reads pl_viewedDate and pl_viewedTime, and unlike
                            // the other lists it does not read an education key.
                            if ( resultObj.has ( "Contect History" ) ) {
                                //Contacted Profiles
                                contactHistoryProfileList = new ArrayList<> ( );

                                JSONArray contacHistorytProfileArray = resultObj.getJSONArray ( "Contect History" );
                                for ( int i = 0; i < contacHistorytProfileArray.length ( ); i++ ) {
                                    JSONObject contacHistorytProfile = contacHistorytProfileArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( contacHistorytProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( contacHistorytProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( contacHistorytProfile.getString ( "name" ) );
                                    profilesModel.setAge ( contacHistorytProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( contacHistorytProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( contacHistorytProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( contacHistorytProfile.getString ( "weight" ) );
                                    profilesModel.setOccupassion ( contacHistorytProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( contacHistorytProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( contacHistorytProfile.getString ( "district" ) );
                                    profilesModel.setImage ( contacHistorytProfile.getString ( "image" ) );

                                    profilesModel.setPlViewedDate ( contacHistorytProfile.getString ( "pl_viewedDate" ) );
                                    profilesModel.setPlViewedTime ( contacHistorytProfile.getString ( "pl_viewedTime" ) );

                                    profilesModel.setIsShortlisted ( contacHistorytProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( contacHistorytProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( contacHistorytProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( contacHistorytProfile.getString ( "interest_id" ) );

                                    contactHistoryProfileList.add ( profilesModel );
                                }
                            }
                            // Horoscope history reads the same pl_viewedDate and pl_viewedTime
                            // keys as contact history, plus education.
                            if ( resultObj.has ( "Horoscope History" ) ) {
                                //Horoscope viewed Profiles
                                horoscopeHistoryProfileList = new ArrayList<> ( );

                                JSONArray horoscopeHistoryProfileListArray = resultObj.getJSONArray ( "Horoscope History" );
                                for ( int i = 0; i < horoscopeHistoryProfileListArray.length ( ); i++ ) {
                                    JSONObject horoscopeHistoryProfile = horoscopeHistoryProfileListArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( horoscopeHistoryProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( horoscopeHistoryProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( horoscopeHistoryProfile.getString ( "name" ) );
                                    profilesModel.setAge ( horoscopeHistoryProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( horoscopeHistoryProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( horoscopeHistoryProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( horoscopeHistoryProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( horoscopeHistoryProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( horoscopeHistoryProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( horoscopeHistoryProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( horoscopeHistoryProfile.getString ( "district" ) );
                                    profilesModel.setImage ( horoscopeHistoryProfile.getString ( "image" ) );

                                    profilesModel.setPlViewedDate ( horoscopeHistoryProfile.getString ( "pl_viewedDate" ) );
                                    profilesModel.setPlViewedTime ( horoscopeHistoryProfile.getString ( "pl_viewedTime" ) );

                                    profilesModel.setIsShortlisted ( horoscopeHistoryProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( horoscopeHistoryProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( horoscopeHistoryProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( horoscopeHistoryProfile.getString ( "interest_id" ) );

                                    horoscopeHistoryProfileList.add ( profilesModel );
                                }
                            }
                            // The lists of who viewed the user's contact or horoscope, who showed
                            // interest and who shortlisted the user each read one viewed_date key
                            // and no time.
                            if ( resultObj.has ( "Who Viewed My Contact" ) ) {
                                //Profiles who viewed my contact
                                ProfilesWhoViewedMyContactsList = new ArrayList<> ( );

                                JSONArray WhoViewedMyContactArray = resultObj.getJSONArray ( "Who Viewed My Contact" );
                                for ( int i = 0; i < WhoViewedMyContactArray.length ( ); i++ ) {
                                    JSONObject WhoViewedMyContactProfile = WhoViewedMyContactArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( WhoViewedMyContactProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( WhoViewedMyContactProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( WhoViewedMyContactProfile.getString ( "name" ) );
                                    profilesModel.setAge ( WhoViewedMyContactProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( WhoViewedMyContactProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( WhoViewedMyContactProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( WhoViewedMyContactProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( WhoViewedMyContactProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( WhoViewedMyContactProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( WhoViewedMyContactProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( WhoViewedMyContactProfile.getString ( "district" ) );
                                    profilesModel.setImage ( WhoViewedMyContactProfile.getString ( "image" ) );

                                    profilesModel.setPlViewedDate ( WhoViewedMyContactProfile.getString ( "viewed_date" ) );

                                    profilesModel.setIsShortlisted ( WhoViewedMyContactProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( WhoViewedMyContactProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( WhoViewedMyContactProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( WhoViewedMyContactProfile.getString ( "interest_id" ) );

                                    ProfilesWhoViewedMyContactsList.add ( profilesModel );
                                }
                            }
                            // The horoscope-viewers list follows the same pattern. Its key text
                            // must match the server's exactly, since has() compares the full
                            // string.
                            if ( resultObj.has ( "Who Viewed My Horoscope" ) ) {
                                ProfilesWhoViewedMyHoroscopeList = new ArrayList<> ( );

                                JSONArray whoViewedMyHoroscopeArray = resultObj.getJSONArray ( "Who Viewed My Horoscope" );
                                for ( int i = 0; i < whoViewedMyHoroscopeArray.length ( ); i++ ) {
                                    JSONObject whoViewedMyHoroscopeProfile = whoViewedMyHoroscopeArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( whoViewedMyHoroscopeProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( whoViewedMyHoroscopeProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( whoViewedMyHoroscopeProfile.getString ( "name" ) );
                                    profilesModel.setAge ( whoViewedMyHoroscopeProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( whoViewedMyHoroscopeProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( whoViewedMyHoroscopeProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( whoViewedMyHoroscopeProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( whoViewedMyHoroscopeProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( whoViewedMyHoroscopeProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( whoViewedMyHoroscopeProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( whoViewedMyHoroscopeProfile.getString ( "district" ) );
                                    profilesModel.setImage ( whoViewedMyHoroscopeProfile.getString ( "image" ) );

                                    profilesModel.setPlViewedDate ( whoViewedMyHoroscopeProfile.getString ( "viewed_date" ) );

                                    profilesModel.setIsShortlisted ( whoViewedMyHoroscopeProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( whoViewedMyHoroscopeProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( whoViewedMyHoroscopeProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( whoViewedMyHoroscopeProfile.getString ( "interest_id" ) );

                                    ProfilesWhoViewedMyHoroscopeList.add ( profilesModel );
                                }
                            }
                            // Profiles that showed interest in the user. Each one's date comes
                            // from viewed_date.
                            if ( resultObj.has ( "Who Interest Me" ) ) {
                                ProfilesWhoInterestedOnMeList = new ArrayList<> ( );

                                JSONArray whoInterestedOnMeArray = resultObj.getJSONArray ( "Who Interest Me" );
                                for ( int i = 0; i < whoInterestedOnMeArray.length ( ); i++ ) {
                                    JSONObject whoInterestedOnMeProfile = whoInterestedOnMeArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( whoInterestedOnMeProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( whoInterestedOnMeProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( whoInterestedOnMeProfile.getString ( "name" ) );
                                    profilesModel.setAge ( whoInterestedOnMeProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( whoInterestedOnMeProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( whoInterestedOnMeProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( whoInterestedOnMeProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( whoInterestedOnMeProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( whoInterestedOnMeProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( whoInterestedOnMeProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( whoInterestedOnMeProfile.getString ( "district" ) );
                                    profilesModel.setImage ( whoInterestedOnMeProfile.getString ( "image" ) );

                                    profilesModel.setPlViewedDate ( whoInterestedOnMeProfile.getString ( "viewed_date" ) );

                                    profilesModel.setIsShortlisted ( whoInterestedOnMeProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( whoInterestedOnMeProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( whoInterestedOnMeProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( whoInterestedOnMeProfile.getString ( "interest_id" ) );

                                    ProfilesWhoInterestedOnMeList.add ( profilesModel );
                                }
                            }
                            // Profiles that shortlisted the user. The key is matched exactly as
                            // written here.
                            if ( resultObj.has ( "Who Shorlisted Me" ) ) {
                                ProfilesWhoShortlistedMeList = new ArrayList<> ( );

                                JSONArray whoShortlistedMeArray = resultObj.getJSONArray ( "Who Shorlisted Me" );
                                for ( int i = 0; i < whoShortlistedMeArray.length ( ); i++ ) {
                                    JSONObject whoShortlistedMeProfile = whoShortlistedMeArray.getJSONObject ( i );
                                    profilesModel = new ProfilesModel ( );
                                    profilesModel.setId ( whoShortlistedMeProfile.getString ( "id" ) );
                                    profilesModel.setMatrimonyID ( whoShortlistedMeProfile.getString ( "profile_id" ) );
                                    profilesModel.setName ( whoShortlistedMeProfile.getString ( "name" ) );
                                    profilesModel.setAge ( whoShortlistedMeProfile.getString ( "age" ) );
                                    profilesModel.setMaritalStatus ( whoShortlistedMeProfile.getString ( "marital_status" ) );
                                    profilesModel.setHeight ( whoShortlistedMeProfile.getString ( "height" ) );
                                    profilesModel.setWeight ( whoShortlistedMeProfile.getString ( "weight" ) );
                                    profilesModel.setEducation ( whoShortlistedMeProfile.getString ( "education" ) );
                                    profilesModel.setOccupassion ( whoShortlistedMeProfile.getString ( "occupation" ) );
                                    profilesModel.setStar ( whoShortlistedMeProfile.getString ( "star" ) );
                                    profilesModel.setCurrentDistrict ( whoShortlistedMeProfile.getString ( "district" ) );
                                    profilesModel.setImage ( whoShortlistedMeProfile.getString ( "image" ) );

                                    profilesModel.setPlViewedDate ( whoShortlistedMeProfile.getString ( "viewed_date" ) );

                                    profilesModel.setIsShortlisted ( whoShortlistedMeProfile.getString ( "shortlist" ) );
                                    profilesModel.setIsInterestSent ( whoShortlistedMeProfile.getString ( "interest" ) );
                                    profilesModel.setShortlistID ( whoShortlistedMeProfile.getString ( "shortlist_id" ) );
                                    profilesModel.setInterestID ( whoShortlistedMeProfile.getString ( "interest_id" ) );

                                    ProfilesWhoShortlistedMeList.add ( profilesModel );
                                }
                            }
                            // Album photos keep only the image value of each element, one
                            // GalleryImages entry per element.
                            if ( resultObj.has ( "Album Photo" ) ) {
                                albumPhotos = new ArrayList<> ( );

                                JSONArray albumPhotosArray = resultObj.getJSONArray ( "Album Photo" );
                                for ( int i = 0; i < albumPhotosArray.length ( ); i++ ) {
                                    JSONObject albumPhotoObj = albumPhotosArray.getJSONObject ( i );
                                    GalleryImages galleryImages = new GalleryImages ( );

                                    galleryImages.setImage ( albumPhotoObj.getString ( "image" ) );
                                    albumPhotos.add ( galleryImages );
                                }
                            }
                        } catch ( JSONException e ) {
                            // On any parse error the method returns before the batch write. The
                            // payment and profile values already committed stay saved, and lists
                            // rebuilt before the failure stay in their fields until the next
                            // successful call writes them.
                            e.printStackTrace ( );
                            return;
                        }

                        // Every list field is serialized whether or not the reply contained it, so
                        // a list that was absent is rewritten with its earlier contents, or as an
                        // empty JSON array if it was never filled.
                        Gson gson = new Gson ( );

                        String justJoinedData = gson.toJson ( justJoinedProfilesList );
                        editor.putString ( StringConstants.prefJustJoined, justJoinedData );

                        String matchedData = gson.toJson ( matchesList );
                        editor.putString ( StringConstants.prefMatchedProfiles, matchedData );

                        String shortListedData = gson.toJson ( shortListedProfilesList );
                        editor.putString ( StringConstants.prefShortListedProfiles, shortListedData );

                        String interestSentListedData = gson.toJson ( interestSentProfilesList );
                        editor.putString ( StringConstants.prefInterestedProfiles, interestSentListedData );

                        String viewedProfilesData = gson.toJson ( viewedProfilesList );
                        editor.putString ( StringConstants.prefViewedProfiles, viewedProfilesData );

                        String contactHistoryData = gson.toJson ( contactHistoryProfileList );
                        editor.putString ( StringConstants.prefContactsHistory, contactHistoryData );

                        String horoscopeHistoryData = gson.toJson ( horoscopeHistoryProfileList );
                        editor.putString ( StringConstants.prefHoroscopeHistory, horoscopeHistoryData );

                        String whoViewedMyConatctsData = gson.toJson ( ProfilesWhoViewedMyContactsList );
                        editor.putString ( StringConstants.prefWhoViewedMyContacts, whoViewedMyConatctsData );

                        String whoViewedMyHoroscopeData = gson.toJson ( ProfilesWhoViewedMyHoroscopeList );
                        editor.putString ( StringConstants.prefWhoViewedMyHoroscope, whoViewedMyHoroscopeData );

                        String WhoInterestMeData = gson.toJson ( ProfilesWhoInterestedOnMeList );
                        editor.putString ( StringConstants.prefWhoInterestOnMe, WhoInterestMeData );

                        String whoShortlistedMeData = gson.toJson ( ProfilesWhoShortlistedMeList );
                        editor.putString ( StringConstants.prefWhoShortListedMe, whoShortlistedMeData );

                        String albumPhotosData = gson.toJson ( albumPhotos );
                        editor.putString ( StringConstants.prefMyAlbumList, albumPhotosData );

                        // A single commit writes all twelve list entries together, so readers
                        // never see only some of them updated.
                        editor.commit ( );
                        editor.apply ( );

                    }
                }, new Response.ErrorListener ( ) {
            @Override
            public void onErrorResponse( VolleyError error ) {
                // matches treats the timeout text as a regular expression, in which the dots stand
                // for any character. The exact text still matches, so a timeout retries the whole
                // request, and any other error is dropped.
                String message = StringConstants.ErrorMessage ( error );
                if ( message.matches ( "Connection TimeOut! Please check your internet connection." ) ) {
                    getDetails1 ( );
                }
            }
        } ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put ( StringConstants.inputLoginUserId, userid );
                params.put ( StringConstants.inputProfileID, profileID );
                params.put ( StringConstants.inputPassword, password );
                return params;
            }
        };
        // The request runs asynchronously, and both callbacks arrive later on the main thread.
        requestQueue.add ( jsonObjectRequest );
    }

    /**
     * Handles the bottom bar. Home and matches swap fragments into the main frame, while search
     * and notifications open separate activities. Returning true selects the tapped item.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener ( ) {

        @Override
        public boolean onNavigationItemSelected( @NonNull MenuItem item ) {
            switch ( item.getItemId ( ) ) {
                case R.id.navigation_home:
                    // Only the home tab clears the back-key flag. The matches tab leaves it at
                    // whatever value it already holds.
                    setMyFlag ( false );
                    // The home tab shows NewHomeFragment, while the app's start and the drawer's
                    // dashboard entry show DashboardFragment.
                    NewHomeFragment newHomeFragment = new NewHomeFragment ( );
                    insertFragment ( newHomeFragment );
                    return true;
                case R.id.navigation_matches:
                    MatchesFragment matchesFragment = new MatchesFragment ( );
                    insertFragment ( matchesFragment );
                    return true;
                case R.id.navigation_search:
                    // Search opens ProfileSearchActivity, leaving the current fragment in the
                    // frame underneath.
                    Intent intent4 = new Intent ( getApplicationContext ( ), ProfileSearchActivity.class );
                    startActivity ( intent4 );
                    return true;
                case R.id.navigation_notifications:
                    Intent intent5 = new Intent ( getApplicationContext ( ), NotificationSettingActivity.class );
                    startActivity ( intent5 );
                    return true;
            }
            // Unknown ids return false, so the bar does not change its selected item.
            return false;
        }
    };//mOnNavigationItemSelectedListener ends

    /**
     * Shows a message with a single ok button that only closes the dialog. It uses the AndroidX
     * dialog builder, unlike the exit and logout dialogs, which use the platform's builder.
     */
    public void showAlertDialog( String message ) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder ( this );
        builder.setMessage ( message );
        builder.setPositiveButton ( "ok",
                new DialogInterface.OnClickListener ( ) {
                    public void onClick( DialogInterface dialog, int id ) {
                        dialog.cancel ( );
                    }
                } );
        androidx.appcompat.app.AlertDialog alert = builder.create ( );
        alert.show ( );
    }//alertDialog
}
