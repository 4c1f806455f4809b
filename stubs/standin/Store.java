// Stand-in for the app's PHP backend, which cannot be had here: the in-memory store. It is loaded
// from the class-path resource /standin/backend-data.json (members, stars, educations, plans and
// the relations between members) and holds all state the endpoints change: shortlists, interests,
// profile/contact/horoscope views, payments, preferences, OTPs, messages. Every public method
// locks the store; BackendServer also holds that lock while it answers a request.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class Store {
    public static final int PAGE_SIZE = 5;
    /** Relation kinds: shortlist, interest, and the three kinds of view. */
    public static final List<String> KINDS = List.of("shortlist", "interest", "profile", "contact", "horoscope");
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");

    static final class Rel { int id; String kind, from, to, date, time, message; }
    static final class Pay {
        int id, totalC, remC, totalH, remH; boolean plan;
        String user, type, name, amount, paid, start, expire, txn;
    }
    record Row(Map<String, String> m, String date, String time) {}

    final Map<String, Map<String, String>> members = new LinkedHashMap<>();
    final List<Map<String, String>> stars, educations, plans;
    final String popup;
    final List<Rel> rels = new ArrayList<>();
    final List<Pay> pays = new ArrayList<>();
    final List<Map<String, String>> messages = new ArrayList<>(), feedbacks = new ArrayList<>(), usage = new ArrayList<>();
    final Map<String, String> outbox = new HashMap<>(), pendingOtp = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int seq;

    /** A fresh store from the data file on the class path. */
    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/standin/backend-data.json")) {
            if (in == null) throw new IllegalStateException("/standin/backend-data.json is not on the class path");
            return new Store(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Store(String json) {
        JsonObject d = JsonParser.parseString(json).getAsJsonObject();
        Type t = new TypeToken<List<Map<String, String>>>() {}.getType();
        Gson g = new Gson();
        stars = g.fromJson(d.get("stars"), t);
        educations = g.fromJson(d.get("educations"), t);
        plans = g.fromJson(d.get("plans"), t);
        popup = d.has("popup_message") ? d.get("popup_message").getAsString() : "";
        LocalDate today = LocalDate.now();
        List<Map<String, String>> ms = g.fromJson(d.get("members"), t);
        for (Map<String, String> m : ms) {
            Map<String, String> c = new LinkedHashMap<>(m);
            c.put("registered", today.minusDays(Long.parseLong(m.get("registered_days_ago"))).toString());
            members.put(c.get("id"), c);
        }
        List<Map<String, String>> rs = g.fromJson(d.get("relations"), t);
        for (Map<String, String> r : rs)
            put(r.get("kind"), r.get("from"), r.get("to"), today.minusDays(Long.parseLong(r.get("days_ago"))).toString(),
                    r.get("time"), r.getOrDefault("message", ""));
    }

    // ---- members ----

    /** A member by numeric id or by matrimony id (profile_id, any case); null if none. */
    Map<String, String> find(String idOrProfileId) {
        if (idOrProfileId == null || idOrProfileId.isBlank()) return null;
        String k = idOrProfileId.trim();
        if (members.containsKey(k)) return members.get(k);
        for (Map<String, String> m : members.values()) if (m.get("profile_id").equalsIgnoreCase(k)) return m;
        return null;
    }

    Map<String, String> auth(String user, String password) {
        Map<String, String> m = find(user);
        return m != null && password != null && m.get("password").equals(password) ? m : null;
    }

    Map<String, String> login(String userName, String password) {
        if (userName == null || password == null) return null;
        String u = userName.trim();
        for (Map<String, String> m : members.values())
            if ((m.get("profile_id").equalsIgnoreCase(u) || m.get("email").equalsIgnoreCase(u)) && m.get("password").equals(password))
                return m;
        return null;
    }

    static int age(Map<String, String> m) {
        return Period.between(LocalDate.parse(m.get("dob")), LocalDate.now()).getYears();
    }

    static String lookup(List<Map<String, String>> list, String id, String field) {
        for (Map<String, String> e : list) if (e.get("id").equals(id)) return e.get(field);
        return "";
    }

    String starName(Map<String, String> m) { return lookup(stars, m.get("star_id"), "star"); }
    String educationName(Map<String, String> m) { return lookup(educations, m.get("education_id"), "education"); }

    // ---- relations ----

    Rel rel(String kind, String from, String to) {
        for (Rel r : rels) if (r.kind.equals(kind) && r.from.equals(from) && r.to.equals(to)) return r;
        return null;
    }

    /** Adds the relation, or refreshes its date, time and message when it exists already. */
    Rel put(String kind, String from, String to, String date, String time, String message) {
        Rel r = rel(kind, from, to);
        if (r == null) {
            r = new Rel();
            r.id = ++seq; r.kind = kind; r.from = from; r.to = to;
            rels.add(r);
        }
        r.date = date; r.time = time; r.message = message == null ? "" : message;
        return r;
    }

    boolean remove(String kind, String from, String to) {
        return rels.removeIf(r -> r.kind.equals(kind) && r.from.equals(from) && r.to.equals(to));
    }

    boolean removeById(String kind, String id) {
        return rels.removeIf(r -> r.kind.equals(kind) && String.valueOf(r.id).equals(id == null ? "" : id.trim()));
    }

    static final Comparator<Rel> NEWEST = Comparator.comparing((Rel r) -> r.date + " " + r.time).thenComparingInt(r -> r.id).reversed();

    /** Relations of one kind (null: every kind) that the member made (sent) or that aim at the member. */
    List<Rel> rels(String kind, String member, boolean sent) {
        List<Rel> out = new ArrayList<>();
        for (Rel r : rels)
            if ((kind == null || r.kind.equals(kind)) && (sent ? r.from : r.to).equals(member)) out.add(r);
        out.sort(NEWEST);
        return out;
    }

    /** The rows of a list: "just", "matched", "search", or "kind:sent" / "kind:recv". */
    List<Row> rows(String what, Map<String, String> me, Map<String, String> q) {
        List<Row> out = new ArrayList<>();
        if (what.contains(":")) {
            String[] k = what.split(":");
            boolean sent = k[1].equals("sent");
            for (Rel r : rels(k[0], me.get("id"), sent)) out.add(new Row(members.get(sent ? r.to : r.from), r.date, r.time));
            return out;
        }
        for (Map<String, String> m : members.values()) {
            if (m == me) continue;
            boolean opposite = !m.get("sex").equals(me.get("sex"));
            boolean ok = what.equals("search") ? searchMatch(m, q, opposite)
                    : opposite && (what.equals("just") || prefMatch(me, m));
            if (ok) out.add(new Row(m, m.get("registered"), "09:00:00"));
        }
        out.sort(Comparator.comparing((Row r) -> r.m().get("registered"))
                .thenComparingInt(r -> Integer.parseInt(r.m().get("id"))).reversed());
        return out;
    }

    static Set<String> split(String s) {
        Set<String> out = new LinkedHashSet<>();
        if (s != null) for (String x : s.split(",")) if (!x.isBlank() && !x.trim().equals("null")) out.add(x.trim().toLowerCase());
        return out;
    }

    static Integer num(String s) {
        try { return s == null || s.isBlank() ? null : Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    boolean inAge(Map<String, String> m, String from, String to) {
        int a = age(m);
        Integer f = num(from), t = num(to);
        return (f == null || a >= f) && (t == null || a <= t);
    }

    boolean prefMatch(Map<String, String> me, Map<String, String> m) {
        Set<String> edu = split(me.get("pref_education")), star = split(me.get("pref_star"));
        return inAge(m, me.get("pref_age_from"), me.get("pref_age_to"))
                && (edu.isEmpty() || edu.contains(m.get("education_id")))
                && (star.isEmpty() || star.contains(m.get("star_id")));
    }

    boolean searchMatch(Map<String, String> m, Map<String, String> q, boolean opposite) {
        String regid = q.getOrDefault("regid", "").trim();
        if (!regid.isEmpty()) return m.get("profile_id").equalsIgnoreCase(regid);
        String ms = q.getOrDefault("marital_status", "").trim();
        Set<String> star = split(q.get("star")), edu = split(q.get("education"));
        return opposite && inAge(m, q.get("age_from"), q.get("age_to"))
                && (ms.isEmpty() || ms.equalsIgnoreCase("any") || ms.equalsIgnoreCase(m.get("marital_status")))
                && (star.isEmpty() || star.contains(starName(m).toLowerCase()))
                && (edu.isEmpty() || edu.contains(m.get("education_id")));
    }

    /** Uses up one contact or horoscope view; null when allowed, else the reason. A repeat view is free. */
    String useView(String kind, Map<String, String> me, Map<String, String> other, String date, String time) {
        if (other == null || other == me) return "Profile not found";
        Pay p = active(me.get("id"));
        if (p == null) return "Please upgrade your membership";
        if (kind.equals("horoscope") && !"yes".equals(other.get("has_horoscope"))) return "There is no horoscope for this profile";
        if (rel(kind, me.get("id"), other.get("id")) == null) {
            if (kind.equals("contact")) { if (p.remC <= 0) return "Your contacts view count exceeded."; p.remC--; }
            else { if (p.remH <= 0) return "Your horoscope download count exceeded."; p.remH--; }
        }
        put(kind, me.get("id"), other.get("id"), date, time, "");
        return null;
    }

    // ---- payments ----

    /** The membership in force today (the latest started one), or null. */
    Pay active(String member) {
        Pay best = null;
        String today = LocalDate.now().toString();
        for (Pay p : pays)
            if (p.plan && p.user.equals(member) && p.start.compareTo(today) <= 0 && today.compareTo(p.expire) < 0
                    && (best == null || p.start.compareTo(best.start) >= 0)) best = p;
        return best;
    }

    static LocalDate date(String s, LocalDate fallback) {
        if (s == null || s.isBlank()) return fallback;
        try { return LocalDate.parse(s.trim().length() > 10 ? s.trim().substring(0, 10) : s.trim()); } catch (RuntimeException e) { return null; }
    }

    List<Pay> paysOf(String member) {
        List<Pay> out = new ArrayList<>();
        for (Pay p : pays) if (p.user.equals(member)) out.add(p);
        out.sort(Comparator.comparing((Pay p) -> !p.plan).thenComparing((Pay p) -> p.plan ? p.start : p.paid, Comparator.reverseOrder())
                .thenComparing(p -> -p.id));
        return out;
    }

    static Map<String, String> entry(Pay p) {
        Map<String, String> e = new LinkedHashMap<>();
        e.put("id", String.valueOf(p.id)); e.put("pl_paidDate", p.paid); e.put("pl_startDate", p.start);
        e.put("pl_expireDate", p.expire); e.put("pl_amount", p.amount); e.put("pl_name", p.name);
        e.put("total_profile", String.valueOf(p.totalC)); e.put("remaing_profile", String.valueOf(p.remC));
        e.put("total_horo", String.valueOf(p.totalH)); e.put("remaing_horo", String.valueOf(p.remH));
        return e;
    }

    // ---- OTP ----

    String sendOtp(Map<String, String> me, String type, String address) {
        String a = address == null ? "" : address.trim();
        if (type.equals("email") ? !a.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !a.matches("\\+?[0-9]{10,13}"))
            return type.equals("email") ? "Please enter a valid email id" : "Please enter a valid mobile number";
        String otp = String.format("%06d", random.nextInt(1_000_000));
        outbox.put(a.toLowerCase(), otp);
        pendingOtp.put(me.get("id") + "|" + type + "|" + a.toLowerCase(), otp);
        return null;
    }

    String checkOtp(Map<String, String> me, String type, String address, String otp) {
        String a = address == null ? "" : address.trim();
        String key = me.get("id") + "|" + type + "|" + a.toLowerCase();
        if (otp == null || otp.isBlank() || !otp.trim().equals(pendingOtp.get(key))) return "Invalid OTP";
        pendingOtp.remove(key);
        String field = type.equals("email") ? "email" : type.equals("secondary") ? "secondary_mobile" : "primary_mobile";
        me.put(field, a);
        me.put(type.equals("email") ? "email_verified" : type.equals("secondary") ? "secondary_verified" : "mobile_verified", "yes");
        return null;
    }

    // ---- public API for tests and tools ----

    /** A copy of a member's fields (numeric id or profile_id), including password, preferences and flags; null if none. */
    public synchronized Map<String, String> member(String idOrProfileId) {
        Map<String, String> m = find(idOrProfileId);
        return m == null ? null : new LinkedHashMap<>(m);
    }

    /** profile_ids of those the member has shortlisted / sent interest to / viewed (kind of KINDS), newest first. */
    public synchronized List<String> sent(String kind, String member) { return ids(kind, member, true); }

    /** profile_ids of those who shortlisted / sent interest to / viewed the member, newest first. */
    public synchronized List<String> received(String kind, String member) { return ids(kind, member, false); }

    private List<String> ids(String kind, String member, boolean sent) {
        Map<String, String> me = find(member);
        List<String> out = new ArrayList<>();
        if (me != null) for (Rel r : rels(kind, me.get("id"), sent)) out.add(members.get(sent ? r.to : r.from).get("profile_id"));
        return out;
    }

    /** The message of the interest from one member to another, or null. */
    public synchronized String interestMessage(String from, String to) {
        Map<String, String> f = find(from), t = find(to);
        Rel r = f == null || t == null ? null : rel("interest", f.get("id"), t.get("id"));
        return r == null ? null : r.message;
    }

    /** Number of alerts (events aimed at the member), as welcome.php's profilecount. */
    public synchronized int alertCount(String member) {
        Map<String, String> m = find(member);
        return m == null ? 0 : rels(null, m.get("id"), false).size();
    }

    public synchronized boolean isPaid(String member) {
        Map<String, String> m = find(member);
        return m != null && active(m.get("id")) != null;
    }

    public synchronized int remainingContacts(String member) {
        Map<String, String> m = find(member);
        Pay p = m == null ? null : active(m.get("id"));
        return p == null ? 0 : p.remC;
    }

    public synchronized int remainingHoroscopes(String member) {
        Map<String, String> m = find(member);
        Pay p = m == null ? null : active(m.get("id"));
        return p == null ? 0 : p.remH;
    }

    /**
     * Records a payment, the same work as payment.php: a payment_type equal to a plan id needs the plan's
     * amount and makes the member paid from startDate (yyyy-MM-dd; empty = paidDate, empty = today) for the
     * plan's validity, with its contact and horoscope counts; other types are only recorded.
     * Returns null when recorded, else the reason it was refused.
     */
    public synchronized String recordPayment(String member, String paymentType, String amount, String paidDate, String startDate, String txnId) {
        Map<String, String> m = find(member);
        if (m == null) return "Unknown member";
        if (paymentType == null || paymentType.isBlank()) return "Payment type is required";
        double amt;
        try { amt = Double.parseDouble(amount.trim()); } catch (RuntimeException e) { return "Invalid amount"; }
        if (!(amt > 0)) return "Invalid amount";
        LocalDate paid = date(paidDate, LocalDate.now()), start = paid == null ? null : date(startDate, paid);
        if (paid == null || start == null) return "Invalid date";
        Pay p = new Pay();
        p.user = m.get("id"); p.type = paymentType.trim(); p.paid = paid.toString(); p.start = start.toString();
        p.amount = amt == Math.rint(amt) ? String.valueOf((long) amt) : String.valueOf(amt);
        p.txn = txnId == null ? "" : txnId.trim();
        Map<String, String> plan = null;
        for (Map<String, String> x : plans) if (x.get("id").equals(p.type)) plan = x;
        if (plan != null) {
            if (Math.abs(Double.parseDouble(plan.get("amount")) - amt) > 0.001) return "Amount does not match the plan";
            p.plan = true; p.name = plan.get("plan_name");
            p.expire = start.plusDays(Long.parseLong(plan.get("validity"))).toString();
            p.totalC = p.remC = Integer.parseInt(plan.get("contacts"));
            p.totalH = p.remH = Integer.parseInt(plan.get("horoscopes"));
        } else {
            p.name = p.type; p.expire = p.start;
        }
        p.id = ++seq;
        pays.add(p);
        return null;
    }

    /** The member's payments as payment_history.php lists them (plus payment_type and txn_id). */
    public synchronized List<Map<String, String>> payments(String member) {
        Map<String, String> m = find(member);
        List<Map<String, String>> out = new ArrayList<>();
        if (m != null) for (Pay p : paysOf(m.get("id"))) {
            Map<String, String> e = entry(p);
            e.put("payment_type", p.type); e.put("txn_id", p.txn);
            out.add(e);
        }
        return out;
    }

    /** Messages sent through contactform.php (user_id, profile_id, name, email_id, phone, comment, date). */
    public synchronized List<Map<String, String>> contactMessages() { return copy(messages); }

    /** Feedback sent through feedback.php (user_id, profile_id, rank, comment, date). */
    public synchronized List<Map<String, String>> feedback() { return copy(feedbacks); }

    private static List<Map<String, String>> copy(List<Map<String, String>> l) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : l) out.add(new LinkedHashMap<>(m));
        return out;
    }

    /** "on" or "off"; null for an unknown member. */
    public synchronized String notification(String member) {
        Map<String, String> m = find(member);
        return m == null ? null : m.get("notification");
    }

    /** age_from, age_to, education (education ids) and star_id (star ids), comma-joined; "" = no filter. */
    public synchronized Map<String, String> partnerPreference(String member) {
        Map<String, String> m = find(member);
        if (m == null) return null;
        Map<String, String> p = new LinkedHashMap<>();
        p.put("age_from", m.get("pref_age_from")); p.put("age_to", m.get("pref_age_to"));
        p.put("education", m.get("pref_education")); p.put("star_id", m.get("pref_star"));
        return p;
    }

    /** The last OTP sent to an email address or mobile number, or null. */
    public synchronized String lastOtp(String address) {
        return address == null ? null : outbox.get(address.trim().toLowerCase());
    }

    static String now() { return LocalTime.now().format(HMS); }
}
