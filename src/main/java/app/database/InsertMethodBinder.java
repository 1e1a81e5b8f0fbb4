/*
 * Carries the seven values of one insert and binds them to the REPLACE statement's placeholders
 * when the driver invokes it. The constructor captures the values once, and invoke casts the
 * driver's argument to a prepared statement, calls bind and returns Unit.
 */
package app.database;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.squareup.sqldelight.db.SqlPreparedStatement;

final class InsertMethodBinder extends Lambda implements Function1 {
    final String paymentMethodId;
    final String name;
    final String provider;
    final byte[] logotype;
    final byte[] logotypeBig;
    final String submethods;
    final String applicationId;

    /**
     * Parameter order is id, name, provider, matching the REPLACE column list rather than the
     * table order the mappers read, where provider comes before name.
     */
    InsertMethodBinder(String paymentMethodId, String name, String provider, byte[] logotype, byte[] logotypeBig, String submethods, String applicationId) {
        // The arity of one is the single prepared statement the driver passes in.
        super(1);
        this.paymentMethodId = paymentMethodId;
        this.name = name;
        this.provider = provider;
        this.logotype = logotype;
        this.logotypeBig = logotypeBig;
        this.submethods = submethods;
        this.applicationId = applicationId;
    }

    /**
     * Positions 1 to 7 follow the REPLACE column list in order. Positions 4 and 5 hold the byte
     * arrays and go through bindBytes; the rest go through bindString. logotypeBig, submethods and applicationId
     * are bound as received.
     */
    public final void bind(SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        execute.bindString(1, this.paymentMethodId);
        execute.bindString(2, this.name);
        execute.bindString(3, this.provider);
        execute.bindBytes(4, this.logotype);
        execute.bindBytes(5, this.logotypeBig);
        execute.bindString(6, this.submethods);
        execute.bindString(7, this.applicationId);
    }

    @Override
    public Object invoke(Object o) {
        bind((SqlPreparedStatement) o);
        return Unit.INSTANCE;
    }
}
