package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the binding adapters that need an
 * instance. The app's layouts declare none, so it has no members.
 */
public interface DataBindingComponent {
}
