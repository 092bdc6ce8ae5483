package com.solraro.ys.ran.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a tapped notification asks the app to open, carried from the launch screens to home as
 * the extra NOTIFY_EXTRA: type 1 opens uri through PageUtils.
 */
public class NotifyExtraModel implements Parcelable {
    /**
     * Both fields are final, so a model does not change once made.
     */
    private final int type;
    private final String uri;

    public NotifyExtraModel(int type, String uri) {
        this.type = type;
        this.uri = uri;
    }

    /**
     * Reads in the order writeToParcel writes, type then uri; changing one means changing the
     * other.
     */
    protected NotifyExtraModel(Parcel in) {
        type = in.readInt();
        uri = in.readString();
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // writeString takes null too, so a missing uri survives the trip.
        dest.writeString(uri);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }

    /**
     * Parcelable looks up this field by the name CREATOR, so it must keep that name.
     */
    public static final Creator<NotifyExtraModel> CREATOR = new Creator<NotifyExtraModel>() {
        @Override
        public NotifyExtraModel createFromParcel(Parcel in) {
            return new NotifyExtraModel(in);
        }

        @Override
        public NotifyExtraModel[] newArray(int size) {
            return new NotifyExtraModel[size];
        }
    };
}
