/*
 * Feeds HomeInfoConverter entities parsed by Gson and counts the view items in the result it
 * builds, checking which item kinds come first.
 */
package com.lorvelia.fengshui.network.homeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorvelia.fengshui.activity.info.ContentItem;
import com.lorvelia.fengshui.activity.info.RelatedItem;
import com.lorvelia.fengshui.network.entity.THomeInfoEntity;
import com.lorvelia.fengshui.network.entity.THomeInfoResult;

import org.junit.Test;

public class HomeInfoConverterTest {

    /**
     * Builds an entity with one related entry in xglist and no image URLs. The content fragment is
     * spliced in before allurl, so it must end with a comma; an empty fragment leaves content out
     * of the JSON.
     */
    private static THomeInfoEntity entity(String content) {
        return new Gson().fromJson("{\"title\":\"t\"," + content + "\"allurl\":[],\"xglist\":[{\"kid\":\"2\",\"title\":\"r\"}]}",
                THomeInfoEntity.class);
    }

    @Test
    public void textWithoutMarkersIsOneBlockAndNoTextLeavesOnlyRelatedEntries() {
        THomeInfoResult plain = new HomeInfoConverter(false).toResult(entity("\"content\":\"only text\","));
        // Two items are expected: one ContentItem holding the whole marker-free text, then one
        // RelatedItem.
        assertEquals(2, plain.gettViewHolders().size());
        assertTrue(plain.gettViewHolders().get(0) instanceof ContentItem);

        THomeInfoResult noText = new HomeInfoConverter(false).toResult(entity(""));
        assertEquals(1, noText.gettViewHolders().size());
        assertTrue(noText.gettViewHolders().get(0) instanceof RelatedItem);

        // A null entity gives a null result rather than an exception.
        assertNull(new HomeInfoConverter(true).toResult(null));
    }
}
