/*
 * Keeps at most maxSessions TTS streaming sessions open with a copy of the current TimbreCfg and
 * hands ready ones to callers. start copies the config, registers a default-network callback and
 * fills the pool. Each session's callback holder moves it into readySessions and idleQueue when
 * its task starts, requeues it on finish, and discards it on error or close. Discarding frees the
 * slot and posts a retry to the main-looper handler after a per-slot backoff. A new default
 * network clears the backoff and retries at once.
 */
package app.tts

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import com.garritor.px.data.TimbreCfg
import com.garritor.px.utils.CommonUtils
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

/**
 * Slots are numbered 0 until maxSessions; with 0 or less, nextFreeSlot returns null and no session
 * is ever registered.
 */
class ConnectionPool2 internal constructor(private val maxSessions: Int = 2) {
    /**
     * The callback object is built before its session exists, so the session is attached
     * afterwards through this property.
     */
    interface ClientRef { var clientRef: TtsStreamSession? }
    private val lock = Any()
    /**
     * Sessions that hold a slot. readySessions and idleQueue hold those waiting to be acquired,
     * acquiredSessions those handed out, and closingSessions those being torn down so late
     * callbacks cannot re-add them.
     */
    private val activeSessions = LinkedHashSet<TtsStreamSession>()
    private val readySessions = LinkedHashSet<TtsStreamSession>()
    private val acquiredSessions = LinkedHashSet<TtsStreamSession>()
    private val closingSessions = LinkedHashSet<TtsStreamSession>()
    private val sessionSlots = LinkedHashMap<TtsStreamSession, Int>()
    /**
     * Keyed by slot index, giving that slot's consecutive failures since its last successful
     * start.
     */
    private val failureCounts = LinkedHashMap<Int, Int>()
    /**
     * Lets acquire block. An entry can be stale, so acquire re-checks it against the sets before
     * handing it out.
     */
    private val idleQueue = LinkedBlockingQueue<TtsStreamSession>()
    private val running = AtomicBoolean(false)
    /**
     * At most one retry is posted at a time; later requests are dropped while one is pending.
     */
    private val retryPending = AtomicBoolean(false)
    private val handler = Handler(Looper.getMainLooper())
    private val firstReadyFired = AtomicBoolean(false)
    private val networkRegistered = AtomicBoolean(false)
    @Volatile private var currentCfg: TimbreCfg? = null
    @Volatile private var firstReadyCallback: (() -> Unit)? = null
    private var connectivity: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    companion object {
        @Volatile private var sharedInstance: ConnectionPool2? = null
        /**
         * maxSessions only matters on the call that creates the shared instance.
         */
        fun getDefault(maxSessions: Int = 2): ConnectionPool2 = sharedInstance ?: synchronized(this) {
            sharedInstance ?: ConnectionPool2(maxSessions).also { sharedInstance = it }
        }
        fun destroyDefault() { synchronized(this) {
            sharedInstance?.stop()
            sharedInstance = null 
        }}
    }
    fun start(cfg: TimbreCfg) {
        synchronized(lock) {
            // A second start while running is ignored even with a different cfg; recreate stops
            // first.
            if (running.get()) return
            running.set(true)
            // Copying means later edits to the caller's cfg do not reach new sessions.
            currentCfg = TimbreCfgCopier.copy(cfg)
            firstReadyFired.set(false)
            failureCounts.clear()
        }
        registerNetworkCallback()
        fillPool()
    }
    fun start(voiceId: String, speed: Float) = start(TimbreCfg().also {
        it.voiceId = voiceId
        it.speed = speed
        it.vol = 1.5f
        it.pitch = 0f
        it.emotion = "fluent"
    })
    fun isRunning() = running.get()
    fun stop() {
        // Cleared first so fillPool loops and session callbacks stop adding sessions during
        // teardown.
        running.set(false)
        handler.removeCallbacksAndMessages(null)
        retryPending.set(false)
        // Sessions are closed after the lock is released. By then activeSessions is empty, so any
        // discardSession triggered by closing returns early and schedules no retry.
        val toStop = synchronized(lock) {
            val all = activeSessions.toList()
            activeSessions.clear()
            closingSessions.clear()
            readySessions.clear()
            idleQueue.clear()
            acquiredSessions.clear()
            sessionSlots.clear()
            failureCounts.clear()
            all
        }
        toStop.forEach { 
            runCatching { it.close() } 
        }
        unregisterNetworkCallback()
    }
    /**
     * stop clears pending handler messages before this post, so the delayed start is not removed.
     */
    fun recreate(cfg: TimbreCfg) { stop(); handler.postDelayed({ start(cfg) }, 100) }
    fun recreate(voiceId: String, speed: Float) { stop(); handler.postDelayed({ start(voiceId, speed) }, 100) }
    fun setOnFirstReady(callback: (() -> Unit)?) {
        firstReadyCallback = callback
        if (callback != null && !firstReadyFired.get()) {
            // Covers a session that became ready before the callback was set; the compareAndSet
            // keeps it to one firing per start.
            val shouldFire = synchronized(lock) { !readySessions.isEmpty() && firstReadyFired.compareAndSet(false, true) }
            if (shouldFire) notifyFirstReady()
        }
    }
    /**
     * Returns null when stopped or when timeoutMs passes with no usable session, e.g. the default
     * gives a 2 s deadline in nanoseconds.
     */
    fun acquire(timeoutMs: Long = 2000): TtsStreamSession? {
        if (!running.get()) return null
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs)
        while (running.get()) {
            val remaining = deadline - System.nanoTime()
            if (remaining <= 0) return null
            val session = idleQueue.poll(remaining, TimeUnit.NANOSECONDS) ?: continue
            val accepted = synchronized(lock) {
                // Removed from readySessions before the checks, so a rejected stale entry does not
                // linger there.
                readySessions.remove(session)
                if (!activeSessions.contains(session) || closingSessions.contains(session)) return@synchronized false
                acquiredSessions.add(session)
                true
            }
            if (accepted) return session
        }
        return null
    }
    private fun fillPool() {
        if (!running.get()) return
        while (running.get()) {
            val shouldOpen = synchronized(lock) { activeSessions.size < maxSessions }
            if (!shouldOpen) return
            openSession()
        }
    }
    private fun openSession() {
        if (!running.get()) return
        val cfg = synchronized(lock) { currentCfg?.let(TimbreCfgCopier::copy) } ?: return
        val holder = object : ClientRef, TtsCallback { 
            override var clientRef: TtsStreamSession? = null
            override fun onTaskStarted(session: TtsStreamSession?) { 
                session ?: return
                resetBackoff(session)
                // Only a session still holding a slot, not handed out and not closing becomes
                // ready. A false add for a duplicate start prevents queueing it twice.
                val added = synchronized(lock) { activeSessions.contains(session) && !acquiredSessions.contains(session) && !closingSessions.contains(session) && readySessions.add(session) }
                session.takeIf { added }?.let { idleQueue.offer(it) }
                if (firstReadyFired.compareAndSet(false, true)) notifyFirstReady()
            }
            override fun onFinished() { clientRef?.let { releaseSession(it) } }
            override fun onError(e: String) { clientRef?.let { discardSession(it) } }
            override fun onClosed() { clientRef?.let { discardSession(it) } }
        }
        val session = TtsStreamSession()
        holder.clientRef = session
        session.addCallback(holder)
        val registered = synchronized(lock) {
            // The slot is reserved before connecting; if the pool is full or stopped, the new
            // session is closed instead.
            if (!running.get() || activeSessions.size >= maxSessions) false else nextFreeSlot()?.also { activeSessions.add(session); sessionSlots[session] = it } != null
        }
        if (!registered) { runCatching { session.close() }; return }
        session.connect(cfg)
    }
    private fun discardSession(session: TtsStreamSession) {
        var slot: Int? = null
        val removed = synchronized(lock) {
            // Only the first discard of a session proceeds, so an error followed by a close
            // schedules one backoff.
            if (!activeSessions.remove(session)) return@synchronized false
            closingSessions.add(session)
            slot = sessionSlots.remove(session)
            true
        }
        if (!removed) return
        synchronized(lock) { readySessions.remove(session); idleQueue.remove(session); acquiredSessions.remove(session) }
        runCatching { if (!session.isClosed) session.close() }
        synchronized(lock) { closingSessions.remove(session) }
        // backoffDelay also raises this slot's failure count.
        if (running.get()) scheduleRetry(backoffDelay(slot))
    }
    private fun releaseSession(session: TtsStreamSession) {
        synchronized(lock) {
            acquiredSessions.remove(session)
            if (!running.get() || !activeSessions.contains(session) || closingSessions.contains(session)) return
            // The add result guards against offering the same session twice.
            if (readySessions.add(session)) idleQueue.offer(session)
        }
    }
    private fun nextFreeSlot(): Int? {
        if (maxSessions <= 0) return null
        val used = sessionSlots.values.toHashSet()
        // With maxSessions 2 and slot 0 in use, this returns 1.
        return (0 until maxSessions).firstOrNull { it !in used }
    }
    private fun resetBackoff(session: TtsStreamSession?) = synchronized(lock) {
        if (session == null) failureCounts.clear()
        else sessionSlots[session]?.let { failureCounts[it] = 0 }
    }
    // Exponential backoff per slot with ±20% jitter, clamped to 1–15 s.
    private fun backoffDelay(slot: Int?) = synchronized(lock) {
        // A null slot counts as the first attempt. Attempt 1 gives base 1000 and jitter 200, so
        // 800..1200, clamped to 1000..1200. Attempt 3 gives 4000 ± 800. From attempt 5 the shift
        // stops at 16000, clamped to 15000, giving 12000..15000.
        val attempts = slot?.let { failureCounts[it] = (failureCounts[it] ?: 0) + 1; failureCounts[it] } ?: 1
        val base = (1_000L shl (attempts - 1).coerceAtMost(4)).coerceAtMost(15_000L)
        val jitter = base * 20L / 100L
        (base + if (jitter > 0) Random.nextLong(-jitter, jitter + 1) else 0L).coerceIn(1_000L, 15_000L)
    }
    private fun notifyFirstReady() {
        runCatching { firstReadyCallback?.invoke() }
    }
    private fun registerNetworkCallback() {
        // The flag is set before registering and reset on any failure, so only one callback is
        // ever registered.
        if (!networkRegistered.compareAndSet(false, true)) return
        val connectivity = CommonUtils.app.getSystemService(ConnectivityManager::class.java) ?: run {
            networkRegistered.set(false)
            return
        }
        runCatching {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    if (!running.get()) return
                    resetBackoff(null)
                    // If a backoff retry is already pending, this zero-delay request is dropped
                    // and the pending delay stands.
                    scheduleRetry(0L)
                }
            }
            connectivity.registerDefaultNetworkCallback(callback)
            this.connectivity = connectivity
            networkCallback = callback
        }.onFailure { networkRegistered.set(false) }
    }
    private fun unregisterNetworkCallback() {
        if (!networkRegistered.compareAndSet(true, false)) return
        runCatching {
            val callback = networkCallback
            val connectivity = this.connectivity
            if (callback != null && connectivity != null) connectivity.unregisterNetworkCallback(callback)
        }
        connectivity = null
        networkCallback = null
    }
    private fun scheduleRetry(delay: Long) {
        // A negative delay is raised to 0 below.
        if (!running.get() || !retryPending.compareAndSet(false, true)) return
        handler.postDelayed({
            retryPending.set(false)
            if (running.get()) fillPool()
        }, maxOf(0L, delay))
    }
}
