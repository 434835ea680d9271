/*
 * Presents one path inside a SnapshotHolder as a readable and writable value: reads go through
 * getNode, which asks the holder for the node at the stored path, and setValue validates, converts
 * with ClassMapper and writes a new node back at that path. Instances built from a zzekd start at
 * the root path "" of a new holder.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.google.android.gms.internal.zzekd;

public class MutableData {
    private final SnapshotHolder holder;
    private final Path path;

    private MutableData(SnapshotHolder holder, Path path) {
        this.holder = holder;
        this.path = path;
        // Checks the current value against the path as soon as the object is built.
        PathValidator.validate(this.path, getValue());
    }

    MutableData(zzekd src) {
        this(new SnapshotHolder(src), new Path(""));
    }

    public final zzekd getNode() {
        return this.holder.getNode(this.path);
    }

    @Nullable
    public <T> T getValueAs(Class<T> javaType) {
        return ClassMapper.convert(getNode().getValue(), javaType);
    }

    public void setValue(Object value) throws DatabaseException {
        PathValidator.validate(this.path, value);
        // Conversion comes before validateValue and node creation, so the check sees exactly what
        // gets stored; the new node gets an empty priority.
        Object bouncedValue = ClassMapper.toPlainValue(value);
        ValueValidator.validateValue(bouncedValue);
        this.holder.update(this.path, NodeFactory.createNode(bouncedValue, PriorityUtil.emptyPriority()));
    }

    @Nullable
    public Object getValue() {
        return getNode().getValue();
    }

    @Override
    public boolean equals(Object o) {
        return !(o instanceof MutableData) ? false : this.holder.equals(((MutableData) o).holder) && this.path.equals(((MutableData) o).path);
    }

    @Override
    public String toString() {
        String key;
        ChildKey childKey = this.path.getLastKey();
        if (childKey != null) {
            key = childKey.asString();
        } else {
            key = "<none>";
        }
        String value = String.valueOf(this.holder.getRootNode().getValue(true));
        return new StringBuilder((String.valueOf(key).length() + 32) + String.valueOf(value).length()).append("MutableData { key = ").append(key).append(", value = ").append(value).append(" }").toString();
    }
}
