package com.norroria.flycommons.exception;

import androidx.annotation.Keep;

/**
 * Exception helper class for common core exceptions
 */
@Keep
public class FlyException extends Exception {

    /**
     * Message is the given text followed by " ErrorCode => " and the code: ("Timeout", 401) gives
     * "Timeout ErrorCode => 401", and a null message gives "null ErrorCode => 401".
     */
    private final int errorCode;

    public FlyException(int errorCode) {
        this.errorCode = errorCode;
    }

    public FlyException(String message, int errorCode)  {
        super(message + " ErrorCode => " + errorCode);
        this.errorCode = errorCode;
    }

    public FlyException(String message, Throwable cause, int errorCode) {
        super(message + " ErrorCode => " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public FlyException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    /**
     * <p>Returns the exception error code.</p>
     *
     * @return int Represents the error code of the exception.
     */
    public int getErrorCode() {
        return this.errorCode;
    }


}
