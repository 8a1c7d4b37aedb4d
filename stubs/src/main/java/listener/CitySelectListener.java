// Stand-in for the cretin select library's CitySelectListener (not served here), in the package
// the app imports it from.
package listener;

import com.cretin.tools.select.model.SelectModel;

/**
 * Told by a SelectView when the user picks an entry or cancels.
 */
public interface CitySelectListener {
    void onCancel();

    void onSelect(SelectModel selectModel);
}
