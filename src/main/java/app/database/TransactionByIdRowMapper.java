/*
 * Maps one cursor row of the lookup-by-id query onto a 33-argument mapper. mapRow reads the
 * columns by index, from 0 to 32. It asserts the non-null ones, decodes the integer flags with ==
 * 1 and passes all values in order to mapper.invoke. invoke is the Function1 hook the Query calls
 * for each row.
 */
package app.database;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.FunctionN;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TransactionByIdRowMapper extends Lambda implements Function1 {
    /**
     * Receives the columns in cursor order. getTransactionById wires in
     * TransactionByIdFactory.INSTANCE.
     */
    final FunctionN mapper;

    TransactionByIdRowMapper(FunctionN mapper) {
        super(1);
        this.mapper = mapper;
    }

    public final Object mapRow(SqlCursor sqlCursor) {
        // Every index depends on the column order of the joined SELECT *. Inserting a column
        // earlier in a table moves all later positions.
        Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
        String string = sqlCursor.getString(0);
        // Throws a NullPointerException when a required column is NULL, before the mapper runs.
        Intrinsics.checkNotNull(string);
        // Columns 1 to 3 are optional strings and may be null.
        String string2 = sqlCursor.getString(1);
        String string3 = sqlCursor.getString(2);
        String string4 = sqlCursor.getString(3);
        String string5 = sqlCursor.getString(4);
        Intrinsics.checkNotNull(string5);
        String string6 = sqlCursor.getString(5);
        Intrinsics.checkNotNull(string6);
        Long l = sqlCursor.getLong(6);
        Intrinsics.checkNotNull(l);
        long longValue = l.longValue();
        Long l2 = sqlCursor.getLong(7);
        Intrinsics.checkNotNull(l2);
        long longValue2 = l2.longValue();
        String string7 = sqlCursor.getString(8);
        Intrinsics.checkNotNull(string7);
        String string8 = sqlCursor.getString(9);
        Intrinsics.checkNotNull(string8);
        Long l3 = sqlCursor.getLong(10);
        Intrinsics.checkNotNull(l3);
        // Only the value 1 maps to true. A 0, and any other number, maps to false.
        boolean booleanValue = l3.longValue() == 1;
        // Byte columns 11 and 14 are optional. Column 24 below is not.
        byte[] bytes = sqlCursor.getBytes(11);
        String string9 = sqlCursor.getString(12);
        Intrinsics.checkNotNull(string9);
        Long l4 = sqlCursor.getLong(13);
        Intrinsics.checkNotNull(l4);
        long longValue3 = l4.longValue();
        byte[] bytes2 = sqlCursor.getBytes(14);
        String string10 = sqlCursor.getString(15);
        Intrinsics.checkNotNull(string10);
        String string11 = sqlCursor.getString(16);
        Intrinsics.checkNotNull(string11);
        String string12 = sqlCursor.getString(17);
        // Left as a nullable Long. This mirrors the factory, which casts slot 18 to Long rather
        // than unboxing it.
        Long l5 = sqlCursor.getLong(18);
        String string13 = sqlCursor.getString(19);
        String string14 = sqlCursor.getString(20);
        String string15 = sqlCursor.getString(21);
        Intrinsics.checkNotNull(string15);
        String string16 = sqlCursor.getString(22);
        Intrinsics.checkNotNull(string16);
        String string17 = sqlCursor.getString(23);
        Intrinsics.checkNotNull(string17);
        byte[] bytes3 = sqlCursor.getBytes(24);
        Intrinsics.checkNotNull(bytes3);
        byte[] bytes4 = sqlCursor.getBytes(25);
        Long l6 = sqlCursor.getLong(26);
        Intrinsics.checkNotNull(l6);
        // Same flag rule for column 26: exactly 1 means true.
        boolean booleanValue2 = l6.longValue() == 1;
        String string18 = sqlCursor.getString(27);
        String string19 = sqlCursor.getString(28);
        String string20 = sqlCursor.getString(29);
        Intrinsics.checkNotNull(string20);
        String string21 = sqlCursor.getString(30);
        Intrinsics.checkNotNull(string21);
        String string22 = sqlCursor.getString(31);
        Intrinsics.checkNotNull(string22);
        Long l7 = sqlCursor.getLong(32);
        Intrinsics.checkNotNull(l7);
        // Values are re-boxed because FunctionN takes Object varargs. Column 32 is turned into a
        // Boolean inline with the same == 1 comparison.
        return mapper.invoke(string, string2, string3, string4, string5, string6, Long.valueOf(longValue), Long.valueOf(longValue2), string7, string8, Boolean.valueOf(booleanValue), bytes, string9, Long.valueOf(longValue3), bytes2, string10, string11, string12, l5, string13, string14, string15, string16, string17, bytes3, bytes4, Boolean.valueOf(booleanValue2), string18, string19, string20, string21, string22, Boolean.valueOf(l7.longValue() == 1));
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to SqlCursor and maps that one row.
        return mapRow((SqlCursor) obj);
    }
}
