// Stand-in for the Honor ad SDK (not served): the reward a rewarded ad grants (name and amount of the slot).
package com.hihonor.adsdk.base.api.reward;

public class RewardItem {
    private final String name;
    private final double amount;

    public RewardItem(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
