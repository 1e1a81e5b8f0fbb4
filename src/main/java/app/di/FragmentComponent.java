package app.di;

import android.content.Context;

import app.database.AppDatabase;

/**
 * Supplies the AppDatabase, not a fragment component; each get() runs provideDatabase again with
 * the current Context.
 */
public final class FragmentComponent implements U1.c_2<AppDatabase> {
  private final A2.a_2<Context> provider;

  public FragmentComponent(A2.a_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public AppDatabase get() {
    return proxyProvideDatabase(provider.get());
  }

  public static FragmentComponent create(A2.a_2<Context> provider) {
    return new FragmentComponent(provider);
  }

  public static AppDatabase proxyProvideDatabase(Context context) {
    return U1.e_2.d(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
