// Stand-in for the ad SDK's request error (not served). Only its type is used.
package ads;

public class AdError {
}
