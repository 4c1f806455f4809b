/*
 * Shows a paged list of notifications for the signed-in profile. onCreate reads the login values
 * from shared preferences, attaches an empty adapter and requests page 1 through
 * getNotifications1. It also registers a scroll listener whose loadMoreItems increments
 * currentPage and requests the next page; the listener reads isLoading and isLastPage. Each
 * response stores the payment status and remaining counts in preferences, turns the "Profile"
 * array into ProfilesModel rows and appends them to the adapter. While more pages remain, a
 * loading row is kept at the end of the list. After the activity stops, the next onResume
 * recreates it, so the list is fetched again from page 1.
 */
package com.sysatia.knamatrimony;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {
    RelativeLayout layoutProgress;
    RecyclerView recyclerViewProfiles;
    TextView tv_no_matches;
    private PostRecyclerAdapter1 adapter;
    List<ProfilesModel> profilesModelList;
    ProfilesModel profilesModel;

    LinearLayoutManager horizontalLayoutManager;
    /**
     * Login values read in onCreate, each defaulting to "0" when absent. All three are sent with
     * every page request.
     */
    String userid, profileID, password;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();

    private RecyclerView.Adapter mAdapter;

    /**
     * The scroll listener reads both flags to decide whether to ask for more rows. The response
     * handlers set them after each page arrives.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * The 1-based page to fetch. loadMoreItems increments it before each request, and pageNumber
     * holds the same value as text for the request parameters.
     */
    int currentPage = 1;
    String pageNumber = "1";
    /**
     * Last "count" value from the server. It is compared with currentPage to decide whether
     * another page follows.
     */
    String pageCount = "";
    /**
     * Stays false on the first resume. onStop sets it, so only a return to the activity triggers
     * recreate.
     */
    private boolean shouldRefreshOnResume = false;
    /**
     * Created lazily by getNotifications1 and reused for every later page. onDestroy stops it.
     */
    private RequestQueue notificationQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);


        recyclerViewProfiles = (RecyclerView) findViewById(R.id.recyclerViewNotifications);
        layoutProgress = (RelativeLayout) findViewById(R.id.layoutProgress);
        tv_no_matches = (TextView) findViewById(R.id.text_no_matches);

        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");

        // The response handlers share this editor to store the payment status and remaining
        // counts.
        editor = preferences.edit();


        // Without an orientation argument, this manager lays the rows out vertically.
        horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // The adapter starts with an empty list, and pages are appended as responses arrive. For
        // that reason the first request is sent only after setAdapter.
        adapter = new PostRecyclerAdapter1(this, new ArrayList<>(), profileID);
        recyclerViewProfiles.setAdapter(adapter);
        // currentPage is still 1 here, so this call requests the first page.
        getNotifications1();
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so the listener does not ask again until a
                // response handler resets it.
                isLoading = true;
                currentPage += 1;
                getNotifications1();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    /**
     * Holds the notification rows. While more pages remain, it also holds one placeholder at the
     * end, which is drawn as a loading indicator.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

        private List<ProfilesModel> mPostItems;
        /**
         * Read once from preferences in the constructor. Values that a response writes later reach
         * the adapter only when a new adapter is built, for example after recreate.
         */
        String paymentStatus, contactsRemaining, horoscopesRemaining;
        private static final int VIEW_TYPE_LOADING = 0;
        private static final int VIEW_TYPE_NORMAL = 1;
        Context context;
        String userid, profileID, password;
        private boolean isLoaderVisible = false;
        SharedPreferences preferences;

        public PostRecyclerAdapter1(Context context, List<ProfilesModel> mPostItems, String profileID) {
            this.mPostItems = mPostItems;
            this.context = context;
            this.profileID = profileID;
            preferences = context.getSharedPreferences(StringConstants.prefMySharedPreference, context.MODE_PRIVATE);

            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword, "0");
            // Defaults to "no". Only the exact text "yes" opens full profiles; any other value
            // shows the upgrade prompt.
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus, "no");
            contactsRemaining = preferences.getString(StringConstants.prefRemainingContacts, "0");
            horoscopesRemaining = preferences.getString(StringConstants.prefRemainingHoroscopes, "0");

        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns only these two values, so the default branch is not reached.
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));

                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder vHolder, int position) {
            vHolder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position can be a loading row, and only while isLoaderVisible is true.
            // Example: ten rows plus a placeholder give size 11, so position 10 is
            // VIEW_TYPE_LOADING and positions 0–9 are normal rows.
            return (isLoaderVisible && position == mPostItems.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            return mPostItems == null ? 0 : mPostItems.size();
        }

        /**
         * Appends a whole page and redraws every row, not just the new ones.
         */
        public void addItems(List<ProfilesModel> items) {
            mPostItems.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * The empty ProfilesModel is the placeholder. Because it counts in getItemCount, its index
         * becomes the loading view type.
         */
        public void addLoading() {
            isLoaderVisible = true;
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Assumes the placeholder is the last element. On an empty list, index -1 makes getItem
         * throw.
         */
        public void removeLoading() {
            isLoaderVisible = false;

            int position = mPostItems.size() - 1;
            ProfilesModel item = getItem(position);

            // The placeholder is a real, non-null object, so this branch removes it and notifies
            // only that one position.
            if (item != null) {
                mPostItems.remove(position);
                notifyItemRemoved(position);
            }
        }

        public void clear() {
            mPostItems.clear();
            notifyDataSetChanged();
        }

        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }


        /**
         * Shows the loading layout only. It has no data to bind and nothing to clear.
         */
        public class ProgressHolder extends BaseViewHolder {
            ProgressHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {

            }
        }

        /**
         * One notification row: the sender's image, the text, the time and the profile id. Tapping
         * the row or the image leads toward the full profile.
         */
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.profile_image)
            ImageView profileImage;
            @BindView(R.id.text_name)
            TextView tv_name;
            @BindView(R.id.text_matri_id)
            TextView tv_matri_id;

            @BindView(R.id.text_details)
            TextView tv_details;

            @BindView(R.id.text_date)
            TextView tv_date;
            @BindView(R.id.text_view_profile)
            TextView tv_view_profile;
            @BindView(R.id.text_shortlist)
            TextView tv_shortlist;
            @BindView(R.id.text_send_inerest)
            TextView tv_send_interest;
            @BindView(R.id.text_login_id)
            TextView tv_login_user;
            @BindView(R.id.layout_container)
            LinearLayout layout_container;
            @BindView(R.id.layout_share)
            LinearLayout layout_share;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // Reads from the adapter's shared list, so the position must still be valid for
                // that list when this runs.
                final ProfilesModel profilesModel = mPostItems.get(position);

                // The name view shows the notification's "message" text, because the response
                // handler stores that text as the model's name.
                tv_name.setText(profilesModel.getName());

                // Shows the logged-in user's profile id, which is the same for every row.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());

                // fit() scales the image to the bounds of the ImageView. The "load" drawable shows
                // until the download finishes.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load).into(profileImage);
                tv_date.setText(profilesModel.getPlViewedDate());

                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showpopupMessageDialog(profilesModel.getImage(), profilesModel.getMatrimonyID(), profilesModel);

                    }
                });
                layout_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Payment gate: only members whose status is "yes" reach the full profile.
                        // Everyone else is offered the membership screen.
                        if (paymentStatus.equals("yes")) {

                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            // This flag lets startActivity work even when context is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The extras carry the row's regcode and its shortlist and interest
                            // flags. ScreenName is sent empty.
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "");
                            context.startActivity(intent);

                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

            }

            @Override
            protected void clear() {

            }
        }

        /**
         * Popup with an enlarged image and a "view profile" button. The button applies the same
         * payment gate as tapping a row.
         */
        public void showpopupMessageDialog(String imageUrl, final String regcode, final ProfilesModel tapped)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Because the dialog is not cancelable, back presses and outside touches do not close
            // it. Only the cancel text, the cancel button or the view-profile button dismiss it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);

            ImageView imageProfile;
            TextView textCancel;
            Button buttonCancel, buttonViewProfile;

            imageProfile = (ImageView) dialog.findViewById(R.id.image_profile);
            textCancel = (TextView) dialog.findViewById(R.id.text_cancel);
            buttonCancel = (Button) dialog.findViewById(R.id.button_cancel);
            buttonViewProfile = (Button) dialog.findViewById(R.id.button_view_profile);

            Picasso.get().load(imageUrl).placeholder(R.drawable.load).into(imageProfile);
            textCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonViewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The popup is dismissed first, so it does not stay on screen behind the next
                    // activity or the upgrade alert.
                    dialog.dismiss();

                    if (paymentStatus.equals("yes")) {

                        Intent intent = new Intent(context, ProfileFullViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ProfileId", regcode);
                        intent.putExtra("IsShortListed", tapped.getIsShortlisted());
                        intent.putExtra("IsinterestSent", tapped.getIsInterestSent());
                        intent.putExtra("ScreenName", "");
                        context.startActivity(intent);

                    } else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }

                }
            });

            dialog.show();
        }

        /**
         * Asks whether to upgrade. "ok" opens MembershipActivity and "Cancel" only closes the
         * alert.
         */
        public void showAlertDialog(String message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Older request path built on JsonObjectRequest. It builds a new RequestQueue on every call
     * and sends the same form fields as getNotifications1.
     */
    public void getNotifications() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // The cache is cleared before sending so the page is fetched from the server.
        requestQueue.getCache().clear();

        // The page number is copied at call time. getParams reads the field when Volley builds the
        // request body.
        pageNumber = String.valueOf(currentPage);
        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.POST,
                StringConstants.mainUrl + StringConstants.getNotificationsUrl,

                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        Log.d("Response", response.toString());
                        JSONObject jsonObject;


                        try {
                            jsonObject = response.getJSONObject("result");
                            if (jsonObject.has("payment_status")) {
                                // "payment_status" is optional. When present, both remaining-count
                                // keys must also exist, or getString throws JSONException and the
                                // rest of the page is skipped.
                                String paymentStatus = jsonObject.getString("payment_status");

                                editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                editor.putString(StringConstants.prefRemainingContacts, jsonObject.getString("Remaining Contects"));
                                editor.putString(StringConstants.prefRemainingHoroscopes, jsonObject.getString("Remaining Horoscope"));
                                editor.commit();
                                editor.apply();

                            }
                            // "count" is required; a missing key ends up in the catch block below.
                            pageCount = jsonObject.getString("count");
                            int page1 = Integer.parseInt(pageCount);
                            if (jsonObject.has("Profile")) {

                                profilesModelList = new ArrayList<ProfilesModel>();
                                JSONArray jsonArray = jsonObject.getJSONArray("Profile");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // jsonObject is reused for each array element. Result-level
                                    // fields therefore have to be read before this loop runs.
                                    jsonObject = jsonArray.getJSONObject(i);


                                    profilesModel = new ProfilesModel();
                                    profilesModel.setId(jsonObject.getString("id"));
                                    profilesModel.setMatrimonyID(jsonObject.getString("km_regcode"));
                                    profilesModel.setName(jsonObject.getString("message"));
                                    profilesModel.setImage(jsonObject.getString("image"));
                                    profilesModel.setPlViewedDate(jsonObject.getString("time"));
                                    matchedProfilesImage = new ArrayList<GalleryImages>();


                                    profilesModelList.add(profilesModel);
                                }
                                if (profilesModelList.size() > 0) {
                                    tv_no_matches.setVisibility(View.GONE);
                                    // On later pages, the loading placeholder from the previous
                                    // page is removed first, so it does not end up between old and
                                    // new rows.
                                    if (currentPage != 1)
                                        adapter.removeLoading();
                                    adapter.addItems(profilesModelList);

                                    // Example: with count "3", pages 1 and 2 add a new loading
                                    // row, and page 3 sets isLastPage.
                                    if (currentPage < page1) {
                                        adapter.addLoading();
                                    } else {
                                        isLastPage = true;
                                    }
                                    isLoading = false;
                                } else {
                                    // An empty page hides the list and shows the no-matches text,
                                    // whatever page number was requested.
                                    recyclerViewProfiles.setVisibility(View.GONE);
                                    tv_no_matches.setVisibility(View.VISIBLE);
                                }


                                layoutProgress.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMessage = StringConstants.ErrorMessage(error);
                        // matches compares the whole message as a regular expression. On a
                        // timeout, the same page is requested again with no cap on the number of
                        // attempts.
                        if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                            getNotifications();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);
                params.put("pagination", pageNumber);

                return params;
            }

            @Override
            public String getBodyContentType() {
                // Declares a form-encoded body to match getBody below.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            public byte[] getBody() {
                StringBuilder body = new StringBuilder();
                try {
                    for (Map.Entry<String, String> entry : getParams().entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                        body.append('=');
                        body.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    return body.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    return null;
                }
            }
        };

        requestQueue.add(postRequest);
    }

    /**
     * Current request path, used by onCreate and loadMoreItems. It reuses one queue and handles
     * empty later pages and failures by resetting the paging state.
     */
    public void getNotifications1() {
        if (notificationQueue == null) {
            notificationQueue = Volley.newRequestQueue(this);
        }

        // The cache is cleared before each page so that page comes from the server.
        notificationQueue.getCache().clear();

        // The page number is copied at call time. getParams reads it when Volley builds the form
        // body.
        pageNumber = String.valueOf(currentPage);
        StringRequest postRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.getNotificationsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);
                        JSONObject jsonObject;

                        try {
                            // The raw response text is parsed here. Text that is not JSON throws
                            // JSONException, which the catch below handles.
                            JSONObject jsonObject1 = new JSONObject(response);
                            jsonObject = jsonObject1.getJSONObject("result");
                            // "payment_status" is optional. When present, both remaining-count
                            // keys must also exist. The stored values are picked up by adapters
                            // built later.
                            if (jsonObject.has("payment_status")) {
                                String paymentStatus = jsonObject.getString("payment_status");

                                editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                editor.putString(StringConstants.prefRemainingContacts, jsonObject.getString("Remaining Contects"));
                                editor.putString(StringConstants.prefRemainingHoroscopes, jsonObject.getString("Remaining Horoscope"));
                                editor.commit();
                                editor.apply();

                            }
                            // "count" is treated as the total number of pages. A missing key goes
                            // to the catch block.
                            pageCount = jsonObject.getString("count");
                            int page1 = Integer.parseInt(pageCount);
                            if (jsonObject.has("Profile")) {

                                profilesModelList = new ArrayList<ProfilesModel>();
                                JSONArray jsonArray = jsonObject.getJSONArray("Profile");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // jsonObject is reused for each array element. Result-level
                                    // fields therefore have to be read before this loop runs.
                                    jsonObject = jsonArray.getJSONObject(i);


                                    profilesModel = new ProfilesModel();
                                    profilesModel.setId(jsonObject.getString("id"));
                                    profilesModel.setMatrimonyID(jsonObject.getString("km_regcode"));
                                    profilesModel.setName(jsonObject.getString("message"));
                                    profilesModel.setImage(jsonObject.getString("image"));
                                    profilesModel.setPlViewedDate(jsonObject.getString("time"));
                                    // The shortlist and interest flags are carried into the
                                    // profile view extras when a row is opened.
                                    profilesModel.setIsShortlisted(jsonObject.getString("shortlist"));
                                    profilesModel.setIsInterestSent(jsonObject.getString("interest"));
                                    matchedProfilesImage = new ArrayList<GalleryImages>();

                                    profilesModelList.add(profilesModel);
                                }
                                if (profilesModelList.size() > 0) {
                                    tv_no_matches.setVisibility(View.GONE);
                                    // On later pages, the previous loading placeholder is removed
                                    // before appending, so it never ends up between old and new
                                    // rows.
                                    if (currentPage != 1)
                                        adapter.removeLoading();
                                    adapter.addItems(profilesModelList);

                                    // Example: with count "3", page 1 and page 2 each add a
                                    // loading row; page 3 reaches the else branch and sets
                                    // isLastPage.
                                    if (currentPage < page1) {
                                        adapter.addLoading();
                                    } else {
                                        isLastPage = true;
                                    }
                                    isLoading = false;
                                } else if (currentPage != 1) {
                                    adapter.removeLoading();
                                    isLastPage = true;
                                    isLoading = false;
                                } else {
                                    // An empty first page means there are no notifications at all,
                                    // so the list is hidden and the message is shown.
                                    recyclerViewProfiles.setVisibility(View.GONE);
                                    tv_no_matches.setVisibility(View.VISIBLE);
                                }


                                layoutProgress.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // On bad JSON, the progress view is hidden and isLoading is cleared,
                            // so scrolling can trigger another attempt.
                            e.printStackTrace();
                            layoutProgress.setVisibility(View.GONE);
                            isLoading = false;
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String errormessage = StringConstants.ErrorMessage(error);

                // A timeout re-sends the request. currentPage is unchanged, so the same page is
                // asked for again.
                if (errormessage.equals("Connection TimeOut! Please check your internet connection.")) {

                    getNotifications1();
                } else {
                    // Any other error also clears isLoading so paging can resume, and it shows the
                    // error text to the user.
                    layoutProgress.setVisibility(View.GONE);
                    isLoading = false;
                    Toast.makeText(NotificationActivity.this, errormessage, Toast.LENGTH_SHORT).show();
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);
                // StringRequest sends getParams as a form-encoded body on its own, so no getBody
                // override is needed here.
                params.put(StringConstants.inputPagination, pageNumber);


                return params;
            }

        };
        notificationQueue.add(postRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a stop, recreate builds a fresh activity whose onCreate resets paging and reloads
        // from page 1.
        if (shouldRefreshOnResume == true) {
            recreate();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();

        // Marks that the next onResume should rebuild the list.
        shouldRefreshOnResume = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still waiting in it are not processed after
        // the activity is gone.
        if (notificationQueue != null) {
            notificationQueue.stop();
        }
    }
}
