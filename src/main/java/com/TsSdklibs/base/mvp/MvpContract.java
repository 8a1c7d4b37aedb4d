package com.TsSdklibs.base.mvp;

/**
 * Contracts between the screens and the app's data layer.
 */
public interface MvpContract {

    /** The outcome of an asynchronous call, on the main thread: the result, or a message resource id. */
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(int error);
    }
}
