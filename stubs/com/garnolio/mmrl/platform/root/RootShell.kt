/*
 * Stand-in for the root shell (su) and root manager of a rooted phone, which this machine is not.
 * exec really runs the command with `sh -c`, as the current user; what only a rooted phone has
 * (the manager's name and version, reboot, su switch, LKM and safe mode, super users, umount list)
 * is plain in-memory state.
 */
package com.garnolio.mmrl.platform.root

import kotlin.concurrent.thread

/** How a shell command ended: its exit [code] and what it wrote. */
data class ShellResult(val code: Int, val stdout: String, val stderr: String)

object RootShell {
    var managerName = "Root stand-in"
    var version = "1.0"
    var versionCode = 1
    var suEnabled = true
    var lkmMode: Boolean? = null
    var safeMode = false
    var superUserCount = 0
    val umountUids = mutableSetOf<Int>()

    /** The reason of the last reboot asked for; nothing is rebooted. */
    var rebootReason: String? = null
        private set

    fun reboot(reason: String) {
        rebootReason = reason
    }

    /** Runs [command] with `sh -c` and waits for it to end. */
    fun exec(command: String): ShellResult {
        val process = ProcessBuilder("sh", "-c", command).start()
        process.outputStream.close()
        var stderr = ""
        val errors = thread { stderr = process.errorStream.bufferedReader().readText() }
        val stdout = process.inputStream.bufferedReader().readText()
        errors.join()
        return ShellResult(process.waitFor(), stdout, stderr)
    }
}
