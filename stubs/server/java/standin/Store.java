// Part of the stand-in backend: its data, seeded from seed.json beside it and kept in memory.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {
    static final String TIME = "yyyy-MM-dd HH:mm";

    final JSONObject seed;
    final List<JSONObject> users = new ArrayList<>();
    /** The verification code last sent to each mobile number. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Every SMS sent, by mobile number, newest last. */
    final Map<String, List<String>> smsLog = new HashMap<>();
    final List<JSONObject> passwordLogs = new ArrayList<>();
    /** Feedback, oldest first: UserId (-1: no signed-in user), Description, AddDate. */
    final List<Map<String, Object>> feedback = new ArrayList<>();
    /** By user id: the courses chosen (bought), and the "type:id" items followed and favourited. */
    final Map<Integer, Set<Integer>> purchases = new HashMap<>();
    final Map<Integer, Set<String>> follows = new HashMap<>();
    final Map<Integer, Set<String>> favorites = new HashMap<>();
    /** The furthest minute watched, by "userId:catalogId". */
    final Map<String, Integer> videoMinutes = new HashMap<>();
    /** A PDF item's reading {page, study seconds left}, by "userId:catalogPdfId". */
    final Map<String, int[]> pdfReads = new HashMap<>();
    /** The PDF item last read, by "userId:courseId". */
    final Map<String, Integer> lastPdf = new HashMap<>();
    /** Each course's comments {UserId, Score, Comment, Time}, by course id, newest last. */
    final Map<Integer, List<JSONObject>> comments = new HashMap<>();
    /** Materials: the reads each has had since the seed, by PdfId; each user's {PdfId: last read}, oldest first. */
    final Map<Integer, Integer> materialReads = new HashMap<>();
    final Map<Integer, Map<Integer, String>> materialViews = new HashMap<>();
    private final Random random = new Random();

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(StandInServer.read(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object user : seed.getJSONArray("users")) {
            users.add((JSONObject) user);
        }
    }

    JSONArray list(String name) {
        return seed.getJSONArray(name);
    }

    JSONObject userByMobile(String mobile) {
        for (JSONObject user : users) {
            if (user.getString("Mobile").equals(mobile)) return user;
        }
        return null;
    }

    JSONObject userById(int id) {
        for (JSONObject user : users) {
            if (user.getIntValue("ID") == id) return user;
        }
        return null;
    }

    JSONObject course(int id) {
        for (Object course : list("courses")) {
            if (((JSONObject) course).getIntValue("CourseId") == id) return (JSONObject) course;
        }
        return null;
    }

    public synchronized List<JSONObject> comments(int courseId) {
        return comments.getOrDefault(courseId, new ArrayList<>());
    }

    /** The user a request names by userId, if its code is that user's session code. */
    JSONObject signedIn(Req req) {
        JSONObject user = userById(req.num("userId"));
        return user != null && code(user).equals(req.str("code")) ? user : null;
    }

    /** The session code: the registration time as HHyyyymmddMM (mm minutes, MM month). */
    static String code(JSONObject user) {
        try {
            Date regTime = new SimpleDateFormat(TIME).parse(user.getString("RegTime"));
            return new SimpleDateFormat("HHyyyymmddMM").format(regTime);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** Sends an SMS the way a gateway would: here it goes to the log, and is kept for the number. */
    void sms(String mobile, String text) {
        System.out.println("[stand-in] SMS to " + mobile + ": " + text);
        smsLog.computeIfAbsent(mobile, m -> new ArrayList<>()).add(text);
    }

    /** Puts a user in a company, as its administrator would: its required courses become theirs. */
    public synchronized void employ(int userId, String company) {
        userById(userId).put("CompanyName", company);
    }

    /** The last SMS sent to a number, or null. */
    public synchronized String lastSms(String mobile) {
        List<String> texts = smsLog.get(mobile);
        return texts == null ? null : texts.get(texts.size() - 1);
    }

    /** The feedback texts a user sent, oldest first. */
    public synchronized List<String> feedbackOf(int userId) {
        List<String> texts = new ArrayList<>();
        for (Map<String, Object> f : feedback) {
            if (f.get("UserId").equals(userId)) texts.add((String) f.get("Description"));
        }
        return texts;
    }

    String newVerifyCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }
}
