// Stand-in for IronSource's ad placement (com.ironsource.mediationsdk.model.Placement).
package com.ironsource.mediationsdk.model;

public class Placement {
}
