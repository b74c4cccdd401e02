// Stand-in for the shop API server (api.shop.example), which can't be had here: keeps the orders of
// a data file in memory and answers the app's six order calls from them, on loopback only.
package shopapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class ShopApiServer {
    private final HttpServer server;
    private final JsonObject orders;
    private final JsonObject logisticsCompany;

    /** Serves the orders of dataFile on the loopback port given; port 0 takes a free one. */
    public ShopApiServer(int port, Path dataFile) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
        orders = data.getAsJsonObject("orders");
        logisticsCompany = data.getAsJsonObject("logisticsCompany");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The order as it stands now, with what was sent for it. */
    public synchronized JsonObject order(String orderId) {
        return orders.getAsJsonObject(orderId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        JsonObject answer = new JsonObject();
        JsonObject order = order(form.getOrDefault("orderId", ""));
        JsonElement data = order == null ? null : answer(exchange.getRequestURI().getPath(), order, form);
        if (data == null) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", order == null ? "订单不存在" : "该订单不能办理此项业务");
        } else {
            answer.addProperty("code", 0);
            answer.add("data", data);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The data that answers a call for order, or null where the order has none for it. */
    private synchronized JsonElement answer(String path, JsonObject order, Map<String, String> form) {
        JsonObject express = order.getAsJsonObject("express");
        switch (path) {
            case "/order/orderDetail":
                return order.get("detail");
            case "/order/cancelOrderInfo":
                JsonObject mapResult = new JsonObject();
                mapResult.add("map", order.get("cancel"));
                return order.has("cancel") ? mapResult : null;
            case "/order/delayContract":
                return order.get("delay");
            case "/order/logisticsInfo":
                if (express == null) {
                    return null;
                }
                JsonObject expressInfo = express.deepCopy();
                expressInfo.add("logisticsCompany", logisticsCompany);
                return expressInfo;
            case "/order/saveLogistics":
                if (express == null || !logisticsCompany.has(form.get("logisticsId"))) {
                    return null;
                }
                express.addProperty("number", form.get("number"));
                express.addProperty("logisticsId", Integer.parseInt(form.get("logisticsId")));
                return JsonNull.INSTANCE;
            case "/baoFooPay/userPay":
                return order.get("pay");
            default:
                return null;
        }
    }
}
