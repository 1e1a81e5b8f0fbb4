package androidx.databinding;

/**
 * The component that the data-binding compiler would generate with the instance binding adapters
 * the layouts name. The app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
