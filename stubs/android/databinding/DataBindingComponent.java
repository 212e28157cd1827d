// Stand-in for the Android data binding runtime (not served by any registry here): the component interface; all adapters used are static.
package android.databinding;

public interface DataBindingComponent {
}
