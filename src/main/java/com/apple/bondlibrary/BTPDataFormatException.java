/*
 * Checked exception for badly formatted BTP data; its four constructors pass their arguments
 * straight to Exception.
 */
package com.apple.bondlibrary;

public class BTPDataFormatException extends Exception {

    public BTPDataFormatException() {
        super();
    }

    public BTPDataFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public BTPDataFormatException(String message) {
        super(message);
    }

    public BTPDataFormatException(Throwable cause) {
        super(cause);
    }

    /**
     * Fixed serialization version for this exception class.
     */
    private static final long serialVersionUID = 5167496937892053573L;

}
