/*
 * Checks a remote version file against the installed version code and offers an update dialog when
 * the remote one is newer. checkForUpdate fetches the file off the main thread, reads the
 * installed code, and only if the remote code is strictly greater inflates the dialog and hands
 * the update button to an UpdateClickListener. The fetch and the size formatter are private, with
 * companion static forms for Java callers, and the download fields and receiver are shared state
 * that stopReceiver clears.
 */
package app.iptv

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.garvador.garvador.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The version file's content: the Java side's RemoteVersion. */
typealias UpdateInfo = RemoteVersion

class UpdateChecker(@JvmField val context: Context) {
    @JvmField
    val versionUrl = "https://updater.example/version.json"
    @JvmField val trustedHost = "updater.example"
    @JvmField
    val apiKey = "YOUR_API_KEY"
    @JvmField
    var downloadId = -1L
    @JvmField
    var receiver: DownloadCompleteReceiver? = null
    @JvmField
    var downloadManager: DownloadManager? = null

    /**
     * Unregister errors, such as for a receiver that was never registered, are swallowed and the
     * field is cleared either way, so a second call does nothing.
     */
    fun stopReceiver(ctx: Context?) {
        if (ctx != null) {
            try {
                receiver?.let { r -> ctx.unregisterReceiver(r) }
            } catch (e: Exception) {
            }
        }
        receiver = null
    }

    // Returns null on any network or parsing error.
    private fun fetchVersionInfo(url: String, useKey: Boolean): UpdateInfo? = try {
        // Timestamp parameter defeats caching of the version file.
        val conn = URL(Endpoints.url("$url?t=${System.currentTimeMillis()}")).openConnection() as HttpURLConnection
        // Requests that send the key get shorter timeouts: 4 s connect and 6 s read, against 10 s
        // and 15 s otherwise.
        conn.connectTimeout = if (useKey) 4000 else 10000
        conn.readTimeout = if (useKey) 6000 else 15000
        if (useKey) conn.setRequestProperty("X-Key", apiKey)
        BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8), 8192).use { reader ->
            val json = JSONObject(reader.readText())
            // Missing fields fall back to defaults; a missing versionCode reads as 0, so such a
            // file never counts as newer than an installed code of 0 or more.
            UpdateInfo(
                json.optLong("versionCode", 0L),
                json.optString("versionName", ""),
                json.optString("apkUrl", ""),
                json.optString("changelog", "")
            )
        }
    } catch (e: Exception) {
        null
    }

    private fun formatSize(bytes: Long): String {
        if (bytes < 0L) return "0 B"
        val kb = 1024.0
        val mb = kb * 1024.0
        val gb = kb * mb
        val size = bytes.toDouble()
        // Thresholds are binary multiples, and String.format uses the default locale, so 3145728
        // bytes gives 3.0 MB, or 3,0 MB where a comma is the decimal mark.
        return when {
            size >= gb -> String.format("%.2f GB", size / gb)
            size >= mb -> String.format("%.1f MB", size / mb)
            size >= kb -> String.format("%.0f KB", size / kb)
            else -> "$bytes B"
        }
    }

    suspend fun checkForUpdate(activity: AppCompatActivity) {
        val remote = withContext(Dispatchers.IO, VersionFetcher(this, null) as suspend CoroutineScope.() -> RemoteVersion?) ?: return
        
        val pi = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from Android P on; older releases only have the int versionCode,
        // which is widened here.
        val local = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else pi.versionCode.toLong()
        
        // An equal or lower remote code shows nothing, and a failed fetch has already returned
        // above.
        if (remote.versionCode > local) {
            val v = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null, false)
            v.findViewById<TextView>(R.id.updateTitle).text = "Доступно обновление ${remote.versionName}"
            v.findViewById<TextView>(R.id.updateMessage).text =
                if (remote.changelog.isBlank()) "Доступна новая версия приложения." else remote.changelog
            val dialog = alert.DialogBuilder(activity).setView(v).setCancelable(true).create()
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            v.findViewById<View>(R.id.btnUpdateLater).setOnClickListener { dialog.dismiss() }
            v.findViewById<View>(R.id.btnUpdateNow).setOnClickListener(app.update.UpdateClickListener(dialog, this, activity, remote, 2))
            dialog.show()
        }
    }

    internal fun fetchVersionInfoOf(url: String, useKey: Boolean) = fetchVersionInfo(url, useKey)

    internal fun formatSizeText(bytes: Long) = formatSize(bytes)

    companion object {
        @JvmStatic fun stopReceiver(checker: UpdateChecker, ctx: Context?) = checker.stopReceiver(ctx)

        // The Java side reaches the fetch and the size text through these static forms.
        @JvmStatic @JvmName("access\$fetchVersionInfo")
        fun fetchVersionInfoOf(checker: UpdateChecker, url: String, useKey: Boolean) = checker.fetchVersionInfoOf(url, useKey)

        @JvmStatic @JvmName("access\$formatSize")
        fun formatSizeOf(checker: UpdateChecker, bytes: Long) = checker.formatSizeText(bytes)

        @JvmStatic
        fun openUrl(activity: AppCompatActivity, url: String) {
            // runCatching swallows failures such as no installed app being able to handle the URL,
            // so nothing happens in that case.
            runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
    }
}
