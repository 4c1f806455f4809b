/*
 * Shows paged profile search results in a list that loads more as the user scrolls.
 * initializeViews reads the search filters from the launching intent and the login details from
 * shared preferences, fills the header, sets up the adapter and fetches page one through search1.
 * A scroll listener raises currentPage and calls search1 again. Each response appends that page's
 * profiles to PostRecyclerAdapter1 and adds or removes a trailing loader entry. The activity and
 * the listener share isLoading, isLastPage and currentPage, so the response and error handlers
 * must keep them consistent. Row clicks open full-profile, gallery or membership screens depending
 * on the stored payment status.
 */
package com.sysatia.knamatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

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

public class SearchResultActivity extends AppCompatActivity {
    String userid, password, profileID;
    SharedPreferences preferences;
    TextView tv_no_matches, tv_search_parameter, tv_category, tv_updated_message, tv_album_count;
    ProgressDialog pDialog;
    List<ProfilesModel> profilesModelList;
    ProfilesModel profilesModel;
    RecyclerView recyclerViewProfiles;
    RelativeLayout layoutProgress;
    /**
     * Filter values sent with every request; initializeViews replaces them with intent extras, and
     * getStringExtra yields null for any extra the intent lacks.
     */
    String fromAge = "", toAge = "", education = "", stars = "", maritalStatus = "", type = "1", s_marital_status = "", s_star = "", s_education = "";
    List<GalleryImages> profileGallery = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;
    private PostRecyclerAdapter1 adapter;
    /**
     * isLastPage and isLoading are read by the scroll listener to decide whether another page may
     * be requested.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    int currentPage = 1;
    /**
     * pageNumber is the text form of currentPage sent to the server; pageCount holds the server's
     * "count" value, used as the total number of pages.
     */
    String pageNumber = "1", pageCount = "", reg_code = "";
    LinearLayout layout_total_count;
    private boolean shouldRefreshOnResume = false;
    /**
     * Created lazily on the first search1 call and reused for every later page until onDestroy
     * stops it.
     */
    private RequestQueue requestQueue;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        initializeViews();
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    /**
     * The API-level requirement carries over to onCreate, which calls this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initializeViews() {
        recyclerViewProfiles = (RecyclerView) findViewById(R.id.recyclerProfiles);
        layoutProgress = (RelativeLayout) findViewById(R.id.layoutProgress);
        tv_no_matches = (TextView) findViewById(R.id.text_no_matches);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        tv_category = (TextView) findViewById(R.id.text_searched_category);
        tv_search_parameter = (TextView) findViewById(R.id.text_search_parameter);
        layout_total_count = (LinearLayout) findViewById(R.id.layout_total_count);
        layout_total_count.setVisibility(View.VISIBLE);
        tv_updated_message = (TextView) findViewById(R.id.text_update_message);
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, 0);

        // "0" is used when nothing is stored; these values go into every search request as the
        // login credentials.
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");

        // fromAge, toAge, education and stars are dereferenced by isEmpty below, so the launching
        // intent must carry all four extras.
        if (getIntent() != null) {
            fromAge = getIntent().getStringExtra("FromAge");
            toAge = getIntent().getStringExtra("ToAge");
            education = getIntent().getStringExtra("Education");
            stars = getIntent().getStringExtra("Star");
            maritalStatus = getIntent().getStringExtra("MaritalStatus");
            type = getIntent().getStringExtra("Type");
            s_education = getIntent().getStringExtra("education");
            s_star = getIntent().getStringExtra("star");
            reg_code = getIntent().getStringExtra("RegId");

            // The header text depends on which filters were given. For example, ages 21 and 30
            // with education "BE" and no star take the second branch, which shows age, education
            // and marital status lines.
            if (!fromAge.isEmpty() && !toAge.isEmpty() && !education.isEmpty() && !stars.isEmpty()) {
                tv_category.setText(" Age : " + fromAge + " yrs to " + toAge + " yrs \n Education :  " + education + "\n Star : " + stars + " \n Marital Status : " + maritalStatus);
            } else if (!fromAge.isEmpty() && !toAge.isEmpty() && !education.isEmpty() && stars.isEmpty()) {
                tv_category.setText(" Age : " + fromAge + " yrs to " + toAge + " yrs \n Education :  " + education + " \n Marital Status : " + maritalStatus);
            } else if (!fromAge.isEmpty() && !toAge.isEmpty() && education.isEmpty() && !stars.isEmpty()) {
                tv_category.setText(" Age : " + fromAge + " yrs to " + toAge + " yrs \n Star : " + stars + " \n Marital Status : " + maritalStatus);
            } else {
                tv_search_parameter.setVisibility(View.GONE);
                tv_category.setVisibility(View.GONE);
            }
        }

        recyclerViewProfiles.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; search1 responses append to it, and profileID is
        // shown on each row.
        adapter = new PostRecyclerAdapter1(SearchResultActivity.this, new ArrayList<ProfilesModel>(), profileID);
        recyclerViewProfiles.setAdapter(adapter);

        // Shown before the first page is requested and dismissed by either the response or the
        // error listener.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        search1();

        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the page number is raised, so further scrolling cannot
                // request again until a response or error clears it.
                isLoading = true;
                currentPage++;
                search1();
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        shouldRefreshOnResume = true;
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatchers so no further requests are processed once the activity
            // is destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Sends one POST for the page in currentPage. The response listener appends parsed profiles to
     * the adapter and updates the pagination flags. The error listener either resends the request
     * on a timeout or rolls the page number back.
     */
    public void search1() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(SearchResultActivity.this);
        }
        requestQueue.getCache().clear();
        // pageNumber is fixed here, and getParams reads this value when the request is sent.
        pageNumber = String.valueOf(currentPage);

        StringRequest getRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.searchingUrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                JSONObject jsonObject;
                JSONObject object;
                String statusCode = "";
                try {
                    jsonObject = new JSONObject(response);

                    // A response is processed only when it has a "result" object containing
                    // "message_code"; otherwise the list is left as it is and only the dialog is
                    // dismissed.
                    if (jsonObject.has("result")) {
                        object = jsonObject.getJSONObject("result");
                        if (object.has("message_code")) {
                            statusCode = object.getString("message_code");

                            // A fresh list for each response, so addItems receives only this
                            // page's profiles.
                            profilesModelList = new ArrayList<>();

                            if (statusCode.equals("1")) {
                                if (object.has("profile_count")) {
                                    tv_updated_message.setText(object.getString("profile_count") + " Profiles Found");
                                }
                                // "count" is treated as the total number of pages and must be
                                // integer text for parseInt.
                                pageCount = object.getString("count");

                                int maxCount = Integer.parseInt(pageCount);

                                if (object.has("search_results")) {
                                    JSONArray jsonArray = object.getJSONArray("search_results");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject profileObject = jsonArray.getJSONObject(i);

                                        profilesModel = new ProfilesModel();
                                        // getString throws JSONException for any missing key, so
                                        // one incomplete profile aborts the rest of the page
                                        // through the outer catch.
                                        profilesModel.setId(profileObject.getString("id"));
                                        profilesModel.setMatrimonyID(profileObject.getString("profile_id"));
                                        profilesModel.setName(profileObject.getString("name"));
                                        profilesModel.setAge(profileObject.getString("age"));
                                        profilesModel.setHeight(profileObject.getString("height"));
                                        profilesModel.setWeight(profileObject.getString("weight"));
                                        profilesModel.setOccupassion(profileObject.getString("occupation"));
                                        profilesModel.setMaritalStatus(profileObject.getString("marital_status"));
                                        profilesModel.setStar(profileObject.getString("star"));
                                        profilesModel.setCurrentDistrict(profileObject.getString("district"));
                                        profilesModel.setEducation(profileObject.getString("education"));
                                        profilesModel.setImage(profileObject.getString("image"));
                                        profilesModel.setIsShortlisted(profileObject.getString("shortlist"));
                                        profilesModel.setIsInterestSent(profileObject.getString("interest"));
                                        profilesModel.setShortlistID(profileObject.getString("shortlist_id"));
                                        profilesModel.setInterestID(profileObject.getString("interest_id"));
                                        profilesModel.setIsKSKVerified(profileObject.getString("kna_symbol"));
                                        profilesModel.setIsProfileVerified(profileObject.getString("profile_verification"));

                                        // Reset for each profile, so a profile without "album"
                                        // gets an empty gallery and an album count of "0".
                                        profileGallery = new ArrayList<>();

                                        if (profileObject.has("album")) {
                                            // A broken album entry is caught here, so the profile
                                            // is still added, keeping the images parsed before the
                                            // error.
                                            try {
                                                JSONArray galleryJson = profileObject.getJSONArray("album");

                                                profileGallery = new ArrayList<>();

                                                for (int j = 0; j < galleryJson.length(); j++) {
                                                    JSONObject gImageObject = galleryJson.getJSONObject(j);
                                                    GalleryImages objImagesModel = new GalleryImages();
                                                    objImagesModel.setImage(gImageObject.getString("image"));
                                                    profileGallery.add(objImagesModel);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        profilesModel.setGalleryImages(profileGallery);
                                        profilesModel.setAlbumCount(String.valueOf(profileGallery.size()));

                                        profilesModelList.add(profilesModel);
                                    }
                                }

                                // There are three outcomes: profiles were found, a later page came
                                // back empty, or the first page came back empty.
                                if (profilesModelList.size() > 0) {
                                    tv_no_matches.setVisibility(View.GONE);

                                    // On pages after the first, the last adapter entry is the
                                    // loader added by the previous response; it must go before new
                                    // rows are appended.
                                    if (currentPage != 1)
                                        adapter.removeLoading();
                                    adapter.addItems(profilesModelList);

                                    // Example with count "3": page 1 appends rows and a loader (1
                                    // < 3), page 2 swaps the loader for rows and adds a new one (2
                                    // < 3), and page 3 appends rows and sets isLastPage because 3
                                    // < 3 is false.
                                    if (currentPage < maxCount) {
                                        adapter.addLoading();
                                    } else {
                                        isLastPage = true;
                                    }
                                    isLoading = false;
                                } else if (currentPage != 1) {
                                    // An empty later page ends paging, and its loader entry is
                                    // removed.
                                    adapter.removeLoading();
                                    isLastPage = true;
                                    isLoading = false;
                                } else {
                                    // An empty first page replaces the list with the no-matches
                                    // message.
                                    recyclerViewProfiles.setVisibility(View.GONE);
                                    tv_no_matches.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any message code other than "1" wipes all stored preferences,
                                // including the login, and opens LoginActivity in place of this
                                // screen.
                                SharedPreferences.Editor pEditor = preferences.edit();
                                pEditor.clear();
                                pEditor.apply();
                                pEditor.commit();

                                Intent intent_login = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent_login);
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The page number is rolled back on a parse failure, so the next scroll
                    // requests the same page again, and isLoading is cleared to allow that.
                    if (currentPage > 1)
                        currentPage--;
                    isLoading = false;
                }

                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Compares the text that StringConstants.ErrorMessage builds from the error; on
                // this timeout message the same page is requested again with currentPage
                // unchanged, and any other error rolls the page back and ends loading.
                if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                    search1();
                } else {
                    if (currentPage > 1)
                        currentPage--;
                    isLoading = false;
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Form fields are read when Volley sends the request: the stored credentials, the
                // registration id, the type, the lower-case "education" and "star" extras (not the
                // header values), the age range, the marital status and the page.
                Map<String, String> param = new HashMap<String, String>();
                param.put(StringConstants.inputUserId, userid);
                param.put(StringConstants.inputPassword, password);
                param.put(StringConstants.inputRegID, reg_code);
                param.put(StringConstants.inputType, type);
                param.put(StringConstants.inputEducation, s_education);
                param.put(StringConstants.inputStar, s_star);
                param.put(StringConstants.inputAgeFrom, fromAge);
                param.put(StringConstants.inputAgeTo, toAge);
                param.put(StringConstants.inputMaritalStatus, maritalStatus);
                param.put(StringConstants.inputPagination, pageNumber);
                return param;
            }
        };
        requestQueue.add(getRequest);
    }

    /**
     * Holds the profiles shown so far, plus, while more pages remain, one trailing empty
     * ProfilesModel that is rendered as a progress row.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
        private static final int VIEW_TYPE_LOADING = 0;
        private static final int VIEW_TYPE_NORMAL = 1;
        private List<ProfilesModel> mPostItems;
        /**
         * Set by addLoading and cleared by removeLoading; getItemViewType relies on it to know
         * whether the last entry is the loader.
         */
        private boolean isLoaderVisible = false;
        Context context;
        String paymentStatus, contactsRemaining, horoscopesRemaining, userid, password, profileID;
        SharedPreferences preferences;

        /**
         * Payment status, credentials and remaining counts are read from preferences once here, so
         * the rows reflect the values stored when the adapter was built.
         */
        public PostRecyclerAdapter1(Context context, List<ProfilesModel> postItems, String ProfileID) {
            this.mPostItems = postItems;
            this.context = context;
            this.profileID = ProfileID;

            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, 0);

            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword, "0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus, "no");
            contactsRemaining = preferences.getString(StringConstants.prefRemainingContacts, "0");
            horoscopesRemaining = preferences.getString(StringConstants.prefRemainingHoroscopes, "0");
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only returns these two types.
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result_profile_listing_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 10 profiles and the loader shown the list size is 11, so position 10
            // is a loading row and positions 0 to 9 are normal.
            return (isLoaderVisible && position == mPostItems.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {

            // The count includes the loader entry when present.
            return mPostItems == null ? 0 : mPostItems.size();
        }

        public void addItems(List<ProfilesModel> postItems) {
            mPostItems.addAll(postItems);
            // Redraws every row, not just the appended range.
            notifyDataSetChanged();
        }

        public void addLoading() {
            isLoaderVisible = true;
            // The empty model only gives the loader a slot at the end of the list; it is inserted
            // after all real profiles.
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        public void removeLoading() {
            isLoaderVisible = false;

            // The last entry is removed whatever it is, so callers must only invoke this while a
            // loader added by addLoading is at the end; on an empty list getItem throws
            // IndexOutOfBoundsException.
            int position = mPostItems.size() - 1;
            ProfilesModel item = getItem(position);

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
         * Shown to unpaid users who tap a photo. It displays the enlarged image, and because it
         * cannot be cancelled it closes only through its cancel controls or the button that opens
         * MembershipActivity.
         */
        public void showpopupMessageDialog(String imgUrl) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView doctor = (ImageView) dialog.findViewById(R.id.image_profile);
            TextView tv_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button button_get_membership = (Button) dialog.findViewById(R.id.button_view_profile);
            Picasso.get().load(imgUrl).placeholder(R.drawable.load).into(doctor);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            button_get_membership.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, MembershipActivity.class);
                    // NEW_TASK lets startActivity work from whatever Context the adapter was
                    // given.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            dialog.show();
        }

        /**
         * Confirmation used for locked actions: "ok" opens MembershipActivity and "Cancel" simply
         * closes the dialog.
         */
        public void showAlertDialog(String message) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage(message);
            builder1.setPositiveButton(
                    "ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent intent = new Intent(context, MembershipActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
            builder1.setNegativeButton(
                    "Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }

        /**
         * Row for one profile; its view fields are filled by ButterKnife.bind in the constructor.
         */
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.profile_image)
            CircleImageView profileImage;

            @BindView(R.id.image_verified)
            ImageView verificationImage;

            @BindView(R.id.image_profile_verified)
            ImageView profileVerificationImage;

            @BindView(R.id.text_name)
            TextView tv_name;

            @BindView(R.id.text_matri_id)
            TextView tv_matri_id;

            @BindView(R.id.text_details)
            TextView tv_details;

            @BindView(R.id.text_view_profile)
            TextView tv_view_profile;

            @BindView(R.id.text_shortlist)
            TextView tv_shortlist;

            @BindView(R.id.text_send_inerest)
            TextView tv_send_interest;

            @BindView(R.id.text_album_count)
            TextView tv_album_count;

            @BindView(R.id.text_login_id)
            TextView tv_login_user;

            @BindView(R.id.layout_gallery)
            LinearLayout layout_gallery;

            @BindView(R.id.layout_share)
            LinearLayout layout_share;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);

                final ProfilesModel profilesModel = mPostItems.get(position);

                tv_name.setText(profilesModel.getName());
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                // Only when the stored status is exactly "yes" are the matrimony id and the star
                // shown; other users see the details without the star.
                if (paymentStatus.equals("yes")) {
                    tv_matri_id.setVisibility(View.VISIBLE);
                    tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());
                } else {
                    tv_matri_id.setVisibility(View.GONE);
                    tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());
                }
                tv_album_count.setText(profilesModel.getAlbumCount());

                // Any value other than "yes", including an empty one, hides the verified badge.
                if (profilesModel.getIsProfileVerified().equals("yes")) {
                    profileVerificationImage.setVisibility(View.VISIBLE);
                } else {
                    profileVerificationImage.setVisibility(View.GONE);
                }

                // fit() scales the download to the view's size; the load drawable is shown until
                // it arrives.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load).into(profileImage);

                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The whole model is passed as an extra, so ProfilesModel must be
                            // Serializable or Parcelable for this putExtra call to compile.
                            intent.putExtra("Imges", profilesModel);
                            intent.putExtra("Name", profilesModel.getName());
                            intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(intent);
                        } else {
                            showpopupMessageDialog(profilesModel.getImage());
                        }
                    }
                });

                layout_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Imges", profilesModel);
                            intent.putExtra("Name", profilesModel.getName());
                            intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(intent);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "Search");
                            context.startActivity(intent);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Index 0 of getCompoundDrawables is the left drawable, so both text views must
                // define one in the row layout; tinting is guarded because setTint needs API 21. A
                // shortlisted profile is greyed, otherwise it uses the primary tint and black
                // text.
                if (profilesModel.getIsShortlisted().equals("yes")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }

                if (profilesModel.getIsInterestSent().equals("yes")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }

                // For paid users this opens the full profile with the current shortlist and
                // interest flags rather than shortlisting in place; unpaid users get the upgrade
                // prompt.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String formattedDate, currentTime;

                        Date date = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        formattedDate = simpleDateFormat.format(date);

                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                        currentTime = timeFormat.format(calendar.getTime());

                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "Search");
                            context.startActivity(intent);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Same routing as the shortlist action: the full profile for paid users, the
                // upgrade prompt otherwise.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "Search");
                            context.startActivity(intent);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a plain-text summary of the profile, including the star and
                        // matrimony id whatever the payment status, and lets the user pick the
                        // sharing app from a chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Match");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID() + " ).\n\n " + profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict() + ". View full profile in Acme Match. Download Acme Match Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.acmematch.");
                        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });
            }

            @Override
            protected void clear() {

            }
        }


        /**
         * Row used for the trailing loader entry; it binds no fields of its own.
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
    }
}
