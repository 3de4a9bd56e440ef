package android.databinding;

/**
 * The app's binding component. The app declares no instance binding adapters, so it has no
 * getters; bindings are built with a null component.
 */
public interface DataBindingComponent {
}
