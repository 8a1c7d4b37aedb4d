// Part of the stand-in for Google Play services (play-services-tasks; a run here has no Google Play
// services): a task that has already ended, with its result or its failure.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception failure;

    public Task(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** The result; a failure of the given type is thrown as it is, any other wrapped. */
    public <X extends Throwable> TResult getResult(Class<X> failureType) throws X {
        if (failureType.isInstance(failure)) throw failureType.cast(failure);
        if (failure != null) throw new IllegalStateException(failure);
        return result;
    }
}
