/*
 * Stand-in for the MZBannerView library (not served): makes a fresh holder for each banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
