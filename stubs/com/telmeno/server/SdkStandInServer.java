/*
 * Stand-in for the maker's SDK server, which can't be had: a small loopback HTTP server (plain Java) that
 * does the work the app's SDK asks of it. Device activation: it records each device it is told about and
 * answers from what the request says (a device reported with no promotion channel is natural traffic;
 * attributionCount is how many times that device has been activated).
 *
 * Ad position configuration (POST /api/ad/position/config {"positionId":..}): answers the position's ad
 * sources from positions.json beside this class (the class path resource, else the file under stubs/ from
 * the project root), with the ad networks' app ids; a position not in the file is answered code 404.
 * SDK statistics (POST /api/statistics/event): records each event, in order. Cached statistics
 * (POST /api/statistics/batch): records each batch of cached events as it came, in order.
 * Server-to-server bidding (POST to the host's root, the path the SDK's bidders use): a Kuaishou bid request
 * (protobuf KuaiShouS2SBiddingBean.Req in a NetProtobuf.Response-wrapped answer) or a Sigmob one (JSON with
 * "sdktoken" and "imp") is answered with one bid of the price ("bidPrice", in fen, default 100) of the
 * positions.json item whose adId the request asks for, carrying win and loss notice URLs (Sigmob's as "nurl" and
 * "lurl"); a request with no token, or for a pos id starting with "404" (Kuaishou) or "nofill" (Sigmob), gets no
 * bid. CSJ's bids (POST /api/ad/bidding/csj, BiddingClient: the SDK's bid token and the code id as "placementId")
 * are answered the same way, the price in yuan with the adm and the notice URLs; no token, or a code id starting with
 * "nofill", gets no bid (a statusCode and desc). Win and loss notices (GET /api/bidding/win or /loss?posId=..) are
 * recorded, in order.
 *
 * Account sign-in (a sign-in service, not rebuilt): the SDK's account login and register requests post to the root
 * a JSON body whose one value is their payload, encrypted with a hidden key (in this build the encryption gives
 * nothing and the body is {}), so this server reads nothing from it: any JSON request at the root that is no Sigmob
 * bid is answered as a successful login, a new token each time and the fixed device id, isAdult and
 * juvenilesPlayGameMaxHour of "account" in positions.json.
 *
 * Coins (POST /api/coin/..., the paths EncryptedApiClient defines) and withdraw (POST /api/withdraw/..., those of
 * WithdrawNetController), each device by the deviceId of the request's phead: the coin configs ("coinConfigs" in
 * positions.json), a balance per device that each coin operation raises by its config's coin, the device's
 * operations and withdraws, and the withdraw options ("withdraws"); a withdraw costs its option's coin and is refused
 * (403) above the balance. The SDK reads each answer's payload under a key that is a hidden string, "" in this build,
 * so the payload goes under "". Any other request, and a bid path request that is no bid request, is answered 404.
 *
 * Run: java com.telmeno.server.SdkStandInServer [port]  (prints the URL to set as -Dtelmeno.sdk.host)
 */
package com.telmeno.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkStandInServer {

    private final HttpServer server;
    private static final String POSITIONS_FILE = "stubs/com/telmeno/server/positions.json";

    private final Map<String, Integer> activations = new ConcurrentHashMap<>();
    private final JSONObject positions;
    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> batches = new ArrayList<>();
    private final List<String> bidRequests = new ArrayList<>();
    private final List<String> notices = new ArrayList<>();
    private int accountRequests;
    private final Map<String, Double> balances = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> coinRecords = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> withdrawRecords = new ConcurrentHashMap<>();

    public SdkStandInServer(int port) throws IOException {
        try {
            positions = new JSONObject(readPositions());
        } catch (JSONException e) {
            throw new IOException("positions.json is not valid JSON", e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/device/activate", this::activate);
        server.createContext("/api/ad/position/config", this::positionConfig);
        server.createContext("/api/statistics/event", exchange -> record(exchange, events));
        server.createContext("/api/statistics/batch", exchange -> record(exchange, batches));
        server.createContext("/api/bidding/", this::notice);
        server.createContext("/api/ad/bidding/csj", this::csjBid);
        server.createContext("/api/coin/", this::coin);
        server.createContext("/api/withdraw", this::withdraw);
        server.createContext("/", this::bid);
    }

    private static String readPositions() throws IOException {
        try (InputStream in = SdkStandInServer.class.getResourceAsStream("positions.json")) {
            if (in != null) {
                return read(in);
            }
        }
        if (!Files.exists(Paths.get(POSITIONS_FILE))) {
            System.err.println("SdkStandInServer: " + POSITIONS_FILE + " not found; no ad positions are configured");
            return "{\"adSources\":{},\"positions\":{}}";
        }
        return new String(Files.readAllBytes(Paths.get(POSITIONS_FILE)), StandardCharsets.UTF_8);
    }

    public String start() {
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many times a device has been activated. */
    public int activationsOf(String deviceId) {
        return activations.getOrDefault(deviceId, 0);
    }

    /** The statistics events received so far, oldest first. */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    /** The batches of cached statistics received so far, oldest first. */
    public synchronized List<JSONObject> batches() {
        return new ArrayList<>(batches);
    }

    /** The bid requests received so far, oldest first, as "network:pos id". */
    public synchronized List<String> bidRequests() {
        return new ArrayList<>(bidRequests);
    }

    /** The bid win and loss notices received so far, oldest first, as "win:pos id" or "loss:pos id". */
    public synchronized List<String> notices() {
        return new ArrayList<>(notices);
    }

    /** How many account (login and register) requests have been answered. */
    public synchronized int accountRequests() {
        return accountRequests;
    }

    private void notice(HttpExchange exchange) throws IOException {
        String kind = exchange.getRequestURI().getPath().substring("/api/bidding/".length());
        String query = exchange.getRequestURI().getQuery();
        synchronized (this) {
            notices.add(kind + ":" + (query == null ? "" : query.replace("posId=", "")));
        }
        send(exchange, "{\"code\":200}");
    }

    /**
     * A request at the root: a Sigmob bid (JSON with "imp"), an account request (any other JSON) or a Kuaishou bid
     * (a Req with an ad slot); else 404
     */
    private void bid(HttpExchange exchange) throws IOException {
        byte[] body = readBytes(exchange.getRequestBody());
        try {
            if (!exchange.getRequestURI().getPath().equals("/")) {
                status(exchange, 404);
            } else if (body.length > 0 && body[0] == '{') {
                JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
                if (request.has("imp")) {
                    send(exchange, sigmobBid(request));
                } else {
                    send(exchange, account());
                }
            } else {
                KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.parseFrom(body);
                if (req.getAdImpInfoCount() > 0) {
                    sendBytes(exchange, NetProtobuf.Response.newBuilder().setCode(0).setData(kuaishouBid(req).toByteString()).build().toByteArray());
                } else {
                    status(exchange, 404);
                }
            }
        } catch (Exception e) {
            status(exchange, 404);
        }
    }

    private KuaiShouS2SBiddingBean.Resp kuaishouBid(KuaiShouS2SBiddingBean.Req req) throws JSONException {
        String posId = String.valueOf(req.getAdImpInfo(0).getPosId());
        recordBidRequest("Kuaishou:" + posId);
        KuaiShouS2SBiddingBean.KsOriginResponse.Builder origin = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder();
        if (req.getSdkToken().isEmpty() || posId.startsWith("404")) {
            origin.setResult(40003).setErrorMsg("no ad for pos " + posId);
        } else {
            long price = bidPrice(posId);
            origin.setResult(1).addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(price).setBidEcpm(price)
                    .setWinNoticeUrl(noticeUrl("win", posId)).setLossNoticeUrl(noticeUrl("loss", posId)));
        }
        return KuaiShouS2SBiddingBean.Resp.newBuilder().setKsOriginResponse(origin).build();
    }

    private String sigmobBid(JSONObject request) throws JSONException {
        JSONArray imps = request.optJSONArray("imp");
        String placementId = imps != null && imps.length() > 0 ? imps.getJSONObject(0).optString("placementid") : "";
        recordBidRequest("Sigmob:" + placementId);
        String requestId = java.util.UUID.randomUUID().toString();
        JSONObject reply = new JSONObject().put("id", requestId);
        if (request.optString("sdktoken").isEmpty() || placementId.isEmpty() || placementId.startsWith("nofill")) {
            return reply.put("seatbid", new JSONArray()).put("errmsg", "no bid for placement " + placementId).toString();
        }
        JSONObject bid = new JSONObject().put("id", requestId + "-1").put("price", String.valueOf(bidPrice(placementId)))
                .put("adm", request.optString("sdktoken") + ":" + placementId)
                .put("nurl", noticeUrl("win", placementId)).put("lurl", noticeUrl("loss", placementId));
        return reply.put("seatbid", new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid)))).toString();
    }

    /** A CSJ bid (BiddingClient): the item's bid price in yuan, or no bid (statusCode and desc) */
    private void csjBid(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String placementId = request.optString("placementId");
            recordBidRequest("CSJ:" + placementId);
            JSONObject data = new JSONObject();
            if (request.optString("token").isEmpty() || placementId.isEmpty() || placementId.startsWith("nofill")) {
                data.put("statusCode", 20001).put("desc", "no bid for code id " + placementId);
            } else {
                data.put("statusCode", 0).put("adm", request.optString("token") + ":" + placementId)
                        .put("price", String.valueOf(bidPrice(placementId) / 100.0))
                        .put("winNoticeUrls", new JSONArray().put(noticeUrl("win", placementId)))
                        .put("lossNoticeUrls", new JSONArray().put(noticeUrl("loss", placementId)));
            }
            send(exchange, new JSONObject().put("code", 200).put("data", data).toString());
        } catch (JSONException e) {
            status(exchange, 400);
        }
    }

    /** An account login or register answer: a new token, the rest from "account" in positions.json */
    private String account() throws JSONException {
        synchronized (this) {
            accountRequests++;
        }
        JSONObject account = positions.getJSONObject("account");
        return new JSONObject().put("token", java.util.UUID.randomUUID().toString())
                .put("deviceId", account.getString("deviceId")).put("isAdult", account.getBoolean("isAdult"))
                .put("juvenilesPlayGameMaxHour", account.getDouble("juvenilesPlayGameMaxHour")).toString();
    }

    private synchronized void recordBidRequest(String request) {
        bidRequests.add(request);
    }

    /** The "bidPrice" (fen) of the positions.json item with this adId; 100 if it names none */
    private long bidPrice(String adId) throws JSONException {
        JSONObject all = positions.getJSONObject("positions");
        for (java.util.Iterator<String> keys = all.keys(); keys.hasNext(); ) {
            JSONArray items = all.getJSONArray(keys.next());
            for (int i = 0; i < items.length(); i++) {
                if (adId.equals(items.getJSONObject(i).optString("adId")) && items.getJSONObject(i).has("bidPrice")) {
                    return items.getJSONObject(i).getLong("bidPrice");
                }
            }
        }
        return 100;
    }

    private String noticeUrl(String kind, String posId) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort()
                + "/api/bidding/" + kind + "?posId=" + posId;
    }

    private void coin(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String device = request.getJSONObject("phead").optString("deviceId");
            JSONObject config = item("coinConfigs", "configId", request.optString("configId"));
            switch (exchange.getRequestURI().getPath()) {
                case "/api/coin/config/list":
                    sendPayload(exchange, positions.getJSONArray("coinConfigs"));
                    return;
                case "/api/coin/config":
                    if (config != null) {
                        sendPayload(exchange, config);
                        return;
                    }
                    break;
                case "/api/coin/operate":
                case "/api/coin/operate/v2":
                    if (config != null) {
                        double coin = config.getDouble("coin");
                        balances.merge(device, coin, Double::sum);
                        records(coinRecords, device).put(new JSONObject().put("configId", config.getString("configId")).put("coin", coin));
                        sendPayload(exchange, new JSONObject().put("coin", coin));
                        return;
                    }
                    break;
                case "/api/coin/user/coin":
                case "/api/coin/user/info":
                    sendPayload(exchange, new JSONObject().put("coin", balances.getOrDefault(device, 0.0)));
                    return;
                case "/api/coin/list":
                    sendPayload(exchange, records(coinRecords, device));
                    return;
            }
            status(exchange, 404);
        } catch (Exception e) {
            status(exchange, 400);
        }
    }

    private void withdraw(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String device = request.getJSONObject("phead").optString("deviceId");
            JSONObject option = item("withdraws", "withdrawId", request.optString("withdrawId"));
            switch (exchange.getRequestURI().getPath()) {
                case "/api/withdraw/task/list":
                    sendPayload(exchange, positions.getJSONArray("withdraws"));
                    return;
                case "/api/withdraw/record/list":
                    sendPayload(exchange, records(withdrawRecords, device));
                    return;
                case "/api/withdraw":
                case "/api/withdraw/bind":
                    if (option != null) {
                        withdraw(exchange, device, option);
                        return;
                    }
                    break;
            }
            status(exchange, 404);
        } catch (Exception e) {
            status(exchange, 400);
        }
    }

    /** Takes the option's coin from the device's balance; refused (403) when the balance is lower */
    private void withdraw(HttpExchange exchange, String device, JSONObject option) throws IOException, JSONException {
        double cost = option.getDouble("coin");
        if (balances.getOrDefault(device, 0.0) < cost) {
            status(exchange, 403);
            return;
        }
        balances.merge(device, -cost, Double::sum);
        records(withdrawRecords, device).put(option);
        sendPayload(exchange, 0);
    }

    private static JSONArray records(Map<String, JSONArray> all, String device) {
        return all.computeIfAbsent(device, d -> new JSONArray());
    }

    /** The positions.json list entry whose key field has this value; null if none */
    private JSONObject item(String list, String key, String value) throws JSONException {
        JSONArray items = positions.getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private void positionConfig(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String positionId = new JSONObject(read(exchange.getRequestBody())).optString("positionId");
            JSONObject all = positions.getJSONObject("positions");
            if (!all.has(positionId)) {
                reply = "{\"code\":404,\"msg\":\"no ad config for position " + positionId + "\"}";
            } else {
                reply = new JSONObject()
                        .put("code", 200)
                        .put("data", new JSONObject().put("positionId", positionId).put("adConfig", all.getJSONArray(positionId)))
                        .put("adSources", positions.getJSONObject("adSources"))
                        .toString();
            }
        } catch (Exception e) {
            reply = "{\"code\":400,\"msg\":\"bad request\"}";
        }
        send(exchange, reply);
    }

    /** Keeps the JSON body of a statistics request (an event or a batch) in the given list. */
    private void record(HttpExchange exchange, List<JSONObject> into) throws IOException {
        String reply;
        try {
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            synchronized (this) {
                into.add(body);
            }
            reply = "{\"code\":200}";
        } catch (Exception e) {
            reply = "{\"code\":400,\"msg\":\"bad request\"}";
        }
        send(exchange, reply);
    }

    private void activate(HttpExchange exchange) throws IOException {
        String reply;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String deviceId = request.optString("deviceId");
            String channel = request.optString("channel");
            if (deviceId.isEmpty()) {
                reply = "{\"code\":400,\"msg\":\"deviceId missing\"}";
            } else {
                int count = activations.merge(deviceId, 1, Integer::sum);
                reply = new JSONObject()
                        .put("code", 200)
                        .put("isNature", channel.isEmpty())
                        .put("activityChannel", channel)
                        .put("attributionCount", count)
                        .toString();
            }
        } catch (Exception e) {
            reply = "{\"code\":400,\"msg\":\"bad request\"}";
        }
        send(exchange, reply);
    }

    private static void send(HttpExchange exchange, String reply) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        sendBytes(exchange, reply.getBytes(StandardCharsets.UTF_8));
    }

    /** A coin or withdraw answer: the payload under the key the SDK reads it by (hidden: "") */
    private static void sendPayload(HttpExchange exchange, Object payload) throws IOException, JSONException {
        send(exchange, new JSONObject().put("code", 200).put("", payload).toString());
    }

    private static void status(HttpExchange exchange, int code) throws IOException {
        sendBytes(exchange, code, ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, byte[] body) throws IOException {
        sendBytes(exchange, 200, body);
    }

    private static void sendBytes(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        SdkStandInServer server = new SdkStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.start());
    }
}
