package androidx.databinding;

/**
 * The component type that the data-binding runtime and the generated bindings take. The build
 * tools normally generate it with one getter per class of instance binding adapters; the app
 * declares no such adapters, so it has no members.
 */
public interface DataBindingComponent {
}
