/*
 * Drives HomePagingLoader with a fetcher that only records the page number and keeps the callback,
 * so the test decides when and how each request answers. pageOf builds a page with a chosen number
 * of rows. The test treats 15 rows as a full page and a shorter page as the last. The expected
 * page list [1, 2, 2] traces the run: refresh asks for page 1, the first request for page 2 fails,
 * and the retry asks for page 2 again.
 */
package com.lorvelia.fengshui.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeListResult;
import com.lorvelia.fengshui.network.entity.TResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagingLoaderTest {

    private final List<Integer> pages = new ArrayList<>();
    private final List<ResponseCallback<TResultData<THomeListResult>>> requests = new ArrayList<>();
    /**
     * Counts calls to the outer callback's onFailure, to which the loader is expected to pass a
     * failed request.
     */
    private int failures;

    private final HomePagingLoader loader = new HomePagingLoader(
            (page, first, callback) -> {
                pages.add(page);
                requests.add(callback);
            },
            new ResponseCallback<TResultData<THomeListResult>>() {
                @Override
                public void onSuccess(TResultData<THomeListResult> data) {
                }

                @Override
                public void onFailure(NetworkException error) {
                    failures++;
                }
            });

    private static TResultData<THomeListResult> pageOf(int size) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // Each row holds only a kid, counting from 0; a comma goes before every row but the
            // first.
            rows.append(i == 0 ? "" : ",").append("{\"kid\":\"").append(i).append("\"}");
        }
        return new Gson().fromJson("{\"content\":{\"result\":[" + rows + "]}}",
                new TypeToken<TResultData<THomeListResult>>() {}.getType());
    }

    private void answer(TResultData<THomeListResult> page) {
        // Answers the most recent request, the one the loader is waiting on.
        requests.get(requests.size() - 1).onSuccess(page);
    }

    @Test
    public void pagesLockWhileLoadingStepBackOnFailureAndStopAfterTheLastPage() {
        loader.refresh();
        answer(pageOf(15));
        assertEquals(15, loader.getItems().size());

        assertTrue(loader.loadNextPage());
        // While page 2 is in flight, further calls are refused. After the failure the page stays
        // at 1, so the next call asks for page 2 again.
        assertFalse(loader.loadNextPage());
        requests.get(1).onFailure(new NetworkException(new IOException("down")));
        assertEquals(1, failures);
        assertEquals(1, loader.getPage());

        assertTrue(loader.loadNextPage());
        answer(pageOf(2));
        assertEquals(17, loader.getItems().size());
        // Two rows is short of 15, so no further page is requested.
        assertFalse(loader.loadNextPage());
        assertEquals(List.of(1, 2, 2), pages);

        loader.refresh();
        answer(pageOf(15));
        assertEquals(15, loader.getItems().size());
        // refresh clears the end state: a full first page allows paging again.
        assertTrue(loader.loadNextPage());
    }
}
