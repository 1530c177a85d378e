/*
 * Parcelable value holding a text and two ints. writeToParcel writes them as numbered fields 1 to
 * 3 between beginObject and endObject, and CREATOR rebuilds the value through PairCreator.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.util.ParcelWriter;

public final class ParcelableIntPair extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableIntPair> CREATOR = new PairCreator(3);
    public final int firstNumber, secondNumber;
    public final String text;

    public ParcelableIntPair(String text, int firstNumber, int secondNumber) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Declares field 1 with length 4, the byte size of the int written next. Field 2 repeats
        // this pattern.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.firstNumber);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.secondNumber);
        ParcelWriter.writeString(parcel, 3, this.text);
        ParcelWriter.endObject(parcel, start);
    }
}
