// Replacement-server endpoints for the account part (stand-in for the passport server and the
// game user-info API): SMS codes per phone number checked against server state, SMS login and
// third-party login with session keys, logout, avatar upload, the token heartbeat, and the
// game user info (get / random role / init / upload / bind).
package stubserver;

import static stubserver.StubServer.parseLong;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * State: users (by id and by phone), third-party accounts bound to users, pending third-party
 * profiles waiting for a phone, sessions (the session_key the login answers hand out; a request
 * may name it in a "sessionid" cookie, which sign-in sets and logout removes), issued SMS codes, uploaded avatars. A request that names
 * no live session is taken as coming from the session that logged in last and has not logged out
 * (the app under test is the only client).
 */
public final class AccountEndpoints {
    /** Path prefixes this handler answers. */
    public static final String[] PATHS = {"/passport/", "/user_info/", "/debug/sms/"};

    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    static final String[] ROLE_NAMES = {"快乐小星星", "勇敢的大熊", "机智的狐狸", "爱笑的橙子", "奔跑的蜗牛", "沉默的鲸鱼"};
    static final Gson GSON = new Gson();
    /** A 1x1 light purple PNG served for the default and random-role avatars. */
    static final String PLACEHOLDER_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPYsuI/AARvAlxHOplPAAAAAElFTkSuQmCC";

    static final class User {
        long userId;
        String mobile;
        String name;
        String avatar;
        String gender = "";
        String constellation = "";
        int age;
        String description = "";
        long birthday;
        int state;
    }

    static final class Code {
        final String code;
        final long issuedAt;

        Code(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    /** The server state's lock, which the friend and chat parts hold when they read names. */
    private final Object lock = StubServer.state().lock();
    private final AtomicLong nextUserId = new AtomicLong(10001);
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> usersByMobile = new HashMap<>();
    private final Map<String, Long> thirdParty = new HashMap<>();
    private final Map<String, Map<String, String>> pendingProfiles = new HashMap<>();
    private final Map<String, Long> sessions = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final List<Map<String, Object>> guestRoles = new ArrayList<>();
    private String lastSession;
    private int tokenBeats;
    private final Random random;

    private static volatile AccountEndpoints current;

    public AccountEndpoints() {
        this(new Random());
    }

    public AccountEndpoints(Random random) {
        this.random = random;
        current = this;
    }

    /** The handler last created (the running server's). */
    public static AccountEndpoints current() {
        return current;
    }

    /** Adds this part's paths to the router (one line in Endpoints). */
    public static AccountEndpoints register(Router router) {
        final AccountEndpoints endpoints = new AccountEndpoints();
        for (String path : PATHS) {
            router.onPrefix(path, (request, state) -> endpoints.handle(request));
        }
        return endpoints;
    }

    /** The SMS code last issued to mobile and not yet used, or null. */
    public String lastCode(String mobile) {
        synchronized (lock) {
            Code code = codes.get(normalize(mobile));
            return code != null ? code.code : null;
        }
    }

    /** Account user uid as the user info answers it, or null (for the other parts' user lists). */
    public Map<String, Object> userInfo(long uid) {
        synchronized (lock) {
            User user = users.get(uid);
            return user != null ? userJson(user) : null;
        }
    }

    /** How many token heartbeats have arrived. */
    public int tokenBeats() {
        synchronized (lock) {
            return tokenBeats;
        }
    }

    /** The id of the user of the session that logged in last and has not logged out, or 0. */
    public long currentUserId() {
        return userId(null);
    }

    /** The id of the user a request's Cookie header names (sessionid), else currentUserId(). */
    public long userId(String cookie) {
        synchronized (lock) {
            User user = userOf(sessionFromCookie(cookie));
            return user != null ? user.userId : 0L;
        }
    }

    Response handle(Request request) {
        String path = request.path;
        if (path.startsWith("/passport/avatar/")) {
            byte[] image;
            synchronized (lock) {
                image = avatars.get(path.substring("/passport/avatar/".length()));
            }
            if (image == null && (path.endsWith("/default") || path.contains("/role"))) {
                image = Base64.getDecoder().decode(PLACEHOLDER_PNG);
            }
            return image == null ? Response.notFound(path) : new Response(200, "image/png", image);
        }
        String host = request.header("Host");
        String origin = host == null ? "" : "http://" + host;
        Answer answer = answer(request.method, path, new HashMap<>(request.params),
                sessionFromCookie(request.header("Cookie")), origin);
        Response response = Response.json(answer.status, GSON.toJsonTree(answer.json));
        response.setCookie = answer.setCookie;
        return response;
    }

    static final class Answer {
        int status = 200;
        Object json;
        /** The sessionid cookie the device keeps from now on (set at sign-in, removed at logout), or null. */
        String setCookie;

        Answer(Object json) {
            this.json = json;
        }
    }

    /** The JSON answer for one request; cookieSession is the request's sessionid cookie or null. */
    Answer answer(String method, String path, Map<String, String> p, String cookieSession, String baseUrl) {
        synchronized (lock) {
            if (!path.endsWith("/")) {
                path = path + "/";
            }
            switch (path) {
                case "/passport/mobile/send_code/":
                    return new Answer(sendCode(p));
                case "/passport/mobile/sms_login/":
                    return smsLogin(p, baseUrl);
                case "/passport/auth/login_by_token/":
                    return thirdPartyLogin(p, p.get("access_token"), baseUrl);
                case "/passport/auth/login_by_code/":
                    return thirdPartyLogin(p, p.get("code"), baseUrl);
                case "/passport/auth/bind/": {
                    User user = userOf(cookieSession);
                    if (user == null) {
                        return new Answer(error(1001, "未登录"));
                    }
                    String key = p.get("platform") + ":" + (p.get("access_token") != null ? p.get("access_token") : p.get("code"));
                    thirdParty.put(key, user.userId);
                    return new Answer(success(null));
                }
                case "/passport/user/logout/": {
                    String session = cookieSession != null && sessions.containsKey(cookieSession) ? cookieSession : lastSession;
                    if (session == null || sessions.remove(session) == null) {
                        return new Answer(error(1001, "未登录"));
                    }
                    if (session.equals(lastSession)) {
                        lastSession = null;
                    }
                    Answer answer = new Answer(success(null));
                    answer.setCookie = "sessionid=; Path=/; Max-Age=0";
                    return answer;
                }
                case "/passport/upload/avatar/": {
                    String image = p.get("image");
                    if (image == null || image.isEmpty()) {
                        return new Answer(error(1, "没有图片"));
                    }
                    byte[] bytes;
                    try {
                        bytes = Base64.getDecoder().decode(image);
                    } catch (IllegalArgumentException e) {
                        return new Answer(error(1, "图片格式错误"));
                    }
                    String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
                    avatars.put(id, bytes);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("web_uri", "avatar/" + id);
                    data.put("url", baseUrl + "/passport/avatar/" + id);
                    return new Answer(success(data));
                }
                case "/passport/token/beat/":
                case "/passport/token/change/": {
                    if (path.endsWith("/beat/")) {
                        tokenBeats++;
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("token", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
                    data.put("logged_in", userOf(cookieSession) != null);
                    return new Answer(success(data));
                }
                case "/passport/auth/login/":
                    return new Answer(error(1030, "第三方网页授权不可用"));
                case "/user_info/get/": {
                    // visit_user_id asks for another user's profile (a chat partner, say); without it
                    // the signed-in user's own.
                    long visit = StubServer.parseLong(p.get("visit_user_id"), 0);
                    if (visit > 0 && !users.containsKey(visit)) {
                        return new Answer(success(FriendEndpoints.profile(StubServer.state(), visit)));
                    }
                    User user = visit > 0 ? users.get(visit) : userOf(cookieSession);
                    if (user == null) {
                        return new Answer(error(1001, "未登录"));
                    }
                    return new Answer(success(userJson(user)));
                }
                case "/user_info/rand/": {
                    Map<String, Object> role = new LinkedHashMap<>();
                    int i = random.nextInt(ROLE_NAMES.length);
                    role.put("user_id", 0);
                    role.put("name", ROLE_NAMES[i]);
                    role.put("avatar", baseUrl + "/passport/avatar/role" + i);
                    role.put("state", 1);
                    return new Answer(success(role));
                }
                case "/user_info/init/": {
                    if (isEmpty(p.get("name"))) {
                        return new Answer(error(1, "缺少角色名"));
                    }
                    Map<String, Object> role = new LinkedHashMap<>();
                    role.put("name", p.get("name"));
                    role.put("avatar", p.get("avatar"));
                    guestRoles.add(role);
                    User user = userOf(cookieSession);
                    if (user != null && user.state != 2) {
                        user.name = p.get("name");
                        if (!isEmpty(p.get("avatar"))) {
                            user.avatar = p.get("avatar");
                        }
                    }
                    return new Answer(success(null));
                }
                case "/user_info/upload/": {
                    User user = userOf(cookieSession);
                    if (user == null) {
                        return new Answer(error(1001, "未登录"));
                    }
                    if (p.containsKey("name") && isEmpty(p.get("name"))) {
                        return new Answer(error(1, "昵称不能为空"));
                    }
                    if (p.get("name") != null) user.name = p.get("name");
                    if (p.get("avatar") != null) user.avatar = p.get("avatar");
                    if (p.get("gender") != null) user.gender = p.get("gender");
                    if (p.get("description") != null) user.description = p.get("description");
                    if (p.get("constellation") != null) user.constellation = p.get("constellation");
                    if (p.get("birthday") != null) user.birthday = parseLong(p.get("birthday"), user.birthday);
                    if (p.get("age") != null) user.age = (int) parseLong(p.get("age"), user.age);
                    if (p.get("birthday") != null && p.get("age") == null) {
                        // The server derives age and sign from the birthday, as the profile shows them.
                        java.time.LocalDate born = java.time.Instant.ofEpochSecond(user.birthday).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                        user.age = java.time.Period.between(born, java.time.LocalDate.now()).getYears();
                        user.constellation = constellationOf(born.getMonthValue(), born.getDayOfMonth());
                    }
                    user.state = 2;
                    return new Answer(success(null));
                }
                case "/user_info/bind/": {
                    User user = userOf(cookieSession);
                    if (user == null) {
                        return new Answer(error(1001, "未登录"));
                    }
                    if (!isEmpty(p.get("name"))) user.name = p.get("name");
                    if (!isEmpty(p.get("avatar"))) user.avatar = p.get("avatar");
                    return new Answer(success(null));
                }
                case "/debug/sms/code/": {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("mobile", normalize(p.get("mobile")));
                    Code code = codes.get(normalize(p.get("mobile")));
                    data.put("code", code != null ? code.code : null);
                    return new Answer(success(data));
                }
                default: {
                    Answer answer = new Answer(error(404, "no such api: " + path));
                    answer.status = 404;
                    return answer;
                }
            }
        }
    }

    private Map<String, Object> sendCode(Map<String, String> p) {
        String mobile = normalize(p.get("mobile"));
        if (!mobile.matches("1[3-9]\\d{9}")) {
            return error(1101, "手机号格式错误");
        }
        Code old = codes.get(mobile);
        long now = System.currentTimeMillis();
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, new Code(code, now));
        // The SMS itself: the console is the phone a person reads the code from.
        System.out.println("SMS to " + mobile + ": code " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", mobile);
        data.put("retry_time", 60);
        data.put("resent", old != null);
        return success(data);
    }

    private Answer smsLogin(Map<String, String> p, String baseUrl) {
        String mobile = normalize(p.get("mobile"));
        Code code = codes.get(mobile);
        if (code == null || System.currentTimeMillis() - code.issuedAt > CODE_TTL_MS) {
            return new Answer(error(1203, "验证码已过期，请重新获取"));
        }
        if (!code.code.equals(p.get("code"))) {
            return new Answer(error(1202, "验证码错误"));
        }
        codes.remove(mobile);
        Long id = usersByMobile.get(mobile);
        User user = id != null ? users.get(id) : null;
        if (user == null) {
            user = new User();
            user.userId = nextUserId.getAndIncrement();
            user.mobile = mobile;
            user.name = "玩家" + mobile.substring(mobile.length() - 4);
            user.avatar = baseUrl + "/passport/avatar/default";
            user.state = 0;
            users.put(user.userId, user);
            usersByMobile.put(mobile, user.userId);
        }
        String profileKey = p.get("profile_key");
        if (!isEmpty(profileKey)) {
            Map<String, String> profile = pendingProfiles.remove(profileKey);
            if (profile != null) {
                thirdParty.put(profile.get("key"), user.userId);
                if (!isEmpty(profile.get("name")) && user.state != 2) {
                    user.name = profile.get("name");
                }
            }
        }
        return loggedIn(user, false);
    }

    private Answer thirdPartyLogin(Map<String, String> p, String credential, String baseUrl) {
        String platform = p.get("platform");
        if (isEmpty(platform) || isEmpty(credential)) {
            return new Answer(error(1040, "授权信息不完整"));
        }
        String key = platform + ":" + credential;
        Long id = thirdParty.get(key);
        if (id != null && users.containsKey(id)) {
            return loggedIn(users.get(id), true);
        }
        String profileKey = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        Map<String, String> profile = new HashMap<>();
        profile.put("key", key);
        profile.put("name", ("weixin".equals(platform) ? "微信用户" : "QQ用户") + credential.substring(0, Math.min(4, credential.length())));
        pendingProfiles.put(profileKey, profile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("error_code", 1041);
        data.put("description", "请绑定手机号");
        data.put("profile_key", profileKey);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("message", "error");
        json.put("data", data);
        return new Answer(json);
    }

    private Answer loggedIn(User user, boolean sessionKeyAtTop) {
        String session = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
        sessions.put(session, user.userId);
        lastSession = session;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session_key", session);
        data.put("user_id", user.userId);
        data.put("name", user.name);
        data.put("avatar_url", user.avatar);
        data.put("mobile", user.mobile);
        Map<String, Object> json = success(data);
        if (sessionKeyAtTop) {
            json.put("session_key", session);
        }
        Answer answer = new Answer(json);
        answer.setCookie = "sessionid=" + session + "; Path=/";
        return answer;
    }

    private User userOf(String cookieSession) {
        Long id = null;
        if (cookieSession != null) {
            id = sessions.get(cookieSession);
        }
        if (id == null && lastSession != null) {
            id = sessions.get(lastSession);
        }
        return id != null ? users.get(id) : null;
    }

    static Map<String, Object> userJson(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.userId);
        data.put("name", user.name);
        data.put("avatar", user.avatar);
        data.put("gender", user.gender);
        data.put("constellation", user.constellation);
        data.put("age", user.age);
        data.put("description", user.description);
        data.put("birthday", user.birthday);
        data.put("state", user.state);
        return data;
    }

    static Map<String, Object> success(Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("message", "success");
        json.put("data", data != null ? data : new LinkedHashMap<String, Object>());
        return json;
    }

    /** The star sign of a birthday (month 1-12). */
    static String constellationOf(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] nextSignDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return names[day < nextSignDay[month - 1] ? month - 1 : month];
    }

    static Map<String, Object> error(int code, String description) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("error_code", code);
        data.put("description", description);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("message", "error");
        json.put("data", data);
        return json;
    }

    static String normalize(String mobile) {
        return mobile == null ? "" : mobile.replace(" ", "").replace("-", "").trim();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String sessionFromCookie(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("sessionid") && !kv[1].isEmpty()) {
                return kv[1];
            }
        }
        return null;
    }

}
