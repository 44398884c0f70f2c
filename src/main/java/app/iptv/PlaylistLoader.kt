/*
 * Loads the playlist for MainActivity: it starts a detached background cache refresh, fetches the
 * playlist text on the IO dispatcher, parses it on the Default dispatcher into allChannels, then
 * rebuilds the group tabs with the favourites tab first. The silent flag suppresses every toast
 * and the swipe-refresh reset, so it suits automatic reloads, while the loading flag is cleared
 * whatever the outcome.
 */
package app.iptv

import android.util.Log
import android.widget.Toast
import com.garvador.garvador.MainActivity
import com.garvador.garvador.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import L0.c_2
import app.playlist.ClientHolder
import okhttp3.OkHttpClient

suspend fun MainActivity.loadPlaylists(silent: Boolean) {
    // Each load also refreshes the cached playlist copy in the background; a failure is only logged.
    val cache = app.playlist.PlaylistFetcher(c_2(applicationContext, ClientHolder.httpClient.value as OkHttpClient), null)
    // A new scope with no link to the caller, so this refresh keeps running and is not cancelled
    // when the load itself is cancelled.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            (cache as suspend CoroutineScope.() -> Any?)(this)
        } catch (e: Exception) {
            Log.w("Playlist", "cache error: " + e.message, e)
        }
    }
    try {
        val urls = listOf(MainActivity.appendCacheBuster(this, playlistUrl))
        var src: String? = null
        // URLs are tried in order and the first non-null text wins; with a single URL, a null
        // result falls straight through to the no-data branch.
        for (u in urls) {
            Log.d("Playlist", "Loading: $u (silent=$silent)")
            src = withContext(Dispatchers.IO, PlaylistFetcher(u, null) as suspend CoroutineScope.() -> String?)
            if (src != null) break
        }
        if (src == null) {
            if (!silent) Toast.makeText(this, "Нет данных. Проверьте интернет.", Toast.LENGTH_LONG).show()
        } else {
            allChannels = withContext(Dispatchers.Default, M3uParser(Ref.ObjectRef<String>().apply { element = src!! }, null) as suspend CoroutineScope.() -> List<*>)
            if (!silent) Toast.makeText(this, if (allChannels.isEmpty()) "Плейлист пустой" else "Каналов: ${allChannels.size}", Toast.LENGTH_SHORT).show()
            resolveCurrentGroup()
            setupGroupTabs(listOf(getString(R.string.tab_favs)) + collectGroups(allChannels))
            if (lastViewed != null) scrollToLastViewed()
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a failed load
        // with a toast.
        throw e
    } catch (e: Exception) {
        if (!silent) Toast.makeText(this, "Не удалось загрузить плейлист. Проверьте интернет.", Toast.LENGTH_LONG).show()
    } finally {
        if (!silent) binding.swipeRefresh.isRefreshing = false
        loading = false
    }
}
