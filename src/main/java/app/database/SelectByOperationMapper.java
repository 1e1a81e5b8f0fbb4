/*
 * Converts one row of the selectByOperation join into the result of the caller's ten-argument
 * mapper. Columns 0 to 7 are the PaymentMethods columns, handled as in SelectAllMapper. Columns 8
 * and 9 are the link table's method id and operation name, and both must be non-null.
 */
package app.database;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function10;

final class SelectByOperationMapper extends Lambda implements Function1 {
    final Function10 mapper;

    SelectByOperationMapper(Function10 mapper) {
        super(1);
        this.mapper = mapper;
    }

    public final Object mapRow(SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Function10 rowMapper = this.mapper;
        String paymentMethodId = cursor.getString(0);
        Intrinsics.checkNotNull(paymentMethodId);
        String provider = cursor.getString(1);
        Intrinsics.checkNotNull(provider);
        String name = cursor.getString(2);
        Intrinsics.checkNotNull(name);
        byte[] logotype = cursor.getBytes(3);
        Intrinsics.checkNotNull(logotype);
        byte[] logotypeBig = cursor.getBytes(4);
        Long enabled = cursor.getLong(5);
        Intrinsics.checkNotNull(enabled);
        // A stored 1 gives true and anything else false, though the query keeps only rows equal to
        // 1.
        Boolean bool = Boolean.valueOf(enabled.longValue() == 1);
        String submethods = cursor.getString(6);
        String applicationId = cursor.getString(7);
        // Index 8 is the link table's copy of the id; the join condition makes it equal to column
        // 0.
        String linkedPaymentMethodId = cursor.getString(8);
        Intrinsics.checkNotNull(linkedPaymentMethodId);
        String operationName = cursor.getString(9);
        Intrinsics.checkNotNull(operationName);
        return rowMapper.invoke(paymentMethodId, provider, name, logotype, logotypeBig, bool, submethods, applicationId, linkedPaymentMethodId, operationName);
    }

    @Override
    public Object invoke(Object o) {
        return mapRow((SqlCursor) o);
    }
}
