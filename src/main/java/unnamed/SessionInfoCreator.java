/*
 * Rebuilds a zzc from a parcel of tagged fields: readHeader gives the end position, each field
 * starts with an int whose low 16 bits are its id, and ParcelReader reads the value by the type
 * that id expects. Fields may come in any order; ids 2 to 8 fill constructor arguments, others are
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.connection.idl.zzc;
import com.google.firebase.database.connection.idl.zzi;

import java.util.ArrayList;

public final class SessionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String thirdString = null;
        int end = ParcelReader.readHeader(parcel);
        // Absent fields keep these defaults: null, 0 or false.
        boolean flag = false;
        ArrayList<String> list = null;
        int number = 0;
        String secondString = null;
        String firstString = null;
        zzi info = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Masking keeps only the low 16 bits, e.g. 0x00040005 & 65535 = 5 selects the flag;
            // the full int still goes to ParcelReader.
            switch (65535 & readInt) {
                case 2:
                    info = ParcelReader.readParcelable(parcel, readInt, zzi.CREATOR);
                    break;
                case 3:
                    number = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    list = ParcelReader.readStringList(parcel, readInt);
                    break;
                case 5:
                    flag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    firstString = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    secondString = ParcelReader.readString(parcel, readInt);
                    break;
                case 8:
                    thirdString = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Passing end lets ParcelReader compare the final position with the header's bound.
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzc(info, number, list, flag, firstString, secondString, thirdString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
