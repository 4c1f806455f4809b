/*
 * Binds a list of profile models to search-result rows and handles each row's actions: opening the
 * gallery or full profile, shortlisting, sending interest, removing either, and sharing a text
 * summary. The constructor caches the user id, password, own profile id and payment status from
 * shared preferences. A payment status of "yes" unlocks every action except share, which is never
 * gated; otherwise the user gets a dialog that leads to MembershipActivity. Shortlist and interest
 * changes go through Volley requests on one lazily created queue, and each shows a progress
 * dialog. On success a request updates the flag on the ProfilesModel and restyles the row's
 * TextView, so a later bind of that row shows the same state.
 */
package com.sysatia.knamatrimony.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.sysatia.knamatrimony.GalleryNewActivity;
import com.sysatia.knamatrimony.HomePageActivity;
import com.sysatia.knamatrimony.MembershipActivity;
import com.sysatia.knamatrimony.ProfileFullViewActivity;
import com.sysatia.knamatrimony.R;
import com.sysatia.knamatrimony.StringConstants;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the caller's list by reference, without copying it, so getItemCount and onBindViewHolder
 * always read the list's current contents.
 */
public class SearchResultProfilesListAdapter extends RecyclerView.Adapter<SearchResultProfilesListAdapter.ViewHolder> {

    /**
     * Used for inflating dialogs, loading images, making toasts and starting activities; the
     * dialogs shown from here need a window token, so this must be an Activity context for them to
     * show.
     */
    Context context;
    List<ProfilesModel> profilesModelList;
    SharedPreferences preferences;
    /**
     * Read once in the constructor, with defaults "0", "0", "no" and "0" when a key is missing; a
     * later change in preferences reaches rows only through a newly built adapter.
     */
    String userid,password,profileID,paymentStatus;
    HomePageActivity homePageActivity ;
    /**
     * Stays null until getRequestQueue first runs, then shared by all network calls of this
     * adapter.
     */
    private RequestQueue requestQueue;

    public SearchResultProfilesListAdapter(Context context, List<ProfilesModel> profilesModelList) {
        this.context = context;
        this.profilesModelList = profilesModelList;
        // The same private preference file the rest of the app uses, found by the name in
        // StringConstants.
        preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        paymentStatus=preferences.getString(StringConstants.prefPaymentStatus,"no");
        profileID=preferences.getString(StringConstants.prefUserProfileID,"0");
        homePageActivity =HomePageActivity.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row correct layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result_profile_listing_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The model for this position is captured as final so every listener set below acts on
        // this row's profile, even after the holder is later rebound to another position.
        final ProfilesModel profilesModel = profilesModelList.get(position);
        holder.tv_name.setText(profilesModel.getName());
        // Shows the logged-in user's own profile id, which is the same value on every row.
        holder.tv_login_user.setText(profileID);
        holder.tv_matri_id.setText(profilesModel.getMatrimonyID());
        // Fields are joined with ", " and "Yrs" is glued to the age, so age 27 and height 170 cm
        // give "27Yrs, 170 cm, ..." followed by weight, marital status, star, education,
        // occupation and district.
        holder.tv_details.setText(profilesModel.getAge() + "Yrs, "+ profilesModel.getHeight() +", "+profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() +", " +profilesModel.getCurrentDistrict());
        holder.tv_album_count.setText(profilesModel.getAlbumCount());

        // Glide shows the bundled load drawable as a thumbnail until the profile image arrives,
        // then scales it with fitCenter into the row's image view.
        Glide.with(context)
                .load(profilesModel.getImage())
                .thumbnail(
                        Glide.with(context)
                                .load(R.drawable.load)
                )
                .fitCenter()
                .crossFade()
                .dontAnimate()
                .into(holder.profileImage);

        // For paying users a tap opens the gallery with the whole model under the "Imges" extra;
        // putExtra accepts it only because ProfilesModel is Serializable or Parcelable. Non-paying
        // users get the image popup instead.
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(paymentStatus.equals("yes"))
                {
                    Intent intent = new Intent(context, GalleryNewActivity.class);
                    // NEW_TASK lets startActivity work even when the stored context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Imges",profilesModel);
                    intent.putExtra("Name",profilesModel.getName());
                    intent.putExtra("MatrimonyID",profilesModel.getMatrimonyID());
                    context.startActivity(intent);
                }
                else
                {
                    showpopupMessageDialog(profilesModel.getImage());
                }
            }
        });

        // The full profile screen receives only the matrimony id under "ProfileId", not the whole
        // model.
        holder.tv_view_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(paymentStatus.equals("yes"))
                {
                    Intent intent = new Intent(context, ProfileFullViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ProfileId",profilesModel.getMatrimonyID());
                    context.startActivity(intent);
                }
                else
                {
                    showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                }
            }
        });

        // Does the same as the image tap for paying users, but non-paying users get the upgrade
        // alert rather than the image popup.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(paymentStatus.equals("yes"))
                {
                    Intent intent = new Intent(context, GalleryNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Imges",profilesModel);
                    intent.putExtra("Name",profilesModel.getName());
                    intent.putExtra("MatrimonyID",profilesModel.getMatrimonyID());
                    context.startActivity(intent);
                }
                else
                {
                    showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                }
            }
        });

        // Both branches set the tint, text colour and label, because a recycled holder would
        // otherwise keep the look of the profile it showed before.
        if (profilesModel.getIsShortlisted().equals("yes")) {

            // setTint exists only from API 21, so older devices still get the text colour and
            // label but keep the icon's default tint. Index 0 is the left compound drawable.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                holder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
            }
            holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
            holder.tv_shortlist.setText("Shortlisted");
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                holder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().
                        getColor(R.color.colorPrimary));
            }
            holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_shortlist.setText("Shortlist");
        }

        // Shows the interest state the same way, gray for sent and primary-coloured icon with
        // black text for not sent, for the same recycling reason.
        if (profilesModel.getIsInterestSent().equals("yes")) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                holder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
            }
            holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
            holder.tv_send_interest.setText("interest Sent");
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                holder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
            }
            holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_send_interest.setText("Send Interest");
        }

        holder.tv_shortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date and time are taken at tap time in the device's default zone, as a
                // four-digit year, month and day joined by hyphens and a 24-hour clock. They are
                // passed on to the request.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                if (paymentStatus.equals("yes")) {
                    // Only the exact value "no" starts a shortlist request; any other value, "yes"
                    // included, goes to the removal confirmation with the model's shortlist id.
                    if (profilesModel.getIsShortlisted().equals("no")) {
                        shortList(profilesModel.getMatrimonyID(), date, time,profilesModel, holder.tv_shortlist);
                } else {
                        // The holder's TextView is passed along so the async result can restyle
                        // this row directly.
                        showAlertDialog2("This profile already shortlisted. Do you want to remove from shortlist?",
                                profilesModel.getShortlistID(),profilesModel,holder.tv_shortlist);
                }
            }
                else {
                    showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
            }
        }
        });

        holder.tv_send_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (paymentStatus.equals("yes")) {
                    // As with shortlist, "no" opens the message picker and any other value asks to
                    // remove the sent interest using the model's interest id.
                    if (profilesModel.getIsInterestSent().equals("no")) {
                        showInterestMessageDialog(profilesModel.getMatrimonyID(),profilesModel,holder.tv_send_interest);
                    } else {
                        showAlertDialog1("Interest sent already. Do you want to remove from interested profiles ?",
                                profilesModel.getInterestID(),profilesModel,holder.tv_send_interest);
                    }
                } else {
                    showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                }
            }
        });

        // Sharing needs no payment. It builds a plain-text message from the name, matrimony id and
        // the same details as the row, and lets the user pick a target app through the system
        // chooser.
        holder.layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KSK Matrimony");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"I have found a profile : \n\n " +
                        "Name : "+profilesModel.getName()+"( "+profilesModel.getMatrimonyID()+" ).\n\n" +
                        " "+profilesModel.getAge() + "Yrs, "+ profilesModel.getHeight() +", "+profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " +profilesModel.getCurrentDistrict()+". View full profile in KSK Matrimony. Download KSK Matrimony Android App to find your life partner https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                context.startActivity(Intent.createChooser(sendIntent,"Share via"));
            }
        });
    }

    /**
     * Shown to non-paying users who tap the photo. It is not cancelable, so back or an outside tap
     * does nothing and only the cancel text, the cancel button or the view-profile button closes
     * it. The view-profile button leads to MembershipActivity, not to the profile.
     */
    public void showpopupMessageDialog(String imageUrl)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_image_popup);
        ImageView image = (ImageView)dialog.findViewById(R.id.image_profile);
        TextView textCancel =(TextView)dialog.findViewById(R.id.text_cancel);
        Button buttonCancel=(Button)dialog.findViewById(R.id.button_cancel);
        Button buttonViewProfile=(Button)dialog.findViewById(R.id.button_view_profile);
        // Picasso loads the photo into the popup, with the same load drawable as placeholder.
        Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.load)
                .into(image);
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
                dialog.dismiss();
                Intent intent = new Intent(context, MembershipActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size; an empty list shows no rows.
        return profilesModelList.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets values and
     * listeners on the cached references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name, tv_matri_id,tv_details, tv_view_profile,tv_send_interest,tv_shortlist,tv_album_count;
        public LinearLayout linearLayout;
        public ImageView profileImage;
        TextView tv_login_user;
        LinearLayout layout_share;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.text_name);
            tv_matri_id = (TextView) itemView.findViewById(R.id.text_matri_id);
            tv_details = (TextView) itemView.findViewById(R.id.text_details);
            tv_view_profile = (TextView) itemView.findViewById(R.id.text_view_profile);
            tv_send_interest=(TextView)itemView.findViewById(R.id.text_send_inerest);
            tv_shortlist=(TextView)itemView.findViewById(R.id.text_shortlist);
            tv_album_count=(TextView)itemView.findViewById(R.id.text_album_count);
            linearLayout=(LinearLayout) itemView.findViewById(R.id.layout_gallery);
            profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            tv_login_user=(TextView)itemView.findViewById(R.id.text_login_id);
            layout_share=(LinearLayout)itemView.findViewById(R.id.layout_share);
        }
    }

    /**
     * Asks before removing a shortlist entry; "Yes" calls removeShortlist with the given id.
     * AlertDialog closes itself after either button, so "Yes" needs no explicit dismiss.
     */
    public void showAlertDialog2(String message,final String shortlistID,final ProfilesModel profilesModel,final TextView tv_shortlis) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                removeShortlist(shortlistID,profilesModel,tv_shortlis);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Asks before removing a sent interest; "Yes" calls removeInterest with the given id and the
     * row's TextView.
     */
    public void showAlertDialog1(String message,final String interestID,final ProfilesModel profilesModel,final TextView tv_send_interest1) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                removeInterest(interestID,profilesModel,tv_send_interest1);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Posts a shortlist request for partnerID with a progress dialog showing. On message_code "1"
     * it sets the model's flag to "yes", grays the row's label and icon, and toasts. Any other
     * code only closes the dialog.
     */
    public void shortList(String partnerID,String date,String time, final ProfilesModel profilesModel, final TextView tv_shortList) {

        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue  MyRequestQueue = getRequestQueue();
        StringRequest MyStringRequest;
        // A StringRequest is used so the body is sent as form fields from getParams and the reply
        // is parsed by hand below.
        MyStringRequest = new StringRequest(Request.Method.POST, (StringConstants.mainUrl+ StringConstants.shortListUrl), new Response.Listener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response)
            {
                Log.d("Response", response);

                try {
                    // Expects a reply shaped like {"response":{"message_code":"1"}}. If "response"
                    // is missing or the body is not JSON, getJSONObject throws and the catch shows
                    // the failure toast.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                    if (jsonObject.has("message_code")) {
                        String message = jsonObject.getString("message_code");

                        // Codes other than "1" leave both the model and the label unchanged and
                        // show no message.
                        if (message.equals("1") )
                        {
                            profilesModel.setIsShortlisted("yes");
                            if (profilesModel.getIsShortlisted().equals("yes")) {

                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    tv_shortList.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }
                                tv_shortList.setTextColor(context.getResources().getColor(R.color.grayColor));
                                tv_shortList.setText("Shortlisted");
                            }

                            Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to shortlist profile. Please try again.", Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and parse failure, so the progress dialog closes in
                // every onResponse path.
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed before any retry because the retried call opens its own new
                // progress dialog.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                // Retry the request when the connection timed out
                String strErrorMessage = StringConstants.ErrorMessage(error);
                // String.matches treats the argument as a regex that must cover the whole string;
                // each '.' in it matches any character. The retry reuses the date and time
                // captured at the first tap.
                if(strErrorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                    shortList(partnerID,date,time,profilesModel,tv_shortList);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The same date string fills both the view-date and registration-date fields.
                Map<String, String> params = new HashMap<String, String>();
                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputPartnerID, partnerID);
                params.put(StringConstants.inputViewDate, date);
                params.put(StringConstants.inputRegDate, date);
                params.put(StringConstants.inputRegTime, time);
                return params;
            }
        };

        MyRequestQueue.add(MyStringRequest);
    }

    /**
     * Posts an interest request whose text is the option picked in showInterestMessageDialog. On
     * message_code "1" it sets the model's flag to "yes" and grays the row's label and icon; parse
     * failures only close the dialog, with no toast.
     */
    public void sendInterest(final String message, String partnerID,String date,String time,final ProfilesModel profilesModel, final TextView tv_send_interest)
    {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        RequestQueue  MyRequestQueue = getRequestQueue();
        StringRequest MyStringRequest;
        MyStringRequest = new StringRequest(Request.Method.POST, (StringConstants.mainUrl+
                StringConstants.sendInterestUrl), new Response.Listener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(String response)
            {
                Log.d("Response", response);

                try {
                    // Same reply shape as shortList: a "response" object holding "message_code".
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                    if (jsonObject.has("message_code")) {
                        String message = jsonObject.getString("message_code");
                        if (message.equals("1") ) {
                            profilesModel.setIsInterestSent("yes");

                            if (profilesModel.getIsInterestSent().equals("yes")) {

                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }
                                tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                tv_send_interest.setText("Interest sent");
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                String strErrorMessage = StringConstants.ErrorMessage(error);
                if(strErrorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                    // The retry resends the original interest text, partner id, date and time.
                    sendInterest(message,partnerID,date,time,profilesModel,tv_send_interest);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);
                // This message is the method's parameter (the chosen interest text), not the
                // message_code local inside onResponse.
                params.put(StringConstants.inputInterest, message);
                params.put(StringConstants.inputPartnerID, partnerID);
                params.put(StringConstants.inputViewDate, date);
                params.put(StringConstants.inputRegDate, date);
                params.put(StringConstants.inputRegTime, time);
                return params;
            }
        };

        MyRequestQueue.add(MyStringRequest);
    }

    /**
     * Upgrade prompt used by the gated actions: "ok" opens MembershipActivity and "Cancel" just
     * closes the dialog.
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
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Shows a non-cancelable dialog of radio options. The submit button sends the chosen text via
     * sendInterest for this profile; profileID here is the parameter and hides the field of the
     * same name.
     */
    public void showInterestMessageDialog(final String profileID, final ProfilesModel profileModel, final TextView tv_intereset)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_send_interest_dialog);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
        // A one-element array lets the anonymous listeners write the choice, since captured locals
        // cannot be reassigned.
        final String[] message = {""};
        Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
        Button button_submit = (Button) dialog.findViewById(R.id.button_submit);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // The trimmed label of the checked radio button becomes the interest text sent to
                // the server.
                message[0] = checkedRadioButton.getText().toString().trim();
            }
        });
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                // The dialog closes before the check, so with nothing picked the user sees the
                // toast and must reopen the dialog.
                dialog.dismiss();
                // message[0] stays "" until a radio button is checked, so submitting with no
                // choice sends nothing.
                if(!message[0].isEmpty())
                    sendInterest(message[0],profileID,date,time,profileModel,tv_intereset);
                else
                    Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends a GET to remove a shortlist entry by id. It restyles the row back to "Shortlist" only
     * when the reply's "Shortlisted Profile" value is "Shortlist Removed"; otherwise nothing
     * changes and no toast appears.
     */
    public void removeShortlist(String shortListID,final ProfilesModel profilesModel,final TextView tv_shortlist)

    {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        RequestQueue  MyRequestQueue = getRequestQueue();
        JsonObjectRequest MyStringRequest;
        // The id is appended raw, without URL encoding, directly after inputShortlistID. The null
        // body makes this a plain GET whose reply Volley parses as a JSONObject.
        MyStringRequest = new JsonObjectRequest(Request.Method.GET, (StringConstants.mainUrl+
                StringConstants.removeShortlist+
                StringConstants.inputShortlistID+shortListID)    ,null, new Response.Listener<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(JSONObject response)
            {
                Log.d("Response", response.toString());
                try {
                    if (response.has("Shortlisted Profile"))
                    {
                        String message = response.getString("Shortlisted Profile");
                        if (message.equals("Shortlist Removed") )
                        {
                            // Setting the flag back to "no" makes the next shortlist tap send a
                            // new shortlist request instead of offering removal again.
                            profilesModel.setIsShortlisted("no");

                            if (profilesModel.getIsShortlisted().equals("no")) {

                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().
                                            getColor(R.color.colorPrimary));
                                }
                                tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                                tv_shortlist.setText("Shortlist");
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                String strErrorMessage = StringConstants.ErrorMessage(error);
                if(strErrorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                    // On timeout the same removal is retried with the same id, model and TextView.
                    removeShortlist(shortListID,profilesModel,tv_shortlist);

                }
            }
        });

        MyRequestQueue.add(MyStringRequest);

    }
    /**
     * Removes a sent interest by id through a GET. It resets the model's flag and the row's label
     * only when the server answers "Interest Removed" under "Interest Profile".
     */
    public void removeInterest(final String interestID, final ProfilesModel profilesModel, final TextView tv_send_interest1)

    {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        RequestQueue  MyRequestQueue = getRequestQueue();
        JsonObjectRequest MyStringRequest;
        // As in removeShortlist, the id is appended unencoded right after inputInterestID.
        MyStringRequest = new JsonObjectRequest(Request.Method.GET, (StringConstants.mainUrl+
                StringConstants.removeInterest+
                StringConstants.inputInterestID+interestID)   , null, new Response.Listener<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(JSONObject response)
            {
                Log.d("Response", response.toString());

                try {
                    if (response.has("Interest Profile")) {
                        String message = response.getString("Interest Profile");
                        if (message.equals("Interest Removed") )
                        {

                            profilesModel.setIsInterestSent("no");

                            if (profilesModel.getIsInterestSent().equals("no")) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    tv_send_interest1.getCompoundDrawables()[0].setTint(context.getResources().
                                            getColor(R.color.colorPrimary));
                                }
                                tv_send_interest1.setTextColor(context.getResources().getColor(R.color.black));
                                tv_send_interest1.setText("Send Interest");
                            }

                        }
                        // Whenever the key is present, its value is toasted, so a reply other than
                        // "Interest Removed" is shown to the user as is.
                        Toast.makeText(context,response.getString("Interest Profile"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                String strErrorMessage = StringConstants.ErrorMessage(error);
                if(strErrorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                    // The timeout retry resends the removal with the same interest id and row
                    // view.
                    removeInterest(interestID, profilesModel, tv_send_interest1);
                }
            }
        });

        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Builds the queue on first use from the application context, so the queue holds no reference
     * to the adapter's context. Every later request reuses the same instance.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    /**
     * A plain message dialog whose "ok" button only closes it, without opening any other screen.
     */
    public void showAlertDialog3(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }
}
