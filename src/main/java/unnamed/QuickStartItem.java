/*
 * An immutable value of five fields that can travel in a Parcel; writeToParcel and CREATOR must
 * read and write the fields in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quick start item: a link (uri) into an app (packageName), shown with its name and icon.
 */
public class QuickStartItem implements Parcelable {
    public final String id;
    public final String name;
    public final int icon;
    public final String packageName;
    public final String uri;

    public QuickStartItem(String id, String name, int icon, String packageName, String uri) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
        this.uri = uri;
    }

    public static final Creator<QuickStartItem> CREATOR = new Creator<QuickStartItem>() {
        @Override
        public QuickStartItem createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: id, name, icon, packageName, uri;
            // reordering either side shifts every field. It always builds a QuickStartItem, even
            // for a QuickItem that was written.
            return new QuickStartItem(in.readString(), in.readString(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public QuickStartItem[] newArray(int size) {
            return new QuickStartItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeInt(icon);
        out.writeString(packageName);
        out.writeString(uri);
    }
}
