// Stand-in for the ad SDK's asynchronous result (not served). Only its type is used.
package ads;

public class AdResult {
}
