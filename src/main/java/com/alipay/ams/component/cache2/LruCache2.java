/*
 * A size-capped map that drops the entry read or written least recently once a put pushes it past
 * maxSize.
 */
package com.alipay.ams.component.cache2;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<K, V> extends LinkedHashMap<K, V> {
    // 最大的容量
    public final int maxSize;

    /**
     * 初始化
     * @param maxSize 容量大小
     */
    public LruCache2(int maxSize) {
        // create LinkedHashMap，accessOrder为true,则表示使用LRU
        super(maxSize, 0.75f, true);
        this.maxSize = maxSize;
    }

    // 覆盖 removeEldestEntry()方法并在集合元素个数超过最大容量时返回 true 就可以自动移除集合中最老最少被访问的那个元素。
    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Runs after each insert, so with maxSize 2, putting a third key evicts the key touched
        // longest ago.
        return size() > maxSize;
    }
}
