/*
 * Binder service interface with one call, registerCallback. ServiceStub attaches itself under
 * DESCRIPTOR and decodes incoming transactions. Code 1 reads a strong binder from the request,
 * converts it with CallbackStub.asInterface and passes it to registerCallback. The interface query
 * returns the descriptor, and any other code goes to Binder's default handling.
 */
package sellalin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SellaLinService extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$sellalin$ISellaLinBackportService".replace('$', '.');

    void registerCallback(SellaLinCallback sellaLinCallback);

    public static abstract class ServiceStub extends Binder implements SellaLinService {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public ServiceStub() {
            attachInterface(this, SellaLinService.DESCRIPTOR);
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = SellaLinService.DESCRIPTOR;
            // User transaction codes lie between FIRST_CALL_TRANSACTION (1) and
            // LAST_CALL_TRANSACTION (0x00ffffff). For these, the request must start with this
            // interface's token, or enforceInterface throws.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(str);
            }
            // This value is IBinder.INTERFACE_TRANSACTION, the query that asks a binder for its
            // descriptor.
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Nothing is written to the reply parcel for this call.
                registerCallback(SellaLinCallback.CallbackStub.asInterface(parcel.readStrongBinder()));
                return true;
            }
        }
    }
}
