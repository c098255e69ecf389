/*
 * Robolectric checks of small pieces that need no server. Analytics and purchase objects must
 * serialize to exact JSON strings, and WebViewUtil must wrap a view and set the web settings.
 * Debugger rows must report their builder values and the base defaults, and some constant and
 * facade classes must load and expose fixed values. Each test builds its own objects from the
 * shared Application.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import alnotor.NetworkDetailListItemViewModel;

import app.analytics.AttributeEvent;
import app.analytics.CountEvent;
import app.analytics.PropertyEvent;
import app.analytics.RevenueEvent;
import app.payment.PurchaseRequest;
import app.ui.detail.DetailListItem;
import app.ui.detail.TextPairListItem;

import com.applovin.impl.mediation.debugger.ui.b.b_2;
import com.applovin.impl.sdk.i_2;

import kotlin.Metadata;

import listitems.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webutil.ErrorJson;
import webutil.WebViewUtil;

/** JSON payloads, web view setup, debugger list rows, constants and facades. */
@RunWith(RobolectricTestRunner.class)
public class SmallJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void jsonPayloads() {
        // The JSON is compared as a whole string, so key order matters: each toJson must put its
        // keys in the order shown, for example name before value.
        assertEquals("{\"name\":\"level\",\"value\":3}", new AttributeEvent("level", 3).toJson().toString());
        assertEquals("{\"e\":\"open\",\"times\":2}", new CountEvent("open", 2).toJson().toString());
        // A null value leaves the key out entirely rather than writing null.
        assertEquals("{\"name\":\"vip\"}", new PropertyEvent("vip", null).toJson().toString());
        assertEquals("{\"sdk\":\"max\",\"type\":\"ad\",\"id\":\"u1\",\"name\":\"banner\",\"event\":\"paid\",\"revenue\":0.25}",
                new RevenueEvent("max", "ad", "u1", "banner", "paid", 0.25).toJson().toString());
        PurchaseRequest request = new PurchaseRequest();
        request.userId = "42";
        request.productId = "gem";
        // The fields are set directly, and the JSON must use uid and product_id as the keys, in
        // that order.
        assertEquals("{\"uid\":\"42\",\"product_id\":\"gem\"}", request.toJson());
        // the error text's key is blank in the first commit
        assertEquals("{\"errMsg\":\"boom\",\"\":\"bad json\"}", ErrorJson.errorJson("boom", "bad json").toString());
    }

    @Test
    public void webViewWrappedAndConfigured() {
        View view = new View(app);
        // The frame must hold a gone first child and then a second FrameLayout that holds the
        // given view itself, which is checked by identity.
        FrameLayout root = WebViewUtil.wrapInFrame(app, view);
        assertEquals(2, root.getChildCount());
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());
        assertSame(view, ((FrameLayout) root.getChildAt(1)).getChildAt(0));

        WebView webView = new WebView(app);
        WebViewUtil.configure(webView);
        WebSettings settings = webView.getSettings();
        // Many settings are joined into one assertion, so a failure here does not say which
        // setting was off.
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled()
                && settings.getUseWideViewPort() && settings.getLoadWithOverviewMode());
        assertTrue(settings.supportMultipleWindows() && settings.getJavaScriptCanOpenWindowsAutomatically());
        // Zoom controls and the user-gesture rule for media must all be off; any one left on fails
        // this line.
        assertFalse(settings.getBuiltInZoomControls() || settings.getDisplayZoomControls()
                || settings.getMediaPlaybackRequiresUserGesture());
        assertFalse(webView.isVerticalScrollBarEnabled() || webView.isHorizontalScrollBarEnabled());
    }

    @Test
    public void debuggerListRows() {
        b_2.b_3 network = new b_2.b_3();
        // Every builder value is read back below; the left icon is never set, so it must keep the
        // base default of 0.
        NetworkDetailListItemViewModel row = NetworkDetailListItemViewModel.builder(network)
                .setTitle("AppLovin").setDetailText("ready").setName("applovin")
                .setRightIconRes(7).setClickable(true).setViewType(ListItem.ViewType.RIGHT_DETAIL).build();
        assertSame(network, row.getNetwork());
        assertEquals("applovin", row.getName());
        assertTrue(row.isClickable());
        assertEquals(0, row.getLeftIconRes());
        assertEquals(7, row.getRightIconRes());
        // toString prints only the title and the detail text, not the name or the icons.
        assertEquals("NetworkDetailListItemViewModel{text=AppLovin, detailText=ready}", row.toString());

        // DetailListItem takes its detail from the pair's second string and, unlike the base row,
        // is clickable.
        DetailListItem detail = new DetailListItem(new i_2.a_2("SDK Key", "abc"), app);
        assertTrue(detail.isClickable());
        assertEquals("abc", detail.getDetail().toString());

        // TextPairListItem keeps the base defaults for clicking and icons.
        TextPairListItem pair = new TextPairListItem("Version", "1.0");
        assertFalse(pair.isClickable());
        assertEquals(0, pair.getRightIconRes());
        assertEquals("1.0", pair.getDetail().toString());
    }

    @Test
    public void constantsAndFacadesLoad() throws Exception {
        // Class.forName initializes each class, so a missing class or a failing static initializer
        // ends the test with an exception.
        for (String name : new String[]{"jq.MathKt", "ju.RangesKt", "jy.CharsKt", "jz.DurationUnitKt", "analytics.AnalyticsKeys",
                "app.bridge.BridgeModules", "com.mintegral.msdk.mtgjscommon.R$xml", "com.mintegral.msdk.mtgnative.R$layout"}) {
            Class.forName(name);
        }
        assertEquals(Math.PI, jq.MathKt.class.getField("PI").getDouble(null), 0);
        // d1 lists the facade's parts, and its first entry must match exactly.
        assertEquals("kotlin/math/MathKt__MathHKt", jq.MathKt.class.getAnnotation(Metadata.class).d1()[0]);
        assertEquals("Android", app.bridge.BridgeModules.class.getField("PLATFORM").get(null));
        // Read by reflection as a static int, so the expected value must equal the generated
        // constant exactly.
        assertEquals(2131361873, com.mintegral.msdk.mtgnative.R.layout.class.getField("mintegral_cm_alertview").getInt(null));
    }
}
