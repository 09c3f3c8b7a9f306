package com.garnolio.mmrl.platform

import android.os.ParcelFileDescriptor
import com.garnolio.mmrl.platform.stub.IFileManager
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Reads a whole file through the descriptor that [IFileManager.parcelFile] opens for it. (A pipe
 * that the manager fills on its own thread breaks in process, where the manager holds the very
 * descriptor that this side closes, and under Robolectric, whose pipes are plain files.)
 */
fun IFileManager.readBytes(path: String): ByteArray {
    if (!isFile(path)) throw FileNotFoundException(path)
    return ParcelFileDescriptor.AutoCloseInputStream(parcelFile(path)).use { it.readBytes() }
}

/**
 * Writes a whole file, made when missing, through the descriptor that [IFileManager.parcelFile]
 * opens for it.
 */
fun IFileManager.writeBytes(path: String, bytes: ByteArray) {
    if (!exists(path) && !createNewFile(path)) throw IOException("Cannot create $path")
    ParcelFileDescriptor.AutoCloseOutputStream(parcelFile(path)).use {
        it.channel.truncate(0)
        it.write(bytes)
    }
}

fun IFileManager.readText(path: String): String = readBytes(path).decodeToString()

fun IFileManager.writeText(path: String, text: String) = writeBytes(path, text.encodeToByteArray())
