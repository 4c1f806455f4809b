/*
 * Shows the signed-in user's horoscope history list one page at a time, and lets the user act on
 * each listed profile. onCreateView builds the list with an empty PostRecyclerAdapter1, resets the
 * paging fields and calls getHoroscopeViewedProfiles1 for page 1. After that, the scroll listener
 * raises currentPage and calls it again for each later page. Each reply is parsed into
 * ProfilesModel rows and appended to the adapter, which keeps an empty placeholder row at the end
 * as a loading indicator while more pages remain. Row taps open other screens for paid users and
 * upgrade prompts for the rest, and the adapter's POST helpers restyle a row's button and model
 * once the server confirms.
 */
package com.sysatia.knamatrimony.fragments;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.androidnetworking.AndroidNetworking;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sysatia.knamatrimony.BaseViewHolder;
import com.sysatia.knamatrimony.GalleryNewActivity;
import com.sysatia.knamatrimony.HomePageActivity;
import com.sysatia.knamatrimony.LoginActivity;
import com.sysatia.knamatrimony.MembershipActivity;
import com.sysatia.knamatrimony.PaginationScrollListener1;
import com.sysatia.knamatrimony.ProfileFullViewActivity;
import com.sysatia.knamatrimony.R;
import com.sysatia.knamatrimony.StringConstants;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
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

import static com.sysatia.knamatrimony.StringConstants.horoscopeViewedProfilesUrl;
import static com.sysatia.knamatrimony.StringConstants.inputInterest;
import static com.sysatia.knamatrimony.StringConstants.inputLoginUserId;
import static com.sysatia.knamatrimony.StringConstants.inputPagination;
import static com.sysatia.knamatrimony.StringConstants.inputPartnerID;
import static com.sysatia.knamatrimony.StringConstants.inputPassword;
import static com.sysatia.knamatrimony.StringConstants.inputProfileID;
import static com.sysatia.knamatrimony.StringConstants.inputRegDate;
import static com.sysatia.knamatrimony.StringConstants.inputRegTime;
import static com.sysatia.knamatrimony.StringConstants.inputUserId;
import static com.sysatia.knamatrimony.StringConstants.inputViewDate;
import static com.sysatia.knamatrimony.StringConstants.mainUrl;
import static com.sysatia.knamatrimony.StringConstants.prefMySharedPreference;
import static com.sysatia.knamatrimony.StringConstants.prefPaymentStatus;
import static com.sysatia.knamatrimony.StringConstants.prefRemainingContacts;
import static com.sysatia.knamatrimony.StringConstants.prefRemainingHoroscopes;
import static com.sysatia.knamatrimony.StringConstants.prefUserID;
import static com.sysatia.knamatrimony.StringConstants.prefUserPassword;
import static com.sysatia.knamatrimony.StringConstants.prefUserProfileID;
import static com.sysatia.knamatrimony.StringConstants.removeInterest;
import static com.sysatia.knamatrimony.StringConstants.removeShortlist;
import static com.sysatia.knamatrimony.StringConstants.sendInterestUrl;
import static com.sysatia.knamatrimony.StringConstants.shortListUrl;

/**
 * Lifecycle order matters: onAttach stores the context, onCreateView builds the view and starts
 * page 1, and onDestroy stops the request queue. mcontext must already be set when onCreateView
 * runs, because the adapter and the first request both use it.
 */
public class HoroscopeHistoryFragment extends Fragment {

    View view;
    RecyclerView recyclerViewProfiles;
    RelativeLayout layoutProgress;
    TextView tv_updated_message;
    TextView iv_refresh;
    TextView tv_no_matches;
    /**
     * Host context saved in onAttach. It is used for the adapter, the request queue, the intents,
     * and the cast to Activity when the server rejects the session.
     */
    Context mcontext;
    /**
     * Shared preference file holding the credentials. editor writes back the payment status and
     * remaining counts from each successful reply, and it clears the whole file when the server
     * answers with another message_code.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Scratch slot: getHoroscopeViewedProfiles1 overwrites it with each parsed row just before
     * adding that row to profilesModelList.
     */
    ProfilesModel profilesModel;
    /**
     * Rows of the most recent page only. It is rebuilt for each reply and then appended to the
     * adapter's own list.
     */
    List<ProfilesModel> profilesModelList;
    /**
     * Album images of the row being parsed. A new list is made for each row, so two rows never
     * share one.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();
    LinearLayoutManager horizontalLayoutManager;
    /**
     * Adapter created in onCreateView. Its list holds every loaded row plus, while more pages
     * remain, the loading placeholder.
     */
    private PostRecyclerAdapter1 adapter;
    private RecyclerView.Adapter mAdapter;
    /**
     * Credentials read from preferences in onCreateView, each defaulting to "0" when its key is
     * absent. All three are sent with every page request.
     */
    String userid;
    String profileID;
    String password;
    /**
     * Becomes true once a reply shows no pages remain. The scroll listener reads it through
     * isLastPage().
     */
    private boolean isLastPage = false;
    /**
     * Set by loadMoreItems before a later page is requested, and cleared when that page's reply or
     * error is handled. Page 1 never sets it.
     */
    private boolean isLoading = false;
    /**
     * 1-based page to request. It is raised before each later fetch and lowered again when that
     * fetch fails, so the failed page is asked for again on the next scroll.
     */
    int currentPage = 1;
    /**
     * String copy of currentPage, taken when a request is built. getParams sends this copy.
     */
    String pageNumber = "1";
    /**
     * Raw "count" value from the last successful reply, which is the total number of pages.
     */
    String pageCount = "";
    private boolean shouldRefreshOnResume = false;
    /**
     * Created on the first fetch and reused for every later page. onDestroy stops it and drops it.
     */
    private RequestQueue requestQueue;

    /**
     * Finds the views, reads the stored credentials, sets up the list and requests page 1 before
     * the scroll listener is attached. The paging fields are reset here, so every re-created view
     * starts over from page 1 with a new, empty adapter.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_porfiles_listing, container, false);
        recyclerViewProfiles = view.findViewById(R.id.recyclerProfiles);
        layoutProgress = view.findViewById(R.id.layoutProgress);
        tv_no_matches = view.findViewById(R.id.text_no_matches);
        tv_updated_message = view.findViewById(R.id.text_update_message);
        iv_refresh = view.findViewById(R.id.image_refresh);
        // The adapter's constructor reads this same preference file again for its own copies of
        // the credentials.
        preferences = getContext().getSharedPreferences(prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(prefUserID, "0");
        profileID = preferences.getString(prefUserProfileID, "0");
        password = preferences.getString(prefUserPassword, "0");
        editor = preferences.edit();

        // This text is only made visible when page 1 comes back empty.
        tv_no_matches.setText("No Records");
        horizontalLayoutManager = new LinearLayoutManager(getContext());

        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String strDate = sdf.format(date);

        String d = strDate;
        String[] separated = d.split(" ");
        String time = separated[1];
        String timeMode = separated[2];
        if (timeMode.matches("a.m.")) {
        } else if (timeMode.matches("am")) {
        } else if (timeMode.matches("a.m")) {
        } else if (timeMode.matches("p.m.")) {

        } else if (timeMode.matches("pm")) {

        } else if (timeMode.matches("p.m")) {
        }

        tv_updated_message.setText("Horoscope History");
        // The refresh control starts HomePageActivity; it does not reload this list.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, HomePageActivity.class);
                startActivity(intent);
            }
        });

        // Initialises the AndroidNetworking library with this context. The page requests
        // themselves go through Volley.
        AndroidNetworking.initialize(getContext());
        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // mcontext is already set here, because onAttach runs before onCreateView. The adapter
        // starts with an empty list, and pages are appended to it later.
        adapter = new PostRecyclerAdapter1(mcontext, new ArrayList<ProfilesModel>(), profileID);
        recyclerViewProfiles.setAdapter(adapter);
        // Reset so that a re-created view neither resumes an old page number nor stays blocked by
        // stale flags.
        currentPage = 1;
        isLastPage = false;
        isLoading = false;
        getHoroscopeViewedProfiles1();

        // These three overrides are the hooks of PaginationScrollListener1, and each is wired
        // straight to the fragment's paging fields.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request, so the listener's isLoading() check sees
                // the load as running. Example: with page 1 shown, a scroll raises currentPage to
                // 2 and fetches page 2.
                isLoading = true;
                currentPage++;
                getHoroscopeViewedProfiles1();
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
        return view;
    }

    /**
     * Saves the context early: onCreateView and the request helpers read mcontext rather than
     * calling getContext.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    /**
     * Stops the shared queue so that queued page requests are not sent once the fragment is gone.
     * Nulling the field makes the next fetch build a new queue. The adapter's helpers each use
     * their own queue, which this does not touch.
     */
    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Each time the fragment becomes visible it is detached and reattached, which destroys and
     * re-creates its view. onCreateView then resets paging and loads page 1 again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(this).attach(this).commit();
        }

    }

    /**
     * Holds every row loaded so far. While more pages remain, its last element is an empty
     * ProfilesModel that stands for the loading row. isLoaderVisible tells getItemViewType whether
     * that last element is the placeholder.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
        Context context;
        SharedPreferences preferences;
        String profileID, userid, password, paymentStatus;

        private boolean isLoaderVisible = false;
        /**
         * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private static final int VIEW_TYPE_NORMAL = 1;
        private static final int VIEW_TYPE_LOADING = 0;

        /**
         * The list passed to the constructor, used directly. addItems, addLoading, removeLoading
         * and clear all change it in place.
         */
        private List<ProfilesModel> mPostItems;

        /**
         * The credentials and paymentStatus are read once, here. A payment status that the page
         * reply saves later reaches the click handlers only when a new adapter is built, as
         * happens on the next onCreateView.
         */
        public PostRecyclerAdapter1(Context context, List<ProfilesModel> posts, String profileID) {
            mPostItems = posts;
            this.context = context;
            this.profileID = profileID;
            preferences = this.context.getSharedPreferences(prefMySharedPreference, Context.MODE_PRIVATE);
            userid = preferences.getString(prefUserID, "0");
            password = preferences.getString(prefUserPassword, "0");
            paymentStatus = preferences.getString(prefPaymentStatus, "no");
        }

        /**
         * getItemViewType returns only these two codes, so this adapter's own view types never
         * reach the default branch.
         */
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new PostRecyclerAdapter1.ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_contact_horoscope_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new PostRecyclerAdapter1.ProgressHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                default:
                    return null;
            }
        }

        /**
         * Each holder fills itself. ProgressHolder does not override onBind, so the loading row
         * gets only BaseViewHolder's handling.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.onBind(position);
        }

        /**
         * Only the last position can be the loader, and only while the flag is set. Example: ten
         * profiles plus the placeholder make size 11, so position 10 is VIEW_TYPE_LOADING and
         * positions 0 to 9 are VIEW_TYPE_NORMAL.
         */
        @Override
        public int getItemViewType(int position) {
            if (isLoaderVisible) {
                return position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        }

        /**
         * A null list counts as empty, and the placeholder is counted as an item.
         */
        @Override
        public int getItemCount() {
            return mPostItems == null ? 0 : mPostItems.size();
        }

        /**
         * Appends one page and redraws the whole list. On later pages, call removeLoading first so
         * the placeholder is not left in the middle of the rows.
         */
        public void addItems(List<ProfilesModel> postItems) {
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        /**
         * The flag is set before the placeholder is added, so the new last position reports
         * VIEW_TYPE_LOADING when it is laid out.
         */
        public void addLoading() {
            isLoaderVisible = true;
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Drops the last element whatever it is, so it must follow an addLoading with nothing
         * appended in between. On an empty list, getItem(-1) throws.
         */
        public void removeLoading() {
            isLoaderVisible = false;
            int position = mPostItems.size() - 1;
            ProfilesModel item = getItem(position);
            if (item != null) {
                mPostItems.remove(position);
                notifyItemRemoved(position);
            }
        }

        /**
         * Empties the rows and redraws. The loader flag is left as it was.
         */
        public void clear() {
            mPostItems.clear();
            notifyDataSetChanged();
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list.
         */
        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }

        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.profile_image)
            ImageView profileImage;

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

            @BindView(R.id.layout_share)
            LinearLayout layout_share;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {

            }

            /**
             * Fills a row from the model at position and sets its tap handlers anew, because a
             * recycled holder still carries the texts and listeners of its previous row.
             */
            @Override
            public void onBind(int position) {
                super.onBind(position);
                final ProfilesModel profilesModel = mPostItems.get(position);
                tv_name.setText(profilesModel.getName());
                // Shows the signed-in user's profile id on every row, whatever the row's own
                // profile is.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                // Details are joined with commas. Example: an age of "28" starts the line as
                // "28Yrs, " with no space before the unit.
                tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() +
                        ", " + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() +
                        ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());
                // Only the exact string "yes" shows the badge. Any other value hides it, which
                // also clears a badge left on a recycled row.
                if (profilesModel.getIsProfileVerified().equals("yes")) {
                    profileVerificationImage.setVisibility(View.VISIBLE);
                } else {
                    profileVerificationImage.setVisibility(View.GONE);
                }

                // The stored date is in yyyy-MM-dd form and is shown as dd-MM-yyyy. Both branches
                // show only the date. A ParseException is printed and leaves tv_date as it was.
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                    String viewedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                    if (profilesModel.getPlViewedTime() != null) {
                        tv_date.setText(viewedDate);
                    } else {
                        tv_date.setText(viewedDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Glide shows the bundled load drawable as a thumbnail until the image arrives,
                // and keeps both the source and the transformed result in its disk cache.
                Glide.with(context).load(profilesModel.getImage()).thumbnail(Glide.
                        with(context).load(R.drawable.load)).
                        fitCenter().crossFade().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(profileImage);


                // Paid users open the gallery, with the whole model passed as the "Imges" extra
                // plus the name and id. Everyone else sees the image in a popup that offers
                // membership.
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check is an exact match on "yes", the value saved from the page
                        // reply's payment_status.
                        if (paymentStatus.equals("yes")) {

                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Imges", profilesModel);
                            intent.putExtra("Name", profilesModel.getName());
                            intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(intent);
                        } else {
                            showpopupMessageDialog(profilesModel.getImage());
                        }
                    }
                });
                // Paid users open the full profile, which receives the model's shortlist and
                // interest flags and the screen name "Home". Everyone else gets the upgrade
                // prompt.
                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paymentStatus.equals("yes")) {

                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "Home");
                            context.startActivity(intent);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });


                // Both branches set the tint, text colour and label, so a recycled row never keeps
                // the other state. getCompoundDrawables()[0] is the left drawable, which the
                // layout must supply or setTint throws a NullPointerException. Tinting needs API
                // 21, so older devices change only the text and colour.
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
                // Same three-part styling for the interest button, keyed on the model's interest
                // flag.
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
                // This tap sends nothing to the server. It opens the full profile for paid users,
                // or the upgrade prompt for others, exactly as the view-profile tap does.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        String time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "Home");
                            context.startActivity(intent);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });
                // Like the shortlist tap, this only navigates; no interest request is made from
                // the row itself.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "Home");
                            context.startActivity(intent);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Shares the details line used in tv_details as plain text through the system
                // chooser, after the row's name and matrimony id.
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Partner Finder");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : " + "\n\n Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID() + " ).\n\n " +
                                profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() +
                                ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict() + ". View full profile in Partner Finder. Download Partner Finder Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.partnerfinder.");
                        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });
            }
        }

        /**
         * Row for the loading placeholder. It has no bound fields, so ButterKnife.bind has nothing
         * to fill.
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
         * Popup for unpaid users showing one profile image. setCancelable(false) means back and
         * outside taps do not close it, so one of the three controls below has to.
         */
        public void showpopupMessageDialog(String image) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView image_profile = (ImageView) dialog.findViewById(R.id.image_profile);
            TextView text_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button button_view_profile = (Button) dialog.findViewById(R.id.button_view_profile);
            // Picasso shows the load drawable until the image arrives.
            Picasso.get().load(image).placeholder(R.drawable.load).into(image_profile);

            text_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Despite its id, this button leads to membership: it closes the popup and starts
            // MembershipActivity.
            button_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            dialog.show();
        }

        /**
         * Upgrade prompt shown for every unpaid tap in onBind. "ok" starts MembershipActivity, and
         * "Cancel" only closes the prompt.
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
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * Asks for confirmation before removeInterest1 runs. interestId is forwarded, but that
         * request names the partner by the model's matrimony id.
         */
        public void showAlertDialog1(String message, String interestId, final TextView textView, final ProfilesModel profilesModel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    removeInterest1(interestId, textView, profilesModel);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * Asks for confirmation before removeShortlist1 runs. shortListId is forwarded, but the
         * request names the partner by the model's matrimony id.
         */
        public void showAlertDialog2(String message, String shortListId, final TextView textView, final ProfilesModel profilesModel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    removeShortlist1(shortListId, textView, profilesModel);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * Posts an interest with the chosen message for the partner profileID. When the reply's
         * response.message_code is "1", it greys textView, labels it "Interest Sent" and marks the
         * model as sent. Each call builds its own request queue.
         */
        public void sendInterest(final String message, final String profileID, final String currentDate, final String currentTime, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + sendInterestUrl, new Response.Listener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    try {
                        JSONObject jsonObjectMain = new JSONObject(response);
                        JSONObject jsonObject = jsonObjectMain.getJSONObject("response");
                        // Any other code, or a missing key, leaves the row unchanged. The progress
                        // dialog is dismissed after the try, so it also closes when the reply is
                        // not valid JSON.
                        if (jsonObject.has("message_code")) {
                            String messageCode = jsonObject.getString("message_code");
                            if (messageCode.equals("1")) {
                                Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                textView.setText("Interest Sent");
                                profilesModel.setIsInterestSent("yes");

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    // On the timeout message, the same call is repeated with the same arguments
                    // and shows a new progress dialog; any other error only closes the dialog.
                    // matches reads the text as a regular expression, whose dots also match the
                    // literal dots.
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest(message, profileID, currentDate, currentTime, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // The current date fills both the view-date and registration-date fields, and
                    // the time goes in its own field.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(inputUserId, userid);
                    params.put(inputPassword, password);
                    params.put(inputInterest, message);
                    params.put(inputPartnerID, profileID);
                    params.put(inputViewDate, currentDate);
                    params.put(inputRegDate, currentDate);
                    params.put(inputRegTime, currentTime);
                    return params;
                }
            };
            requestQueue.add(sr);
        }

        /**
         * Posts an interest removal. When the "Interest Profile" value is "Interest Removed", it
         * restores the "Send Interest" styling and sets the model's interest flag to "no".
         */
        public void removeInterest(final String interestId, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + removeInterest, new Response.Listener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws when the key is absent, so such a reply goes straight
                        // to the catch. The has check that follows is therefore always true when
                        // it is reached.
                        String s = jsonObject.getString("Interest Profile");
                        if (jsonObject.has("Interest Profile")) {
                            if (s.equals("Interest Removed")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.black));
                                textView.setText("Send Interest");
                                profilesModel.setIsInterestSent("no");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String message = StringConstants.ErrorMessage(error);
                    if (message.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest(interestId, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The user-id field carries the adapter's profileID here, whereas sendInterest
                    // sends userid.
                    params.put(inputUserId, profileID);
                    params.put(inputPassword, password);
                    params.put(inputPartnerID, profilesModel.getMatrimonyID());
                    return params;
                }
            };
            requestQueue.add(sr);
        }

        /**
         * Posts a shortlist removal. When the "Shortlisted Profile" value is "Shortlist Removed",
         * it restores the "Shortlist" label and sets the model to "no". Reply parsing, dialog
         * handling and timeout retry work as in removeInterest.
         */
        public void removeShortlist(final String shortListId, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + removeShortlist, new Response.Listener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String s = jsonObject.getString("Shortlisted Profile");
                        if (jsonObject.has("Shortlisted Profile")) {
                            if (s.equals("Shortlist Removed")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.black));
                                textView.setText("Shortlist");
                                profilesModel.setIsShortlisted("no");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String message = StringConstants.ErrorMessage(error);
                    if (message.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist(shortListId, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(inputUserId, profileID);
                    params.put(inputPassword, password);
                    params.put(inputPartnerID, profilesModel.getMatrimonyID());
                    return params;
                }
            };
            requestQueue.add(sr);
        }

        /**
         * Same request and success handling as removeInterest, but it checks for the key before
         * reading it, so a reply without the key just leaves the row unchanged.
         */
        public void removeInterest1(final String interestId, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + removeInterest, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("Interest Profile")) {
                            String s = jsonObject.getString("Interest Profile");
                            if (s.equals("Interest Removed")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.black));
                                textView.setText("Send Interest");
                                profilesModel.setIsInterestSent("no");
                            }
                        }
                        // This dismiss sits inside the try, so it runs only when the reply parses
                        // as JSON.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error path hides the fragment's layoutProgress. A timeout repeats the
                    // whole call, which shows another progress dialog.
                    layoutProgress.setVisibility(View.GONE);
                    String message = StringConstants.ErrorMessage(error);
                    if (message.equals("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest1(interestId, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(inputUserId, profileID);
                    params.put(inputPassword, password);
                    params.put(inputPartnerID, profilesModel.getMatrimonyID());
                    return params;
                }
            };
            requestQueue.add(sr);
        }

        /**
         * Same request and success handling as sendInterest. Its error path hides layoutProgress
         * instead of the progress dialog, and it retries with equals on the timeout text.
         * showInterestMessageDialog calls it once a message is chosen.
         */
        public void sendInterest1(final String message, final String currentProfileId, final String currentDate, final String currentTime, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + sendInterestUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    try {
                        JSONObject jsonObjectMain = new JSONObject(response);
                        JSONObject jsonObject = jsonObjectMain.getJSONObject("response");
                        if (jsonObject.has("message_code")) {
                            String messageCode = jsonObject.getString("message_code");
                            if (messageCode.equals("1")) {
                                Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                textView.setText("Interest Sent");
                                profilesModel.setIsInterestSent("yes");

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    layoutProgress.setVisibility(View.GONE);
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest1(message, currentProfileId, currentDate, currentTime, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(inputUserId, userid);
                    params.put(inputPassword, password);
                    params.put(inputInterest, message);
                    params.put(inputPartnerID, currentProfileId);
                    params.put(inputViewDate, currentDate);
                    params.put(inputRegDate, currentDate);
                    params.put(inputRegTime, currentTime);
                    return params;
                }
            };
            requestQueue.add(sr);
        }

        /**
         * Posts a shortlist entry for currentProfileId. When response.message_code is "1", it
         * greys textView, labels it "Shortlisted", sets the model flag to "yes" and shows a toast.
         * On a timeout, the same call is repeated.
         */
        public void shortList1(final String currentProfileId, final String currentDate, final String currentTime,
                               final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest sr = new StringRequest(com.android.volley.Request.Method.POST, mainUrl + shortListUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    try {
                        JSONObject jsonObjectMain = new JSONObject(response);
                        JSONObject jsonObject = jsonObjectMain.getJSONObject("response");
                        if (jsonObject.has("message_code")) {
                            String messageCode = jsonObject.getString("message_code");
                            if (messageCode.equals("1")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                textView.setText("Shortlisted");
                                profilesModel.setIsShortlisted("yes");
                                Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    layoutProgress.setVisibility(View.GONE);
                    String message = StringConstants.ErrorMessage(error);
                    if (message.equals("Connection TimeOut! Please check your internet connection.")) {
                        shortList1(currentProfileId, currentDate, currentTime, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The same current date fills the view-date and registration-date fields, as
                    // in the interest requests.
                    params.put(inputUserId, userid);
                    params.put(inputPartnerID, currentProfileId);
                    params.put(inputPassword, password);
                    params.put(inputViewDate, currentDate);
                    params.put(inputRegDate, currentDate);
                    params.put(inputRegTime, currentTime);
                    return params;
                }
            };
            requestQueue.add(sr);
        }

        /**
         * Counterpart of removeShortlist that checks for the key before reading it. Its dismiss
         * runs only on a parsed reply, and its error path hides layoutProgress.
         */
        public void removeShortlist1(final String shortListId, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + removeShortlist, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("Shortlisted Profile")) {
                            String s = jsonObject.getString("Shortlisted Profile");
                            if (s.equals("Shortlist Removed")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.black));
                                textView.setText("Shortlist");
                                profilesModel.setIsShortlisted("no");
                            }
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    layoutProgress.setVisibility(View.GONE);
                    String message = StringConstants.ErrorMessage(error);
                    if (message.equals("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist1(shortListId, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(inputUserId, profileID);
                    params.put(inputPassword, password);
                    params.put(inputPartnerID, profilesModel.getMatrimonyID());
                    return params;
                }
            };
            requestQueue.add(sr);
        }

        /**
         * Dialog that lets the user pick one of the radio-button messages and then sends it
         * through sendInterest1. It cannot be cancelled by back or outside taps, so only Cancel or
         * Submit closes it.
         */
        public void showInterestMessageDialog(final String profileID, final TextView textView, final ProfilesModel profilesModel) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            RadioGroup radio_interest_message = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            // One-element array, so the anonymous listener can store the chosen text: captured
            // locals must be effectively final. It stays empty until a radio button is checked.
            final String interestMessage[] = {""};
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button button_submit = (Button) dialog.findViewById(R.id.button_submit);
            radio_interest_message.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The chosen button's own label, trimmed, becomes the interest message.
                    RadioButton rb = (RadioButton) group.findViewById(checkedId);
                    interestMessage[0] = rb.getText().toString().trim();
                }
            });
            button_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Date and 24-hour time in the same formats the other request helpers send.
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    dialog.dismiss();
                    // The dialog closes either way. With no choice made, nothing is sent, and a
                    // toast asks the user to pick one.
                    if (!interestMessage[0].isEmpty()) {
                        sendInterest1(interestMessage[0], profileID, currentDate, currentTime, textView, profilesModel);
                    } else {

                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Requests page currentPage of the history and merges it into the adapter. onCreateView calls
     * it for page 1 and loadMoreItems for later pages. The reply handler is the only place that
     * sets isLastPage.
     */
    public void getHoroscopeViewedProfiles1() {
        // Each call reuses the fragment's request queue and clears its cache, so every page is
        // fetched from the network.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mcontext);
        }
        requestQueue.getCache().clear();
        // Taken before the request is queued, because getParams runs later, when Volley sends it.
        pageNumber = String.valueOf(currentPage);
        StringRequest sr = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl + horoscopeViewedProfilesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // Expected reply: a "result" object holding message_code, optionally
                            // payment_status with the two remaining counts, "count", and the
                            // "Horoscope History" array.
                            JSONObject jsonObjectMain = new JSONObject(response);
                            JSONObject jsonObject = jsonObjectMain.getJSONObject("result");
                            if (jsonObject.has("message_code")) {
                                String messageCode = jsonObject.getString("message_code");
                                if (messageCode.equals("1")) {
                                    // When payment_status is present, it and the two remaining
                                    // counts are saved, and both count keys are then required.
                                    if (jsonObject.has("payment_status")) {
                                        String paymentStatus = jsonObject.getString("payment_status");
                                        editor.putString(prefPaymentStatus, paymentStatus);
                                        editor.putString(prefRemainingContacts, jsonObject.getString("Remaining Contects"));
                                        editor.putString(prefRemainingHoroscopes, jsonObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }
                                    // "count" is the total number of pages. Example: with "3",
                                    // pages 1 and 2 end with a loader row, and page 3 sets
                                    // isLastPage.
                                    pageCount = jsonObject.getString("count");
                                    int totalPages = Integer.parseInt(pageCount);
                                    // A fresh list, so addItems appends only this page's rows.
                                    profilesModelList = new ArrayList<>();
                                    if (jsonObject.has("Horoscope History")) {
                                        // Every key read with getString below is required. One
                                        // missing key throws JSONException, which aborts the whole
                                        // page: nothing is added, and the next scroll asks for the
                                        // page again.
                                        JSONArray viewedProfileArray = jsonObject.getJSONArray("Horoscope History");
                                        for (int i = 0; i < viewedProfileArray.length(); i++) {
                                            JSONObject jsonObjectData = viewedProfileArray.getJSONObject(i);
                                            // Each row gets a new model, so rows already handed to
                                            // the adapter are not changed.
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(jsonObjectData.getString("id"));
                                            profilesModel.setMatrimonyID(jsonObjectData.getString("profile_id"));
                                            profilesModel.setName(jsonObjectData.getString("name"));
                                            profilesModel.setAge(jsonObjectData.getString("age"));
                                            profilesModel.setMaritalStatus(jsonObjectData.getString("marital_status"));
                                            profilesModel.setHeight(jsonObjectData.getString("height"));
                                            profilesModel.setWeight(jsonObjectData.getString("weight"));
                                            profilesModel.setEducation(jsonObjectData.getString("education"));
                                            profilesModel.setOccupassion(jsonObjectData.getString("occupation"));
                                            profilesModel.setStar(jsonObjectData.getString("star"));
                                            profilesModel.setCurrentDistrict(jsonObjectData.getString("district"));
                                            profilesModel.setImage(jsonObjectData.getString("image"));
                                            profilesModel.setPlViewedDate(jsonObjectData.getString("pl_viewedDate"));
                                            profilesModel.setPlViewedTime(jsonObjectData.getString("pl_viewedTime"));
                                            profilesModel.setIsShortlisted(jsonObjectData.getString("shortlist"));
                                            profilesModel.setIsInterestSent(jsonObjectData.getString("interest"));
                                            profilesModel.setShortlistID(jsonObjectData.getString("shortlist_id"));
                                            profilesModel.setInterestID(jsonObjectData.getString("interest_id"));
                                            // The two verification keys are optional and are read
                                            // only when present.
                                            if (jsonObjectData.has("ksk_symbol")) {
                                                profilesModel.setIsKSKVerified(jsonObjectData.getString("ksk_symbol"));
                                            }
                                            if (jsonObjectData.has("profile_verification")) {
                                                profilesModel.setIsProfileVerified(jsonObjectData.getString("profile_verification"));
                                            }
                                            matchedProfilesImage = new ArrayList<>();
                                            // Album errors are caught here, so a bad album keeps
                                            // the images read before the error and does not abort
                                            // the page.
                                            if (jsonObjectData.has("album")) {
                                                try {
                                                    JSONArray galleryImagesArray = jsonObjectData.getJSONArray("album");
                                                    for (int k = 0; k < galleryImagesArray.length(); k++) {
                                                        JSONObject jsonObjectALBUM = galleryImagesArray.getJSONObject(k);
                                                        GalleryImages images = new GalleryImages();
                                                        images.setImage(jsonObjectALBUM.getString("image"));
                                                        matchedProfilesImage.add(images);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            // Stored as a string, for example "3" for three album
                                            // images.
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                            profilesModelList.add(profilesModel);
                                        }
                                    }

                                    // On a non-empty page, the placeholder from the previous page
                                    // is removed before the new rows are appended, so
                                    // removeLoading drops the placeholder and not a profile. Page
                                    // 1 has no placeholder to remove.
                                    if (profilesModelList.size() > 0) {
                                        tv_no_matches.setVisibility(View.GONE);
                                        if (currentPage != 1) adapter.removeLoading();
                                        adapter.addItems(profilesModelList);
                                        if (currentPage < totalPages) {
                                            // More pages remain, so a new placeholder closes the
                                            // list and keeps paging enabled.
                                            adapter.addLoading();
                                        } else {
                                            isLastPage = true;
                                        }
                                        isLoading = false;

                                    } else if (currentPage != 1) {
                                        // An empty later page ends paging.
                                        adapter.removeLoading();
                                        isLastPage = true;
                                        isLoading = false;
                                    } else {
                                        // An empty first page hides the list and shows "No
                                        // Records".
                                        recyclerViewProfiles.setVisibility(View.GONE);
                                        tv_no_matches.setVisibility(View.VISIBLE);
                                    }
                                    // Hidden after any page whose message_code is "1", whether or
                                    // not the page had rows.
                                    layoutProgress.setVisibility(View.GONE);
                                } else {
                                    // Any message_code other than "1" signs the user out: every
                                    // key in the preference file is removed, LoginActivity starts,
                                    // and the host is cast to Activity and finished. The fragment
                                    // must therefore be hosted by an Activity.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent intent = new Intent(mcontext, LoginActivity.class);
                                    mcontext.startActivity(intent);
                                    ((Activity) mcontext).finish();
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure steps back a page. Example: page 3 fails,
                            // currentPage returns to 2, and the next scroll requests page 3 again.
                            e.printStackTrace();
                            layoutProgress.setVisibility(View.GONE);
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                layoutProgress.setVisibility(View.GONE);
                // A timeout refetches the same page, since currentPage is unchanged. Any other
                // error steps back a page, so the next scroll asks for it again.
                String message = StringConstants.ErrorMessage(error);
                if (message.equals("Connection TimeOut! Please check your internet connection.")) {
                    getHoroscopeViewedProfiles1();
                } else {
                    if (currentPage > 1) currentPage -= 1;
                    isLoading = false;
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The login id and profile id are sent as separate fields, with the page number
                // taken from pageNumber.
                Map<String, String> params = new HashMap<String, String>();
                params.put(inputLoginUserId, userid);
                params.put(inputProfileID, profileID);
                params.put(inputPassword, password);
                params.put(inputPagination, pageNumber);
                return params;
            }
        };
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread, so they can update the views directly.
        requestQueue.add(sr);
    }
}
