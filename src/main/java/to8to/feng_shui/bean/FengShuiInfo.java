/*
 * Gson shape of a detail response: the article's content text, plus a list of related entries from
 * the key xglist and a list of urls from the key allurl.
 */
package to8to.feng_shui.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FengShuiInfo {
    @SerializedName("xglist")
    @Expose
    public java.util.List<Xglist> xg_list;
    @SerializedName("allurl")
    @Expose
    public java.util.List<Allurl> allurl_list;

    @Expose
    @SerializedName("content")
    public String content;
}
