// Stand-in for the push SDK's operation callback (the real SDK cannot be had here): only the
// members that the app calls.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
