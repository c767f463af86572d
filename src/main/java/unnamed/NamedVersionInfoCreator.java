/*
 * Rebuilds a NamedVersionInfo from a parcel in SafeParcel format. It reads the object header to
 * find where the object ends, then walks the tagged fields up to that point. Fields can arrive in
 * any order. Unknown field ids are skipped, and the object is built from whatever fields were
 * found.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a NamedVersionInfo back from the fields its writeToParcel writes: 1 name, 2 legacy
 * version, 3 version code.
 */
public class NamedVersionInfoCreator implements Parcelable.Creator<NamedVersionInfo> {
    @Override
    public NamedVersionInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int legacyVersion = 0;
        // These defaults stay when a field is absent: name is null, the legacy version is 0 and
        // the version code is -1.
        long versionCode = -1;
        while (parcel.dataPosition() < end) {
            // Each header packs a field id and a length, and the readers use it to consume exactly
            // that field.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    legacyVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    versionCode = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Skipping by the header's length keeps the fields that follow aligned.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading went past end, which means the parcel is malformed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NamedVersionInfo(name, legacyVersion, versionCode);
    }

    @Override
    public NamedVersionInfo[] newArray(int size) {
        return new NamedVersionInfo[size];
    }
}
