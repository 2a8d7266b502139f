/*
 * Checks how the post task turns a server reply into its result: JSON arrays pass through, a lone
 * object becomes a one-element array, and an unparseable reply or a failed connection gives null.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpPostTaskTest {

    @Before
    public void createActivity() {
        Robolectric.buildActivity(MainActivity.class).create();
    }

    /**
     * Runs one task against a local server that answers with body, waiting at most five seconds;
     * cancel asks the task to stop before execute starts it.
     */
    private static JSONArray reply(String body, boolean single, boolean cancel) throws Exception {
        try (ReplyServer server = new ReplyServer(body)) {
            HttpPostTask task = new HttpPostTask(new ArrayList(), server.url() + "/", single);
            if (cancel) {
                task.cancelRequest();
            }
            task.execute().get(5, TimeUnit.SECONDS);
            return task.result;
        }
    }

    @Test
    public void repliesBecomeArraysOrNull() throws Exception {
        // An empty body gives an empty array, not null.
        assertEquals(0, reply("", false, false).length());
        assertEquals(2, reply("[{\"a\": 1}, {\"a\": 2}]", false, false).length());
        assertEquals(1, reply("{\"a\": 1}", false, false).getJSONObject(0).getInt("a"));
        assertEquals(1, reply("{\"a\": 1}", true, false).getJSONObject(0).getInt("a"));
        // With single set, an array reply of plain numbers gives null.
        assertNull(reply("[1, 2]", true, false));
        assertNull(reply("Internal Server Error", false, false));
        // A request cancelled before it runs yields an empty array even though the server would
        // return one item.
        assertEquals(0, reply("[{\"a\": 1}]", false, true).length());
    }

    @Test
    public void aRefusedConnectionGivesNull() throws Exception {
        String url;
        // Closing the server before the request leaves a port with nothing listening, so the
        // connection is refused.
        try (ReplyServer server = new ReplyServer("")) {
            url = server.url();
        }
        HttpPostTask task = new HttpPostTask(new ArrayList(), url + "/", false);
        task.execute().get(5, TimeUnit.SECONDS);
        assertNull(task.result);
    }
}
