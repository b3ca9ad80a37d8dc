/*
 * Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): only the members
 * that the app calls, so that its ad flow runs. It shows no real ads and reaches no server.
 */
package com.facebook.ads;

/** Something that an ad listener reports on. */
public interface Ad {
}
