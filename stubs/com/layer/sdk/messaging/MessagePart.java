// Stand-in for the Layer SDK's MessagePart: one typed piece of a message in the in-memory messaging replacement.
package com.layer.sdk.messaging;

public class MessagePart {
    private final String mimeType;
    private final byte[] data;

    MessagePart(String mimeType, byte[] data) {
        this.mimeType = mimeType;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public byte[] getData() {
        return data;
    }
}
