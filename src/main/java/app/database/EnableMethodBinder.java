/*
 * Binds one payment method id to the single placeholder of the enable UPDATE; the driver passes
 * the prepared statement to invoke, which calls bind and returns Unit.
 */
package app.database;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.squareup.sqldelight.db.SqlPreparedStatement;

final class EnableMethodBinder extends Lambda implements Function1 {
    /**
     * Captured once, so the same id is bound every time the driver runs this binder.
     */
    final String paymentMethodId;

    EnableMethodBinder(String paymentMethodId) {
        super(1);
        this.paymentMethodId = paymentMethodId;
    }

    public final void bind(SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        execute.bindString(1, this.paymentMethodId);
    }

    @Override
    public Object invoke(Object o) {
        bind((SqlPreparedStatement) o);
        return Unit.INSTANCE;
    }
}
