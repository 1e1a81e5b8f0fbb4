/*
 * Binder interface for a remote print I/O service with a readiness query, a raw write and a raw
 * read. Stub.asInterface returns the object itself when the binder lives in this process and
 * otherwise wraps it in Proxy. Each Proxy method writes a fixed interface descriptor and its
 * arguments into a Parcel, calls transact with its own transaction code, rethrows any remote
 * exception from the reply, and recycles both parcels in finally.
 */
package app.printer2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PrintService extends IInterface {
    boolean isReady() throws RemoteException;

    void writeData(byte[] data, int len) throws RemoteException;

    byte[] readData(byte[] buffer, int maxlen) throws RemoteException;

    public abstract static class Stub extends Binder implements PrintService
    {
        /**
         * Client side for a binder that is not local; every method blocks until the service
         * replies.
         */
        private static class Proxy implements PrintService
        {
            private IBinder remoteBinder;
            Proxy(IBinder remote)
            {
                remoteBinder = remote;
            }

            /** Returns the remote binder behind this proxy. */
            public IBinder asBinder()
            {
                return remoteBinder;
            }

            public boolean isReady() throws RemoteException
            {
                // Both parcels come from the platform pool and are returned in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean rc;
                try
                {
                    // Every request starts with the same descriptor string that asInterface looks
                    // up, ahead of any argument.
                    data.writeInterfaceToken("com.mobiwire.printraw.PrintIOInterface");
                    // Transaction code 3 with flags 0, a two-way call that waits for the reply.
                    remoteBinder.transact(3, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply, before the result is
                    // read.
                    reply.readException();
                    // The boolean travels as an int; any non-zero value reads as true.
                    rc = (0 != reply.readInt());
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return rc;
            }

            public void writeData(byte[] data, int len) throws RemoteException
            {
                Parcel arg = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    arg.writeInterfaceToken("com.mobiwire.printraw.PrintIOInterface");
                    // The array is written with its own length prefix and len follows as a
                    // separate int, so the service must read them in this order.
                    arg.writeByteArray(data);
                    arg.writeInt(len);
                    // Code 4; nothing is read back except a possible exception.
                    remoteBinder.transact(4, arg ,reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    arg.recycle();
                }
            }

            /** This function is used for reading data */
            public byte[] readData(byte[] buffer, int maxlen) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.mobiwire.printraw.PrintIOInterface");
                    data.writeByteArray(buffer);
                    data.writeInt(maxlen);
                    // Code 2; buffer and maxlen are written the same way writeData writes its
                    // arguments.
                    remoteBinder.transact(2, data, reply, 0);
                    reply.readException();
                    // The array is copied out of the reply before finally recycles it; it is null
                    // if the service wrote a null array.
                    return reply.createByteArray();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /** (Service) - Convert an IO Binder object into an in-process interface object. */
        public static PrintService asInterface(IBinder obj)
        {
            // A null binder yields null, so callers must check the result.
            if(obj == null)
            {
                return null;
            }
            // A binder in this process returns its local interface and skips marshalling; the
            // instanceof check sends any other type to a Proxy.
            IInterface iInterface = obj.queryLocalInterface("com.mobiwire.printraw.PrintIOInterface");
            if(iInterface != null && iInterface instanceof PrintService)
            {
                return (PrintService) iInterface;
            }
            // Every other binder gets a new Proxy on each call.
            return new Stub.Proxy(obj);
        }
    }
}
