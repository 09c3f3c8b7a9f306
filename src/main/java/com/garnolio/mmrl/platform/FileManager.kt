package com.garnolio.mmrl.platform

import android.os.ParcelFileDescriptor
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.util.Log
import com.garnolio.mmrl.platform.content.ParcelResult
import com.garnolio.mmrl.platform.stub.IFileManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.concurrent.thread

/**
 * The app's file service: every call works on this machine's files through java.io and
 * android.system.Os. As with java.io.File, a failed Os call answers 0 or false.
 */
class FileManager : IFileManager.Stub() {
    override fun deleteOnExit(path: String): Boolean =
        File(path).run { exists().also { if (it) deleteOnExit() } }

    override fun list(path: String): Array<String>? = File(path).list()

    /** The file's modification time in seconds (st_mtime). */
    override fun stat(path: String): Long = os(0L) { Os.stat(path).st_mtime }

    override fun length(path: String): Long = File(path).length()

    override fun delete(path: String): Boolean = File(path).delete()

    override fun exists(path: String): Boolean = File(path).exists()

    override fun isDirectory(path: String): Boolean = File(path).isDirectory

    override fun isFile(path: String): Boolean = File(path).isFile

    override fun isBlock(path: String): Boolean = OsConstants.S_ISBLK(linkMode(path))

    override fun isCharacter(path: String): Boolean = OsConstants.S_ISCHR(linkMode(path))

    override fun isSymlink(path: String): Boolean = OsConstants.S_ISLNK(linkMode(path))

    override fun isNamedPipe(path: String): Boolean = OsConstants.S_ISFIFO(linkMode(path))

    override fun isSocket(path: String): Boolean = OsConstants.S_ISSOCK(linkMode(path))

    override fun mkdir(path: String): Boolean = File(path).mkdir()

    override fun mkdirs(path: String): Boolean = File(path).mkdirs()

    override fun createNewFile(path: String): Boolean = File(path).createNewFile()

    override fun renameTo(src: String, dest: String): Boolean = File(src).renameTo(File(dest))

    /** Copies a file or a folder with all it holds; a file already at [dest] is kept unless [overwrite]. */
    override fun copyTo(src: String, dest: String, overwrite: Boolean) {
        File(src).copyRecursively(File(dest), overwrite)
    }

    override fun canExecute(path: String): Boolean = File(path).canExecute()

    override fun canWrite(path: String): Boolean = File(path).canWrite()

    override fun canRead(path: String): Boolean = File(path).canRead()

    override fun isHidden(path: String): Boolean = File(path).isHidden

    override fun setPermissions(path: String, mode: Int): Boolean = os(false) { Os.chmod(path, mode); true }

    override fun setOwner(path: String, uid: Int, gid: Int): Boolean = os(false) { Os.chown(path, uid, gid); true }

    override fun parcelFile(path: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_WRITE)

    /** Copies the file's bytes into the pipe [buffer], which it takes over and closes. */
    override fun openReadStream(path: String, buffer: ParcelFileDescriptor): ParcelResult =
        pump(buffer) { FileInputStream(path) to ParcelFileDescriptor.AutoCloseOutputStream(buffer) }

    /** Copies what arrives through the pipe [buffer], which it takes over, into the file until the pipe ends. */
    override fun openWriteStream(path: String, buffer: ParcelFileDescriptor, append: Boolean): ParcelResult =
        pump(buffer) { ParcelFileDescriptor.AutoCloseInputStream(buffer) to FileOutputStream(path, append) }

    /** The file's type and permission bits (st_mode). */
    override fun getMode(path: String): Int = os(0) { Os.stat(path).st_mode }

    override fun loadSharedObjects(libs: Array<String>): Boolean = try {
        libs.forEach { System.load(it) }
        true
    } catch (e: UnsatisfiedLinkError) {
        Log.w(TAG, "loadSharedObjects", e)
        false
    }

    private fun linkMode(path: String): Int = os(0) { Os.lstat(path).st_mode }

    private inline fun <T> os(failed: T, call: () -> T): T = try {
        call()
    } catch (e: ErrnoException) {
        failed
    }

    /**
     * Opens both streams now, so that a failure is answered at once, then copies on a background
     * thread and closes both.
     */
    private fun pump(buffer: ParcelFileDescriptor, open: () -> Pair<InputStream, OutputStream>): ParcelResult {
        val (input, output) = try {
            open()
        } catch (e: IOException) {
            buffer.close()
            return ParcelResult(e.message ?: e.toString())
        }
        thread(name = TAG) {
            try {
                input.use { output.use { input.copyTo(output) } }
            } catch (e: IOException) {
                Log.w(TAG, "pipe copy failed", e)
            }
        }
        return ParcelResult()
    }

    private companion object {
        const val TAG = "FileManager"
    }
}
