/*
 * Tests the module manager and file manager services through their Binder interfaces under
 * Robolectric, over a temporary folder. Each service is wrapped so calls go through parcelling and
 * onTransact, and file descriptors are handed over in parcelled form. The module test reads
 * modules from module.prop files and changes their state through marker files, checking every
 * callback; the file test covers path operations and streaming through pipes, whose copies run on
 * threads it waits for by name.
 */
package com.garnolio.mmrl.platform

import android.os.Binder
import android.os.IInterface
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import com.garnolio.mmrl.platform.content.LocalModule.State
import com.garnolio.mmrl.platform.model.ModId
import com.garnolio.mmrl.platform.stub.IFileManager
import com.garnolio.mmrl.platform.stub.IModuleManager
import com.garnolio.mmrl.platform.stub.IModuleOpsCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlatformTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** A binder that hides the local object, so that every call crosses [stub]'s onTransact. */
    private fun remote(stub: Binder) = object : Binder() {
        // Returning null makes asInterface build a proxy instead of handing back the stub itself.
        override fun queryLocalInterface(descriptor: String): IInterface? = null
        // Passes each parcelled call to the stub's own transact, which unmarshals it and runs the
        // real method.
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
            stub.transact(code, data, reply, flags)
    }

    /**
     * [fd] as another process gets it. Robolectric lets only one copy of a parcelled descriptor
     * work, the one made after the sender closed its own, as writing it as a return value does.
     */
    private fun sent(fd: ParcelFileDescriptor): ParcelFileDescriptor = Parcel.obtain().run {
        fd.writeToParcel(this, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        // Rewinds the parcel so the descriptor just written is read back as a new object.
        setDataPosition(0)
        ParcelFileDescriptor.CREATOR.createFromParcel(this).also { recycle() }
    }

    /** Waits for the FileManager's pipe copies to end. */
    private fun awaitCopies() = Thread.getAllStackTraces().keys.filter { it.name == "FileManager" }.forEach { it.join() }

    /**
     * Makes a module folder under the temporary root with the given module.prop text and returns
     * the folder.
     */
    private fun module(dir: String, prop: String) =
        File(tmp.root, dir).apply { mkdirs(); File(this, "module.prop").writeText(prop) }

    @Test
    fun moduleManagerListsModulesAndSetsTheirStateThroughTheCallback() {
        // The description holds an equals sign and is expected back as "First=one", so a value
        // keeps everything after its key's first '='.
        module("a", "id=a\nname=Alpha\nversion=v1.2\nversionCode=12\nauthor=Ann\ndescription=First=one\n")
        val b = module("b", "id=b\nname=Beta\nversion=v2\nversionCode=2\nauthor=Bob\ndescription=Second\n")
        // A folder without module.prop, which the listing skips and getModuleInfo answers with
        // null.
        File(tmp.root, "notamodule").mkdirs()
        // ModuleManager is given a lambda that returns the modules' root, here the temporary
        // folder.
        val manager = IModuleManager.Stub.asInterface(remote(ModuleManager { tmp.root }))

        val modules = manager.modules
        // Only a and b are listed, in that order; notamodule is left out.
        assertEquals(listOf("a", "b"), modules.map { it.id.id })
        with(modules[0]) {
            assertEquals(listOf("Alpha", "v1.2", "Ann", "First=one"), listOf(name, version, author, description))
            assertEquals(12, versionCode)
            // With no marker file in its folder a module reads as enabled.
            assertEquals(State.ENABLE, state)
        }
        assertNull(manager.getModuleInfo("notamodule"))

        val events = mutableListOf<String>()
        val callback = object : IModuleOpsCallback.Stub() {
            override fun onSuccess(id: ModId) {
                events += "ok $id"
            }

            override fun onFailure(id: ModId, msg: String) {
                events += "failed $id"
            }
        }
        val id = ModId("b")
        // Disabling writes a disable file into the module's folder, and the state read back
        // follows it.
        manager.disable(id, true, callback)
        assertTrue(File(b, "disable").exists())
        assertEquals(State.DISABLE, manager.getModuleById(id)!!.state)
        manager.enable(id, true, callback)
        assertFalse(File(b, "disable").exists())
        assertEquals(State.ENABLE, manager.getModuleById(id)!!.state)
        // After remove, a disable call still reports success, yet the state read back is REMOVE.
        manager.remove(id, true, callback)
        manager.disable(id, true, callback)
        assertTrue(File(b, "remove").exists())
        assertEquals(State.REMOVE, manager.getModuleById(id)!!.state)
        // An id with no folder makes the operation fail, and the callback gets onFailure with that
        // id.
        manager.enable(ModId("nope"), true, callback)
        // Each of the four calls on b reported success once, in order; a ModId prints as its bare
        // id.
        assertEquals(listOf("ok b", "ok b", "ok b", "ok b", "failed nope"), events)
    }

    @Test
    fun fileManagerWorksOnFilesAndPipes() {
        val files = IFileManager.Stub.asInterface(remote(FileManager()))
        val root = tmp.root.path
        // A missing folder lists as null, not as an empty array.
        assertNull(files.list("$root/missing"))
        assertTrue(files.mkdirs("$root/d/e"))
        assertTrue(files.createNewFile("$root/d/e/f.txt"))
        // Creating a file that already exists returns false.
        assertFalse(files.createNewFile("$root/d/e/f.txt"))
        assertTrue(files.renameTo("$root/d/e/f.txt", "$root/d/e/g.txt"))
        assertArrayEquals(arrayOf("g.txt"), files.list("$root/d/e"))

        // The pipe is filled and its write end closed before the call, so the service reads the
        // whole text and then the end of the stream.
        val (read, write) = ParcelFileDescriptor.createPipe()
        ParcelFileDescriptor.AutoCloseOutputStream(write).use { it.write("hello pipe".toByteArray()) }
        // The call returns its result at once while a FileManager thread does the copy, so the
        // file is read only after awaitCopies.
        assertTrue(files.openWriteStream("$root/d/e/g.txt", sent(read), false).isSuccess)
        awaitCopies()
        assertEquals("hello pipe", File(root, "d/e/g.txt").readText())

        // Copying a folder copies its tree, so c/e/g.txt appears with the same text.
        files.copyTo("$root/d", "$root/c", false)
        assertEquals("hello pipe", File(root, "c/e/g.txt").readText())
        File(root, "d/e/g.txt").writeText("new")
        // The target already exists here and this call passes true; the read below shows the new
        // text reached it.
        files.copyTo("$root/d/e/g.txt", "$root/c/e/g.txt", true)

        // This time the service writes into sink and the test reads from back until the service's
        // side closes.
        val (back, sink) = ParcelFileDescriptor.createPipe()
        assertTrue(files.openReadStream("$root/c/e/g.txt", sent(sink)).isSuccess)
        awaitCopies()
        assertEquals("new", ParcelFileDescriptor.AutoCloseInputStream(back).use { String(it.readBytes()) })
        // A missing source fails at once; nothing is read from that pipe.
        assertFalse(files.openReadStream("$root/missing", sent(ParcelFileDescriptor.createPipe()[1])).isSuccess)

        // A folder that still holds a file is not deleted, so the file goes first.
        assertFalse(files.delete("$root/c/e"))
        assertTrue(files.delete("$root/c/e/g.txt"))
        assertFalse(files.exists("$root/c/e/g.txt"))
    }
}
