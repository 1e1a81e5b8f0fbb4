/*
 * Binds a payment method id and an operation name to the two placeholders of the link REPLACE. The
 * statement has no column list, so this order must match the table's column order.
 */
package app.database;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.squareup.sqldelight.db.SqlPreparedStatement;

final class LinkOperationBinder extends Lambda implements Function1 {
    /**
     * Bound at position 1; swapping it with operationName would store each value in the other's
     * column.
     */
    final String paymentMethodId;
    final String operationName;

    LinkOperationBinder(String paymentMethodId, String operationName) {
        super(1);
        this.paymentMethodId = paymentMethodId;
        this.operationName = operationName;
    }

    public final void bind(SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        execute.bindString(1, this.paymentMethodId);
        execute.bindString(2, this.operationName);
    }

    @Override
    public Object invoke(Object o) {
        bind((SqlPreparedStatement) o);
        return Unit.INSTANCE;
    }
}
