/*
 * Pairs two values of any types with value-based equality, hashing and a "(first, second)" string
 * form. Instances come from the static of factory. The fields are public and can be reassigned,
 * and equals and hashCode read their current values.
 */
package unnamed;

import com.syvinix.soundsapp.common.ObjectsHelper;

public class Tuple<A,B> {
    public static <A,B> Tuple<A,B> of(A a, B b) {
        return new Tuple<>(a,b);
    }

    private Tuple(A a, B b){
        first = a;
        second = b;
    }
    public A first;
    public B second;
    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
    @Override
    public boolean equals(Object other) {
        // Accepts any Tuple regardless of type arguments and compares it component by component
        // through ObjectsHelper.equal.
        if (!(other instanceof Tuple)) {
            return false;
        } else {
            @SuppressWarnings("rawtypes")
            Tuple te = (Tuple)other;
            return ObjectsHelper.equal(this.first, te.first) && ObjectsHelper.equal(this.second, te.second);
        }
    }

    @Override
    public int hashCode() {
        return ObjectsHelper.hash(new Object[]{first, second});
    }
}
