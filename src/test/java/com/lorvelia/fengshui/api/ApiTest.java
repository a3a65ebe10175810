package com.lorvelia.fengshui.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.fengshui.activity.info.ContentItem;
import com.lorvelia.fengshui.activity.info.RelatedItem;
import com.lorvelia.fengshui.adapter.ListItem;
import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeInfoResult;
import com.lorvelia.fengshui.network.entity.THomeListResult;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.network.entity.TSearchEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import launch.AppTest;
import to8to.feng_shui.ctivity.R;

public class ApiTest extends AppTest {

    /** Keeps what a request delivered, and whether it came on the main thread. */
    abstract static class Capture<T> extends ResponseCallback<T> {
        T data;
        NetworkException error;
        boolean onMainThread;

        @Override
        public void onSuccess(T t) {
            data = t;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(NetworkException e) {
            error = e;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Test
    public void listAndSearchComeBackAsBeansOnTheMainThread() throws Exception {
        Capture<TResultData<THomeListResult>> list = new Capture<TResultData<THomeListResult>>() {};
        new HomeApi().fetchList("5", "2", list);
        Capture<TResultData<TSearchEntity>> search = new Capture<TResultData<TSearchEntity>>() {};
        new SearchApi().search("镜子", "1", search);
        await(() -> list.data != null && search.data != null);

        assertTrue(list.onMainThread && search.onMainThread);
        assertEquals(2, list.data.getData().getHomeEntities().size());
        assertEquals("516", list.data.getData().getHomeEntities().get(0).getKid());
        assertEquals("客厅隔断风水", list.data.getData().getHomeEntities().get(0).getTitle());
        assertEquals(3, search.data.getData().getResult().size());
        assertEquals("卧室镜子对床化解", search.data.getData().getResult().get(1).getTitle());
    }

    private static String text(ListItem item) {
        View view = item.createView(RuntimeEnvironment.getApplication());
        item.bindView(view);
        TextView text = view.findViewById(item instanceof ContentItem ? R.id.txt_content : R.id.txt_title);
        View image = view.findViewById(R.id.img_content);
        return text.getText() + (image != null && image.getVisibility() == View.GONE ? " (no image)" : "");
    }

    @Test
    public void infoPairsContentWithImagesAndDropsRelatedWhenAsked() throws Exception {
        Capture<THomeInfoResult> shown = new Capture<THomeInfoResult>() {};
        new HomeApi().fetchInfo("501", shown, false);
        Capture<THomeInfoResult> hidden = new Capture<THomeInfoResult>() {};
        new HomeApi().fetchInfo("501", hidden, true);
        await(() -> shown.data != null && hidden.data != null);

        assertEquals("客厅沙发摆放风水", shown.data.getTitle());
        List<ListItem> items = shown.data.gettViewHolders();
        assertEquals(5, items.size());
        assertEquals("客厅沙发摆放风水的第一段要点", text(items.get(0)));
        assertEquals("结语：宜静不宜乱 (no image)", text(items.get(2)));
        assertEquals("502", ((RelatedItem) items.get(3)).getRelated().getKid());
        assertEquals("客厅鱼缸摆放位置", text(items.get(4)));
        assertEquals(3, hidden.data.gettViewHolders().size());
    }

    @Test
    public void aRequestThatFindsNothingListeningFails() throws Exception {
        server.stop();
        Capture<TResultData<THomeListResult>> list = new Capture<TResultData<THomeListResult>>() {};
        new HomeApi().fetchList("5", "1", list);
        await(() -> list.error != null);
        assertNotNull(list.error);
        assertNull(list.data);
        assertTrue(list.onMainThread);
    }
}
