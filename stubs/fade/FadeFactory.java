// Stand-in for Glide's DrawableCrossFadeFactory (com.github.bumptech.glide, an aar no registry here serves), under the name the app calls.
package fade;

public final class FadeFactory {
    public static final long DURATION_MS = 300;
    public final boolean fadeEnabled;

    private FadeFactory(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public static final class Builder {
        /** Whether the new image fades in; off unless the caller turns it on. */
        public boolean fadeEnabled;

        public FadeFactory build() {
            return new FadeFactory(fadeEnabled);
        }
    }
}
