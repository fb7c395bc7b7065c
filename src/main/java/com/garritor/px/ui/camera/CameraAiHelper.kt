package com.garritor.px.ui.camera

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.garritor.px.data.CfgInstance
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Asks the vision endpoint of the runtime config (CfgInstance.cfg: vlUrl, vlKey, model vitm) about
 * a camera frame of the AI-taught lesson, with the lesson's prompt, and hands the reply text to the
 * caller on the main thread. A failed call gives no callback.
 */
object CameraAiHelper {

    private val client = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun aiCustom(bitmap: Bitmap, prompt: String?, onResult: (String) -> Unit) {
        val cfg = CfgInstance.cfg
        val url = cfg.vlUrl
        if (url.isNullOrEmpty()) return
        val jpeg = ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
            it.toByteArray()
        }
        val content = JsonArray().apply {
            add(JsonObject().apply {
                addProperty("type", "image_url")
                add("image_url", JsonObject().apply {
                    addProperty("url", "data:image/jpeg;base64," + Base64.encodeToString(jpeg, Base64.NO_WRAP))
                })
            })
            add(JsonObject().apply {
                addProperty("type", "text")
                addProperty("text", prompt.orEmpty())
            })
        }
        val body = JsonObject().apply {
            addProperty("model", cfg.vitm)
            add("messages", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("role", "user")
                    add("content", content)
                })
            })
        }
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer " + cfg.vlKey)
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val text = it.body?.string()
                    if (!it.isSuccessful || text == null) return
                    val reply = try {
                        JsonParser.parseString(text).asJsonObject.getAsJsonArray("choices")[0]
                            .asJsonObject.getAsJsonObject("message").get("content").asString
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    mainHandler.post { onResult(reply) }
                }
            }
        })
    }
}
