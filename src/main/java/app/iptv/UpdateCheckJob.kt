/*
 * Runs one update check, with MainActivity as both context and dialog host.
 */
package app.iptv

import com.garvador.garvador.MainActivity

suspend fun MainActivity.runUpdateCheck() {
    UpdateChecker(this).checkForUpdate(this)
}
