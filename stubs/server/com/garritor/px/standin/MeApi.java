// Stand-in for the app's backend (can't be had): the "me" area — collections with read marks, the
// 7-day activity, heat map, remaining quotas, feedback, teaching files — and the VIP purchase: cards
// and benefits, payment methods, orders (createPaymentSession makes one; inquiryPayment never answers
// SUCCESS unless a test called BackendStandIn.markPaid), order history and redeem codes.
package com.garritor.px.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

import static com.garritor.px.standin.BackendStandIn.api;

final class MeApi {
    private MeApi() {
    }

    static void register(Store s) {
        // ---- collections ----
        api("aichinese/userCollection/collectPage", r -> {
            int type = r.intParam("type", Items.WORD);
            LinkedHashMap<String, JsonObject> c = r.user.collections.getOrDefault(type, new LinkedHashMap<>());
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject item : c.values()) l.add(item);
            java.util.Collections.reverse(l);   // newest first
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });

        api("aichinese/userCollection/collect", r -> {
            int type = r.intParam("type", -1);
            String refId = r.need("refId");
            JsonObject item = resolve(s, r.user, type, refId);
            if (item == null) throw new Req.ApiError(404, "Nothing to collect with this id");
            collect(s, r.user, type, refId, item);
            return true;
        });

        api("aichinese/userCollection/abolishCollected", r -> {
            int type = r.intParam("type", -1);
            String refId = r.need("refId");
            LinkedHashMap<String, JsonObject> c = r.user.collections.get(type);
            if (c == null || c.remove(refId) == null) throw new Req.ApiError(404, "This item is not in your collection");
            return true;
        });

        api("aichinese/userCollection/markAllRead", r -> {
            String t = r.param("type");
            for (Map.Entry<Integer, LinkedHashMap<String, JsonObject>> e : r.user.collections.entrySet()) {
                if (t != null && !t.isEmpty() && e.getKey() != (int) Double.parseDouble(t)) continue;
                for (JsonObject item : e.getValue().values()) item.addProperty("read", true);
            }
            return true;
        });

        api("aichinese/userCollection/hasNewCollection", r -> {
            for (LinkedHashMap<String, JsonObject> c : r.user.collections.values()) {
                for (JsonObject item : c.values()) if (!item.get("read").getAsBoolean()) return true;
            }
            return false;
        });

        // ---- user centre ----
        api("aichinese/userCenter/weeklyActivity", r -> {
            Map<String, Integer> days = activity(r.user);
            JsonArray out = new JsonArray();
            Calendar cal = Calendar.getInstance();
            int dow = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;   // Monday = 0
            cal.add(Calendar.DAY_OF_MONTH, -dow);
            String[] names = {"一", "二", "三", "四", "五", "六", "日"};
            for (int i = 0; i < 7; i++) {
                String d = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                JsonObject o = new JsonObject();
                o.addProperty("dayOfWeek", names[i]);
                o.addProperty("text", names[i]);
                o.addProperty("type", 1);
                o.addProperty("level", level(days.getOrDefault(d, 0)));
                o.addProperty("isCurrent", i == dow);
                out.add(o);
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            return out;
        });

        api("aichinese/userCenter/heatmap", r -> {
            Map<String, Integer> days = activity(r.user);
            JsonObject o = new JsonObject();
            int year = r.intParam("year", Calendar.getInstance().get(Calendar.YEAR));
            o.addProperty("year", year);
            o.addProperty("date", Store.today());
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : days.entrySet()) {
                if (!e.getKey().startsWith(String.valueOf(year))) continue;
                JsonObject p = new JsonObject();
                p.addProperty("date", e.getKey());
                p.addProperty("level", level(e.getValue()));
                list.add(p);
            }
            o.add("list", list);
            return o;
        });

        api("aichinese/userCenter/dailyLearningDetail", r -> {
            Map<String, Integer> days = activity(r.user);
            String date = r.param("date", Store.today());
            JsonArray out = new JsonArray();
            out.add(report("学习次数", String.valueOf(days.getOrDefault(date, 0))));
            out.add(report("日期", date));
            return out;
        });

        api("aichinese/userCenter/benefit", r -> {
            Store.User u = r.user;
            JsonObject o = new JsonObject();
            boolean vip = u.isVip == 1;
            o.addProperty("aiCustomizeQuota", vip ? 999 : u.quota.getOrDefault("makeStudyPlan", 0));
            o.addProperty("aiPracticeQuota", vip ? 999 : u.quota.getOrDefault("learnStudyPlan", 0));
            o.addProperty("aiTeachQuota", vip ? 999 : u.quota.getOrDefault("aiTeach", 0));
            o.addProperty("liveCoursesQuota", u.quota.getOrDefault("liveCourses", 0));
            o.addProperty("vipSupportQuota", vip);
            return o;
        });

        api("aichinese/userCenter/feedback", r -> {
            String content = r.param("content", "").trim();
            String pics = r.param("pictures", r.param("picUrls", "")).trim();   // the app sends "" without pictures
            if (content.isEmpty() && pics.isEmpty()) throw new Req.ApiError(1010, "Please write your feedback");
            List<JsonObject> all = s.shared("feedback", ArrayList::new);
            JsonObject f = r.json.deepCopy();
            f.addProperty("userId", r.user.id);
            f.addProperty("time", Store.now());
            all.add(f);
            return true;
        });

        api("aichinese/userCenter/vipTextbook", r -> {
            if (r.user.textbookVip != 1) throw new Req.ApiError(1011, "Teaching files are for textbook members");
            String lang = r.param("lang");   // 0 Chinese, 1 English, 2 Indonesian, 3 Vietnamese
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : s.arr("teachFiles")) {
                JsonObject f = e.getAsJsonObject();
                if (lang == null || lang.isEmpty() || r.intParam("lang", -1) == f.get("lang").getAsInt()) l.add(f);
            }
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });

        // ---- VIP ----
        api("aichinese/vipbenefit", r -> {
            JsonObject v = s.obj("vip");
            JsonObject o = new JsonObject();
            o.add("cardList", v.get("cardList"));
            o.add("benefitIntroList", v.get("benefitIntroList"));
            o.add("blurbList", v.get("blurbList"));
            return o;
        });

        api("aichinese/pay/paymentMethod", r -> s.obj("vip").get("paymentMethods"));

        api("aichinese/pay/createPaymentSession", r -> {
            String vipId = r.need("vipId");
            String method = r.need("paymentMethodType");
            JsonObject card = card(s, vipId);
            boolean known = false;
            for (JsonElement e : s.obj("vip").getAsJsonArray("paymentMethods")) {
                if (method.equals(Store.str(e.getAsJsonObject(), "type"))) known = true;
            }
            if (!known) throw new Req.ApiError(1012, "This payment method is not available");
            String id = "PR" + s.nextId();
            JsonObject order = new JsonObject();
            order.addProperty("orderId", id);
            order.addProperty("paymentRequestId", id);
            order.addProperty("userId", r.user.id);
            order.addProperty("vipId", vipId);
            order.addProperty("vipCardName", Store.str(card, "name"));
            order.addProperty("days", card.get("days").getAsInt());
            order.addProperty("currency", "USD");
            order.addProperty("orderAmount", Store.str(card, "sellPriceUSD"));
            order.addProperty("payType", 1);
            order.addProperty("payTypeDesc", method);
            order.addProperty("orderTime", Store.now());
            order.addProperty("status", "PROCESSING");
            order.addProperty("expiresAt", System.currentTimeMillis() + 30 * 60_000L);
            orders(s).put(id, order);
            JsonObject result = new JsonObject();
            result.addProperty("resultCode", "SUCCESS");
            result.addProperty("resultMessage", "success");
            result.addProperty("resultStatus", "S");
            JsonObject session = new JsonObject();
            // The SDK's form: "a&&sessionKey&&b&&base64(meta JSON)", the meta naming the product scene.
            JsonObject sessionConfig = new JsonObject();
            sessionConfig.addProperty("productScene", "CASHIER_PAYMENT");
            sessionConfig.addProperty("productSceneVersion", "1.0");
            sessionConfig.addProperty("paymentMethodCategoryType", "CARD".equals(method) ? "CARD" : "WALLET");
            JsonObject meta = new JsonObject();
            meta.add("paymentSessionConfig", sessionConfig);
            meta.addProperty("paymentMethodType", method);
            String b64 = java.util.Base64.getEncoder().encodeToString(meta.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            session.addProperty("paymentSessionData", "standin&&SK" + id + "&&" + Store.str(order, "orderAmount") + "&&" + b64);
            session.addProperty("paymentSessionId", "PS" + id);
            session.addProperty("paymentSessionExpiryTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date(order.get("expiresAt").getAsLong())));
            session.add("result", result);
            JsonObject o = new JsonObject();
            o.addProperty("paymentRequestId", id);
            o.addProperty("success", true);
            o.add("session", session);
            return o;
        });

        api("aichinese/pay/inquiryPayment", r -> {
            String id = r.need("paymentRequestId");
            JsonObject order = orders(s).get(id);
            if (order == null || !r.user.id.equals(Store.str(order, "userId"))) throw new Req.ApiError(404, "Order not found");
            if ("PROCESSING".equals(Store.str(order, "status")) && System.currentTimeMillis() > order.get("expiresAt").getAsLong()) {
                order.addProperty("status", "FAIL");   // the payment session ran out unpaid
            }
            String status = Store.str(order, "status");
            JsonObject session = new JsonObject();
            session.addProperty("paymentRequestId", id);
            session.addProperty("paymentStatus", status);
            session.addProperty("paymentCreateTime", Store.str(order, "orderTime"));
            JsonObject amount = new JsonObject();
            amount.addProperty("currency", Store.str(order, "currency"));
            amount.addProperty("value", Store.str(order, "orderAmount"));
            session.add("paymentAmount", amount);
            JsonObject result = new JsonObject();
            result.addProperty("resultCode", "SUCCESS".equals(status) ? "SUCCESS" : "PAYMENT_IN_PROCESS");
            result.addProperty("resultStatus", "SUCCESS".equals(status) ? "S" : "U");
            result.addProperty("resultMessage", "SUCCESS".equals(status) ? "paid" : "The payment has not been completed");
            session.add("result", result);
            if ("SUCCESS".equals(status)) session.addProperty("paymentTime", Store.str(order, "payTime"));
            JsonObject o = new JsonObject();
            o.addProperty("paymentRequestId", id);
            o.addProperty("success", "SUCCESS".equals(status));
            o.add("session", session);
            return o;
        });

        api("aichinese/userCenter/vipRecords", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject order : orders(s).values()) {
                if (!r.user.id.equals(Store.str(order, "userId")) || !"SUCCESS".equals(Store.str(order, "status"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("orderId", Store.str(order, "orderId"));
                o.addProperty("vipType", Store.str(order, "vipId"));
                o.addProperty("vipCardName", Store.str(order, "vipCardName"));
                o.addProperty("effectTime", Store.str(order, "effectTime"));
                o.addProperty("expireTime", Store.str(order, "expireTime"));
                boolean active = r.user.vipExpireTime != null && Store.str(order, "expireTime") != null
                        && Store.str(order, "expireTime").compareTo(Store.now()) > 0;
                o.addProperty("effectStatus", active ? "1" : "2");
                o.addProperty("effectStatusDesc", active ? "Active" : "Expired");
                l.add(o);
            }
            java.util.Collections.reverse(l);
            return Store.page(l, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });

        api("aichinese/userCenter/orderDetail", r -> {
            JsonObject order = orders(s).get(r.need("orderId"));
            if (order == null || !r.user.id.equals(Store.str(order, "userId"))) throw new Req.ApiError(404, "Order not found");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"currency", "orderAmount", "orderId", "orderTime", "payTime", "payTypeDesc", "vipCardName"}) o.add(k, order.get(k));
            o.addProperty("payAmount", "SUCCESS".equals(Store.str(order, "status")) ? Store.str(order, "orderAmount") : "0");
            o.addProperty("payId", Store.str(order, "paymentRequestId"));
            o.addProperty("payType", order.get("payType").getAsInt());
            o.addProperty("vipCardType", Store.str(order, "vipId"));
            return o;
        });

        api("aichinese/redeem/vip", r -> {
            String code = r.need("code").toUpperCase();
            Set<String> used = s.shared("redeemed", HashSet::new);
            for (JsonElement e : s.obj("vip").getAsJsonArray("redeemCodes")) {
                JsonObject c = e.getAsJsonObject();
                if (!code.equals(Store.str(c, "code"))) continue;
                if (used.contains(code + ":" + r.user.id)) throw new Req.ApiError(1013, "This code has already been used");
                used.add(code + ":" + r.user.id);
                extendVip(r.user, c.get("days").getAsInt());
                return true;
            }
            throw new Req.ApiError(1014, "Invalid redeem code");
        });
    }

    /** For tests only (BackendStandIn.markPaid): the order becomes paid and the VIP time is added. */
    static void markPaid(Store s, String paymentRequestId) {
        JsonObject order = orders(s).get(paymentRequestId);
        if (order == null) throw new IllegalArgumentException("No such order: " + paymentRequestId);
        if ("SUCCESS".equals(Store.str(order, "status"))) return;
        if ("FAIL".equals(Store.str(order, "status"))) throw new IllegalArgumentException("Order " + paymentRequestId + " has expired");
        Store.User u = s.usersById.get(Store.str(order, "userId"));
        order.addProperty("status", "SUCCESS");
        order.addProperty("payTime", Store.now());
        order.addProperty("effectTime", Store.now());
        if (u != null) {
            extendVip(u, order.get("days").getAsInt());
            order.addProperty("expireTime", u.vipExpireTime);
        }
    }

    static Map<String, JsonObject> orders(Store s) {
        return s.shared("orders", LinkedHashMap::new);
    }

    private static JsonObject card(Store s, String vipId) {
        for (JsonElement e : s.obj("vip").getAsJsonArray("cardList")) {
            if (vipId.equals(Store.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new Req.ApiError(1015, "This membership card does not exist");
    }

    static void extendVip(Store.User u, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            if (u.vipExpireTime != null && u.vipExpireTime.compareTo(Store.now()) > 0) cal.setTime(f.parse(u.vipExpireTime));
        } catch (java.text.ParseException ignored) {
            // a malformed date starts from now
        }
        cal.add(Calendar.DAY_OF_MONTH, days);
        u.vipExpireTime = f.format(cal.getTime());
        u.isVip = 1;
    }

    /** Stores an item in the user's collection of a type, unread, with collected = true. */
    static void collect(Store s, Store.User u, int type, String refId, JsonObject item) {
        JsonObject c = item.deepCopy();
        c.addProperty("collected", true);
        c.addProperty("read", false);
        c.addProperty("collectTime", Store.now());
        c.addProperty("refId", refId);
        u.collections.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(refId, c);
    }

    /** The item a refId names: one the server handed out, else a seed idiom or daily card. */
    private static JsonObject resolve(Store s, Store.User u, int type, String refId) {
        JsonObject item = Items.catalog(s).get(refId);
        if (item != null) return item;
        if (type == Items.IDIOM) {
            JsonObject i = s.find("idioms", "id", refId);
            return i == null ? null : Items.idiom(s, u, i);
        }
        if (type == Items.DAILY_CARD) {
            JsonObject c = s.find("cookies", "id", refId);
            if (c == null) return null;
            JsonObject o = Items.cookie(s, u, c);
            o.add("pinyin", s.tutor.tokenArray(Store.str(c, "phrase"), Store.str(c, "pinyin")));
            return o;
        }
        if (type == Items.EXPLORE) return StudyApi.explore(s, refId);
        return null;
    }

    /** Study activity per day (count of logged study actions). */
    static Map<String, Integer> activity(Store.User u) {
        return u.state("activity", LinkedHashMap::new);
    }

    static void studied(Store.User u) {
        activity(u).merge(Store.today(), 1, Integer::sum);
    }

    private static int level(int count) {
        return count <= 0 ? 0 : count < 3 ? 1 : count < 6 ? 2 : 3;
    }

    static JsonObject report(String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        return o;
    }
}
