package com.garnolio.mmrl.platform.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.garnolio.mmrl.platform.model.ModId;

/**
 * Binder interface through which the module manager reports how an enable, disable or remove
 * ended. Both calls are one-way.
 */
public interface IModuleOpsCallback extends IInterface {
    String DESCRIPTOR = "com.garnolio.mmrl.platform.stub.IModuleOpsCallback";

    void onSuccess(ModId id) throws RemoteException;

    void onFailure(ModId id, String msg) throws RemoteException;

    /**
     * No-op implementation.
     */
    public static class Default implements IModuleOpsCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onSuccess(ModId id) throws RemoteException {
        }

        @Override
        public void onFailure(ModId id, String msg) throws RemoteException {
        }
    }

    public static abstract class Stub extends Binder implements IModuleOpsCallback {
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IModuleOpsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof IModuleOpsCallback)) {
                return (IModuleOpsCallback) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    onSuccess(readModId(data));
                    return true;
                case TRANSACTION_onFailure:
                    ModId id = readModId(data);
                    onFailure(id, data.readString());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static ModId readModId(Parcel data) {
            return data.readInt() != 0 ? ModId.CREATOR.createFromParcel(data) : null;
        }

        private static void writeModId(Parcel data, ModId id) {
            if (id != null) {
                data.writeInt(1);
                id.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
        }

        private static class Proxy implements IModuleOpsCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(ModId id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeModId(data, id);
                    mRemote.transact(TRANSACTION_onSuccess, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onFailure(ModId id, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeModId(data, id);
                    data.writeString(msg);
                    mRemote.transact(TRANSACTION_onFailure, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
