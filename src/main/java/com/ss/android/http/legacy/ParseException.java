package com.ss.android.http.legacy;

/** A header value that cannot be parsed. */
public class ParseException extends RuntimeException {
    public ParseException() {
    }

    public ParseException(String message) {
        super(message);
    }
}
