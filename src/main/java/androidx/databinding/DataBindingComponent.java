package androidx.databinding;

// DataBinding's per-app component interface: this app's layouts use no binding adapters.
public interface DataBindingComponent {
}
