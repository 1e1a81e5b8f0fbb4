/*
 * Converts one selectAll cursor row into the caller's chosen type by reading eight columns by
 * position and passing them to the wrapped eight-argument mapper. selectAllMapped builds one of
 * these for each Query, and the Query calls invoke once per row.
 */
package app.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function8;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.squareup.sqldelight.db.SqlCursor;

final class SelectAllMapper extends Lambda implements Function1 {
    final Function8 mapper;

    SelectAllMapper(Function8 mapper) {
        super(1);
        this.mapper = mapper;
    }

    /**
     * Reads columns by position in SELECT * order. logotypeBig, submethods and applicationId are
     * passed on without Intrinsics.checkNotNull.
     */
    public final Object mapRow(SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Function8 rowMapper = this.mapper;
        String paymentMethodId = cursor.getString(0);
        Intrinsics.checkNotNull(paymentMethodId);
        String provider = cursor.getString(1);
        Intrinsics.checkNotNull(provider);
        String name = cursor.getString(2);
        Intrinsics.checkNotNull(name);
        byte[] logotype = cursor.getBytes(3);
        Intrinsics.checkNotNull(logotype);
        byte[] logotypeBig = cursor.getBytes(4);
        // The flag is read as a Long, and a null throws. Columns 1 and 2 hold provider and then
        // name, the reverse of the insert's column list.
        Long enabled = cursor.getLong(5);
        Intrinsics.checkNotNull(enabled);
        // A stored 1 becomes true, and any other number, such as 0, becomes false.
        return rowMapper.invoke(paymentMethodId, provider, name, logotype, logotypeBig, Boolean.valueOf(enabled.longValue() == 1), cursor.getString(6), cursor.getString(7));
    }

    @Override
    public Object invoke(Object o) {
        return mapRow((SqlCursor) o);
    }
}
