/*
 * Saved view state that carries a string view id alongside the parent view's state. writeToParcel
 * writes the super state and then the id. The Parcel constructor reads them back in that same
 * order, so the two must stay in step.
 */
package com.garritor.px.mvp;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

public class MosbySavedState extends AbsSavedState {
    public static final Creator<MosbySavedState> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<MosbySavedState>() {
        @Override
        public MosbySavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            // A null loader from the framework is replaced by this class's own loader, so the
            // nested super state can still be unparcelled.
            ClassLoader loader = classLoader;
            if (classLoader == null) {
                loader = MosbySavedState.class.getClassLoader();
            }

            return new MosbySavedState(parcel, loader);
        }

        @Override
        public MosbySavedState[] newArray(int size) {
            return new MosbySavedState[size];
        }
    });
    public String mosbyViewId;

    public MosbySavedState(Parcelable superState, String mosbyViewId) {
        super(superState);
        this.mosbyViewId = mosbyViewId;
    }

    public MosbySavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Must be read after super has consumed its part of the parcel, matching the write order
        // in writeToParcel.
        this.mosbyViewId = source.readString();
    }


    public String getMosbyViewId() {
        return this.mosbyViewId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.mosbyViewId);
    }
}
