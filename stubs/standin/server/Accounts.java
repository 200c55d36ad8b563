// Stand-in: the user directory and token store behind the stand-in servers (StandInServers). It
// replaces the product's account database and its token service, which can't be had: accounts are
// added by the caller; the login server issues access tokens and auto-login token passwords here,
// and the IM server checks the tokens it is shown against them. Each user holds the rights the IM
// server hands the app (user/access: UserAppAccess's fields, "1" on), a plain member's by default.
package standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {

    /** One account: login name, password, the user's uid (IM user name), employee id and name. */
    static final class User {
        final String account;
        final String password;
        final String uid;
        final String empId;
        final String name;
        volatile String signature;
        /** Further fields of the user's directory entry (mobile, mail, gender, ...), as the servers answer them. */
        final Map<String, String> details = new ConcurrentHashMap<>();
        volatile String tokenPwd;
        volatile long tokenPwdExpires;
        /** Login flags: the device must be bound (doDeviceBind, until bound), the pattern lock is forced (signUnlockEnabled). */
        volatile boolean bindDevice;
        volatile boolean forceLock;
        volatile boolean deviceBound;
        /** The user's rights (user/access), as UserAppAccess reads them. */
        final JsonObject access = memberAccess();

        User(String account, String password, String uid, String empId, String name) {
            this.account = account;
            this.password = password;
            this.uid = uid;
            this.empId = empId;
            this.name = name;
        }
    }

    /** A plain member's rights: chat with pictures, files, video, location, groups, scan and translation; no watermarks. */
    static JsonObject memberAccess() {
        JsonObject access = new JsonObject();
        for (String on : new String[]{"IMAGE_ACCESS", "IMAGE_SAVE_ACCESS", "FILE_ACCESS", "GROUP_ACCESS", "GROUP_WITH_DEPART_ACCESS",
                "VIDEO_ACCESS", "SEND_LOCATION_IN_MAP", "IM_SCAN_CODE", "IM_TRANSLATE", "IM_MPM_SUBSCRIBE", "P2P_ACCESS", "EMAIL_ACCESS"}) {
            access.addProperty(on, "1");
        }
        access.addProperty("FILE_LIMIT", "20");
        access.addProperty("GROUP_LIMIT", "500");
        access.addProperty("VIDEO_LENGTH", "10");
        return access;
    }

    private final Map<String, User> byAccount = new ConcurrentHashMap<>();
    private final Map<String, User> byUid = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    void add(String account, String password, String uid, String empId, String name) {
        User user = new User(account, password, uid, empId, name);
        byAccount.put(account.toLowerCase(Locale.ROOT), user);
        byUid.put(uid, user);
    }

    /** Login names are matched without case (the client sends them lower-cased). */
    User byAccount(String account) {
        return account == null ? null : byAccount.get(account.toLowerCase(Locale.ROOT));
    }

    User byUid(String uid) {
        return uid == null ? null : byUid.get(uid);
    }

    /** The user an access token was issued to, or null. */
    User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** A new access token for the user (earlier ones stay valid until stop). */
    String issueToken(User user) {
        String token = randomHex();
        byToken.put(token, user);
        return token;
    }

    /** Every access token issued so far stops being valid (as when they expire). */
    void expireTokens() {
        byToken.clear();
    }

    String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(32);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
