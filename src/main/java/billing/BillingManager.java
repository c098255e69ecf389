/*
 * Connects the billing library, the socket connection and the engine plugin for in-app purchases
 * and subscriptions. attach registers this object as the BillingHelper callback and subscribes it
 * to three EventBus types. When the socket reports CONNECTED, refreshProducts loads the product
 * list from ConfigStore, passes its ids to BillingHelper and queries purchases. Each purchase
 * update is checked against the item list in AttributionState: unknown or expired items are
 * reported to the server as order status, and live ones are kept in the purchases list. Every
 * expiry check compares ttl seconds times 1000 with the millisecond clock from ServerTimeSync.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;

import payments.BillingCallback;
import payments.BillingHelper;
import app.settings.AttributionState;
import app.settings.ConfigStore;
import app.settings.UserSession;
import app.deviceinfo.AppUtils;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import com.appsflyer.plugin.EnginePlugin;
import com.appsflyer.socket.Connection;
import com.appsflyer.socket.MessageSender;

import apimodel.ListResponse;
import apimodel.OrderResponse;
import apimodel.PackageResponse;

import admodel.AdListResponse;
import admodel.AdResponse;

import messages.SocketResponse;

import eventbus.EventBus;
import eventbus.EventListener;
import eventbus.EventType;

import strings.StringDecoder;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements BillingCallback, EventListener {
    private static BillingManager instance;
    /**
     * Purchases still within their ttl. handleRestore adds them and checkExpiredPurchases prunes
     * them. handleRestore removes before adding, so an equal item appears only once.
     */
    private final List<AdListResponse.AdItem> purchases = new LinkedList<>();
    /**
     * Product list from the last refreshProducts. It is null until the socket first connects, and
     * while it is null syncProductDetails does nothing.
     */
    public AdResponse.AdList billingProducts;
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }


    /**
     * Creates the shared instance on first use. attach must still be called before it receives
     * billing callbacks or events.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public BillingManager() {
    }

    /**
     * Status codes from the billing callback are ignored.
     */
    @Override
    public void onStatusChanged(int code) {

    }

    public boolean isBillingInitSuccess() {
        return BillingHelper.isBillingInitSuccess();
    }

    /**
     * Returns at once for a token already in the persisted set. Otherwise it sends the token in
     * data.title and records it only when send reports success, so a failed send lets a later call
     * try again.
     */
    public void consumeBillingIapPurchase(String purchaseToken) {
        HashSet<String> consumedIds = loadConsumedIds();
        if (consumedIds.contains(purchaseToken)) {
            return;
        }
        ListResponse consumeRequest = new ListResponse();
        ListResponse.ListData data = consumeRequest.data;
        data.title = purchaseToken;
        if (MessageSender.getInstance().send(consumeRequest)) {
            consumedIds.add(purchaseToken);
            saveConsumedIds(consumedIds);
        }
    }


    // Ids already reported as consumed, persisted between runs
    private HashSet<String> loadConsumedIds() {
        try {
            // Any read or parse error, or a null parse result, gives an empty set, so callers
            // never receive null.
            String json = AppUtils.readFile(com.appsflyer.events.EventsContext.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> consumedIds = GameSdk.getGson().fromJson(json, new TypeToken<Set<String>>() {
            }.getType());
            return consumedIds == null ? new HashSet<String>() : consumedIds;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * On a write failure this returns false instead of throwing, and the in-memory changes are not
     * kept on disk.
     */
    private boolean saveConsumedIds(HashSet<String> consumedIds) {
        try {
            AppUtils.writeFile(com.appsflyer.events.EventsContext.getContext(), StringDecoder.decode(new byte[]{}, ""), GameSdk.getGson().toJson(consumedIds), true);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * subscribe ignores a listener that is already registered, so calling this again does not
     * deliver events twice, though BillingHelper.init runs again.
     */
    public void attach(Activity activity) {
        BillingHelper.init(activity, this);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_RESPONSE);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_STATE);
        EventBus.getInstance().subscribe(this, EventType.SYNC_SUBSCRIPTIONS);
    }

    /**
     * Keeps a purchase whose expiry is at or after server time. For example, ttl 2000 gives
     * 2,000,000 ms, so it is kept while the clock reads 1,999,000 and only logged once the clock
     * passes 2,000,000. Removing before adding moves an existing entry to the end instead of
     * duplicating it.
     */
    private void handleRestore(AdListResponse.AdItem purchase) {
        // Multiplying by 1000L does the arithmetic in long, converting seconds to the server
        // clock's milliseconds.
        if (purchase.ttl * 1000L >= ServerTimeSync.getInstance().getServerTime()) {
            purchases.remove(purchase);
            purchases.add(purchase);
            LogTools.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.id);
        } else {
            LogTools.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.id);
        }
    }

    @Override
    public void onPurchaseUpdate(String jsonStr) {
        try {
            JSONObject jObj = new JSONObject(jsonStr);
            String purchaseToken = jObj.getString(StringDecoder.decode(new byte[]{}, ""));
            List<AdListResponse.AdItem> items = AttributionState.getInstance().stats.items;
            if (items != null && items.size() != 0) {
                AdListResponse.AdItem item = findPurchase(purchaseToken);
                if (item == null) {
                    sendOrderStatus(jObj);
                } else if (item.ttl * 1000L < ServerTimeSync.getInstance().getServerTime()) {
                    sendOrderStatus(jObj);
                } else {
                    handleRestore(item);
                }
            } else {
                sendOrderStatus(jObj);
            }
            // Logs whether the item list was empty or missing.
            LogTools.d(TAG, StringDecoder.decode(new byte[]{}, "") + (items == null || items.size() == 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The packageName argument is stored as appName, while data.packageName comes from the running
     * context.
     */
    @Override
    public void sendPackageInfo(String version, String packageName) {
        PackageResponse response = new PackageResponse();
        PackageResponse.PackageData data = response.data;
        data.versionName = version;
        data.appName = packageName;
        data.packageName = com.appsflyer.events.EventsContext.getContext().getPackageName();
        MessageSender.getInstance().send(response);
    }

    /**
     * Interstitial entries are reported as in-app products and banner entries as subscription
     * products, each priced through BillingHelper by itemId. A list is reported whenever its
     * source is non-null, so an empty source still produces a callback with no entries.
     */
    @Override
    public void syncProductDetails() {
        if (billingProducts != null) {
            if (billingProducts.interstitials != null) {
                List<BillingItemDetails> productDetails = new LinkedList<>();
                for (AdResponse.AdEntry entry : billingProducts.interstitials) {
                    BillingItemDetails itemDetails = new BillingItemDetails();
                    itemDetails.id = entry.itemId;
                    itemDetails.price = BillingHelper.getPrice(entry.itemId);
                    itemDetails.originalPrice = BillingHelper.getOriginalPrice(entry.itemId);
                    itemDetails.type = StringDecoder.decode(new byte[]{}, "");
                    productDetails.add(itemDetails);
                }
                EnginePlugin.getInstance().onInAppProducts(productDetails);
            }
            if (billingProducts.banners != null) {
                List<BillingItemDetails> productDetails = new LinkedList<>();
                for (AdResponse.AdEntry entry : billingProducts.banners) {
                    BillingItemDetails itemDetails = new BillingItemDetails();
                    itemDetails.id = entry.itemId;
                    itemDetails.price = BillingHelper.getPrice(entry.itemId);
                    itemDetails.originalPrice = BillingHelper.getOriginalPrice(entry.itemId);
                    itemDetails.type = StringDecoder.decode(new byte[]{}, "");
                    productDetails.add(itemDetails);
                }
                EnginePlugin.getInstance().onSubscriptionProducts(productDetails);
            }
        }
    }

    /**
     * Only CONNECTED acts, so every reconnect reloads products and queries purchases again.
     */
    private void onSocketState(Connection.State state) {
        switch (state) {
            case CONNECTED:

                refreshProducts();
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites billingProducts even with null. Ids keep list order, and a missing list is passed
     * as null. For example, banners [a, b] with no interstitials gives setProductIds(null, {a,
     * b}). queryPurchases runs even when there is no product list.
     */
    private void refreshProducts() {
        AdResponse.AdList adList = ConfigStore.getInstance().getConfig().ads.adList;
        this.billingProducts = adList;
        if (adList != null) {
            String[] banners = null;
            String[] interstitials = null;
            if (adList.banners != null) {
                banners = new String[adList.banners.size()];
                for (int i = 0; i < adList.banners.size(); i++) {
                    banners[i] = adList.banners.get(i).itemId;
                }
            }
            if (adList.interstitials != null) {
                interstitials = new String[adList.interstitials.size()];
                for (int i = 0; i < adList.interstitials.size(); i++) {
                    interstitials[i] = adList.interstitials.get(i).itemId;
                }
            }
            BillingHelper.setUserId(UserSession.getInstance().getSession().userId);
            BillingHelper.setProductIds(interstitials, banners);
        }
        BillingHelper.queryPurchases();
    }

    /**
     * Each field falls back to an empty string when absent, so partial purchase JSON still
     * produces a message.
     */
    private void sendOrderStatus(JSONObject jObj) {
        OrderResponse response = new OrderResponse();
        OrderResponse.OrderData data = response.data;
        data.orderId = jObj.optString(StringDecoder.decode(new byte[]{}, ""), "");
        data.packageName = jObj.optString(StringDecoder.decode(new byte[]{}, ""), "");
        data.price = jObj.optString(StringDecoder.decode(new byte[]{}, ""), "");
        data.currency = jObj.optString(StringDecoder.decode(new byte[]{}, ""), "");
        MessageSender.getInstance().send(response);
    }

    /**
     * Returns the first item whose id equals the argument, or null. TextUtils.equals treats two
     * nulls as equal, so a null argument matches an item with a null id.
     */
    AdListResponse.AdItem findPurchase(String productId) {
        List<AdListResponse.AdItem> items = AttributionState.getInstance().stats.items;
        if (items == null || items.size() == 0) return null;
        for (AdListResponse.AdItem item : items) {
            if (TextUtils.equals(item.id, productId)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        switch (eventType) {
            case SOCKET_RESPONSE:
                handleMessage((SocketResponse) data);
                break;
            case SOCKET_STATE:
                onSocketState((Connection.State) data);
                break;
            case SYNC_SUBSCRIPTIONS:
                syncSubscriptions();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when items is null. Promo items become subscription entries with an expiry in
     * ms and are also passed to handleRestore. Other items become unconsumed entries whose orderId
     * and set entry are the item's type.
     */
    private void syncSubscriptions() {
        List<AdListResponse.AdItem> items = AttributionState.getInstance().stats.items;
        if (items != null) {
            List<BillingSubscriptionItem> subscriptions = new LinkedList<>();
            List<BillingIapUnconsumedItem> consumedItems = new LinkedList<>();
            Set<String> sets = new HashSet<>();
            for (AdListResponse.AdItem purchase : items) {
                if (purchase.isPromo()) {
                    BillingSubscriptionItem item1 = new BillingSubscriptionItem();
                    item1.id = purchase.id;
                    item1.expireTime = purchase.ttl * 1000L;
                    subscriptions.add(item1);
                    handleRestore(purchase);
                } else {
                    BillingIapUnconsumedItem item = new BillingIapUnconsumedItem();
                    item.id = purchase.id;
                    item.orderId = purchase.type;
                    consumedItems.add(item);
                    sets.add(purchase.type);
                }
            }
            // Forget consumed ids that are no longer pending
            HashSet<String> consumedIds = loadConsumedIds();
            // For example, stored {t1, t2} and pending types {t2, t3} save {t2}. If t1 shows up
            // again later, it can be sent again.
            for (Iterator<String> iterator = consumedIds.iterator(); iterator.hasNext(); ) {
                String id = iterator.next();
                if (!sets.contains(id)) {
                    iterator.remove();
                }
            }
            saveConsumedIds(consumedIds);
            EnginePlugin.getInstance().onUnconsumedItems(consumedItems);
            EnginePlugin.getInstance().onSubscriptions(subscriptions);
        }
    }

    /**
     * res.type must be non-null. Types other than the three checked here are ignored.
     */
    private void handleMessage(SocketResponse res) {
        String type = res.type;
        if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            handleRefund(res);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            checkExpiredPurchases(res.payload);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            handleRefund2(res);
        }
    }

    private void handleRefund(SocketResponse res) {
        try {
            if (new JSONObject(res.payload).has(StringDecoder.decode(new byte[]{}, ""))) return;
        } catch (JSONException e) {
        }
    }

    private void handleRefund2(SocketResponse res) {
        try {
            if (new JSONObject(res.payload).has(StringDecoder.decode(new byte[]{}, ""))) return;
        } catch (JSONException e) {
        }
    }

    /**
     * If the payload parses and has the checked field, the method returns. A parse failure falls
     * through to the expiry check. Iterator.remove allows removal during the loop without
     * ConcurrentModificationException, and queryPurchases runs at most once, only if something was
     * removed.
     */
    private void checkExpiredPurchases(String payload) {
        try {
            JSONObject obj = new JSONObject(payload);
            if (obj.has(StringDecoder.decode(new byte[]{}, ""))) return;
        } catch (JSONException e) {
        }
        boolean refresh = false;
        for (Iterator<AdListResponse.AdItem> iterator = purchases.iterator(); iterator.hasNext(); ) {
            AdListResponse.AdItem purchase = iterator.next();
            if (purchase.ttl * 1000L < ServerTimeSync.getInstance().getServerTime()) {
                refresh = true;
                iterator.remove();
            }
        }
        if (refresh) {
            BillingHelper.queryPurchases();
        }
    }

    public void init() {
    }
}
