/*
 * Gson holder for one related entry's kid and title, read from each element of a detail response's
 * xglist array.
 */
package to8to.feng_shui.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Xglist {
    @Expose
    @SerializedName("kid")
    public String kid;

    @Expose
    @SerializedName("title")
    public String title;
}
