/*
 * Stand-in for the app's backend (backend.example / salon.example), which cannot be had here:
 * the in-memory state and its rules, loaded from the seed data file /seed.json at start.
 * StubServer turns HTTP requests into calls on this class. The public methods are the small
 * read-only view tests use to check what the app did.
 */
package stub.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Store {

    /** A refused request; its message is the errmsg the app shows. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private static final int PAGE_SIZE = 10;

    // Records; the field names are the seed.json keys in snake_case.
    static final class Shop {
        String id, drivingName, img, address, contactName, contactMobile, summary, activity, isIdentity;
        double lat, lng;
        int favorNum, monthOrders, allOrders;
        long createdHoursAgo, createTime;
        List<Product> products;
    }

    static final class Product {
        String productTitle, localPrice, nolocalPrice;
    }

    static final class Barber {
        String id, drivingId, trainingName, trainingAvatar, isTraining, havingContent, favorNum;
        List<Img> imgs;
    }

    static final class Img {
        String imagePath, imageAlt;
    }

    static final class User {
        String userId, mobile, pwd, userName, nickName, userAvatar, userEmail, thirdMobile, userTel,
                birthday, cardNo, gender, isLocal, isIdentity;
    }

    static final class Follow {
        String id, userId, drivingId;
    }

    static final class Order {
        String orderId, userId, drivingId, contactName, contactMobile, gender, classType, amount, checkCode,
                orderStatus, isCommented;
        long bookingInHours, createdHoursAgo, bookingTime, createTime;
    }

    static final class Review {
        String id, userId, drivingId, orderId, content, keyTags;
        double score;
        List<String> imgs;
        long createdHoursAgo, createTime;
    }

    static final class Message {
        String id, userId, messageType, drivingName, imagePath, messageContent, isRead;
        long createdHoursAgo, createTime;
    }

    static final class Seed {
        List<Shop> shops;
        List<Barber> barbers;
        List<User> users;
        List<Follow> follows;
        List<Order> orders;
        List<Review> reviews;
        List<Message> messages;
    }

    private final List<Shop> shops;
    private final List<Barber> barbers;
    private final List<User> users;
    private final List<Follow> follows;
    private final List<Order> orders;
    private final List<Review> reviews;
    private final List<Message> messages;
    private final List<String[]> feedbacks = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Path of each photo the seed names -> the resource served for it (one picture per kind). */
    private final Map<String, String> pictures = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int userSeq, followSeq, orderSeq, reviewSeq, messageSeq, uploadSeq;

    private Store(Seed seed) {
        shops = seed.shops;
        barbers = seed.barbers;
        users = seed.users;
        follows = seed.follows;
        orders = seed.orders;
        reviews = seed.reviews;
        messages = seed.messages;
        // Seed times are relative to now (bookings: to today's midnight), so seeded orders keep their states.
        long hour = now() / 3600 * 3600;
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis() / 1000;
        for (Shop s : shops) if (s.products == null) s.products = new ArrayList<>();
        for (Barber b : barbers) if (b.imgs == null) b.imgs = new ArrayList<>();
        for (Review r : reviews) if (r.imgs == null) r.imgs = new ArrayList<>();
        for (Shop s : shops) s.createTime = hour - s.createdHoursAgo * 3600;
        for (Order o : orders) {
            o.createTime = hour - o.createdHoursAgo * 3600;
            o.bookingTime = today + o.bookingInHours * 3600;
        }
        for (Review r : reviews) r.createTime = hour - r.createdHoursAgo * 3600;
        for (Message m : messages) m.createTime = hour - m.createdHoursAgo * 3600;
        for (User u : users) userSeq = Math.max(userSeq, Integer.parseInt(u.userId));
        for (Follow f : follows) followSeq = Math.max(followSeq, Integer.parseInt(f.id));
        for (Order o : orders) orderSeq = Math.max(orderSeq, Integer.parseInt(o.orderId));
        for (Review r : reviews) reviewSeq = Math.max(reviewSeq, Integer.parseInt(r.id));
        for (Message m : messages) messageSeq = Math.max(messageSeq, Integer.parseInt(m.id));
        for (Shop s : shops) picture(s.img, "shop");
        for (Message m : messages) picture(m.imagePath, "shop");
        for (Barber b : barbers) {
            picture(b.trainingAvatar, "avatar");
            for (Img i : b.imgs) picture(i.imagePath, "work");
        }
        for (User u : users) picture(u.userAvatar, "avatar");
        for (Review r : reviews) for (String img : r.imgs) picture(img, "review");
    }

    private void picture(String url, String kind) {
        if (url != null && !url.isEmpty()) pictures.put(URI.create(url).getPath(), "/pictures/" + kind + ".png");
    }

    /** A fresh copy of the seed data. */
    static Store load() {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("/seed.json not on the classpath");
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        return new Store(gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
    }

    // ---- read-only view for tests ----

    /** The last code the server made and sent by SMS to this mobile (what its owner reads), or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The user with this mobile (user_id, mobile, pwd = MD5 hex, user_name, user_avatar, gender, ...), or null. */
    public synchronized Map<String, Object> user(String mobile) {
        User u = userByMobile(mobile);
        if (u == null) return null;
        return obj("user_id", u.userId, "mobile", u.mobile, "pwd", u.pwd, "user_name", u.userName,
                "nick_name", u.nickName, "user_avatar", u.userAvatar, "third_mobile", u.thirdMobile,
                "gender", u.gender, "card_no", u.cardNo);
    }

    /** The user's orders, newest first, with the finished rule applied. */
    public synchronized List<Map<String, Object>> orders(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : userOrders(userId)) {
            list.add(obj("order_id", o.orderId, "driving_id", o.drivingId, "contact_name", o.contactName,
                    "contact_mobile", o.contactMobile, "gender", o.gender, "class_type", o.classType,
                    "amount", o.amount, "booking_time", String.valueOf(o.bookingTime), "check_code", o.checkCode,
                    "order_status", o.orderStatus, "is_commented", o.isCommented));
        }
        return list;
    }

    /** The user's reviews, newest first (imgs comma-joined). */
    public synchronized List<Map<String, Object>> reviews(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Review r : sortedReviews(null, userId)) {
            list.add(obj("id", r.id, "driving_id", r.drivingId, "order_id", r.orderId, "score", score(r.score),
                    "content", r.content, "key_tags", r.keyTags, "imgs", join(r.imgs)));
        }
        return list;
    }

    /** The user's messages, newest first, as my_message lists them. */
    public synchronized List<Map<String, Object>> messages(String userId) {
        return myMessages(userId);
    }

    /** Ids of the shops the user follows. */
    public synchronized List<String> followedShops(String userId) {
        List<String> list = new ArrayList<>();
        for (Follow f : follows) if (f.userId.equals(userId)) list.add(f.drivingId);
        return list;
    }

    /** The feedback texts the user sent, oldest first. */
    public synchronized List<String> feedback(String userId) {
        List<String> list = new ArrayList<>();
        for (String[] f : feedbacks) if (f[0].equals(userId)) list.add(f[1]);
        return list;
    }

    // ---- shops and barbers ----

    synchronized Map<String, Object> shopPage(String nearbyType, String lat, String lng, String pageNo) {
        final double la = num(lat), ln = num(lng);
        List<Shop> list = new ArrayList<>(shops);
        if ("2".equals(nearbyType)) {
            Collections.sort(list, new Comparator<Shop>() {
                public int compare(Shop a, Shop b) {
                    return Integer.compare(b.favorNum, a.favorNum);
                }
            });
        } else if ("3".equals(nearbyType)) {
            Collections.sort(list, new Comparator<Shop>() {
                public int compare(Shop a, Shop b) {
                    return Long.compare(b.createTime, a.createTime);
                }
            });
        } else {
            sortByDistance(list, la, ln);
        }
        List<Object> rows = new ArrayList<>();
        for (Shop s : page(list, pageNo, PAGE_SIZE)) {
            double[] st = stats(s.id);
            rows.add(obj("id", s.id, "img", s.img, "driving_name", s.drivingName, "address", s.address,
                    "distance", distance(s, la, ln), "favor_num", String.valueOf(s.favorNum),
                    "average_score", score(st[0]), "comment_num", String.valueOf((int) st[1]),
                    "activity", s.activity, "is_identity", s.isIdentity));
        }
        return obj("max_page", maxPage(list.size(), PAGE_SIZE), "page_data", rows);
    }

    synchronized Map<String, Object> barberPage(String lat, String lng, String pageNo, String pageSize) {
        final double la = num(lat), ln = num(lng);
        int size = (int) Math.max(1, num(pageSize, PAGE_SIZE));
        List<Shop> byDistance = new ArrayList<>(shops);
        sortByDistance(byDistance, la, ln);
        List<Barber> list = new ArrayList<>();
        for (Shop s : byDistance) for (Barber b : barbers) if (b.drivingId.equals(s.id)) list.add(b);
        List<Object> rows = new ArrayList<>();
        for (Barber b : page(list, pageNo, size)) {
            Shop s = shop(b.drivingId);
            List<Object> imgs = new ArrayList<>();
            for (Img i : b.imgs) imgs.add(obj("image_path", i.imagePath, "image_alt", i.imageAlt));
            rows.add(obj("driving_id", s.id, "driving_name", s.drivingName, "training_avatar", b.trainingAvatar,
                    "training_name", b.trainingName, "img_num", String.valueOf(b.imgs.size()),
                    "favor_num", b.favorNum, "is_training", b.isTraining, "address", s.address,
                    "driving_mobile", s.contactMobile, "having_content", b.havingContent, "imgs", imgs));
        }
        return obj("max_page", maxPage(list.size(), size), "page_data", rows);
    }

    /** Shop detail; is_favor / favor_id are for the user of the session (null: not logged in). */
    synchronized Map<String, Object> shopInfo(String id, String sessionUserId) {
        Shop s = shop(id);
        Follow f = sessionUserId == null ? null : follow(sessionUserId, s.id);
        double[] st = stats(s.id);
        List<Object> products = new ArrayList<>();
        for (Product p : s.products) {
            products.add(obj("driving_id", s.id, "product_title", p.productTitle, "local_price", p.localPrice,
                    "nolocal_price", p.nolocalPrice));
        }
        return obj("info", obj("id", s.id, "is_favor", f != null ? "1" : "0", "favor_id", f != null ? f.id : "",
                "driving_name", s.drivingName, "img", s.img, "address", s.address,
                "lat", String.valueOf(s.lat), "lng", String.valueOf(s.lng),
                "average_score", score(st[0]), "comment_num", String.valueOf((int) st[1]),
                "month_orders", String.valueOf(s.monthOrders), "all_orders", String.valueOf(s.allOrders),
                "contact_name", s.contactName, "contact_mobile", s.contactMobile, "summary", s.summary,
                "driving_product", products));
    }

    /** At most two best-rated shops. */
    synchronized Map<String, Object> topShops() {
        List<Shop> list = new ArrayList<>(shops);
        Collections.sort(list, new Comparator<Shop>() {
            public int compare(Shop a, Shop b) {
                return Double.compare(stats(b.id)[0], stats(a.id)[0]);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (Shop s : list.subList(0, Math.min(2, list.size()))) {
            rows.add(obj("id", s.id, "img", s.img, "driving_name", s.drivingName,
                    "average_score", score(stats(s.id)[0]), "address", s.address));
        }
        return obj("page_data", rows);
    }

    // ---- reviews ----

    synchronized Map<String, Object> shopReviews(String shopId, String pageNo) {
        shop(shopId);
        return reviewPage(sortedReviews(shopId, null), pageNo);
    }

    synchronized Map<String, Object> userReviews(String userId, String pageNo) {
        return reviewPage(sortedReviews(null, userId), pageNo);
    }

    synchronized void addReview(Map<String, String> p) {
        User u = userById(p.get("user_id"), true);
        Order o = null;
        for (Order each : orders) if (each.orderId.equals(p.get("order_id")) && each.userId.equals(u.userId)) o = each;
        if (o == null) throw new Fail("订单不存在");
        finish(o);
        if (!"3".equals(o.orderStatus)) throw new Fail("订单未完成，暂不能评价");
        if ("1".equals(o.isCommented)) throw new Fail("该订单已评价");
        double score = num(p.get("score"));
        if (!(score >= 0 && score <= 10)) throw new Fail("评分无效");
        Review r = new Review();
        r.id = String.valueOf(++reviewSeq);
        r.userId = u.userId;
        r.drivingId = o.drivingId;
        r.orderId = o.orderId;
        r.score = score;
        r.content = p.get("content");
        r.keyTags = p.get("key_tags");
        r.imgs = new ArrayList<>();
        if (p.get("imgs") != null) {
            for (String img : p.get("imgs").split(",")) if (!img.trim().isEmpty()) r.imgs.add(img.trim());
        }
        r.createTime = now();
        reviews.add(r);
        o.isCommented = "1";
    }

    // ---- follows ----

    /** Returns the new follow id. */
    synchronized String addFavor(String userId, String shopId) {
        User u = userById(userId, true);
        Shop s = shop(shopId);
        if (follow(u.userId, s.id) != null) throw new Fail("已关注该店铺");
        Follow f = new Follow();
        f.id = String.valueOf(++followSeq);
        f.userId = u.userId;
        f.drivingId = s.id;
        follows.add(f);
        s.favorNum++;
        return f.id;
    }

    synchronized void delFavor(String id) {
        for (Iterator<Follow> it = follows.iterator(); it.hasNext(); ) {
            Follow f = it.next();
            if (f.id.equals(id)) {
                it.remove();
                Shop s = shop(f.drivingId);
                s.favorNum = Math.max(0, s.favorNum - 1);
                return;
            }
        }
        throw new Fail("关注记录不存在");
    }

    synchronized List<Object> myFavor(String userId) {
        List<Object> list = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            Follow f = follows.get(i);
            if (!f.userId.equals(userId)) continue;
            Shop s = shop(f.drivingId);
            list.add(obj("id", f.id, "driving_id", s.id, "driving_name", s.drivingName, "img", s.img));
        }
        return list;
    }

    // ---- orders and messages ----

    synchronized void addOrder(Map<String, String> p) {
        User u = userById(p.get("user_id"), true);
        Shop s = shop(p.get("driving_id"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        format.setLenient(false);
        long bookingTime;
        try {
            bookingTime = format.parse(String.valueOf(p.get("booking_time")).trim()).getTime() / 1000;
        } catch (ParseException e) {
            throw new Fail("预约时间格式错误");
        }
        Order o = new Order();
        o.orderId = String.valueOf(++orderSeq);
        o.userId = u.userId;
        o.drivingId = s.id;
        o.contactName = p.get("contact_name");
        o.contactMobile = p.get("contact_mobile");
        o.gender = p.get("gender");
        o.classType = p.get("class_type");
        o.amount = p.get("amount");
        o.bookingTime = bookingTime;
        o.checkCode = String.valueOf(100000 + random.nextInt(900000));
        o.orderStatus = "1";
        o.isCommented = "0";
        o.createTime = now();
        orders.add(o);
        s.monthOrders++;
        s.allOrders++;
        Message m = new Message();
        m.id = String.valueOf(++messageSeq);
        m.userId = u.userId;
        m.messageType = "1";
        m.drivingName = s.drivingName;
        m.imagePath = URI.create(s.img).getPath();
        m.messageContent = "预约成功：您已预约" + s.drivingName + "的" + o.classType + "，时间 "
                + p.get("booking_time").trim() + "，验证码 " + o.checkCode + "。";
        m.isRead = "0";
        m.createTime = now();
        messages.add(m);
    }

    synchronized List<Object> myOrders(String userId) {
        List<Object> list = new ArrayList<>();
        for (Order o : userOrders(userId)) {
            Shop s = shop(o.drivingId);
            list.add(obj("order_id", o.orderId, "order_status", o.orderStatus, "is_commented", o.isCommented,
                    "class_type", o.classType, "booking_time", String.valueOf(o.bookingTime),
                    "check_code", o.checkCode, "driving_id", s.id,
                    "driving", obj("driving_name", s.drivingName, "img", s.img, "contact_user", s.contactName,
                            "address", s.address, "driving_mobile", s.contactMobile)));
        }
        return list;
    }

    synchronized List<Map<String, Object>> myMessages(String userId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) if (m.userId.equals(userId)) list.add(m);
        Collections.sort(list, new Comparator<Message>() {
            public int compare(Message a, Message b) {
                int c = Long.compare(b.createTime, a.createTime);
                return c != 0 ? c : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id));
            }
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message m : list) {
            rows.add(obj("id", m.id, "is_read", m.isRead, "message_type", m.messageType, "driving_name", m.drivingName,
                    "create_time", String.valueOf(m.createTime), "image_path", m.imagePath,
                    "message_content", m.messageContent));
        }
        return rows;
    }

    synchronized void readMessage(String userId, String messageId) {
        for (Message m : messages) {
            if (m.id.equals(messageId) && m.userId.equals(userId)) {
                m.isRead = "1";
                return;
            }
        }
        throw new Fail("消息不存在");
    }

    synchronized void addFeedback(String userId, String content) {
        if (content == null || content.trim().isEmpty()) throw new Fail("反馈内容不能为空");
        feedbacks.add(new String[]{String.valueOf(userId), content});
    }

    // ---- users ----

    synchronized void checkMobileFree(String mobile) {
        if (userByMobile(mobile) != null) throw new Fail("该手机号已注册");
    }

    /** Makes a 4-digit code and "sends" it to the mobile: keeps it until it is used. */
    synchronized void sendSms(String mobile) {
        smsCodes.put(mobile, String.valueOf(random.nextInt(9000) + 1000));
    }

    /** The code the mobile's owner typed must be the one last sent to it; it is used up. */
    private void useSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) throw new Fail("验证码错误!");
        smsCodes.remove(mobile);
    }

    synchronized Map<String, Object> register(String mobile, String pwd, String code) {
        if (mobile == null || mobile.trim().isEmpty() || pwd == null || pwd.isEmpty()) throw new Fail("手机号和密码不能为空");
        checkMobileFree(mobile);
        useSmsCode(mobile, code);
        User u = new User();
        u.userId = String.valueOf(++userSeq);
        u.mobile = mobile;
        u.pwd = md5(pwd);
        u.userName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.nickName = u.userName;
        u.gender = "1";
        u.isLocal = "0";
        u.isIdentity = "0";
        users.add(u);
        return loginData(u);
    }

    synchronized Map<String, Object> login(String mobile, String pwd) {
        User u = userByMobile(mobile);
        if (u == null || pwd == null || !md5(pwd).equals(u.pwd)) throw new Fail("用户名或密码错误");
        return loginData(u);
    }

    synchronized Map<String, Object> profile(String userId) {
        User u = userById(userId, true);
        Map<String, Object> data = loginData(u);
        data.putAll(obj("user_tel", u.userTel, "birthday", u.birthday, "card_no", u.cardNo, "gender", u.gender,
                "is_local", u.isLocal, "is_identity", u.isIdentity));
        return data;
    }

    synchronized void updateProfile(Map<String, String> p) {
        User u = userById(p.get("user_id"), true);
        if (p.containsKey("third_mobile")) u.thirdMobile = p.get("third_mobile");
        if (p.containsKey("user_name")) u.userName = p.get("user_name");
        if (p.containsKey("gender")) u.gender = p.get("gender");
        if (p.containsKey("card_no")) u.cardNo = p.get("card_no");
    }

    /** pwd is already the MD5 hex of the new password; checksum = MD5("CHECKSUM_SALT_" + mobile + "_" + pwd); code is the SMS code sent to mobile. */
    synchronized void resetPwd(String mobile, String pwd, String checksum, String code) {
        User u = userByMobile(mobile);
        if (u == null) throw new Fail("该手机号未注册");
        useSmsCode(mobile, code);
        setPwd(u, mobile, pwd, checksum);
    }

    /** As resetPwd, with the user id in the checksum; oldPwd is the MD5 hex of the password now set. */
    synchronized void changePwd(String userId, String oldPwd, String pwd, String checksum) {
        User u = userById(userId, true);
        if (oldPwd == null || !oldPwd.equalsIgnoreCase(u.pwd)) throw new Fail("用户密码错误!");
        setPwd(u, userId, pwd, checksum);
    }

    private void setPwd(User u, String key, String pwd, String checksum) {
        if (pwd == null || pwd.isEmpty() || checksum == null
                || !md5("CHECKSUM_SALT_" + key + "_" + pwd).equalsIgnoreCase(checksum)) {
            throw new Fail("校验失败");
        }
        u.pwd = pwd.toLowerCase(Locale.ROOT);
    }

    // ---- uploads ----

    /** Keeps the bytes and returns their new path, e.g. /upload/review/1718000000_1.jpg. */
    synchronized String saveUpload(String folder, byte[] bytes) {
        if (bytes == null) throw new Fail("请选择图片");
        String path = "/upload/" + folder + "/" + now() + "_" + (++uploadSeq) + ".jpg";
        uploads.put(path, bytes);
        return path;
    }

    synchronized String saveAvatar(String userId, byte[] bytes) {
        User u = userById(userId, true);
        u.userAvatar = saveUpload("avatar", bytes);
        return u.userAvatar;
    }

    /** An uploaded file, or the picture of a photo the seed names; null for any other path. */
    synchronized byte[] upload(String path) throws IOException {
        String picture = pictures.get(path);
        if (uploads.containsKey(path) || picture == null) return uploads.get(path);
        try (InputStream in = Store.class.getResourceAsStream(picture)) {
            return StubServer.readAll(in);
        }
    }

    // ---- helpers ----

    private Map<String, Object> loginData(User u) {
        // The app loads this avatar as given; the stored one is relative (as the upload reply is).
        String avatar = u.userAvatar == null || u.userAvatar.isEmpty() ? "" : "http://salon.example" + u.userAvatar;
        return obj("user_id", u.userId, "user_name", u.userName, "nick_name", u.nickName, "user_avatar", avatar,
                "user_email", u.userEmail, "user_mobile", u.mobile, "third_mobile", u.thirdMobile);
    }

    private Map<String, Object> reviewPage(List<Review> list, String pageNo) {
        List<Object> rows = new ArrayList<>();
        for (Review r : page(list, pageNo, PAGE_SIZE)) {
            Shop s = shop(r.drivingId);
            User u = userById(r.userId, false);
            List<Object> imgs = new ArrayList<>();
            for (String img : r.imgs) imgs.add(obj("image_path", img, "image_alt", s.drivingName));
            rows.add(obj("driving_name", s.drivingName, "score", score(r.score), "content", r.content,
                    "create_time", String.valueOf(r.createTime), "comment_num", String.valueOf((int) stats(s.id)[1]),
                    "user_avatar", u == null ? "" : u.userAvatar,
                    "user_name", u == null ? "" : u.userName, "imgs", imgs));
        }
        return obj("max_page", maxPage(list.size(), PAGE_SIZE), "total", String.valueOf(list.size()), "page_data", rows);
    }

    /** Reviews of a shop or of a user, newest first. */
    private List<Review> sortedReviews(String shopId, String userId) {
        List<Review> list = new ArrayList<>();
        for (Review r : reviews) {
            if ((shopId == null || r.drivingId.equals(shopId)) && (userId == null || r.userId.equals(userId))) list.add(r);
        }
        Collections.sort(list, new Comparator<Review>() {
            public int compare(Review a, Review b) {
                int c = Long.compare(b.createTime, a.createTime);
                return c != 0 ? c : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id));
            }
        });
        return list;
    }

    /** {average score, review count} of a shop. */
    private double[] stats(String shopId) {
        double sum = 0;
        int n = 0;
        for (Review r : reviews) {
            if (r.drivingId.equals(shopId)) {
                sum += r.score;
                n++;
            }
        }
        return new double[]{n == 0 ? 0 : Math.round(sum / n * 10) / 10.0, n};
    }

    /** The user's orders, newest first; an order whose booking time has passed is finished ("3"). */
    private List<Order> userOrders(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId.equals(userId)) {
                finish(o);
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            public int compare(Order a, Order b) {
                int c = Long.compare(b.createTime, a.createTime);
                return c != 0 ? c : Integer.compare(Integer.parseInt(b.orderId), Integer.parseInt(a.orderId));
            }
        });
        return list;
    }

    private void finish(Order o) {
        if ("1".equals(o.orderStatus) && o.bookingTime < now()) o.orderStatus = "3";
    }

    private Shop shop(String id) {
        for (Shop s : shops) if (s.id.equals(id)) return s;
        throw new Fail("店铺不存在");
    }

    private User userById(String id, boolean required) {
        for (User u : users) if (u.userId.equals(id)) return u;
        if (required) throw new Fail("用户不存在，请重新登录");
        return null;
    }

    private User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private Follow follow(String userId, String shopId) {
        for (Follow f : follows) if (f.userId.equals(userId) && f.drivingId.equals(shopId)) return f;
        return null;
    }

    private static void sortByDistance(List<Shop> list, final double lat, final double lng) {
        Collections.sort(list, new Comparator<Shop>() {
            public int compare(Shop a, Shop b) {
                return Double.compare(metres(a, lat, lng), metres(b, lat, lng));
            }
        });
    }

    /** Great-circle distance in metres (NaN without a position). */
    private static double metres(Shop s, double lat, double lng) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(s.lat);
        double dp = p2 - p1, dl = Math.toRadians(s.lng - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static String distance(Shop s, double lat, double lng) {
        double m = metres(s, lat, lng);
        return Double.isNaN(m) ? "" : String.valueOf(Math.round(m));
    }

    private static <T> List<T> page(List<T> list, String pageNo, int size) {
        int from = (int) (Math.max(1, num(pageNo, 1)) - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static String maxPage(int count, int size) {
        return String.valueOf((count + size - 1) / size);
    }

    private static String score(double score) {
        return String.format(Locale.ROOT, "%.1f", score);
    }

    private static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) sb.append(sb.length() > 0 ? "," : "").append(s);
        return sb.toString();
    }

    private static double num(String text) {
        return num(text, Double.NaN);
    }

    private static double num(String text, double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object from key/value pairs; null values become "". */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }
}
