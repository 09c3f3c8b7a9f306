/*
 * Defines a Binder interface for asking a module-managing service for its name, version, module
 * list, module details, install and action commands, compatibility data and superuser state, and
 * for telling it to enable, disable or remove a module or to reboot. A caller turns an IBinder
 * into an IModuleManager with Stub.asInterface, which gives either the local Stub object itself or
 * a Proxy that packs each call into a Parcel. Proxy writes the DESCRIPTOR token, then the
 * arguments, then sends a transaction code. Stub.onTransact on the serving side checks the token,
 * reads the arguments in the same order, calls the matching abstract method and writes the result.
 * The transaction codes, the argument order and the _Parcel null markers form a shared wire format
 * that both sides must agree on exactly, while Default answers every call locally with null, zero
 * or false.
 */
package com.garnolio.mmrl.platform.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.garnolio.mmrl.platform.content.LocalModule;
import com.garnolio.mmrl.platform.content.ModuleCompatibility;
import com.garnolio.mmrl.platform.content.NullableBoolean;
import com.garnolio.mmrl.platform.model.ModId;

import java.util.List;

/**
 * Stub implements this on the serving side and Proxy implements it on the calling side. Through
 * Proxy, any method can throw RemoteException, for example a DeadObjectException when the serving
 * process has died.
 */
public interface IModuleManager extends IInterface {
    /**
     * The same string is the first item of each Proxy request, is checked by enforceInterface in
     * onTransact, is the key for attachInterface and queryLocalInterface, and is the reply to
     * INTERFACE_TRANSACTION. Changing it on one side only makes every interface call fail the
     * token check.
     */
    String DESCRIPTOR = "com.garnolio.mmrl.platform.stub.IModuleManager";

    /**
     * Does no Binder work at all: void methods do nothing and getters return null, 0 or false, so
     * a caller cannot tell these values from real answers.
     */
    public static class Default implements IModuleManager {
        @Override
        public IBinder asBinder() {
            // No Binder stands behind Default, so it has nothing to hand out here.
            return null;
        }

        @Override
        public void disable(ModId id, boolean fromUI, IModuleOpsCallback callback) throws RemoteException {
        }

        @Override
        public void enable(ModId id, boolean fromUI, IModuleOpsCallback callback) throws RemoteException {
        }

        @Override
        public String getActionCommand(ModId id) throws RemoteException {
            return null;
        }

        @Override
        public List<String> getActionEnvironment() throws RemoteException {
            return null;
        }

        @Override
        public String getInstallCommand(String zipUri) throws RemoteException {
            return null;
        }

        @Override
        public String getManagerName() throws RemoteException {
            return null;
        }

        @Override
        public LocalModule getModuleById(ModId id) throws RemoteException {
            return null;
        }

        @Override
        public ModuleCompatibility getModuleCompatibility() throws RemoteException {
            return null;
        }

        @Override
        public LocalModule getModuleInfo(String modId) throws RemoteException {
            return null;
        }

        @Override
        public List<LocalModule> getModules() throws RemoteException {
            return null;
        }

        @Override
        public int getSuperUserCount() throws RemoteException {
            // These zeros and falses are plain defaults, not values read from any service.
            return 0;
        }

        @Override
        public String getVersion() throws RemoteException {
            return null;
        }

        @Override
        public int getVersionCode() throws RemoteException {
            return 0;
        }

        @Override
        public NullableBoolean isLkmMode() throws RemoteException {
            return null;
        }

        @Override
        public boolean isSafeMode() throws RemoteException {
            return false;
        }

        @Override
        public boolean isSuEnabled() throws RemoteException {
            return false;
        }

        @Override
        public void reboot(String reason) throws RemoteException {
        }

        @Override
        public void remove(ModId id, boolean fromUI, IModuleOpsCallback callback) throws RemoteException {
        }

        @Override
        public boolean setSuEnabled(boolean enabled) throws RemoteException {
            return false;
        }

        @Override
        public boolean uidShouldUmount(int uid) throws RemoteException {
            return false;
        }
    }

    /**
     * Returns whatever string the service builds for the module; through Proxy a null from the
     * service reaches the caller as null, because writeString and readString carry null.
     */
    String getActionCommand(ModId id) throws RemoteException;

    /**
     * Through Proxy, a null list from the service arrives as null, since writeStringList marks it
     * with -1 and createStringArrayList turns that back into null.
     */
    List<String> getActionEnvironment() throws RemoteException;

    String getInstallCommand(String zipUri) throws RemoteException;

    String getManagerName() throws RemoteException;

    /**
     * Takes a typed ModId, while getModuleInfo below takes a plain String; both may return null
     * when the service wrote the 0 marker for "no object".
     */
    LocalModule getModuleById(ModId id) throws RemoteException;

    ModuleCompatibility getModuleCompatibility() throws RemoteException;

    LocalModule getModuleInfo(String modId) throws RemoteException;

    List<LocalModule> getModules() throws RemoteException;

    int getSuperUserCount() throws RemoteException;

    String getVersion() throws RemoteException;

    int getVersionCode() throws RemoteException;

    boolean isSuEnabled() throws RemoteException;

    void reboot(String reason) throws RemoteException;

    void remove(ModId id, boolean fromUI, IModuleOpsCallback callback) throws RemoteException;

    /**
     * Unlike the void commands, this one is synchronous: the caller blocks and gets back the
     * boolean the service returned.
     */
    boolean setSuEnabled(boolean enabled) throws RemoteException;

    boolean uidShouldUmount(int uid) throws RemoteException;

    NullableBoolean isLkmMode() throws RemoteException;

    boolean isSafeMode() throws RemoteException;

    /**
     * Proxy sends enable, disable, remove and reboot one-way, so the call returns before the
     * service acts; the callback argument is the only path the shown code gives for reporting back
     * to the caller.
     */
    void enable(ModId id, boolean fromUI, IModuleOpsCallback callback) throws RemoteException;

    void disable(ModId id, boolean fromUI, IModuleOpsCallback callback) throws RemoteException;

    /**
     * The serving side extends this class and fills in the interface methods; onTransact turns
     * each incoming transaction into one of those calls. Because it is a Binder, the object itself
     * can be handed to other processes.
     */
    public static abstract class Stub extends Binder implements IModuleManager {
        /**
         * These numbers are the wire protocol. Proxy passes them to transact, and onTransact
         * matches them as cases. A renumbering breaks a peer built with the old numbers.
         * Declaration order in the interface does not decide the numbers.
         */
        static final int TRANSACTION_disable = 10;
        /**
         * Codes 1 through 20 are each used once, so every switch case in onTransact is distinct,
         * and all of them lie in the FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION range where
         * the token is enforced.
         */
        static final int TRANSACTION_enable = 9;
        static final int TRANSACTION_getActionCommand = 13;
        static final int TRANSACTION_getActionEnvironment = 14;
        static final int TRANSACTION_getInstallCommand = 12;
        static final int TRANSACTION_getManagerName = 1;
        static final int TRANSACTION_getModuleById = 6;
        static final int TRANSACTION_getModuleCompatibility = 5;
        static final int TRANSACTION_getModuleInfo = 7;
        static final int TRANSACTION_getModules = 4;
        static final int TRANSACTION_getSuperUserCount = 15;
        static final int TRANSACTION_getVersion = 2;
        static final int TRANSACTION_getVersionCode = 3;
        static final int TRANSACTION_isLkmMode = 16;
        static final int TRANSACTION_isSafeMode = 17;
        static final int TRANSACTION_isSuEnabled = 19;
        static final int TRANSACTION_reboot = 8;
        static final int TRANSACTION_remove = 11;
        static final int TRANSACTION_setSuEnabled = 18;
        static final int TRANSACTION_uidShouldUmount = 20;

        /**
         * Client-side wrapper used when the Binder belongs to another process. It holds no state
         * besides the remote Binder, so one instance can serve calls from several threads as far
         * as this class is concerned.
         */
        private static class Proxy implements IModuleManager {
            /**
             * Set once in the constructor; every transact goes to this Binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Not part of IModuleManager; it reports the same DESCRIPTOR that each request writes
             * as its token.
             */
            public String getInterfaceDescriptor() {
                return IModuleManager.DESCRIPTOR;
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public String getManagerName() throws RemoteException {
                // Each synchronous Proxy call follows this pattern: obtain two pooled parcels,
                // write the token and arguments, transact with flags 0 so the thread blocks until
                // the service's onTransact returns, rethrow any exception the service recorded,
                // read the result, then recycle both parcels in finally even when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getManagerName, data, reply, 0);
                    // Must come before reading the result, because the service writes its
                    // exception header ahead of the value; readException throws the recorded
                    // exception here instead of letting a bad value be read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getVersion, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public int getVersionCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getVersionCode, data, reply, 0);
                    reply.readException();
                    // A plain int needs no null marker, so the service's 0 and a real 0 look the
                    // same on the wire.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public List<LocalModule> getModules() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getModules, data, reply, 0);
                    reply.readException();
                    // Pairs with _Parcel.writeTypedList on the serving side: a count first, -1
                    // meaning a null list, then one 1-or-0 marker per element followed by the
                    // element when present.
                    return reply.createTypedArrayList(LocalModule.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public ModuleCompatibility getModuleCompatibility() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getModuleCompatibility, data, reply, 0);
                    reply.readException();
                    // A 0 marker from the service gives null without calling the creator; a 1
                    // marker means the ModuleCompatibility fields follow and CREATOR reads them.
                    return _Parcel.readTypedObject(reply, ModuleCompatibility.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public LocalModule getModuleById(ModId id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    // Arguments are written with flag 0; a null id sends only the 0 marker, and
                    // the service receives a null ModId.
                    _Parcel.writeTypedObject(data, id, 0);
                    this.mRemote.transact(TRANSACTION_getModuleById, data, reply, 0);
                    reply.readException();
                    return _Parcel.readTypedObject(reply, LocalModule.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public LocalModule getModuleInfo(String modId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    // A String goes out with writeString, which carries null itself, so no
                    // separate presence marker is written.
                    data.writeString(modId);
                    this.mRemote.transact(TRANSACTION_getModuleInfo, data, reply, 0);
                    reply.readException();
                    return _Parcel.readTypedObject(reply, LocalModule.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public void reboot(String reason) throws RemoteException {
                // A one-way call gets no reply, so only the data parcel is obtained and recycled.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    data.writeString(reason);
                    // With FLAG_ONEWAY, reply is null and transact returns without waiting. An
                    // exception thrown by the remote reboot is never reported back to this caller.
                    this.mRemote.transact(TRANSACTION_reboot, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public void enable(ModId id, boolean fromUI, IModuleOpsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    // The write order here, id then fromUI then callback, must match the read
                    // order in the TRANSACTION_enable case; swapping any two would make the
                    // service misread the rest of the parcel.
                    _Parcel.writeTypedObject(data, id, 0);
                    // Booleans travel as ints: 1 for true, 0 for false, read back on the other
                    // side as "not 0".
                    data.writeInt(fromUI ? 1 : 0);
                    // Writes the callback's Binder, not a copy of the object, so when the service
                    // calls the callback the call comes back into this process.
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(TRANSACTION_enable, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public void disable(ModId id, boolean fromUI, IModuleOpsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    _Parcel.writeTypedObject(data, id, 0);
                    data.writeInt(fromUI ? 1 : 0);
                    data.writeStrongInterface(callback);
                    // Same layout and one-way send as enable; only the code differs, so the
                    // service tells the two apart solely by TRANSACTION_disable.
                    this.mRemote.transact(TRANSACTION_disable, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public void remove(ModId id, boolean fromUI, IModuleOpsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    _Parcel.writeTypedObject(data, id, 0);
                    data.writeInt(fromUI ? 1 : 0);
                    data.writeStrongInterface(callback);
                    // Sent one-way like enable and disable, so a failure in the service's remove
                    // is not thrown here.
                    this.mRemote.transact(TRANSACTION_remove, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public String getInstallCommand(String zipUri) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    data.writeString(zipUri);
                    // The zipUri string goes across as is; building the command text is left to
                    // the service.
                    this.mRemote.transact(TRANSACTION_getInstallCommand, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public String getActionCommand(ModId id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    _Parcel.writeTypedObject(data, id, 0);
                    this.mRemote.transact(TRANSACTION_getActionCommand, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public List<String> getActionEnvironment() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getActionEnvironment, data, reply, 0);
                    reply.readException();
                    // Pairs with writeStringList in the service's TRANSACTION_getActionEnvironment
                    // case.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public int getSuperUserCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getSuperUserCount, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public NullableBoolean isLkmMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isLkmMode, data, reply, 0);
                    reply.readException();
                    // NullableBoolean is read through the marker, so this can return null as well
                    // as an object, when the service returned null.
                    return _Parcel.readTypedObject(reply, NullableBoolean.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public boolean isSafeMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isSafeMode, data, reply, 0);
                    reply.readException();
                    // The service writes 1 or 0, and any nonzero value reads as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public boolean setSuEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    // Sent as 1 or 0; the service rebuilds it with "!= 0" before calling
                    // setSuEnabled.
                    data.writeInt(enabled ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_setSuEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public boolean isSuEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isSuEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garnolio.mmrl.platform.stub.IModuleManager
            public boolean uidShouldUmount(int uid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IModuleManager.DESCRIPTOR);
                    // The uid is sent as a raw int; what counts as a valid uid is decided by the
                    // service.
                    data.writeInt(uid);
                    this.mRemote.transact(TRANSACTION_uidShouldUmount, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
         * returns it and asInterface skips the Proxy.
         */
        public Stub() {
            attachInterface(this, IModuleManager.DESCRIPTOR);
        }

        /**
         * Returns null for a null Binder; otherwise picks between a direct local call and a Proxy.
         */
        public static IModuleManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Non-null only when the Binder lives in this process and was registered under this
            // exact DESCRIPTOR; the instanceof check also guards against another interface
            // registered under the same string.
            IInterface localInterface = binder.queryLocalInterface(IModuleManager.DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof IModuleManager)) {
                // Calls on this object then run directly on the caller's thread, with no parceling
                // and no RemoteException from transport.
                return (IModuleManager) localInterface;
            }
            // Any other Binder, usually a remote one, is wrapped so each call becomes a
            // transaction.
            return new Proxy(binder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The Stub is itself the Binder that callers in other processes receive.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, final Parcel reply, int flags) throws RemoteException {
            // Codes FIRST_CALL_TRANSACTION through LAST_CALL_TRANSACTION are the range Binder
            // leaves for interface calls. Only those calls must carry the interface token, and
            // enforceInterface throws if the token is not DESCRIPTOR. System codes above that
            // range do not carry the token, so they are not checked here.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION is the request that asks a Binder which interface it serves,
            // and it is answered at the end of this method instead of in the switch.
            if (code != INTERFACE_TRANSACTION) {
                // Each case reads arguments in the order Proxy wrote them, calls the method the
                // serving subclass provides, and returns true to say the code was handled.
                switch (code) {
                    case TRANSACTION_getManagerName:
                        String managerName = getManagerName();
                        // writeNoException goes first so that Proxy's readException finds a clean
                        // header before the value it then reads.
                        reply.writeNoException();
                        reply.writeString(managerName);
                        return true;
                    case TRANSACTION_getVersion:
                        String version = getVersion();
                        reply.writeNoException();
                        reply.writeString(version);
                        return true;
                    case TRANSACTION_getVersionCode:
                        int versionCode = getVersionCode();
                        reply.writeNoException();
                        reply.writeInt(versionCode);
                        return true;
                    // The list goes through writeTypedList so that createTypedArrayList in Proxy
                    // reads the same count-and-marker layout.
                    case TRANSACTION_getModules:
                        List<LocalModule> modules = getModules();
                        reply.writeNoException();
                        // PARCELABLE_WRITE_RETURN_VALUE is the flag for objects written as
                        // results. Proxy writes arguments with flag 0.
                        _Parcel.writeTypedList(reply, modules, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_getModuleCompatibility:
                        ModuleCompatibility moduleCompatibility = getModuleCompatibility();
                        reply.writeNoException();
                        _Parcel.writeTypedObject(reply, moduleCompatibility, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_getModuleById:
                        // A 0 marker yields a null ModId, and getModuleById receives that null.
                        ModId moduleId = _Parcel.readTypedObject(data, ModId.CREATOR);
                        LocalModule moduleById = getModuleById(moduleId);
                        reply.writeNoException();
                        _Parcel.writeTypedObject(reply, moduleById, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_getModuleInfo:
                        LocalModule moduleInfo = getModuleInfo(data.readString());
                        reply.writeNoException();
                        _Parcel.writeTypedObject(reply, moduleInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    // A one-way code: no writeNoException and no result are written, matching
                    // Proxy, which passes a null reply and reads nothing.
                    case TRANSACTION_reboot:
                        reboot(data.readString());
                        return true;
                    case TRANSACTION_enable:
                        ModId enableId = _Parcel.readTypedObject(data, ModId.CREATOR);
                        boolean enableFromUI = data.readInt() != 0;
                        // Wraps the caller's Binder as an IModuleOpsCallback; calls made on it go
                        // back to the process that sent the request.
                        IModuleOpsCallback enableCallback = IModuleOpsCallback.Stub.asInterface(data.readStrongBinder());
                        enable(enableId, enableFromUI, enableCallback);
                        return true;
                    case TRANSACTION_disable:
                        ModId disableId = _Parcel.readTypedObject(data, ModId.CREATOR);
                        boolean disableFromUI = data.readInt() != 0;
                        IModuleOpsCallback disableCallback = IModuleOpsCallback.Stub.asInterface(data.readStrongBinder());
                        disable(disableId, disableFromUI, disableCallback);
                        return true;
                    case TRANSACTION_remove:
                        ModId removeId = _Parcel.readTypedObject(data, ModId.CREATOR);
                        boolean removeFromUI = data.readInt() != 0;
                        IModuleOpsCallback removeCallback = IModuleOpsCallback.Stub.asInterface(data.readStrongBinder());
                        remove(removeId, removeFromUI, removeCallback);
                        return true;
                    case TRANSACTION_getInstallCommand:
                        // A null String from the service is written as null, and Proxy's
                        // readString returns null to the caller.
                        String installCommand = getInstallCommand(data.readString());
                        reply.writeNoException();
                        reply.writeString(installCommand);
                        return true;
                    case TRANSACTION_getActionCommand:
                        ModId actionId = _Parcel.readTypedObject(data, ModId.CREATOR);
                        String actionCommand = getActionCommand(actionId);
                        reply.writeNoException();
                        reply.writeString(actionCommand);
                        return true;
                    case TRANSACTION_getActionEnvironment:
                        List<String> actionEnvironment = getActionEnvironment();
                        reply.writeNoException();
                        reply.writeStringList(actionEnvironment);
                        return true;
                    case TRANSACTION_getSuperUserCount:
                        int superUserCount = getSuperUserCount();
                        reply.writeNoException();
                        reply.writeInt(superUserCount);
                        return true;
                    case TRANSACTION_isLkmMode:
                        NullableBoolean isLkmMode = isLkmMode();
                        reply.writeNoException();
                        _Parcel.writeTypedObject(reply, isLkmMode, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_isSafeMode:
                        boolean isSafeMode = isSafeMode();
                        reply.writeNoException();
                        reply.writeInt(isSafeMode ? 1 : 0);
                        return true;
                    case TRANSACTION_setSuEnabled:
                        // Reads the 1 or 0 Proxy wrote; the boolean returned by setSuEnabled goes
                        // back as 1 or 0 as well.
                        boolean enabled = data.readInt() != 0;
                        boolean su = setSuEnabled(enabled);
                        reply.writeNoException();
                        reply.writeInt(su ? 1 : 0);
                        return true;
                    case TRANSACTION_isSuEnabled:
                        boolean isSuEnabled = isSuEnabled();
                        reply.writeNoException();
                        reply.writeInt(isSuEnabled ? 1 : 0);
                        return true;
                    case TRANSACTION_uidShouldUmount:
                        // The uid is passed to uidShouldUmount without any range check in this
                        // method.
                        boolean uidShouldUmount = uidShouldUmount(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(uidShouldUmount ? 1 : 0);
                        return true;
                    default:
                        // Codes not in the switch go to Binder's own handling, which deals with
                        // the system codes it knows and returns false for the rest.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Answers INTERFACE_TRANSACTION with DESCRIPTOR and no exception header, since this
            // request comes from the framework, not from Proxy.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Null-aware read and write helpers shared by Proxy and onTransact; both sides use them so
         * the marker layout stays the same.
         */
        private static class _Parcel {
            private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
                // The int marker tells whether an object follows: 0 gives null without reading
                // anything more, any other value hands the parcel to the creator.
                if (parcel.readInt() != 0) {
                    return creator.createFromParcel(parcel);
                }
                return null;
            }

            /**
             * Writes 1 and then the object, or only 0 for null; readTypedObject expects exactly
             * this.
             */
            private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T val, int parcelableFlags) {
                if (val != null) {
                    parcel.writeInt(1);
                    val.writeToParcel(parcel, parcelableFlags);
                    return;
                }
                parcel.writeInt(0);
            }

            /**
             * Writes -1 for a null list, else the count and then each element through
             * writeTypedObject, so null elements are kept as 0 markers.
             */
            private static <T extends Parcelable> void writeTypedList(Parcel parcel, List<T> val, int parcelableFlags) {
                if (val == null) {
                    parcel.writeInt(-1);
                    return;
                }
                int N = val.size();
                parcel.writeInt(N);
                // For example, a list of a module and then a null writes 2, then 1 and the
                // module's fields, then 0; an empty list writes only 0.
                for (int i = 0; i < N; i++) {
                    writeTypedObject(parcel, val.get(i), parcelableFlags);
                }
            }
        }
    }
}
