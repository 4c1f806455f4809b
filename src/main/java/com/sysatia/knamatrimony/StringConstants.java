/*
 * Central store of shared strings for networking and local storage: a base server address, PHP
 * endpoint fragments, request parameter names and pref-prefixed key names. All are public static
 * fields that any class can read or reassign. ErrorMessage is the one method; it tests a Volley
 * request error against a fixed chain of Volley error classes and returns the message for the
 * first match, or null when none matches. Nothing here builds a full URL or sends a request.
 */
package com.sysatia.knamatrimony;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class StringConstants {
    /**
     * Ends in a slash, so an endpoint fragment can be appended directly; for example mainUrl
     * followed by loginUrl gives the mapiv1 path followed by login.php? with no extra separator.
     */
    public static String mainUrl = "https://www.app-backend.example/mapiv1/";

    /**
     * These fragments end in '?', so the query string can follow at once, such as loginUrl
     * followed by a name=value pair built from one of the input constants; without the '?' the
     * first parameter would run into the script name.
     */
    public static String loginUrl = "login.php?";
    public static String fullProfileUrl = "fullprofile.php?";
    public static String dashboardUrl = "dashboard1.php?";
    public static String detailsUrl = "details.php?";
    public static String myAlbumUrl = "photo_album.php?";
    public static String searchingUrl = "search.php?";
    public static String myProfileUrl = "myprofile.php?";
    public static String viewedProfilesUrl = "profile_history.php?";
    public static String whoVIewedMyProfileUrl = "who_viewed_my_profile.php?";
    public static String shortlistedProfilesUrl = "shortlisted_profile.php?";
    public static String justJoinedProfilesUrl = "just_joined.php?";
    public static String interestedrofilesUrl = "interest_sent.php?";
    public static String matchedProfilesUrl = "matched_profiles.php?";
    public static String whoInterestedMeProfileUrl = "who_interested_me.php?";
    public static String whoshortlistedMeProfileUrl = "who_shortlisted_me.php?";
    public static String forgotPasswordUrl = "forget_password.php?";
    public static String whoVIewedMyContactsUrl = "who_viewed_my_contact.php?";
    public static String whoVIewedMyHoroscopeUrl = "who_viewed_my_horoscope.php?";
    public static String contactedProfilesUrl = "contact_history.php?";
    public static String horoscopeViewedProfilesUrl = "horoscope_history.php?";
    public static String notificationUrl = "notification.php?";
    public static String welcomeUrl = "welcome.php?";


    /**
     * Request parameter names as the server spells them; callers pair each with a value, so
     * changing one here changes the key the backend receives.
     */
    public static String inputUserId="user_id";

    public static String inputLoginUserId="login_user_id";
    public static String inputPagination="pagination";
    public static String inputName="name";
    public static String inputUsername="user_name";
    public static String inputInterest="interest";
    public static String inputVerify="verify";
    public static String inputemail="email_id";
    public static String inputPhone="phone";
    public static String inputMaritalStatus="marital_status";
    public static String inputAgeFrom="age_from";
    public static String inputAgeTo="age_to";
    public static String inputEducation="education";
    public static String inputProfileID="view_profile_id";
    public static String inputInterestID="interest_id";
    public static String inputShortlistID="short_list_id";
    public static String inputToken = "token_id";
    public static String inputOTP = "otp";

    /**
     * More endpoint fragments, again ending in '?' so that parameters can follow directly.
     */
    public static String removeInterest = "interest_remove.php?";
    public static String shortListUrl = "shortlist.php?";
    public static String sendInterestUrl = "send_interest.php?";
    public static String removeShortlist = "remove_shortlist.php?";
    public static String contatcFormUrl = "contactform.php?";
    public static String updateOpStatusUrl = "otp_Verification.php?";
    /**
     * The pref-prefixed values are key strings kept apart from the request parameter names;
     * prefMySharedPreference names the store itself rather than an entry in it.
     */
    public static String prefMySharedPreference="KNAPreference";
    public static String prefUserID="UserID";
    public static String prefUserPassword="UserPassword";
    public static String prefJustJoined="JustJoinedProfiles";
    public static String prefContactsHistory="ContactsViewedProfiles";
    public static String prefHoroscopeHistory="HoroscopeViewedProfiles";
    public static String prefViewedProfiles="ViewedProfiles";
    public static String prefMatchedProfiles="MatchedProfiles";
    public static String prefShortListedProfiles="ShortListedProfiles";
    public static String prefInterestedProfiles="InterestedProfiles";
    public static String prefSearchResultProfiles="SearchResultProfiles";
    public static String prefWhoInterestOnMe="WhoInterestedOnMeProfiles";
    public static String prefWhoShortListedMe="WhoInterestedOnMeProfiles";
    public static String prefMyAlbumList="MyAlbumList";
    public static String prefProfilesAlbumList="ProfilesAlbumList";
    public static String prefUserMobileNumber="UserMobileNumber";
    public static String prefUserProfileID="UserProfileID";
    public static String prefMatchedProfilesCount="MatchedProfilesCount";
    public static String prefInterestSentProfilesCount="InterestSentProfilesCount";
    public static String prefJustJoinedCount="JustJoinedProfilesCount";
    public static String prefShortlistedProfilesCount="ShortlistedProfilesCount";
    public static String prefPopupMessage="PopupMessage";


    public static String prefWhoViewedMyContacts ="MyContactsViewedProfiles";
    public static String prefWhoViewedMyHoroscope ="MyHoroscopeViewedProfiles";
    public static String prefContactsViewedProfilesCount ="ContactsViewedProfilesCount";
    public static String prefHoroscopeViewedProfilesCount="HoroscopeViewedProfilesCount";
    public static String prefUserEmail ="UserEmailID";
    public static String prefUsername ="UserName";
    public static String prefRemainingContacts ="RemainingContacts";
    public static String prefRemainingHoroscopes="RemainingHoroscopes";
    public static String prefPaymentStatus="PaymentStatus";
    public static String prefStarList="SelectedStarList";
    public static String prefEducationsList="EducationsList";
    public static String prefStarsList="StarsList";
    public static String prefUserProfile="UserProfile";
    /**
     * A request parameter name placed among the key strings; the input prefix, not position in the
     * class, marks which kind a value is.
     */
    public static String inputStar="star";
    public static String prefEducationList="SelectedEducationList";
    public static String prefSelectedStarList="SelectedStarList";
    public static String prefSelectedEducationList="AlreadySelectedEducationList";
    /**
     * These two fragments, and appUsageUrl and membershipUrl further down, have no trailing '?',
     * so a caller that adds parameters must supply its own separator.
     */
    public static String educationListingUrl="education_list.php";
    public static String starListingUrl="star_list.php";
    public static String inputrating = "rank";
    /**
     * Tests the error's type in this order: NetworkError, ServerError, AuthFailureError,
     * ParseError, NoConnectionError, TimeoutError, and the first match sets the text. Any other
     * VolleyError subtype, or a null argument (instanceof is false for null), reaches the end with
     * nothing assigned and yields null, so callers need to handle null before showing the result.
     */
    public static String ErrorMessage(VolleyError errorFromServer)
    {
        // Starts as null and stays null when no branch below assigns it.
        String errorMessage = null;
        // Tested first, so any error class that extends NetworkError gets this connection message
        // before the later branches are reached.
        if( errorFromServer instanceof NetworkError)
        {
            errorMessage = "Cannot connect to Internet...Please check your connection!";
        }
        else
        {
            if(errorFromServer instanceof ServerError){
                errorMessage = "The server could not be found. Please try again after some time!!";
            }
            else
            {
                // Authentication failures get the same connection text as network errors.
                if (errorFromServer instanceof AuthFailureError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else {
                    if (errorFromServer instanceof ParseError) {
                        errorMessage = "Parsing error! Please try again after some time!!";
                    } else {
                        if (errorFromServer instanceof NoConnectionError) {
                            errorMessage = "Cannot connect to Internet...Please check your connection!";
                        } else {
                            // Last test: for example, a TimeoutError fails the five checks above
                            // and gets this message, while a plain VolleyError fails this one too
                            // and leaves errorMessage null.
                            if (errorFromServer instanceof TimeoutError) {
                                errorMessage = "Connection TimeOut! Please check your internet connection.";
                            }
                        }
                    }
                }
            }
        }
        return errorMessage;
    }

    /**
     * Feedback and payment endpoints with their parameter names; the date-related values are only
     * key names, and no date format is set here.
     */
    public static String feedbackUrl="feedback.php?";
    public static String getFeedbackUrl="get_feedback.php?";
    public static String inputPaidAmount="amount";
    public static String inputPaymentDate="paid_date";
    public static String inputPaymentType="payment_type";
    public static String inputPlStartDate = "start_date";
    public static String inputTransactionID="txn_id";
    public static String paymentUrl="payment.php?";
    public static String paymentHistoryUrl="payment_history.php?";
    public static String appUsageUrl="app_usage_details.php";
    public static String membershipUrl="membership.php";
    public static String horoscopeCountUrl="horoscope_count.php?";
    public static String contactsCountUrl="contact_count.php?";
    public static String inputRegDate="reg_date";
    public static String inputRegTime="reg_time";
    public static String inputRegID="regid";
    public static String otpStatusUrl="otp_status.php?";
    /**
     * Partner preference has a read endpoint, which lists preferences, and a separate update
     * endpoint; inputPartnerID is the parameter name declared beside them.
     */
    public static String getPartnerPreferenceUrl="partner_preference_list.php?";
    public static String PartnerPreferenceUpdateUrl = "partner_preference.php?";
    public static String inputPartnerID = "partner_id";
    public static String getnotificationUrl = "get_notification_status.php?";
    public static String inputNotification = "notification";
    public static String inputViewDate="viewed_date";
    /**
     * Points at alert.php, which is a different script from notificationUrl and getnotificationUrl
     * above, so the field names alone do not show which script is called.
     */
    public static String getNotificationsUrl="alert.php?";
    public static String inputComment = "comment";
    public static String inputSend = "send";
    public static String inputFeedback = "feedack";
    public static String inputType = "type";
    public static String inputPassword = "pswd";
}
