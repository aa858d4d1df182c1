package com.belvefen.product.wisdomstreet.base.exception;

/**
 * A business rule refused the request. The message is meant for the user and reaches the caller
 * as the error message.
 */
public class AlertException extends RuntimeException {

    public AlertException(String message) {
        super(message);
    }
}
