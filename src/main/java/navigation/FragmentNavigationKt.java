package navigation;

import N.m_2;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public final class FragmentNavigationKt {
    
    /**
     * Static pass-through to NavHostFragment that adds no checks of its own.
     */
    public static final m_2 findNavController(Fragment fragment) {
        return NavHostFragment.F0.a(fragment);
    }
}
