/*
 * Writes a value at a fixed path of a Repo: setValue, and removeValue as setValue(null), validate
 * path and value, turn the value into a node, schedule a SetValueRunnable on the repo and return
 * the AsyncResult paired with the listener.
 */
package unnamed;

import com.google.android.gms.internal.zzekd;
import com.google.firebase.database.DatabaseReference;

public class ValueSetter {
    Repo repo;
    Path path;

    public ValueSetter(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    private final AsyncResult<Void> setValueWithPriority(Object value, zzekd priority, DatabaseReference.CompletionListener wrappedListener) {
        // All checks and the conversion run before the write is scheduled.
        ValueValidator.validatePath(this.path);
        PathValidator.validate(this.path, value);
        Object bouncedValue = ClassMapper.toPlainValue(value);
        ValueValidator.validateValue(bouncedValue);
        zzekd newNode = NodeFactory.createNode(bouncedValue, priority);
        Pair<AsyncResult<Void>, DatabaseReference.CompletionListener> wrapped = ListenerWrapper.wrap(wrappedListener);
        this.repo.schedule(new SetValueRunnable(this, newNode, wrapped));
        return wrapped.getFirst();
    }

    public AsyncResult<Void> removeValue() {
        return setValue(null);
    }

    public AsyncResult<Void> setValue(Object value) {
        return setValueWithPriority(value, PriorityUtil.emptyPriority(), null);
    }
}
