// Stand-in for Firebase's MutableData: the value a transaction of the in-memory database replacement changes.
package com.google.firebase.database;

public class MutableData {
    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    public <T> T getValue(Class<T> type) {
        return FirebaseDatabase.convert(value, type);
    }

    public void setValue(Object value) {
        this.value = FirebaseDatabase.normalize(value);
    }

    Object raw() {
        return value;
    }
}
