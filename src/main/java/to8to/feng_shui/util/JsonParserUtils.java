/*
 * Turns server JSON into feng shui beans with Gson, reading only fields marked @Expose, and
 * flattens a FengShuiInfo into display rows. Both parsers read the "content" object, and the list
 * parser also reads its "result" array. getObjects and getContentUrl split the article text on
 * <fengshui> markers and pair every piece except the last with the URL at the same index of
 * allurl_list. getObjects then appends one TitleKid per related entry.
 */
package to8to.feng_shui.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import to8to.feng_shui.bean.Allurl;
import to8to.feng_shui.bean.ContentUrl;
import to8to.feng_shui.bean.FengShui;
import to8to.feng_shui.bean.FengShuiInfo;
import to8to.feng_shui.bean.TitleKid;
import to8to.feng_shui.bean.Xglist;

public class JsonParserUtils {

    public static JsonParserUtils utils;
    private static final String content = "content";

    private static final String result = "result";

    public static JsonParserUtils getInstance() {

        if (utils == null) {

            utils = new JsonParserUtils();
        }

        return utils;
    }

    /**
     * 解析风水绑定数据
     */
    public List<FengShui> getParserFengShui(JSONObject json) {

        // Stays null when content or result is missing, because the JSONException is caught and
        // printed.
        List<FengShui> list = null;
        try {

            JSONArray resultArray = json.getJSONObject(content).getJSONArray(result);


            GsonBuilder mGsonBuilder = new GsonBuilder();
            // Only fields annotated @Expose are read; all others keep their defaults.
            mGsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson mGson = mGsonBuilder.create();
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds FengShui
            // elements rather than maps.
            Type listType = new TypeToken<List<FengShui>>() {}.getType();
            list = mGson.fromJson(resultArray.toString(), listType);




        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public FengShuiInfo getParserFengShuiInfo(JSONObject json) {

        // Stays null when the content object is missing.
        FengShuiInfo result = null;
        try {
            JSONObject contentJson = json.getJSONObject(content);

            GsonBuilder mGsonBuilder = new GsonBuilder();
            mGsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson mGson = mGsonBuilder.create();
            Type listType = new TypeToken<FengShuiInfo>() {}.getType();
            result = mGson.fromJson(contentJson.toString(), listType);



        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<Object> getObjects(FengShuiInfo fengShuiInfo) {

        List<Object> list = new ArrayList<Object>();

        if (fengShuiInfo != null) {
            List<Xglist> list_xg = fengShuiInfo.xg_list;
            List<Allurl> url_list = fengShuiInfo.allurl_list;

            if (fengShuiInfo.content != null) {

                // split drops trailing empty strings. "a<fengshui>b<fengshui>c" gives three
                // pieces: a takes url 0, b takes url 1, c takes "". allurl_list needs at least
                // pieces minus one entries, or get throws IndexOutOfBoundsException.
                String[] array_content = fengShuiInfo.content
                        .split("<fengshui>");

                for (int i = 0; i < array_content.length - 1; i++) {
                    list.add(new ContentUrl(array_content[i],
                            url_list.get(i).url));
                }

                // The last piece has no marker after it, so its URL is empty; empty content still
                // yields one row.
                list.add(new ContentUrl(array_content[array_content.length - 1],
                        ""));

            }

            // xg_list must not be null, even when content is null.
            for (Xglist xg : list_xg) {

                list.add(new TitleKid(xg.title, xg.kid));
            }

        }
        return list;
    }

    /**
     * Splits the text the same way as getObjects but adds no related entries; null input or null
     * content gives an empty list.
     */
    public List<ContentUrl> getContentUrl(FengShuiInfo fengShuiInfo) {

        List<ContentUrl> list = new ArrayList<ContentUrl>();

        if (fengShuiInfo != null) {

            List<Allurl> url_list = fengShuiInfo.allurl_list;

            if (fengShuiInfo.content != null) {

                String[] array_content = fengShuiInfo.content
                        .split("<fengshui>");

                for (int i = 0; i < array_content.length - 1; i++) {
                    list.add(new ContentUrl(array_content[i],
                            url_list.get(i).url));
                }

                list.add(new ContentUrl(array_content[array_content.length - 1],
                        ""));

            }
        }

        return list;
    }




}
