package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.connection.idl.zzak;

import java.util.ArrayList;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the same two-list layout as StringListPairCreator but builds a zzak: ids 2 and 3
        // fill the first and second lists, other ids are skipped until end.
        int end = ParcelReader.readHeader(parcel);
        ArrayList<String> firstList = null;
        ArrayList<String> secondList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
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
        // Example: a parcel holding only field 3 gives a zzak whose first argument is null.
        return new zzak(firstList, secondList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzak[i];
    }
}
