// Stand-in for the Layer SDK's LayerException: an error reported by the in-memory messaging replacement.
package com.layer.sdk.exceptions;

public class LayerException extends Exception {
    public LayerException(String message) {
        super(message);
    }
}
