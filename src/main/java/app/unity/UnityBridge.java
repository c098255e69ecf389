/*
 * Delivers plugin events to Unity through UnitySendMessage, addressed to one game object whose
 * name is decoded once in the constructor. send drops every message while PluginState is not
 * ready. Each of the four billing callbacks turns its list into JSON with a helper and passes it
 * to send under a decoded method name. Each helper builds a JSON array whose elements are JSON
 * object strings rather than nested objects, so the Unity side has to parse each element a second
 * time.
 */
package app.unity;

import android.util.Log;

import strings.StringDecoder;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.plugin.EngineBridge;
import com.appsflyer.plugin.PluginState;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Forwards plugin and billing callbacks to a Unity game object.
 */
public class UnityBridge extends EngineBridge
{
    private final String
    unityObjectName;

    public
    UnityBridge()
    {
        // The target game object name is fixed for the life of the bridge.
        this.unityObjectName = StringDecoder.decode
        (
            new byte[]{},
            ""
        );
    }


    /**
     * @param funcName name of the Unity method to call
     * @param messageInStrFormat message passed to that method
     */
    @Override
    protected
    void send
    (
        String funcName,
        String messageInStrFormat
    )
    {
        // Until the plugin is ready, messages are logged and dropped, not queued.
        if
        (!
            PluginState
                .getInstance().ready
        )
        {
            Log.e
            (
                StringDecoder.decode(new byte[]{},""),
                StringDecoder.decode(new byte[]{},"")
            );
            return;
        }

        // UnitySendMessage calls the method named funcName on the named game object, with the
        // string as its only argument.
        UnityPlayer.UnitySendMessage
        (
            unityObjectName,
            funcName,
            messageInStrFormat
        );
    }

    @Override
    public
    void onInAppProducts(List<BillingItemDetails> items)
    {
        send(StringDecoder.decode(new byte[]{},""), itemsToJson(items));
    }

    @Override
    public
    void onUnconsumedItems(List<BillingIapUnconsumedItem> items)
    {
        send(StringDecoder.decode(new byte[]{},""), unconsumedToJson(items));
    }

    @Override
    public
    void onSubscriptionProducts(List<BillingItemDetails> items)
    {
        // Product lists and subscription product lists both go through itemsToJson and differ only
        // in the decoded method name sent to Unity.
        send(StringDecoder.decode(new byte[]{},""), itemsToJson(items));
    }

    @Override
    public
    void onSubscriptions(List<BillingSubscriptionItem> subscriptions)
    {
        send(StringDecoder.decode(new byte[]{},""), subscriptionsToJson(subscriptions));
    }

    /**
     * @return a JSON array of the items, each one as a JSON string; empty on failure
     */
    private
    String itemsToJson(List<BillingItemDetails> itemDetails)
    {
        // Stays empty if the list is null or any put throws, so Unity then receives an empty
        // string rather than an array; an empty list gives [].
        String result = "";

        try {

            JSONArray jArray = new JSONArray();

            for (BillingItemDetails itemDetail : itemDetails) {
                JSONObject item = new JSONObject();
                // JSONObject.put with a null value removes the key, so a null field is left out of
                // the object rather than written as null.
                item.put(StringDecoder.decode(new byte[]{},""), itemDetail.id);
                item.put(StringDecoder.decode(new byte[]{},""), itemDetail.type);
                item.put(StringDecoder.decode(new byte[]{},""), itemDetail.price);
                item.put(StringDecoder.decode(new byte[]{},""), itemDetail.originalPrice);
                // Each element is the object's JSON text, so the array holds quoted, escaped
                // strings rather than nested objects.
                jArray.put(item.toString());
            }

            result = jArray.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * @return a JSON array of the unconsumed items, each one as a JSON string; empty on failure
     */
    private
    String unconsumedToJson(List<BillingIapUnconsumedItem> unconsumedItems)
    {
        String result = "";

        try {

            JSONArray jArray = new JSONArray();

            for (BillingIapUnconsumedItem unconsumedItem : unconsumedItems) {
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[]{},""), unconsumedItem.id);
                item.put(StringDecoder.decode(new byte[]{},""), unconsumedItem.orderId);
                jArray.put(item.toString());
            }

            result = jArray.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * @return a JSON array of the subscriptions, each one as a JSON string; empty on failure
     */
    private
    String subscriptionsToJson(List<BillingSubscriptionItem> subscriptions)
    {
        String result = "";

        try {

            JSONArray jArray = new JSONArray();

            for (BillingSubscriptionItem subscription : subscriptions) {
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[]{},""), subscription.id);
                item.put(StringDecoder.decode(new byte[]{},""), subscription.expireTime);
                jArray.put(item.toString());
            }

            result = jArray.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
