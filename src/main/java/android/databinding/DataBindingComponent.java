// Stands in for the class that the Android build generates for each app using data binding; the
// library leaves it to the app. This app has no instance binding adapters, so it is empty.
package android.databinding;

/**
 * Generated bindings take this type as a parameter. With no instance adapters, it declares
 * nothing.
 */
public interface DataBindingComponent {
}
