package app.di;

public final class ForeignKeysCallback extends K1.d_2.a_2 {

    ForeignKeysCallback(
            L1.d_2.b_2 callbackExecutor
    ) {
        super(callbackExecutor);
    }

    // Enables foreign key constraints whenever the database is opened.
    @Override
    public void f(R.a_2 db) {
        db.z("PRAGMA foreign_keys=ON;");
    }
}
