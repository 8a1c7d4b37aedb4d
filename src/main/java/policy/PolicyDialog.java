/*
 * show creates the dialog, makes it impossible to cancel and shows it. Dialog then runs onCreate,
 * which sets the text and wires the three buttons to the listener. The listener is called without
 * a null check, so show needs a non-null one.
 */
package policy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.zalnozo.cam.R;

/**
 * The privacy consent asked at first launch. It cannot be cancelled: the user agrees or
 * disagrees (both close it), or opens the full policy (it stays open).
 */
public class PolicyDialog extends Dialog {

    public interface PolicyListener {
        void onDisagree();

        void onAgree();

        void onViewPolicy();
    }

    private final CharSequence content;
    private final PolicyListener listener;

    /**
     * Private, so show is the only way to build one, and the cancel flags are always set.
     */
    private PolicyDialog(Activity activity, CharSequence content, PolicyListener listener) {
        super(activity);
        this.content = content;
        this.listener = listener;
    }

    public static PolicyDialog show(Activity activity, CharSequence content, PolicyListener listener) {
        PolicyDialog dialog = new PolicyDialog(activity, content, listener);
        // Back and touches outside do nothing; only the disagree and agree buttons close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_policy);
        ((TextView) findViewById(R.id.dialog_policy_content)).setText(content);
        // The dialog stays open, so the user comes back to it to decide after reading the policy.
        findViewById(R.id.dialog_policy_view).setOnClickListener(v -> listener.onViewPolicy());
        findViewById(R.id.dialog_policy_disagree).setOnClickListener(v -> {
            // The dialog closes first, then the listener is told the choice.
            dismiss();
            listener.onDisagree();
        });
        findViewById(R.id.dialog_policy_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
    }
}
