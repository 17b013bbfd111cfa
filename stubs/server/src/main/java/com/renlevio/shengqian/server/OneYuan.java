// Stand-in for the app's backend: 1-yuan rounds (time segments, goods, joiners, draws, order shares), each user's orders and join records.
package com.renlevio.shengqian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static com.renlevio.shengqian.server.Catalog.map;

class OneYuan {
    static class Join { String nickname, avatar; int times; long time; }
    static class Order { String id, shopId, channel; int amount; long created; boolean payRequested, paid; Accounts.User user; }

    private final JsonObject seed;
    private final int[] hours;
    private final int perRound;
    private final List<JsonArray> goods = new ArrayList<>();
    private final List<String> nicknames, shares;
    private final List<Order> orders = new ArrayList<>();

    OneYuan(JsonObject seed) {
        this.seed = seed;
        JsonArray h = seed.getAsJsonArray("hours");
        hours = new int[h.size()];
        for (int i = 0; i < hours.length; i++) hours[i] = h.get(i).getAsInt();
        perRound = seed.get("perRound").getAsInt();
        for (com.google.gson.JsonElement e : seed.getAsJsonArray("goods")) goods.add(e.getAsJsonArray());
        nicknames = Catalog.strings(seed.getAsJsonArray("nicknames"));
        shares = Catalog.strings(seed.getAsJsonArray("shares"));
    }

    static long ms(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    long start(long day, int slot) { return ms(LocalDate.ofEpochDay(day).atTime(hours[slot], 0)); }

    long end(long day, int slot) { return slot + 1 < hours.length ? start(day, slot + 1) : start(day + 1, 0); }

    static long segmentId(long day, int hour) {
        return Long.parseLong(LocalDate.ofEpochDay(day).format(DateTimeFormatter.BASIC_ISO_DATE)) * 100 + hour;
    }

    /** A round's shop: day, slot and position in the round, packed into the int id the app passes around. */
    class Shop {
        final long day; final int slot, pos; final JsonArray g;
        Shop(long day, int slot, int pos) {
            this.day = day; this.slot = slot; this.pos = pos;
            g = goods.get((int) ((day * hours.length + slot + pos) % goods.size()));
        }
        int id() { return (int) (day * 1000 + slot * 100 + pos); }
        int total() { return g.get(3).getAsInt(); }
        long start() { return OneYuan.this.start(day, slot); }
        long end() { return OneYuan.this.end(day, slot); }

        List<Join> joins(long now) {
            List<Join> l = new ArrayList<>();
            Random r = new Random(id());
            int target = Math.min(total(), (int) (total() * (0.6 + 0.5 * r.nextDouble()))), sum = 0;
            long span = (end() - start()) * 9 / 10;
            while (sum < target) {
                Join j = new Join();
                j.times = Math.min(target - sum, r.nextInt(4) == 0 ? 2 + r.nextInt(2) : 1);
                sum += j.times;
                int n = r.nextInt(nicknames.size());
                j.nickname = nicknames.get(n);
                j.avatar = "avatar-" + n;
                j.time = start() + span * sum / target;
                if (j.time <= now) l.add(j);
            }
            for (Order o : orders)
                if (o.paid && o.shopId.equals(String.valueOf(id()))) {
                    Join j = new Join();
                    j.times = o.amount; j.time = o.created; j.nickname = o.user.phone.substring(0, 3) + "****" + o.user.phone.substring(7); j.avatar = "avatar-me";
                    l.add(j);
                }
            l.sort(Comparator.comparingLong((Join j) -> -j.time));
            return l;
        }

        int joined(long now) {
            int s = 0;
            for (Join j : joins(now)) s += j.times;
            return Math.min(s, total());
        }

        Join winner() {
            List<Join> l = joins(end());
            if (l.isEmpty()) return null;
            int pick = new Random(id() * 7L).nextInt(joined(end()) == 0 ? 1 : joined(end())), s = 0;
            for (int n = l.size() - 1; n >= 0; n--) if ((s += l.get(n).times) > pick) return l.get(n);
            return l.get(0);
        }
    }

    static boolean known(long day) {
        long today = LocalDate.now().toEpochDay();
        return day >= today - 30 && day <= today + 1;
    }

    Shop shop(String id) {
        try {
            int v = Integer.parseInt(id.trim());
            if (known(v / 1000) && (v % 1000) / 100 < hours.length && v % 100 < perRound)
                return new Shop(v / 1000, (v % 1000) / 100, v % 100);
        } catch (RuntimeException ignored) { }
        throw new BackendServer.Fail(0, "商品不存在");
    }

    Map<String, Object> segments() {
        long now = System.currentTimeMillis(), today = LocalDate.now().toEpochDay();
        List<Object> out = new ArrayList<>();
        for (long d = today; d <= today + 1; d++)
            for (int s = 0; s < hours.length; s++)
                if (end(d, s) > now)
                    out.add(map("segmentId", segmentId(d, hours[s]), "startTime", start(d, s), "endTime", end(d, s),
                            "status", d > today ? -1 : 0, "time", String.format("%02d:00", hours[s])));
        return Catalog.body(map("segments", out));
    }

    Map<String, Object> goods(long segmentId, String base) {
        LocalDate date;
        try { date = LocalDate.parse(String.valueOf(segmentId / 100), DateTimeFormatter.BASIC_ISO_DATE); }
        catch (RuntimeException e) { throw new BackendServer.Fail(0, "场次不存在"); }
        int slot = -1;
        for (int s = 0; s < hours.length; s++) if (hours[s] == segmentId % 100) slot = s;
        if (slot < 0 || !known(date.toEpochDay())) throw new BackendServer.Fail(0, "场次不存在");
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (int p = 0; p < perRound; p++) {
            Shop sh = new Shop(date.toEpochDay(), slot, p);
            out.add(map("id", sh.id(), "joinUserCount", sh.joined(now), "totalCount", sh.total(), "title", sh.g.get(1).getAsString(),
                    "coverImg", Catalog.img(base, "one-" + sh.g.get(0).getAsString().hashCode()), "price", "1.00", "originalPrice", sh.g.get(2).getAsString()));
        }
        return Catalog.body(map("list", out));
    }

    Map<String, Object> detail(String shopId, String base) {
        Shop sh = shop(shopId);
        long now = System.currentTimeMillis();
        String key = "one-" + sh.g.get(0).getAsString().hashCode();
        List<String> icons = Arrays.asList(Catalog.img(base, key), Catalog.img(base, key + "-1"), Catalog.img(base, key + "-2"));
        return Catalog.body(map("shopDetail", map("activityStatus", now < sh.start() ? 0 : now < sh.end() ? 2 : 1,
                "joinUserCount", sh.joined(now), "totalCount", sh.total(), "id", String.valueOf(sh.id()), "name", sh.g.get(0).getAsString(),
                "title", sh.g.get(1).getAsString(), "price", "1.00", "originalPrice", sh.g.get(2).getAsString(), "coverImg", icons.get(0),
                "detail", Catalog.img(base, key + "-detail"), "iconList", icons)));
    }

    Map<String, Object> users(String shopId, int page, String base) {
        List<Object> out = new ArrayList<>();
        for (Join j : Catalog.page(shop(shopId).joins(System.currentTimeMillis()), page, 0))
            out.add(map("avatar", Catalog.img(base, j.avatar), "nickname", j.nickname, "times", String.valueOf(j.times), "createTime", j.time));
        return Catalog.body(map("users", out));
    }

    /** Ended rounds, newest first, over the last days. */
    private List<Shop> ended(int days, String goodsName) {
        long now = System.currentTimeMillis(), today = LocalDate.now().toEpochDay();
        List<Shop> l = new ArrayList<>();
        for (long d = today; d > today - days; d--)
            for (int s = hours.length - 1; s >= 0; s--)
                for (int p = 0; p < perRound; p++) {
                    Shop sh = new Shop(d, s, p);
                    if (sh.end() <= now && (goodsName == null || goodsName.equals(sh.g.get(0).getAsString()))) l.add(sh);
                }
        return l;
    }

    Map<String, Object> shares(String shopId, int page, String base) {
        Shop me = shop(shopId);
        List<Object> out = new ArrayList<>();
        for (Shop sh : ended(14, me.g.get(0).getAsString())) {
            Random r = new Random(sh.id() * 31L);
            Join w = sh.winner();
            if (w == null || r.nextInt(5) == 0) continue;
            List<String> imgs = new ArrayList<>();
            for (int n = 1 + r.nextInt(3); n > 0; n--) imgs.add(Catalog.img(base, "share-" + sh.id() + "-" + n));
            out.add(map("avatar", Catalog.img(base, w.avatar), "nickname", w.nickname,
                    "shopDes", sh.g.get(0).getAsString() + " " + LocalDate.ofEpochDay(sh.day).format(DateTimeFormatter.ofPattern("MM月dd日")) + String.format(" %02d:00场", hours[sh.slot]),
                    "content", shares.get(r.nextInt(shares.size())), "imgList", imgs, "shopId", String.valueOf(sh.id())));
        }
        return Catalog.body(map("list", Catalog.page(out, page, 0)));
    }

    Map<String, Object> rewards() {
        List<Object> out = new ArrayList<>();
        for (Shop sh : ended(2, null)) {
            Join w = sh.winner();
            if (w == null) continue;
            int h = Catalog.hash(w.nickname + sh.id(), 3);
            out.add(map("phone", "1" + (3 + h % 7) + (h / 7 % 10) + "****" + String.format("%04d", h / 70 % 10000), "productName", sh.g.get(0).getAsString()));
            if (out.size() == 20) break;
        }
        return Catalog.body(map("rewardUser", out));
    }

    Map<String, Object> rule(String type) {
        JsonObject rules = seed.getAsJsonObject("rules");
        if (type == null || !rules.has(type)) throw new BackendServer.Fail(0, "没有该规则");
        return Catalog.body(map("content", rules.get(type).getAsString()));
    }

    Map<String, Object> order(Accounts.User user, String shopId, String amount, String channel) {
        Shop sh = shop(shopId);
        long now = System.currentTimeMillis();
        if (now < sh.start()) throw new BackendServer.Fail(0, "本场次还未开始");
        if (now >= sh.end()) throw new BackendServer.Fail(0, "本场次已结束");
        int n;
        try { n = Integer.parseInt(amount.trim()); } catch (RuntimeException e) { throw new BackendServer.Fail(0, "参与人次不正确"); }
        if (n < 1 || n > sh.total() - sh.joined(now)) throw new BackendServer.Fail(0, "参与人次超出剩余数量");
        if (!"1".equals(channel) && !"2".equals(channel)) throw new BackendServer.Fail(0, "请选择支付方式");
        Order o = new Order();
        o.id = "SQ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", orders.size() + 1);
        o.shopId = String.valueOf(sh.id()); o.user = user; o.amount = n; o.channel = channel; o.created = now;
        orders.add(o);
        return Catalog.body(map("orderId", o.id));
    }

    private Order find(Accounts.User user, String orderId) {
        for (Order o : orders) if (o.id.equals(orderId) && o.user == user) return o;
        throw new BackendServer.Fail(0, "订单不存在");
    }

    Map<String, Object> pay(Accounts.User user, String orderId) {
        Order o = find(user, orderId);
        if (o.paid) throw new BackendServer.Fail(0, "订单已支付");
        if (System.currentTimeMillis() >= shop(o.shopId).end()) throw new BackendServer.Fail(0, "本场次已结束");
        o.payRequested = true;
        String total = Catalog.money(o.amount);
        return Catalog.body(map("prepayId", "1".equals(o.channel) ? "wx" + Integer.toHexString(Catalog.hash(o.id, 5)) + o.id : null,
                "body", "2".equals(o.channel) ? "out_trade_no=" + o.id + "&subject=" + shop(o.shopId).g.get(0).getAsString() + "&total_amount=" + total : null));
    }

    /** Payment gateway notify stand-in: marks the orders whose payment was requested as paid; returns how many. */
    int confirmPayments() {
        int n = 0;
        for (Order o : orders)
            if (o.payRequested && !o.paid) {
                o.paid = true;
                o.created = Math.min(System.currentTimeMillis(), shop(o.shopId).end() - 1);
                n++;
            }
        return n;
    }

    Map<String, Object> records(Accounts.User user, int page, String base) {
        List<Order> paid = new ArrayList<>();
        for (Order o : orders) if (o.paid && o.user == user) paid.add(0, o);
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (Order o : Catalog.page(paid, page, 1)) {
            Shop sh = shop(o.shopId);
            boolean drawn = now >= sh.end();
            Join w = drawn ? sh.winner() : null;
            out.add(map("status", drawn ? 1 : 0, "startTime", sh.start(), "title", sh.g.get(1).getAsString(),
                    "nickname", w == null ? null : w.nickname, "avatar", w == null ? null : Catalog.img(base, w.avatar),
                    "coverImg", Catalog.img(base, "one-" + sh.g.get(0).getAsString().hashCode()), "joinCount", o.amount, "joinUserCount", sh.joined(now)));
        }
        return Catalog.body(map("recordList", out));
    }
}
