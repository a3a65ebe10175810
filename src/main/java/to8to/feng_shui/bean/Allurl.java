/*
 * Gson holder for a single url field, taken from the JSON key url.
 */
package to8to.feng_shui.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Allurl {
    @SerializedName("url")
    @Expose
    public String url;
}
