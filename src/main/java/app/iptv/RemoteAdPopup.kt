package app.iptv

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import app.remote.RemoteTask
import com.garvador.garvador.R
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The remote popup: polls its config and shows it as an image dialog while an activity is up. */
object RemoteAdPopup {
    /** Set while a popup dialog is up; its cancel/dismiss handlers clear it. */
    @JvmField
    @Volatile
    var isShowing = false

    /** Polling jobs, keyed by the activity's identity hash; the activity cancels its own in onDestroy. */
    @JvmField
    val jobs: MutableMap<Int, Job> = ConcurrentHashMap()

    private const val FIRST_DELAY_MS = 5_000L
    private const val POLL_INTERVAL_MS = 600_000L
    private const val PREFS = "remote_ad_popup"
    private const val TAG = "RemoteAdPopup"

    @JvmStatic
    fun startPolling(activity: Activity) {
        val key = System.identityHashCode(activity)
        jobs.remove(key)?.cancel()
        jobs[key] = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            delay(FIRST_DELAY_MS)
            while (isActive && !activity.isFinishing && !activity.isDestroyed) {
                try {
                    showIfEligible(activity)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w(TAG, "poll error: " + e.message, e)
                }
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    /** Fetches the config off the main thread and, when it may show now, posts the show task. */
    @JvmStatic
    suspend fun showIfEligible(activity: Activity) {
        if (isShowing) return
        val prefs = activity.getSharedPreferences(PREFS, 0)
        @Suppress("UNCHECKED_CAST")
        val config = withContext(Dispatchers.IO, AdPopupFetcher(2, null) as suspend CoroutineScope.() -> AdPopupConfig?)
            ?: return
        if (!isEligible(config, prefs, System.currentTimeMillis())) return
        val bitmap = withContext(Dispatchers.IO) {
            try {
                val bytes = URL(Endpoints.url(config.imageUrl)).readBytes()
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Exception) {
                Log.w(TAG, "image error: " + e.message, e)
                null
            }
        } ?: return
        activity.runOnUiThread(RemoteTask(activity, config, bitmap, prefs, 3))
    }

    /** Enabled, inside its time window, and not the popup last shown within its cooldown. */
    private fun isEligible(config: AdPopupConfig, prefs: SharedPreferences, now: Long): Boolean {
        if (!config.enabled || config.imageUrl.isBlank()) return false
        if (config.startAtEpochMs > 0 && now < config.startAtEpochMs) return false
        if (config.endAtEpochMs > 0 && now > config.endAtEpochMs) return false
        if (prefs.getString("last_shown_id", null) == config.id) {
            val shownAt = prefs.getLong("last_shown_at_ms", 0L)
            return config.cooldownHours > 0 && now - shownAt >= config.cooldownHours * 3_600_000L
        }
        return true
    }

    @JvmStatic
    fun parseConfig(json: String): AdPopupConfig? {
        if (json.isBlank()) return null
        val o = JSONObject(json)
        fun text(name: String) = if (o.isNull(name)) "" else o.optString(name, "")
        return AdPopupConfig(
            o.optBoolean("enabled", false),
            text("id"),
            text("imageUrl"),
            text("clickUrl"),
            text("action"),
            text("channelName"),
            text("streamUrl"),
            text("openButtonText").ifBlank { null },
            text("skipButtonText").ifBlank { null },
            o.optLong("startAtEpochMs", 0L),
            o.optLong("endAtEpochMs", 0L),
            o.optInt("cooldownHours", 24)
        )
    }

    /** Shows the image dialog; onClosed runs when it is cancelled or dismissed. */
    @JvmStatic
    fun show(activity: Activity, config: AdPopupConfig, bitmap: Bitmap, onClosed: LazyInitializer) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ad_popup)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val image = dialog.requireViewById<ImageView>(R.id.adPopupImage)
        image.setImageBitmap(bitmap)
        image.setOnClickListener(PopupButtonListener(activity, config, dialog, 0))
        val open = dialog.requireViewById<Button>(R.id.adPopupOpen)
        open.text = config.openButtonText ?: "Открыть"
        open.setOnClickListener(PopupButtonListener(activity, config, dialog, 1))
        open.visibility = if (hasTarget(config)) View.VISIBLE else View.GONE
        val skip = dialog.requireViewById<Button>(R.id.adPopupSkip)
        skip.text = config.skipButtonText ?: "Пропустить"
        skip.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(true)
        dialog.setOnCancelListener(CancelHandler(onClosed))
        dialog.setOnDismissListener(DismissHandler(onClosed))
        dialog.show()
        (if (hasTarget(config)) open else skip).requestFocus()
    }

    private fun isChannel(config: AdPopupConfig) =
        config.action.trim().equals("channel", ignoreCase = true) && config.streamUrl.isNotBlank()

    private fun hasTarget(config: AdPopupConfig) = isChannel(config) || config.clickUrl.isNotBlank()

    /** Plays the popup's channel in the player, or opens its link in the browser. */
    @JvmStatic
    fun openTarget(activity: Activity, config: AdPopupConfig) {
        try {
            if (isChannel(config)) {
                activity.startActivity(
                    Intent().setClassName(activity, "com.garvador.garvador.PlayerActivity")
                        .putExtra("extra_url", config.streamUrl)
                        .putExtra("extra_name", config.channelName)
                )
            } else if (config.clickUrl.isNotBlank()) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.clickUrl)))
            }
        } catch (e: Exception) {
            Log.w(TAG, "open error: " + e.message, e)
        }
    }
}
