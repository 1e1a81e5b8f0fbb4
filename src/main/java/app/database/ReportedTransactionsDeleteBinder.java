/*
 * Binds the cutoff timestamp into the single placeholder of the DELETE statement that
 * TransactionQueries.deleteReportedTransactionsBefore runs. invoke adapts bindParameters to
 * Function1 and returns Unit.
 */
package app.database;

import kotlin.Unit;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReportedTransactionsDeleteBinder extends Lambda implements Function1 {
    final long timestamp;

    ReportedTransactionsDeleteBinder(long timestamp) {
        super(1);
        this.timestamp = timestamp;
    }

    public final void bindParameters(SqlPreparedStatement sqlPreparedStatement) {
        Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$execute");
        // Position 1 is the only parameter, matching the count of 1 the statement is executed
        // with.
        sqlPreparedStatement.bindLong(1, Long.valueOf(timestamp));
    }

    @Override
    public Object invoke(Object o) {
        bindParameters((SqlPreparedStatement) o);
        return Unit.INSTANCE;
    }
}
