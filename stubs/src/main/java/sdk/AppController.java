package sdk;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.DevInfo;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.DevShareInfo;
import com.Player.web.response.DevState;
import com.Player.web.response.Header;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevShareList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseDevStateBody;
import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseShareList;
import com.Player.web.response.ShareDeviceBean;
import com.Player.web.response.UserInfo;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import device.DeviceClient;

/**
 * Stand-in for the vendor cloud SDK's client (the AppController singleton) together with the
 * vendor's cloud server it talks to, both run in this process: no address handed to it is ever
 * contacted. The server keeps, in the app's files dir (cloud/server.json): accounts (by e-mail or
 * phone, or made at the first Google sign-in of an e-mail; registration and password reset need a
 * verification code, which it writes to cloud/outbox.txt for the user to read), session tokens,
 * each account's device tree, shares between accounts. A device is online when the stand-in
 * camera answers its UMID.
 * Each reply is posted to the caller's Handler as msg.obj with msg.what 0 after the call returns
 * (msg.what ERROR_NO_SERVER and no obj when no server address was set); while paused, replies wait
 * for resume. Result codes (h.e): 200 done, 400 bad request, 401 not logged in or session ended,
 * 403 wrong password, 404 no such account or device, 409 exists already, 514 wrong or expired code.
 */
public class AppController {
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_LOGGED_IN = 401;
    public static final int WRONG_PASSWORD = 403;
    public static final int NOT_FOUND = 404;
    public static final int EXISTS = 409;
    public static final int WRONG_CODE = 514;
    public static final int ERROR_NO_SERVER = -1;
    /** Login type of a Google sign-in: the ID token comes in place of the password. */
    public static final int LOGIN_GOOGLE = 1;
    /** sendRequest type that ends the session at the server. */
    public static final int REQUEST_LOGOUT = 1;
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final long TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000;

    public static String serverMode;
    public static boolean activeRefresh;
    /** The server host and port initServer was given (resume reconnects to them). */
    public static String HOST;
    public static int PORT;
    private static String[] backupIps = new String[0];
    private static Listener listener;
    private static final AppController INSTANCE = new AppController();

    /** Told when the connection to the server is paused and resumed. */
    public interface Listener {
        void onConnectionChanged(boolean connected);
    }

    public interface LoginTimeoutCallback {
        /** The session ended at the server; outTime = seconds since it was last used. */
        void onLoginTimeout(int outTime);
    }

    static class Account {
        String user_id;
        String email;
        String area_code;
        String phone;
        String password;
        String token;
        long token_time;
        String push_token;
        /** A no-login user of this phone (guest and hotspot mode). */
        boolean local;
        boolean sub_account;
        List<DevItemInfo> nodes = new ArrayList<>();

        String name() {
            return email != null ? email : phone != null ? phone : user_id;
        }
    }

    static class Share {
        String node_id;
        String owner_id;
        String to_id;
        long time;
    }

    static class Code {
        String code;
        long expires;
    }

    static class Store {
        long next_id = 1;
        String secret;
        Map<String, Account> accounts = new LinkedHashMap<>();
        Map<String, Code> codes = new LinkedHashMap<>();
        List<Share> shares = new ArrayList<>();
        /** Cloud recordings per device id, as the JSON objects the record query answers. */
        Map<String, List<Map<String, Object>>> cloud_records = new LinkedHashMap<>();
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private Application app;
    private File dir;
    private Store store;
    private String serverIp;
    private String platformId;
    private String[] domains = new String[0];
    private String sessionId;
    private String sessionToken;
    private String loginName;
    private int loginType;
    private LoginTimeoutCallback timeoutCallback;
    private boolean paused;
    private final List<Runnable> waiting = new ArrayList<>();

    public static AppController getInstance() {
        return INSTANCE;
    }

    public static void setBackupIps(String[] ips) {
        backupIps = ips == null ? new String[0] : ips;
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    /** Binds the client to the app: the server's files are read from its files dir. */
    public synchronized void init(Application application) {
        if (application == app && store != null) return;
        app = application;
        dir = new File(app.getFilesDir(), "cloud");
        store = load();
        serverIp = null;
        HOST = null;
        PORT = 0;
        endSession();
        paused = false;
        waiting.clear();
    }

    public synchronized void setLoginTimeoutCallback(LoginTimeoutCallback callback) {
        timeoutCallback = callback;
    }

    public synchronized void setDomains(boolean useDomains, String[] names) {
        domains = useDomains && names != null ? names : new String[0];
    }

    public synchronized void initServer(String ip, String port, String clientId, String clientInfo, String platformId,
                                        int clientType, String reserved1, String reserved2) {
        bind();
        serverIp = ip;
        HOST = ip;
        this.platformId = platformId;
        try {
            PORT = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            PORT = 0;
        }
        Log.i("AppController", "server " + ip + ":" + port + " client " + clientId + " type " + clientType + " (" + clientInfo + ", " + platformId + ")");
    }

    /** The server lookup: the service ("pay") address of the server initServer set. */
    public synchronized void requestServer(Handler handler) {
        bind();
        if (serverIp == null) {
            post(handler, ERROR_NO_SERVER, null);
            return;
        }
        ResponseServer res = new ResponseServer();
        res.h = new Header(OK);
        res.b = new ResponseServer.Body();
        res.b.pay_ip = serverIp;
        res.b.pay_port = PORT;
        reply(handler, res);
    }

    public synchronized void connect(Handler handler) {
        bind();
        if (serverIp == null) {
            post(handler, ERROR_NO_SERVER, null);
        } else {
            reply(handler, new ResponseCommon(OK));
        }
    }

    /** The primary and the first fallback server address; null before initServer. */
    public synchronized String[] getServerAddresses() {
        bind();
        if (serverIp == null) return null;
        String second = domains.length > 0 ? domains[0] : backupIps.length > 0 ? backupIps[0] : serverIp;
        return new String[]{serverIp, second};
    }

    // ---- accounts

    /**
     * Logs in by account name (e-mail, phone, or area code + phone) with the session token saved
     * from an earlier login, or else with the password. Type LOGIN_GOOGLE logs in the account of
     * the e-mail the Google ID token (given as the password) names.
     */
    public synchronized void login(String account, String password, String areaCode, String token, int type,
                                   String pushToken, Handler handler) {
        bind();
        Account a = type == LOGIN_GOOGLE ? googleAccount(password) : find(account, areaCode);
        int code;
        if (a == null) {
            code = NOT_FOUND;
        } else if (!TextUtils.isEmpty(token) && token.equals(a.token) && !expired(a)) {
            code = OK;
        } else if (type == LOGIN_GOOGLE || a.password != null && a.password.equals(password)) {
            a.token = newToken();
            code = OK;
        } else {
            code = WRONG_PASSWORD;
        }
        if (code == OK) {
            if (!TextUtils.isEmpty(pushToken)) a.push_token = pushToken;
            startSession(a, type);
        }
        reply(handler, new ResponseCommon(code));
    }

    /**
     * The account of the e-mail that a Google ID token names (read from its payload; the token is
     * not verified), made at its first login; null when the token names none.
     */
    private Account googleAccount(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        String email;
        try {
            email = parts.length < 2 ? "" : new JSONObject(new String(
                    android.util.Base64.decode(parts[1], android.util.Base64.URL_SAFE), StandardCharsets.UTF_8)).optString("email");
        } catch (JSONException | IllegalArgumentException e) {
            email = "";
        }
        if (TextUtils.isEmpty(email)) return null;
        Account a = find(email, "");
        if (a == null) {
            a = new Account();
            a.user_id = "u" + store.next_id++;
            a.email = email.trim();
            store.accounts.put(a.user_id, a);
        }
        return a;
    }

    /** Logs in a no-login user of this phone (guest or hotspot mode); made at its first login. */
    public synchronized void loginLocal(String user, String password, String pushToken, Handler handler) {
        bind();
        String id = "local:" + user;
        Account a = store.accounts.get(id);
        if (a == null) {
            a = new Account();
            a.user_id = id;
            a.local = true;
            a.password = password;
            store.accounts.put(id, a);
        }
        if (TextUtils.isEmpty(user) || a.password == null || !a.password.equals(password)) {
            reply(handler, new ResponseCommon(TextUtils.isEmpty(user) ? BAD_REQUEST : WRONG_PASSWORD));
            return;
        }
        a.token = newToken();
        if (!TextUtils.isEmpty(pushToken)) a.push_token = pushToken;
        startSession(a, 0);
        reply(handler, new ResponseCommon(OK));
    }

    /** Sends a 6-digit code to an e-mail address or to a phone (area code + number), valid 10 minutes. */
    public synchronized void sendVerifyCode(String address, Handler handler) {
        bind();
        if (TextUtils.isEmpty(address)) {
            reply(handler, new ResponseCommon(BAD_REQUEST));
            return;
        }
        Code c = new Code();
        c.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        store.codes.put(key(address), c);
        save();
        try (Writer out = new FileWriter(new File(dir, "outbox.txt"), true)) {
            out.write(time(System.currentTimeMillis()) + "  To: " + address.trim() + "  Your verification code is "
                    + c.code + " (valid for 10 minutes).\n");
        } catch (IOException e) {
            Log.e("AppController", "outbox", e);
        }
        reply(handler, new ResponseCommon(OK));
    }

    /** Registers by e-mail (phone empty) or by phone (email empty) with the code sent there. */
    public synchronized void register(String email, String areaCode, String phone, String password, String code,
                                      Handler handler) {
        bind();
        boolean byMail = !TextUtils.isEmpty(email);
        String cc = areaCode == null ? "" : areaCode.replace("+", "").trim();
        String address = byMail ? email : cc + (phone == null ? "" : phone.trim());
        int result;
        if (TextUtils.isEmpty(byMail ? email : phone) || TextUtils.isEmpty(password)) {
            result = BAD_REQUEST;
        } else if (byMail ? find(email, "") != null : find(phone, cc) != null || find(address, "") != null) {
            result = EXISTS;
        } else if (!useCode(address, code)) {
            result = WRONG_CODE;
        } else {
            Account a = new Account();
            a.user_id = "u" + store.next_id++;
            a.password = password;
            if (byMail) {
                a.email = email.trim();
            } else {
                a.area_code = cc;
                a.phone = phone.trim();
            }
            store.accounts.put(a.user_id, a);
            save();
            result = OK;
        }
        reply(handler, new ResponseCommon(result));
    }

    /** Sets a new password with the code sent to the account's address; its sessions end. */
    public synchronized void resetPassword(String account, String code, String password, Handler handler) {
        bind();
        Account a = find(account, "");
        int result;
        if (a == null) {
            result = NOT_FOUND;
        } else if (TextUtils.isEmpty(password)) {
            result = BAD_REQUEST;
        } else if (!useCode(account, code)) {
            result = WRONG_CODE;
        } else {
            a.password = password;
            a.token = null;
            save();
            result = OK;
        }
        reply(handler, new ResponseCommon(result));
    }

    public synchronized void modifyPassword(String oldPassword, String newPassword, Handler handler) {
        bind();
        Account a = me();
        int result;
        if (a == null) {
            result = NOT_LOGGED_IN;
        } else if (a.password == null || !a.password.equals(oldPassword)) {
            result = WRONG_PASSWORD;
        } else if (TextUtils.isEmpty(newPassword)) {
            result = BAD_REQUEST;
        } else {
            a.password = newPassword;
            save();
            result = OK;
        }
        reply(handler, new ResponseCommon(result));
    }

    /** Deletes the logged-in account with its devices and every share from or to it. */
    public synchronized void unregister(Handler handler) {
        bind();
        Account a = me();
        if (a == null) {
            reply(handler, new ResponseCommon(NOT_LOGGED_IN));
            return;
        }
        store.accounts.remove(a.user_id);
        for (Iterator<Share> it = store.shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.owner_id.equals(a.user_id) || s.to_id.equals(a.user_id)) it.remove();
        }
        endSession();
        save();
        reply(handler, new ResponseCommon(OK));
    }

    /** type REQUEST_LOGOUT ends the session at the server. */
    public synchronized void sendRequest(int type, Handler handler) {
        bind();
        if (type != REQUEST_LOGOUT) {
            reply(handler, new ResponseCommon(BAD_REQUEST));
            return;
        }
        logout();
        reply(handler, new ResponseCommon(OK));
    }

    public synchronized void logout() {
        bind();
        Account a = sessionId == null ? null : store.accounts.get(sessionId);
        if (a != null && sessionToken != null && sessionToken.equals(a.token)) {
            a.token = null;
            save();
        }
        endSession();
    }

    /** The name and login type the client reconnects with; ("", 0) forgets them. */
    public synchronized void setLoginInfo(String name, int type) {
        loginName = name;
        loginType = type;
    }

    public synchronized boolean isThirdPartyLogin() {
        return sessionId != null && loginType == LOGIN_GOOGLE;
    }

    /** The logged-in user; an empty UserInfo when there is none. */
    public synchronized UserInfo getUser() {
        bind();
        UserInfo u = new UserInfo();
        Account a = sessionId == null ? null : store.accounts.get(sessionId);
        if (a != null) {
            u.user_id = a.user_id;
            u.full_name = a.local ? loginName : a.name();
            u.access_token = sessionToken;
            u.local_mode = a.local;
            if (!a.local && serverIp != null) {
                // Uploads go to this account's own bucket of the server's object store.
                try {
                    u.auth = new JSONObject().put("oss_cfg", new JSONObject().put("end_point", serverIp + ":" + PORT)
                            .put("platform_id", platformId).put("bucket", a.user_id)).toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return u;
    }

    public synchronized boolean isSubAccount() {
        bind();
        Account a = sessionId == null ? null : store.accounts.get(sessionId);
        return a != null && a.sub_account;
    }

    /** Alarm pushes for the logged-in account go to this token. */
    public synchronized void registerPushToken(String token) {
        bind();
        Account a = me();
        if (a != null && !TextUtils.isEmpty(token)) {
            a.push_token = token;
            save();
        }
    }

    // ---- devices and shares

    /**
     * The account's device tree and the devices shared to it. parentId "" = every node, else its
     * children; count 0 = all, else that many from page * count.
     */
    public synchronized void requestDevList(String parentId, int page, int count, Handler handler) {
        bind();
        ResponseDevList res = new ResponseDevList();
        Account a = me();
        if (a == null) {
            res.h = new Header(NOT_LOGGED_IN);
            reply(handler, res);
            return;
        }
        List<DevItemInfo> all = new ArrayList<>(a.nodes);
        for (Share s : store.shares) {
            Account owner = store.accounts.get(s.owner_id);
            if (s.to_id.equals(a.user_id) && owner != null) all.addAll(withChildren(owner, s.node_id));
        }
        List<DevItemInfo> nodes = new ArrayList<>();
        for (DevItemInfo n : all) {
            if (TextUtils.isEmpty(parentId) || parentId.equals(n.parent_node_id)) nodes.add(copy(n));
        }
        if (count > 0) {
            int from = Math.min(nodes.size(), Math.max(0, page) * count);
            nodes = new ArrayList<>(nodes.subList(from, Math.min(nodes.size(), from + count)));
        }
        res.h = new Header(OK);
        res.b = new ResponseDevList.Body();
        res.b.nodes = nodes;
        reply(handler, res);
    }

    /** Online (1) or offline (0) for each UMID. */
    public synchronized void requestDevState(List<String> umids, Handler handler) {
        bind();
        ResponseDevState res = new ResponseDevState();
        if (me() == null) {
            res.h = new Header(NOT_LOGGED_IN);
        } else {
            res.h = new Header(OK);
            res.b = new ResponseDevStateBody();
            DeviceClient camera = new DeviceClient();
            for (String umid : umids) {
                boolean online = !TextUtils.isEmpty(umid) && camera.getDevInfo("UMID=" + umid, new DevInfo()) == 0;
                res.b.devs.add(new DevState(umid, online ? 1 : 0));
            }
        }
        reply(handler, res);
    }

    /**
     * Adds a device to the account. A recorder (node_type 0) gets one child node (type 1) per
     * channel. The server gives the node ids.
     */
    public synchronized void addNode(DevItemInfo info, Handler handler) {
        bind();
        Account a = me();
        int result;
        if (a == null) {
            result = NOT_LOGGED_IN;
        } else if (info == null || TextUtils.isEmpty(info.dev_id)) {
            result = BAD_REQUEST;
        } else if (findByDevId(a, info.dev_id) != null) {
            result = EXISTS;
        } else {
            DevItemInfo node = copy(info);
            node.node_id = "n" + store.next_id++;
            node.parent_node_id = "0";
            a.nodes.add(node);
            for (int ch = 0; node.node_type == 0 && ch < node.dev_ch_num; ch++) {
                DevItemInfo child = copy(node);
                child.node_id = "n" + store.next_id++;
                child.parent_node_id = node.node_id;
                child.node_type = 1;
                child.dev_ch_no = ch;
                child.node_name = node.node_name + " CH" + (ch + 1);
                if (child.conn_params != null) child.conn_params = child.conn_params.replaceAll("DevChNo=\\d*", "DevChNo=" + ch);
                a.nodes.add(child);
            }
            save();
            result = OK;
        }
        reply(handler, new ResponseCommon(result));
    }

    /**
     * Changes one of the account's nodes: node_name, dev_user, dev_passaword and conn_params where
     * not null, dev_stream_no where not negative.
     */
    public synchronized void modifyNode(DevItemInfo info, Handler handler) {
        bind();
        Account a = me();
        DevItemInfo node = a == null || info == null ? null : findNode(a, info.node_id);
        if (node != null) {
            if (info.node_name != null) node.node_name = info.node_name;
            if (info.dev_user != null) node.dev_user = info.dev_user;
            if (info.dev_passaword != null) node.dev_passaword = info.dev_passaword;
            if (info.conn_params != null) node.conn_params = info.conn_params;
            if (info.dev_stream_no >= 0) node.dev_stream_no = info.dev_stream_no;
            save();
        }
        reply(handler, new ResponseCommon(a == null ? NOT_LOGGED_IN : node == null ? NOT_FOUND : OK));
    }

    /** Deletes one of the account's nodes with its channels and shares, or gives back a node shared to it. */
    public synchronized void deleteNode(String nodeId, Handler handler) {
        bind();
        Account a = me();
        int result = a == null ? NOT_LOGGED_IN : NOT_FOUND;
        if (a != null && findNode(a, nodeId) != null) {
            List<DevItemInfo> gone = withChildren(a, nodeId);
            a.nodes.removeAll(gone);
            for (DevItemInfo n : gone) removeShares(a.user_id, null, n.node_id);
            result = OK;
        } else if (a != null && removeShares(null, a.user_id, nodeId) > 0) {
            result = OK;
        }
        save();
        reply(handler, new ResponseCommon(result));
    }

    /** Shares the account's nodes with another account (by its name). */
    public synchronized void shareNodes(List<String> nodeIds, String toAccount, Handler handler) {
        bind();
        Account a = me();
        Account to = find(toAccount, "");
        int result = a == null ? NOT_LOGGED_IN : to == null ? NOT_FOUND : to == a ? BAD_REQUEST : OK;
        for (int i = 0; result == OK && i < nodeIds.size(); i++) {
            if (findNode(a, nodeIds.get(i)) == null) result = NOT_FOUND;
        }
        if (result == OK) {
            for (String id : nodeIds) {
                removeShares(a.user_id, to.user_id, id);
                Share s = new Share();
                s.node_id = id;
                s.owner_id = a.user_id;
                s.to_id = to.user_id;
                s.time = System.currentTimeMillis();
                store.shares.add(s);
            }
            save();
        }
        reply(handler, new ResponseCommon(result));
    }

    /** Ends the account's shares of these nodes with another account (by its name). */
    public synchronized void cancelShare(List<String> nodeIds, String toAccount, Handler handler) {
        bind();
        Account a = me();
        Account to = find(toAccount, "");
        int removed = 0;
        for (int i = 0; a != null && to != null && i < nodeIds.size(); i++) {
            removed += removeShares(a.user_id, to.user_id, nodeIds.get(i));
        }
        save();
        reply(handler, new ResponseCommon(a == null ? NOT_LOGGED_IN : removed == 0 ? NOT_FOUND : OK));
    }

    /** type bit 1: the shares the account made (rows of node_type 1); bit 2: those made to it (node_type 2). */
    public synchronized void requestShareList(int type, Handler handler) {
        bind();
        ResponseShareList res = new ResponseShareList();
        Account a = me();
        res.h = new Header(a == null ? NOT_LOGGED_IN : OK);
        for (int i = 0; a != null && i < store.shares.size(); i++) {
            Share s = store.shares.get(i);
            boolean mine = s.owner_id.equals(a.user_id), toMe = s.to_id.equals(a.user_id);
            Account owner = store.accounts.get(s.owner_id), other = store.accounts.get(mine ? s.to_id : s.owner_id);
            if (owner == null || other == null || !(mine && (type & 1) != 0 || toMe && (type & 2) != 0)) continue;
            for (DevItemInfo n : withChildren(owner, s.node_id)) {
                ShareDeviceBean row = new ShareDeviceBean();
                row.node_id = n.node_id;
                row.parent_node_id = n.parent_node_id;
                row.node_name = n.node_name;
                row.node_type = mine ? 1 : 2;
                row.share_to = other.name();
                row.share_time = time(s.time);
                res.b.add(row);
            }
        }
        reply(handler, res);
    }

    /** The accounts one of the account's devices (by its UMID) is shared to. */
    public synchronized void requestDevShareList(String devId, Handler handler) {
        bind();
        ResponseDevShareList res = new ResponseDevShareList();
        Account a = me();
        DevItemInfo node = a == null ? null : findByDevId(a, devId);
        res.h = new Header(a == null ? NOT_LOGGED_IN : node == null ? NOT_FOUND : OK);
        for (int i = 0; node != null && i < store.shares.size(); i++) {
            Share s = store.shares.get(i);
            Account to = store.accounts.get(s.to_id);
            if (s.owner_id.equals(a.user_id) && s.node_id.equals(node.node_id) && to != null) {
                DevShareInfo info = new DevShareInfo();
                info.node_id = s.node_id;
                info.to_userid = to.name();
                info.share_time = time(s.time);
                res.b.add(info);
            }
        }
        reply(handler, res);
    }

    /** The one-time super password of the device with this MAC, for the QR code's time. */
    public synchronized void requestSuperPassword(int type, String mac, String time, String email, String area,
                                                  String phone, Handler handler) {
        bind();
        ResponseDeviceSuperPasswordInfo res = new ResponseDeviceSuperPasswordInfo();
        if (TextUtils.isEmpty(mac)) {
            res.h = new Header(BAD_REQUEST);
        } else {
            res.h = new Header(OK);
            res.b = new ResponseDeviceSuperPasswordInfo.Body();
            byte[] d = sha256(store.secret + ":" + type + ":" + mac.toUpperCase(Locale.ROOT) + ":" + time);
            long n = ((d[0] & 0xffL) << 24) | ((d[1] & 0xffL) << 16) | ((d[2] & 0xffL) << 8) | (d[3] & 0xffL);
            res.b.super_password = String.format(Locale.ROOT, "%08d", n % 100000000L);
            Log.i("AppController", "super password for " + mac + " asked by " + email + " " + area + phone);
        }
        reply(handler, res);
    }

    /** Passes data through the cloud to a device (the stand-in camera). */
    public synchronized void sendTransData(String umid, int type, String data) {
        Log.i("AppController", "trans data " + type + " to " + umid + ": " + data);
        device.StandInCamera.transData("UMID=" + umid, type, data);
    }

    /**
     * A generic cloud call. "/ota/app/ver/query" {"version": versionCode} answers the releases
     * newer than that version: the server only has the installed app's own version.
     * "/cloud/record/query" {"dev_id"} answers the device's cloud recordings.
     * "/dev/token/query" {"code"} answers the record of the camera set up with that code.
     */
    public synchronized void postCloudRequest(String apiVersion, String path, String json, Handler handler) {
        bind();
        ResponseNewBaseDictionary res;
        try {
            JSONObject req = new JSONObject(json == null ? "{}" : json);
            if ("/ota/app/ver/query".equals(path)) {
                JSONArray newer = new JSONArray();
                PackageInfo own = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                if (req.optLong("version") < own.versionCode) {
                    JSONObject detail = new JSONObject().put("title", own.versionName).put("content", "")
                            .put("url", "market://details?id=" + app.getPackageName());
                    newer.put(new JSONObject().put("version", own.versionCode).put("force", 1)
                            .put("details", new JSONArray().put(detail)));
                }
                res = new ResponseNewBaseDictionary(OK, newer.toString());
            } else if ("/cloud/record/query".equals(path)) {
                List<Map<String, Object>> records = store.cloud_records.get(req.optString("dev_id"));
                if (records == null) records = uploadedAlarmClips(req.optString("dev_id"));
                res = new ResponseNewBaseDictionary(OK, gson.toJson(records == null ? new ArrayList<>() : records));
            } else if ("/dev/token/query".equals(path)) {
                // {"code"}: a camera that joined Wi-Fi with this setup code registered here; the
                // answer is the record the app adds it to the account with.
                boolean loggedIn = me() != null;
                JSONObject cam = loggedIn ? device.StandInCamera.registeredWith(req.optString("code")) : null;
                res = !loggedIn ? new ResponseNewBaseDictionary(NOT_LOGGED_IN, null) : cam == null
                        ? new ResponseNewBaseDictionary(NOT_FOUND, null)
                        : new ResponseNewBaseDictionary(OK, new JSONObject().put("uid", cam.getString("umid"))
                        .put("user_id", cam.getString("user")).put("user_password", cam.getString("password"))
                        .put("ch_num", cam.getInt("channels")).put("pk", cam.getString("model"))
                        .put("attr", "{\"aggregate\":0}").put("capacity", "{\"modify_pwd\":1}").toString());
            } else {
                res = new ResponseNewBaseDictionary(NOT_FOUND, null);
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            res = new ResponseNewBaseDictionary(BAD_REQUEST, null);
        }
        reply(handler, res);
    }

    /** Pauses the server connection (the phone leaves for a camera's hotspot), then tells handler. */
    public synchronized void pauseAndNotify(Handler handler) {
        pause();
        if (handler != null) handler.sendEmptyMessage(0);
    }

    public synchronized void pause() {
        paused = true;
        if (listener != null) listener.onConnectionChanged(false);
    }

    /** Reconnects to host:port; the replies that waited are delivered. */
    public synchronized void resume(String host, int port) {
        if (host != null) {
            serverIp = host;
            PORT = port;
        }
        paused = false;
        List<Runnable> send = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable r : send) r.run();
        if (listener != null) listener.onConnectionChanged(true);
    }

    // ---- inside the server

    /**
     * The alarm clips a stand-in camera uploaded (its alarm recordings of the last 7 days): objects
     * {dev_id, channel, start, end (ms), alarm_type 1 = motion}; empty when it does not answer.
     */
    private static List<Map<String, Object>> uploadedAlarmClips(String umid) {
        List<Map<String, Object>> clips = new ArrayList<>();
        long now = System.currentTimeMillis();
        List<com.Player.Source.TVideoFile> files = new DeviceClient().searchRecFile("UMID=" + umid, 0,
                player.DateTimes.of(now - 7L * 24 * 3600 * 1000), player.DateTimes.of(now), 1);
        for (int i = 0; files != null && i < files.size(); i++) {
            Map<String, Object> clip = new LinkedHashMap<>();
            clip.put("dev_id", umid);
            clip.put("channel", files.get(i).iChNo);
            clip.put("start", player.DateTimes.toMillis(files.get(i).startTime));
            clip.put("end", player.DateTimes.toMillis(files.get(i).endTime));
            clip.put("alarm_type", 1);
            clips.add(clip);
        }
        return clips;
    }

    /** Follows the app that runs now (a new app process gets a new client). */
    private void bind() {
        Application current = ActivityThread.currentApplication();
        if (current != null && current != app) init(current);
    }

    private void startSession(Account a, int type) {
        a.token_time = System.currentTimeMillis();
        sessionId = a.user_id;
        sessionToken = a.token;
        loginName = a.local ? a.user_id.substring("local:".length()) : a.name();
        loginType = type;
        save();
    }

    private void endSession() {
        sessionId = null;
        sessionToken = null;
        loginName = null;
        loginType = 0;
    }

    /** The logged-in account; null, ending the session and telling the app, once it ended at the server. */
    private Account me() {
        if (sessionId == null) return null;
        Account a = store.accounts.get(sessionId);
        if (a != null && sessionToken != null && sessionToken.equals(a.token) && !expired(a)) {
            a.token_time = System.currentTimeMillis();
            return a;
        }
        int outTime = a == null ? 0 : (int) ((System.currentTimeMillis() - a.token_time) / 1000);
        endSession();
        LoginTimeoutCallback callback = timeoutCallback;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onLoginTimeout(outTime));
        return null;
    }

    private boolean expired(Account a) {
        return System.currentTimeMillis() - a.token_time > TOKEN_LIFETIME_MS;
    }

    /** An account by e-mail, phone (with areaCode when given), or area code + phone. */
    private Account find(String name, String areaCode) {
        if (TextUtils.isEmpty(name)) return null;
        String n = name.trim();
        String cc = areaCode == null ? "" : areaCode.replace("+", "").trim();
        for (Account a : store.accounts.values()) {
            if (a.local) continue;
            if (n.equalsIgnoreCase(a.email)) return a;
            if (a.phone != null && (n.equals(a.phone) && (cc.isEmpty() || cc.equals(a.area_code))
                    || n.equals(a.area_code + a.phone) || n.equals("+" + a.area_code + a.phone))) {
                return a;
            }
        }
        return null;
    }

    private boolean useCode(String address, String code) {
        Code c = store.codes.get(key(address));
        if (c == null || code == null || !c.code.equals(code.trim()) || c.expires < System.currentTimeMillis()) {
            return false;
        }
        store.codes.remove(key(address));
        return true;
    }

    private static String key(String address) {
        return address.trim().replace("+", "").toLowerCase(Locale.ROOT);
    }

    private static DevItemInfo findNode(Account a, String nodeId) {
        for (DevItemInfo n : a.nodes) {
            if (n.node_id.equals(nodeId)) return n;
        }
        return null;
    }

    private static DevItemInfo findByDevId(Account a, String devId) {
        for (DevItemInfo n : a.nodes) {
            if ("0".equals(n.parent_node_id) && n.dev_id != null && n.dev_id.equalsIgnoreCase(devId)) return n;
        }
        return null;
    }

    /** The node and its channel nodes. */
    private static List<DevItemInfo> withChildren(Account a, String nodeId) {
        List<DevItemInfo> list = new ArrayList<>();
        for (DevItemInfo n : a.nodes) {
            if (n.node_id.equals(nodeId) || nodeId.equals(n.parent_node_id)) list.add(n);
        }
        return list;
    }

    /** Removes the shares of nodeId from owner (null = any) to account to (null = any). */
    private int removeShares(String ownerId, String toId, String nodeId) {
        int removed = 0;
        for (Iterator<Share> it = store.shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.node_id.equals(nodeId) && (ownerId == null || s.owner_id.equals(ownerId)) && (toId == null || s.to_id.equals(toId))) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private DevItemInfo copy(DevItemInfo n) {
        return gson.fromJson(gson.toJson(n), DevItemInfo.class);
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void reply(Handler handler, Object obj) {
        post(handler, 0, obj);
    }

    private void post(Handler handler, int what, Object obj) {
        if (handler == null) return;
        Runnable send = () -> handler.sendMessage(handler.obtainMessage(what, obj));
        if (paused) {
            waiting.add(send);
        } else {
            send.run();
        }
    }

    private Store load() {
        File file = new File(dir, "server.json");
        Store s = null;
        if (file.exists()) {
            try {
                s = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Store.class);
            } catch (IOException | RuntimeException e) {
                Log.e("AppController", "server.json unreadable, starting empty", e);
            }
        }
        if (s == null) s = new Store();
        if (s.secret == null) s.secret = newToken();
        return s;
    }

    private void save() {
        if (dir == null) return;
        dir.mkdirs();
        try (Writer out = new FileWriter(new File(dir, "server.json"))) {
            out.write(gson.toJson(store));
        } catch (IOException e) {
            Log.e("AppController", "server.json not saved", e);
        }
    }
}
