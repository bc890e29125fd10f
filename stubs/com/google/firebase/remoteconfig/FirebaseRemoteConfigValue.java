// Stand-in for a Firebase Remote Config value (com.google.firebase.remoteconfig.FirebaseRemoteConfigValue).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    public FirebaseRemoteConfigValue(String value) { this.value = value; }

    public String asString() { return value; }

    public boolean asBoolean() { return "true".equalsIgnoreCase(value) || "1".equals(value); }

    public long asLong() {
        try { return Long.parseLong(value); } catch (NumberFormatException e) { return 0L; }
    }
}
