// Stand-in for the ad SDK's ad object (the SDK whose internals are copied in ads/ is not served). Only its type is used.
package ads;

public class Ad {
}
