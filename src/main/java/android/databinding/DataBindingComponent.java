package android.databinding;

/**
 * Generated per app by data binding: one getter per class that holds binding adapters. This app
 * has none, so the component is empty.
 */
public interface DataBindingComponent {
}
