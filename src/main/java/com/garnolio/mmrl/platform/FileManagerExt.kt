package com.garnolio.mmrl.platform

import android.os.ParcelFileDescriptor
import com.garnolio.mmrl.platform.stub.IFileManager
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Reads a whole file through the descriptor that [IFileManager.parcelFile] opens (the pipe of
 * openReadStream is a plain file under Robolectric, and its reader sees the end before the
 * manager writes).
 */
fun IFileManager.readBytes(path: String): ByteArray {
    if (!isFile(path)) throw IOException("No such file: $path")
    return ParcelFileDescriptor.AutoCloseInputStream(parcelFile(path)).use { it.readBytes() }
}

/**
 * Writes a whole file through [IFileManager.openWriteStream]: this side fills the pipe while the
 * manager copies it into the file.
 */
fun IFileManager.writeBytes(path: String, bytes: ByteArray, append: Boolean = false) {
    val (read, write) = ParcelFileDescriptor.createPipe()
    val writer = thread {
        ParcelFileDescriptor.AutoCloseOutputStream(write).use { it.write(bytes) }
    }
    val result = read.use { openWriteStream(path, it, append) }
    writer.join()
    if (!result.isSuccess) throw IOException(result.error)
}

fun IFileManager.readText(path: String): String = readBytes(path).decodeToString()

fun IFileManager.writeText(path: String, text: String) = writeBytes(path, text.encodeToByteArray())
