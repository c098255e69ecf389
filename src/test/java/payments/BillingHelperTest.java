/*
 * Tests BillingViewModel's rules through the static BillingHelper front. setUp seeds the billing
 * client with gem_pack as in-app and vip_month as a subscription. It also initialises
 * BillingHelper with a callback that records each call as a string: status codes, raw purchase
 * JSON, the package name and a skus-ready marker. Each step is followed by idle(), draining the
 * main looper, before calls is read. The tests cover when SKU details count as ready, which
 * purchases are passed on and consumed, and that a purchase query before the store connects
 * reports only the package.
 */
package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.billing.BillingViewModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The view model's rules (app.billing.BillingViewModel) through its front, BillingHelper. */
@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    private static final String GEMS = "{\"productId\":\"gem_pack\",\"purchaseToken\":\"t1\"}";
    private static final String VIP = "{\"productId\":\"vip_month\",\"purchaseToken\":\"t2\"}";
    /**
     * Callback log in call order, which each test compares or clears.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BillingClient.reset();
        BillingClient.addSku(new SkuDetails("{\"productId\":\"gem_pack\",\"type\":\"inapp\",\"price\":\"$1.99\",\"original_price\":\"$2.99\"}"));
        BillingClient.addSku(new SkuDetails("{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"$4.99\"}"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingHelper.init(activity, new BillingCallback() {
            public void onStatusChanged(int code) { calls.add("status " + code); }
            public void onPurchaseUpdate(String json) { calls.add(json); }
            public void sendPackageInfo(String version, String packageName) { calls.add("package " + packageName); }
            public void syncProductDetails() { calls.add("skus ready"); }
        });
    }

    @Test
    public void aSkuQueryThatCannotRunKeepsItNotReady() {
        // asked while the store connects: the query waits for the connection
        BillingHelper.setProductIds(new String[]{"gem_pack"}, null);
        idle();
        // Ids set before the connection finished still give ready SKUs once the looper runs, with
        // a single skus-ready callback.
        assertTrue(BillingHelper.isBillingInitSuccess());
        assertEquals(List.of("skus ready"), calls);

        // released: the query cannot run, so it stays not ready once a client is back
        BillingViewModel.getInstance().release(activity);
        BillingHelper.setProductIds(null, new String[]{"vip_month"});
        BillingViewModel.getInstance().init(activity);
        idle();
        assertFalse(BillingHelper.isBillingInitSuccess());
        assertEquals(List.of("skus ready"), calls);
    }

    @Test
    public void purchasesTakeTheirTypesPathAndUnlistedOnesAreIgnored() throws Exception {
        String dual = "{\"productId\":\"dual\",\"purchaseToken\":\"t4\"}";
        // Drains the initial connection first, so the purchases below are queried on a connected
        // client.
        idle();
        // "dual" is listed as both types: the purchase's own type picks the path
        BillingHelper.setProductIds(new String[]{"gem_pack", "dual"}, new String[]{"vip_month", "dual"});
        BillingClient.addPurchase(BillingClient.SkuType.INAPP, new Purchase(GEMS, "sig"));
        // not_listed is in neither id list, so its purchase is never handed on.
        BillingClient.addPurchase(BillingClient.SkuType.INAPP, new Purchase("{\"productId\":\"not_listed\",\"purchaseToken\":\"t3\"}", "sig"));
        BillingClient.addPurchase(BillingClient.SkuType.INAPP, new Purchase(dual, "sig"));
        BillingClient.addPurchase(BillingClient.SkuType.SUBS, new Purchase(VIP, "sig"));
        // Drains whatever adding the purchases triggered. calls is then cleared so only
        // queryPurchases' callbacks are counted.
        idle();
        calls.clear();

        BillingHelper.queryPurchases();
        idle();
        String packageName = activity.getPackageName();
        // Trace: package info first, then the in-app purchases gem_pack and dual as raw JSON in
        // the order they were added, then vip_month, for 4 calls in all.
        assertEquals(4, calls.size());
        assertEquals("package " + packageName, calls.get(0));
        assertEquals(GEMS, calls.get(1));
        assertEquals(dual, calls.get(2));
        // The subscription is not passed as its raw JSON but re-serialised with packageName added.
        JSONObject subscription = new JSONObject(calls.get(3));
        assertEquals("vip_month", subscription.getString("productId"));
        assertEquals(packageName, subscription.getString("packageName"));

        // in-app purchases were consumed once handed on; the subscription is still owned
        calls.clear();
        BillingHelper.queryPurchases();
        idle();
        // Only the package line and vip_month remain, since gem_pack and dual are gone.
        assertEquals(2, calls.size());
        assertEquals("vip_month", new JSONObject(calls.get(1)).getString("productId"));
    }

    @Test
    public void purchasesAreRefreshedOnlyOnceConnected() throws Exception {
        BillingClient.addPurchase(BillingClient.SkuType.INAPP, new Purchase(GEMS, "sig"));
        BillingHelper.setProductIds(new String[]{"gem_pack"}, null);
        // Queried straight after setUp, before the connection has been processed, so only the
        // package info is sent.
        BillingHelper.queryPurchases();
        idle();
        assertEquals(List.of("package " + activity.getPackageName()), calls);

        // Now connected, the same query hands on the gem_pack purchase as the last call.
        BillingHelper.queryPurchases();
        idle();
        assertEquals(GEMS, calls.get(calls.size() - 1));
    }

    /**
     * Runs every task currently queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
