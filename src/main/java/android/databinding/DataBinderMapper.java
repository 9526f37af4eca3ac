// Stands in for the class that the Android build generates for each app using data binding; the
// library leaves it to the app and maps each of the app's binding layouts to its binding class.
package android.databinding;

import android.view.View;

import com.zenratra.R;
import com.zenratra.databinding.ItemGridBinding;
import com.zenratra.databinding.StopAllBinding;

class DataBinderMapper {

    /** Equal to the manifest's minSdkVersion, so bindings tag their root by R.id.dataBinding. */
    static final int TARGET_MIN_SDK = 14;

    /**
     * Binding lookups pass a layout id here. Only the two binding layouts are mapped and any other
     * id gives null, so a new binding layout needs its own case.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.item_grid) {
            return ItemGridBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_stop_all) {
            return StopAllBinding.bind(view, bindingComponent);
        }
        return null;
    }
}
