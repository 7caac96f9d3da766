/*
 * Immutable description of an image load, created through Builder. The URL is the only value fixed
 * when the builder is created. The placeholder resource, result callback and transformation are
 * optional and stay at their defaults (0 or null) unless set. build copies the builder's current
 * values into a new ImageRequest, so one builder can produce several requests.
 */
package app.image;

public final class ImageRequest {
    private final String url;
    /**
     * This is 0 when setPlaceholderRes was never called on the builder.
     */
    private final int placeholderRes;
    private final ImageLoader.Callback2 callback;
    private final ImageTransformation transformation;

    private ImageRequest(Builder builder) {
        this.url = builder.url;
        this.placeholderRes = builder.placeholderRes;
        this.callback = builder.callback;
        this.transformation = builder.transformation;
    }

    public static Builder builder(String url) {
        return new Builder(url);
    }

    public ImageLoader.Callback2 getCallback() {
        return callback;
    }

    public ImageTransformation getTransformation() {
        return transformation;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public String getUrl() {
        return url;
    }

    public static final class Builder {
        private final String url;
        private int placeholderRes;
        private ImageLoader.Callback2 callback;
        private ImageTransformation transformation;

        /**
         * Private, so a builder can only be obtained through ImageRequest.builder(url).
         */
        private Builder(String url) {
            this.url = url;
        }

        /**
         * Takes a snapshot of the current fields; setter calls made afterwards do not change
         * requests that were already built.
         */
        public ImageRequest build() {
            return new ImageRequest(this);
        }

        public Builder setCallback(ImageLoader.Callback2 callback) {
            this.callback = callback;
            return this;
        }

        public Builder setTransformation(ImageTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }
    }
}
