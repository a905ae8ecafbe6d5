/*
 * Parcelable.Creator shared by two types: type 0 picks the response type, and any other value
 * picks SavedState. Each branch reads fields in a fixed order, which must match the order they
 * were written to the parcel. newArray returns an array typed to the same choice.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.msp.MspResponse;
import com.jaygoo.widget.SavedState;

public final class ParcelableFactory implements Parcelable.Creator {
   public final int type;

   public ParcelableFactory(int type) {
      this.type = type;
   }

   public final Object createFromParcel(Parcel parcel) {
      switch (this.type) {
         case 0: {
            MspResponse response = new MspResponse();
            // The three one-letter fields are filled in parcel order: an int, then a String, then
            // a Bundle.
            response.b = parcel.readInt();
            response.c = parcel.readString();
            response.d = parcel.readBundle();
            return response;
         }
         default: {
            // The constructor reads from the parcel first, so the six values below follow whatever
            // it consumed.
            SavedState state = new SavedState(parcel);
            state.minValue = parcel.readFloat();
            state.maxValue = parcel.readFloat();
            state.rangeInterval = parcel.readFloat();
            state.tickNumber = parcel.readInt();
            state.currSelectedMin = parcel.readFloat();
            state.currSelectedMax = parcel.readFloat();
            return state;
         }
      }
   }

   public final Object[] newArray(int size) {
      Object[] array;
      switch (this.type) {
         case 0:
            array = new MspResponse[size];
            break;
         default:
            array = new SavedState[size];
      }

      return array;
   }
}
