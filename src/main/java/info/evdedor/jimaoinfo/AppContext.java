/*
 * Application subclass that builds one HTTP client and its API wrappers in onCreate, then serves
 * as the app's data gateway. Most gateway methods test connectivity first and return a failed
 * result with a no-network or load-error message instead of calling the server. Many loaders share
 * one cache pattern: when offline, or when refresh is false and a cache file exists, they
 * deserialize the last saved result from private storage. Otherwise they call the API and write
 * successful results back. Session state such as the user, token, communities, phone ID and
 * location lives in static fields that load methods restore from the same files.
 */
package info.evdedor.jimaoinfo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.sdk.OnAccessTokenChangeListener;
import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.apis.AccountApi;
import info.evdedor.sdk.apis.ActivityApi;
import info.evdedor.sdk.apis.ApiBase;
import info.evdedor.sdk.apis.CommunityApi;
import info.evdedor.sdk.apis.OneYuanPurchaseApi;
import info.evdedor.sdk.apis.OtherApi;
import info.evdedor.sdk.apis.PointApi;
import info.evdedor.sdk.apis.ProductApi;
import info.evdedor.sdk.apis.ShopApi;
import info.evdedor.sdk.models.ActivityComment;
import info.evdedor.sdk.models.ActivitySignUpDetail;
import info.evdedor.sdk.models.ActivitySignUpRecord;
import info.evdedor.sdk.models.ActivitySignUpResult;
import info.evdedor.sdk.models.Advertisement;
import info.evdedor.sdk.models.Attachment;
import info.evdedor.sdk.models.AwardRecordModel;
import info.evdedor.sdk.models.BookingListApi;
import info.evdedor.sdk.models.BuyRuleModel;
import info.evdedor.sdk.models.CategoryModel;
import info.evdedor.sdk.models.ChargeCredential;
import info.evdedor.sdk.models.Coordinate;
import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.models.DeliveryMethod;
import info.evdedor.sdk.models.DynamicMessage;
import info.evdedor.sdk.models.Evaluation;
import info.evdedor.sdk.models.ExchangeShop;
import info.evdedor.sdk.models.FavShopListApi;
import info.evdedor.sdk.models.FavoriteCommunity;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.models.LotteryRecordModel;
import info.evdedor.sdk.models.LotteryResult;
import info.evdedor.sdk.models.LuckyUserModel;
import info.evdedor.sdk.models.MoreUserRecordModel;
import info.evdedor.sdk.models.NewAttachment;
import info.evdedor.sdk.models.NewVersion;
import info.evdedor.sdk.models.NotificationApi;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.models.OrderStatus;
import info.evdedor.sdk.models.PeriodModel;
import info.evdedor.sdk.models.PointProductExchangeRecords;
import info.evdedor.sdk.models.PointRecord;
import info.evdedor.sdk.models.PriceItem;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.models.ProductCategory;
import info.evdedor.sdk.models.PromotionalProduct;
import info.evdedor.sdk.models.PurchaseDetailModel;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.models.RecommendShop;
import info.evdedor.sdk.models.SearchCommunityRecord;
import info.evdedor.sdk.models.ServiceCommunity;
import info.evdedor.sdk.models.SettledCommunity;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.models.Shop;
import info.evdedor.sdk.models.ShopActivity;
import info.evdedor.sdk.models.ShopCategory;
import info.evdedor.sdk.models.ShopMessage;
import info.evdedor.sdk.models.ShopMessageGroup;
import info.evdedor.sdk.models.ShopSummary;
import info.evdedor.sdk.models.SurpriseButton;
import info.evdedor.sdk.models.TakePartInRecordModel;
import info.evdedor.sdk.models.UserRecordModel;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Registers itself as the client's token listener and as each API wrapper's authorization-failure
 * callback. New tokens are therefore written to disk, and a rejected token signs the user out.
 */
public class AppContext extends Application implements OnAccessTokenChangeListener, ApiBase.OnAuthorizeFailListener {
    public static boolean initialized;

    /**
     * Logged-in user shared app-wide; null means signed out. It is set by loadUser, the login and
     * register methods and the profile updates, and cleared by logout and onAuthorizeFail.
     */
    public static LoginUser currentUser;

    /**
     * Package-private so that BindPushThread and UnbindPushThread can call it directly.
     */
    AccountApi accountApi;

    /**
     * This wrapper and those below share httpClient and AppConfig.apiBaseUrl and are assigned only
     * in onCreate, so gateway methods need onCreate to have run.
     */
    private ShopApi shopApi;

    private ActivityApi activityApi;

    private CommunityApi communityApi;

    private OtherApi otherApi;

    private PointApi pointApi;

    private ProductApi productApi;

    private OneYuanPurchaseApi oneYuanPurchaseApi;

    // 用户缓存
    public static String userCacheKey = "1luk";

    // 调用服务的token
    public static String accessTokenKey = "1atk";

    // 账号绑定小区缓存
    public static String settledCommunityKey = "1cjck";

    // 当前小区缓存
    public static String serviceCommunityKey = "1csck";

    // 系统唯一手机ID缓存
    public static String phoneIdKey = "pIdk4";

    // 位置缓存
    public static String locationKey = "1llck";

    /**
     * Returns 1 when nobody is logged in, otherwise the cached user's Gender.
     */
    public static int getGender() {
        return currentUser != null ? currentUser.Gender : 1;
    }

    // 判断用户是否已登录系统
    public boolean isLoggedIn() {
        return currentUser != null;
    }

    /**
     * Community the app currently serves content for. It is restored by loadCommunities, replaced
     * by setServiceCommunity, and rewritten from the bound community by setSettledCommunity.
     */
    public static ServiceCommunity serviceCommunity;

    /**
     * Community bound to the account; searchFavActivities reads its CommunityId for both its cache
     * key and its request.
     */
    public static SettledCommunity settledCommunity;

    /**
     * appId and appKey come from manifest meta-data in onCreate. If the package lookup fails they
     * keep these initial values, and the client is still built with them.
     */
    private String appId = "";

    private String appKey = "";

    // 系统唯一手机ID
    public static String phoneId = null;

    // 缓存客户端经纬度信息
    public static Coordinate coordinate = new Coordinate();

    /**
     * Thread ID of the main thread, captured with Process.myTid at the end of onCreate, which the
     * framework runs on the main thread.
     */
    private static int mainThreadId;

    // 获取UI线程ID
    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Initialises the shared ImageLoader. Every image shows the shop placeholder while loading,
     * for an empty URI and on failure; it is cached in memory and on disk and drawn with corners
     * rounded by 5 pixels. denyCacheImageMultipleSizesInMemory keeps one decoded size per image in
     * the memory cache.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.shop_image_default)
                .showImageForEmptyUri(R.drawable.shop_image_default)
                .showImageOnFail(R.drawable.shop_image_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(5)).build();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                context).defaultDisplayImageOptions(options).denyCacheImageMultipleSizesInMemory();
        // ImageLoader needs init before any display call, and onCreate runs this before any screen
        // exists.
        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * Returns the fixed code 310, the same value NewVersionHandler compares server versions
     * against.
     */
    public static int getVersionCode() {
        return 310;
    }

    /**
     * Matches the version name passed to the HTTP client in onCreate.
     */
    public static String getVersionName() {
        return "3.0.0";
    }

    private YouQiuHttpClient httpClient;

    /**
     * Setup order matters. The crash handler and image loader come first, then the manifest
     * credentials, then the HTTP client built from them, then every API wrapper built on that
     * client.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        AppCrashHandler.getInstance().init(getApplicationContext());

        initImageLoader(this);

        try {
            // metaData is read with GET_META_DATA; a NameNotFoundException is only printed,
            // leaving appId and appKey unchanged.
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            appId = metaData.getString("info.evdedor.jimaoinfo.APPID");
            appKey = metaData.getString("info.evdedor.jimaoinfo.APPKEY");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The client gets the credentials, a fixed client tag, the version name and the OS
        // release. Token, phone ID and coordinates are supplied later by loadAccessToken,
        // loadPhoneId and the location methods.
        httpClient = new YouQiuHttpClient(appId, appKey, "infoAndroid310", "3.0.0",
                android.os.Build.VERSION.RELEASE);

        // Each new token the client reports reaches onAccessTokenChange, which saves it for
        // loadAccessToken on the next start.
        httpClient.setOnAccessTokenChangeListener(this);

        AppCrashHandler.getInstance().init(getApplicationContext());

        // The third argument registers this object's onAuthorizeFail with each wrapper.
        accountApi = new AccountApi(httpClient, AppConfig.apiBaseUrl, this);
        shopApi = new ShopApi(httpClient, AppConfig.apiBaseUrl, this);
        activityApi = new ActivityApi(httpClient, AppConfig.apiBaseUrl, this);
        communityApi = new CommunityApi(httpClient, AppConfig.apiBaseUrl, this);
        otherApi = new OtherApi(httpClient, AppConfig.apiBaseUrl, this);
        pointApi = new PointApi(httpClient, AppConfig.apiBaseUrl, this);
        productApi = new ProductApi(httpClient, AppConfig.apiBaseUrl, this);
        oneYuanPurchaseApi = new OneYuanPurchaseApi(httpClient, AppConfig.apiBaseUrl, this);
        mainThreadId = android.os.Process.myTid();

    }

    /**
     * Authorize token 失效后回调
     */
    @Override
    public void onAuthorizeFail() {
        // Drops the session in memory and on disk, user first and then token, the same steps as
        // logout but with no server call. It then broadcasts the auth-fail action for any
        // registered receiver.
        currentUser = null;
        AppContext.this.deleteCacheFile(AppContext.userCacheKey);
        httpClient.removeAccessToken();
        AppContext.this.deleteCacheFile(AppContext.accessTokenKey);
        // 发送授权失败广播
        Intent intent = new Intent("info.evdedor.jimaoinfo.auth_fail");
        sendBroadcast(intent);
    }


    /**
     * 检测上传下来的版本的版本号是否大于当前应用的版本号
     */
    public void checkNewVersion(Context context, boolean silently) {
        // The handler is built here on the calling thread, so that thread needs a Looper and
        // receives the result; the new thread does the network work.
        NewVersionHandler handler = new NewVersionHandler(this, context, silently);
        new NewVersionThread(this, silently, handler).start();
    }


    public void reportActiveUser() {
        // Same split as checkNewVersion: the handler is built on the caller's thread and the
        // report runs on a background thread.
        ActiveUserHandler handler = new ActiveUserHandler(this);
        new ActiveUserThread(this, handler).start();
    }

    public NoDataResult statisticalActiveUser() {
        // Offline returns a failed no-network result without contacting the server;
        // ActiveUserThread calls this off the main thread.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : accountApi.statisticalActiveUser();
    }

    // 后台查询抽奖结果, 中奖后发送广播
    public void checkLottery(Context context) {
        // The lottery call runs in the background; LotteryHandler, created on the calling thread,
        // broadcasts through the given context when points are won.
        LotteryHandler handler = new LotteryHandler(this, context);
        new LotteryThread(this, handler).start();
    }


    public void saveConfig(String key, String value) {
        // Settings go through AppConfig rather than the cache files; getPreference reads them back
        // by the same key.
        AppConfig.getAppConfig(this).set(key, value);
    }

    // 获取配置项的值
    public String getPreference(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    /**
     * 写入缓存文件
     */
    public void writeCache(Serializable item, String fileName) {
        // Serializes one object into a private file named by fileName, replacing what was there.
        FileOutputStream fis = null;
        ObjectOutputStream os = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE, which truncates an existing file and keeps it in the
            // app's private files directory.
            fis = openFileOutput(fileName, 0);
            os = new ObjectOutputStream(fis);
            os.writeObject(item);
            os.flush();
        } catch (Exception e) {
            // A failed write is only printed; the caller gets no signal.
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a null stream left when opening failed, or a failing
            // close, does not stop the other close.
            try {
                os.close();
            } catch (Exception ex) {
            }
            try {
                fis.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 读取缓存文件
     */
    public Serializable readCache(String key) {
        // A missing file returns null before any stream opens; callers treat null as nothing
        // cached.
        if (!fileExists(key)) {
            return null;
        }

        Serializable res = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = openFileInput(key);
            ois = new ObjectInputStream(fis);
            // The caller casts the result to the type it expects, so a file holding another type
            // fails at that cast, not here.
            res = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            // Other read errors return null but keep the file. Cache-first loaders then keep
            // hitting it and return their load-error result.
            e.printStackTrace();
            // A class that no longer matches the serialized form (InvalidClassException) gets its
            // file deleted. The next fileExists is then false, and cache-first loaders fetch from
            // the server again.
            if (e instanceof InvalidClassException) {
                File file = getFileStreamPath(key);
                file.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * 判断文件是否存在
     */
    private boolean fileExists(String key) {
        // Looks in the same private files directory that openFileOutput writes to, so a key names
        // one cache file.
        return getFileStreamPath(key).exists();
    }

    /**
     * 删除缓存文件
     */
    public void deleteCacheFile(String key) {
        // A missing file is ignored, and the result of delete is not checked.
        File file = getFileStreamPath(key);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Search history is per user: user 42 reads and writes 1search_keys42, while signed-out
     * searches share 1search_keys.
     */
    private String searchKeysCacheKey() {
        return currentUser != null ? "1search_keys" + currentUser.Id : "1search_keys";
    }

    private long currentUserId() {
        // 0 stands for no user in cache keys, so signed-out data lands in the _u0 files.
        return currentUser != null ? currentUser.Id : 0;
    }

    public void loadUser() {
        // If the file exists but cannot be deserialized, currentUser ends up null.
        if (fileExists(userCacheKey))
            currentUser = (LoginUser) readCache(userCacheKey);
    }

    public void clearSearchKeys() {
        deleteCacheFile(searchKeysCacheKey());
    }

    public ListResult<String> getSearchKeys() {
        // A missing or unreadable history becomes a failed result, which addSearchKey takes as the
        // cue to start a new list.
        ListResult<String> keys = (ListResult<String>) readCache(searchKeysCacheKey());
        if (keys == null)
            return new ListResult<String>(false, getString(R.string.msg_load_error));
        return keys;
    }

    public String addSearchKey(String key) {
        // Blank input writes nothing; the key is returned unchanged either way.
        if (!StringUtils.isBlank(key)) {
            ListResult<String> keys = getSearchKeys();
            if (keys.isSuccess()) {
                // Removing an equal entry first moves a repeated search to the front instead of
                // listing it twice. The break stops iterating right after the list is modified.
                for (String k : keys.getDatas()) {
                    if (k.equals(key)) {
                        keys.getDatas().remove(k);
                        break;
                    }
                }
                // Newest first: adding tea to [milk, tea] gives [tea, milk].
                keys.getDatas().add(0, key);
                // Caps the history: with eleven entries after the insert, index 10 is removed and
                // ten remain.
                for (int i = 10; i < keys.getDatas().size(); i++) {
                    keys.getDatas().remove(i);
                }

            } else {
                // No usable history yet, so the failed result is reused as the container, marked
                // successful and given a one-element list.
                List<String> keyList = new ArrayList<String>();
                keyList.add(key);
                keys.setSuccess(true);
                keys.setDatas(keyList);
            }
            // Saved under the key of whoever is logged in at the time of the call.
            writeCache(keys, searchKeysCacheKey());
        }
        return key;
    }

    /**
     * 是否接收推送消息
     */
    public boolean isPushMessageEnabled() {
        // A blank or missing setting counts as enabled; otherwise the stored text is parsed, and
        // setPushMessageEnabled stores true or false.
        String pushMsg = getPreference("conf_push_msg");
        return StringUtils.isBlank(pushMsg) ? true : StringUtils.parseBoolean(pushMsg);
    }

    public void setPushMessageEnabled(boolean enabled) {
        saveConfig("conf_push_msg", String.valueOf(enabled));
    }

    /**
     * 网络连接判断
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network means false; isConnectedOrConnecting also counts a connection still
        // being established.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? false : info.isConnectedOrConnecting();
    }

    // 检测登录用户的自动登录Token
    public void loadAccessToken() {
        // Only a cached non-null token is pushed into the client; otherwise the client's token is
        // left as it is.
        if (fileExists(accessTokenKey)) {
            String accessToken = (String) readCache(accessTokenKey);
            if (accessToken != null) {
                httpClient.setAccessToken(accessToken);
            }
        }

    }

    public String getAccessToken() {
        // Null until onCreate has built the client.
        return httpClient != null ? httpClient.getAccessToken() : null;
    }

    /**
     * Access token 改变后回调
     */
    @Override
    public void onAccessTokenChange(String accessToken) {
        // Every token change is persisted here and restored by loadAccessToken; logout and
        // onAuthorizeFail delete the file.
        writeCache(accessToken, accessTokenKey);
    }

    // 记录当天签到
    public void saveCheckIn() {
        // Nothing is recorded when signed out. The content is a fixed string, and the file name
        // carries the user and day: user 7 gets 7check_in followed by today's date in yyyy-MM-dd
        // form.
        if (currentUser != null) {
            writeCache("checkIn", currentUser.Id + "check_in" + StringUtils.formatDate(new Date(), "yyyy-MM-dd"));
        }
    }


    // 加载缓存的小区
    public void loadCommunities() {
        // Each field is loaded only when its file exists; a file that exists but cannot be read
        // sets that field to null.
        if (fileExists(serviceCommunityKey)) {
            serviceCommunity = (ServiceCommunity) readCache(serviceCommunityKey);
        }
        if (fileExists(settledCommunityKey)) {
            settledCommunity = (SettledCommunity) readCache(settledCommunityKey);
        }
    }

    //设置当前小区
    public void setServiceCommunity(ServiceCommunity value) {
        if (serviceCommunity == null) {
            serviceCommunity = new ServiceCommunity();
        }
        serviceCommunity = value;
        // Writing right after assigning keeps the static field and the file in step for the next
        // loadCommunities.
        writeCache(serviceCommunity, serviceCommunityKey);
    }

    public void setSettledCommunity(SettledCommunity value) {
        if (settledCommunity == null) {
            settledCommunity = new SettledCommunity();
        }
        settledCommunity = value;
        // The bound community is stored first, then mirrored into the service community below.
        writeCache(settledCommunity, settledCommunityKey);

        // Binding also switches the service community. Settling in community 12 sets
        // serviceCommunity to community 12 with the name copied and latitude and longitude reset
        // to 0, then persists it.
        if (serviceCommunity == null) {
            serviceCommunity = new ServiceCommunity();
        }
        serviceCommunity.CommunityId = value.CommunityId;
        serviceCommunity.CommunityName = value.CommunityName;
        serviceCommunity.Latitude = 0;
        serviceCommunity.Longitude = 0;
        writeCache(serviceCommunity, serviceCommunityKey);
    }

    public void clearCommunities() {
        // Deletes only the files; serviceCommunity and settledCommunity keep their values in
        // memory.
        deleteCacheFile(settledCommunityKey);
        deleteCacheFile(serviceCommunityKey);
    }

    // 加载系统唯一手机ID
    public void loadPhoneId() {
        // A cached ID is reused, so the device keeps one ID across launches.
        if (fileExists(phoneIdKey)) {
            phoneId = (String) readCache(phoneIdKey);
        } else {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String tmDevice = tm.getDeviceId();
            // A blank telephony device ID is replaced by a random UUID.
            if (StringUtils.isBlank(tmDevice)) {
                phoneId = UUID.randomUUID().toString();
            } else {
                phoneId = tmDevice;
            }
            // The prefix is added on both new-ID paths, so device ID 12345 becomes
            // infoAndroid_12345, and the prefixed value is what gets cached.
            phoneId = "infoAndroid_" + phoneId;

            writeCache(phoneId, phoneIdKey);
        }
        // Runs for both the cached and the new ID, so the client gets whatever phoneId holds after
        // this call.
        httpClient.setPhoneId(phoneId);
    }

    // 加载缓存中最后一次保存的经纬度
    public void loadLocation() {
        if (fileExists(locationKey)) {
            // An unreadable file leaves the current coordinate, client and AppConfig values
            // untouched.
            Coordinate cached = (Coordinate) readCache(locationKey);
            if (cached == null) {
                return;
            }
            coordinate = cached;
            // The client may not exist yet, so it is null-checked; AppConfig is updated either
            // way.
            if (httpClient != null) {
                httpClient.setLatitudeAndLongitude(coordinate.Latitude, coordinate.Longitude);
            }

            AppConfig.latitude = coordinate.Latitude;
            AppConfig.longitude = coordinate.Longitude;
        }
    }

    //获取GeTui最后生成的cid
    public String getCachedGeTuiCid() {
        // Null when no ID was saved or the file cannot be read; otherwise the stored object's
        // text.
        Serializable cached = readCache("1gtcid");
        return cached != null ? cached.toString() : null;
    }

    //写入GeTui最后生成的cid
    public void saveGeTuiCid(String cid) {
        writeCache(cid, "1gtcid");
    }

    // 发送GeTui Client ID到自己的服务器
    public void bindPush() {
        try {

            // Without a saved ID no thread starts. The try only covers starting the thread, and
            // BindPushThread handles its own errors.
            String cid = getCachedGeTuiCid();
            if (cid != null)
                new BindPushThread(this, cid).start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 发送取消GeTui Client ID到自己的服务器
    public void unbindPush(String cid) {
        try {
            // The ID comes from the caller rather than from the cache, and the cached copy is
            // kept.
            new UnbindPushThread(this, cid).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates the client, AppConfig and the cached coordinate together, so the next loadLocation
     * sees the same values.
     */
    public void updateLocation(double latitude, double longitude) {
        if (httpClient != null)
            httpClient.setLatitudeAndLongitude(latitude, longitude);

        AppConfig.latitude = latitude;
        AppConfig.longitude = longitude;
        coordinate.Latitude = latitude;
        coordinate.Longitude = longitude;
        // The shared coordinate object is changed in place before being written, so code holding a
        // reference to it sees the new values.
        writeCache(coordinate, locationKey);
    }

    public boolean isNoviceGuideShown() {
        // Backed by a marker file that setNoviceGuideShown creates; nothing in this class removes
        // it.
        return fileExists("noviceGuide20151229");
    }

    public void setNoviceGuideShown() {
        writeCache("noviceGuide20151229", "noviceGuide20151229");
    }

    public SingleResult<SettledCommunity> loadSettledCommunity() {
        SingleResult<SettledCommunity> result;
        // Checks network, then login, before asking the server.
        if (!isNetworkAvailable()) {
            result = new SingleResult<SettledCommunity>(false,
                    getString(R.string.msg_error_no_network));
        } else if (currentUser == null) {
            result = new SingleResult<SettledCommunity>(false,
                    getString(R.string.msg_error_not_login));
        } else {
            result = communityApi.getCurrentSettledCommunity();
            // A successful, non-null answer is bound through setSettledCommunity, which also
            // switches and persists the service community.
            if (result.isSuccess() && result.getData() != null) {
                setSettledCommunity(result.getData());
            }
        }
        return result;
    }

    public SingleResult<LoginUser> loadUserByToken() {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            // On success the server's user replaces currentUser and its cache file.
            result = accountApi.getUserByToken();
            if (result.isSuccess()) {
                currentUser = result.getData();
                writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }

    public SingleResult<LoginUser> resetPassword(String mobile, String password, String verifyCode) {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            result = accountApi.resetPassword(mobile, password, verifyCode);
            // A successful reset also signs the user in with the returned account and caches it.
            if (result.isSuccess()) {
                currentUser = result.getData();
                AppContext.this.writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }

    public SingleResult<LoginUser> userRegister(String mobile, String password, String verifyCode, String referenceCode) {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            result = accountApi.userRegister(mobile, password, verifyCode, referenceCode);
            // Successful registration signs the new user in at once.
            if (result.isSuccess()) {
                currentUser = result.getData();
                AppContext.this.writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }

    public SingleResult<LoginUser> thirdLogin(int loginType, String openId, String accessToken, String nickName, String faceUrl) {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            // Third-party sign-in goes through oneYuanPurchaseApi, not accountApi; success is
            // stored like a normal login.
            result = oneYuanPurchaseApi.thirdLogin(loginType, openId, accessToken, nickName, faceUrl);
            if (result.isSuccess()) {
                currentUser = result.getData();
                AppContext.this.writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }


    public void logout() {
        // The server is told only when online and signed in. The local sign-out below runs either
        // way, so an offline logout still clears the session.
        if (isNetworkAvailable() && isLoggedIn()) {
            accountApi.userLogout();
        } else {
            new NoDataResult(true, "");
        }
        // Clears the user and then the token, in memory and on disk; community, search and other
        // cache files are kept.
        currentUser = null;
        AppContext.this.deleteCacheFile(userCacheKey);
        httpClient.removeAccessToken();
        AppContext.this.deleteCacheFile(accessTokenKey);
    }

    public SingleResult<Shop> getShop(long key, boolean refresh) {
        // One file per shop ID, shared with cacheShop.
        String cacheKey = "shop_profile_" + key;
        SingleResult<Shop> result;
        // Cache-first unless refresh is true, and offline forces the cache even then. Offline with
        // no file gives a failed load-error result; online with refresh false and a file present
        // makes no request.
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (SingleResult<Shop>) readCache(cacheKey);
            if (result == null) {
                result = new SingleResult<Shop>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = shopApi.getShop(key);
            // Only successful results with data are written, so a failed fetch leaves the previous
            // file in place.
            if (result != null && result.isSuccess() && result.getData() != null) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * Stores a shop as a successful result under getShop's key, so the next non-refresh getShop
     * returns it without a request.
     */
    public void cacheShop(Shop shop) {
        String cacheKey = "shop_profile_" + shop.Id;
        SingleResult<Shop> result = new SingleResult<Shop>(true, "");
        result.setData(shop);
        writeCache(result, cacheKey);
    }

    public ListResult<ShopCategory> getRootShopCategories() {
        ListResult<ShopCategory> result;
        // There is no refresh flag: once the file exists it is read on every call. The server is
        // asked again only after the file is deleted, for example by readCache on an
        // InvalidClassException.
        if (!isNetworkAvailable() || fileExists("root_shop_categories")) {
            result = (ListResult<ShopCategory>) readCache("root_shop_categories");
            if (result == null) {
                result = new ListResult<ShopCategory>(false, getString(R.string.msg_load_error_shop_category));
            }
        } else {
            result = shopApi.getRootShopCategories();
            // Empty lists are not written, so the next call asks the server again.
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, "root_shop_categories");
            }
        }
        return result;
    }

    public ListResult<ShopCategory> getChildShopCategories(long id) {
        // One file per parent category; id 5 uses child_shop_categories_5.
        String cacheKey = "child_shop_categories_" + id;
        ListResult<ShopCategory> result;
        // Like the root list it has no refresh flag, so once written the file is used from then
        // on.
        if (!isNetworkAvailable() || fileExists(cacheKey)) {
            result = (ListResult<ShopCategory>) readCache(cacheKey);
            if (result == null) {
                result = new ListResult<ShopCategory>(false, getString(R.string.msg_load_error_shop_category));
            }
        } else {
            result = shopApi.getChildShopCategories(id);
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public SingleResult<LoginUser> userLogin(String mobile, String password) {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            // Success stores the returned user as currentUser and in its cache file.
            result = accountApi.userLogin(mobile, password);
            if (result.isSuccess()) {
                currentUser = result.getData();
                AppContext.this.writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }

    public SingleResult<LoginUser> updateNickName(String nickName) {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            // The server answers with the full updated user, which replaces currentUser and its
            // cache, so later reads show the new nickname.
            result = accountApi.updateNickName(nickName);
            if (result.isSuccess()) {
                currentUser = result.getData();
                AppContext.this.writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }

    public SingleResult<LoginUser> updateMobile(String mobile, String password, String verifyCode) {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            // Changing the mobile takes the password and a verify code; on success the updated
            // user replaces the cached one.
            result = accountApi.updateMobile(mobile, password, verifyCode);
            if (result.isSuccess()) {
                currentUser = result.getData();
                AppContext.this.writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }

    public SingleResult<LoginUser> updateBirthDate(String bDate) {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            // bDate is passed through as text; on success the updated user replaces the cached
            // one.
            result = accountApi.updateBirthDate(bDate);
            if (result.isSuccess()) {
                currentUser = result.getData();
                AppContext.this.writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }

    public SingleResult<LoginUser> updateEmail(String email) {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            // On success the updated user replaces the cached one.
            result = accountApi.updateEmail(email);
            if (result.isSuccess()) {
                currentUser = result.getData();
                AppContext.this.writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }

    public SingleResult<LoginUser> updateGender(int gender) {
        SingleResult<LoginUser> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<LoginUser>(false, getString(R.string.msg_error_no_network));
        } else {
            // Because currentUser is replaced on success, getGender returns the new value right
            // away.
            result = accountApi.updateGender(gender);
            if (result.isSuccess()) {
                currentUser = result.getData();
                AppContext.this.writeCache(result.getData(), userCacheKey);
            }
        }
        return result;
    }

    public SingleResult<Product> getPointProductDetail(long id) {
        // Not cached; offline gives a no-network failure.
        return !isNetworkAvailable() ? new SingleResult<Product>(false, getString(R.string.msg_error_no_network))
                : productApi.getPointProductDetail(id);
    }

    public ListResult<DeliveryMethod> getDeliveryMethods() {
        ListResult<DeliveryMethod> result;
        // No refresh flag: once delivery_method exists it is read every time, and empty lists are
        // not written.
        if (!isNetworkAvailable() || fileExists("delivery_method")) {
            result = (ListResult<DeliveryMethod>) readCache("delivery_method");
            if (result == null) {
                result = new ListResult<DeliveryMethod>(false, getString(R.string.msg_load_error_delivery_method));
            }
        } else {
            result = productApi.getDeliveryMethods();
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, "delivery_method");
            }
        }
        return result;
    }

    /**
     * There is no refresh flag. Once evdedor_product_category exists it is always used. Empty lists
     * are not cached.
     */
    public ListResult<ProductCategory> getProductCategories() {
        ListResult<ProductCategory> result;
        if (!isNetworkAvailable() || fileExists("evdedor_product_category")) {
            result = (ListResult<ProductCategory>) readCache("evdedor_product_category");
            if (result == null) {
                result = new ListResult<ProductCategory>(false, getString(R.string.msg_load_error_product_category));
            }
        } else {
            result = productApi.getProductCategories();
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, "evdedor_product_category");
            }
        }
        return result;
    }

    public PageResult<Product> loadShopProducts(long shopId, long categoryId, int pageIndex, int pageSize, boolean refresh) {
        // For shop 3, category 4, page 1 and size 20 the key is sp_pI1_s3_c4_ps20.
        String cacheKey = "sp_pI" + pageIndex + "_s" + shopId + "_c" + categoryId + "_ps" + pageSize;
        PageResult<Product> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<Product>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<Product>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = productApi.getShopProductList(shopId, categoryId, pageIndex, pageSize);
            // Empty pages are not written, so an empty page is fetched again next time.
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public PageResult<PromotionalProduct> getShopPromotionalProducts(long shopId, int pageIndex, int pageSize, boolean refresh) {
        // Unlike loadShopProducts, a successful empty page is cached too.
        String cacheKey = "sp_proI" + pageIndex + "_s" + shopId + "_ps" + pageSize;
        PageResult<PromotionalProduct> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<PromotionalProduct>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<PromotionalProduct>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = productApi.getShopPromotionalProductList(shopId, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public PageResult<Product> loadPointProducts(long categoryId, Integer order, String keyword, int pageIndex, int pageSize,
                                                 Double latitude, Double longitude, boolean refresh) {
        // Page size and coordinates are not part of the key, so calls that differ only in those
        // share one file. A null order or keyword appears as null in the name.
        String cacheKey = "point_product_pageIndex" + pageIndex + "_cat" + categoryId + "_delivery" + order
                + "_keyword" + keyword;
        PageResult<Product> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<Product>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<Product>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = productApi.getPointProductList(pageIndex, pageSize, keyword, categoryId, latitude, longitude, order);
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public NoDataResult deleteAddress(long addressId) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : productApi.deleteAddress(addressId);
    }

    public NoDataResult deleteExchangeRecord(long recordId) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : productApi.deleteExchangeRecord(recordId);
    }

    public SingleResult<Order> saveExchangeProduct(Order order) {
        // Not cached; the order goes to productApi as given.
        return !isNetworkAvailable() ? new SingleResult<Order>(false, getString(R.string.msg_error_no_network)) :
                productApi.saveExchangeProduct(order);
    }

    public SingleResult<DeliveryAddress> getDefaultAddress() {
        SingleResult<DeliveryAddress> result;
        if (!isNetworkAvailable()) {
            result = new SingleResult<DeliveryAddress>(false, getString(R.string.msg_error_no_network));
        } else {
            productApi.getDefaultAddress();
            result = productApi.getDefaultAddress();
        }
        return result;
    }

    public PageResult<DeliveryAddress> getUserAddressList(int pageIndex, int pageSize) {
        // Offline gives the load-error message here rather than the no-network one.
        return isNetworkAvailable() ? productApi.getUserAddressList(pageIndex)
                : new PageResult<DeliveryAddress>(false, getString(R.string.msg_load_error));
    }

    public NoDataResult saveAddress(long id, String consignee, String phone, String province,
                                    String city, String district, String address, boolean defaultAddress) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network)) :
                productApi.saveAddress(id, consignee, phone, province, city, district, address, defaultAddress);
    }

    public PageResult<Order> loadUserOrders(long userId, int state, int pageIndex, int pageSize, boolean refresh) {
        // For page 1, user 8 and state 2 the key is uolist_p1_u8_s2; page size is not part of it.
        String cacheKey = "uolist_p" + pageIndex + "_u" + userId + "_s" + state;
        PageResult<Order> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<Order>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<Order>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = productApi.userOrderList(state, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public SingleResult<OrderStatus> getOrderStatus(long orderId) {
        // Not cached, so when online the status always comes from the server.
        return isNetworkAvailable() ? productApi.getOrderStatus(orderId)
                : new SingleResult<OrderStatus>(false, getString(R.string.msg_error_no_network));
    }

    public PageResult<ExchangeShop> loadExchangeShops(String keyword, int pageIndex, int pageSize, Double latitude,
                                                      Double longitude, boolean refresh) {
        // Page 2 with keyword tea gives ex_shops_pi2_cid_ktea; coordinates and page size are not
        // part of the key.
        String cacheKey = "ex_shops_pi" + pageIndex + "_cid" + "_k" + keyword;
        PageResult<ExchangeShop> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ExchangeShop>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ExchangeShop>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = shopApi.getExchangeShops(keyword, latitude, longitude, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public SingleResult<RecommendShop> saveRecommend(RecommendShop recommendShop) {
        // Not cached; the recommendation object is sent as given.
        return !isNetworkAvailable() ? new SingleResult<RecommendShop>(false, getString(R.string.msg_error_no_network))
                : shopApi.saveRecommend(recommendShop);
    }

    public SingleResult<ChargeCredential> rechargeOneYuan(double amount, String channel) {
        // Asks oneYuanPurchaseApi for a charge credential for the amount and channel; not cached.
        return !isNetworkAvailable() ? new SingleResult<ChargeCredential>(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.oneYuanPurchaseRecharge(amount, channel);
    }

    /**
     * The API takes orderId before channel.
     */
    public SingleResult<ChargeCredential> getCredential(String channel, long orderId) {
        return !isNetworkAvailable() ? new SingleResult<ChargeCredential>(false, getString(R.string.msg_error_no_network))
                : productApi.getCredential(orderId, channel);
    }

    /**
     * 收藏商家
     */
    public NoDataResult favorite(long shopId, boolean addFlag) {
        // One call covers both directions, chosen by addFlag; not cached.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : shopApi.favorite(shopId, addFlag);
    }

    /**
     * 预约商家
     */
    public NoDataResult submitBooking(long shopId, int gender, String name, String phone, String remark, String subscribeTime) {
        // Booking fields go to shopApi in the same order; offline returns no-network without a
        // request.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : shopApi.submitBooking(shopId, gender, name, phone, remark, subscribeTime);
    }

    /**
     * 发表商家评价
     */
    public NoDataResult publishEvaluation(long shopId, String content, boolean anonymous, int score, String images) {
        // The API takes score before content, so the parameters are reordered here.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : shopApi.publishEvaluation(shopId, score, content, anonymous, images);
    }

    /**
     * 获取商家服务数量
     */
    public int getServiceCount(long shopId) {
        // Offline returns 0, the same value as a shop with no services.
        return !isNetworkAvailable() ? 0 : shopApi.getServiceCount(shopId);
    }

    /**
     * 记录拨打商家电话
     */
    public void recordCall(String phone, long shopId) {
        // Fire-and-forget: offline calls are dropped and the API result is ignored. The API takes
        // shopId first.
        if (isNetworkAvailable()) {
            otherApi.call(shopId, phone);
        }
    }


    /**
     * 获取模块弹出广告
     */
    public PageResult<Advertisement> loadAdvertisements(String advertisePosition, int pageIndex, int pageSize, boolean refresh) {
        // The key holds only the position, so every page and size for a position shares one file,
        // and a newer page replaces an older one.
        String cacheKey = "ad_c2_cm" + advertisePosition;
        PageResult<Advertisement> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<Advertisement>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<Advertisement>(false, getString(R.string.msg_load_error));
            }
        } else {
            // The second API argument is always null here.
            result = otherApi.getAds(advertisePosition, null, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public NoDataResult feedBack(String phone, String content, String linkman) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : otherApi.feedBack(phone, content, linkman);
    }

    public SingleResult<ActivitySignUpResult> signUpActivity(String name, String phone, String remark, int source, long activityId) {
        // Network is checked before login; the API takes activityId first.
        return !isNetworkAvailable() ? new SingleResult<ActivitySignUpResult>(false, getString(R.string.msg_error_no_network))
                : currentUser == null ? new SingleResult<ActivitySignUpResult>(false, getString(R.string.msg_error_not_login))
                : activityApi.signUpActivity(activityId, source, name, phone, remark);
    }

    public PageResult<ActivitySignUpRecord> loadUserSignUpRecords(int type, int pageIndex, int pageSize, boolean refresh) {
        // Adding currentUserId keeps one account's records from being shown to another after a
        // switch; signed-out use maps to _u0.
        String cacheKey = "signup_r_s" + type + "_p" + pageIndex + "_u" + currentUserId();
        PageResult<ActivitySignUpRecord> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ActivitySignUpRecord>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ActivitySignUpRecord>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = activityApi.getUserSignUpRecords(type, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public NoDataResult setCommentPraise(long commentId) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : activityApi.setCommentPraise(commentId);
    }

    public PageResult<ShopSummary> searchShops(int pageIndex, int pageSize, String keyword, long categoryId,
                                               Long communityId, Double lat, Double lon, int orderBy, boolean refresh) {
        // Page 1 of category 9 in community 3, size 20, keyword "tea", order 0 is cached as
        // search_shops_c9_m3_p1_pS20_ktea_o0. Empty pages are not cached.
        String cacheKey = "search_shops_c" + categoryId + "_m" + communityId + "_p" + pageIndex + "_pS" + pageSize + "_k" + keyword + "_o" + orderBy;
        PageResult<ShopSummary> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ShopSummary>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ShopSummary>(false, getString(R.string.msg_load_error));
            }
        } else {
            // The API takes orderBy before the coordinates. lat and lon are not in the key, so a
            // cached page is reused after the user moves unless refresh is true.
            result = shopApi.getShopList(pageIndex, pageSize, keyword, categoryId, communityId, orderBy, lat, lon);
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * 获取当前一块钱购买期数信息
     */
    public SingleResult<PeriodModel> getCurrentPeriod(long productId) {
        // Offline reports the load-error message rather than the no-network one.
        return !isNetworkAvailable() ? new SingleResult<PeriodModel>(false, getString(R.string.msg_load_error))
                : oneYuanPurchaseApi.getCurrentPeriod(productId);
    }

    /**
     * 获取用户最新中奖列表
     */
    public ListResult<UserRecordModel> getUserRecords(long periodId, long userId) {
        // Not cached; offline gives the no-network message, unlike getCurrentPeriod.
        return !isNetworkAvailable() ? new ListResult<UserRecordModel>(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.getUserRecords(periodId, userId);
    }

    /**
     * 一块钱参与
     */
    public NoDataResult takePartInPurchase(long productId, int shareCount) {
        // shareCount is passed through unchanged; not cached.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.takePartInPurchase(productId, shareCount);
    }

    /**
     * 获取最新上奖用户信息
     */
    public SingleResult<LuckyUserModel> getLuckyUser() {
        return !isNetworkAvailable() ? new SingleResult<LuckyUserModel>(false, "")
                : oneYuanPurchaseApi.getLuckyUser();
    }

    /**
     * 检测首页摇一摇是否显示
     */
    public SingleResult<SurpriseButton> checkSurpriseButton() {
        return !isNetworkAvailable() ? new SingleResult<SurpriseButton>(false, getString(R.string.msg_error_no_network))
                : otherApi.checkSurpriseButton();
    }

    public ListResult<CategoryModel> getCategoryList() {
        ListResult<CategoryModel> result;
        // No refresh flag: once search_category exists it is used every time, and empty lists are
        // not written.
        if (!isNetworkAvailable() || fileExists("search_category")) {
            result = (ListResult<CategoryModel>) readCache("search_category");
            if (result == null) {
                result = new ListResult<CategoryModel>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = oneYuanPurchaseApi.getCategoryList();
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, "search_category");
            }
        }
        return result;
    }

    /**
     * 用户晒单
     */
    public NoDataResult publishDynamic(long gameId, String content, int type, String images) {
        // images travels as a single string; not cached.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.publishDynamic(gameId, content, type, images);
    }

    //获取活动分享配置
    public SingleResult<ShareConfigure> getActivityShareConfigure(long activityId, boolean refresh) {
        // One file per activity ID; only successful results carrying data are written.
        String cacheKey = "ac_sc" + activityId;
        SingleResult<ShareConfigure> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (SingleResult<ShareConfigure>) readCache(cacheKey);
            if (result == null) {
                result = new SingleResult<ShareConfigure>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = activityApi.getActivityShareConfigure(activityId);
            if (result != null && result.isSuccess() && result.getData() != null) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    //获取商铺分享配置
    public SingleResult<ShareConfigure> getShopShareConfigure(long shopId, boolean refresh) {
        // Same pattern keyed by shop ID, fetched through shopApi.
        String cacheKey = "shop_sc" + shopId;
        SingleResult<ShareConfigure> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (SingleResult<ShareConfigure>) readCache(cacheKey);
            if (result == null) {
                result = new SingleResult<ShareConfigure>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = shopApi.getShareConfigure(shopId);
            if (result != null && result.isSuccess() && result.getData() != null) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    //获取商品分享配置
    public SingleResult<ShareConfigure> getProductShareConfigure(long productId, boolean refresh) {
        // Same pattern keyed by product ID, fetched through productApi.
        String cacheKey = "pro_sc" + productId;
        SingleResult<ShareConfigure> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (SingleResult<ShareConfigure>) readCache(cacheKey);
            if (result == null) {
                result = new SingleResult<ShareConfigure>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = productApi.getShareConfigure(productId);
            if (result != null && result.isSuccess() && result.getData() != null) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    //获取消息分享配置
    public SingleResult<ShareConfigure> getMessageShareConfigure(long messageId, boolean refresh) {
        // Message share settings come from shopApi, keyed by message ID.
        String cacheKey = "msg_sc" + messageId;
        SingleResult<ShareConfigure> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (SingleResult<ShareConfigure>) readCache(cacheKey);
            if (result == null) {
                result = new SingleResult<ShareConfigure>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = shopApi.getMessageShareConfigure(messageId);
            if (result != null && result.isSuccess() && result.getData() != null) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    //获取一块钱购买分享配置
    public SingleResult<ShareConfigure> getLotteryShareConfigure(boolean refresh) {
        SingleResult<ShareConfigure> result;
        // One fixed key, since this configuration takes no ID.
        String cacheKey = "msg_sc_lottery";
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (SingleResult<ShareConfigure>) readCache(cacheKey);
            if (result == null) {
                result = new SingleResult<ShareConfigure>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = otherApi.getLotteryShareConfigure();
            if (result != null && result.isSuccess() && result.getData() != null) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * 获取中奖纪录
     */
    public PageResult<LotteryRecordModel> getLotteryRecords(int pageIndex, int pageSize) {
        // Not cached; offline gives the load-error message.
        return !isNetworkAvailable() ? new PageResult<LotteryRecordModel>(false, getString(R.string.msg_load_error))
                : oneYuanPurchaseApi.getLotteryRecord(pageIndex, pageSize);

    }

    /**
     * 修改密码
     */
    public NoDataResult updatePassword(String passwordOld, String passwordNew) {
        // Goes through oneYuanPurchaseApi; currentUser and its cache are not changed.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.updatePassword(passwordOld, passwordNew);
    }

    /**
     * 摇一摇后判断用户能否参与
     */
    public NoDataResult checkHasClicked(long gameId) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : activityApi.checkHasClicked(gameId);
    }


    /**
     * 获取一元购买详情
     */
    public SingleResult<PurchaseDetailModel> getPurchaseDetail(long periodId) {
        // Not cached; offline gives the load-error message.
        return !isNetworkAvailable() ? new SingleResult<PurchaseDetailModel>(false, getString(R.string.msg_load_error))
                : oneYuanPurchaseApi.getPurchaseDetail(periodId);
    }

    /**
     * 领奖
     */
    public NoDataResult awardProduct(long id, int awardType, String contactAddress, String contactPhone, String contactName) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.awardProduct(id, awardType, contactAddress, contactPhone, contactName);
    }

    /**
     * 获取领奖记录
     */
    public SingleResult<AwardRecordModel> getAwardRecord(long id) {
        return !isNetworkAvailable() ? new SingleResult<AwardRecordModel>(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.getAwardRecord(id);
    }

    /**
     * 确认收货
     */
    public NoDataResult receiptProduct(long id) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.receiptProduct(id);
    }

    /**
     * 获取参与纪录
     */
    public PageResult<TakePartInRecordModel> getTakePartInRecords(String state, int pageIndex, int pageSize) {
        return !isNetworkAvailable() ? new PageResult<TakePartInRecordModel>(false, getString(R.string.msg_load_error))
                : oneYuanPurchaseApi.getTakePartInRecord(state, pageIndex, pageSize);

    }

    /**
     * 获取一块钱购买规则
     */
    public SingleResult<BuyRuleModel> getBuyRule(long productId) {
        return !isNetworkAvailable() ? new SingleResult<BuyRuleModel>(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.getBugRule(productId);
    }

    /**
     * 更多中奖纪录
     */
    public PageResult<MoreUserRecordModel> getMoreUserRecords(long userId, int pageIndex, int pageSize) {
        return !isNetworkAvailable() ? new PageResult<MoreUserRecordModel>(false, getString(R.string.msg_error_no_network))
                : oneYuanPurchaseApi.getMoreUserRecord(userId, pageIndex, pageSize);
    }

    /**
     * 上传附件
     */
    public SingleResult<Attachment> uploadAttachment(String subFolder, long createUserId, File file) {
        // Not cached; offline returns no-network before anything is sent.
        return !isNetworkAvailable() ? new SingleResult<Attachment>(false, getString(R.string.msg_error_no_network))
                : otherApi.uploadAttachment(subFolder, createUserId, file);
    }

    //检测新版本 userEdition
    public SingleResult<NewVersion> checkUserEditionNewVersion() {
        // Used by NewVersionThread; an offline failure reaches NewVersionHandler, which shows its
        // message as a toast.
        return !isNetworkAvailable() ? new SingleResult<NewVersion>(false, getString(R.string.msg_error_no_network))
                : otherApi.checkUserEditionNewVersion();
    }

    //保存新上传的附件
    public SingleResult<NewAttachment> newUploadAttachment(String subFolder, long createUserId, File file) {
        return !isNetworkAvailable() ? new SingleResult<NewAttachment>(false, getString(R.string.msg_error_no_network))
                : otherApi.newUploadAttachment(subFolder, createUserId, file);
    }

    /**
     * 删除上传图片
     */
    public NoDataResult deleteAttachment(long fileId) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : otherApi.deleteAttachment(fileId);
    }


    /**
     * 获取更多评论
     */
    public PageResult<Evaluation> getEvaluations(long shopId, int pageIndex, int pageSize, boolean refresh) {
        // Shop 6, page 1 and size 10 give evaluation_shopId6pageIndex_1ps_10; empty pages are
        // cached too.
        String cacheKey = "evaluation_shopId" + shopId + "pageIndex_" + pageIndex + "ps_" + pageSize;
        PageResult<Evaluation> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<Evaluation>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<Evaluation>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = pointApi.getEvaluations(shopId, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * 获取用户积分记录
     */
    public PageResult<PointRecord> getUserPointList(long userId, int pageIndex, int pageSize, boolean refresh, Integer entryType) {
        // entryType is in the key, so a null type has its own file with typenull in the name.
        String cacheKey = "point_records_user_" + userId + "type_" + entryType + "pageIndex_" + pageIndex + "ps_" + pageSize;
        PageResult<PointRecord> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<PointRecord>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<PointRecord>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = pointApi.getUserPointList(userId, pageIndex, pageSize, entryType);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * 获取商家价目表
     */
    public PageResult<PriceItem> getPriceItems(long shopId, int pageIndex, int pageSize, boolean refresh) {
        // Fetched through shopApi, with one file per shop, page and size.
        String cacheKey = "price_items_shop_" + shopId + "pageIndex_" + pageIndex + "ps_" + pageSize;
        PageResult<PriceItem> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<PriceItem>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<PriceItem>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = shopApi.getPriceItemList(shopId, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * 验证验证码是否有效
     */
    public NoDataResult checkVerifyCode(String mobile, String verifyCode) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : otherApi.checkVerifyCode(mobile, verifyCode);
    }

    /**
     * 验证手机唯一性
     */
    public NoDataResult checkMobileAvailable(String mobile) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : accountApi.isMobileAvailable(mobile);
    }

    // 区分来源发送验证码
    public NoDataResult sendVerifyCode(String mobile, boolean isChange) {
        if (!isNetworkAvailable()) {
            return new NoDataResult(false, getString(R.string.msg_error_no_network));
        } else {
            // The telephony device ID goes with the request; getDeviceId needs the
            // READ_PHONE_STATE permission and may return null.
            String deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

            return otherApi.sendVerifyCode(mobile, deviceId, isChange);
        }
    }

    /**
     * 发送默认验证码
     */
    public NoDataResult sendVerifyCodeDefault(String mobile) {
        return sendVerifyCode(mobile, false);
    }

    /**
     * 修改当前小区
     */
    public NoDataResult changeCurrentCommunity(long communityId) {
        // Community 0 means nothing to change, so success is returned without a request, even
        // offline.
        if (communityId == 0) {
            return new NoDataResult(true, "无需设置");
        }
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : communityApi.changeCurrentCommunity(communityId);
    }

    /**
     * 入驻小区
     */
    public NoDataResult settleCommunity(long communityId, long roomId, int type) {
        // Does not touch settledCommunity; loadSettledCommunity can fetch and store the new
        // binding afterwards.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : communityApi.settleCommunity(communityId, roomId, type);
    }

    /**
     * 纠正小区位置
     */
    public NoDataResult correctLocation(String address, long communityId, double latitude, double longitude) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : communityApi.correctLaction(address, communityId, latitude, longitude);
    }

    /**
     * 搜索小区
     */
    public PageResult<SearchCommunityRecord> searchCommunities(String keyword, double latitude, double longitude,
                                                               int pageIndex, int pageSize) {
        // Not cached; the second API argument is passed as null.
        return isNetworkAvailable() ? communityApi.searchCommunities(keyword, null, latitude, longitude, pageIndex, pageSize)
                : new PageResult<SearchCommunityRecord>(false, getString(R.string.msg_error_no_network));
    }

    /**
     * 获取所有城市小区
     */
    public ListResult<SettledCommunity> getSettledCommunities() {
        // A live list, not cached.
        return isNetworkAvailable() ? communityApi.getSettledCommunities()
                : new ListResult<SettledCommunity>(false, getString(R.string.msg_error_no_network));
    }

    public ListResult<FavoriteCommunity> getFavoriteCommunities() {
        return isNetworkAvailable() ? communityApi.getFavoriteCommunities()
                : new ListResult<FavoriteCommunity>(false, getString(R.string.msg_error_no_network));
    }

    public ListResult<LotteryResult> lottery() {
        // Login, including a known Mobile, is checked before network. A user without a mobile
        // therefore gets the not-login message even when online.
        return currentUser == null || currentUser.Mobile == null
                ? new ListResult<LotteryResult>(false, getString(R.string.msg_error_not_login))
                : isNetworkAvailable() ? accountApi.lottery()
                : new ListResult<LotteryResult>(false, getString(R.string.msg_error_no_network));
    }

    /**
     * 查询识别码开关是否开启
     */
    public NoDataResult checkIdentifyingCodeSwitch() {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : otherApi.checkIdentifyingCodeSwitch();
    }

    /**
     * 获取未读通知消息数量
     */
    public int getUnreadNotificationCount() {
        // Offline returns 0, the same as having no unread notices.
        return !isNetworkAvailable() ? 0 : otherApi.getUnreadNotificationCount();
    }

    /**
     * 根据页码获取最新的通知消息
     */
    public PageResult<NotificationApi> getMyNotices(int pageIndex, int pageSize, boolean refresh) {
        // Page size 20, page 1 and user 5 give myno_20p1_u5.
        String cacheKey = "myno_" + pageSize + "p" + pageIndex + "_u" + currentUserId();
        PageResult<NotificationApi> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<NotificationApi>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<NotificationApi>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = otherApi.getMyNotice(pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * 设置通知已读
     */
    public NoDataResult setNoticeRead(Long notificationId) {
        // The boxed notificationId is passed through as given.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : otherApi.setNoticeRead(notificationId);
    }

    /**
     * 获取我关注的商家
     */
    public PageResult<FavShopListApi> getMyFavShops(int pageIndex, int pageSize, boolean refresh) {
        // Same layout as getMyNotices with an fs_ prefix.
        String cacheKey = "fs_" + pageSize + "p" + pageIndex + "_u" + currentUserId();
        PageResult<FavShopListApi> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<FavShopListApi>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<FavShopListApi>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = shopApi.getMyShops(pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * 增加小区为收藏
     */
    public NoDataResult addFavoriteCommunity(long communityId) {
        // Cached favourite-shop and community lists are not cleared here.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : communityApi.addFavoriteCommunity(communityId);
    }

    /**
     * 取消小区为收藏
     */
    public NoDataResult removeFavoriteCommunity(long communityId) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : communityApi.removeFavoriteCommunity(communityId);
    }

    /**
     * 获取一元购商品列表
     */
    public PageResult<PurchaseProductModel> getProductPageList(long userId, int pageIndex, int pageSize, boolean refresh) {
        // Not cached; offline gives the load-error message.
        return !isNetworkAvailable() ? new PageResult<PurchaseProductModel>(false, getString(R.string.msg_load_error))
                : oneYuanPurchaseApi.getProductPageList(userId, pageIndex, pageSize);
    }

    //获得商铺的预约记录
    public PageResult<BookingListApi> getShopSubscribeRecords(int shopId, int pageIndex, int pageSize, boolean refresh) {
        // Keyed by shop, page and current user; page size is not in the key.
        String cacheKey = "shop_sub_r_s" + shopId + "_pageIndex" + pageIndex + "_u" + currentUserId();
        PageResult<BookingListApi> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<BookingListApi>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<BookingListApi>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = pointApi.getShopSubscribeRecords(shopId, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    //取消预约
    public NoDataResult cancelSubscribe(long id) {
        // Cached subscribe records are not cleared, so a non-refresh getShopSubscribeRecords can
        // still list the cancelled booking.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : pointApi.cancelSubscribe(id);
    }

    /**
     * 检测当前位置
     */
    public NoDataResult checkCurrentLocation(long communityId) {
        // Sends the coordinates last stored in AppConfig by updateLocation or loadLocation,
        // longitude before latitude.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : accountApi.checkCurrentLocation(communityId, AppConfig.longitude, AppConfig.latitude);

    }

    /**
     * Shared by getShopMessages and getShopMessagesOfKind, which differ only in typeId 0 or 1.
     * typeId goes into both the key and the request, and the fourth API argument is fixed at 1.
     */
    private PageResult<ShopMessage> loadShopMessages(Long shopId, int pageIndex, int pageSize, boolean refresh, int typeId) {
        // A null shopId is keyed as 0.
        String cacheKey = "shop_message" + (shopId != null ? shopId : 0) + "pageIndex_" + pageIndex + "type_" + typeId + "ps_" + pageSize;
        PageResult<ShopMessage> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ShopMessage>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ShopMessage>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = shopApi.getShopMessage(shopId, pageIndex, pageSize, 1, typeId);
            // Empty pages are not written.
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public PageResult<ShopMessage> getShopMessages(long shopId, int pageIndex, int pageSize, boolean refresh) {
        return loadShopMessages(shopId, pageIndex, pageSize, refresh, 0);
    }

    // 获取商家消息列表(type=1)
    public PageResult<ShopMessage> getShopMessagesOfKind(long shopId, int pageIndex, int pageSize, boolean refresh) {
        return loadShopMessages(shopId, pageIndex, pageSize, refresh, 1);
    }

    /**
     * 查询已关注商家消息组列表
     */
    public PageResult<ShopMessageGroup> getFavShopMessageGroups(int pageIndex, int pageSize, boolean refresh) {
        // Keyed by page and user only; page size is not part of it.
        String cacheKey = "fav_shop_msg_g" + pageIndex + "_u" + currentUserId();
        PageResult<ShopMessageGroup> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ShopMessageGroup>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ShopMessageGroup>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = shopApi.getFavShopsMessageGroupList(pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public PageResult<ShopActivity> searchActivities(int pageIndex, int pageSize, boolean refresh) {
        // Keyed by page and user, so a different page size reuses the same file.
        String cacheKey = "activities_pageIndex" + pageIndex + "_u" + currentUserId();
        PageResult<ShopActivity> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ShopActivity>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ShopActivity>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = activityApi.searchActivities(pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public PageResult<ShopActivity> searchFavActivities(int pageIndex, int pageSize, String kw, boolean refresh) {
        // The key adds the bound community ID, or 0 when none is bound.
        String cacheKey = "sa_ps" + pageSize + "_pi" + pageIndex + "_k" + kw + "_u" + currentUserId() + "_c" + (settledCommunity != null ? settledCommunity.CommunityId : 0);
        PageResult<ShopActivity> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ShopActivity>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ShopActivity>(false, getString(R.string.msg_load_error));
            }
        } else {
            // The network path needs settledCommunity to be set, since its CommunityId is read
            // here without a null check.
            result = activityApi.SearchFavActivities(kw, settledCommunity.CommunityId, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    // 获取商家的活动列表
    public PageResult<ShopActivity> getShopActivities(long shopId, int pageIndex, int pageSize, boolean refresh) {
        // The fixed arguments 2 and 1 passed below are mirrored in the key segment _as2_bs1, so
        // both must change together to keep files distinct.
        String cacheKey = "ac_shop" + shopId + "_as2_bs1pi_" + pageIndex + "_ps" + pageSize + "_u" + currentUserId();
        PageResult<ShopActivity> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ShopActivity>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ShopActivity>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = shopApi.getActivities(shopId, 2, null, 1, null, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public SingleResult<ShopActivity> getActivity(long activityId) {
        // Not cached, unlike the activity lists.
        return !isNetworkAvailable() ? new SingleResult<ShopActivity>(false, getString(R.string.msg_error_no_network))
                : activityApi.getActivity(activityId);
    }

    // 收藏或取消收藏活动
    public NoDataResult collectActivity(long activityId, boolean add) {
        // Cached activity lists are not cleared, so a refresh is needed to see the change there.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : activityApi.collection(activityId, add);
    }

    public SingleResult<ActivitySignUpDetail> getActivitySignUpDetail(long recordId) {
        return !isNetworkAvailable() ? new SingleResult<ActivitySignUpDetail>(false, getString(R.string.msg_error_no_network))
                : activityApi.getActivitySignUpDetail(recordId);
    }

    public PageResult<ActivityComment> getActivityComments(long activityId, int pageIndex, int pageSize, boolean refresh) {
        // Activity 4, page 2 and size 10 give activity_comment_items_4pageIndex_2ps_10.
        String cacheKey = "activity_comment_items_" + activityId + "pageIndex_" + pageIndex + "ps_" + pageSize;
        PageResult<ActivityComment> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ActivityComment>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ActivityComment>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = activityApi.getActivityCommentList(activityId, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public NoDataResult createActivityComment(long activityId, String comment) {
        // Cached comment pages are not cleared; getActivityComments with refresh true shows the
        // new comment.
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : activityApi.createActivityComment(activityId, comment);
    }

    public NoDataResult createChildComment(long commentId, String childComment) {
        return !isNetworkAvailable() ? new NoDataResult(false, getString(R.string.msg_error_no_network))
                : activityApi.createChildComment(commentId, childComment);
    }

    public ListResult<DynamicMessage> getIndexColumns(long communityId, boolean refresh) {
        // Keyed by user and community. Empty lists are not written, so the server is asked again
        // until columns arrive.
        String cacheKey = "index_column" + (currentUser != null ? currentUser.Id : 0) + "_c" + communityId;
        ListResult<DynamicMessage> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (ListResult<DynamicMessage>) readCache(cacheKey);
            if (result == null) {
                result = new ListResult<DynamicMessage>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = activityApi.getIndexColumns(communityId);
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    public ListResult<ShopCategory> getShopCategoriesByType(Integer type, int pageIndex, int pageSize, boolean refresh) {
        // The key holds type, page and page size, so each page has its own file.
        // Empty lists are not cached.
        String cacheKey = "shop_category_t" + type + "_pi" + pageIndex + "_ps" + pageSize;
        ListResult<ShopCategory> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (ListResult<ShopCategory>) readCache(cacheKey);
            if (result == null) {
                result = new ListResult<ShopCategory>(false, getString(R.string.msg_load_error));
            }
        } else {
            // The API receives the same type, page and size that name the file.
            result = shopApi.getShopCategoriesByType(type, pageIndex, pageSize);
            if (result != null && result.isSuccess() && !result.getDatas().isEmpty()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * 获取栏目下的活动列表
     */
    public PageResult<ShopActivity> getActivityList(long communityId, long columnId, int type, int pageIndex, int pageSize, boolean refresh) {
        // Community 1, column 2, type 0, page 1, size 20 and user 5 give
        // ac_list_c1_col2_t0_pi1_ps20_u5.
        String cacheKey = "ac_list_c" + communityId + "_col" + columnId + "_t" + type + "_pi" + pageIndex + "_ps" + pageSize + "_u" + currentUserId();
        PageResult<ShopActivity> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<ShopActivity>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<ShopActivity>(false, getString(R.string.msg_load_error));
            }
        } else {
            result = activityApi.getActivityList(communityId, columnId, type, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

    /**
     * 获取消息
     */
    public SingleResult<DynamicMessage> getMessage(long messageId) {
        // Not cached.
        return !isNetworkAvailable() ? new SingleResult<DynamicMessage>(false, getString(R.string.msg_error_no_network))
                : otherApi.getMessage(messageId);
    }

    /**
     * 获取兑换记录
     */
    public PageResult<PointProductExchangeRecords> getExchangeRecords(long userId, String keyword, int pageIndex, int pageSize, boolean refresh) {
        // A null keyword is keyed as null, distinct from any real search.
        String cacheKey = "ex_records_u" + userId + "_k" + keyword + "_pi" + pageIndex + "_ps" + pageSize;
        PageResult<PointProductExchangeRecords> result;
        if (!isNetworkAvailable() || (!refresh && fileExists(cacheKey))) {
            result = (PageResult<PointProductExchangeRecords>) readCache(cacheKey);
            if (result == null) {
                result = new PageResult<PointProductExchangeRecords>(false, getString(R.string.msg_load_error));
            }
        } else {
            // The request passes the given userId, which also names the file.
            result = productApi.getUserExchangeRecords(userId, keyword, pageIndex, pageSize);
            if (result != null && result.isSuccess()) {
                writeCache(result, cacheKey);
            }
        }
        return result;
    }

}
