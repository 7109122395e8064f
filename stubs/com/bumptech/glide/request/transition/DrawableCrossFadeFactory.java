// Stand-in for Glide's DrawableCrossFadeFactory (com.github.bumptech.glide, an aar no registry here serves).
package com.bumptech.glide.request.transition;

public final class DrawableCrossFadeFactory {
    public static final long DURATION_MS = 300;

    public final boolean crossFadeEnabled;

    private DrawableCrossFadeFactory(boolean crossFadeEnabled) {
        this.crossFadeEnabled = crossFadeEnabled;
    }

    public static final class Builder {
        /** Whether the new image fades in; off unless the caller turns it on. */
        private boolean crossFadeEnabled;

        public Builder setCrossFadeEnabled(boolean crossFadeEnabled) {
            this.crossFadeEnabled = crossFadeEnabled;
            return this;
        }

        public DrawableCrossFadeFactory build() {
            return new DrawableCrossFadeFactory(crossFadeEnabled);
        }
    }
}
