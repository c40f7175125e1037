/*
 * Names the four ways an outcome can be attributed and parses stored names back into them;
 * isAttributed is true only for DIRECT and INDIRECT, never for UNATTRIBUTED or DISABLED.
 */
package com.onesignal.influence.type;

public enum InfluenceType {
    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    public static InfluenceType fromName(String name) {
        InfluenceType returnValue = UNATTRIBUTED;

        if (name == null || name.isEmpty())
            return returnValue;

        // Case is ignored, so "indirect" gives INDIRECT; any name that matches no constant falls
        // through to UNATTRIBUTED.
        for (InfluenceType type : InfluenceType.values()) {
            if (type.name().equalsIgnoreCase(name))
                return type;
        }

        return returnValue;
    }

    public boolean isAttributed() {
        return isDirect() || isIndirect();
    }

    public boolean isDirect() {
        return this.equals(DIRECT);
    }

    public boolean isDisabled() {
        return this.equals(DISABLED);
    }

    public boolean isIndirect() {
        return this.equals(INDIRECT);
    }

    public boolean isUnattributed() {
        return this.equals(UNATTRIBUTED);
    }
}
