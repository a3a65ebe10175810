/*
 * Pairs a title with its kid, so that a tapped title row can open the matching entry.
 */
package to8to.feng_shui.bean;

public class TitleKid {

    public String title;
    public String kid;

    public TitleKid(String title,String kid){
        this.title = title;
        this.kid = kid;
    }
}
