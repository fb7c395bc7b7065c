package com.garritor.px.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.session.KvStore

/**
 * Keeps the launch count and total foreground time in KvStore. The time of the session in progress
 * is stored only when the app stops.
 */
object AppUsageTracker {

    // Variabile separata per la sessione corrente
    private var sessionStartTime: Long = 0

    fun incrementLaunchCount() {
        val current = KvStore.instance.decode<Int>("sp_key_app_launch_count", 0)
        KvStore.instance.encode("sp_key_app_launch_count", current + 1)
    }

    fun addUsageTime(time: Long) {
        // Zero or negative durations are ignored, so the stored total never decreases.
        if (time <= 0) return
        val current = KvStore.instance.decode<Long>("sp_key_app_total_usage_time", 0L)
        KvStore.instance.encode("sp_key_app_total_usage_time", current + time)
    }

    fun getDebugInfo(): String {
        val count = KvStore.instance.decode<Int>("sp_key_app_launch_count", 0)
        val time = KvStore.instance.decode<Long>("sp_key_app_total_usage_time", 0L)
        // Minutes are truncated, for example 150000 ms shows as 2.
        return "启动次数: $count \n总时长: ${time / 1000 / 60} 分钟"
    }

    /*
     * Inizializza il tracciamento: incrementa il contatore di avvii
     * e fa partire il listener del ciclo di vita.
     */
    fun init() {
        incrementLaunchCount()
        // Each call adds one launch and another observer, so this must run once per process.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    /**
     * Verifica: Aperta più di 3 volte E ha usato l'app più di 1 ora (3600000 ms).
     */
    fun isPopupCriteriaMet(): Boolean {
        val launchCount = KvStore.instance.decode<Int>("sp_key_app_launch_count", 0)
        val totalTime = KvStore.instance.decode<Long>("sp_key_app_total_usage_time", 0L)

        // Calcoliamo il tempo trascorso nella sessione corrente (mentre l'utente usa l'app)
        val currentSessionDuration = if (sessionStartTime > 0) {
            System.currentTimeMillis() - sessionStartTime
        } else 0L

        val totalTimeWithCurrentSession = totalTime + currentSessionDuration

        // Restituisce TRUE se i requisiti sono soddisfatti
        return launchCount > 3 && totalTimeWithCurrentSession > 3600000L // 3600000 ms = 1 ora
    }

    // OSSERVATORE del Ciclo di Vita
    class AppLifecycleObserver : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            // L'app è tornata in primo piano
            sessionStartTime = System.currentTimeMillis()
        }

        override fun onStop(owner: LifecycleOwner) {
            // L'app è andata in background: salva il tempo trascorso
            if (sessionStartTime > 0) {
                val currentSessionTime = System.currentTimeMillis() - sessionStartTime
                addUsageTime(currentSessionTime)
                sessionStartTime = 0 // Resetta la sessione
            }
        }
    }
}
