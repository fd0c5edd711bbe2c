package imagepipeline;

/** Stand-in for Fresco's ImagePipelineFactory singleton (Fresco is not served by Maven). */
public class ImageLoaderHolder {
    public static ImageLoaderHolder instance;

    public final ImageLoaderConfig config;

    public ImageLoaderHolder(ImageLoaderConfig config) {
        this.config = config;
    }
}
