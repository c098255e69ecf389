package com.appsflyer.game;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.appsflyer.plugin.c_2;
import com.appsflyer.plugin.d_2;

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

        d_2.mW().hF = this;
        c_2.mU().setBridge(new CocosBridge());
        d_2.mW().akm = true;

        AdManager.getInstance().initialize(this, container);
        BillingManager.getInstance().attach(this);
    }

    @Override
    public void onBackPressed() {
        InputHandler.dispatch(InputAction.GoBack);
    }
}
