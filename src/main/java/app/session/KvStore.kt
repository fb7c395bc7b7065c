/*
 * Routes all reads and writes through the default MMKV instance. encode picks the MMKV writer from
 * the value's runtime type and stores anything else as Gson JSON. decode picks the reader from the
 * type of the default it is given, so the default fixes both the stored type and the fallback.
 */
package app.session

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/** MMKV(通用 KV 持久化)：token / uid / 开关标志 / 对象 JSON 等的统一读写入口。 */
object KvStore {

    @JvmField
    val instance = this

    private val mmkv = MMKV.defaultMMKV()
    private val gson = Gson()

    fun <T> encode(key: String, o: T) {
        when (o) {
            is Int -> mmkv.encode(key, o)
            is Long -> mmkv.encode(key, o)
            is Float -> mmkv.encode(key, o)
            is Double -> mmkv.encode(key, o)
            is Boolean -> mmkv.encode(key, o)
            is String -> mmkv.encode(key, o)
            else -> mmkv.encode(key, gson.toJson(o))
        }
    }

    /**
     * Example: decode(key, false) reads with decodeBool and returns false when the key is absent.
     * A non-primitive default is parsed from JSON into the default's class, and a missing key or a
     * parse error returns the default.
     */
    fun <T> decode(key: String, o: T): T {
        return when (o) {
            is Int -> mmkv.decodeInt(key, o) as T
            is Long -> mmkv.decodeLong(key, o) as T
            is Float -> mmkv.decodeFloat(key, o) as T
            is Double -> mmkv.decodeDouble(key, o) as T
            is Boolean -> mmkv.decodeBool(key, o) as T
            is String -> (mmkv.decodeString(key, o) ?: o) as T
            else -> {
                val json = mmkv.decodeString(key, null)
                if (json != null) {
                    try {
                        gson.fromJson(json, o!!::class.java) ?: o
                    } catch (_: Exception) {
                        o
                    }
                } else {
                    o
                }
            }
        }
    }

    fun <T> decodeObject(key: String, clazz: Class<T>, default: T? = null): T? {
        val json = mmkv.decodeString(key, null)
        return if (json != null) {
            try {
                gson.fromJson(json, clazz)
            } catch (_: Exception) {
                default
            }
        } else {
            default
        }
    }

    /**
     * An empty array, which is the default, clears every key in the store, not none.
     */
    fun removeLocalStorage(keys: Array<String> = arrayOf()) {
        if (keys.isEmpty()) {
            mmkv.clearAll()
        } else {
            mmkv.removeValuesForKeys(keys)
        }
    }
}
