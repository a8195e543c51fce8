/*
 * Checks three pieces under the news center directly, without opening any screen. MessageUtil must
 * turn a push body into a BaseMessage. DatabaseManager must keep message rows per customer, along
 * with a last-message id. MessageAdapter must sort messages and flag day headers. The message
 * helper builds the NewsMessage rows that the store and adapter tests feed in, and the Robolectric
 * runner lets the Android classes these touch run off-device.
 */
package com.lanrotor.lansatra.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.MessageAdapter;
import com.lanrotor.lansatra.view.newscenter.NewsMessage;
import com.lansatra.push.bean.BaseMessage;
import com.lansatra.push.util.MessageUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the push jobs rest on: reading a Pinpoint body, the message store, the list's order and day headers. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    /**
     * Fills every field the store and adapter read. The title is "t" plus the id, so id a1 gives
     * title ta1, which the store test checks.
     */
    private static NewsMessage message(String id, String customer, long time, String day) {
        NewsMessage m = new NewsMessage();
        m.setMessageId(id);
        m.setCustomerId(customer);
        m.setCreateTime(time);
        m.setShowTime(day);
        m.setTitle("t" + id);
        m.setType("1");
        m.setMessageType("1");
        return m;
    }

    @Test
    public void aPinpointBodyIsReadIntoABaseMessageAndAnythingElseGivesNull() {
        // A full body with a nested messageBody.message object. Each nesting level is asserted
        // below, so a parse that stopped at the top level would fail on the customer id or the
        // title.
        BaseMessage m = MessageUtil.getBaseMessage("{\"messageId\":\"42\",\"pushtype\":1,\"messageBody\":{\"customerId\":\"1001\","
                + "\"messagetype\":2,\"message\":{\"title\":\"Hi\",\"content\":\"c\",\"type\":\"5\",\"url\":\"http://x/a?b=1\"}}}");
        assertEquals("42", m.getMessageId());
        // The numeric pushtype 1 in the body is expected to equal the PUSH_TYPE_APP constant.
        assertEquals(BaseMessage.PUSH_TYPE_APP, m.getPushtype());
        assertEquals("1001", m.getMessageBody().getCustomerId());
        assertEquals(2, m.getMessageBody().getMessagetype());
        assertEquals("Hi", m.getMessageBody().getMessage().getTitle());
        assertEquals("5", m.getMessageBody().getMessage().getType());
        // The url keeps its query string unchanged.
        assertEquals("http://x/a?b=1", m.getMessageBody().getMessage().getUrl());

        // Empty, null and malformed input must each give null rather than throw, so callers have
        // to check the result for null.
        assertNull(MessageUtil.getBaseMessage(""));
        assertNull(MessageUtil.getBaseMessage(null));
        assertNull(MessageUtil.getBaseMessage("not json {"));
    }

    @Test
    public void theStoreKeepsEachCustomersMessagesAndMarksReadsDeletesAndTheLastId() {
        DatabaseManager db = DatabaseManager.getInstance();
        // Two rows for customer 7001 and one for 7002, so every query below also shows the
        // customer filter.
        db.insert(message("a1", "7001", 1, "2024/01/01"));
        db.insert(message("a2", "7001", 2, "2024/01/01"));
        db.insert(message("b1", "7002", 3, "2024/01/01"));

        List<NewsMessage> mine = db.queryList("7001");
        assertEquals(2, mine.size());
        // Index 0 is a1, which was inserted first and has the lower create time (1 against 2). A
        // new row starts unread.
        assertEquals("ta1", mine.get(0).getTitle());
        assertFalse(mine.get(0).isRead());

        // Marking a1 read must leave a2 unread, so update touches one message id only.
        db.update("a1", true);
        assertTrue(db.queryList("7001").get(0).isRead());
        assertFalse(db.queryList("7001").get(1).isRead());

        // delete takes a message id and removes one row of 7001, while deleteAll takes a customer
        // id and empties only that customer's list.
        db.delete("a2");
        assertEquals(1, db.queryList("7001").size());
        assertEquals(1, db.queryList("7002").size());
        db.deleteAll("7002");
        assertTrue(db.queryList("7002").isEmpty());

        // With nothing recorded, the last id reads back as an empty string, not null. A second
        // update for the same customer replaces the first.
        assertEquals("", db.queryLastMessageId("7001"));
        db.updateLastMessageId("7001", "a1");
        db.updateLastMessageId("7001", "a2");
        assertEquals("a2", db.queryLastMessageId("7001"));
    }

    @Test
    public void theListPutsTheNewestFirstWithAHeaderOnTheFirstMessageOfEachDay() {
        ArrayList<NewsMessage> data = new ArrayList<>();
        // The rows are added out of order (times 100, 300, 200), so the adapter must sort them
        // itself. Two of them share a day.
        data.add(message("1", "c", 100, "2024/01/01"));
        data.add(message("3", "c", 300, "2024/01/02"));
        data.add(message("2", "c", 200, "2024/01/01"));
        // Built with a null context, since only getItem is used here. setData does the sorting and
        // the header flags.
        MessageAdapter adapter = new MessageAdapter(null);
        adapter.setData(data);

        // Create time descending: 300, 200, 100 gives ids 3, 2, 1.
        assertEquals("3", adapter.getItem(0).getMessageId());
        assertEquals("2", adapter.getItem(1).getMessageId());
        assertEquals("1", adapter.getItem(2).getMessageId());
        // Item 0 starts the later day and item 1 starts the earlier one, so both carry the header
        // flag. Item 2 shares item 1's day and does not.
        assertTrue(adapter.getItem(0).isCategory());
        assertTrue(adapter.getItem(1).isCategory());
        assertFalse(adapter.getItem(2).isCategory());
    }
}
