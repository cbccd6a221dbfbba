// Stand-in for the balance tool's API (not the real one), written from this module's callers.
package com.honeywellVenomTools.balance;

/** Marks a mixin that reads its capabilities from the device's app logic category and features. */
public interface IVenomBalanceSpyderAppLogicFeatures {}
