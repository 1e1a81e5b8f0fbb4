/*
 * Static helper that finds a fragment's NavController by delegating to the lookup in
 * NavHostFragment's companion.
 */
package navigation;

import androidx.navigation.NavController;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public final class FragmentNavigationKt {
    
    public static final NavController findNavController(Fragment fragment) {
        return NavHostFragment.Companion.findNavController(fragment);
    }
}
