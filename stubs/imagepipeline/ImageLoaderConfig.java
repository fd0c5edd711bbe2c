package imagepipeline;

import android.content.Context;

/** Stand-in for Fresco's ImagePipelineConfig (Fresco is not served by Maven). */
public class ImageLoaderConfig {
    public final Context context;

    public ImageLoaderConfig(Builder builder) {
        this.context = builder.context;
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
