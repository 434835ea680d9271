// Stand-in for the Layer SDK's LayerChangeEvent: the changes the in-memory messaging replacement delivers at once.
package com.layer.sdk.changes;

import java.util.List;

public class LayerChangeEvent {
    private final List<LayerChange> changes;

    public LayerChangeEvent(List<LayerChange> changes) {
        this.changes = changes;
    }

    public List<LayerChange> getChanges() {
        return changes;
    }
}
