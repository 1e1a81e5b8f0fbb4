package app.database;

import B2.Unit;

import L1.SqlPreparedStatement;

import N2.Function1;

import O2.Intrinsics;
import O2.Lambda;

/**
 * Binds the cutoff timestamp to position 1, the only placeholder in the
 * delete-reported-transactions statement.
 */
final class ReportedTransactionsDeleteBinder extends Lambda implements Function1 {
    final long timestamp;

    ReportedTransactionsDeleteBinder(long timestamp) {
        super(1);
        this.timestamp = timestamp;
    }

    public final void bindParameters(SqlPreparedStatement sqlPreparedStatement) {
        Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$execute");
        sqlPreparedStatement.bindLong(1, Long.valueOf(timestamp));
    }

    @Override
    public Object invoke(Object o) {
        bindParameters((SqlPreparedStatement) o);
        return Unit.INSTANCE;
    }
}
