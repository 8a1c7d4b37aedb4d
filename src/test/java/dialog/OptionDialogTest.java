/*
 * Tests the single-choice option dialog. The entry passed to setSelectedItem before showing must
 * appear checked. Clicking another entry must report its index and text once through the listener
 * and dismiss the dialog. The main looper is idled after show and after the click so that the
 * fragment transaction and the dismissal both complete.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionDialogTest {

    @Test
    public void showsTheSelectedEntryCheckedAndReportsThePickedOne() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        OptionDialog dialog = new OptionDialog.Builder().setCancelable(false).setTitle("Stream")
                .setItems(new String[] {"Main", "Sub"}).build();
        StringBuilder calls = new StringBuilder();
        dialog.setListener(new OptionDialog.Listener() {
            @Override
            public void onCancel() {
                calls.append("cancel;");
            }

            @Override
            public void onItemSelected(int index, String entry) {
                calls.append(index).append('=').append(entry).append(';');
            }
        });
        // The preset is given by entry text, not by index, and before show, so it must be applied
        // when the dialog builds its radio buttons.
        dialog.setSelectedItem("Sub");
        dialog.show(activity.getSupportFragmentManager(), "option");
        shadowOf(Looper.getMainLooper()).idle();

        RadioGroup group = dialog.requireDialog().findViewById(R.id.dialog_option_items);
        // The radio buttons are expected as direct children of the group in items order, with Main
        // at index 0.
        RadioButton main = (RadioButton) group.getChildAt(0);
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
        main.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the item callback is expected and no cancel, even though picking an entry also
        // closes the dialog.
        assertEquals("0=Main;", calls.toString());
        assertFalse(dialog.isAdded());
    }
}
