/*
 * Holds a name and a version as a safe parcel: field 1 is the name, field 2 the legacy int and
 * field 3 the long code. getVersionCode reconciles the two version fields, and equals, hashCode
 * and toString all use it, so objects storing the version in different fields still match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public class NamedVersionInfo extends AbstractSafeParcelable {

    public final String name;

    @Deprecated public final int legacyVersion;

    public final long versionCode;

    public static final Parcelable.Creator<NamedVersionInfo> CREATOR = new NamedVersionInfoCreator();

    public NamedVersionInfo(String name, int legacyVersion, long versionCode) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.versionCode = versionCode;
    }

    public NamedVersionInfo(String name, long versionCode) {
        this.name = name;
        this.versionCode = versionCode;
        // -1 marks the legacy field unused; getVersionCode then returns versionCode as stored.
        this.legacyVersion = -1;
    }

    @Override
    public final boolean equals(Object other) {
        boolean isEqual;
        if (other instanceof NamedVersionInfo) {
            NamedVersionInfo namedVersionInfo = (NamedVersionInfo) other;
            // Names match when both are null or equal, and versions match through getVersionCode.
            // So ("a", 5, -1) equals ("a", -1, 5), because both resolve to 5.
            if (((name != null && name.equals(namedVersionInfo.name)) || (name == null && namedVersionInfo.name == null))
                    && this.getVersionCode() == namedVersionInfo.getVersionCode()) {
                isEqual = true;
            } else {
                isEqual = false;
            }
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(
                new Object[]{
                        this.name, Long.valueOf(this.getVersionCode())
                }
        );
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add(
                "name", name
        );
        helper.add(
                "version", this.getVersionCode()
        );
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // beginObjectHeader returns the position that finishObjectHeader needs to write the total
        // size, so the two calls must bracket every field write. Fields 2 and 3 use hand-built
        // headers: 262146 is 4 << 16 | 2 for a 4-byte int, and 524291 is 8 << 16 | 3 for an 8-byte
        // long.
        int encodeSize = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, name, false);
        // 字段头：高16位为数据长度，低16位为字段编号
        parcel.writeInt(262146);
        parcel.writeInt(legacyVersion);
        parcel.writeInt(524291);
        parcel.writeLong(this.getVersionCode());
        SafeParcelWriter.finishObjectHeader(parcel, encodeSize);
    }

    public long getVersionCode() {
        long versionCode = this.versionCode;
        // A versionCode of -1 means unset, so the legacy int is widened and returned instead; for
        // example, versionCode -1 with legacyVersion 7 yields 7.
        return versionCode == -1 ? legacyVersion : versionCode;
    }
}
