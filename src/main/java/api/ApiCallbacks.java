package api;

/**
 * Callback types of the app's API layer.
 */
public class ApiCallbacks {

    /**
     * The result of an asynchronous call: onSuccess with the answer, or onFailure with the error. A
     * search reports onProgress (percent) and then onResult instead; each caller overrides the ones
     * its call reports.
     */
    public interface ResultCallback<S, F> {
        default void onSuccess(S result) {
        }

        default void onFailure(F error) {
        }

        default void onProgress(F progress) {
        }

        default void onResult(S result) {
        }
    }

    /** A finished request: code is the message resource id to show. */
    public static class Result {
        public int code;

        public Result(int code) {
            this.code = code;
        }
    }
}
