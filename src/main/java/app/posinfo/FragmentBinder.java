/*
 * Assigns the given ViewModelProvider.Factory straight into the fragment's viewModelFactory field,
 * without checks or copying.
 */
package app.posinfo;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.posinfo.PosInfoFragment;

public final class FragmentBinder
{
    public static void injectFactory(final PosInfoFragment instance, final ViewModelProvider.Factory factory)
    {
        instance.viewModelFactory = factory;
    }
}
