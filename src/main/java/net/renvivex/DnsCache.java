/*
 * Caches DNS lookups per hostname in a map guarded by a read-write lock, with a background thread
 * refreshing the entries. getIpList returns a still-valid list under the read lock, and otherwise
 * resolves the host under the write lock and stores a CacheEntry. Each entry holds a volatile
 * CachedAddresses snapshot that refresh swaps for a new one. The cleaner thread starts in the
 * constructor and runs until close interrupts it.
 */
package net.renvivex;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import util.TextUtil;

@SuppressWarnings("unused")
public class DnsCache implements AddressResolver, Closeable {
    /**
     * Lifetime of a resolved list, in minutes; getIpList turns it into nanoseconds, so 5 minutes
     * gives 60*5*1e9 = 3.0E11.
     */
    public final int ttlMinutes;
    public final Map hosts;
    public final ReadWriteLock lock;
    public final Thread cleaner;

    public DnsCache(int ttlMinutes, final int cleanIntervalSeconds) {
        this.ttlMinutes = ttlMinutes;
        this.hosts = new HashMap(16);
        this.lock = new ReentrantReadWriteLock();
        // A zero or negative interval falls back to 30 seconds, so 0 becomes a sleep of 30000 ms
        // rather than a busy loop.
        final int interval = cleanIntervalSeconds > 0 ? cleanIntervalSeconds : 30;
        cleaner = new Thread() {
            public void run() {
                while (!interrupted()) {
                    try {
                        sleep(interval * 1000);
                        evictExpired();
                    } catch (InterruptedException e) {
                        // An interrupt during sleep clears the flag and throws, so the loop ends
                        // through this break rather than through the while test.
                        break;
                    }
                }

            }
        };
        cleaner.start();
    }

    public List getCached(String host) {
        CacheEntry entry = (CacheEntry) hosts.get(host);
        if (entry == null) {
            return null;
        }
        return entry.getAddresses();
    }

    // Re-resolves every entry whose addresses were resolved more than a second ago.
    public void evictExpired() {
        lock.readLock().lock();

        // Entries are copied out under the read lock so that the slow lookups in refresh run
        // without holding it and don't stall getIpList.
        ArrayList entryList = new ArrayList(hosts.size());
        try {
            for (CacheEntry entry : (Collection<CacheEntry>) hosts.values()) {
                entryList.add(entry);
            }
        } finally {
            lock.readLock().unlock();
        }
        for (Object item : entryList) {
            CacheEntry entry = (CacheEntry) item;
            if (System.nanoTime() - entry.addresses.timestamp > 1000000000) {
                entry.refresh();
            }
        }
    }

    public void close() throws IOException {
        cleaner.interrupt();
    }

    public List<InetAddress> getIpList(String hostname) {
        if (TextUtil.isEmpty(hostname)) {
            return null;
        }
        lock.readLock().lock();
        List list;
        try {
            list = getCached(hostname);
        } finally {
            lock.readLock().unlock();
        }
        if (list != null) {
            return list;
        }
        // The second check under the write lock covers another thread that resolved the host
        // between the read unlock and this lock.
        lock.writeLock().lock();
        try {
            list = getCached(hostname);
            if (list != null) {
                return list;
            }
            CacheEntry entry = new CacheEntry(hostname, (double) (60 * ttlMinutes) * 1.0E9D);
            // The lookup runs while the write lock is held, so other lookups and removals wait; if
            // it fails, the stored entry yields null and the next call builds a new entry.
            entry.refresh();
            hosts.put(hostname, entry);
            return entry.getAddresses();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void removeAddress(String hostname, String ip) {
        lock.writeLock().lock();
        try {
            CacheEntry entry = (CacheEntry) hosts.get(hostname);
            if (entry != null) {
                CachedAddresses object = entry.addresses;
                // An expired list is left untouched; filtering out every address leaves an empty
                // list, which isValid rejects, so the next getIpList resolves the host again.
                if (object.isValid()) {
                    ArrayList addresses = new ArrayList(object.list.size());
                    for (InetAddress address : (List<InetAddress>) object.list) {
                        if (!TextUtil.equals(address.getHostAddress(), ip)) {
                            addresses.add(address);
                        }
                    }
                    object.list = addresses;
                }
            }
        } finally {
            lock.writeLock().unlock();
        }

    }

    public static class CacheEntry {
        public final String host;
        public final double ttlNanos;
        public volatile CachedAddresses addresses;

        public CacheEntry(String host, double ttlNanos) {
            this.host = host;
            this.ttlNanos = ttlNanos;
            this.addresses = new CachedAddresses();
        }

        public List getAddresses() {
            // The volatile field is read once so that the check and the returned list come from
            // one snapshot even if refresh swaps it meanwhile.
            CachedAddresses c = addresses;
            if (!c.isValid()) {
                return null;
            }
            return c.list;
        }

        public void refresh() {
            try {
                List list = new ArrayList(Arrays.asList(InetAddress.getAllByName(host)));
                if (list.isEmpty()) {
                    // lookup gave nothing: keep serving the previous addresses past their TTL
                    addresses.pinned = true;
                } else {
                    addresses = new CachedAddresses(list, System.nanoTime(), ttlNanos);
                }
            } catch (Exception e) {
                // Pinning keeps an earlier valid list in use past its TTL; on a new entry whose
                // list is null it has no effect and getAddresses stays null.
                addresses.pinned = true;
            }

        }
    }

    public static class CachedAddresses {
        public List list;
        public long timestamp;
        public double ttl;
        public boolean pinned;

        public CachedAddresses() {
        }

        public CachedAddresses(List list, long timestamp, double ttl) {
            this.list = list;
            this.timestamp = timestamp;
            this.ttl = ttl;
        }

        /**
         * With a ttl of 3.0E11, a list resolved 400 seconds ago counts only while pinned, and
         * pinned alone never validates a null or empty list.
         */
        public boolean isValid() {
            return list != null
                    && list.size() > 0
                    && (pinned || System.nanoTime() - timestamp < ttl);
        }
    }
}
