/*
 * Stand-in for the Vungle SDK (com.vungle.warren): how an ad plays.
 */
package com.vungle.warren;

/**
 * Empty; the public AdConfig carries playback settings such as muting.
 */
public class AdConfig {
}
