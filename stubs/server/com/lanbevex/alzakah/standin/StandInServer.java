/*
 * Serves JSON from a loopback HTTP server on a port the system picks at start, so baseUrl() is
 * only known after construction. Each path under /admin/api/ loses its trailing slash, gets its
 * failWith status if one is set, and is otherwise dispatched; an unknown path gets 404.
 * SetZakahPayment numbers payments from 1001 upward and needs a non-blank PersonName and a
 * positive TotalAmount. STSPayment gives a URL only for a saved payment whose total is within
 * 0.0005 of the amount. sts_success_proccess keeps one log per saved payment, a later call
 * replacing it, and answers flag 0 on success.
 */
package com.lanbevex.alzakah.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers every ZakahServices and GetIpAddress call under /admin/api/. Lists come from
 * stand-in-data.json beside this file; payments, their card-payment logs and the payment numbers
 * live in memory. Point the app at it with the system properties alzakah.baseUrl and
 * alzakah.ipUrl (see baseUrl() and ipUrl()).
 */
public class StandInServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<Integer, JsonObject> payments = new ConcurrentHashMap<>();
    private final Map<Integer, String> paymentLogs = new ConcurrentHashMap<>();
    private final AtomicInteger lastPaymentNo = new AtomicInteger(1000);
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    public StandInServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/admin/api/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/admin/api/";
    }

    public String ipUrl() {
        return baseUrl() + "get_ip_address/";
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject payment(int paymentNo) {
        return payments.get(paymentNo);
    }

    public String paymentLog(int paymentNo) {
        return paymentLogs.get(paymentNo);
    }

    public int lastPaymentNo() {
        return lastPaymentNo.get();
    }

    /** Answers every later call of the path, such as "GetCities", with this HTTP status and no body. */
    public void failWith(String path, int status) {
        failures.put(path, status);
    }

    public void clearFailures() {
        failures.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/admin/api/".length()).replaceAll("/$", "");
        if (failures.containsKey(path)) {
            exchange.sendResponseHeaders(failures.get(path), -1);
            exchange.close();
            return;
        }
        JsonElement body = "POST".equals(exchange.getRequestMethod())
                ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                : null;
        JsonElement answer;
        switch (path) {
            case "GetMaterials":
                answer = data.get("materials");
                break;
            case "GetCities":
                answer = data.get("cities");
                break;
            case "GetZakahOutlets":
                answer = data.get("outlets");
                break;
            case "GetBankAccounts":
                answer = data.get("bankAccounts");
                break;
            case "get_currency":
                answer = reply(0, "OK");
                answer.getAsJsonObject().add("Result", data.get("currencies"));
                break;
            case "getZakatAlFeter":
                answer = data.get("zakatAlFeter");
                break;
            case "SetZakahPayment":
                answer = savePayment(body.getAsJsonObject());
                break;
            case "STSPayment":
                answer = paymentUrl(body.getAsJsonObject());
                break;
            case "sts_success_proccess":
                answer = recordLog(body.getAsJsonObject());
                break;
            case "get_ip_address":
                answer = new JsonObject();
                answer.getAsJsonObject().addProperty("IP", exchange.getRemoteAddress().getAddress().getHostAddress());
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject savePayment(JsonObject payment) {
        String name = payment.has("PersonName") ? payment.get("PersonName").getAsString().trim() : "";
        double total = payment.has("TotalAmount") ? payment.get("TotalAmount").getAsDouble() : 0;
        if (name.isEmpty() || total <= 0) {
            return reply(1, "Payment refused: a person name and a total above 0 are required");
        }
        int paymentNo = lastPaymentNo.incrementAndGet();
        payments.put(paymentNo, payment);
        JsonObject answer = reply(0, "Payment " + paymentNo + " saved");
        answer.addProperty("PaymentNo", paymentNo);
        return answer;
    }

    /** Success is a flag of 1 here, as the app reads this reply. */
    private JsonObject paymentUrl(JsonObject request) {
        int paymentNo = request.get("PaymentID").getAsInt();
        JsonObject payment = payments.get(paymentNo);
        if (payment == null || Math.abs(payment.get("TotalAmount").getAsDouble()
                - Double.parseDouble(request.get("amount").getAsString())) > 0.0005) {
            return reply(0, "Unknown payment or amount");
        }
        JsonObject answer = reply(1, "OK");
        answer.addProperty("URL", baseUrl() + "pay/" + paymentNo);
        return answer;
    }

    private JsonObject recordLog(JsonObject request) {
        int paymentNo = request.get("sts_id").getAsInt();
        if (!payments.containsKey(paymentNo)) {
            return reply(1, "Unknown payment " + paymentNo);
        }
        paymentLogs.put(paymentNo, request.get("log").getAsString());
        return reply(0, "Card payment result recorded for payment " + paymentNo);
    }

    private static JsonObject reply(int flag, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("SuccesFlag", flag);
        answer.addProperty("MSG", message);
        return answer;
    }
}
