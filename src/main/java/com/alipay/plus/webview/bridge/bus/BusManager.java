/*
 * A message bus, one per instanceId, kept in a static registry. Subscribers register under action
 * names. publish hands a message to every subscriber of its action in insertion order and returns
 * the reply of the last one called. Interceptors are asked to supply subscribers for actions
 * nobody handles, and they are told when a subscriber throws. Weakly held WebViews get a
 * "busSubscribe" call listing newly subscribed actions. Mutating methods synchronize on the
 * instance, but publish does not, so it works on snapshots of the subscriber and interceptor sets.
 */
package com.alipay.plus.webview.bridge.bus;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.ams.component.api.ApiService;
import com.alipay.ams.component.log.EventLogger;
import com.alipay.ams.component.webengine.PreRenderListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusManager {
    public String instanceId;

    public Set<BusInterceptor> interceptors;
    public Map<String, Set<BusSubscriber>> subscribersByAction;
    public List<WeakReference<WebView>> webViews;

    /**
     * getInstance fills this on first use, and every later call with the same id returns the same
     * object. A null id fails, because ConcurrentHashMap rejects null keys.
     */
    public static Map<String, BusManager> instances = new ConcurrentHashMap<>();

    /**
     * Synchronized at class level so the contains-then-put pair cannot create two managers for one
     * id.
     */
    public static synchronized BusManager getInstance(String instanceId) {
        if (!instances.containsKey(instanceId)) {
            instances.put(instanceId, new BusManager(instanceId));
        }
        return instances.get(instanceId);
    }

    public static synchronized BusManager getInstance() {
        return getInstance("singleton");
    }


    public BusManager(String instanceId) {
        this.instanceId = instanceId;
        // Insertion order matters: interceptors are consulted in the order they were added.
        this.interceptors = Collections.synchronizedSet(new LinkedHashSet<BusInterceptor>());
        this.subscribersByAction = new ConcurrentHashMap<>();
        this.webViews = Collections.synchronizedList(new ArrayList<WeakReference<WebView>>());
    }

    /**
     * Matches by identity (==) across every action set, not by equals.
     */
    public synchronized boolean isSubscribed(BusSubscriber subscriber) {
        if (subscribersByAction == null || subscribersByAction.isEmpty()) {
            return false;
        }
        for (Map.Entry<String, Set<BusSubscriber>> entry : subscribersByAction.entrySet()) {
            Set<BusSubscriber> set = entry.getValue();
            if (set == null || set.isEmpty()) {
                continue;
            }
            for (BusSubscriber s : set) {
                if (s == subscriber) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The subscriber is added once per action it declares, with duplicates rejected by equals. An
     * override subscriber first empties that action's set, so it ends up the sole subscriber
     * there. The web is notified only when shouldNotifyWeb is true, and this overload never calls
     * onSubscribe.
     */
    public synchronized void subscribe(BusSubscriber subscriber, boolean shouldNotifyWeb) {
        for (String actionName : subscriber.actionNames()) {
            if (!subscribersByAction.containsKey(actionName)) {
                subscribersByAction.put(actionName, Collections.synchronizedSet(new LinkedHashSet<BusSubscriber>()));
            }
            Set<BusSubscriber> set = subscribersByAction.get(actionName);
            if (subscriber.isOverride()) {
                set.clear();
            }
            if (!set.contains(subscriber)) {
                set.add(subscriber);
            }
        }
        // The instance id is assigned even when the web is not notified.
        subscriber.setInstanceId(instanceId);
        if (!shouldNotifyWeb) {return;}
        if (webViews != null) {
            subscribeEventForWeb(subscriber.actionNames());
        }
    }

    public synchronized boolean isSubscribed(String actionName) {
        if (subscribersByAction.containsKey(actionName)) {
            Set<BusSubscriber> set = subscribersByAction.get(actionName);
            if (set != null && set.size() > 0) {
                return true;
            }
        }
        boolean hasSucceeded = false;
        // interceptors are asked in turn until one of them handles the action
        for (BusInterceptor interceptor : interceptors) {
            // Because of the !hasSucceeded guard, interceptors after the first one returning true
            // are not called at all.
            if (!hasSucceeded && interceptor.onUnsubscribedAction(actionName)) {
                hasSucceeded = true;
            }
        }
        // A true answer from an interceptor counts only if it actually left a non-empty set for
        // the action; otherwise the result is still false.
        if (hasSucceeded && subscribersByAction.containsKey(actionName)) {
            Set<BusSubscriber> set = subscribersByAction.get(actionName);
            if (set != null && set.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public synchronized void subscribe(BusSubscriber subscriber) {
        subscribe(subscriber, true);
        // onSubscribe fires only after the subscriber is registered and the web views have been
        // told.
        subscriber.onSubscribe();
    }

    public synchronized void unsubscribe(BusSubscriber subscriber) {
        // onUnsubscribe fires once per action the subscriber is removed from, so a subscriber
        // listed under three actions gets three calls. Emptied sets stay in the map.
        for (String actionName : subscriber.actionNames()) {
            if (!subscribersByAction.containsKey(actionName)) {continue;}

            Set<BusSubscriber> set = subscribersByAction.get(actionName);
            if (set != null && set.size() > 0) {
                if (set.contains(subscriber)) {
                    set.remove(subscriber);
                    subscriber.onUnsubscribe();
                }
            }
        }
    }

    /**
     * Drops whole action entries and calls onUnsubscribe for each subscriber in them, so a
     * subscriber under two of the given actions is notified twice. Web views are not told.
     */
    public synchronized void unsubscribe(List<String> actionNames) {
        for (String actionName : actionNames) {
            if (!subscribersByAction.containsKey(actionName)) {continue;}
            Set<BusSubscriber> set = subscribersByAction.get(actionName);
            subscribersByAction.remove(actionName);
            if (set != null) {
                for (BusSubscriber subscriber : set) {
                    if (subscriber != null)
                    subscriber.onUnsubscribe();
                }
            }
        }
    }

    public synchronized void addInterceptor(BusInterceptor interceptor) {
        // setBusManager runs only on the first add of an equal interceptor.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
            interceptor.setBusManager(this);
        }
    }

    /**
     * Nobody is notified, and the manager stays in the static registry under its id.
     */
    public synchronized void clear() {
        interceptors.clear();
        subscribersByAction.clear();
        if (webViews != null) {
            webViews.clear();
        }
    }

    public BusMessage publish(BusContext context, BusMessage message) {
        // A context that already carries an instance id keeps it, even if that id belongs to
        // another manager.
        if (context.getInstanceId() == null) {
            context.setInstanceId(instanceId);
        }
        String actionName = message.getActionName();
        boolean hasSucceeded = false;
        BusMessage resMessage = null;
        Set<BusSubscriber> subscribers = subscribersByAction.get(actionName);
        if (subscribers != null) {
            // Dispatch walks a snapshot, so subscribers can be added or removed during onMessage
            // without disturbing this loop.
            LinkedList<BusSubscriber> list = new LinkedList<>(subscribers);
            // Among subscribers sharing a non-empty platformInstanceName, only the first in order
            // receives the message. Those with a null or empty name always receive it. For A("p"),
            // B("p"), C(""), only A and C are called.
            Set<String> executedPlatformInstance = new HashSet<>();
            for (BusSubscriber subscriber : list) {
                try {

                    if (TextUtils.isEmpty(subscriber.platformInstanceName())) {
                        // Each call overwrites resMessage, so the last subscriber actually called
                        // decides the result, even when it returns null. If that subscriber
                        // throws, the previous reply stands.
                        resMessage = subscriber.onMessage(context, message);
                    } else {
                        if (!executedPlatformInstance.contains(subscriber.platformInstanceName())) {
                            resMessage = subscriber.onMessage(context, message);
                            executedPlatformInstance.add(subscriber.platformInstanceName());
                        }
                    }

                } catch (Throwable e) {
                    // Every interceptor hears of the failure before it is reported, and the loop
                    // then goes on to the next subscriber.
                    for (BusInterceptor interceptor : interceptors) {
                        interceptor.onPublishException(message, e);
                    }
                    ApiService.reportPublishException(message, e);
                }
                // Runs for every subscriber in the snapshot, including ones skipped by the
                // platform check and ones that threw.
                subscriber.removeAfterCall();
            }

            return resMessage;

        } else {
            // interceptors are asked in turn until one of them handles the action
            for (BusInterceptor interceptor : new ArrayList<>(interceptors)) {
                if (!hasSucceeded && interceptor.onUnsubscribedAction(message.getActionName())) {
                    hasSucceeded = true;
                }
            }
            // The recursive call finds the map entry present, and ConcurrentHashMap holds no null
            // values, so it takes the subscriber branch and does not recurse again. If an
            // interceptor succeeded but registered nothing, null is returned without a report.
            if (hasSucceeded && subscribersByAction.containsKey(actionName)) {
                resMessage = publish(context,  message);
                return resMessage;
            } else if(!hasSucceeded){
                ApiService.reportUnsubscribedAction(message);
                return null;
            }
            return null;
        }

    }

    public synchronized void registerWeb(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webViews != null) {
            for (WeakReference<WebView> item : webViews) {
                // Duplicates are detected with equals against live referents. Cleared references
                // are not pruned here.
                if (webView.equals(item.get())) {
                    return;
                }
            }
        } else {
            webViews = Collections.synchronizedList(new ArrayList<WeakReference<WebView>>());
        }
        webViews.add(new WeakReference<>(webView));

    }

    /**
     * Sends one "busSubscribe" call per live WebView with a payload such as
     * {"actionNames":["a","b"]}. Cleared references are skipped, and a JSON failure is only
     * logged.
     */
    public synchronized void subscribeEventForWeb(String... actionNames) {
        if (webViews == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("actionNames", new JSONArray(actionNames));
            String paramsStr = params.toString();
            for (WeakReference<WebView> item : webViews) {
                WebView webView = item.get();
                if (webView == null) {
                    continue;
                }
                PreRenderListener.getInstance(this.instanceId).callWeb(webView, "busSubscribe", paramsStr, null);
            }
        } catch (JSONException e) {
            EventLogger.logException("BusManager", e);
        }
    }

    public synchronized void unregisterWeb(WebView webView) {
        if (webView == null) {return;}
        if (webViews == null) {return;}
        // Only when the view is registered: its WebBusSubscribers are removed from every action
        // without onUnsubscribe, then its first matching reference is dropped.
        for (WeakReference<WebView> item : webViews) {
            if (webView.equals(item.get())) {
                for (String actionName : subscribersByAction.keySet()) {
                    Set<BusSubscriber> set = subscribersByAction.get(actionName);
                    if (set == null) {continue;}
                    Iterator<BusSubscriber> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        BusSubscriber subscriber = iterator.next();
                        if (subscriber instanceof WebBusSubscriber) {
                            if (((WebBusSubscriber) subscriber).matchWebView(webView)) {
                                iterator.remove();
                            }
                        }
                    }

                }
                webViews.remove(item);
                return;
            }
        }
    }
}
