/*
 * Holds one list entry with its kid, title, time, image and view count. It is either filled by
 * Gson from the matching JSON keys or built directly through the five-string constructor. As a
 * Parcelable it can be passed between Android components, and all five fields travel as strings in
 * one fixed order.
 */
package to8to.feng_shui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FengShui implements Parcelable{

    @Expose
    @SerializedName("kid")
    public String kid;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("puttime")
    @Expose
    public String puttime;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("viewnum")
    @Expose
    public String viewnum;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor, because the
        // strings are read back by position. Swapping any two lines on one side would shift every
        // field that follows.
        dest.writeString(this.kid);
        dest.writeString(this.title);
        dest.writeString(this.puttime);
        dest.writeString(this.image);
        dest.writeString(this.viewnum);
    }

    public FengShui(Parcel pl){
        this.kid = pl.readString();
        this.title = pl.readString();
        this.puttime = pl.readString();
        this.image = pl.readString();
        this.viewnum = pl.readString();
    }

    public FengShui(String kid,String title,String puttime,String image,String viewnum){
        this.kid = kid;
        this.title = title;
        this.puttime = puttime;
        this.image = image;
        this.viewnum = viewnum;
    }

    /**
     * Android uses this CREATOR to rebuild a single instance, or to allocate an array of
     * instances, when reading from a Parcel.
     */
    public static final Creator<FengShui> CREATOR = new Parcelable.Creator<FengShui>(){
        @Override
        public FengShui createFromParcel(Parcel source) {
            return new FengShui(source);
        }

        @Override
        public FengShui[] newArray(int size) {
            return new FengShui[size];
        }
    };
}
