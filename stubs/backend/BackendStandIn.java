// Stand-in for the merchant backend that the app's REST clients call (app.api.*, app.auth.AuthenticationApi,
// through client.ApiClient; app.pos.remote.CustomPosClient and app.service.RemoteService on top). A small
// working HTTP server on this machine (JDK com.sun.net.httpserver) that keeps its state in memory, seeded
// from seed.json beside this file: terminal authentication with expiring tokens, the merchant, terminal
// configuration and payment methods, payments with their states (created, read, method selected, stored,
// cancelled, voided, accepted), slips and the transaction report (rendered by SlipRenderer from the
// payments), FAQ pages, coupon balances, KYC QR codes, the current time, the application-monitor log and
// ping, and the encrypted configuration link that onboarding reads. Only the endpoints and fields the
// clients use; every answer is computed from the request and the state. Callback events of remote
// transactions go out through the Pusher stand-in (stubs/pusher) on channel <merchant id>-<terminal id>.
// The /control/... and /pay/... endpoints stand for the cash register and the customer's phone.
// Run alone: BackendStandIn <port> [seed file] with -Draldetor.config.key (see the README).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import pusher.PusherStandIn;

public class BackendStandIn {
    /** The setting that holds the configuration key (Base64 AES key), shared with the app's KeyProvider. */
    public static final String KEY_PROPERTY = "raldetor.config.key";

    private static final List<String> OPEN_STATES = List.of("STARTED", "PROCESSING", "ACCEPTED", "KYC_PROCESSING", "CANCEL_REQUESTED");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private final HttpServer server;
    private final JsonObject seed;
    private final byte[] configKey;
    private final PusherStandIn pusher;
    private final ZoneId zone;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, JsonObject> terminals = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, JsonObject> methods = new LinkedHashMap<>();
    private final Map<String, JsonObject> currencies = new LinkedHashMap<>();
    private final Map<String, JsonObject> coupons = new HashMap<>();
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final Map<String, JsonObject> configurations = new HashMap<>();
    private final Map<String, Map<String, String>> methodConfigurations = new HashMap<>();
    private final List<JsonObject> log = new ArrayList<>();

    private BackendStandIn(int port, JsonObject seed, byte[] configKey, PusherStandIn pusher) throws IOException {
        this.seed = seed;
        this.configKey = configKey;
        this.pusher = pusher;
        this.zone = ZoneId.of(seed.getAsJsonObject("merchant").get("timeZone").getAsString());
        for (JsonElement terminal : seed.getAsJsonArray("terminals")) {
            String id = terminal.getAsJsonObject().get("id").getAsString();
            terminals.put(id, terminal.getAsJsonObject());
            configurations.put(id, seed.getAsJsonObject("terminalConfiguration").deepCopy());
        }
        for (JsonElement method : seed.getAsJsonArray("paymentMethods")) {
            methods.put(method.getAsJsonObject().get("id").getAsString(), method.getAsJsonObject());
        }
        for (JsonElement currency : seed.getAsJsonArray("currencies")) {
            currencies.put(currency.getAsJsonObject().get("code").getAsString(), currency.getAsJsonObject());
        }
        for (JsonElement coupon : seed.getAsJsonArray("coupons")) {
            coupons.put(coupon.getAsJsonObject().get("code").getAsString(), coupon.getAsJsonObject().deepCopy());
        }
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
        this.server.setExecutor(Executors.newFixedThreadPool(4));
    }

    /**
     * Starts on 127.0.0.1 and the port (0: a free one). configKey is the Base64 AES key of the
     * configuration link; pusher may be null (no callback events then).
     */
    public static BackendStandIn start(int port, Path seedFile, String configKey, PusherStandIn pusher) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        BackendStandIn backend = new BackendStandIn(port, seed, Base64.getDecoder().decode(configKey), pusher);
        backend.server.start();
        return backend;
    }

    /** The seed file beside this source file, found from the working directory (the project root). */
    public static Path defaultSeed() {
        return Path.of("stubs", "backend", "seed.json");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The Pusher channel of a terminal. */
    public String channelOf(String terminalId) {
        return merchantId() + "-" + terminalId;
    }

    // ---- HTTP ----

    private static final class Reply extends RuntimeException {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            super(null, null, false, false);
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String code, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("description", description);
        return json(status, body);
    }

    private static Reply noContent() {
        return new Reply(204, null, new byte[0]);
    }

    private static Reply text(String contentType, String text) {
        return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(exchange);
            }
        } catch (Reply r) {
            reply = r;
        } catch (RuntimeException e) {
            reply = error(400, "BadRequest", String.valueOf(e.getMessage()));
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(reply.status, reply.status == 204 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply.status != 204) {
                out.write(reply.body);
            }
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String language = language(exchange.getRequestHeaders().getFirst("Accept-Language"));
        Matcher m;

        if ((m = match("POST", "/terminal/([^/]+)/authenticate", method, path)) != null) {
            return authenticate(decode(m.group(1)), object(body));
        }
        if (method.equals("GET") && path.equals("/time")) {
            return json(200, new com.google.gson.JsonPrimitive(TIME.format(now())));
        }
        if ((m = match("GET", "/faq/([^/]+)", method, path)) != null) {
            return faq(decode(m.group(1)));
        }
        if (path.startsWith("/control/") || path.startsWith("/pay/")) {
            return control(method, path, query, body);
        }

        String terminalId = bearer(exchange.getRequestHeaders().getFirst("Authorization"));
        if (method.equals("GET") && path.equals("/merchant")) {
            return json(200, merchant(language));
        }
        if (method.equals("GET") && path.equals("/application-monitor/ping")) {
            return noContent();
        }
        if (method.equals("POST") && path.equals("/application-monitor/log")) {
            JsonObject entry = object(body);
            entry.addProperty("terminalId", terminalId);
            log.add(entry);
            return noContent();
        }
        if (method.equals("GET") && path.equals("/account/balance")) {
            return balance(query.get("accountId"), query.get("paymentMethodId"));
        }
        if (path.equals("/terminal/configuration")) {
            if (method.equals("GET")) {
                return json(200, terminalConfiguration(terminalId));
            } else if (method.equals("PATCH")) {
                return updateConfiguration(terminalId, object(body));
            }
        }
        if (method.equals("PUT") && path.equals("/terminal/payment-method-configuration")) {
            return configureMethod(terminalId, object(body));
        }
        if (method.equals("GET") && path.equals("/terminal/payment-methods")) {
            return paymentMethods(query.get("operation"));
        }
        if (method.equals("POST") && path.equals("/payment")) {
            return json(200, response(createPayment(terminalId, object(body))));
        }
        if (method.equals("POST") && path.equals("/payment/store")) {
            return json(200, response(storePayment(terminalId, object(body))));
        }
        if (method.equals("GET") && path.equals("/payment/report")) {
            return report(terminalId, query.get("from"), query.get("to"), language);
        }
        if ((m = match("GET", "/payment/([^/]+)", method, path)) != null) {
            JsonObject payment = payment(terminalId, decode(m.group(1)));
            // The provider has readied a started payment's QR by the terminal's next read: the
            // payment then waits for the customer (PROCESSING), as the app's create step expects.
            if ("STARTED".equals(string(payment, "state")) && payment.getAsJsonObject("providerSpecificData").has("image")) {
                payment.addProperty("state", "PROCESSING");
            }
            return json(200, response(payment));
        }
        if ((m = match("PUT", "/payment/([^/]+)/method/([^/]+)", method, path)) != null) {
            return json(200, response(selectMethod(terminalId, decode(m.group(1)), decode(m.group(2)), object(body))));
        }
        if ((m = match("PUT", "/payment/([^/]+)/card/([^/]+)", method, path)) != null) {
            return json(200, response(cardResult(terminalId, decode(m.group(1)), decode(m.group(2)), object(body))));
        }
        if ((m = match("POST", "/payment/([^/]+)/cancel", method, path)) != null) {
            cancel(terminalId, decode(m.group(1)), query.get("reason"));
            return noContent();
        }
        if ((m = match("POST", "/payment/([^/]+)/void", method, path)) != null) {
            return json(200, response(voidPayment(terminalId, decode(m.group(1)))));
        }
        if ((m = match("POST", "/payment/([^/]+)/accept", method, path)) != null) {
            accept(terminalId, decode(m.group(1)));
            return noContent();
        }
        if ((m = match("GET", "/payment/([^/]+)/slip", method, path)) != null) {
            return slip(terminalId, decode(m.group(1)), query.get("language"), "true".equals(query.get("duplicate")), query.get("format"));
        }
        if ((m = match("GET", "/payment/([^/]+)/kyc-qr-code", method, path)) != null) {
            return kycQrCode(terminalId, decode(m.group(1)));
        }
        throw error(404, "NotFound", method + " " + path);
    }

    private static Matcher match(String wanted, String pattern, String method, String path) {
        if (!wanted.equals(method)) {
            return null;
        }
        Matcher m = Pattern.compile(pattern).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static JsonObject object(String body) {
        if (body.isBlank()) {
            throw error(400, "BadRequest", "A JSON body is required");
        }
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String name) {
        String value = string(o, name);
        if (value == null) {
            throw error(400, "BadRequest", "Missing field " + name);
        }
        return value;
    }

    // "sl-SI,sl;q=0.9" -> "sl"; none -> the merchant's language.
    private String language(String header) {
        if (header == null || header.isBlank()) {
            return merchantLanguage();
        }
        return header.trim().substring(0, Math.min(2, header.trim().length())).toLowerCase();
    }

    private String merchantLanguage() {
        return seed.getAsJsonObject("merchant").get("defaultLocale").getAsString().substring(0, 2);
    }

    private String merchantId() {
        return seed.getAsJsonObject("merchant").get("id").getAsString();
    }

    private OffsetDateTime now() {
        return OffsetDateTime.now(zone).truncatedTo(ChronoUnit.MILLIS);
    }

    // ---- authentication ----

    private Reply authenticate(String terminalId, JsonObject request) {
        JsonObject terminal = terminals.get(terminalId);
        if (terminal == null || !terminal.get("secret").getAsString().equals(string(request, "secret"))) {
            throw error(401, "Unauthorized", "Unknown terminal or wrong secret");
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String jwt = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        OffsetDateTime expiresOn = now().plusSeconds(seed.get("tokenLifetimeSeconds").getAsLong());
        JsonObject token = new JsonObject();
        token.addProperty("terminalId", terminalId);
        token.addProperty("expiresOn", TIME.format(expiresOn));
        tokens.put(jwt, token);
        JsonObject response = new JsonObject();
        response.addProperty("jwt", jwt);
        response.addProperty("expiresOn", TIME.format(expiresOn));
        return json(200, response);
    }

    /** The terminal of a valid bearer token; else 401. */
    private String bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw error(401, "Unauthorized", "No bearer token");
        }
        JsonObject token = tokens.get(authorization.substring(7).trim());
        if (token == null || OffsetDateTime.parse(token.get("expiresOn").getAsString()).isBefore(now())) {
            throw error(401, "Unauthorized", "Unknown or expired token");
        }
        return token.get("terminalId").getAsString();
    }

    /** Makes the tokens of a terminal expire now (as if their lifetime had passed). */
    public synchronized void expireTokens(String terminalId) {
        for (JsonObject token : tokens.values()) {
            if (token.get("terminalId").getAsString().equals(terminalId)) {
                token.addProperty("expiresOn", TIME.format(now().minusSeconds(1)));
            }
        }
    }

    // ---- merchant, configuration, payment methods ----

    private JsonObject merchant(String language) {
        JsonObject seeded = seed.getAsJsonObject("merchant");
        JsonObject merchant = new JsonObject();
        merchant.addProperty("id", seeded.get("id").getAsString());
        merchant.addProperty("name", seeded.get("name").getAsString());
        merchant.add("logotype", logotype(seeded.get("name").getAsString()));
        merchant.addProperty("contactPerson", string(seeded, "contactPerson"));
        merchant.addProperty("contactPhone", string(seeded, "contactPhone"));
        merchant.addProperty("contactEmail", string(seeded, "contactEmail"));
        merchant.add("defaultCurrency", currencies.get(seeded.get("defaultCurrency").getAsString()));
        merchant.addProperty("defaultLocale", string(seeded, "defaultLocale"));
        merchant.addProperty("officeHoursText", text(seeded.getAsJsonObject("officeHoursText"), language));
        merchant.addProperty("slipFooterText", text(seeded.getAsJsonObject("slipFooterText"), language));
        merchant.addProperty("timeZone", zone.getId());
        return merchant;
    }

    String text(JsonObject perLanguage, String language) {
        JsonElement text = perLanguage.has(language) ? perLanguage.get(language) : perLanguage.get(merchantLanguage());
        return text.getAsString();
    }

    private JsonObject logotype(String name) {
        JsonObject logotype = new JsonObject();
        logotype.addProperty("image", Base64.getEncoder().encodeToString(SlipRenderer.logotype(name)));
        return logotype;
    }

    private JsonObject terminalConfiguration(String terminalId) {
        JsonObject stored = configurations.get(terminalId);
        JsonObject configuration = new JsonObject();
        configuration.add("gratuityState", stored.get("gratuityState"));
        JsonArray percentValues = new JsonArray();
        for (JsonElement percent : stored.getAsJsonArray("gratuityPercents")) {
            JsonObject value = new JsonObject();
            value.add("value", percent);
            percentValues.add(value);
        }
        JsonObject gratuity = new JsonObject();
        gratuity.add("percentValues", percentValues);
        configuration.add("gratuity", gratuity);
        configuration.add("operators", stored.get("operators"));
        configuration.add("printSlipLocation", stored.get("printSlipLocation"));
        return configuration;
    }

    private Reply updateConfiguration(String terminalId, JsonObject partial) {
        JsonObject stored = configurations.get(terminalId);
        for (String field : List.of("gratuityState", "operators", "dailyReportTime", "configurationLevel", "version", "deviceConfiguration")) {
            if (partial.has(field) && !partial.get(field).isJsonNull()) {
                stored.add(field, partial.get(field));
            }
        }
        if (partial.has("gratuity") && partial.get("gratuity").isJsonObject()) {
            JsonArray percents = new JsonArray();
            for (JsonElement value : partial.getAsJsonObject("gratuity").getAsJsonArray("percentValues")) {
                percents.add(value.getAsJsonObject().get("value"));
            }
            stored.add("gratuityPercents", percents);
        }
        return noContent();
    }

    /** The configuration of a terminal as the stand-in holds it (for looking at). */
    public synchronized JsonObject configuration(String terminalId) {
        return configurations.get(terminalId).deepCopy();
    }

    private Reply configureMethod(String terminalId, JsonObject request) {
        String methodId = required(request, "paymentMethodId");
        if (!methods.containsKey(methodId)) {
            throw error(404, "NotFound", "No payment method " + methodId);
        }
        Map<String, String> values = new HashMap<>();
        if (request.has("configurationValues")) {
            for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("configurationValues").entrySet()) {
                values.put(e.getKey(), e.getValue().getAsString());
            }
        }
        methodConfigurations.put(terminalId + "/" + methodId, values);
        return noContent();
    }

    private Reply paymentMethods(String operation) {
        if (!List.of("Charge", "Refund", "Void", "PrintSlip").contains(operation)) {
            throw error(400, "BadRequest", "Unknown operation " + operation);
        }
        JsonArray list = new JsonArray();
        for (JsonObject method : methods.values()) {
            if (!method.getAsJsonArray("operations").contains(new com.google.gson.JsonPrimitive(operation))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", method.get("id").getAsString());
            item.addProperty("name", method.get("name").getAsString());
            item.addProperty("paymentProvider", method.get("provider").getAsString());
            JsonObject logotypes = new JsonObject();
            logotypes.add("logotype", logotype(method.get("name").getAsString()));
            logotypes.add("logotypeBig", logotype(method.get("name").getAsString()));
            item.add("logotypes", logotypes);
            item.add("submethods", method.has("submethods") ? method.get("submethods") : new JsonArray());
            item.addProperty("applicationId", string(method, "applicationId"));
            list.add(item);
        }
        return json(200, list);
    }

    // ---- payments ----

    private JsonObject newPayment(String terminalId, String type, JsonObject method, String amount, String currency) {
        JsonObject payment = new JsonObject();
        payment.addProperty("transactionId", UUID.randomUUID().toString());
        payment.addProperty("terminalId", terminalId);
        payment.addProperty("transactionType", type);
        payment.addProperty("paymentMethodId", method == null ? null : method.get("id").getAsString());
        payment.addProperty("amount", new BigDecimal(amount).setScale(2).toPlainString());
        if (!currencies.containsKey(currency)) {
            throw error(400, "CurrencyNotSupported", "Unknown currency " + currency);
        }
        payment.addProperty("currency", currency);
        payment.addProperty("transactionTime", TIME.format(now()));
        payment.add("providerSpecificData", new JsonObject());
        payments.put(payment.get("transactionId").getAsString(), payment);
        return payment;
    }

    private JsonObject method(String id) {
        JsonObject method = methods.get(id);
        if (method == null) {
            throw error(400, "PaymentMethodNotFound", "No payment method " + id);
        }
        return method;
    }

    private static String provider(JsonObject method) {
        return method.get("provider").getAsString();
    }

    private static void checkOperation(JsonObject method, String operation) {
        if (!method.getAsJsonArray("operations").contains(new com.google.gson.JsonPrimitive(operation))) {
            throw error(400, "OperationNotSupported", method.get("id").getAsString() + " cannot do " + operation);
        }
    }

    private static void checkLimits(JsonObject method, String amount) {
        BigDecimal value = new BigDecimal(amount);
        if (value.compareTo(new BigDecimal(method.get("maxAmount").getAsString())) > 0) {
            throw error(400, "MaxAmountExceeded", "Above " + method.get("maxAmount").getAsString());
        }
        if (value.compareTo(new BigDecimal(method.get("minAmount").getAsString())) < 0) {
            throw error(400, "MinAmountExceeded", "Below " + method.get("minAmount").getAsString());
        }
    }

    private JsonObject createPayment(String terminalId, JsonObject request) {
        JsonObject method = method(required(request, "paymentMethodId"));
        String amount = required(request, "amount");
        String referenced = string(request, "referencedTransactionId");
        checkOperation(method, referenced == null ? "Charge" : "Refund");
        checkLimits(method, amount);
        JsonObject payment = newPayment(terminalId, referenced == null ? "CHARGE" : "REFUND", method, amount, required(request, "currency"));
        copy(request, payment, "merchantTransactionId", "gratuity", "operator", "referencedTransactionId");
        payment.add("providerDetails", request.has("providerDetails") ? request.get("providerDetails") : new JsonObject());
        if (referenced != null) {
            refund(terminalId, payment, referenced);
        } else {
            charge(payment, method);
        }
        return payment;
    }

    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String name : names) {
            if (from.has(name) && !from.get(name).isJsonNull()) {
                to.add(name, from.get(name));
            }
        }
    }

    // A coupon is paid at once from its balance; the other providers start (STARTED) and, once the
    // terminal reads them again, wait for the customer (PROCESSING).
    // A crypto payment waits for the customer's transfer to the address in its QR (PROCESSING), which
    // names the wallet or network chosen (providerDetails walletId or pay_currency); above the
    // method's kycAboveAmount the customer's KYC check comes first (KYC_PROCESSING, no QR yet).
    private void charge(JsonObject payment, JsonObject method) {
        if (provider(method).equals("SMART_GIFTY")) {
            JsonObject details = payment.getAsJsonObject("providerDetails");
            JsonObject coupon = details.has("token_id") ? coupons.get(details.get("token_id").getAsString()) : null;
            if (coupon == null || !coupon.get("paymentMethodId").getAsString().equals(method.get("id").getAsString())) {
                fail(payment, "CARD_INVALID");
                return;
            }
            JsonObject balances = coupon.getAsJsonObject("balance");
            String currency = payment.get("currency").getAsString();
            BigDecimal balance = balances.has(currency) ? new BigDecimal(balances.get(currency).getAsString()) : BigDecimal.ZERO;
            BigDecimal amount = new BigDecimal(payment.get("amount").getAsString());
            if (balance.compareTo(amount) < 0) {
                fail(payment, "INSUFFICIENT_FUNDS");
            } else {
                balances.addProperty(currency, balance.subtract(amount).setScale(2).toPlainString());
                payment.addProperty("state", "SUCCESS");
                payment.addProperty("couponCode", coupon.get("code").getAsString());
            }
            payment.getAsJsonObject("providerSpecificData").addProperty("current_balance", balances.has(currency) ? balances.get(currency).getAsString() : "0.00");
            return;
        }
        payment.addProperty("state", "STARTED");
        payment.add("failureReason", JsonNull.INSTANCE);
        payment.addProperty("expiresOn", TIME.format(now().plusSeconds(seed.get("paymentExpirySeconds").getAsLong())));
        if (provider(method).equals("GO_CRYPTO")) {
            if (method.has("kycAboveAmount") && new BigDecimal(payment.get("amount").getAsString()).compareTo(new BigDecimal(method.get("kycAboveAmount").getAsString())) > 0) {
                payment.addProperty("state", "KYC_PROCESSING");
                return;
            }
            payment.addProperty("state", "PROCESSING");
        }
        payment.getAsJsonObject("providerSpecificData").addProperty("image", Base64.getEncoder().encodeToString(SlipRenderer.qrCode(paymentLink(payment))));
    }

    private String paymentLink(JsonObject payment) {
        String link = url() + "/pay/" + payment.get("transactionId").getAsString();
        JsonObject details = payment.getAsJsonObject("providerDetails");
        for (String key : new String[]{"walletId", "pay_currency"}) {
            if (details != null && details.has(key)) {
                link += "?" + key + "=" + details.get(key).getAsString();
            }
        }
        return link;
    }

    private void refund(String terminalId, JsonObject payment, String referencedId) {
        JsonObject original = payments.get(referencedId);
        if (original == null || !original.get("terminalId").getAsString().equals(terminalId)
                || !"CHARGE".equals(string(original, "transactionType")) || !"SUCCESS".equals(string(original, "state")) || original.has("voidedBy")) {
            payments.remove(payment.get("transactionId").getAsString());
            throw error(400, "RefundNotAllowed", "No successful charge " + referencedId);
        }
        BigDecimal refunded = new BigDecimal(payment.get("amount").getAsString());
        for (JsonObject other : payments.values()) {
            if (other != payment && referencedId.equals(string(other, "referencedTransactionId")) && "REFUND".equals(string(other, "transactionType")) && "SUCCESS".equals(string(other, "state"))) {
                refunded = refunded.add(new BigDecimal(other.get("amount").getAsString()));
            }
        }
        if (refunded.compareTo(new BigDecimal(original.get("amount").getAsString())) > 0) {
            payments.remove(payment.get("transactionId").getAsString());
            throw error(400, "RefundNotAllowed", "More than the charge");
        }
        if (original.has("couponCode")) {
            creditCoupon(original, payment.get("amount").getAsString());
        }
        payment.addProperty("state", "SUCCESS");
    }

    private void creditCoupon(JsonObject original, String amount) {
        JsonObject balances = coupons.get(original.get("couponCode").getAsString()).getAsJsonObject("balance");
        String currency = original.get("currency").getAsString();
        BigDecimal balance = balances.has(currency) ? new BigDecimal(balances.get(currency).getAsString()) : BigDecimal.ZERO;
        balances.addProperty(currency, balance.add(new BigDecimal(amount)).setScale(2).toPlainString());
    }

    private static void fail(JsonObject payment, String reason) {
        payment.addProperty("state", "FAILURE");
        payment.addProperty("failureReason", reason);
    }

    /** A payment of the terminal; an open one whose time ran out fails with TRANSACTION_TIMEOUT_EXPIRED. */
    private JsonObject payment(String terminalId, String id) {
        JsonObject payment = payments.get(id);
        if (payment == null || !payment.get("terminalId").getAsString().equals(terminalId)) {
            throw error(404, "PaymentNotFound", "No payment " + id);
        }
        String expiresOn = string(payment, "expiresOn");
        if (OPEN_STATES.contains(string(payment, "state")) && expiresOn != null && OffsetDateTime.parse(expiresOn).isBefore(now())) {
            fail(payment, "TRANSACTION_TIMEOUT_EXPIRED");
        }
        return payment;
    }

    private JsonObject open(String terminalId, String id) {
        JsonObject payment = payment(terminalId, id);
        if (!OPEN_STATES.contains(string(payment, "state"))) {
            throw error(409, "PaymentFinished", "Payment " + id + " is " + string(payment, "state"));
        }
        return payment;
    }

    private JsonObject selectMethod(String terminalId, String id, String methodId, JsonObject request) {
        JsonObject payment = open(terminalId, id);
        JsonObject method = method(methodId);
        checkOperation(method, "Charge");
        checkLimits(method, payment.get("amount").getAsString());
        payment.addProperty("paymentMethodId", methodId);
        copy(request, payment, "merchantTransactionId", "gratuity");
        payment.add("providerDetails", request.has("providerDetails") ? request.get("providerDetails") : new JsonObject());
        charge(payment, method);
        return payment;
    }

    private JsonObject cardResult(String terminalId, String id, String methodId, JsonObject request) {
        JsonObject payment = open(terminalId, id);
        method(methodId);
        payment.addProperty("paymentMethodId", methodId);
        copy(request, payment, "merchantTransactionId", "gratuity", "cardBrand", "providerDetails");
        String status = required(request, "status");
        payment.addProperty("state", status);
        payment.add("failureReason", request.has("failureReason") ? request.get("failureReason") : JsonNull.INSTANCE);
        payment.remove("expiresOn");
        return payment;
    }

    private void cancel(String terminalId, String id, String reason) {
        if (reason == null || !List.of("SYSTEM_ERROR", "CANCELLED_BY_USER", "PRINTER_ERROR", "PRINTER_OUT_OF_PAPER", "PROVIDER_ERROR", "TRANSACTION_TIMEOUT_EXPIRED").contains(reason)) {
            throw error(400, "BadRequest", "Unknown reason " + reason);
        }
        fail(open(terminalId, id), reason);
    }

    private JsonObject voidPayment(String terminalId, String id) {
        JsonObject original = payment(terminalId, id);
        if (!"CHARGE".equals(string(original, "transactionType")) || !"SUCCESS".equals(string(original, "state")) || original.has("voidedBy")) {
            throw error(409, "VoidNotAllowed", "Payment " + id + " cannot be voided");
        }
        JsonObject method = method(original.get("paymentMethodId").getAsString());
        checkOperation(method, "Void");
        JsonObject voided = newPayment(terminalId, "VOID", method, original.get("amount").getAsString(), original.get("currency").getAsString());
        voided.addProperty("referencedTransactionId", id);
        copy(original, voided, "operator");
        voided.addProperty("state", "SUCCESS");
        original.addProperty("voidedBy", voided.get("transactionId").getAsString());
        if (original.has("couponCode")) {
            creditCoupon(original, original.get("amount").getAsString());
        }
        return voided;
    }

    private void accept(String terminalId, String id) {
        JsonObject payment = open(terminalId, id);
        if (!payment.has("remote")) {
            throw error(409, "NotRemote", "Payment " + id + " was not started remotely");
        }
        payment.addProperty("state", "ACCEPTED");
    }

    private JsonObject storePayment(String terminalId, JsonObject request) {
        JsonObject method = method(required(request, "paymentMethodId"));
        String type = required(request, "requestType");
        JsonObject payment = newPayment(terminalId, type, method, required(request, "amount"), required(request, "currency"));
        copy(request, payment, "merchantTransactionId", "referencedTransactionId", "gratuity", "operator", "cardBrand", "providerDetails", "transactionTime");
        payment.addProperty("state", required(request, "status"));
        payment.add("failureReason", request.has("failureReason") ? request.get("failureReason") : JsonNull.INSTANCE);
        payment.addProperty("stored", true);
        String referenced = string(request, "referencedTransactionId");
        if (type.equals("VOID") && "SUCCESS".equals(string(payment, "state")) && referenced != null && payments.containsKey(referenced)) {
            payments.get(referenced).addProperty("voidedBy", payment.get("transactionId").getAsString());
        }
        return payment;
    }

    private JsonObject response(JsonObject payment) {
        JsonObject response = new JsonObject();
        copy(payment, response, "transactionId", "transactionType", "state", "failureReason", "amount", "transactionTime", "expiresOn", "referencedTransactionId", "operator", "providerSpecificData");
        response.add("currency", currencies.get(payment.get("currency").getAsString()));
        String gratuity = string(payment, "gratuity");
        if (gratuity != null && response.has("amount")) { // the app adds its tip to the amount it is answered
            response.addProperty("amount", new BigDecimal(response.get("amount").getAsString()).subtract(new BigDecimal(gratuity)).setScale(2).toPlainString());
        }
        return response;
    }

    // ---- coupons, KYC ----

    private Reply balance(String accountId, String methodId) {
        JsonObject coupon = accountId == null ? null : coupons.get(accountId);
        if (coupon == null || !coupon.get("paymentMethodId").getAsString().equals(methodId)) {
            throw error(400, "CardInvalid", "Unknown coupon " + accountId);
        }
        JsonObject balance = new JsonObject();
        balance.add("balance", coupon.getAsJsonObject("balance").deepCopy());
        return json(200, balance);
    }

    private Reply kycQrCode(String terminalId, String id) {
        JsonObject payment = payment(terminalId, id);
        String methodId = string(payment, "paymentMethodId");
        if (methodId == null || !provider(method(methodId)).equals("GO_CRYPTO")) {
            throw error(404, "NoKyc", "Payment " + id + " has no KYC check");
        }
        return new Reply(200, "image/png", SlipRenderer.qrCode(url() + "/pay/" + id + "/kyc"));
    }

    // ---- slips, report, FAQ ----

    private Reply slip(String terminalId, String id, String language, boolean duplicate, String format) {
        JsonObject payment = payment(terminalId, id);
        JsonObject method = methods.get(string(payment, "paymentMethodId"));
        String lang = language == null ? merchantLanguage() : language(language);
        List<String> lines = SlipRenderer.slipLines(this, payment, method, lang, duplicate);
        if ("TEXT".equals(format)) {
            return text("text/plain; charset=utf-8", String.join("\n", lines) + "\n");
        }
        return new Reply(200, "image/png", SlipRenderer.image(lines));
    }

    private Reply report(String terminalId, String from, String to, String language) {
        if (from == null) {
            throw error(400, "BadRequest", "from is required");
        }
        LocalDate first = LocalDate.parse(from);
        LocalDate last = to == null ? first : LocalDate.parse(to);
        List<JsonObject> included = new ArrayList<>();
        for (JsonObject payment : payments.values()) {
            LocalDate day = OffsetDateTime.parse(payment.get("transactionTime").getAsString()).atZoneSameInstant(zone).toLocalDate();
            if (payment.get("terminalId").getAsString().equals(terminalId) && "SUCCESS".equals(string(payment, "state"))
                    && !day.isBefore(first) && !day.isAfter(last)) {
                included.add(payment);
            }
        }
        List<String> lines = SlipRenderer.reportLines(this, terminalId, first, last, included, methods, language);
        JsonObject response = new JsonObject();
        response.addProperty("reportImage", Base64.getEncoder().encodeToString(SlipRenderer.image(lines)));
        return json(200, response);
    }

    private Reply faq(String language) {
        JsonObject pages = seed.getAsJsonObject("faq");
        if (!pages.has(language)) {
            throw error(404, "NotFound", "No FAQ page in " + language);
        }
        return text("text/html; charset=utf-8", pages.get(language).getAsString());
    }

    String merchantName() {
        return seed.getAsJsonObject("merchant").get("name").getAsString();
    }

    String footer(String language) {
        return text(seed.getAsJsonObject("merchant").getAsJsonObject("slipFooterText"), language);
    }

    ZoneId zone() {
        return zone;
    }

    // ---- the cash register and the customer (no authentication) ----

    private Reply control(String method, String path, Map<String, String> query, String body) {
        Matcher m;
        if (method.equals("GET") && path.equals("/control/configuration-link")) {
            return text("text/plain; charset=utf-8", configurationLink(query.getOrDefault("terminalId", terminals.keySet().iterator().next())));
        }
        if (method.equals("GET") && path.equals("/control/log")) {
            JsonArray entries = new JsonArray();
            log.forEach(entries::add);
            return json(200, entries);
        }
        if (method.equals("POST") && path.equals("/control/remote-payments")) {
            return json(200, response(remotePayment(object(body))));
        }
        if ((m = match("POST", "/control/payments/([^/]+)/cancel", method, path)) != null) {
            JsonObject payment = any(decode(m.group(1)));
            if (!OPEN_STATES.contains(string(payment, "state"))) {
                throw error(409, "PaymentFinished", "Payment is " + string(payment, "state"));
            }
            payment.addProperty("state", "CANCEL_REQUESTED");
            send(payment, "CancelTransaction");
            return json(200, response(payment));
        }
        if ((m = match("POST", "/control/payments/([^/]+)/state", method, path)) != null) {
            JsonObject payment = any(decode(m.group(1)));
            JsonObject request = object(body);
            payment.addProperty("state", required(request, "state"));
            payment.add("failureReason", request.has("failureReason") ? request.get("failureReason") : JsonNull.INSTANCE);
            send(payment, "TransactionStatusChange");
            return json(200, response(payment));
        }
        if ((m = match("POST", "/pay/([^/]+)/kyc", method, path)) != null) {
            JsonObject payment = any(decode(m.group(1)));
            if (!"KYC_PROCESSING".equals(string(payment, "state"))) {
                throw error(409, "NoKycPending", "Payment is " + string(payment, "state"));
            }
            payment.addProperty("state", "PROCESSING");
            payment.getAsJsonObject("providerSpecificData").addProperty("image", Base64.getEncoder().encodeToString(SlipRenderer.qrCode(paymentLink(payment))));
            send(payment, "TransactionStatusChange");
            return json(200, response(payment));
        }
        if ((m = match("POST", "/pay/([^/]+)", method, path)) != null) {
            JsonObject payment = any(decode(m.group(1)));
            if (!OPEN_STATES.contains(string(payment, "state")) || string(payment, "paymentMethodId") == null) {
                throw error(409, "NotPayable", "Payment is " + string(payment, "state"));
            }
            payment.addProperty("state", "SUCCESS");
            payment.remove("expiresOn");
            send(payment, "TransactionStatusChange");
            return json(200, response(payment));
        }
        throw error(404, "NotFound", method + " " + path);
    }

    private JsonObject any(String id) {
        JsonObject payment = payments.get(id);
        if (payment == null) {
            throw error(404, "PaymentNotFound", "No payment " + id);
        }
        return payment;
    }

    /**
     * A payment that the cash register starts at the backend for a terminal (CHARGE, REFUND or VOID),
     * announced to the terminal by StartPayment, RefundPayment or VoidCardTransaction.
     */
    private JsonObject remotePayment(JsonObject request) {
        String terminalId = request.has("terminalId") ? request.get("terminalId").getAsString() : terminals.keySet().iterator().next();
        if (!terminals.containsKey(terminalId)) {
            throw error(404, "NotFound", "No terminal " + terminalId);
        }
        String type = request.has("type") ? request.get("type").getAsString() : "CHARGE";
        String referenced = string(request, "referencedTransactionId");
        String amount = string(request, "amount");
        String currency = string(request, "currency");
        if (referenced != null) {
            JsonObject original = any(referenced);
            amount = amount == null ? original.get("amount").getAsString() : amount;
            currency = currency == null ? original.get("currency").getAsString() : currency;
        }
        JsonObject payment = newPayment(terminalId, type, null, amount, currency == null ? seed.getAsJsonObject("merchant").get("defaultCurrency").getAsString() : currency);
        copy(request, payment, "referencedTransactionId", "operator");
        payment.addProperty("state", "STARTED");
        payment.addProperty("remote", true);
        payment.addProperty("expiresOn", TIME.format(now().plusSeconds(seed.get("paymentExpirySeconds").getAsLong())));
        send(payment, type.equals("REFUND") ? "RefundPayment" : type.equals("VOID") ? "VoidCardTransaction" : "StartPayment");
        return payment;
    }

    private void send(JsonObject payment, String event) {
        if (pusher != null) {
            JsonObject data = new JsonObject();
            data.addProperty("transactionId", payment.get("transactionId").getAsString());
            pusher.trigger(channelOf(payment.get("terminalId").getAsString()), event, data.toString());
        }
    }

    /**
     * The link that onboarding reads: i is the IV, ti/ts/rs the terminal id and secrets and c the
     * settings JSON, each AES/GCM-encrypted with the configuration key and the one IV, in Base64.
     */
    public synchronized String configurationLink(String terminalId) {
        JsonObject terminal = terminals.get(terminalId);
        if (terminal == null) {
            throw error(404, "NotFound", "No terminal " + terminalId);
        }
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        return url() + "/configure?i=" + param(Base64.getEncoder().encodeToString(iv))
                + "&ti=" + encrypt(iv, terminalId)
                + "&ts=" + encrypt(iv, terminal.get("secret").getAsString())
                + "&rs=" + encrypt(iv, terminal.get("requestSecret").getAsString())
                + "&c=" + encrypt(iv, new Gson().toJson(seed.getAsJsonObject("onboardingSettings")));
    }

    private String encrypt(byte[] iv, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(configKey, "AES"), new GCMParameterSpec(128, iv));
            return param(Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String param(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8080");
        Path seed = args.length > 1 ? Path.of(args[1]) : defaultSeed();
        String key = System.getProperty(KEY_PROPERTY);
        if (key == null) {
            throw new IllegalArgumentException("The setting " + KEY_PROPERTY + " (a Base64 AES key) is not set");
        }
        PusherStandIn pusher = null;
        String pusherKey = System.getProperty("raldetor.pusher.key");
        if (pusherKey != null) {
            pusher = PusherStandIn.start(Integer.parseInt(System.getProperty("raldetor.pusher.port", "6001")), pusherKey);
            System.out.println("Pusher stand-in: ws://" + pusher.host() + ":" + pusher.getPort() + "/app/" + pusherKey);
        }
        BackendStandIn backend = start(port, seed, key, pusher);
        System.out.println("Merchant backend stand-in: " + backend.url());
    }
}
