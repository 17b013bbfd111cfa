// Stand-in for the app's backend: SMS-code login, tokens and each user's footprints, favourites and received coupons.
package com.renlevio.shengqian.server;

import java.security.SecureRandom;
import java.util.*;

import static com.renlevio.shengqian.server.Catalog.map;

class Accounts {
    static final long CODE_TTL = 5 * 60_000L, RESEND = 60_000L, TOKEN_TTL = 30L * 24 * 3600_000L;

    static class User {
        String id, phone, sex;
        double saved;
        final Set<String> claimedEver = new HashSet<>();
        final LinkedHashMap<String, Long> read = new LinkedHashMap<>(), collected = new LinkedHashMap<>(), received = new LinkedHashMap<>();
    }

    private static class Code { String code; long sent; int wrong; }
    private static class Session { User user; long expires; }

    private final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    Accounts(Catalog catalog) { this.catalog = catalog; }

    String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    User user(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null && s.expires < System.currentTimeMillis()) {
            sessions.remove(token);
            s = null;
        }
        if (s == null) throw new BackendServer.Fail(-403, "登录已失效，请重新登录");
        return s.user;
    }

    String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new BackendServer.Fail(0, "请输入正确的手机号");
        long now = System.currentTimeMillis();
        Code old = codes.get(phone);
        if (old != null && now - old.sent < RESEND) throw new BackendServer.Fail(0, "验证码已发送，请" + ((RESEND - now + old.sent) / 1000 + 1) + "秒后再试");
        Code c = new Code();
        c.code = String.format("%04d", random.nextInt(10000));
        c.sent = now;
        codes.put(phone, c);
        // Nothing reaches the phone: the code is only printed here and kept for lastCode, where an
        // SMS gateway would deliver it.
        System.out.println("[SMS gateway stand-in] to " + phone + ": 您的验证码是 " + c.code + "，5分钟内有效。");
        return "验证码已发送";
    }

    Map<String, Object> login(String sex, String phone, String code) {
        Code c = phone == null ? null : codes.get(phone);
        if (c == null) throw new BackendServer.Fail(0, "请先获取验证码");
        if (System.currentTimeMillis() - c.sent > CODE_TTL) throw new BackendServer.Fail(0, "验证码已过期，请重新获取");
        if (code == null || !code.trim().equals(c.code)) {
            if (++c.wrong >= 5) codes.remove(phone);
            throw new BackendServer.Fail(0, c.wrong >= 5 ? "验证码错误次数过多，请重新获取" : "验证码错误");
        }
        codes.remove(phone);
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(100001 + users.size());
            u.phone = phone;
            users.put(phone, u);
        }
        u.sex = sex;
        Session s = new Session();
        s.user = u;
        s.expires = System.currentTimeMillis() + TOKEN_TTL;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        return Catalog.body(map("token", token, "userId", u.id, "totalMoney", Catalog.money(u.saved)));
    }

    String logout(String token) {
        user(token);
        sessions.remove(token);
        return "已退出登录";
    }

    Map<String, Object> info(String token, String appVersion) {
        return Catalog.body(map("totalMoney", Catalog.money(user(token).saved), "appVersion", appVersion));
    }

    private static void touch(LinkedHashMap<String, Long> m, String id) {
        m.remove(id);
        m.put(id, System.currentTimeMillis());
    }

    String collect(String itemId, String token, boolean on) {
        User u = user(token);
        if (on) {
            catalog.item(itemId);
            touch(u.collected, itemId);
            return "收藏成功";
        }
        if (u.collected.remove(itemId) == null) throw new BackendServer.Fail(0, "没有收藏该商品");
        return "已取消收藏";
    }

    String receive(String itemId, String couponId, String token, boolean on) {
        User u = user(token);
        if (!on) {
            if (u.received.remove(itemId) == null) throw new BackendServer.Fail(0, "没有领取该优惠券");
            return "已删除";
        }
        Catalog.Item i = catalog.item(itemId);
        if (i.couponType != 1) throw new BackendServer.Fail(0, "该商品没有优惠券");
        if (couponId != null && !couponId.isEmpty() && !couponId.equals(i.couponId)) throw new BackendServer.Fail(0, "优惠券不存在");
        if (!catalog.valid(i)) throw new BackendServer.Fail(0, "优惠券已过期");
        touch(u.received, itemId);
        if (u.claimedEver.add(itemId)) u.saved += i.amount();
        return "领取成功";
    }

    String read(String itemId, String token, boolean on) {
        User u = user(token);
        if (!on) {
            if (u.read.remove(itemId) == null) throw new BackendServer.Fail(0, "没有该浏览记录");
            return "已删除";
        }
        if (catalog.itemById.containsKey(itemId)) touch(u.read, itemId);
        return "ok";
    }

    private static List<Map.Entry<String, Long>> newest(LinkedHashMap<String, Long> m, int page) {
        List<Map.Entry<String, Long>> l = new ArrayList<>(m.entrySet());
        Collections.reverse(l);
        return Catalog.page(l, page, 1);
    }

    Map<String, Object> list(String which, int page, String token, String base) {
        User u = user(token);
        LinkedHashMap<String, Long> m = "read".equals(which) ? u.read : "collect".equals(which) ? u.collected : u.received;
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : newest(m, page)) {
            Map<String, Object> c = catalog.coupon(catalog.itemById.get(e.getKey()), base);
            if ("read".equals(which)) c.put("readTime", e.getValue());
            out.add(c);
        }
        return Catalog.body(map("coupons", out));
    }

    boolean collected(String token, String itemId) {
        return token != null && !token.isEmpty() && user(token).collected.containsKey(itemId);
    }
}
