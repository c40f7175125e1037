/*
 * Checks an outcome controller whose strategy follows an attribution flag, the JSON the chosen
 * strategy sends, the log line for an event that can't become JSON, and how influence names map to
 * types. The controller gets an empty database and session manager, a clock fixed at
 * 1_700_000_123_456 ms, and a supplier that reads the attributed field. Tests therefore switch
 * strategy just by assigning that field before the next getStrategy call.
 */
package com.onesignal.outcomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.onesignal.influence.type.InfluenceType;
import com.onesignal.outcomes.domain.OutcomeStrategy;
import com.onesignal.outcomes.model.OutcomeEventBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OutcomeEventsControllerTest {
    private boolean attributed = true;
    /**
     * The clock gives milliseconds and sent events carry seconds, so this value shows up as
     * timestamp 1_700_000_123.
     */
    private final OutcomeEventsController controller = new OutcomeEventsController(
            new com.onesignal.OneSignalDb() {
            }, () -> 1_700_000_123_456L, () -> attributed, new com.onesignal.SessionManager() {
            });

    private List<JSONObject> send(OutcomeEventBuilder builder) {
        List<JSONObject> sent = new ArrayList<>();
        // Sends through whichever strategy the flag selects right now, with app id app-1 and
        // device type 1, and collects what would go out instead of making a network call; an event
        // that fails to build leaves the list empty.
        controller.getStrategy().sendOutcome("app-1", 1, builder, sent::add);
        return sent;
    }

    @Test
    public void strategyFollowsTheAttributionSetting() {
        // The strategy is cached while the flag stays the same and replaced when it changes;
        // turning the flag back on gives a new attributed instance, not the first one.
        OutcomeStrategy first = controller.getStrategy();
        assertTrue(first instanceof AttributedOutcomeStrategy);
        assertSame(first, controller.getStrategy());
        attributed = false;
        OutcomeStrategy unattributed = controller.getStrategy();
        assertTrue(unattributed instanceof UnattributedOutcomeStrategy);
        assertSame(unattributed, controller.getStrategy());
        attributed = true;
        assertTrue(controller.getStrategy() instanceof AttributedOutcomeStrategy);
        assertNotSame(first, controller.getStrategy());
    }

    @Test
    public void sentOutcomeCarriesItsFieldsAppDeviceAndTime() throws Exception {
        JSONObject event = send(new OutcomeEventBuilder("purchase", 9.5, InfluenceType.DIRECT)).get(0);
        assertEquals("purchase", event.getString("id"));
        assertEquals(9.5, event.getDouble("weight"), 0);
        assertEquals("direct", event.getString("influence"));
        assertEquals("app-1", event.getString("app_id"));
        assertEquals(1, event.getInt("device_type"));
        // 1_700_000_123_456 ms cut to whole seconds by dropping the last three digits.
        assertEquals(1_700_000_123L, event.getLong("timestamp"));

        // With attribution off, even an INDIRECT event is sent as unattributed, with the same
        // timestamp.
        attributed = false;
        JSONObject unattributed = send(new OutcomeEventBuilder("purchase", 2, InfluenceType.INDIRECT)).get(0);
        assertEquals("unattributed", unattributed.getString("influence"));
        assertEquals(1_700_000_123L, unattributed.getLong("timestamp"));
    }

    @Test
    public void brokenEventIsLoggedAndNotSent() {
        // A JSONObject refuses NaN, so building the event fails; nothing is sent and the first log
        // line under the OneSignal tag carries the failure text.
        assertTrue(send(new OutcomeEventBuilder("purchase", Double.NaN, InfluenceType.DIRECT)).isEmpty());
        assertEquals("Generating indirect outcome:JSON Failed.", ShadowLog.getLogsForTag("OneSignal").get(0).msg);
    }

    @Test
    public void influenceNamesIgnoreCaseAndOnlyDirectAndIndirectAreAttributed() {
        // fromName ignores case, and null, empty or unknown names fall back to UNATTRIBUTED rather
        // than throwing.
        assertEquals(InfluenceType.DIRECT, InfluenceType.fromName("dIrEcT"));
        assertEquals(InfluenceType.UNATTRIBUTED, InfluenceType.fromName(null));
        assertEquals(InfluenceType.UNATTRIBUTED, InfluenceType.fromName(""));
        assertEquals(InfluenceType.UNATTRIBUTED, InfluenceType.fromName("sometimes"));
        assertTrue(InfluenceType.DIRECT.isAttributed());
        assertTrue(InfluenceType.INDIRECT.isAttributed());
        assertFalse(InfluenceType.UNATTRIBUTED.isAttributed());
        assertFalse(InfluenceType.DISABLED.isAttributed());
    }
}
