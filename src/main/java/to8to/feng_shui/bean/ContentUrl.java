/*
 * Pairs a text block with an image url; the adapters treat an empty url as meaning no image.
 */
package to8to.feng_shui.bean;

public class ContentUrl {

    public String content;
    public String url;

    public ContentUrl(String content,String url){
        this.content = content;
        this.url = url;
    }
}
