// Stand-in for the app's PHP backend, which cannot be had here: the endpoints under /mapiv1/.
// Each answer is computed from the Store and the request, in the shapes the app parses. Every
// value is a string; every card is the "ProfileCard+" superset.
// BackendServer calls handle() while holding the store's lock.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.*;
import standin.Store.Pay;
import standin.Store.Rel;
import standin.Store.Row;

final class Api {
    private final Store s;
    private final String host; // "http://127.0.0.1:<port>/"

    Api(Store s, String host) { this.s = s; this.host = host; }

    /** endpoint → {rows, list key(s)} */
    static final Map<String, String[]> LISTS = Map.ofEntries(
            Map.entry("just_joined.php", new String[]{"just", "Just Joined"}),
            Map.entry("matched_profiles.php", new String[]{"matched", "Matched Profile"}),
            Map.entry("shortlisted_profile.php", new String[]{"shortlist:sent", "Shortlisted Profile"}),
            Map.entry("interest_sent.php", new String[]{"interest:sent", "Interested Profile"}),
            Map.entry("profile_history.php", new String[]{"profile:sent", "Viewed Profile"}),
            Map.entry("contact_history.php", new String[]{"contact:sent", "Contect History"}),
            Map.entry("horoscope_history.php", new String[]{"horoscope:sent", "Horoscope History"}),
            Map.entry("who_viewed_my_profile.php", new String[]{"profile:recv", "Who Viewed My Profile"}),
            Map.entry("who_interested_me.php", new String[]{"interest:recv", "Who Interest Me"}),
            Map.entry("who_shortlisted_me.php", new String[]{"shortlist:recv", "Who Shorlisted Me"}),
            Map.entry("who_viewed_my_contact.php", new String[]{"contact:recv", "Contect History", "Who Viewed My Contact"}),
            Map.entry("who_viewed_my_horoscope.php", new String[]{"horoscope:recv", "Who Viewed My Horoscope"}),
            Map.entry("search.php", new String[]{"search", "search_results"}));

    static final Set<String> OTHERS = Set.of("welcome.php", "dashboard1.php", "details.php", "myprofile.php", "photo_album.php",
            "alert.php", "otp_status.php", "otp_Verification.php", "fullprofile.php", "contact_count.php", "horoscope_count.php",
            "shortlist.php", "send_interest.php", "partner_preference_list.php", "partner_preference.php", "membership.php",
            "payment.php", "payment_history.php", "get_notification_status.php", "notification.php", "contactform.php", "feedback.php");

    /** The answer for one endpoint, or null for an unknown endpoint. */
    JsonElement handle(String ep, Map<String, String> p) {
        switch (ep) {
            case "login.php": return login(p);
            case "education_list.php": return o("education_list", arr(s.educations));
            case "star_list.php": return o("star_list", arr(s.stars));
            case "app_usage_details.php": return usage(p);
            case "remove_shortlist.php": case "interest_remove.php": return remove(ep, p);
            default:
        }
        if (!LISTS.containsKey(ep) && !OTHERS.contains(ep)) return null;
        Map<String, String> me = s.auth(first(p, "login_user_id", "user_id"), first(p, "pswd", "password"));
        if (me == null) return fail(ep, "Invalid user name or password");
        String[] list = LISTS.get(ep);
        if (list != null) {
            JsonObject r = paged(me, s.rows(list[0], me, p), p, Arrays.copyOfRange(list, 1, list.length));
            return ep.equals("search.php") ? o("result", r, "response", r) : o("result", r);
        }
        String id = me.get("id");
        switch (ep) {
            case "welcome.php": {
                String type = p.getOrDefault("type", "");
                List<Row> rows = s.rows(type.equals("matched") ? "matched" : type.equals("viewedme") ? "profile:recv" : "just", me, p);
                JsonObject e = status(me);
                add(e, "count", rows.size(), "profilecount", s.rels(null, id, false).size(),
                        "Profiles", cards(me, rows.subList(0, Math.min(10, rows.size()))));
                return o("result", arr(List.of(e)));
            }
            case "dashboard1.php":
                return o("result", o("message_code", "1", "popup_message", s.popup, "profilecount", s.rels(null, id, false).size()));
            case "alert.php": return o("result", alerts(me, p));
            case "details.php": {
                JsonObject r = status(me);
                r.add("My profile", full(me));
                for (String[] l : new String[][]{{"just", "Just Joined"}, {"matched", "Matched Profile"}, {"shortlist:sent", "Shortlisted Profile"},
                        {"interest:sent", "Interested Profile"}, {"profile:sent", "Viewed Profile"}, {"contact:sent", "Contect History"},
                        {"horoscope:sent", "Horoscope History"}, {"contact:recv", "Who Viewed My Contact"}, {"horoscope:recv", "Who Viewed My Horoscope"},
                        {"interest:recv", "Who Interest Me"}, {"shortlist:recv", "Who Shorlisted Me"}})
                    r.add(l[1], cards(me, s.rows(l[0], me, p)));
                r.add("Album Photo", album(me));
                return o("result", r);
            }
            case "myprofile.php": return o("result", o("message_code", "1", "My profile", full(me)));
            case "photo_album.php": return o("result", o("message_code", "1", "Album Photo", album(me)));
            case "fullprofile.php": return fullProfile(me, p);
            case "contact_count.php": case "horoscope_count.php": {
                String[] w = when(p);
                String err = s.useView(ep.startsWith("contact") ? "contact" : "horoscope", me, s.find(p.get("partner_id")), w[0], w[1]);
                return o("response", err == null ? o("message_code", "1", "message", "success") : o("message_code", "0", "message", err));
            }
            case "shortlist.php": case "send_interest.php": {
                Map<String, String> other = s.find(p.get("partner_id"));
                if (other == null || other == me) return fail(ep, "Profile not found");
                String[] w = when(p);
                boolean sl = ep.equals("shortlist.php");
                Rel r = s.put(sl ? "shortlist" : "interest", id, other.get("id"), w[0], w[1], sl ? "" : p.getOrDefault("interest", "").trim());
                return o("response", o("message_code", "1", "message", sl ? "Profile Shortlisted" : "Your interest sent successfully",
                        sl ? "shortlist_id" : "interest_id", r.id));
            }
            case "partner_preference_list.php": {
                JsonObject r = o("message_code", "1");
                s.partnerPreference(id).forEach(r::addProperty);
                return o("response", r);
            }
            case "partner_preference.php": return savePreference(me, p);
            case "otp_status.php":
                return o("result", o("message_code", "1", "email", me.get("email"), "email_otp_success", me.get("email_verified"),
                        "primary_mobileno", me.get("primary_mobile"), "primary_mobile_status", me.get("mobile_verified"),
                        "primary_daily_sms_limit_exceeded", "no", "secondary_mobileno", me.get("secondary_mobile"),
                        "secondary_mobile_status", me.get("secondary_verified"), "secondary_daily_sms_limit_exceeded", "no"));
            case "otp_Verification.php": {
                String type = p.getOrDefault("type", "").trim();
                if (!Set.of("email", "mobile", "secondary").contains(type)) return o("result", o("message_code", "0", "response", "Invalid type"));
                String send = p.getOrDefault("send", "").trim(), err;
                if (send.equals("first")) err = s.sendOtp(me, type, p.get("verify"));
                else if (send.equals("second")) err = s.checkOtp(me, type, p.get("verify"), p.get("otp"));
                else err = "Invalid request";
                return o("result", o("message_code", err == null ? "1" : "0", "response", err == null ? "success" : err));
            }
            case "membership.php": {
                JsonObject r = status(me);
                r.add("membership", arr(s.plans));
                return o("result", r);
            }
            case "payment.php": {
                String err = s.recordPayment(id, p.get("payment_type"), p.getOrDefault("amount", ""), p.get("paid_date"), p.get("start_date"), p.get("txn_id"));
                return o("response", err == null ? o("message_code", "1", "message", "Payment recorded") : o("message_code", "0", "message", err));
            }
            case "payment_history.php": {
                JsonArray a = new JsonArray();
                for (Pay x : s.paysOf(id)) a.add(o(Store.entry(x)));
                if (a.size() == 0) a.add(o("message", "You have not paid for any membership yet"));
                return o("message_code", "1", "payment_status", s.active(id) != null ? "yes" : "no", "Payment History", a);
            }
            case "get_notification_status.php": return o("result", o("message_code", "1", "notification", me.get("notification")));
            case "notification.php": {
                String v = p.getOrDefault("notification", "").trim().toLowerCase();
                if (!v.equals("on") && !v.equals("off")) return o("result", o("message_code", "0", "message", "notification must be on or off"));
                me.put("notification", v);
                return o("result", o("message_code", "1", "notification", v));
            }
            case "contactform.php": {
                Map<String, String> m = record(me, p, "name", "email_id", "phone", "comment");
                if (m.containsValue("")) return o("response", o("message_code", "0", "message", "Please fill in all the fields"));
                s.messages.add(m);
                return o("response", o("message_code", "1", "message", "Thank you for contacting us. We will get back to you soon."));
            }
            case "feedback.php": {
                Integer rank = Store.num(p.get("rank"));
                String text = first(p, "feedack", "comment");
                if (rank == null || rank < 1 || rank > 5) return o("response", o("message_code", "0", "message", "Please give a rating from 1 to 5"));
                if (text == null || text.isBlank()) return o("response", o("message_code", "0", "message", "Please enter your feedback"));
                Map<String, String> m = record(me, p, "rank");
                m.put("rank", String.valueOf(rank));
                m.put("comment", text.trim());
                s.feedbacks.add(m);
                return o("response", o("message_code", "1", "message", "Thank you for your feedback"));
            }
            default: return null;
        }
    }

    // ---- endpoints without the usual check ----

    private JsonElement login(Map<String, String> p) {
        Map<String, String> m = s.login(p.get("user_name"), first(p, "pswd", "password"));
        if (m == null) return o("result", o("message_code", "0", "message", "Invalid user name or password"));
        return o("result", o("message_code", "1", "user_id", m.get("id"), "profile_id", m.get("profile_id"), "name", m.get("name"),
                "email", m.get("email"), "mobile", m.get("primary_mobile"), "payment_status", s.active(m.get("id")) != null ? "yes" : "no"));
    }

    private JsonElement usage(Map<String, String> p) {
        Map<String, String> m = s.find(p.get("user_id"));
        if (m == null) return o("result", o("message_code", "0", "message", "Unknown user"));
        s.usage.add(record(m, p, "reg_datetime", "platform"));
        return o("result", o("message_code", "1"));
    }

    /** Removal by relation id (short_list_id / interest_id, sent without credentials) or by user_id + pswd + partner_id. */
    private JsonElement remove(String ep, Map<String, String> p) {
        boolean sl = ep.startsWith("remove_shortlist");
        String kind = sl ? "shortlist" : "interest", byId = p.get(sl ? "short_list_id" : "interest_id");
        boolean done;
        if (byId != null && !byId.isBlank()) done = s.removeById(kind, byId);
        else {
            Map<String, String> me = s.auth(first(p, "user_id", "login_user_id"), first(p, "pswd", "password"));
            if (me == null) return fail(ep, "Invalid user name or password");
            Map<String, String> other = s.find(p.get("partner_id"));
            done = other != null && s.remove(kind, me.get("id"), other.get("id"));
        }
        if (!done) return o("message_code", "0", "message", sl ? "Not in your shortlist" : "No interest to remove");
        return sl ? o("Shortlisted Profile", "Shortlist Removed") : o("Interest Profile", "Interest Removed");
    }

    private JsonElement fail(String ep, String msg) {
        JsonObject f = o("message_code", "0", "message", msg);
        switch (ep) {
            case "welcome.php": return o("result", arr(List.of(f)));
            case "shortlist.php": case "send_interest.php": case "contact_count.php": case "horoscope_count.php":
            case "partner_preference_list.php": case "contactform.php": case "feedback.php": case "payment.php":
                return o("response", f);
            case "partner_preference.php": f.addProperty("response", msg); return o("preferences", f);
            case "remove_shortlist.php": case "interest_remove.php": case "payment_history.php": return f;
            case "otp_Verification.php": f.addProperty("response", msg); return o("result", f);
            case "search.php": return o("result", f, "response", f);
            default: return o("result", f);
        }
    }

    // ---- pieces ----

    private JsonObject status(Map<String, String> me) {
        Pay a = s.active(me.get("id"));
        return o("message_code", "1", "payment_status", a != null ? "yes" : "no",
                "Remaining Contects", a == null ? 0 : a.remC, "Remaining Horoscope", a == null ? 0 : a.remH);
    }

    private JsonObject paged(Map<String, String> me, List<?> rows, Map<String, String> p, String... keys) {
        int total = rows.size(), pages = (total + Store.PAGE_SIZE - 1) / Store.PAGE_SIZE;
        Integer page = Store.num(p.get("pagination"));
        int from = Math.min(total, (page == null || page < 1 ? 0 : page - 1) * Store.PAGE_SIZE);
        List<?> slice = rows.subList(from, Math.min(total, from + Store.PAGE_SIZE));
        JsonObject r = status(me);
        add(r, "count", pages, "profile_count", total);
        JsonArray a = new JsonArray();
        for (Object x : slice) a.add(x instanceof Row row ? card(me, row) : alert(me, (Rel) x));
        for (String k : keys) r.add(k, a);
        return r;
    }

    private JsonObject alerts(Map<String, String> me, Map<String, String> p) {
        return paged(me, s.rels(null, me.get("id"), false), p, "Profile");
    }

    private JsonObject alert(Map<String, String> me, Rel r) {
        Map<String, String> f = s.members.get(r.from);
        String what = switch (r.kind) {
            case "shortlist" -> " shortlisted your profile";
            case "interest" -> " sent you an interest" + (r.message.isEmpty() ? "" : ": " + r.message);
            case "profile" -> " viewed your profile";
            case "contact" -> " viewed your contact details";
            default -> " viewed your horoscope";
        };
        return o("id", r.id, "km_regcode", f.get("profile_id"), "message", f.get("name") + what, "image", photo(f),
                "time", r.date + " " + r.time, "shortlist", flag("shortlist", me, f), "interest", flag("interest", me, f));
    }

    private JsonArray cards(Map<String, String> me, List<Row> rows) {
        JsonArray a = new JsonArray();
        for (Row r : rows) a.add(card(me, r));
        return a;
    }

    private JsonObject card(Map<String, String> me, Row row) {
        Map<String, String> m = row.m();
        Rel sl = s.rel("shortlist", me.get("id"), m.get("id")), in = s.rel("interest", me.get("id"), m.get("id"));
        return o("id", m.get("id"), "profile_id", m.get("profile_id"), "name", m.get("name"), "age", Store.age(m),
                "marital_status", m.get("marital_status"), "height", m.get("height"), "weight", m.get("weight"),
                "education", s.educationName(m), "occupation", m.get("occupation"), "star", s.starName(m),
                "district", m.get("current_district"), "image", photo(m),
                "shortlist", sl != null ? "yes" : "no", "interest", in != null ? "yes" : "no",
                "shortlist_id", sl != null ? sl.id : 0, "interest_id", in != null ? in.id : 0,
                "kna_symbol", m.get("kna_symbol"), "ksk_symbol", m.get("kna_symbol"), "profile_verification", m.get("profile_verification"),
                "album", album(m), "viewed_date", row.date(), "pl_viewedDate", row.date(), "pl_viewedTime", row.time(),
                "interest_date", in != null ? in.date : row.date(), "interest_time", in != null ? in.time : row.time(),
                "shortlist_date", sl != null ? sl.date : row.date(), "shortlist_time", sl != null ? sl.time : row.time());
    }

    private static final Set<String> PRIVATE = Set.of("password", "sex", "notification", "email_verified", "mobile_verified",
            "secondary_verified", "registered_days_ago", "album_count", "has_horoscope", "pref_age_from", "pref_age_to",
            "pref_education", "pref_star");

    /** The MemberFull superset of details.php / myprofile.php / fullprofile.php. */
    private JsonObject full(Map<String, String> m) {
        JsonObject j = new JsonObject();
        m.forEach((k, v) -> { if (!PRIVATE.contains(k)) j.addProperty(k, v); });
        LocalDate dob = LocalDate.parse(m.get("dob"));
        String day = dob.getDayOfWeek().toString();
        add(j, "age", Store.age(m), "day_of_birth", day.charAt(0) + day.substring(1).toLowerCase(), "education", s.educationName(m),
                "star", s.starName(m), "height_feet", m.get("height"), "district", m.get("current_district"),
                "address", m.get("door_no") + ", " + m.get("street") + ", " + m.get("current_city") + ", " + m.get("current_district") + " - " + m.get("pincode"),
                "image", photo(m), "horoscope", host + "images/horoscope/" + m.get("id") + ".png",
                "horoscope_status", "yes".equals(m.get("has_horoscope")) ? "yes" : "no", "gender", m.get("sex"));
        return j;
    }

    private JsonElement fullProfile(Map<String, String> me, Map<String, String> p) {
        JsonObject r = status(me);
        Map<String, String> other = s.find(p.get("view_profile_id"));
        if (other == null) {
            add(r, "message_code", "0", "message", "Profile not found");
            return o("result", r);
        }
        if (other != me) {
            String[] w = when(p);
            s.put("profile", me.get("id"), other.get("id"), w[0], w[1], "");
        }
        JsonObject f = full(other);
        add(f, "shortlist", flag("shortlist", me, other), "interest", flag("interest", me, other));
        r.add("full_profile", f);
        r.add("album", album(other));
        return o("result", r);
    }

    private JsonElement savePreference(Map<String, String> me, Map<String, String> p) {
        String af = p.getOrDefault("age_from", "").trim(), at = p.getOrDefault("age_to", "").trim();
        Integer f = Store.num(af), t = Store.num(at);
        Set<String> edu = Store.split(p.get("education")), star = Store.split(p.get("star"));
        String err = null;
        if ((!af.isEmpty() && (f == null || f < 18 || f > 70)) || (!at.isEmpty() && (t == null || t < 18 || t > 70))) err = "Invalid age";
        else if (f != null && t != null && f > t) err = "Age from must not be above age to";
        for (String e : edu) if (Store.lookup(s.educations, e, "id").isEmpty()) err = "Unknown education " + e;
        for (String x : star) if (Store.lookup(s.stars, x, "id").isEmpty()) err = "Unknown star " + x;
        if (err != null) return o("preferences", o("message_code", "0", "response", err));
        me.put("pref_age_from", f == null ? "" : String.valueOf(f));
        me.put("pref_age_to", t == null ? "" : String.valueOf(t));
        me.put("pref_education", String.join(",", edu));
        me.put("pref_star", String.join(",", star));
        return o("preferences", o("message_code", "1", "response", "successfully updated"));
    }

    private String flag(String kind, Map<String, String> me, Map<String, String> other) {
        return s.rel(kind, me.get("id"), other.get("id")) != null ? "yes" : "no";
    }

    private String photo(Map<String, String> m) { return host + "images/photo/" + m.get("id") + ".png"; }

    private JsonArray album(Map<String, String> m) {
        JsonArray a = new JsonArray();
        int n = Store.num(m.get("album_count")) == null ? 0 : Store.num(m.get("album_count"));
        for (int i = 1; i <= n; i++) a.add(o("image", host + "images/album/" + m.get("id") + "-" + i + ".png"));
        return a;
    }

    /** The event's date and time from reg_date/viewed_date and reg_time when they are valid, else now. */
    private static String[] when(Map<String, String> p) {
        LocalDate d = Store.date(first(p, "reg_date", "viewed_date"), LocalDate.now());
        String t = p.getOrDefault("reg_time", "").trim();
        try { LocalTime.parse(t); } catch (RuntimeException e) { t = Store.now(); }
        return new String[]{(d == null ? LocalDate.now() : d).toString(), t};
    }

    private static Map<String, String> record(Map<String, String> me, Map<String, String> p, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user_id", me.get("id"));
        m.put("profile_id", me.get("profile_id"));
        for (String k : keys) m.put(k, p.getOrDefault(k, "").trim());
        m.put("date", LocalDate.now() + " " + Store.now());
        return m;
    }

    private static String first(Map<String, String> p, String a, String b) {
        String v = p.get(a);
        return v != null && !v.isEmpty() ? v : p.get(b);
    }

    // ---- JSON helpers: every value becomes a string ----

    static JsonObject o(Object... kv) { return add(new JsonObject(), kv); }

    static JsonObject o(Map<String, String> m) {
        JsonObject j = new JsonObject();
        m.forEach(j::addProperty);
        return j;
    }

    static JsonObject add(JsonObject j, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) j.add((String) kv[i], e);
            else j.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return j;
    }

    static JsonArray arr(List<?> l) {
        JsonArray a = new JsonArray();
        for (Object x : l) a.add(x instanceof JsonElement e ? e : o(castMap(x)));
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> castMap(Object x) { return (Map<String, String>) x; }
}
