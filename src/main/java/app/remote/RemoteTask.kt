/*
 * Runnable that holds four untyped arguments and an integer kind, and on run casts them to the
 * types its branch expects. Kind 0 cancels a work spec on each given scheduler and then schedules
 * through Schedulers, kind 1 forwards an event index to a listener, and kind 2 posts a JSON event
 * with install, app, device and network fields. Any other kind shows a remote popup under a shared
 * isShowing guard. Each branch reads its arguments in fixed roles, so a wrong type fails its cast
 * with ClassCastException only when run executes; the private helpers below build parts of the
 * kind 2 payload.
 */
package app.remote

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

import androidx.core.content.edit
import androidx.work.impl.WorkDatabase

import app.events.EventSource
import app.model.WorkId
import app.player.EventData
import app.player.EventListener
import app.player.EventTarget
import app.status.WorkConfiguration

import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import app.iptv.AdPopupConfig
import app.iptv.BackgroundRequests
import app.iptv.LazyInitializer
import app.iptv.RemoteAdPopup

/**
 * Общая задача: kind выбирает, какое из действий выполняется с переданными аргументами.
 */
class RemoteTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Dispatches on kind; a task must be built with first to fourth ordered for the chosen branch,
     * since nothing is checked before the casts.
     */
    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = first as List<WorkScheduler>
                // Every scheduler in the list cancels the spec id taken from second before
                // Schedulers.schedule is called with that same list.
                for (scheduler in schedulers) {
                    scheduler.cancel((second as WorkId).workSpecId)
                }
                Schedulers.schedule(third as WorkConfiguration, fourth as WorkDatabase, schedulers)
            }
            1 -> {
                // Only the index is read from the source and passed on with target and data, so
                // the listener gets no reference to the source itself.
                val index = (first as EventSource).index
                (second as EventListener).onEvent(index, third as EventTarget, fourth as EventData)
            }
            2 -> {
                // Отправка события с метаданными устройства/сети в Google Apps Script (doPost)
                val context = first as Context
                // The version code is read as a long: longVersionCode on API 28 and up, the int
                // versionCode widened below that; a missing package yields 0 and an empty name
                // instead of throwing.
                val (versionCode, versionName) = try {
                    val pm = context.packageManager
                    val pkg = context.packageName
                    val v = pm.getPackageInfo(pkg, 0)
                    val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) v.longVersionCode else @Suppress("DEPRECATION") v.versionCode.toLong()
                    Pair(code, v.versionName ?: "")
                } catch (e: PackageManager.NameNotFoundException) {
                    Pair(0L, "")
                }
                // third may be null to add no extra fields; fourth is an optional callback that
                // runs only after a successful HTTP response.
                val extra = third as JSONObject?
                @Suppress("UNCHECKED_CAST")
                val onSuccess = fourth as (() -> Unit)?

                val json = JSONObject().apply {
                    put("secret", "YOUR_SHARED_SECRET") // общий токен
                    put("event", second as String?)

                    // идентификация установки
                    put("installId", getOrCreateInstallId(context))

                    // приложение
                    put("versionCode", versionCode)
                    put("versionName", versionName)

                    // устройство/система
                    put("device", "${Build.MANUFACTURER} ${Build.MODEL}")
                    put("sdk", Build.VERSION.SDK_INT)
                    // Country and language come from the default locale at send time; country is
                    // an empty string when the locale has none.
                    put("country", Locale.getDefault().country)
                    put("lang", Locale.getDefault().language)
                    put("tz", TimeZone.getDefault().id)

                    // сеть
                    put("network", activeNetworkTypeSafe(context))

                    // тип устройства
                    put("isTv", isTvDeviceSafe(context))

                    // экран
                    put("screen", screenSummarySafe())

                    // время/связка
                    put("ts", System.currentTimeMillis())

                    // дополнительные данные
                    extra?.let { data ->
                        val keys = data.keys()
                        // Extra keys are copied after the built-in fields, so a key such as ts or
                        // event in extra overwrites the value set above.
                        while (keys.hasNext()) {
                            val k = keys.next()
                            put(k, data.get(k))
                        }
                    }
                }.toString()

                // The serialized JSON string becomes the POST body with an application/json media
                // type.
                val req = Request.Builder()
                    .url(app.iptv.Endpoints.url("https://script.google.com/macros/s/YOUR_DEPLOYMENT_ID/exec"))
                    .method("POST", json.toRequestBody("application/json".toMediaType()))
                    .build()
                try {
                    // execute blocks the calling thread until the response arrives, and use closes
                    // the response after the success check; any exception, including a network
                    // failure, is swallowed, so onSuccess simply does not run.
                    BackgroundRequests.clientLazy.value.newCall(req).execute().use { resp ->
                        if (resp.isSuccessful) onSuccess?.invoke()
                    }
                } catch (e: Exception) {
                    // может быть throttle/no wifi/и т.п. — просто не падаем
                }
            }
            else -> {
                val activity = first as Activity
                val config = second as AdPopupConfig
                val bitmap = third as Bitmap
                val prefs = fourth as SharedPreferences
                try {
                    // The popup is shown only when the activity is alive and focused and no popup
                    // is already up; the flag is set before show, so a later task checking it is
                    // skipped.
                    if (!activity.isFinishing && !activity.isDestroyed && activity.hasWindowFocus() && !RemoteAdPopup.isShowing) {
                        RemoteAdPopup.isShowing = true
                        RemoteAdPopup.show(activity, config, bitmap, LazyInitializer(3))
                        // The shown id and time are saved only after show returns without
                        // throwing; apply writes them asynchronously.
                        prefs.edit().putString("last_shown_id", config.id)
                            .putLong("last_shown_at_ms", System.currentTimeMillis()).apply()
                    }
                } catch (e: Throwable) {
                    // On any failure the flag is cleared so later tasks can try again; otherwise
                    // the guard above would block every later popup.
                    RemoteAdPopup.isShowing = false
                    Log.w("RemoteAdPopup", "show error: " + e.message, e)
                }
            }
        }
    }
}

/**
 * Synchronized on the file's class object, so two concurrent first calls cannot each create a
 * different id. A missing or blank stored id is replaced by a random UUID, and install_logged is
 * reset to false with it.
 */
@Synchronized
private fun getOrCreateInstallId(context: Context): String {
    val sp = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    var id = sp.getString("install_id", null)
    if (id.isNullOrBlank()) {
        id = UUID.randomUUID().toString()
        // These are two separate asynchronous edits; the new id is returned at once, before either
        // write is persisted.
        sp.edit { putString("install_id", id) }
        sp.edit { putBoolean("install_logged",false) }
    }
    return id
}

/**
 * Returns true only when the current UI mode type is television; desk, car and normal modes all
 * give false.
 */
private fun isTvDeviceSafe(context: Context): Boolean {
    val uim = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    return uim.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

/**
 * Returns wifi, ethernet, mobile, other or none; on API 23 and up the first match in wifi,
 * ethernet, cellular order wins, so a network with both wifi and cellular transports reports wifi.
 */
private fun activeNetworkTypeSafe(context: Context): String {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)     -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "other"
        }
    } else {
        // Before API 23 the legacy network type is used; no active network and any unlisted type
        // both give none, where newer versions would give other for an unlisted transport.
        @Suppress("DEPRECATION")
        when (cm.activeNetworkInfo?.type) {
            ConnectivityManager.TYPE_WIFI     -> "wifi"
            ConnectivityManager.TYPE_ETHERNET -> "ethernet"
            ConnectivityManager.TYPE_MOBILE   -> "mobile"
            else -> "none"
        }
    }
}

/**
 * Reads the system display metrics rather than this app's resources and formats them as width x
 * height @ density, for example 1080x1920@420dpi.
 */
private fun screenSummarySafe(): String {
    val m = Resources.getSystem().displayMetrics
    return "${m.widthPixels}x${m.heightPixels}@${m.densityDpi}dpi"
}
