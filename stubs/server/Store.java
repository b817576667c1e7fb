/*
 * Stand-in for the API server's database: the in-memory state of the stand-in server (ApiServer).
 * Seeded at start from data.json beside it (field names there match the fields here); every
 * request reads and changes this state. All fields are public so tests can read them.
 */
package server;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Store {

    // ---- 种子数据 (data.json) ----
    public List<User> users = new ArrayList<>();
    public List<Community> communities = new ArrayList<>();
    public List<Settled> settled = new ArrayList<>();
    public List<ShopCategory> shopCategories = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<PriceItem> priceItems = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Evaluation> evaluations = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Category> pointCategories = new ArrayList<>();
    public List<DeliveryMethod> deliveryMethods = new ArrayList<>();
    public List<Category> oneYuanCategories = new ArrayList<>();
    public List<OneYuanProduct> oneYuanProducts = new ArrayList<>();
    public List<BuyRule> buyRules = new ArrayList<>();
    public List<Period> periods = new ArrayList<>();
    public List<BuyRecord> buyRecords = new ArrayList<>();
    public List<Award> awards = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Booking> bookings = new ArrayList<>();
    public List<SignUp> signUps = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<PointRecord> pointRecords = new ArrayList<>();
    public List<Prize> prizes = new ArrayList<>();
    public Version newVersion;
    public Map<String, String> surpriseButton = new HashMap<>();
    // 抽奖页的分享内容: Title, Text, ImageUrl, Url (站内路径)
    public Map<String, String> lotteryShare = new HashMap<>();
    // 用户 Id -> 收藏的小区 / 关注的门店 / 收藏的活动
    public Map<Long, Set<Long>> favoriteCommunities = new HashMap<>();
    public Map<Long, Set<Long>> favoriteShops = new HashMap<>();
    public Map<Long, Set<Long>> favoriteActivities = new HashMap<>();
    public boolean identifyingCodeSwitch;
    public int checkInPoints = 5;
    // 同一用户两次一元购之间的最短间隔 (毫秒), 否则 3010
    public long buyIntervalMs = 500;

    // ---- 运行中产生的数据 ----
    public Map<String, Long> tokens = new HashMap<>();
    // 手机号 -> 最后发送的短信验证码
    public Map<String, String> smsCodes = new HashMap<>();
    // 设备 (请求头 PhoneId) -> 在该设备上注册的用户 Id
    public Map<String, Long> devices = new HashMap<>();
    public Map<Long, String> checkIns = new HashMap<>();
    public Map<String, Long> pushClients = new LinkedHashMap<>();
    // 用户 Id -> 点击过的活动 / 点过赞的评论 / 已读的首页栏目
    public Map<Long, Set<Long>> clickedActivities = new HashMap<>();
    public Map<Long, Set<Long>> likedComments = new HashMap<>();
    public Map<Long, Map<Long, Date>> columnReads = new HashMap<>();
    public Map<Long, Long> lastBuy = new HashMap<>();
    public List<Attachment> attachments = new ArrayList<>();
    // 按表单原样保存的记录, 另加 UserId / Time
    public List<Map<String, String>> feedbacks = new ArrayList<>();
    public List<Map<String, String>> recommendations = new ArrayList<>();
    public List<Map<String, String>> corrections = new ArrayList<>();
    public List<Map<String, String>> calls = new ArrayList<>();
    public List<Map<String, String>> dynamics = new ArrayList<>();
    public List<Map<String, String>> charges = new ArrayList<>();
    public List<Map<String, String>> activeReports = new ArrayList<>();
    public long nextId = 10000;

    public static class User {
        public long Id;
        public String Mobile, Password, NickName, Email, Avatar, OpenKey, ReferenceCode;
        // Deposit 储值余额, Withdraw 提现金额
        public int Gender, Deposit, Withdraw;
        public Date BirthDate;
        public double PointBalance, JiJinBalance;
        public long CurrentCommunityId;
    }

    public static class Community {
        public long Id, CategoryId, PropertyCompanyShopId;
        public String Name, ShortName, Address, Landmark, AreaCode, CategoryName, Description;
        public double Latitude, Longitude;
        public int Range;
    }

    // 入住记录, Type 1 家 2 单位
    public static class Settled {
        public long Id, UserId, CommunityId;
        public int Type;
        public boolean IsResident;
        public Date SettledTime, UpdateTime;
    }

    public static class ShopCategory {
        public int Id, Sequence, Type;
        public long ParentId;
        public String Name, Icon;
    }

    public static class Shop {
        public long Id, CategoryId, OwnerId;
        public List<Long> CommunityIds = new ArrayList<>();
        public String Name, Summary, Description, Address, Telephone, Cellphone, WorkTime, Logo, OwnerName,
                ArriveTime, ArriveRemark, Status;
        public List<String> ServiceTelphones = new ArrayList<>();
        public double Latitude, Longitude;
        public int Rating, SoldCount, ServiceCount, Balance, BannerCount;
        public boolean CanSubscribe, IsPropertyCompany;
        public Date CreateTime;
    }

    public static class PriceItem {
        public long Id, ShopId;
        public String Title, PriceRange;
    }

    // 积分商品; PromotionPoints > 0 的同时是门店促销商品
    public static class Product {
        public long Id, ShopId;
        public int CategoryId, SellCount, DeliveryMethod, Status;
        public String Name, Logo, Description;
        public double CombinationPoints, CombinationRMB, OriginalPrice, PromotionPoints;
        public boolean AllowOfflinePay;
    }

    // 门店消息, Type 1 通知 2 促销; Status 1 已发布
    public static class Message {
        public long Id, ShopId;
        public int Type, Status;
        public String Title, Content, ImageUrl;
        public boolean IsTop, IsDraft;
        public Date CreateTime;
    }

    public static class Activity {
        public long Id, ShopId;
        public String Title, Description, ImageUrl;
        public Date StartTime, EndTime, SignupDeadline, CreateTime;
        public int AcType, BillsStatus, SubscribeLimit, ComeLimit, ClickLimit, InvestmentMoney, Range;
        // 报名费用（积分），报名时扣除；负数为押金，报名时返给用户
        public double Subscribe;
        public List<Long> CommunityIds = new ArrayList<>();
    }

    // 门店评价
    public static class Evaluation {
        public long Id, ShopId, UserId;
        public String Content, ShopReplyContent;
        public float Rating;
        public boolean Anonymous;
        public List<String> ImageUrls = new ArrayList<>();
        public Date Time;
    }

    // 活动评论; ParentId 不为 0 的是回复
    public static class Comment {
        public long Id, ActivityId, ParentId, UserId;
        public String Text;
        public int LikeCount;
        public Date Time;
    }

    public static class Category {
        public long Id;
        public String Name, Logo;
    }

    public static class DeliveryMethod {
        public int Type;
        public String Name;
    }

    // 一元购商品, ProductType 0 实物 1 虚拟
    public static class OneYuanProduct {
        public long Id, CategoryId;
        public String Name, Logo;
        public int ProductType;
        public double RepurchaseJijin;
        public boolean PK;
    }

    public static class BuyRule {
        public long Id, ProductId;
        // Total: 每人每期最多份数
        public int Min, Max, Total, Once, QuantityStep, DefaultQuantity;
        public List<Integer> Buttons = new ArrayList<>();
        public Date CreateTime;
    }

    // 一期, Status 0 进行中 1 已开奖; Total 份数
    public static class Period {
        public long Id, ProductId, LuckyUserId;
        public int Number, Total, BuyCount, Status;
        public String LuckyCode;
        public Date CreateTime, LuckyTime;
    }

    // 一次购买, 幸运码 FirstCode .. FirstCode+Quantity-1
    public static class BuyRecord {
        public long Id, PeriodId, UserId;
        public int Quantity, FirstCode;
        public Date CreateTime;
    }

    // 中奖 (Id 同期 Id); AwardStatus 1 待领奖 2 待发货 3 已发货 4 已收货 5 已晒单; AwardType -1 未选
    public static class Award {
        public long Id, UserId, ShareRecordId;
        public int AwardType = -1, AwardStatus = 1;
        public String ContactName, ContactAddress, ContactPhone, VirtualCardSn, VirtualCardPassword,
                ShipmentName, ShipmentNumber;
        public Date AwardTime, DeliverTime, ReceiptTime, ShareTime;
    }

    public static class Ad {
        public long Id;
        public String Title, ImageUrl, Link, Position;
        public List<Long> CommunityIds = new ArrayList<>();
    }

    public static class Notice {
        public long Id, ReceiverId;
        public String Content, Url;
        public boolean IsRead;
        public Date SendTime, ReadTime;
    }

    // 预约, Status 1 待确认 2 已确认 3 已取消
    public static class Booking {
        public long Id, UserId, ShopId;
        public int Gender, Status = 1;
        public String Name, Phone, Remark, SubscribeTime;
        public Date CreateTime;
    }

    public static class SignUp {
        public long Id, UserId, ActivityId;
        public int Gender;
        public String Name, Phone, Remark;
        public boolean IsCancel, IsConfirmed;
        public Date CreateTime;
    }

    // 兑换订单, Status 0 确认中 1 已确认 2 已发货 3 已完成; OnlinePayStatus 0 无 1 待支付 2 已支付
    public static class Order {
        public long Id, UserId, ProductId, ShopId;
        public int DeliveryMethod, Amount, Status, IsOnlinePay, OnlinePayStatus, UseJiJin;
        public double Points, RMB, JiJin;
        public String Contact, ContactAddress, ContactPhone, OnlinePayMethod, Remark, BarCode, Charge;
        public Date Time;
    }

    public static class Address {
        public long Id, UserId;
        public String Contact, ContactPhone, Province, City, District, Street;
        public boolean IsDefault;
    }

    // 积分明细, EntryType 0 收入 1 支出
    public static class PointRecord {
        public long Id, UserId;
        public int EntryType, Amount;
        public String Summary;
        public Date TradeDate;
    }

    // 个人中心抽奖结果, 取走后记入积分
    public static class Prize {
        public long Id, UserId;
        public double Points;
        public String Prompt, ActivityName;
        public boolean Delivered;
    }

    public static class Version {
        public int VersionCode;
        public String VersionName, VersionIntro, DownloadUrl;
    }

    public static class Attachment {
        public long Id, UserId;
        public String SubFolder, FileName, Url, Key;
        public transient byte[] Bytes;
    }

    public static Store load(String path, Gson gson) throws Exception {
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, Store.class);
        }
    }

    public long newId() {
        return ++nextId;
    }

    // 列表中第一个满足条件的记录, 没有时为 null
    public static <T> T first(List<T> items, Predicate<T> p) {
        for (T t : items)
            if (p.test(t)) return t;
        return null;
    }

    public User user(long id) {
        return first(users, u -> u.Id == id);
    }

    public User userByMobile(String mobile) {
        return first(users, u -> mobile != null && mobile.equals(u.Mobile));
    }

    public Shop shop(long id) {
        return first(shops, s -> s.Id == id);
    }

    public Community community(long id) {
        return first(communities, c -> c.Id == id);
    }

    public Activity activity(long id) {
        return first(activities, a -> a.Id == id);
    }

    public Product product(long id) {
        return first(products, p -> p.Id == id);
    }

    public Period period(long id) {
        return first(periods, p -> p.Id == id);
    }

    public OneYuanProduct oneYuanProduct(long id) {
        return first(oneYuanProducts, p -> p.Id == id);
    }

    public Award award(long id) {
        return first(awards, a -> a.Id == id);
    }

    // 取用户的某个集合, 没有时建一个
    public static Set<Long> setOf(Map<Long, Set<Long>> map, long userId) {
        return map.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }
}
