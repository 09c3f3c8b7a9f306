package com.garnolio.mmrl.platform

import android.os.ParcelFileDescriptor
import com.garnolio.mmrl.platform.stub.IFileManager
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Reads a whole file through [IFileManager.openReadStream]: the manager copies the file into the
 * pipe while this side drains it.
 */
fun IFileManager.readBytes(path: String): ByteArray {
    val (read, write) = ParcelFileDescriptor.createPipe()
    var bytes = ByteArray(0)
    val reader = thread {
        ParcelFileDescriptor.AutoCloseInputStream(read).use { bytes = it.readBytes() }
    }
    val result = write.use { openReadStream(path, it) }
    reader.join()
    if (!result.isSuccess) throw IOException(result.error)
    return bytes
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
