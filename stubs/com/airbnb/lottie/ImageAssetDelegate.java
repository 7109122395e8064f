// Stand-in for Lottie (com.airbnb.lottie), which no registry here serves.
package com.airbnb.lottie;

/** Supplies an animation's images; the app only ever passes null. */
public interface ImageAssetDelegate {
}
