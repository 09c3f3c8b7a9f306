/*
 * Carries path-based file operations from a caller in one process to an implementation in another
 * over Binder, with a client side (Proxy), a service side (Stub.onTransact), an implementation
 * that returns fixed values (Default) and helpers for nullable Parcelables (_Parcel). A caller
 * turns an IBinder into an IFileManager with Stub.asInterface, which returns the local object
 * directly or wraps a remote binder in a Proxy. Each Proxy method writes the interface token and
 * its arguments into a Parcel and calls transact with that method's code. onTransact checks the
 * token, reads the arguments back in the same order, calls the concrete subclass, and writes a
 * no-exception header followed by the result, which the Proxy reads in that order. Both sides must
 * agree on each code, the argument order and each value's encoding, such as booleans sent as 1 or
 * 0 and Parcelables prefixed by a 0/1 null marker.
 */
package com.garnolio.mmrl.platform.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import com.garnolio.mmrl.platform.content.ParcelResult;

/**
 * Every method declares RemoteException because a Proxy call crosses processes through transact; a
 * caller holding a local Stub gets direct calls with no parceling.
 */
public interface IFileManager extends IInterface {
  /**
   * Written by every Proxy call as the interface token and registered by the Stub constructor;
   * enforceInterface rejects a call whose token does not match this string.
   */
  String DESCRIPTOR = "com.garnolio.mmrl.platform.stub.IFileManager";

  /**
   * Boolean results such as this one travel as an int, 1 for true and 0 for false, and the Proxy
   * treats any nonzero value as true.
   */
  boolean deleteOnExit(String path) throws RemoteException;

  /**
   * May yield null: the reply is written with writeStringArray and read with createStringArray,
   * which carry a null array as null rather than as an empty one.
   */
  String[] list(String path) throws RemoteException;

  /**
   * stat and length each carry their long result as a single writeLong/readLong pair, with no
   * conversion on either side.
   */
  long stat(String path) throws RemoteException;

  long length(String path) throws RemoteException;

  boolean delete(String path) throws RemoteException;

  boolean exists(String path) throws RemoteException;

  boolean isDirectory(String path) throws RemoteException;

  boolean isFile(String path) throws RemoteException;

  boolean isBlock(String path) throws RemoteException;

  boolean isCharacter(String path) throws RemoteException;

  boolean isSymlink(String path) throws RemoteException;

  boolean isNamedPipe(String path) throws RemoteException;

  boolean isSocket(String path) throws RemoteException;

  boolean mkdir(String path) throws RemoteException;

  boolean mkdirs(String path) throws RemoteException;

  boolean createNewFile(String path) throws RemoteException;

  boolean renameTo(String src, String dest) throws RemoteException;

  /**
   * Returns nothing, so its reply holds only the exception header and a failure on the service
   * side can reach the caller only as an exception.
   */
  void copyTo(String src, String dest, boolean overwrite) throws RemoteException;

  boolean canExecute(String path) throws RemoteException;

  boolean canWrite(String path) throws RemoteException;

  boolean canRead(String path) throws RemoteException;

  boolean isHidden(String path) throws RemoteException;

  /**
   * The mode is sent as a plain int with no range check on either side.
   */
  boolean setPermissions(String path, int mode) throws RemoteException;

  /**
   * uid and gid go over in that order, and onTransact reads them back in the same order.
   */
  boolean setOwner(String path, int uid, int gid) throws RemoteException;

  /**
   * The returned descriptor can be null; the 0/1 marker written through _Parcel tells the Proxy
   * which case it got.
   */
  ParcelFileDescriptor parcelFile(String path) throws RemoteException;

  /**
   * The caller supplies its own descriptor as buffer, sent behind a null marker so null is allowed
   * on the wire, and the ParcelResult reply may also be null.
   */
  ParcelResult openReadStream(String path, ParcelFileDescriptor buffer) throws RemoteException;

  /**
   * Same shape as openReadStream, with the append flag sent as 1 or 0 after the descriptor.
   */
  ParcelResult openWriteStream(String path, ParcelFileDescriptor buffer, boolean append)
      throws RemoteException;

  int getMode(String path) throws RemoteException;

  /**
   * A null libs array arrives at the service as null.
   */
  boolean loadSharedObjects(String[] libs) throws RemoteException;

  /**
   * Service-side base: a concrete subclass supplies the file operations, and Binder calls
   * onTransact with each incoming call's code and parcels.
   */
  abstract class Stub extends Binder implements IFileManager {
    /**
     * Transaction codes 1 to 29. The case labels of onTransact and the codes that Proxy passes to
     * transact both name these constants, so each method has one code on both sides.
     */
    static final int TRANSACTION_deleteOnExit = 1;

    static final int TRANSACTION_list = 2;

    static final int TRANSACTION_stat = 3;

    static final int TRANSACTION_length = 4;

    static final int TRANSACTION_delete = 5;

    static final int TRANSACTION_exists = 6;

    static final int TRANSACTION_isDirectory = 7;

    static final int TRANSACTION_isFile = 8;

    static final int TRANSACTION_isBlock = 9;

    static final int TRANSACTION_isCharacter = 10;

    static final int TRANSACTION_isSymlink = 11;

    static final int TRANSACTION_isNamedPipe = 12;

    static final int TRANSACTION_isSocket = 13;

    static final int TRANSACTION_mkdir = 14;

    static final int TRANSACTION_mkdirs = 15;

    static final int TRANSACTION_createNewFile = 16;

    static final int TRANSACTION_renameTo = 17;

    static final int TRANSACTION_copyTo = 18;

    static final int TRANSACTION_canExecute = 19;

    static final int TRANSACTION_canWrite = 20;

    static final int TRANSACTION_canRead = 21;

    static final int TRANSACTION_isHidden = 22;

    static final int TRANSACTION_setPermissions = 23;

    static final int TRANSACTION_setOwner = 24;

    static final int TRANSACTION_parcelFile = 25;

    static final int TRANSACTION_openReadStream = 26;

    static final int TRANSACTION_openWriteStream = 27;

    static final int TRANSACTION_getMode = 28;

    /**
     * Codes start at 1, which is FIRST_CALL_TRANSACTION, so every one falls in the range where
     * onTransact enforces the token. A new method needs the next free code in both the switch and
     * the Proxy; changing an existing number would leave a client and a service built with
     * different numbers disagreeing.
     */
    static final int TRANSACTION_loadSharedObjects = 29;

    public Stub() {
      // attachInterface records this object under DESCRIPTOR, so queryLocalInterface in the same
      // process returns it and asInterface skips the Proxy.
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the object itself when it lives in this process so calls
     * skip parceling, and otherwise a new Proxy around the binder; a new Proxy is made on each
     * call for a remote binder.
     */
    public static IFileManager asInterface(IBinder obj) {
      if (obj == null)
        return null;
      // queryLocalInterface returns the interface attached in this process under DESCRIPTOR, or
      // null for a binder from another process.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin != null && iin instanceof IFileManager)
        return (IFileManager)iin;
      return new Proxy(obj);
    }

    public IBinder asBinder() {
      // A Stub is its own Binder, so the object itself is what gets sent to other processes.
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // Only codes from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION carry an interface token,
      // so only those are checked against the descriptor. System codes above that range, such as
      // INTERFACE_TRANSACTION below, arrive without a token and must skip this check or they would
      // be rejected.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
        data.enforceInterface(DESCRIPTOR);
      // Each case reads arguments in the exact order the matching Proxy method wrote them, calls
      // the subclass, writes the no-exception header, then the result; returning true tells Binder
      // the code was handled.
      switch (code) {
        case INTERFACE_TRANSACTION:
          // Answers a request for the binder's interface name with DESCRIPTOR.
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_deleteOnExit:
          // path is declared here, but its scope is the whole switch block, so later cases assign
          // it again rather than redeclare it; the same holds for descriptor and flag further
          // down.
          String path = data.readString();
          boolean scheduled = deleteOnExit(path);
          reply.writeNoException();
          // Booleans go back as 1 or 0, and the Proxy reads any nonzero value as true.
          reply.writeInt(scheduled ? 1 : 0);
          return true;
        case TRANSACTION_list:
          path = data.readString();
          String[] entries = list(path);
          reply.writeNoException();
          // A null array from list is written as null and comes back to the caller as null, not as
          // an empty array.
          reply.writeStringArray(entries);
          return true;
        case TRANSACTION_stat:
          path = data.readString();
          long statValue = stat(path);
          reply.writeNoException();
          reply.writeLong(statValue);
          return true;
        case TRANSACTION_length:
          path = data.readString();
          long size = length(path);
          reply.writeNoException();
          reply.writeLong(size);
          return true;
        case TRANSACTION_delete:
          path = data.readString();
          boolean deleted = delete(path);
          reply.writeNoException();
          reply.writeInt(deleted ? 1 : 0);
          return true;
        case TRANSACTION_exists:
          path = data.readString();
          boolean found = exists(path);
          reply.writeNoException();
          reply.writeInt(found ? 1 : 0);
          return true;
        case TRANSACTION_isDirectory:
          path = data.readString();
          boolean directory = isDirectory(path);
          reply.writeNoException();
          reply.writeInt(directory ? 1 : 0);
          return true;
        case TRANSACTION_isFile:
          path = data.readString();
          boolean file = isFile(path);
          reply.writeNoException();
          reply.writeInt(file ? 1 : 0);
          return true;
        case TRANSACTION_isBlock:
          path = data.readString();
          boolean block = isBlock(path);
          reply.writeNoException();
          reply.writeInt(block ? 1 : 0);
          return true;
        case TRANSACTION_isCharacter:
          path = data.readString();
          boolean character = isCharacter(path);
          reply.writeNoException();
          reply.writeInt(character ? 1 : 0);
          return true;
        case TRANSACTION_isSymlink:
          path = data.readString();
          boolean symlink = isSymlink(path);
          reply.writeNoException();
          reply.writeInt(symlink ? 1 : 0);
          return true;
        case TRANSACTION_isNamedPipe:
          path = data.readString();
          boolean namedPipe = isNamedPipe(path);
          reply.writeNoException();
          reply.writeInt(namedPipe ? 1 : 0);
          return true;
        case TRANSACTION_isSocket:
          path = data.readString();
          boolean socket = isSocket(path);
          reply.writeNoException();
          reply.writeInt(socket ? 1 : 0);
          return true;
        case TRANSACTION_mkdir:
          path = data.readString();
          boolean createdDir = mkdir(path);
          reply.writeNoException();
          reply.writeInt(createdDir ? 1 : 0);
          return true;
        case TRANSACTION_mkdirs:
          path = data.readString();
          boolean createdDirs = mkdirs(path);
          reply.writeNoException();
          reply.writeInt(createdDirs ? 1 : 0);
          return true;
        case TRANSACTION_createNewFile:
          path = data.readString();
          boolean createdFile = createNewFile(path);
          reply.writeNoException();
          reply.writeInt(createdFile ? 1 : 0);
          return true;
        case TRANSACTION_renameTo:
          path = data.readString();
          // Source then destination, matching the order in which Proxy.renameTo writes them.
          String newPath = data.readString();
          boolean renamed = renameTo(path, newPath);
          reply.writeNoException();
          reply.writeInt(renamed ? 1 : 0);
          return true;
        case TRANSACTION_copyTo:
          path = data.readString();
          String dest = data.readString();
          boolean flag = false;
          // The overwrite flag is decoded so that any nonzero int means true.
          if (data.readInt() != 0)
            flag = true;
          copyTo(path, dest, flag);
          // copyTo has no result, so the reply carries only the exception header.
          reply.writeNoException();
          return true;
        case TRANSACTION_canExecute:
          path = data.readString();
          boolean executable = canExecute(path);
          reply.writeNoException();
          reply.writeInt(executable ? 1 : 0);
          return true;
        case TRANSACTION_canWrite:
          path = data.readString();
          boolean writable = canWrite(path);
          reply.writeNoException();
          reply.writeInt(writable ? 1 : 0);
          return true;
        case TRANSACTION_canRead:
          path = data.readString();
          boolean readable = canRead(path);
          reply.writeNoException();
          reply.writeInt(readable ? 1 : 0);
          return true;
        case TRANSACTION_isHidden:
          path = data.readString();
          boolean hidden = isHidden(path);
          reply.writeNoException();
          reply.writeInt(hidden ? 1 : 0);
          return true;
        case TRANSACTION_setPermissions:
          path = data.readString();
          // The parameter code is reused to hold the mode; the switch has already picked this
          // case, so overwriting it does not change dispatch.
          code = data.readInt();
          boolean permissionsSet = setPermissions(path, code);
          reply.writeNoException();
          reply.writeInt(permissionsSet ? 1 : 0);
          return true;
        case TRANSACTION_setOwner:
          path = data.readString();
          // code now holds the uid and flags the gid, read in the order Proxy.setOwner writes
          // them; neither parameter is used again after this.
          code = data.readInt();
          flags = data.readInt();
          boolean ownerSet = setOwner(path, code, flags);
          reply.writeNoException();
          reply.writeInt(ownerSet ? 1 : 0);
          return true;
        case TRANSACTION_parcelFile:
          path = data.readString();
          ParcelFileDescriptor descriptor = parcelFile(path);
          reply.writeNoException();
          // The reply writes a 0/1 null marker before the descriptor. PARCELABLE_WRITE_RETURN_VALUE
          // marks it as a return value, which ParcelFileDescriptor uses to close the sending side's
          // copy once written.
          _Parcel.writeTypedObject(reply, descriptor, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        case TRANSACTION_openReadStream:
          path = data.readString();
          // Reads the descriptor written by Proxy.openReadStream through _Parcel, so a 0 marker
          // gives null and the subclass can receive a null buffer.
          descriptor = _Parcel.readTypedObject(data, ParcelFileDescriptor.CREATOR);
          ParcelResult readResult = openReadStream(path, descriptor);
          reply.writeNoException();
          // The ParcelResult reply uses the same 0/1 marker, so a null result reaches the caller
          // as null.
          _Parcel.writeTypedObject(reply, readResult, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        case TRANSACTION_openWriteStream:
          path = data.readString();
          descriptor = _Parcel.readTypedObject(data, ParcelFileDescriptor.CREATOR);
          // flag, declared in the copyTo case, is reset here and holds the append flag sent after
          // the descriptor.
          flag = false;
          if (data.readInt() != 0)
            flag = true;
          ParcelResult writeResult = openWriteStream(path, descriptor, flag);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, writeResult, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        case TRANSACTION_getMode:
          path = data.readString();
          // code now holds the mode returned by getMode, which is written back unchanged; dispatch
          // is already done.
          code = getMode(path);
          reply.writeNoException();
          reply.writeInt(code);
          return true;
        case TRANSACTION_loadSharedObjects:
          // createStringArray returns null for an array the Proxy wrote as null.
          String[] libs = data.createStringArray();
          boolean loaded = loadSharedObjects(libs);
          reply.writeNoException();
          reply.writeInt(loaded ? 1 : 0);
          return true;
        default:
          // Other codes go to Binder, which handles its own system codes and returns false for
          // codes it does not know.
          return super.onTransact(code, data, reply, flags);
      }
    }

    /**
     * Client side for a binder in another process: each method packs its arguments, makes a
     * transact call with flags 0 that waits for the reply, and unpacks that reply. It holds no
     * state besides the remote binder.
     */
    private static class Proxy implements IFileManager {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        // Returns the remote binder rather than the Proxy, so passing it on hands over the
        // service's own binder.
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        // Answered locally from DESCRIPTOR without a transaction.
        return DESCRIPTOR;
      }

      public boolean deleteOnExit(String path) throws RemoteException {
        // Both parcels come from Parcel's pool and go back through recycle in the finally block,
        // also when transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          // The token must come first, because onTransact calls enforceInterface on it before
          // reading any argument.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_deleteOnExit, _data, _reply, 0);
          // readException must come before the result because the stub writes the no-exception
          // header first; it throws if the header carries an exception instead.
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String[] list(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_list, _data, _reply, 0);
          _reply.readException();
          // A null array written by the stub comes back here as null.
          String[] entries = _reply.createStringArray();
          return entries;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public long stat(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_stat, _data, _reply, 0);
          _reply.readException();
          long result = _reply.readLong();
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public long length(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_length, _data, _reply, 0);
          _reply.readException();
          long result = _reply.readLong();
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean delete(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_delete, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean exists(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_exists, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean isDirectory(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_isDirectory, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean isFile(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_isFile, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean isBlock(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_isBlock, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean isCharacter(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_isCharacter, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean isSymlink(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_isSymlink, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean isNamedPipe(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_isNamedPipe, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean isSocket(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_isSocket, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean mkdir(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_mkdir, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean mkdirs(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_mkdirs, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean createNewFile(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_createNewFile, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean renameTo(String src, String dest) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // src then dest, the order in which onTransact reads them back.
          _data.writeString(src);
          _data.writeString(dest);
          this.mRemote.transact(TRANSACTION_renameTo, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void copyTo(String src, String dest, boolean overwrite) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(src);
          _data.writeString(dest);
          // Encoded as 1 or 0; onTransact treats any nonzero value as true.
          _data.writeInt(overwrite ? 1 : 0);
          this.mRemote.transact(TRANSACTION_copyTo, _data, _reply, 0);
          // There is no result to read; this call only surfaces an exception from the service.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean canExecute(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_canExecute, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean canWrite(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_canWrite, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean canRead(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_canRead, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean isHidden(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_isHidden, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean setPermissions(String path, int mode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          // The mode goes after the path, the order in which onTransact reads them.
          _data.writeInt(mode);
          this.mRemote.transact(TRANSACTION_setPermissions, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean setOwner(String path, int uid, int gid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          // uid first, then gid; onTransact reads them into code and flags in that order.
          _data.writeInt(uid);
          _data.writeInt(gid);
          this.mRemote.transact(TRANSACTION_setOwner, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public ParcelFileDescriptor parcelFile(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_parcelFile, _data, _reply, 0);
          _reply.readException();
          // Returns null when the stub wrote a 0 marker, that is, when parcelFile on the service
          // side returned null.
          ParcelFileDescriptor parcelFileDescriptor = _Parcel.readTypedObject(_reply, ParcelFileDescriptor.CREATOR);
          return parcelFileDescriptor;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public ParcelResult openReadStream(String outFile, ParcelFileDescriptor buffer) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(outFile);
          // Written with flags 0 rather than PARCELABLE_WRITE_RETURN_VALUE, so writing the buffer
          // does not close the caller's descriptor.
          _Parcel.writeTypedObject(_data, buffer, 0);
          this.mRemote.transact(TRANSACTION_openReadStream, _data, _reply, 0);
          _reply.readException();
          // Null when the service returned no ParcelResult.
          ParcelResult parcelResult = _Parcel.readTypedObject(_reply, ParcelResult.CREATOR);
          return parcelResult;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public ParcelResult openWriteStream(String outFile, ParcelFileDescriptor buffer, boolean append) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(outFile);
          _Parcel.writeTypedObject(_data, buffer, 0);
          // append follows the descriptor, matching the read order in onTransact.
          _data.writeInt(append ? 1 : 0);
          this.mRemote.transact(TRANSACTION_openWriteStream, _data, _reply, 0);
          _reply.readException();
          ParcelResult parcelResult = _Parcel.readTypedObject(_reply, ParcelResult.CREATOR);
          return parcelResult;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int getMode(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          this.mRemote.transact(TRANSACTION_getMode, _data, _reply, 0);
          _reply.readException();
          // The mode int is returned as sent, with no decoding.
          return _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean loadSharedObjects(String[] libs) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // writeStringArray accepts null, and the stub reads it back as null.
          _data.writeStringArray(libs);
          this.mRemote.transact(TRANSACTION_loadSharedObjects, _data, _reply, 0);
          _reply.readException();
          boolean result = (_reply.readInt() != 0);
          return result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }

  /**
   * Implements every method with fixed results and no transaction: false for booleans, null for
   * arrays and Parcelables, 0 for numbers, nothing for copyTo, and null from asBinder.
   */
  class Default implements IFileManager {
    public boolean deleteOnExit(String path) throws RemoteException {
      return false;
    }

    public String[] list(String path) throws RemoteException {
      return null;
    }

    public long stat(String path) throws RemoteException {
      return 0L;
    }

    public long length(String path) throws RemoteException {
      return 0L;
    }

    public boolean delete(String path) throws RemoteException {
      return false;
    }

    public boolean exists(String path) throws RemoteException {
      return false;
    }

    public boolean isDirectory(String path) throws RemoteException {
      return false;
    }

    public boolean isFile(String path) throws RemoteException {
      return false;
    }

    public boolean isBlock(String path) throws RemoteException {
      return false;
    }

    public boolean isCharacter(String path) throws RemoteException {
      return false;
    }

    public boolean isSymlink(String path) throws RemoteException {
      return false;
    }

    public boolean isNamedPipe(String path) throws RemoteException {
      return false;
    }

    public boolean isSocket(String path) throws RemoteException {
      return false;
    }

    public boolean mkdir(String path) throws RemoteException {
      return false;
    }

    public boolean mkdirs(String path) throws RemoteException {
      return false;
    }

    public boolean createNewFile(String path) throws RemoteException {
      return false;
    }

    public boolean renameTo(String src, String dest) throws RemoteException {
      return false;
    }

    public void copyTo(String src, String dest, boolean overwrite) throws RemoteException {}

    public boolean canExecute(String path) throws RemoteException {
      return false;
    }

    public boolean canWrite(String path) throws RemoteException {
      return false;
    }

    public boolean canRead(String path) throws RemoteException {
      return false;
    }

    public boolean isHidden(String path) throws RemoteException {
      return false;
    }

    public boolean setPermissions(String path, int mode) throws RemoteException {
      return false;
    }

    public boolean setOwner(String path, int uid, int gid) throws RemoteException {
      return false;
    }

    public ParcelFileDescriptor parcelFile(String path) throws RemoteException {
      return null;
    }

    public ParcelResult openReadStream(String outFile, ParcelFileDescriptor buffer) throws RemoteException {
      return null;
    }

    public ParcelResult openWriteStream(String outFile, ParcelFileDescriptor buffer, boolean append) throws RemoteException {
      return null;
    }

    public int getMode(String path) throws RemoteException {
      return 0;
    }

    public boolean loadSharedObjects(String[] libs) throws RemoteException {
      return false;
    }

    public IBinder asBinder() {
      // No binder stands behind this object, so there is nothing to send to another process.
      return null;
    }
  }

  /**
   * Wraps a nullable Parcelable as an int marker followed by the object's own data; every
   * Parcelable in Stub and Proxy goes through these two methods, so the marker is present on both
   * sides.
   */
  class _Parcel {
    private static <T> T readTypedObject(Parcel parcel,
        Parcelable.Creator<T> c) {
      // Any nonzero marker means an object follows, and the CREATOR reads it from the current
      // position, so the marker must be read first.
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    /**
     * Writes 1 and then the object, or just 0 for null; parcelableFlags is passed straight to
     * writeToParcel.
     */
    private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        // Nothing follows a 0 marker, so readTypedObject stops after the int.
        parcel.writeInt(0);
      }
    }
  }
}
