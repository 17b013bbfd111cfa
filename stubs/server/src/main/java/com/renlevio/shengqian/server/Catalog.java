// Stand-in for the app's backend: the coupon catalogue (categories, brands, shops, coupons, search) built from the seed file.
package com.renlevio.shengqian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;

class Catalog {
    static final int PAGE = 20;

    static class Cat { String id, name, sex; Cat parent; JsonArray price; List<Cat> leaves = new ArrayList<>(); }
    static class Seller { String id, title, type; }
    static class Brand { String id, name, desc; Cat cat; Seller flagship; }
    static class Item {
        String id, couponId, title, adj; Cat leaf; Brand brand; Seller seller;
        int couponType, saleCount, score, startDay, endDay;
        double origin, price, discount;
        double amount() { return origin - price; }
        boolean jkj() { return price <= 9.9; }
        boolean forSex(String sex) { return leaf.parent.sex.contains(sex); }
    }

    final JsonObject seed;
    final LocalDate anchor = LocalDate.now();
    final List<Cat> cats = new ArrayList<>();
    final Map<String, Cat> catById = new HashMap<>();
    final List<Brand> brands = new ArrayList<>();
    final Map<String, Seller> sellers = new LinkedHashMap<>();
    final List<Item> items = new ArrayList<>();
    final Map<String, Item> itemById = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();

    Catalog(JsonObject seed) {
        this.seed = seed;
        List<String> adjs = strings(seed.getAsJsonArray("adjectives")), sufs = strings(seed.getAsJsonArray("suffixes"));
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Cat c = cat(o.get("id").getAsString(), o.get("name").getAsString(), o.get("sex").getAsString(), null);
            c.price = o.getAsJsonArray("price");
            cats.add(c);
            List<String> leaves = strings(o.getAsJsonArray("leaves"));
            for (int i = 0; i < leaves.size(); i++) c.leaves.add(cat(c.id + "0" + (i + 1), leaves.get(i), c.sex, c));
        }
        for (JsonElement e : seed.getAsJsonArray("brands")) {
            JsonArray a = e.getAsJsonArray();
            Brand b = new Brand();
            b.id = String.valueOf(1000 + brands.size());
            b.cat = catById.get(a.get(0).getAsString());
            b.name = a.get(1).getAsString();
            b.desc = a.get(2).getAsString();
            b.flagship = seller(b.name + "官方旗舰店", "1");
            brands.add(b);
        }
        JsonObject shops = seed.getAsJsonObject("shops");
        for (Cat c : cats) {
            List<Brand> cb = new ArrayList<>();
            for (Brand b : brands) if (b.cat == c) cb.add(b);
            List<Seller> cs = new ArrayList<>();
            for (String s : strings(shops.getAsJsonArray(c.id))) cs.add(seller(s, "0"));
            double min = c.price.get(0).getAsDouble(), max = c.price.get(1).getAsDouble();
            for (int li = 0; li < c.leaves.size(); li++) {
                Cat leaf = c.leaves.get(li);
                for (int k = 0; k < 26; k++) items.add(item(leaf, li, k, cb.get(k % cb.size()), cs, adjs, sufs, min, max));
            }
        }
        for (Item i : items) itemById.put(i.id, i);
    }

    private Cat cat(String id, String name, String sex, Cat parent) {
        Cat c = new Cat();
        c.id = id; c.name = name; c.sex = sex; c.parent = parent;
        catById.put(id, c);
        return c;
    }

    private Seller seller(String title, String type) {
        Seller s = new Seller();
        s.id = String.valueOf(3000 + sellers.size());
        s.title = title; s.type = type;
        sellers.put(s.id, s);
        return s;
    }

    private Item item(Cat leaf, int li, int k, Brand brand, List<Seller> shops, List<String> adjs, List<String> sufs, double min, double max) {
        Random r = new Random(Long.parseLong(leaf.id) * 131L + k);
        Item i = new Item();
        i.id = String.valueOf(560000000L + Long.parseLong(leaf.id) * 100 + k);
        i.couponId = "cp" + i.id;
        i.leaf = leaf; i.brand = brand;
        i.seller = (k / 2) % 2 == 0 ? brand.flagship : shops.get((k / 4) % shops.size());
        i.adj = adjs.get(r.nextInt(adjs.size()));
        String suf = sufs.get(r.nextInt(sufs.size()));
        i.title = brand.name + " " + i.adj + leaf.name + (suf.isEmpty() ? "" : " " + suf);
        i.couponType = r.nextInt(4) == 0 ? 2 : 1;
        double[] cheap = {3.9, 5.9, 6.9, 7.9, 8.9, 9.9}, amounts = {5, 10, 20, 30, 50}, discounts = {5.5, 6.5, 7.5, 8.0, 8.8};
        if (k % 3 == 0) {
            i.price = cheap[r.nextInt(cheap.length)];
            if (i.couponType == 1) i.origin = i.price + (2 + r.nextInt(4));
            else { i.discount = discounts[r.nextInt(discounts.length)]; i.origin = Math.floor(i.price * 10 / i.discount) + 0.9; }
        } else {
            i.origin = Math.floor(min + r.nextDouble() * (max - min)) + 0.9;
            if (i.couponType == 1) {
                double a = amounts[r.nextInt(amounts.length)];
                while (a > i.origin / 2 && a > 1) a = Math.floor(a / 2);
                i.price = i.origin - a;
            } else {
                i.discount = discounts[r.nextInt(discounts.length)];
                i.price = Math.round(i.origin * i.discount * 10) / 100.0;
            }
        }
        if (i.couponType == 1) i.discount = Math.round(i.price / i.origin * 100) / 10.0;
        i.saleCount = (int) (Math.pow(r.nextDouble(), 2) * 30000) + r.nextInt(100);
        i.score = r.nextInt(1000);
        i.startDay = -1 - r.nextInt(10);
        i.endDay = (k * 7 + li * 3) % 24 - 3;
        return i;
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> body(Object databody) { return map("databody", databody); }

    static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    static <T> List<T> page(List<T> all, int page, int first) {
        int from = (Math.max(page, first) - first) * PAGE;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static int hash(String s, long salt) {
        long h = s.hashCode() * 0x9E3779B97F4A7C15L + salt * 0xC2B2AE3D27D4EB4FL;
        return (int) ((h ^ (h >>> 29)) & 0x7fffffff);
    }

    String day(int offset) { return anchor.plusDays(offset).toString(); }

    boolean valid(Item i) { return !LocalDate.now().isAfter(anchor.plusDays(i.endDay)); }

    Item item(String id) {
        Item i = id == null ? null : itemById.get(id);
        if (i == null) throw new BackendServer.Fail(0, "商品不存在");
        return i;
    }

    Map<String, Object> coupon(Item i, String base) {
        return map("itemId", i.id, "itemName", i.title, "imageUrl", img(base, "i" + i.id + "-0"), "desc", i.leaf.name + " · " + i.seller.title,
                "couponId", i.couponId, "couponTitle", i.couponType == 1 ? money(i.amount()) + "元券" : i.discount + "折",
                "couponType", String.valueOf(i.couponType), "sellerType", i.seller.type, "couponPrice", money(i.amount()),
                "discount", String.valueOf(i.discount), "originPrice", money(i.origin), "price", money(i.price),
                "saleCount", String.valueOf(i.saleCount), "endTime", day(i.endDay));
    }

    List<Object> couponList(List<Item> list, String base) {
        List<Object> out = new ArrayList<>();
        for (Item i : list) out.add(coupon(i, base));
        return out;
    }

    Map<String, Object> coupons(List<Item> list, String base) { return body(map("coupons", couponList(list, base))); }

    static String img(String base, String key) { return base + "img/" + key + ".png"; }

    List<Item> select(Predicate<Item> p, Comparator<Item> order) {
        List<Item> l = new ArrayList<>();
        for (Item i : items) if (valid(i) && p.test(i)) l.add(i);
        l.sort(order.thenComparing(i -> i.id));
        return l;
    }

    static Comparator<Item> sort(int sort) {
        switch (sort) {
            case 0: return Comparator.comparingInt((Item i) -> -i.score);
            case 1: return Comparator.comparingInt((Item i) -> -i.saleCount);
            case 2: return Comparator.comparingDouble((Item i) -> -i.amount());
            case 3: return Comparator.comparingDouble((Item i) -> i.price);
            case 4: return Comparator.comparingDouble((Item i) -> -i.price);
            default: throw new BackendServer.Fail(0, "不支持的排序方式");
        }
    }

    List<Cat> topCats(String sex) {
        List<Cat> l = new ArrayList<>();
        for (Cat c : cats) if (c.sex.contains(sex)) l.add(c);
        return l;
    }

    Cat cat(String id) {
        Cat c = id == null ? null : catById.get(id);
        if (c == null) throw new BackendServer.Fail(0, "分类不存在");
        return c;
    }

    // ---- replies ----

    Map<String, Object> homePage(String sex, String base) {
        List<Object> banner = new ArrayList<>(), cat = new ArrayList<>(), model = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonArray a = e.getAsJsonArray();
            String url = a.get(1).getAsString();
            if (a.get(0).getAsString().equals(sex))
                banner.add(map("imageUrl", img(base, "banner-" + hash(url, 1)), "bannerUrl", url));
        }
        cat.add(map("catId", "0", "catName", "精选", "imageUrl", img(base, "cat-0")));
        for (Cat c : topCats(sex)) cat.add(map("catId", c.id, "catName", c.name, "imageUrl", img(base, "cat-" + c.id)));
        for (int i = 1; i <= 4; i++) model.add(map("iconUrl", img(base, "model-" + i)));
        return body(map("banner", banner, "category", cat, "model", model));
    }

    Map<String, Object> hot(String sex, int page, String base) {
        long now = System.currentTimeMillis(), hour = now / 3600000L;
        List<Item> l = select(i -> i.forSex(sex) && i.saleCount > 1000,
                Comparator.comparingDouble((Item i) -> -i.saleCount * (0.5 + hash(i.id, hour) % 1000 / 1000.0)));
        Map<String, Object> m = coupons(page(l, page, 1), base);
        m.put("timestamp", String.valueOf((hour + 1) * 3600000L));
        return m;
    }

    Map<String, Object> leaves(String catId, String base) {
        List<Object> out = new ArrayList<>();
        for (Cat c : cat(catId).leaves) out.add(map("catId", c.id, "catName", c.name, "imageUrl", img(base, "cat-" + c.id)));
        return body(out);
    }

    Map<String, Object> categoryCoupons(String catId, String sex, String type, int page, int sort, String base) {
        Predicate<Item> in;
        if ("0".equals(catId)) in = i -> true;
        else {
            Cat c = cat(catId);
            in = i -> i.leaf == c || i.leaf.parent == c;
        }
        Predicate<Item> p = in.and(i -> i.forSex(sex));
        Comparator<Item> order;
        if ("0".equals(type) || "3".equals(type)) order = sort(sort);
        else if ("1".equals(type)) { p = p.and(Item::jkj); order = sort(sort); }
        else if ("2".equals(type)) order = sort(1);
        else throw new BackendServer.Fail(0, "参数错误");
        return coupons(page(select(p, order), page, 1), base);
    }

    Map<String, Object> jkjHome(String sex, String base) {
        List<Object> cat = new ArrayList<>();
        cat.add(map("catId", "0", "catName", "精选"));
        for (Cat c : topCats(sex)) if (!select(i -> i.leaf.parent == c && i.jkj(), sort(0)).isEmpty()) cat.add(map("catId", c.id, "catName", c.name));
        return body(map("banner", Collections.singletonList(map("imageUrl", img(base, "banner-jkj-" + sex))), "category", cat));
    }

    Map<String, Object> jkjSelected(String sex, int page, String base) {
        return coupons(page(select(i -> i.forSex(sex) && i.jkj(), sort(0)), page, 1), base);
    }

    Map<String, Object> brandList(String sex, String base) {
        List<Brand> l = new ArrayList<>();
        Map<Brand, Integer> sales = new HashMap<>();
        for (Brand b : brands) {
            if (!b.cat.sex.contains(sex)) continue;
            l.add(b);
            int s = 0;
            for (Item i : items) if (i.brand == b && valid(i)) s += i.saleCount;
            sales.put(b, s);
        }
        l.sort(Comparator.comparingInt((Brand b) -> -sales.get(b)));
        List<Object> out = new ArrayList<>();
        for (int n = 0; n < l.size(); n++) {
            Brand b = l.get(n);
            out.add(map("id", b.id, "name", b.name, "desc", b.desc, "imageUrl", img(base, "brand-" + b.id),
                    "brandUrl", "Changxiang://brand?brandId=" + b.id, "shape", n < 2 ? "1" : "2"));
        }
        return body(map("brands", out));
    }

    Map<String, Object> brandCoupons(String sex, int page, String base) {
        return coupons(page(select(i -> i.forSex(sex) && i.seller == i.brand.flagship, sort(1)), page, 1), base);
    }

    Map<String, Object> brandDetail(String brandId, int page, String base) {
        Brand b = null;
        for (Brand x : brands) if (x.id.equals(brandId)) b = x;
        if (b == null) throw new BackendServer.Fail(0, "品牌不存在");
        Brand fb = b;
        return body(map("brand", map("name", b.name, "imageUrl", img(base, "brand-" + b.id), "desc", b.desc),
                "coupons", couponList(page(select(i -> i.brand == fb, sort(1)), page, 1), base)));
    }

    Map<String, Object> rankingCats(String sex) {
        List<Object> cat = new ArrayList<>();
        cat.add(map("catId", "0", "catName", "总榜"));
        for (Cat c : topCats(sex)) cat.add(map("catId", c.id, "catName", c.name));
        return body(map("category", cat));
    }

    Map<String, Object> ranking(String sex, int page, String base) {
        return coupons(page(select(i -> i.forSex(sex), sort(1)), page, 1), base);
    }

    List<String> hotWords(String sex) {
        List<String> l = strings(seed.getAsJsonObject("hotWords").getAsJsonArray(sex));
        List<String> seedOrder = new ArrayList<>(l);
        l.sort(Comparator.comparingInt((String w) -> -searches.getOrDefault(w, 0)).thenComparingInt(seedOrder::indexOf));
        return l;
    }

    Map<String, Object> find(String sex, String base) {
        List<Object> banner = new ArrayList<>(), cat = new ArrayList<>();
        for (String w : hotWords(sex).subList(0, 6)) banner.add(map("imageUrl", img(base, "hot-" + hash(w, 2)), "keyword", w));
        for (Cat c : topCats(sex)) cat.add(map("catId", c.id, "catName", c.name, "imageUrl", img(base, "cat-" + c.id)));
        return body(map("banner", banner, "category", cat, "couponCount", String.valueOf(select(i -> i.forSex(sex), sort(0)).size())));
    }

    Map<String, Object> guess(String sex, int page, String base) {
        long dayNo = LocalDate.now().toEpochDay();
        return coupons(page(select(i -> i.forSex(sex), Comparator.comparingInt((Item i) -> hash(i.id, dayNo))), page, 1), base);
    }

    /** Every word of the keyword is in the item's text; a blank keyword matches nothing. */
    static boolean matches(Item i, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return false;
        String text = (i.title + " " + i.leaf.name + " " + i.leaf.parent.name + " " + i.seller.title).toLowerCase(Locale.ROOT);
        for (String t : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!text.contains(t)) return false;
        return true;
    }

    Map<String, Object> search(String sex, String keyword, String sort, int page, String base) {
        int s;
        try { s = Integer.parseInt(sort == null || sort.isEmpty() ? "0" : sort); } catch (NumberFormatException e) { throw new BackendServer.Fail(0, "不支持的排序方式"); }
        if (page <= 1 && keyword != null && !keyword.trim().isEmpty()) searches.merge(keyword.trim(), 1, Integer::sum);
        return coupons(page(select(i -> i.forSex(sex) && matches(i, keyword), sort(s)), page, 1), base);
    }

    private static List<String> words(Item i) {
        return Arrays.asList(i.leaf.name, i.brand.name, i.leaf.parent.name, i.adj + i.leaf.name, i.brand.name + " " + i.leaf.name);
    }

    Map<String, Object> suggest(String sex, String text) {
        List<String> out = new ArrayList<>();
        if (text != null && !text.trim().isEmpty()) {
            String t = text.trim().toLowerCase(Locale.ROOT);
            Map<String, Integer> count = new HashMap<>();
            for (Item i : select(x -> x.forSex(sex), sort(0)))
                for (String w : words(i)) if (w.toLowerCase(Locale.ROOT).contains(t)) count.merge(w, i.saleCount, Integer::sum);
            out.addAll(count.keySet());
            out.sort(Comparator.comparing((String w) -> !w.toLowerCase(Locale.ROOT).startsWith(t)).thenComparingInt(w -> -count.get(w)));
            if (out.size() > 10) out = out.subList(0, 10);
        }
        return body(map("keywords", out));
    }

    Map<String, Object> related(String sex, String keyword) {
        Map<String, Integer> count = new HashMap<>();
        for (Item i : select(x -> x.forSex(sex) && matches(x, keyword), sort(0)))
            for (String w : words(i)) if (!w.equalsIgnoreCase(keyword.trim())) count.merge(w, 1, Integer::sum);
        List<String> out = new ArrayList<>(count.keySet());
        out.sort(Comparator.comparingInt((String w) -> -count.get(w)).thenComparing(w -> w));
        return body(map("keywords", out.size() > 8 ? out.subList(0, 8) : out));
    }

    Map<String, Object> detail(Item i, boolean collected, String base) {
        List<String> images = new ArrayList<>();
        for (int n = 0; n < 4; n++) images.add(img(base, "i" + i.id + "-" + n));
        return body(map("coupon", map("couponType", i.couponType, "sellerType", Integer.parseInt(i.seller.type), "collected", collected,
                "couponId", i.couponId, "couponUrl", "https://coupon.shop.example/coupon?itemId=" + i.id + "&couponId=" + i.couponId,
                "imageUrl", images.get(0), "itemId", i.id, "itemName", i.title, "itemUrl", "https://item.shop.example/item.htm?id=" + i.id,
                "pid", seed.get("pid").getAsString(), "shopUrl", "https://shop.shop.example/shop.htm?sellerId=" + i.seller.id,
                "price", money(i.price), "originPrice", money(i.origin), "couponPrice", money(i.amount()), "images", images, "shopImage", img(base, "shop-" + i.seller.id),
                "sellerTitle", i.seller.title, "sellerId", i.seller.id, "saleCount", String.valueOf(i.saleCount),
                "startTime", day(i.startDay), "endTime", day(i.endDay))));
    }

    Map<String, Object> relatedItems(String itemId, String base) {
        Item it = item(itemId);
        List<Item> l = select(i -> i != it && i.leaf == it.leaf, sort(0));
        if (l.size() < PAGE) l.addAll(select(i -> i != it && i.leaf != it.leaf && i.leaf.parent == it.leaf.parent, sort(0)));
        return coupons(page(l, 1, 1), base);
    }

    Map<String, Object> sellerItems(String sellerId, int page, String base) {
        Seller s = sellerId == null ? null : sellers.get(sellerId);
        if (s == null) throw new BackendServer.Fail(0, "店铺不存在");
        return coupons(page(select(i -> i.seller == s, sort(1)), page, 1), base);
    }
}
