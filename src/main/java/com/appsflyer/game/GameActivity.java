/*
 * On creation, sets an empty FrameLayout as the content view, records itself in PluginState, gives
 * EnginePlugin the Cocos bridge and only then marks the plugin ready, before handing the container
 * to ads and attaching billing. The back key goes to the input handler as GoBack instead of the
 * default back behavior.
 */
package com.appsflyer.game;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.appsflyer.plugin.EnginePlugin;
import com.appsflyer.plugin.PluginState;

import org.cocos2dx.lib.Cocos2dxActivity;

import app.ads.AdManager;
import app.cocos.CocosBridge;
import app.input.InputAction;
import app.input.InputHandler;
import billing.BillingManager;

/**
 * The game's Activity on the Cocos engine host: readies the plugin with the Cocos bridge, then
 * starts ads and billing.
 */
public class GameActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        PluginState.getInstance().activity = this;
        EnginePlugin.getInstance().setBridge(new CocosBridge());
        PluginState.getInstance().ready = true;

        AdManager.getInstance().initialize(this, container);
        BillingManager.getInstance().attach(this);
    }

    @Override
    public void onBackPressed() {
        InputHandler.dispatch(InputAction.GoBack);
    }
}
