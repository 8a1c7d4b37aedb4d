/*
 * Tests the confirm dialog fragment's buttons, cancel paths and force-update mode. A helper builds
 * the dialog with a title and message and attaches a listener that appends cancel; or confirm; to
 * a shared log. It then shows the dialog in a fresh activity and idles the main looper, so the
 * fragment is added and its dialog exists. Each click idles the looper again, so dismissal
 * completes before the assertions run.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    /**
     * Each test gets a new instance, so the log starts empty; comparing the whole string proves
     * that exactly one callback ran.
     */
    private final StringBuilder calls = new StringBuilder();

    private ConfirmDialog show(ConfirmDialog.Builder builder) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup so that it is in place when the activity is created and
        // the dialog inflates its layout.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        ConfirmDialog dialog = builder.setTitle("Title").setMessage("Message").build();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                calls.append("cancel;");
            }

            @Override
            public void onConfirm() {
                calls.append("confirm;");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void click(ConfirmDialog dialog, int id) {
        // requireDialog throws if the dialog has not been created yet, which is why the show
        // helper idles the looper first.
        dialog.requireDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okConfirmsAndCloses() {
        ConfirmDialog dialog = show(new ConfirmDialog.Builder());
        click(dialog, R.id.dialog_confirm_ok);
        assertEquals("confirm;", calls.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelButtonCancelsAndCloses() {
        ConfirmDialog dialog = show(new ConfirmDialog.Builder().setShowCancel(true));
        click(dialog, R.id.dialog_confirm_cancel);
        assertEquals("cancel;", calls.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void backOnACancelableDialogReportsCancel() {
        ConfirmDialog dialog = show(new ConfirmDialog.Builder());
        // Cancelling the dialog directly, as the back key does, must reach onCancel.
        dialog.requireDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel;", calls.toString());
    }

    @Test
    public void forceUpdateHasNoCancelAndStaysOpenAfterOk() {
        // setCancelable(true) is passed as well, to show that force update overrides it: the
        // dialog is not cancelable and has no visible cancel button.
        ConfirmDialog dialog = show(new ConfirmDialog.Builder().setForceUpdate(true).setCancelable(true));
        assertFalse(dialog.isCancelable());
        assertEquals(View.GONE, dialog.requireDialog().findViewById(R.id.dialog_confirm_cancel).getVisibility());
        click(dialog, R.id.dialog_confirm_ok);
        assertEquals("confirm;", calls.toString());
        // The confirm callback runs, but the dialog is expected to stay shown.
        assertTrue(dialog.requireDialog().isShowing());
    }
}
