/*
 * Declares a Binder interface whose three calls send package and name strings to a remote service
 * and read back booleans or a string list. Stub.asInterface returns the in-process implementation
 * when the binder has one and otherwise wraps the binder in Proxy. Each Proxy call writes the
 * interface descriptor and its arguments into a Parcel, transacts with a fixed code, rethrows any
 * exception the service wrote, reads the result, and recycles both parcels.
 */
package app.settings.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface VolumeButtonService extends IInterface {

    boolean isPackageAllowed(String packageName, String name) throws RemoteException;

    List<String> getPackageNames() throws RemoteException;

    boolean setPackageAllowed(String packageName, String name) throws RemoteException;

    // Binder base class implementation
    abstract class Stub extends android.os.Binder implements VolumeButtonService {
        
        public static VolumeButtonService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This yields an object only when the implementation runs in this process under the
            // same descriptor. The string must match what the service registers.
            IInterface iin = obj.queryLocalInterface("com.mediatek.settings.service.VolumeButtonManager");
            if (iin != null && iin instanceof VolumeButtonService) {
                return (VolumeButtonService) iin;
            }
            // Each call with a remote binder builds a new Proxy. Proxy holds no state besides the
            // binder.
            return new Proxy(obj);
        }

        // Proxy class for remote calls
        private static class Proxy implements VolumeButtonService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isPackageAllowed(String packageName, String name) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean result = false;
                try {
                    // The descriptor comes first so the service can check the caller's interface.
                    // Argument order must match the order in which the service reads them.
                    _data.writeInterfaceToken("com.mediatek.settings.service.VolumeButtonManager");
                    _data.writeString(packageName);
                    _data.writeString(name);
                    // Code 2 is this call, 1 is setPackageAllowed and 3 is getPackageNames. The
                    // service must dispatch on the same numbers. Flag 0 makes a synchronous call
                    // that waits for the reply.
                    mRemote.transact(2, _data, _reply, 0);
                    // Rethrows an exception written by the service before any result is read.
                    _reply.readException();
                    // The boolean arrives as an int, and any nonzero value means true.
                    result = 0 != _reply.readInt();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public List<String> getPackageNames() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<String> result = null;
                try {
                    _data.writeInterfaceToken("com.mediatek.settings.service.VolumeButtonManager");
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // Parcel returns null here when the service wrote a null list.
                    result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean setPackageAllowed(String packageName, String name) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean result = false;
                try {
                    _data.writeInterfaceToken("com.mediatek.settings.service.VolumeButtonManager");
                    _data.writeString(packageName);
                    _data.writeString(name);
                    // Same layout as isPackageAllowed but with code 1, so the two calls differ
                    // only in the code the service receives.
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }
    }
}
