/*
 * Runs an HTTP server on a free loopback port that answers JSON calls from in-memory accounts.
 * Each request goes through one handler, which reads the body and hands the method and path to a
 * synchronized router. The router picks an account operation, the purchase save or an app-family
 * lookup from app_families.json. A CallError thrown on the way becomes a code-and-message body
 * with its HTTP status. Accounts are keyed by email and shared, under the object's lock, with maps
 * from access and refresh tokens to accounts and a set of expired tokens, which expireAccessTokens
 * fills so that the next call with one of those tokens gets code 28. Call start() first, then use
 * url().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's REST backend (not available here): serves every endpoint of
 * UserAccountService, InAppPurchasesService and AdvertisementService on a free loopback port.
 * Accounts, tokens, avatars and transactions are kept in memory; app families come from
 * app_families.json. Errors are CallResult bodies with an HTTP error status; an expired access
 * token is answered with code 28. Start it with {@link #start()} or main, and point the app at
 * {@link #url()} with the system property massdk.api.url.
 */
public final class BackendServer {

    static final int OK = 0;
    static final int BAD_REQUEST = 1;
    static final int ACCOUNT_EXISTS = 2;
    static final int WRONG_PASSWORD = 3;
    static final int UNKNOWN_ACCOUNT = 4;
    static final int NOT_AUTHORIZED = 5;
    /** Answered by BillingManager's save as already done. */
    static final int TRANSACTION_EXISTS = 16;
    static final int TOKEN_EXPIRED = 28;

    private static final String TOKEN_TYPE = "Bearer";

    private static final class Account {
        String email;
        String name;
        String passwordHash;
        String resetCode;
        byte[] avatar;
        List<String> transactions = new ArrayList<>();
    }

    /** Thrown by a handler to answer with a CallResult error. */
    private static final class CallError extends Exception {
        final int status;
        final int code;

        CallError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> accessTokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final Set<String> expiredTokens = new HashSet<>();
    private final JsonObject families;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "backend");
        thread.setDaemon(true);
        return thread;
    });

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("app_families.json")) {
            families = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /**
     * Starts a server on a free loopback port.
     */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start();
        System.out.println("massdk.api.url=" + backend.url());
    }

    /**
     * The API base URL, with the trailing slash Retrofit needs.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Test-only: the account's current access tokens expire, so the next call with one of them
     * is answered with code 28.
     */
    public synchronized void expireAccessTokens(String email) {
        for (Map.Entry<String, Account> entry : accessTokens.entrySet()) {
            if (entry.getValue().email.equals(email)) {
                expiredTokens.add(entry.getKey());
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        Object reply;
        try {
            reply = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Authorization"), body);
        } catch (CallError e) {
            status = e.status;
            reply = result(e.code, e.getMessage());
        }
        byte[] json = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private synchronized Object route(String call, String authorization, byte[] body) throws CallError {
        switch (call) {
            case "POST /accounts/register":
                return register(json(body));
            case "POST /accounts/login":
                return login(json(body));
            case "POST /accounts/google":
                return socialLogin("google", authorization, json(body));
            case "POST /accounts/facebook":
                return socialLogin("facebook", authorization, json(body));
            case "PATCH /accounts/update":
                return updateAccount(authorize(authorization), json(body));
            case "POST /accounts/reset_password":
                return resetPassword(json(body));
            case "GET /accounts":
                return accountInfo(authorize(authorization));
            case "GET /accounts/refresh":
                return refresh(authorization);
            case "POST /accounts/change_password":
                return changePassword(authorize(authorization), json(body));
            case "POST /accounts/avatar":
                authorize(authorization).avatar = body;
                return result(OK, "Avatar uploaded.");
            case "POST /inapps/add_transaction":
                return saveTransaction(authorize(authorization), json(body));
            default:
                if (call.startsWith("GET /v2/apps/menu/")) {
                    return families.get("menu");
                }
                if (call.startsWith("GET /v2/apps/about/")) {
                    return families.get("about");
                }
                throw new CallError(404, BAD_REQUEST, "Unknown call " + call);
        }
    }

    private Object register(JsonObject body) throws CallError {
        String email = text(body, "email");
        String password = text(body, "password");
        if (email == null || password == null) {
            throw new CallError(400, BAD_REQUEST, "Email and password are required.");
        }
        if (accounts.containsKey(email)) {
            throw new CallError(409, ACCOUNT_EXISTS, "An account with this email already exists.");
        }
        Account account = new Account();
        account.email = email;
        account.name = text(body, "name");
        account.passwordHash = password;
        accounts.put(email, account);
        return result(OK, "Account registered.");
    }

    private Object login(JsonObject body) throws CallError {
        Account account = accounts.get(text(body, "login"));
        if (account == null || !account.passwordHash.equals(text(body, "password"))) {
            throw new CallError(401, WRONG_PASSWORD, "Wrong email or password.");
        }
        return issueTokens(account);
    }

    /**
     * The sign-in token stands for the user: the same token signs in to the same account.
     */
    private Object socialLogin(String provider, String token, JsonObject body) throws CallError {
        if (token == null || token.isEmpty()) {
            throw new CallError(401, NOT_AUTHORIZED, "Sign-in token missing.");
        }
        String email = provider + ":" + token;
        Account account = accounts.get(email);
        if (account == null) {
            account = new Account();
            account.email = email;
            account.name = text(body, "name");
            accounts.put(email, account);
        }
        return issueTokens(account);
    }

    private Object updateAccount(Account account, JsonObject body) {
        String name = text(body, "name");
        if (name != null) {
            account.name = name;
        }
        return accountInfo(account);
    }

    /**
     * Keeps the code that would be mailed to the user.
     */
    private Object resetPassword(JsonObject body) throws CallError {
        Account account = accounts.get(text(body, "email"));
        if (account == null) {
            throw new CallError(404, UNKNOWN_ACCOUNT, "No account with this email.");
        }
        account.resetCode = UUID.randomUUID().toString();
        return result(OK, "Password reset email sent.");
    }

    private Object refresh(String authorization) throws CallError {
        String token = authorization == null ? null : authorization.substring(authorization.indexOf(' ') + 1);
        Account account = refreshTokens.get(token);
        if (account == null || !authorization.startsWith("refresh ")) {
            throw new CallError(401, NOT_AUTHORIZED, "Invalid refresh token.");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("tokenType", TOKEN_TYPE);
        reply.put("accessToken", newAccessToken(account));
        return reply;
    }

    /**
     * The app sends the single SHA-256 of each password, while login sends the hash of that hash.
     */
    private Object changePassword(Account account, JsonObject body) throws CallError {
        if (account.passwordHash == null || !account.passwordHash.equals(sha256(text(body, "oldPassword")))) {
            throw new CallError(403, WRONG_PASSWORD, "The current password is wrong.");
        }
        String newPassword = text(body, "newPassword");
        if (newPassword == null) {
            throw new CallError(400, BAD_REQUEST, "The new password is required.");
        }
        account.passwordHash = sha256(newPassword);
        return result(OK, "Password changed.");
    }

    private Object saveTransaction(Account account, JsonObject body) throws CallError {
        String purchase = text(body, "purchase");
        if (purchase == null) {
            throw new CallError(400, BAD_REQUEST, "Purchase is required.");
        }
        if (account.transactions.contains(purchase)) {
            return result(TRANSACTION_EXISTS, "Transaction already saved.");
        }
        account.transactions.add(purchase);
        return result(OK, "Transaction saved.");
    }

    private Account authorize(String authorization) throws CallError {
        String token = authorization == null ? null : authorization.substring(authorization.indexOf(' ') + 1);
        if (expiredTokens.contains(token)) {
            throw new CallError(401, TOKEN_EXPIRED, "Access token expired.");
        }
        Account account = accessTokens.get(token);
        if (account == null) {
            throw new CallError(401, NOT_AUTHORIZED, "Not signed in.");
        }
        return account;
    }

    private Object issueTokens(Account account) {
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, account);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("tokenType", TOKEN_TYPE);
        reply.put("accessToken", newAccessToken(account));
        reply.put("refreshToken", refreshToken);
        return reply;
    }

    private String newAccessToken(Account account) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, account);
        return token;
    }

    private Object accountInfo(Account account) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("login", account.email);
        reply.put("email", account.email);
        reply.put("name", account.name);
        return reply;
    }

    private static Map<String, Object> result(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    private static JsonObject json(byte[] body) throws CallError {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new CallError(400, BAD_REQUEST, "Body is not a JSON object.");
        }
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    private static String sha256(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
