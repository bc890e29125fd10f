// Stand-in for the ad SDK's request-error factory (not served).
package ads;

public class ErrorFactory {
    public static AdError create(String zoneId) {
        return new AdError();
    }
}
