/*
 * Runs as a foreground service that holds a partial CPU wake lock and shows a custom notification
 * with a battery percentage and four status lines. The companion fields let other code check
 * whether the service is running and reach the live instance. The instance fields feed
 * buildNotification, which only onStartCommand calls, so new values appear only at the next start
 * command. onCreate sets up the channel and the lock, and onDestroy clears the shared state and
 * releases the lock.
 */
package com.zalvatec.powerbank

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.widget.RemoteViews

import compat.CustomViewStyle
import compat.NotificationBuilder

/**
 * 设备后台通信保活服务：以前台服务运行并持有唤醒锁，
 * 在通知栏展示已连接设备的信息（剩余电量及四行状态）。
 */
class DeviceForegroundService : Service() {

    companion object {
        private const val NOTIF_ID = 1001

        /**
         * Set only after startForeground succeeds, so between onCreate and the first start command
         * the instance is non-null while this is still false.
         */
        var isRunning = false

        var instance: DeviceForegroundService? = null

        // 通知标题文案
        var connectedText: String = "设备已连接"
    }

    /**
     * Stays null if acquiring failed in onCreate.
     */
    var wakeLock: android.os.PowerManager.WakeLock? = null

    var batteryPercent: Int = 0
    var infoLine1: String = "--"
    var infoLine2: String = "--"
    var infoLine3: String = "--"
    var infoLine4: String = "--"
    var remainingLabel: String = "剩余电量"

    private fun buildNotification(): Notification {
        // 打开应用
        val openIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent that is refreshed on
        // each rebuild; FLAG_IMMUTABLE is mandatory on API 31+.
        val pendingOpen = PendingIntent.getActivity(
            this, 0, openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val rv = RemoteViews(packageName, R.layout.notification_device_info).apply {
            // For example, a label of "剩余电量" and 75 renders as "剩余电量  75%".
            setTextViewText(R.id.tv_hero_value, "$remainingLabel  $batteryPercent%")
            setTextViewText(R.id.tv_line1, infoLine1)
            setTextViewText(R.id.tv_line2, infoLine2)
            setTextViewText(R.id.tv_line3, infoLine3)
            setTextViewText(R.id.tv_line4, infoLine4)
        }

        // The channel id must match the channel created in onCreate, or API 26+ drops the
        // notification.
        val builder = NotificationBuilder(this, "device_connection").apply {
            notification.icon = android.R.drawable.ic_menu_info_details
            setFlag(Notification.FLAG_ONGOING_EVENT, true)
            contentTitle = NotificationBuilder.limitText(connectedText)
            contentText = NotificationBuilder.limitText("$infoLine1  $infoLine2  $infoLine3  $infoLine4")
            contentIntent = pendingOpen
            setStyle(CustomViewStyle())
            // 自定义通知布局
            contentView = rv
            color = -1
            category = Notification.CATEGORY_STATUS
            foregroundServiceBehavior = Notification.FOREGROUND_SERVICE_IMMEDIATE
            setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
        }
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val ch = NotificationChannel("device_connection", "设备连接", NotificationManager.IMPORTANCE_LOW)
            ch.description = "设备后台通信保活"
            ch.setShowBadge(false)
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(ch)
        }
        // 持有 CPU 唤醒锁，保持后台通信
        try {
            val pm = getSystemService(Context.POWER_SERVICE) as android.os.PowerManager
            val lock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "PowerBank:DeviceConnection")
            // Acquired without a timeout, so the lock is held until onDestroy releases it.
            lock.acquire()
            wakeLock = lock
        } catch (_: Exception) {}
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets the system restart the service with a null intent, which this method
        // ignores.
        startForeground(NOTIF_ID, buildNotification())
        isRunning = true
        return START_STICKY
    }

    override fun onDestroy() {
        isRunning = false
        instance = null
        // The isHeld check avoids releasing a lock that is not held, which would throw.
        try { if (wakeLock?.isHeld == true) wakeLock?.release() } catch (_: Exception) {}
        wakeLock = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
