// Stand-in: the login server (setting "mucApi") the MUC client talks to (com.drarezo.muc:
// MucRestClient, MucCoreImpl). It replaces the product's login server, which can't be had.
// POST login (form): checks the McSign signature, finds the account, and checks the password: with
// passwordType 0 it arrives DES-encrypted under the request's appKey (DES/CBC, the key's first 8
// bytes as key and IV, Base64, as AlgorithmUtils.DES encrypts it), with passwordType 1 it is the
// token password this server issued at an earlier login (auto-login). Answers Result{code:0,
// data:LoginInfo{accessToken, tokenPwdInfo, userInfo, doDeviceBind (the user's flag, until the
// device is bound at MdmServer), signUnlockEnabled (the user's forced lock)}}; unknown account 61008, wrong password
// 61003, unknown or expired token password 61018 (the codes LoginFragment and CoreAuthListener
// know). GET emp/detail, POST emp/signature and POST emp/uploadPhoto (multipart "file": kept as the
// user's avatar, answered with its own address, GET emp/photo/<uid>/<id>) need an issued accessToken
// (header), else 61004.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Routes each request by method and by the path left after the prefix, and closes the exchange on
 * every path out. Login takes the sign out of the form, compares it with the MD5 of the remaining
 * fields sorted by name, then finds the account and checks the password by its type. Only then
 * does it issue an access token and, on request, a new token password, which it stores on the user
 * record shared through Accounts. The other calls find the user from the accessToken header
 * through that same Accounts object. Uploaded photos are kept only in this object's in-memory map.
 */
final class MucServer implements HttpHandler {

    static final int USERNAME_ERROR = 61008;
    static final int PASSWORD_ERROR = 61003;
    static final int PASSWORD_INVALID = 61018;
    static final int TOKEN_EXPIRED = 61004;
    static final int BAD_REQUEST = 400;
    /** How long a token password (auto-login) stays valid. */
    static final long TOKEN_PWD_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;

    private final String prefix;
    private final Accounts accounts;
    /** "<uid>/<id>" -> each avatar uploaded. */
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    MucServer(String prefix, Accounts accounts) {
        this.prefix = prefix;
        this.accounts = accounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            String method = exchange.getRequestMethod();
            if (method.equals("POST") && path.equals("login")) {
                send(exchange, login(form(exchange)));
            } else if (method.equals("GET") && path.equals("emp/detail")) {
                Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
                if (user == null) {
                    send(exchange, Http.result(TOKEN_EXPIRED, "accessToken expired", null));
                } else {
                    JsonObject detail = new JsonObject();
                    detail.add("userInfo", userInfo(user));
                    send(exchange, Http.result(0, "success", detail));
                }
            } else if (method.equals("POST") && path.equals("emp/signature")) {
                Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
                if (user == null) {
                    send(exchange, Http.result(TOKEN_EXPIRED, "accessToken expired", null));
                } else {
                    user.signature = form(exchange).get("signature");
                    send(exchange, Http.result(0, "success", null));
                }
            } else if (method.equals("POST") && path.equals("emp/uploadPhoto")) {
                Accounts.User user = accounts.byToken(exchange.getRequestHeaders().getFirst("accessToken"));
                byte[] photo = user == null ? null : filePart(exchange);
                if (user == null) {
                    send(exchange, Http.result(TOKEN_EXPIRED, "accessToken expired", null));
                } else if (photo == null) {
                    send(exchange, Http.result(BAD_REQUEST, "no file", null));
                } else {
                    String key = user.uid + "/" + accounts.randomHex();
                    photos.put(key, photo);
                    JsonObject info = new JsonObject();
                    info.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + prefix + "emp/photo/" + key);
                    send(exchange, Http.result(0, "success", info));
                }
            } else if (method.equals("GET") && path.startsWith("emp/photo/") && photos.containsKey(path.substring(10))) {
                byte[] photo = photos.get(path.substring(10));
                exchange.sendResponseHeaders(200, photo.length);
                exchange.getResponseBody().write(photo);
            } else {
                Http.notFound(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject login(Map<String, String> params) {
        String sign = params.remove("sign");
        if (sign == null || !sign.equals(sign(params))) {
            return Http.result(BAD_REQUEST, "sign error", null);
        }
        Accounts.User user = accounts.byAccount(params.get("account"));
        if (user == null) {
            return Http.result(USERNAME_ERROR, "username error", null);
        }
        String password = params.get("password");
        if ("1".equals(params.get("passwordType"))) {
            if (password == null || !password.equals(user.tokenPwd) || System.currentTimeMillis() > user.tokenPwdExpires) {
                return Http.result(PASSWORD_INVALID, "password invalid", null);
            }
        } else {
            String plain;
            try {
                // Decrypts only when encrypt is "true"; otherwise the password field is compared
                // exactly as sent. A missing appKey or password, or text that is not Base64, ends
                // in the catch and is answered as a wrong password.
                plain = "true".equals(params.get("encrypt")) ? desDecrypt(params.get("appKey"), password) : password;
            } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
                return Http.result(PASSWORD_ERROR, "password error", null);
            }
            if (!user.password.equals(plain)) {
                return Http.result(PASSWORD_ERROR, "password error", null);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("accessToken", accounts.issueToken(user));
        // A new token password replaces any earlier one for the user, so the previous auto-login
        // token no longer matches.
        if ("true".equals(params.get("createTokenPwd"))) {
            long now = System.currentTimeMillis();
            user.tokenPwd = accounts.randomHex();
            user.tokenPwdExpires = now + TOKEN_PWD_LIFETIME_MS;
            JsonObject tokenPwd = new JsonObject();
            tokenPwd.addProperty("createDate", now);
            tokenPwd.addProperty("expiredDate", user.tokenPwdExpires);
            tokenPwd.addProperty("tokenPwd", user.tokenPwd);
            info.add("tokenPwdInfo", tokenPwd);
        }
        info.add("userInfo", userInfo(user));
        info.addProperty("doDeviceBind", user.bindDevice && !user.deviceBound);
        info.addProperty("signUnlockEnabled", user.forceLock);
        return Http.result(0, "success", info);
    }

    private static JsonObject userInfo(Accounts.User user) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", user.uid);
        info.addProperty("empId", user.empId);
        info.addProperty("name", user.name);
        // the user's posts: this server keeps none
        info.add("userDeptInfoList", new JsonArray());
        user.details.forEach(info::addProperty);
        return info;
    }

    /** McSign: MD5 (hex) of "k1=v1&k2=v2..." over the parameters sorted by name. */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String desDecrypt(String key, String text) throws GeneralSecurityException {
        byte[] keyBytes = new byte[8];
        byte[] given = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, 8));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** The bytes of the multipart form's "file" part, or null. */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(Http.read(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        int boundary = type.indexOf("boundary=");
        int part = body.indexOf("name=\"file\"");
        if (boundary < 0 || part < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", part) + 4;
        int end = body.indexOf("\r\n--" + type.substring(boundary + 9), start);
        return start < 4 || end < 0 ? null : body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String body = new String(Http.read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
        return params;
    }

    private static void send(HttpExchange exchange, JsonObject result) throws IOException {
        Http.json(exchange, result.toString());
    }
}
