/*
 * Holds a fixed name and weight and a replaceable influence; toJSONObject turns them into the
 * outcome JSON that the strategies send.
 */
package com.onesignal.outcomes.model;

import com.onesignal.influence.type.InfluenceType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * An outcome as it is sent: its name, its value and the influence it is credited to.
 */
public class OutcomeEventBuilder {
    private final String name;
    private final double weight;
    /**
     * Not final: setInfluenceType replaces it, as UnattributedOutcomeStrategy does before sending.
     */
    private InfluenceType influenceType;

    public OutcomeEventBuilder(String name, double weight, InfluenceType influenceType) {
        this.name = name;
        this.weight = weight;
        this.influenceType = influenceType;
    }

    public void setInfluenceType(InfluenceType influenceType) {
        this.influenceType = influenceType;
    }

    /** Throws when the weight is not a finite number. */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", name);
        json.put("weight", weight);
        // Locale.ROOT keeps the lower-casing independent of the device locale, e.g. UNATTRIBUTED
        // becomes "unattributed" even on a Turkish device; a null influence throws
        // NullPointerException here.
        json.put("influence", influenceType.name().toLowerCase(Locale.ROOT));
        return json;
    }
}
