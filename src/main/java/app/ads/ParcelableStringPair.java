/*
 * Parcelable value with two strings, written as fields 1 and 2 between beginObject and endObject.
 * CREATOR is a PairCreator built with 0, where ParcelableIntPair passes 3.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.util.ParcelWriter;

public final class ParcelableStringPair extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new PairCreator(0);
    public final String firstText, secondText;

    public ParcelableStringPair(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.firstText);
        ParcelWriter.writeString(parcel, 2, this.secondText);
        // endObject needs the start position returned by beginObject, so these two calls must stay
        // paired around the field writes.
        ParcelWriter.endObject(parcel, start);
    }
}
