// Written for this tree in place of the class the data-binding build step generates (no build step here):
// the component handed to binding classes. This app's layouts use no instance binding adapters, so it has no getters.
package android.databinding;

public interface DataBindingComponent {
}
