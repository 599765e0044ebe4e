package com.ss.android.chat.sdk.idl;

/**
 * Failure to encode a request or decode a response. Codes: -2001 encode failed, -2002 no request
 * or no cmd, -2003 payload is not a response, -2004 payload longer than the configured limit.
 */
public class CoderException extends Exception {
    private final int code;

    public CoderException(int code) {
        super("coder error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
