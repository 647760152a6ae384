// Stand-in for the Tencent GDT ad SDK (an ad service, not rebuilt here): why an ad failed.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** What every load with an empty code id fails with. */
    public static AdError codeIdEmpty() {
        return new AdError(4001, "code id is empty");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
