// Stand-in for ConvenientBanner 2.0.x (not served by Maven Central): makes a holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
