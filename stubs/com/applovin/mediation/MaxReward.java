/* Stand-in for the AppLovin MAX SDK (a service SDK no registry serves): only the members the app calls. */
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
