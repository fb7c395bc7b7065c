/*
 * Base activity that turns its own lifecycle callbacks into events for an H5EventManager chosen by
 * instance id. onCreate reads that id from the launching intent's "instanceId" extra, falling back
 * to "singleton", and stores it in a field. Later callbacks pass that field to
 * dispatchLifecycleEvent. Each event carries the JSON built by buildEventParams for its type.
 * onNewIntent is the exception: it takes the id from the new intent and dispatches only when that
 * id is non-empty. onRestoreInstanceState and onSaveInstanceState only log.
 */
package com.alipay.ams.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.alipay.ams.component.event.H5EventManager;
import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

public class BaseWebActivity2 extends Activity {

    /**
     * Shared by every lifecycle dispatch. It is null until onCreate assigns it, and onNewIntent
     * never replaces it.
     */
    public String instanceId;

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AlipayLog.d("BaseWebActivityTag", "lifecycle-h5-onRestoreInstanceState#1");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        AlipayLog.d("BaseWebActivityTag", "lifecycle-h5-onRestoreInstanceState#2");
    }

    /**
     * Variant with an explicit id. A null or empty id sends nothing, unlike
     * dispatchLifecycleEvent, which always sends.
     */
    public final void dispatchEvent(String instanceId, String eventType) {
        if(!TextUtils.isEmpty(instanceId)){
            H5EventManager.getInstance(instanceId).dispatchEvent(eventType, buildEventParams(eventType));
        }
    }

    // Supplies the params sent with each lifecycle event; subclasses provide the implementation.
    public JSONObject buildEventParams(String eventType) {
        throw null;
    }

    /**
     * Relies on onCreate having already set instanceId, so it must not be called before onCreate.
     */
    public final void dispatchLifecycleEvent(String eventType){
        H5EventManager.getInstance(this.instanceId).dispatchEvent(eventType, buildEventParams(eventType));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null && getIntent().getExtras() != null){
            // Bundle.getString with a default also yields "singleton" when the key is mapped to
            // null. Both branches end with a non-null id.
            this.instanceId = getIntent().getExtras().getString("instanceId", "singleton");
        }else{
            this.instanceId = "singleton";
        }
        // Runs after the id is resolved, so the create event already goes to the right manager.
        dispatchLifecycleEvent("EVENT_ON_ONCREATE");
    }

    @Override
    public void onDestroy() {
        // Dispatched before super.onDestroy, so handlers still see the activity before the
        // platform tears it down.
        dispatchLifecycleEvent("EVENT_ON_ONDESTORY");
        super.onDestroy();
        AlipayLog.d("BaseWebActivityTag", "lifecycle-h5-onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stays empty when the new intent has no extras or no "instanceId" key. dispatchEvent then
        // skips the event entirely.
        String instanceId = "";
        if(intent.getExtras() != null){
            instanceId = intent.getExtras().getString("instanceId", "");
        }
        dispatchEvent(instanceId, "EVENT_ON_NEW_INTENT");
        super.onNewIntent(intent);
        AlipayLog.d("BaseWebActivityTag", "lifecycle-h5-onNewIntent");
    }

    @Override
    public void onPause() {
        dispatchLifecycleEvent("EVENT_ON_ONPAUSE");
        super.onPause();
        AlipayLog.d("BaseWebActivityTag", "lifecycle-h5-onPause");
    }

    @Override
    public void onResume() {
        dispatchLifecycleEvent("EVENT_ON_ONRESUME");
        super.onResume();
        AlipayLog.d("BaseWebActivityTag", "lifecycle-h5-onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AlipayLog.d("BaseWebActivityTag", "lifecycle-h5-onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike pause, resume and stop, which dispatch before calling super, the start event is
        // sent after super.onStart has finished.
        dispatchLifecycleEvent("EVENT_ON_ONSTART");
        AlipayLog.d("BaseWebActivityTag", "lifecycle-h5-onStart");
    }

    @Override
    public void onStop() {
        dispatchLifecycleEvent("EVENT_ON_ONSTOP");
        super.onStop();
        AlipayLog.d("BaseWebActivityTag", "lifecycle-h5-onStop");
    }

}
