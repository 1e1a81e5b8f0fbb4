/*
 * Dagger Factory for LicensesViewModel that asks the wrapped AssetReader provider for a reader and
 * constructs a new view model on every get call. The static create and newInstance methods expose
 * the same wiring and construction without needing an instance.
 */
package app.posinfo;

import app.service.AssetReader;
import dagger.internal.Factory;
import javax.inject.Provider;

import si.raldetor.pos.android.posinfo.LicensesViewModel;

public final class PosInfoProvider
implements Factory<LicensesViewModel>
{
    private final Provider<AssetReader> provider;


    public PosInfoProvider(final Provider<AssetReader> provider)
    {
        this.provider = provider;
    }


    public static PosInfoProvider create(final Provider<AssetReader> assetReaderProvider)
    {
        return new PosInfoProvider(assetReaderProvider);
    }


    public static LicensesViewModel newInstance(final AssetReader assetReader)
    {
        return new LicensesViewModel(assetReader);
    }


    @Override
    public LicensesViewModel get()
    {
        // Not cached: each call builds a separate view model.
        return newInstance(provider.get());
    }
}
