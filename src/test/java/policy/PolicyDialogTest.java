/*
 * Tests the privacy policy dialog shown over a plain activity. It must display the given text,
 * stay open when the policy link is tapped, and close on agree or disagree while ignoring back.
 * The listener appends each callback to a shared log, so the tests can check which callbacks ran
 * and in what order.
 */
package policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {
    private final StringBuilder calls = new StringBuilder();

    private PolicyDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PolicyDialog.show creates, displays and returns the dialog; the looper is then idled so
        // the dialog is showing before any clicks.
        PolicyDialog dialog = PolicyDialog.show(activity, "We keep your data on your phone.", new PolicyDialog.PolicyListener() {
            @Override
            public void onDisagree() {
                calls.append("disagree;");
            }

            @Override
            public void onAgree() {
                calls.append("agree;");
            }

            @Override
            public void onViewPolicy() {
                calls.append("view;");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void viewingThePolicyKeepsTheDialogThenAgreeCloses() {
        PolicyDialog dialog = show();
        assertEquals("We keep your data on your phone.",
                ((TextView) dialog.findViewById(R.id.dialog_policy_content)).getText().toString());
        // Viewing the policy reports onViewPolicy but leaves the dialog open, so the user can
        // still answer.
        dialog.findViewById(R.id.dialog_policy_view).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_policy_agree).performClick();
        assertEquals("view;agree;", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagreeClosesAndBackDoesNothing() {
        PolicyDialog dialog = show();
        // Back must neither close the dialog nor call any listener method, which is why the log
        // afterwards holds only disagree.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_policy_disagree).performClick();
        assertEquals("disagree;", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
