package com.garnolio.mmrl.platform

import android.os.ParcelFileDescriptor
import com.garnolio.mmrl.platform.stub.IFileManager
import java.io.IOException

/**
 * Reads a whole file through the descriptor that [IFileManager.parcelFile] opens.
 */
fun IFileManager.readBytes(path: String): ByteArray =
    ParcelFileDescriptor.AutoCloseInputStream(parcelFile(path)).use { it.readBytes() }

/**
 * Replaces a file's content: the file is made anew, then written through the descriptor that
 * [IFileManager.parcelFile] opens.
 */
fun IFileManager.writeBytes(path: String, bytes: ByteArray) {
    if (exists(path) && !delete(path)) throw IOException("Cannot replace $path")
    if (!createNewFile(path)) throw IOException("Cannot create $path")
    ParcelFileDescriptor.AutoCloseOutputStream(parcelFile(path)).use { it.write(bytes) }
}

fun IFileManager.readText(path: String): String = readBytes(path).decodeToString()

fun IFileManager.writeText(path: String, text: String) = writeBytes(path, text.encodeToByteArray())
