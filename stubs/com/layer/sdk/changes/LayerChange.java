// Stand-in for the Layer SDK's LayerChange: one change of an object of the in-memory messaging replacement.
package com.layer.sdk.changes;

import com.layer.sdk.messaging.LayerObject;

public class LayerChange {
    public enum Type { INSERT, UPDATE, DELETE }

    private final Type changeType;
    private final LayerObject object;
    private final String attributeName;
    private final Object oldValue;
    private final Object newValue;

    public LayerChange(Type changeType, LayerObject object, String attributeName, Object oldValue, Object newValue) {
        this.changeType = changeType;
        this.object = object;
        this.attributeName = attributeName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public Type getChangeType() {
        return changeType;
    }

    public LayerObject getObject() {
        return object;
    }

    public LayerObject.Type getObjectType() {
        return object instanceof com.layer.sdk.messaging.Message ? LayerObject.Type.MESSAGE : LayerObject.Type.CONVERSATION;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    @Override
    public String toString() {
        return changeType + " " + getObjectType() + (attributeName == null ? "" : "." + attributeName + "=" + newValue);
    }
}
