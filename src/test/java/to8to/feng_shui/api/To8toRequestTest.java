package to8to.feng_shui.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import launch.AppTest;
import to8to.feng_shui.bean.ContentUrl;
import to8to.feng_shui.bean.TitleKid;
import to8to.feng_shui.util.JsonParserUtils;

public class To8toRequestTest extends AppTest {

    private final JSONObject[] json = new JSONObject[2];
    private final int[] tags = new int[2];
    private Exception error;

    private final To8toResponseListener listener = new To8toResponseListener() {
        @Override
        public void onComplete(JSONObject result, int requestype) {
            int slot = json[0] == null ? 0 : 1;
            json[slot] = result;
            tags[slot] = requestype;
        }

        @Override
        public void onException(Exception e, int requesttype) {
            error = e;
            tags[0] = requesttype;
        }
    };

    private void request(String method, String url, String key, String value, int tag) {
        To8toParameters params = new To8toParameters();
        params.addParam(key, value);
        params.addParam("requestype", method);
        params.addParam("url", url);
        new To8toRequestInterfaceImp().dorequest(params, listener, RuntimeEnvironment.getApplication(), tag);
    }

    @Test
    public void getAndPostReachOnCompleteWithTheTagAndTheParsedJson() throws Exception {
        request("get", DefineApi.FENG_SHUI_INFO_URL, "kid", "501", DefineApi.feng_shui_info);
        await(() -> json[0] != null);
        request("post", DefineApi.FENG_SHUI_INFO_URL, "kid", "702", DefineApi.feng_shui);
        await(() -> json[1] != null);

        assertEquals(DefineApi.feng_shui_info, tags[0]);
        assertEquals("客厅沙发摆放风水", json[0].getJSONObject("content").getString("title"));
        assertEquals(DefineApi.feng_shui, tags[1]);
        assertEquals("厨房水火相冲化解", json[1].getJSONObject("content").getString("title"));

        // Paragraph i pairs with allurl i; the last paragraph has no image; related titles follow.
        List<Object> objects = JsonParserUtils.getInstance().getObjects(JsonParserUtils.getInstance().getParserFengShuiInfo(json[0]));
        assertEquals(5, objects.size());
        assertEquals("http://img.homeapp.example/img/room2.png", ((ContentUrl) objects.get(1)).url);
        assertEquals("结语：宜静不宜乱", ((ContentUrl) objects.get(2)).content);
        assertEquals("", ((ContentUrl) objects.get(2)).url);
        assertEquals("503", ((TitleKid) objects.get(4)).kid);
    }

    @Test
    public void aFailedRequestReachesOnExceptionWithTheTag() throws Exception {
        server.stop();
        request("get", DefineApi.FENG_SHUI_URL, "tid", "5", 4096);
        await(() -> error != null);
        assertTrue(error != null);
        assertEquals(4096, tags[0]);
    }
}
