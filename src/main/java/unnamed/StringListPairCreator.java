/*
 * Rebuilds a zza from a parcel of tagged fields read up to the header's end: id 2 fills the first
 * string list, id 3 the second, other ids are skipped, and a missing field leaves its list null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.connection.idl.zza;

import java.util.ArrayList;

public final class StringListPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ArrayList<String> firstList = null;
        ArrayList<String> secondList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // If an id repeats, the later read replaces the earlier list.
            switch (65535 & readInt) {
                case 2:
                    firstList = ParcelReader.readStringList(parcel, readInt);
                    break;
                case 3:
                    secondList = ParcelReader.readStringList(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zza(firstList, secondList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
