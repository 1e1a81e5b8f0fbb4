/*
 * Key/value pair used for receipt fields, which can also be written to an Android Parcel and
 * rebuilt from one.
 */
package si.raldetor.pos.android.receiver;

import android.os.Parcel;
import android.os.Parcelable;

class ReceiptEntry implements Parcelable {
    String key;
    String value;

    /**
     * Reads key then value, the same order writeToParcel writes them; changing one order without
     * the other swaps the fields.
     */
    protected ReceiptEntry(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild single entries and arrays of entries from a
     * Parcel.
     */
    public static final Creator<ReceiptEntry> CREATOR = new Creator<ReceiptEntry>() {
        @Override
        public ReceiptEntry createFromParcel(Parcel in) {
            return new ReceiptEntry(in);
        }

        @Override
        public ReceiptEntry[] newArray(int size) {
            return new ReceiptEntry[size];
        }
    };

    public ReceiptEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(key);
        parcel.writeString(value);
    }
}
