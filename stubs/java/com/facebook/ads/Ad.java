/*
 * Stand-in for Facebook Audience Network (com.facebook.ads): an ad.
 */
package com.facebook.ads;

/**
 * Empty here; the public Ad interface declares methods such as destroy and getPlacementId.
 */
public interface Ad {
}
