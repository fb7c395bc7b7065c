/*
 * Receives Firebase Cloud Messaging callbacks and turns incoming notification payloads into a
 * system notification. A message reaches onMessageReceived, and only its notification part is
 * used; its title and body go to showNotification. showNotification builds an intent that reopens
 * WelcomeActivity, wraps it in a one-shot PendingIntent and posts it on the channel named by a
 * string resource. A refreshed token is handed from onNewToken to sendRegistrationToServer.
 */
package com.garritor.px.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garritor.px.R
import com.garritor.px.ui.welcome.WelcomeActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {



    private val tag = "MyFirebaseMsgService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // 处理通知消息
        remoteMessage.notification?.let {
            // Messages without a notification part (data-only payloads) return here with nothing
            // shown.
            showNotification(it.title, it.body)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String?) {
    }

    private fun showNotification(messageTitle: String?, messageBody: String?) {
        // 创建通知点击后打开的 Intent
        val intent = Intent(this, WelcomeActivity::class.java).apply {
            // CLEAR_TOP reuses a running WelcomeActivity and closes activities above it; the extra
            // lets it know it was opened from a notification.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("from_notification", true)
        }

        // 构建 PendingIntent
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // 通知渠道 ID 和默认声音
        val channelId = getString(R.string.default_notification_channel_id)
        // The notification uses the device's default notification sound and the high priority set
        // below.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // 构建 Notification
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_default_image)
            .setContentTitle(messageTitle)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // 获取通知管理器
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 显示通知
        notificationManager.notify(0, notificationBuilder.build())
    }



}
