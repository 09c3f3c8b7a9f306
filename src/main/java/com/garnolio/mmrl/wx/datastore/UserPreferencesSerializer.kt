/*
 * Converts UserPreferences to and from the JSON bytes DataStore keeps in its file. DataStore calls
 * readFrom when it loads the file and writeTo on each update; a parse failure becomes
 * CorruptionException, the type DataStore treats as a damaged file.
 */
package com.garnolio.mmrl.wx.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.garnolio.mmrl.wx.datastore.model.UserPreferences
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import okio.buffer
import okio.sink
import okio.source
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject

/**
 * Keeps [UserPreferences] as JSON; a file that does not parse is a [CorruptionException].
 */
class UserPreferencesSerializer @Inject constructor() : Serializer<UserPreferences> {
    private val adapter = Moshi.Builder().build().adapter(UserPreferences::class.java)

    override val defaultValue: UserPreferences = UserPreferences()

    override suspend fun readFrom(input: InputStream): UserPreferences =
        try {
            // A literal null document counts as corruption too, since defaultValue only covers a
            // missing file.
            adapter.fromJson(input.source().buffer())
                ?: throw CorruptionException("Preferences were null")
        } catch (e: JsonDataException) {
            // Covers unknown enum names, wrong value types and explicit nulls raised by
            // UserPreferencesJsonAdapter.
            throw CorruptionException("Cannot read preferences", e)
        } catch (e: IOException) {
            throw CorruptionException("Cannot read preferences", e)
        }

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        val sink = output.sink().buffer()
        adapter.toJson(sink, t)
        // Flushes the buffered sink so all bytes reach the stream; the stream itself is left open,
        // as DataStore owns it.
        sink.flush()
    }
}
