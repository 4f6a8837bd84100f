/*
 * Narrows the xUtils string callback to two abstract hooks. Success and error are forwarded to
 * doOnSuccess and doOnError, while cancellation and completion do nothing.
 */
package com.obmemex.money.api;

import org.xutils.common.Callback;

public abstract class ResponseCallBack implements Callback.CommonCallback<String> {

    @Override
    public void onSuccess(String result) {
        doOnSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        doOnError(ex, isOnCallback);
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    /**
     * Receives exactly the arguments xUtils passed to onError.
     */
    protected abstract void doOnError(Throwable ex, boolean isOnCallback);

    protected abstract void doOnSuccess(String result);
}
