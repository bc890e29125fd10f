// Stand-in for an obfuscated class of the myTarget ad SDK (com.my.target:mytarget-sdk, not served):
// the ad item handed to n0_2.c. Only its type is used.
package com.my.target;

public class j2 {
}
