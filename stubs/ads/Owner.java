// Stand-in for the ad SDK's owner of a pending result (not served). Only its type is used.
package ads;

public class Owner {
}
